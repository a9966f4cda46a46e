/*
 * Supplies one of three values from a KYC activity, picked by kind: 0 calls provideFirst, 1 calls
 * provideSecond, and any other kind calls provideThird, asking again on each invoke.
 */
package app.callbacks;

import com.norvoria.activity.KYCActivity;

import kotlin.jvm.functions.Function0;

public final class KycValueSupplier implements Function0 {
    public final int kind;
    public final KYCActivity activity;

    public KycValueSupplier(KYCActivity kYCActivity, int i) {
        this.kind = i;
        this.activity = kYCActivity;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return this.activity.provideFirst();
            case 1:
                return this.activity.provideSecond();
            default:
                return this.activity.provideThird();
        }
    }
}
