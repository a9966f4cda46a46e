package app.databinding;

import android.view.View;

import com.norvoria.commonDMR.activities.DMRCMNAddActivity;
import com.norvoria.activity.ParentActivity;

import app.callbacks.ApiCallTypeListener;
import app.callbacks.ParentActivityHandler;
import app.core.types.ActionKind;
import app.dialogs.OtpListener;

/**
 * Small pieces that redo a step, by kind. 5 reloads the state list of the profile edit dialog
 * once the states are stored. 9 is the OTP sheet of a new common DMR beneficiary: the code goes
 * out with the beneficiary verification, the reference being the beneficiary number of the add
 * reply. 15 is the row of a plain text list (root and its text view). Built with a screen alone
 * it only keeps the screen.
 */
public final class ReloadAction implements ApiCallTypeListener, OtpListener {
    public final int kind;
    public final Object target;
    public final Object data;
    public final View root;
    public final View textView;

    public ReloadAction(Object screen) {
        this(-1, screen, null);
    }

    public ReloadAction(int kind, Object target, Object data) {
        this.kind = kind;
        this.target = target;
        this.data = data;
        this.root = kind == 15 ? (View) target : null;
        this.textView = kind == 15 ? (View) data : null;
    }

    @Override
    public void onCallType(ActionKind actionKind) {
        if (kind == 5) {
            ParentActivity activity = (ParentActivity) target;
            activity.launchCoroutine(new ParentActivityHandler(activity, data, 1));
        }
    }

    @Override
    public void onShowDialog(com.google.android.material.bottomsheet.BottomSheetDialogFragment sheet) {
    }

    @Override
    public void onCodeSubmitted(String code) {
        if (kind != 9) {
            return;
        }
        DMRCMNAddActivity add = (DMRCMNAddActivity) target;
        add.verifyBeneficiary(add.getBinding().bankSpinner.getSelectedValue(), add.getBinding().nameField.getText(),
                add.getBinding().accountNoField.getText(), add.getBinding().ifscField.getText(), code, (String) data);
    }
}
