package prompts;

import com.norvoria.activity.ParentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Told when a step of the UPI ATM sheet (onboarding, KYC, mobile change) is done: kind 5 asks the
 * UPI ATM KYC status again, whose reply opens the next step.
 */
public final class SheetResultListener implements Function0 {
    public final int kind;
    public final ParentActivity activity;

    public SheetResultListener(int kind, ParentActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        this.activity.requestUpiKycStatus();
        return Unit.INSTANCE;
    }
}
