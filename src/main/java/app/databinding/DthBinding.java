/*
 * Carries the DTH recharge form's views. The caller finds them and passes them to the public
 * constructor, and several are also exposed under a second field name.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.norvoria.customViews.SmartInputField;

/** View binding over res/layout/activity_dthactivity.xml (DTH recharge). */
public final class DthBinding implements ViewBinding {
    /**
     * root is the layout's outer ScrollView and is what getRoot returns.
     */
    public final ScrollView root;
    public final Button btnCustInfo;
    public final Button btnProceed;
    public final TextView btnVerify;
    public final CardView cvOprImg;
    public final SmartInputField amountInput;
    public final SmartInputField confirmCustomerIdInput;
    public final SmartInputField customerIdInput;
    public final ImageView ivOprImg;
    public final LinearLayout infoLayout;
    public final LinearLayout llOperator;
    public final TextView infoText;
    public final TextView tvOprName;
    /** The same views under the names the reset after a DTH recharge reads. */
    public final SmartInputField remarkInput;
    public final CardView detailsCard;
    public final TextView operatorText;

    /**
     * The parameters keep the layout's id names, and each is stored in a field named for its role.
     * For example, etCustIDNo becomes customerIdInput, llCustDetails becomes infoLayout and
     * tvCustDetails becomes infoText.
     */
    public DthBinding(ScrollView root, Button btnCustInfo, Button btnProceed, TextView btnVerify, CardView cvOprImg,
            SmartInputField etAmount, SmartInputField etCustConfIDNo, SmartInputField etCustIDNo, ImageView ivOprImg,
            LinearLayout llCustDetails, LinearLayout llOperator, TextView tvCustDetails, TextView tvOprName) {
        this.root = root;
        this.btnCustInfo = btnCustInfo;
        this.btnProceed = btnProceed;
        this.btnVerify = btnVerify;
        this.cvOprImg = cvOprImg;
        this.amountInput = etAmount;
        this.confirmCustomerIdInput = etCustConfIDNo;
        this.customerIdInput = etCustIDNo;
        this.ivOprImg = ivOprImg;
        this.infoLayout = llCustDetails;
        this.llOperator = llOperator;
        this.infoText = tvCustDetails;
        this.tvOprName = tvOprName;
        // The last three fields hold no views of their own. Each refers to a view already stored
        // above, so text or visibility set through either name changes the same widget.
        this.remarkInput = this.confirmCustomerIdInput;
        this.detailsCard = cvOprImg;
        this.operatorText = tvOprName;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
