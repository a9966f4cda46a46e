package forms;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.norvoria.customViews.SmartInputField;

/** View binding of the money-transfer form of one beneficiary: copyable account field, amount and IMPS/NEFT choice. */
public final class BeneFormBinding implements ViewBinding {
    public final View root;
    public final SmartInputField inputField;
    public final SmartInputField amountField;
    public final View impsRadio;
    public final View neftRadio;

    public BeneFormBinding(View root, SmartInputField inputField, SmartInputField amountField, View impsRadio,
            View neftRadio) {
        this.root = root;
        this.inputField = inputField;
        this.amountField = amountField;
        this.impsRadio = impsRadio;
        this.neftRadio = neftRadio;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
