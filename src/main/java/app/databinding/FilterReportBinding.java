/*
 * Binds the report filter sheet's views, finding each one by id under the root inflated by
 * inflate. The inputs are grouped into sections for the date range, complaint, transaction status,
 * wallet choice, spinners and the mobile and ID fields. The binding sets no visibility of its own,
 * and three of the spinners also appear under a second field name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.ChipGroup;
import com.norvoria.R;
import com.norvoria.customViews.CommonSpinnerView;
import com.norvoria.customViews.SmartInputField;

/** View binding over res/layout/fragment_filter_report.xml: the report filter sheet. */
public final class FilterReportBinding implements ViewBinding {
    public final LinearLayout root;
    public final ChipGroup chipGroup;
    public final LinearLayout llDateView;
    public final TextView etFromDate;
    public final TextView etToDate;
    public final LinearLayout llCompStatus;
    public final TextView etCompDate;
    public final SmartInputField etCompId;
    public final LinearLayout llTrnStatusView;
    /** The transaction number of the Transaction Status filter (inside llTrnStatusView). */
    public final SmartInputField etTrnNo;
    public final CommonSpinnerView spMember;
    public final CommonSpinnerView memberSpinner;
    public final RadioGroup rgWalletSelection;
    public final RadioButton rbRegular;
    public final RadioButton rbDmrWallet;
    public final CommonSpinnerView spStatus;
    public final CommonSpinnerView spOperator;
    public final CommonSpinnerView operatorSpinner;
    public final CommonSpinnerView spTrnMode;
    public final CommonSpinnerView paymentModeSpinner;
    public final SmartInputField etSenderMob;
    public final SmartInputField etRecMob;
    public final SmartInputField etTrnID;
    public final Button btnSubmit;
    public final Button btnNotRem;

    /**
     * Instances come only from inflate, once the layout exists. Any id missing from the layout
     * leaves its field null here instead of failing, and the error appears only when that field is
     * used.
     */
    private FilterReportBinding(LinearLayout root) {
        this.root = root;
        this.chipGroup = root.findViewById(R.id.chipGroup);
        this.llDateView = root.findViewById(R.id.llDateView);
        this.etFromDate = root.findViewById(R.id.etFromDate);
        this.etToDate = root.findViewById(R.id.etToDate);
        this.llCompStatus = root.findViewById(R.id.llCompStatus);
        this.etCompDate = root.findViewById(R.id.etCompDate);
        this.etCompId = root.findViewById(R.id.etCompId);
        this.llTrnStatusView = root.findViewById(R.id.llTrnStatusView);
        this.etTrnNo = root.findViewById(R.id.etTrnNo);
        this.spMember = root.findViewById(R.id.spMember);
        // memberSpinner, operatorSpinner and paymentModeSpinner are the same objects as spMember,
        // spOperator and spTrnMode, so a selection or listener set through one name is seen
        // through the other.
        this.memberSpinner = this.spMember;
        this.rgWalletSelection = root.findViewById(R.id.rgWalletSelection);
        this.rbRegular = root.findViewById(R.id.rbRegular);
        this.rbDmrWallet = root.findViewById(R.id.rbDmrWallet);
        this.spStatus = root.findViewById(R.id.spStatus);
        this.spOperator = root.findViewById(R.id.spOperator);
        this.operatorSpinner = this.spOperator;
        this.spTrnMode = root.findViewById(R.id.spTrnMode);
        this.paymentModeSpinner = this.spTrnMode;
        this.etSenderMob = root.findViewById(R.id.etSenderMob);
        this.etRecMob = root.findViewById(R.id.etRecMob);
        this.etTrnID = root.findViewById(R.id.etTrnID);
        this.btnSubmit = root.findViewById(R.id.btnSubmit);
        this.btnNotRem = root.findViewById(R.id.btnNotRem);
    }

    public static FilterReportBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets the root get layout params that suit
        // parent. When attaching is asked for, addView does it afterwards.
        View root = inflater.inflate(R.layout.fragment_filter_report, parent, false);
        if (attachToParent) {
            // parent must not be null when attachToParent is true, because addView is called on
            // it.
            parent.addView(root);
        }
        // The cast requires the layout's root element to be a LinearLayout.
        return new FilterReportBinding((LinearLayout) root);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
