package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of activity_utility_bill: the operator card, the bill's input fields
 * (llFieldDetails, also named fieldDetailsLayout), the verified details and the pay and verify
 * buttons.
 */
public final class ActivityUtilityBillBinding implements ViewBinding {
    public final NestedScrollView root;
    public final Button btnPay;
    public final Button btnVerify;
    public final CardView cvOprImg;
    public final ImageView ivOprImg;
    public final LinearLayout llFieldDetails;
    public final LinearLayout llOperator;
    public final TextView tvOprName;
    public final TextView tvVerifiedDetails;
    public final TextView txtMessage;
    public final LinearLayout fieldDetailsLayout;
    /** The same views under the names the bill handler uses: the pay button every biller shows, and the "Fetch Bill" button of a biller that verifies bills. */
    public final Button fetchButton;
    public final Button proceedButton;
    public final LinearLayout fieldContainer;
    public final TextView infoText;
    /** The same views under the names the form reset and the operator loader read. */
    public final Button submitButton;
    public final Button cancelButton;
    public final Button actionButton;
    public final LinearLayout inputLayout;

    public ActivityUtilityBillBinding(NestedScrollView root, Button btnPay, Button btnVerify, CardView cvOprImg,
            ImageView ivOprImg, LinearLayout llFieldDetails, LinearLayout llOperator, TextView tvOprName,
            TextView tvVerifiedDetails, TextView txtMessage) {
        this.root = root;
        this.btnPay = btnPay;
        this.btnVerify = btnVerify;
        this.cvOprImg = cvOprImg;
        this.ivOprImg = ivOprImg;
        this.llFieldDetails = llFieldDetails;
        this.llOperator = llOperator;
        this.tvOprName = tvOprName;
        this.tvVerifiedDetails = tvVerifiedDetails;
        this.txtMessage = txtMessage;
        this.fieldDetailsLayout = llFieldDetails;
        this.fetchButton = btnPay;
        this.proceedButton = btnVerify;
        this.fieldContainer = llFieldDetails;
        this.infoText = tvVerifiedDetails;
        this.submitButton = btnPay;
        this.cancelButton = btnVerify;
        this.actionButton = btnPay;
        this.inputLayout = llOperator;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
