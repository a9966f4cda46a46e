package app.callbacks;

import app.dialogs.AlertHelper;
import app.events.BackPressCallback;

import com.norvoria.activity.ParentActivity;

import functions.Supplier;

public final class MessageDialogCallback extends BackPressCallback {
    public final ParentActivity activity;
    public final String message;
    public final Supplier onConfirm;

    public MessageDialogCallback(ParentActivity parentActivity, String str, Supplier supplier) {
        super(true);
        this.activity = parentActivity;
        this.message = str;
        this.onConfirm = supplier;
    }

    @Override
    public final void onBack() {
        // Back never finishes directly. It always shows the confirm dialog with the stored
        // message, and onConfirm is wrapped as its action.
        androidx.lifecycle.s0_2 action = new androidx.lifecycle.s0_2(5, this.onConfirm);
        AlertHelper.showConfirmDialog(this.activity, this.message, false, action);
    }
}
