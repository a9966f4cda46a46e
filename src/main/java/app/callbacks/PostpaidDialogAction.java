package app.callbacks;

import androidx.lifecycle.i0;

import app.transport.PermissionHelper;

import com.norvoria.activity.PostpaidActivity;

import dialogs.DialogCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Alert buttons of the postpaid screen, by variant: 0 (the pay confirmation) asks for the SMS PIN
 * and then sends the bill payment; every other variant (operator missing, operator check failed)
 * opens the operator list again.
 */
public final class PostpaidDialogAction implements Function0, DialogCallback {
    public final PostpaidActivity activity;
    public final int variant;

    public PostpaidDialogAction(PostpaidActivity activity, int variant) {
        this.activity = activity;
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        if (this.variant == 0) {
            PermissionHelper.request(this.activity, this);
        } else {
            this.activity.loadOperators();
        }
        return Unit.INSTANCE;
    }

    /** The PIN is confirmed: the PostPaidBillPay request goes out. */
    @Override
    public void onConfirm(String pin) {
        new i0(0, this.activity).s(pin);
    }

    @Override
    public void onProceed() {
        onConfirm(null);
    }
}
