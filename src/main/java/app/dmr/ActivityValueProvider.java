/*
 * Returns one of three view-model lookups from the send activity on each call, chosen by type.
 * Type 0 gives the default factory, 1 gives the view-model store, and any other value gives the
 * default creation extras.
 */
package app.dmr;

import com.norvoria.commonDMR.activities.DMRCMNSendActivity;

public final class ActivityValueProvider implements kotlin.jvm.functions.Function0 {
    public final int type;
    public final DMRCMNSendActivity activity;

    public ActivityValueProvider(DMRCMNSendActivity dMRCMNSendActivity, int i) {
        this.type = i;
        this.activity = dMRCMNSendActivity;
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
