/*
 * Zero-argument callbacks bound to a PaymentSheetFragment: the fragment's constructor uses kind 0
 * in its view model owner chain, and ClickHandler kind 0 hands kind 1 to the close confirmation
 * dialog.
 */
package app.flow;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Case 0 supplies the owner for the view model, any other case dismisses the sheet.
 */
public final class ViewActionCallback implements Function0 {
    public final int kind;
    public final PaymentSheetFragment fragment;
    public ViewActionCallback(PaymentSheetFragment paymentSheetFragment, int kind) {
        this.kind = kind;
        this.fragment = paymentSheetFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // requireActivity throws IllegalStateException when the fragment is not attached,
                // so the owner must be resolved while it is.
                return this.fragment.requireActivity();
            default:
                PaymentSheetFragment fragment = this.fragment;
                fragment.dismiss();
                return Unit.INSTANCE;
        }
    }

}
