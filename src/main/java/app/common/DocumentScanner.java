package app.common;

import android.widget.Button;
import android.widget.LinearLayout;

import com.norvoria.customViews.SmartInputField;

/**
 * View holder of the change password / change SMS PIN sheet (ChangePassSmsFragment), filled
 * field by field when the sheet's view is built. The four inputs are set under their layout ids
 * (etCurrPass, ...) and read under descriptive names (currentPasswordField, ...).
 */
public final class DocumentScanner {
    public final int kind;
    public Button btnSubmit;
    public LinearLayout llChangePass;
    public LinearLayout llChangeSMS;
    public SmartInputField currentPasswordField;
    public SmartInputField newPasswordField;
    public SmartInputField currentSmsPinField;
    public SmartInputField newSmsPinField;

    public DocumentScanner(int kind) {
        this.kind = kind;
    }

    public SmartInputField getEtCurrPass() {
        return currentPasswordField;
    }

    public void setEtCurrPass(SmartInputField field) {
        this.currentPasswordField = field;
    }

    public SmartInputField getEtNewPass() {
        return newPasswordField;
    }

    public void setEtNewPass(SmartInputField field) {
        this.newPasswordField = field;
    }

    public SmartInputField getEtCurrSMSPin() {
        return currentSmsPinField;
    }

    public void setEtCurrSMSPin(SmartInputField field) {
        this.currentSmsPinField = field;
    }

    public SmartInputField getEtNewSMSPin() {
        return newSmsPinField;
    }

    public void setEtNewSMSPin(SmartInputField field) {
        this.newSmsPinField = field;
    }
}
