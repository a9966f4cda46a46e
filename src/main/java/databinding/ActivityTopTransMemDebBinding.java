/*
 * Holds the views of a member debit form that the caller finds and passes in. Besides the ten
 * constructor views it exposes eight alias fields. Each alias is assigned one of the same
 * references, so both names reach one view, and a change made through one shows through the other.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.norvoria.customViews.CommonSpinnerView;
import com.norvoria.customViews.SmartInputField;

/** View binding over res/layout/activity_top_trans_mem_deb.xml, built by TopTransMemDebActivity. */
public final class ActivityTopTransMemDebBinding implements ViewBinding {
    public final LinearLayout root;
    public final Button btnSubmit;
    public final SmartInputField etAmount;
    public final SmartInputField etReason;
    public final SmartInputField etRemarks;
    public final LinearLayout llMemDetails;
    public final LinearLayout llVoucherEntry;
    public final CommonSpinnerView spMember;
    public final Switch switchVoucherEntry;
    public final TextView tvMemDetails;
    /** The same views under the names the member-details collector and the form reset read. */
    public final TextView memberDetailsText;
    public final LinearLayout memberDetailsLayout;
    public final CommonSpinnerView typeSpinner;
    public final SmartInputField amountInput;
    public final SmartInputField remarksInput;
    public final Switch toggleSwitch;
    public final TextView statusText;
    public final LinearLayout detailsLayout;

    /**
     * Arguments are stored unchecked. A null view makes both its field and every alias of it null.
     */
    public ActivityTopTransMemDebBinding(LinearLayout root, Button btnSubmit, SmartInputField etAmount,
            SmartInputField etReason, SmartInputField etRemarks, LinearLayout llMemDetails, LinearLayout llVoucherEntry,
            CommonSpinnerView spMember, Switch switchVoucherEntry, TextView tvMemDetails) {
        this.root = root;
        this.btnSubmit = btnSubmit;
        this.etAmount = etAmount;
        this.etReason = etReason;
        this.etRemarks = etRemarks;
        this.llMemDetails = llMemDetails;
        this.llVoucherEntry = llVoucherEntry;
        this.spMember = spMember;
        this.switchVoucherEntry = switchVoucherEntry;
        this.tvMemDetails = tvMemDetails;
        // Here tvMemDetails ends up reachable by three names (tvMemDetails, memberDetailsText and
        // statusText). The same holds for llMemDetails, through llMemDetails, memberDetailsLayout
        // and detailsLayout.
        this.memberDetailsText = tvMemDetails;
        this.memberDetailsLayout = llMemDetails;
        // typeSpinner is the member spinner spMember itself, and toggleSwitch below is
        // switchVoucherEntry. etReason, llVoucherEntry and btnSubmit get no alias.
        this.typeSpinner = spMember;
        this.amountInput = etAmount;
        this.remarksInput = etRemarks;
        this.toggleSwitch = switchVoucherEntry;
        this.statusText = tvMemDetails;
        this.detailsLayout = llMemDetails;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
