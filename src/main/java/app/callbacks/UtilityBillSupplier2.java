package app.callbacks;

import com.norvoria.activity.UtilityBillActivity;

/**
 * The view-model producers of UtilityBillActivity: 0 the default factory, 1 the view-model store,
 * any other value the default creation extras.
 */
public final class UtilityBillSupplier2 implements kotlin.jvm.functions.Function0 {
    public final int action;
    public final UtilityBillActivity activity;

    public UtilityBillSupplier2(UtilityBillActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        UtilityBillActivity activity = this.activity;
        switch (this.action) {
            case 0:
                return activity.getDefaultViewModelProviderFactory();
            case 1:
                return activity.getViewModelStore();
            default:
                return activity.getDefaultViewModelCreationExtras();
        }
    }
}
