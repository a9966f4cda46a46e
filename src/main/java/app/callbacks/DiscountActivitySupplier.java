/*
 * Supplies one of three ViewModel-related objects of a DiscMatrixActivity on demand, chosen by a
 * type code fixed at construction: 0 gives the default ViewModelProvider factory, 1 the
 * ViewModelStore, and any other value the default creation extras.
 */
package app.callbacks;

import com.norvoria.activity.DiscMatrixActivity;

import kotlin.jvm.functions.Function0;

public final class DiscountActivitySupplier implements Function0 {
    public final int type;
    public final DiscMatrixActivity activity;

    public DiscountActivitySupplier(DiscMatrixActivity discMatrixActivity, int type) {
        this.type = type;
        this.activity = discMatrixActivity;
    }

    @Override
    public final Object invoke() {
        int type = this.type;
        DiscMatrixActivity discMatrixActivity = this.activity;
        // Any type other than 0 or 1 falls into the extras branch.
        switch (type) {
            case 0:
                return discMatrixActivity.getDefaultViewModelProviderFactory();
            case 1:
                return discMatrixActivity.getViewModelStore();
            default:
                return discMatrixActivity.getDefaultViewModelCreationExtras();
        }
    }
}
