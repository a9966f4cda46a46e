package app.callbacks;

import com.norvoria.activity.TrnStatusActivity;
import kotlin.jvm.functions.Function0;

/**
 * The view-model producers of TrnStatusActivity: 0 the default factory, 1 the view-model store, any
 * other value the default creation extras.
 */
public final class TrnStatusValueSupplier implements Function0 {
    public final int caseIndex;
    public final TrnStatusActivity target;

    public TrnStatusValueSupplier(TrnStatusActivity activity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return this.target.getDefaultViewModelProviderFactory();
            case 1:
                return this.target.getViewModelStore();
            default:
                return this.target.getDefaultViewModelCreationExtras();
        }
    }
}
