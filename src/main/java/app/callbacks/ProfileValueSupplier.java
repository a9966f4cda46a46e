/*
 * Supplies view-model parts for a ProfileActivity. caseIndex 0 returns the default provider
 * factory, 1 returns the view-model store, and any other value returns the default creation
 * extras. Each is read from the activity at the moment invoke runs.
 */
package app.callbacks;

import com.norvoria.activity.ProfileActivity;

import kotlin.jvm.functions.Function0;

public final class ProfileValueSupplier implements Function0 {
    public final int caseIndex;
    public final ProfileActivity target;

    public ProfileValueSupplier(ProfileActivity activity, int caseIndex) {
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
