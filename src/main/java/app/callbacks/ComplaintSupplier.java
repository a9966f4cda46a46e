package app.callbacks;

import com.norvoria.activity.ComplaintActivity;

import kotlin.jvm.functions.Function0;

/**
 * Action 0 supplies the view-model factory and 1 the store. Any other value, not only 2,
 * returns the creation extras.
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
            return this.activity.getDefaultViewModelProviderFactory();
        }
        if (i == 1) {
            return this.activity.getViewModelStore();
        }
        return this.activity.getDefaultViewModelCreationExtras();
    }
}
