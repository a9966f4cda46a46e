/*
 * Inflates the member registration form and looks up each control once by id under the ScrollView
 * root. The controls are four spinners, the personal, contact, identity and address text fields,
 * and the register button. Callers read values from these fields instead of searching the tree,
 * and getRoot returns the same root the fields were found in.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;

import com.norvoria.R;
import com.norvoria.customViews.CommonSpinnerView;
import com.norvoria.customViews.SmartInputField;

/** View binding of the member registration screen, over res/layout/activity_registration.xml. */
public final class Operator implements ViewBinding {
    public final ScrollView root;
    public final CommonSpinnerView groupSpinner;
    public final CommonSpinnerView patternSpinner;
    public final CommonSpinnerView schemeSpinner;
    public final CommonSpinnerView stateSpinner;
    public final SmartInputField firmNameInput;
    public final SmartInputField firstNameInput;
    public final SmartInputField middleNameInput;
    public final SmartInputField lastNameInput;
    public final SmartInputField mobileInput;
    public final SmartInputField emailInput;
    public final SmartInputField panInput;
    public final SmartInputField aadhaarInput;
    public final SmartInputField dobInput;
    public final SmartInputField addressInput;
    public final SmartInputField cityInput;
    public final SmartInputField pinCodeInput;
    public final Button btnRegister;

    /**
     * The constructor is private, so the only way to build an instance is inflate, which
     * guarantees root is a freshly inflated registration layout.
     */
    private Operator(ScrollView root) {
        this.root = root;
        this.groupSpinner = root.findViewById(R.id.spGroup);
        this.patternSpinner = root.findViewById(R.id.spPattern);
        this.schemeSpinner = root.findViewById(R.id.spScheme);
        this.stateSpinner = root.findViewById(R.id.spState);
        this.firmNameInput = root.findViewById(R.id.etFirmName);
        this.firstNameInput = root.findViewById(R.id.etFirstName);
        this.middleNameInput = root.findViewById(R.id.etMiddleName);
        this.lastNameInput = root.findViewById(R.id.etLastName);
        this.mobileInput = root.findViewById(R.id.etMobile);
        this.emailInput = root.findViewById(R.id.etEmail);
        this.panInput = root.findViewById(R.id.etPan);
        this.aadhaarInput = root.findViewById(R.id.etAadhaar);
        // dobInput is found through the id etDate. Because the field name and the id differ,
        // renaming either side means updating this line.
        this.dobInput = root.findViewById(R.id.etDate);
        this.addressInput = root.findViewById(R.id.etAddress);
        this.cityInput = root.findViewById(R.id.etCity);
        this.pinCodeInput = root.findViewById(R.id.etPinCode);
        // Any id missing from the layout leaves its field null, because findViewById returns null
        // instead of throwing.
        this.btnRegister = root.findViewById(R.id.btnRegister);
    }

    public static Operator inflate(LayoutInflater inflater) {
        // With no parent, the root element's layout_ attributes are not turned into LayoutParams.
        // The cast throws ClassCastException if the root is not a ScrollView.
        return new Operator((ScrollView) inflater.inflate(R.layout.activity_registration, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
