/*
 * Carries the postpaid bill form's views. The caller passes them ready-made to the public
 * constructor, nothing is inflated here, and each view is renamed from its layout id to a role
 * name.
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

/** View binding over res/layout/activity_postpaid.xml (postpaid bill payment). */
public final class PostpaidBinding implements ViewBinding {
    /**
     * root is the layout's ScrollView, the view getRoot returns.
     */
    public final ScrollView root;
    public final Button btnCustInfo;
    public final Button btnProceed;
    public final CardView detailsCard;
    public final SmartInputField amountField;
    public final SmartInputField confirmMobileField;
    public final SmartInputField mobileField;
    public final ImageView operatorLogo;
    public final LinearLayout infoLayout;
    public final LinearLayout detailsLayout;
    public final TextView infoText;
    public final TextView operatorText;
    /** The form's fields under the names the reset after a bill payment reads. */
    public final SmartInputField numberInput;
    public final SmartInputField amountInput;
    public final SmartInputField remarkInput;

    /**
     * Parameters map to fields as follows: cvOprImg becomes detailsCard, ivOprImg becomes
     * operatorLogo, llOperator becomes detailsLayout, tvOprName becomes operatorText, and etMobNo
     * and etConfMobNo become mobileField and confirmMobileField.
     */
    public PostpaidBinding(ScrollView root, Button btnCustInfo, Button btnProceed, CardView cvOprImg, SmartInputField etAmount,
            SmartInputField etConfMobNo, SmartInputField etMobNo, ImageView ivOprImg, LinearLayout llCustDetails,
            LinearLayout llOperator, TextView tvCustDetails, TextView tvOprName) {
        this.root = root;
        this.btnCustInfo = btnCustInfo;
        this.btnProceed = btnProceed;
        this.detailsCard = cvOprImg;
        this.amountField = etAmount;
        this.confirmMobileField = etConfMobNo;
        this.mobileField = etMobNo;
        this.operatorLogo = ivOprImg;
        this.infoLayout = llCustDetails;
        this.detailsLayout = llOperator;
        this.infoText = tvCustDetails;
        this.operatorText = tvOprName;
        // numberInput, amountInput and remarkInput add no views. They point at the mobile, amount
        // and confirm-mobile fields already held, so writing through them changes those same three
        // inputs.
        this.numberInput = etMobNo;
        this.amountInput = etAmount;
        this.remarkInput = etConfMobNo;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
