/*
 * Each instance is bound to one activity getter by the variant given at construction. It calls
 * that getter afresh on every invoke, so the value reflects the activity's state at call time
 * rather than at construction.
 */
package app.callbacks;

import com.norvoria.activity.TrnReportActivity;

import kotlin.jvm.functions.Function0;

/**
 * The view-model producers of TrnReportActivity: 0 the default factory, 1 the view-model store,
 * anything else the default creation extras.
 */
public final class TrnReportValueSupplier implements Function0 {
    public final int variant;
    public final TrnReportActivity activity;


    /**
     * Nothing is read from the activity here; the getter runs only when invoke is called.
     */
    public TrnReportValueSupplier(TrnReportActivity trnReportActivity, int i) {
        this.variant = i;
        this.activity = trnReportActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.variant;
        TrnReportActivity trnReportActivity = this.activity;
        switch (i) {
            case 0:
                return trnReportActivity.getDefaultViewModelProviderFactory();
            case 1:
                return trnReportActivity.getViewModelStore();
            default:
                return trnReportActivity.getDefaultViewModelCreationExtras();
        }
    }
}
