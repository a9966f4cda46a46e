/*
 * Keeps the voucher form's views, which the caller finds and hands to the constructor, since
 * nothing is looked up here. Each alias field is set from the same constructor argument as its
 * source field. Both names therefore share one view object, and because the fields are final no
 * alias can later drift from it.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.norvoria.customViews.CommonSpinnerView;
import com.norvoria.customViews.SmartInputField;

/**
 * View binding of activity_voucher_entry: member, amount, reference, date and remarks of a
 * voucher. amountField, refNoField, remarksField, dateField, editLayout, memberSpinner and
 * amountLabel name the same views as etAmount, etRefNo, etRemarks, etVoucherDate, llMemDetails,
 * spMember and tvMemDetails.
 */
public final class ActivityVoucherEntryBinding implements ViewBinding {
    public final LinearLayout root;
    public final Button btnSubmit;
    public final SmartInputField etAmount;
    public final SmartInputField etRefNo;
    public final SmartInputField etRemarks;
    public final SmartInputField etVoucherDate;
    public final LinearLayout llMemDetails;
    public final CommonSpinnerView spMember;
    public final TextView tvMemDetails;
    public final SmartInputField amountField;
    public final SmartInputField refNoField;
    public final SmartInputField remarksField;
    public final SmartInputField dateField;
    public final LinearLayout editLayout;
    public final CommonSpinnerView memberSpinner;
    public final TextView amountLabel;

    /**
     * Arguments are stored without checks, so a null view makes the field and its alias null
     * alike.
     */
    public ActivityVoucherEntryBinding(LinearLayout root, Button btnSubmit, SmartInputField etAmount,
            SmartInputField etRefNo, SmartInputField etRemarks, SmartInputField etVoucherDate, LinearLayout llMemDetails,
            CommonSpinnerView spMember, TextView tvMemDetails) {
        this.root = root;
        // root and btnSubmit are the only views without a second name.
        this.btnSubmit = btnSubmit;
        this.etAmount = etAmount;
        this.etRefNo = etRefNo;
        this.etRemarks = etRemarks;
        this.etVoucherDate = etVoucherDate;
        this.llMemDetails = llMemDetails;
        this.spMember = spMember;
        this.tvMemDetails = tvMemDetails;
        this.amountField = etAmount;
        this.refNoField = etRefNo;
        this.remarksField = etRemarks;
        this.dateField = etVoucherDate;
        this.editLayout = llMemDetails;
        this.memberSpinner = spMember;
        // amountLabel is the member details TextView, so text set through it appears wherever
        // tvMemDetails shows.
        this.amountLabel = tvMemDetails;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
