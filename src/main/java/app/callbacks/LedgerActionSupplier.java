/*
 * Supplies one of three view-model objects from the ledger activity, chosen by the case index
 * fixed at construction. Index 0 yields the default provider factory, 1 the view-model store, and
 * any other value the default creation extras.
 */
package app.callbacks;

import com.norvoria.activity.MyLedgerActivity;

public final class LedgerActionSupplier implements kotlin.jvm.functions.Function0 {

    public final int caseIndex;

    public final MyLedgerActivity activity;

    public LedgerActionSupplier(MyLedgerActivity activity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
                switch (caseIndex) {
                    case 0:
                        return activity.getDefaultViewModelProviderFactory();
                    case 1:
                        return activity.getViewModelStore();
                    default:
                        return activity.getDefaultViewModelCreationExtras();
                }
    }
}
