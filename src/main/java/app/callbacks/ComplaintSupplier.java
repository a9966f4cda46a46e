package app.callbacks;

import com.norvoria.activity.ComplaintActivity;

import kotlin.jvm.functions.Function0;

/**
 * Action 0 supplies factory() and 1 supplies extras(). Any other value, not only 2, returns
 * store().
 */
public final class ComplaintSupplier implements Function0 {
    public final int action;
    public final ComplaintActivity activity;

    public ComplaintSupplier(ComplaintActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int i = this.action;
        if (i == 0) {
            return this.activity.factory();
        }
        if (i == 1) {
            return this.activity.extras();
        }
        return this.activity.store();
    }
}
