package app.callbacks;

import com.norvoria.activity.KYCActivity;

import functions.Supplier;

public final class KycValueSupplier implements Supplier {
    public final int kind;
    public final KYCActivity activity;

    public KycValueSupplier(KYCActivity kYCActivity, int i) {
        this.kind = i;
        this.activity = kYCActivity;
    }

    @Override
    public final Object get() {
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
