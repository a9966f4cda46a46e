package app.callbacks;

import com.norvoria.activity.SelfBankActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * OK of the "Self Bank Added!" (variant 0) and "Self Bank Edited!" (variant 1) alerts: both bring
 * the screen back to an empty add form.
 */
public final class SelfBankInitAction implements Function0 {
    public final SelfBankActivity activity;
    public final int variant;

    public SelfBankInitAction(SelfBankActivity activity, int variant) {
        this.activity = activity;
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        this.activity.clearForm();
        return Unit.INSTANCE;
    }
}
