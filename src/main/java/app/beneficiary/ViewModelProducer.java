package app.beneficiary;

import androidx.activity.ComponentActivity;

/**
 * The view-model producers of a screen: 0 the default factory, 1 the view-model store, any other
 * value the default creation extras.
 */
public final class ViewModelProducer implements kotlin.jvm.functions.Function0 {
    public final int action;
    public final ComponentActivity activity;

    public ViewModelProducer(ComponentActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        ComponentActivity activity = this.activity;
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
