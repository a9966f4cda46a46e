package clicks;

import android.app.Dialog;
import android.view.View;

/**
 * A dialog button that closes its dialog and then runs the next step. Kind 6 is the receipt button
 * of the AEPS result dialog.
 */
public final class ClickAction implements View.OnClickListener {
    public final int kind;
    public final Dialog dialog;
    public final Runnable action;

    public ClickAction(int kind, Dialog dialog, Runnable action) {
        this.kind = kind;
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        action.run();
    }
}
