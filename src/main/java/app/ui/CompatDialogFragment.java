/*
 * An AndroidX dialog fragment that shows a Dialog supplied through its dialog field or, failing
 * that, a blank AlertDialog built from the fragment's context and cached in alertDialog. It
 * forwards cancel events to the optional onCancelListener.
 */
package app.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.google.android.gms.common.internal.Preconditions;

public class CompatDialogFragment extends androidx.fragment.app.DialogFragment {

    public AlertDialog alertDialog;
    public Dialog dialog;
    public DialogInterface.OnCancelListener onCancelListener;


    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = this.dialog;
        // A supplied dialog takes precedence. Otherwise showsDialog is cleared and a blank AlertDialog is
        // built once and reused.
        if (dialog == null) {
            setShowsDialog(false);
            if (this.alertDialog == null) {
                Context context = getContext();
                // Throws when the fragment has no context, since the builder needs one.
                Preconditions.checkNotNull(context);
                this.alertDialog = new AlertDialog.Builder(context).create();
            }
            return this.alertDialog;
        }
        return dialog;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        // With no listener set, cancelling does nothing beyond the fragment's own handling.
        DialogInterface.OnCancelListener onCancelListener = this.onCancelListener;
        if (onCancelListener != null) {
            onCancelListener.onCancel(dialogInterface);
        }
    }
}
