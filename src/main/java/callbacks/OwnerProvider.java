package callbacks;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;

/**
 * View model producers of an activity: kind 0 gives its default factory, 1 its store, any other
 * kind its default creation extras.
 */
public final class OwnerProvider implements Function0 {
    public final ComponentActivity activity;
    public final int kind;

    public OwnerProvider(ComponentActivity activity, int kind) {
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
