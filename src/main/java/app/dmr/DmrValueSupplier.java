/*
 * Returns one of the activity's view-model inputs on demand: kind 0 the default factory, 1 the
 * model store, and any other value the creation extras.
 */
package app.dmr;

import kotlin.jvm.functions.Function0;

import com.norvoria.commonDMR.activities.DMRCMNAddActivity;

public final class DmrValueSupplier implements Function0 {
    public final int kind;
    public final DMRCMNAddActivity activity;

    public DmrValueSupplier(DMRCMNAddActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return activity.getDefaultFactory();
            case 1:
                return activity.getModelStore();
            default:
                return activity.getCreationExtras();
        }
    }
}
