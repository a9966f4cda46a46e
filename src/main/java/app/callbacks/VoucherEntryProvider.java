package app.callbacks;

import com.norvoria.activity.VoucherEntryActivity;

import kotlin.jvm.functions.Function0;

/**
 * Returns one of the activity's view-model producers by mode: 0 is the factory, 1 the store, and any other
 * mode the creation extras.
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
                return this.activity.getDefaultViewModelProviderFactory();
            case 1:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
