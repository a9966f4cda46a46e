/*
 * Answers a back press by showing a confirm dialog with the given message instead of leaving the
 * screen, and starts enabled. The supplied function is not called here; it is handed to the dialog
 * wrapped in an action object of kind 5.
 */
package app.callbacks;

import app.dialogs.AlertHelper;
import androidx.activity.OnBackPressedCallback;

import com.norvoria.activity.ParentActivity;

import kotlin.jvm.functions.Function0;

public final class MessageDialogCallback extends OnBackPressedCallback {
    public final ParentActivity activity;
    public final String message;
    public final Function0 onConfirm;

    public MessageDialogCallback(ParentActivity parentActivity, String str, Function0 supplier) {
        super(true);
        this.activity = parentActivity;
        this.message = str;
        this.onConfirm = supplier;
    }

    @Override
    public final void handleOnBackPressed() {
        androidx.lifecycle.s0_2 action = new androidx.lifecycle.s0_2(5, this.onConfirm);
        // This passes false where ExitConfirmCallback passes true for the same flag.
        AlertHelper.showConfirmDialog(this.activity, this.message, false, action);
    }
}
