package home;

import com.norvoria.activity.HomeActivity;

import kotlin.jvm.functions.Function0;

/**
 * `by viewModels()` producers of HomeActivity: kind 0 the default factory, 1 the view-model store,
 * any other kind the default creation extras.
 */
public final class HomeStoreSupplier implements Function0 {
    public final HomeActivity activity;
    public final int kind;

    public HomeStoreSupplier(HomeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.activity.getDefaultViewModelProviderFactory();
            case 1:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
