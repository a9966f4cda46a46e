/*
 * Inflates the sender eKYC layout detached and finds six views by id once, in the constructor. The
 * other four fields add no views of their own; each is set to a view already found. Both email and
 * secondarySpinner refer to deviceSpinner, so anything done through any of those three names
 * happens to the same spinner.
 */
package ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.norvoria.R;
import com.norvoria.customViews.CommonSpinnerView;
import com.norvoria.customViews.SmartInputField;

/**
 * View binding over res/layout/layout_login.xml: the money-transfer sender eKYC dialog (mobile,
 * Aadhaar number, RD service device, biometric type, submit and close). holderName, email,
 * pinCode and secondarySpinner name the same views as pincodeField, deviceSpinner, amountField and
 * deviceSpinner.
 */
public final class LayoutLoginBinding implements ViewBinding {
    public final LinearLayout root;
    public final SmartInputField mobileField;
    public final SmartInputField pincodeField;
    public final CommonSpinnerView deviceSpinner;
    public final CommonSpinnerView amountField;
    public final Button submitButton;
    public final ImageView closeImage;
    public final SmartInputField holderName;
    public final CommonSpinnerView email;
    public final CommonSpinnerView pinCode;
    public final CommonSpinnerView secondarySpinner;

    private LayoutLoginBinding(LinearLayout root) {
        this.root = root;
        this.mobileField = root.findViewById(R.id.mobileField);
        this.pincodeField = root.findViewById(R.id.pincodeField);
        this.deviceSpinner = root.findViewById(R.id.deviceSpinner);
        // amountField is typed CommonSpinnerView, so the view with this id in the layout is a
        // spinner, and pinCode refers to that same spinner.
        this.amountField = root.findViewById(R.id.amountField);
        this.submitButton = root.findViewById(R.id.submitButton);
        this.closeImage = root.findViewById(R.id.closeImage);
        this.holderName = pincodeField;
        this.email = deviceSpinner;
        this.pinCode = amountField;
        this.secondarySpinner = deviceSpinner;
    }

    public static LayoutLoginBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached; the caller places root, for example as dialog
        // content.
        return new LayoutLoginBinding((LinearLayout) inflater.inflate(R.layout.layout_login, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
