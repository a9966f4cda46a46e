/*
 * Calls startAuthentication on the stored dialog whenever that dialog is shown.
 */
package app.dialogs;

/** Starts authentication once the dialog is shown. */
@SuppressWarnings("all")
public final class DialogShowListener implements android.content.DialogInterface.OnShowListener {

    public final BiometricAuthDialog dialog;

    public DialogShowListener(BiometricAuthDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onShow(android.content.DialogInterface dialogInterface) {
        dialog.startAuthentication();
    }
}
