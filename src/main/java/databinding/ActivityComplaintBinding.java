/*
 * Holds the complaint screen's five views and gives three of them eight more names. Every alias
 * points at spCompType, spCompReason or etDetails, so a write through any name changes the same
 * view.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.norvoria.customViews.CommonSpinnerView;
import com.norvoria.customViews.SmartInputField;

/** View binding over res/layout/activity_complaint.xml. */
public final class ActivityComplaintBinding implements ViewBinding {
    public final LinearLayout root;
    public final Button btnSubmit;
    public final SmartInputField etDetails;
    public final CommonSpinnerView spCompReason;
    public final CommonSpinnerView spCompType;
    /** The same views under the names the complaint handlers read. */
    public final CommonSpinnerView typeSpinner;
    public final CommonSpinnerView stateSpinner;
    public final CommonSpinnerView cityDropdown;
    public final SmartInputField descriptionField;
    public final SmartInputField remarksInput;
    public final CommonSpinnerView spinnerSubject;
    public final CommonSpinnerView spinnerType;
    public final SmartInputField inputDetails;

    public ActivityComplaintBinding(LinearLayout root, Button btnSubmit, SmartInputField etDetails,
            CommonSpinnerView spCompReason, CommonSpinnerView spCompType) {
        this.root = root;
        this.btnSubmit = btnSubmit;
        this.etDetails = etDetails;
        this.spCompReason = spCompReason;
        this.spCompType = spCompType;
        // typeSpinner, stateSpinner and spinnerType are all spCompType.
        this.typeSpinner = spCompType;
        this.stateSpinner = spCompType;
        // cityDropdown and spinnerSubject are both spCompReason.
        this.cityDropdown = spCompReason;
        // descriptionField, remarksInput and inputDetails are all etDetails, so each returns the
        // same text.
        this.descriptionField = etDetails;
        this.remarksInput = etDetails;
        this.spinnerSubject = spCompReason;
        this.spinnerType = spCompType;
        this.inputDetails = etDetails;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
