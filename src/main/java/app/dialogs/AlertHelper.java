/*
 * Builds the app's AppCompat message and confirmation dialogs, plus the report filter sheet with
 * its arguments. Every message method ends in show, which offers one OK button, and every confirm
 * method ends in showConfirm, which offers Yes and No; the rest only pass their arguments through.
 * Both builders create the dialog, show it only while the activity is not finishing, and return it
 * either way. A button dismisses the dialog before any callback runs.
 */
package app.dialogs;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.functions.Function0;

/**
 * The app's message boxes. type: 1 success, 2 error, 3 warning (shown in the title only).
 */
public final class AlertHelper {

    /**
     * The report filter sheet for a report type: its arguments carry the type (nav_type) and the
     * source type code (SPTP) the sheet reads when it is created.
     */
    public static FilterReportFragment create(app.core.types.ServiceType navigationType, String sourceType) {
        // This method only builds the fragment and its arguments; showing the sheet is up to the
        // caller.
        FilterReportFragment fragment = new FilterReportFragment();
        android.os.Bundle args = new android.os.Bundle();
        // The keys nav_type and SPTP must match the keys the sheet reads back.
        args.putSerializable("nav_type", navigationType);
        args.putString("SPTP", sourceType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns the same sheet as create, under another name.
     */
    public static FilterReportFragment createFilterDialog(app.core.types.ServiceType navigationType, String sourceType) {
        return create(navigationType, sourceType);
    }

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
        // Showing a dialog over a finishing activity can fail on its window token, so in that case
        // the dialog is returned unshown. Callers must not assume the returned dialog is visible.
        if (!activity.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /** A message with one OK button and nothing to run. */
    public static AlertDialog show(int type, Activity activity, String title, String message) {
        // This variant is cancelable and has no action, so tapping OK or backing out only closes
        // it.
        return show(activity, type, title, message, true, null);
    }

    /** A question with Yes and No; onYes runs after Yes. */
    public static AlertDialog showConfirm(Activity activity, String message, boolean cancelable, Function0 onYes) {
        // The title is fixed. No only dismisses, so declining and cancelling both end without a
        // callback.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("Confirm!")
                .setMessage(message)
                .setCancelable(cancelable)
                .setNegativeButton("No", (d, which) -> d.dismiss())
                .setPositiveButton("Yes", (d, which) -> {
                    d.dismiss();
                    // onYes is invoked without a null check, so it must not be null whenever Yes
                    // can be tapped.
                    onYes.invoke();
                })
                .create();
        // Same finishing check as in show.
        if (!activity.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /** The same question with Yes and No; onYes runs after Yes. */
    public static AlertDialog showConfirmDialog(Activity activity, String message, boolean cancelable, Function0 onYes) {
        return showConfirm(activity, message, cancelable, onYes);
    }

    // The same message boxes under the names the screens call them by.

    public static AlertDialog showAlert(Activity activity, int type, String title, String message, boolean cancelable, Function0 onOk) {
        return show(activity, type, title, message, cancelable, onOk);
    }

    public static AlertDialog showDialog(Activity activity, int type, String title, String message, boolean cancelable, Function0 onOk) {
        return show(activity, type, title, message, cancelable, onOk);
    }

    public static AlertDialog showActionAlert(Activity activity, int type, String title, String message, boolean cancelable, Function0 onOk) {
        return show(activity, type, title, message, cancelable, onOk);
    }

    public static AlertDialog showActionDialog(Activity activity, int type, String title, String message, boolean cancelable, Function0 onOk) {
        return show(activity, type, title, message, cancelable, onOk);
    }

    public static AlertDialog showAlertWithAction(Activity activity, int type, String title, String message, boolean cancelable, Function0 onOk) {
        return show(activity, type, title, message, cancelable, onOk);
    }

    public static AlertDialog showAlertWithCallback(Activity activity, int type, String title, String message, boolean cancelable, Function0 onOk) {
        return show(activity, type, title, message, cancelable, onOk);
    }

    public static AlertDialog showMessageWithAction(Activity activity, int type, String title, String message, boolean cancelable, Function0 onOk) {
        return show(activity, type, title, message, cancelable, onOk);
    }

    public static AlertDialog showWithAction(Activity activity, int type, String title, String message, boolean cancelable, Function0 onOk) {
        return show(activity, type, title, message, cancelable, onOk);
    }

    public static AlertDialog showWithCallback(Activity activity, int type, String title, String message, boolean cancelable, Function0 onOk) {
        return show(activity, type, title, message, cancelable, onOk);
    }

    public static AlertDialog showOptionsDialog(Activity activity, int type, String title, String message, boolean cancelable, Function0 onOk) {
        return show(activity, type, title, message, cancelable, onOk);
    }

    /**
     * In this overload the type comes first. Both this method and showMessage end in the
     * four-argument show, so they are always cancelable and have no action.
     */
    public static AlertDialog showAlert(int type, Activity activity, String title, String message) {
        return show(type, activity, title, message);
    }

    public static AlertDialog showMessage(int type, Activity activity, String title, String message) {
        return show(type, activity, title, message);
    }

    /**
     * confirm and showConfirmation, like showConfirmDialog, pass straight to showConfirm.
     */
    public static AlertDialog confirm(Activity activity, String message, boolean cancelable, Function0 onYes) {
        return showConfirm(activity, message, cancelable, onYes);
    }

    public static AlertDialog showConfirmation(Activity activity, String message, boolean cancelable, Function0 onYes) {
        return showConfirm(activity, message, cancelable, onYes);
    }
}
