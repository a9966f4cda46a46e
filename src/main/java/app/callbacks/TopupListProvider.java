package app.callbacks;

import com.norvoria.activity.TopupListActivity;

/**
 * The view-model producers of TopupListActivity: 0 the default factory, 1 the view-model store,
 * any other value the default creation extras.
 */
public final class TopupListProvider implements kotlin.jvm.functions.Function0 {
    public final int action;
    public final TopupListActivity activity;

    public TopupListProvider(TopupListActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        TopupListActivity activity = this.activity;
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
