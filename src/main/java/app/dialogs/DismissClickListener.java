/*
 * Click handler that dismisses the dialog held in the shared static SmartDialogs.dialog field, and
 * does nothing when that field is null or the dialog is not showing.
 */
package app.dialogs;

import android.app.Dialog;
import android.view.View;

import app.transport.SmartDialogs;

public final class DismissClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        Dialog dialog = SmartDialogs.dialog;
        if (dialog != null && dialog.isShowing()) {
            Dialog appDialog = SmartDialogs.dialog;
            kotlin.jvm.internal.Intrinsics.checkNotNull(appDialog);
            appDialog.dismiss();
        }
    }
}
