/*
 * Holds the top-up request form's views, which the caller passes in, and publishes many of them
 * again under role names for the different parts of the screen that read them. Each alias points
 * at a view already held here, so none adds a widget and a change through any name reaches the
 * same view.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.norvoria.customViews.CommonSpinnerView;
import com.norvoria.customViews.SmartInputField;

/** View binding over res/layout/activity_topup_req.xml, built by TopupReqActivity. */
public final class TopupReqBinding implements ViewBinding {
    public final ScrollView root;
    public final Button btnSubmit;
    public final SmartInputField etAmount;
    public final SmartInputField etBranchName;
    public final SmartInputField etRefNo;
    public final SmartInputField etRemarks;
    public final ImageView ivRowChevron;
    public final LinearLayout llDateSelection;
    public final LinearLayout llDocumentUpload;
    public final LinearLayout llRequestTo;
    /**
     * When rbAdmin is checked, the top-up request goes out with TYPE 3; otherwise it goes out with
     * TYPE 2.
     */
    public final RadioButton rbAdmin;
    public final RadioButton rbParent;
    /**
     * spBank's selection is sent as the request's BANKID only while spBank is visible; when it is
     * hidden, an empty value is sent.
     */
    public final CommonSpinnerView spBank;
    public final CommonSpinnerView spTrnMode;
    /** spTrnMode under the name the request-to radio handler reads. */
    public final CommonSpinnerView modeSpinner;
    /** The form's views under the names the payment-mode collector and the form reset read. */
    public final CommonSpinnerView paymentModeSpinner;
    public final RadioButton autoSwitch;
    public final CommonSpinnerView bankSpinner;
    public final SmartInputField nameInput;
    public final CommonSpinnerView branchSpinner;
    public final SmartInputField accountInput;
    public final SmartInputField ifscInput;
    public final SmartInputField remarksInput;
    public final TextView dateView;
    public final ImageView chevronIcon;
    public final TextView tvDate;

    /**
     * The parameters keep the layout id names and are stored under those same names first. The
     * aliases are assigned after them.
     */
    public TopupReqBinding(ScrollView root, Button btnSubmit, SmartInputField etAmount, SmartInputField etBranchName,
            SmartInputField etRefNo, SmartInputField etRemarks, ImageView ivRowChevron, LinearLayout llDateSelection,
            LinearLayout llDocumentUpload, LinearLayout llRequestTo, RadioButton rbAdmin, RadioButton rbParent,
            CommonSpinnerView spBank, CommonSpinnerView spTrnMode, TextView tvDate) {
        this.root = root;
        this.btnSubmit = btnSubmit;
        this.etAmount = etAmount;
        this.etBranchName = etBranchName;
        this.etRefNo = etRefNo;
        this.etRemarks = etRemarks;
        this.ivRowChevron = ivRowChevron;
        this.llDateSelection = llDateSelection;
        this.llDocumentUpload = llDocumentUpload;
        this.llRequestTo = llRequestTo;
        this.rbAdmin = rbAdmin;
        this.rbParent = rbParent;
        this.spBank = spBank;
        this.spTrnMode = spTrnMode;
        // spTrnMode is stored under four names: spTrnMode, modeSpinner, paymentModeSpinner and
        // branchSpinner. A listener or selection set through any of them reaches the same spinner.
        this.modeSpinner = spTrnMode;
        this.paymentModeSpinner = spTrnMode;
        // The aliases from autoSwitch down to chevronIcon also each refer to a view passed in
        // above, and dateView and tvDate are the same TextView.
        this.autoSwitch = rbAdmin;
        this.bankSpinner = spBank;
        this.nameInput = etAmount;
        this.branchSpinner = spTrnMode;
        this.accountInput = etRefNo;
        this.ifscInput = etBranchName;
        this.remarksInput = etRemarks;
        this.dateView = tvDate;
        this.chevronIcon = ivRowChevron;
        this.tvDate = tvDate;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
