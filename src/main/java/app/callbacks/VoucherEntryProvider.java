package app.callbacks;

import com.norvoria.activity.VoucherEntryActivity;

import kotlin.jvm.functions.Function0;

/**
 * Returns one of the activity's actions by mode: 0 is reset, 1 is submit, and any other mode is
 * cancel.
 */
public final class VoucherEntryProvider implements Function0 {
    public final int mode;
    public final VoucherEntryActivity activity;

    public VoucherEntryProvider(VoucherEntryActivity voucherEntryActivity, int i) {
        this.mode = i;
        this.activity = voucherEntryActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return this.activity.getResetAction();
            case 1:
                return this.activity.getSubmitAction();
            default:
                return this.activity.getCancelAction();
        }
    }
}
