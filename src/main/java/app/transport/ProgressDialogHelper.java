/*
 * Shows a dialog that holds only a spinner, cannot be cancelled and has a transparent window, and
 * keeps it in the static dialog field, dismissing any one still showing first.
 */
package app.transport;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ProgressBar;

/**
 * The one "please wait" dialog shown while a request runs; callers dismiss it through dialog.
 */
public final class ProgressDialogHelper {
    public static Dialog dialog;

    public static void show(Activity activity) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        Dialog progress = new Dialog(activity);
        progress.setContentView(new ProgressBar(activity));
        progress.setCancelable(false);
        progress.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // The field is cleared only when the dismissed dialog is still the current one, so
                // a late dismiss of a replaced dialog leaves its newer replacement in place.
                if (dialog == d) {
                    dialog = null;
                }
            }
        });
        if (progress.getWindow() != null) {
            progress.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        progress.show();
        dialog = progress;
    }
}
