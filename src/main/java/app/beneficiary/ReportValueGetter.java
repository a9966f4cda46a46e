/*
 * Supplies one of three values from the report activity on each invoke. The type fixed at
 * construction picks it: 0 gives the default ViewModel provider factory, 1 the ViewModel store,
 * and any other value the default creation extras.
 */
package app.beneficiary;

import com.norvoria.nppDMR.activities.NPPReportActivity;

import kotlin.jvm.functions.Function0;

public final class ReportValueGetter implements Function0 {
    public final int type;
    public final NPPReportActivity activity;

    public ReportValueGetter(NPPReportActivity reportActivity, int type) {
        this.type = type;
        this.activity = reportActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return this.activity.getDefaultViewModelProviderFactory();
            case 1:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
