package app.dialogs;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

/**
 * The screen's status box (GPS switched on or off): an icon, a title and a message with one OK
 * button. A new status replaces the one still shown, so only the latest state stays on screen.
 */
public final class StatusDialog {
    public final Activity activity;
    public AlertDialog dialog;

    public StatusDialog(Activity activity) {
        this.activity = activity;
    }

    public final void showStatus(int iconRes, String title, String message) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new AlertDialog.Builder(activity)
                .setIcon(iconRes)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (d, which) -> d.dismiss())
                .create();
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }
}
