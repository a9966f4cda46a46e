/*
 * Groups the profile edit dialog's views, which the caller supplies already found. These are the
 * name, address, city, PIN code, PAN and Aadhaar fields, a state spinner, and save and cancel
 * buttons. The binding adds no behaviour of its own, and getRoot returns the LinearLayout passed
 * in as root.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.norvoria.customViews.CommonSpinnerView;
import com.norvoria.customViews.SmartInputField;

/** View binding over res/layout/dialog_edit_profile.xml (the profile edit dialog). */
public final class DialogEditProfileBinding implements ViewBinding {
    public final LinearLayout root;
    public final Button btnCancel;
    public final Button btnSave;
    public final SmartInputField etAadhaar;
    public final SmartInputField etAddress;
    public final SmartInputField etCity;
    public final SmartInputField etFirstName;
    public final SmartInputField etLastName;
    public final SmartInputField etPan;
    public final SmartInputField etPinCode;
    public final CommonSpinnerView spState;

    /**
     * Every argument is kept exactly as given, with no null check and no lookup. Unlike the other
     * form bindings, this one has no alias fields.
     */
    public DialogEditProfileBinding(LinearLayout root, Button btnCancel, Button btnSave, SmartInputField etAadhaar,
            SmartInputField etAddress, SmartInputField etCity, SmartInputField etFirstName, SmartInputField etLastName,
            SmartInputField etPan, SmartInputField etPinCode, CommonSpinnerView spState) {
        this.root = root;
        this.btnCancel = btnCancel;
        this.btnSave = btnSave;
        this.etAadhaar = etAadhaar;
        this.etAddress = etAddress;
        this.etCity = etCity;
        this.etFirstName = etFirstName;
        this.etLastName = etLastName;
        this.etPan = etPan;
        this.etPinCode = etPinCode;
        this.spState = spState;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
