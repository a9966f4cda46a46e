/*
 * Inflates the sender registration layout without a parent and, in the constructor, looks up each
 * input, the state spinner and the two buttons once by id. The last four fields are second names
 * for views already found, so callers written against either name share one view: setting text
 * through customerNumberField changes mobileField. inflate attaches root nowhere, so callers add
 * it to a dialog or window themselves.
 */
package ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.norvoria.R;
import com.norvoria.customViews.CommonSpinnerView;
import com.norvoria.customViews.SmartInputField;

/**
 * View binding over res/layout/layout_bill_processing.xml: the money-transfer sender registration
 * form (mobile, name, address, city, pincode, state, Aadhaar number: amountField, shown for SPTP "2"). customerNumberField, address1Field,
 * pinCodeField and spinnerState name the same views as mobileField, addressField, etPincode and
 * stateSpinner.
 */
public final class LayoutBillProcessingBinding implements ViewBinding {
    public final LinearLayout root;
    public final SmartInputField mobileField;
    public final SmartInputField firstNameField;
    public final SmartInputField lastNameField;
    public final SmartInputField addressField;
    public final SmartInputField cityField;
    public final SmartInputField etPincode;
    public final CommonSpinnerView stateSpinner;
    public final SmartInputField amountField;
    public final Button confirmButton;
    public final Button cancelButton;
    public final SmartInputField customerNumberField;
    public final SmartInputField address1Field;
    public final SmartInputField pinCodeField;
    public final CommonSpinnerView spinnerState;

    private LayoutBillProcessingBinding(LinearLayout root) {
        this.root = root;
        this.mobileField = root.findViewById(R.id.mobileField);
        this.firstNameField = root.findViewById(R.id.firstNameField);
        this.lastNameField = root.findViewById(R.id.lastNameField);
        this.addressField = root.findViewById(R.id.addressField);
        this.cityField = root.findViewById(R.id.cityField);
        this.etPincode = root.findViewById(R.id.etPincode);
        this.stateSpinner = root.findViewById(R.id.stateSpinner);
        this.amountField = root.findViewById(R.id.amountField);
        this.confirmButton = root.findViewById(R.id.confirmButton);
        this.cancelButton = root.findViewById(R.id.cancelButton);
        // These copy references rather than making new lookups, so each of the four always equals
        // the field it copies and is null whenever that field is.
        this.customerNumberField = mobileField;
        this.address1Field = addressField;
        this.pinCodeField = etPincode;
        this.spinnerState = stateSpinner;
    }

    public static LayoutBillProcessingBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's own layout parameters are not applied until it is added
        // to a parent. A root that is not a LinearLayout makes the cast throw ClassCastException.
        return new LayoutBillProcessingBinding((LinearLayout) inflater.inflate(R.layout.layout_bill_processing, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
