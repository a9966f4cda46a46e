package app.dialogs;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.functions.Function0;

/**
 * The app's message boxes. type: 1 success, 2 error, 3 warning (shown in the title only).
 */
public final class AlertHelper {

    /** A message with one OK button that runs onOk (when not null) after closing. */
    public static AlertDialog show(Activity activity, int type, String title, String message, boolean cancelable, Function0 onOk) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    d.dismiss();
                    if (onOk != null) {
                        onOk.invoke();
                    }
                })
                .create();
        if (!activity.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /** A message with one OK button and nothing to run. */
    public static AlertDialog show(int type, Activity activity, String title, String message) {
        return show(activity, type, title, message, true, null);
    }

    /** A question with Yes and No; onYes runs after Yes. */
    public static AlertDialog showConfirm(Activity activity, String message, boolean cancelable, Function0 onYes) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("Confirm!")
                .setMessage(message)
                .setCancelable(cancelable)
                .setNegativeButton("No", (d, which) -> d.dismiss())
                .setPositiveButton("Yes", (d, which) -> {
                    d.dismiss();
                    onYes.invoke();
                })
                .create();
        if (!activity.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }
}
