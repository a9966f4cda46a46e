/*
 * Exposes a DTHActivity's view-model plumbing as a Kotlin no-argument function: mode 0 yields the
 * default factory, mode 1 the ViewModelStore, and any other mode the default creation extras.
 */
package app.callbacks;

import com.norvoria.activity.DTHActivity;

import kotlin.jvm.functions.Function0;

public final class DthDataSupplier implements Function0 {
    public final int mode;
    public final DTHActivity activity;

    /**
     * No-argument callback that returns one of three values from the activity, chosen by mode.
     */
    public DthDataSupplier(DTHActivity activity , int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                return this.activity.getDefaultViewModelProviderFactory();
            case 1:
                return this.activity.getViewModelStore();
            // Any mode other than 0 or 1, not only 2, lands here.
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
