package support;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the dialog it was built with. kind tells which dialog button it serves (1: the cancel
 * button of the AEPS result dialog); every kind only dismisses.
 */
public final class DialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;
    public final int kind;

    public DialogDismissListener(Dialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
