package app.callbacks;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Click callback (through ActionClickListener) that closes the held dialog, whatever the kind. */
public final class DismissDialogListener implements Function1 {
    public final Dialog dialog;
    public final int kind;

    public DismissDialogListener(Dialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object view) {
        this.dialog.dismiss();
        return Unit.INSTANCE;
    }
}
