/*
 * Supplies one of three ViewModel-related objects of a RegistrationActivity on demand, chosen by a
 * type code fixed at construction: 0 gives the default ViewModelProvider factory, 1 the
 * ViewModelStore, and any other value the default creation extras.
 */
package app.callbacks;

import com.norvoria.activity.RegistrationActivity;

import kotlin.jvm.functions.Function0;

public final class RegistrationSupplier implements Function0 {
    public final int type;
    public final RegistrationActivity activity;

    public RegistrationSupplier(RegistrationActivity registrationActivity, int type) {
        this.type = type;
        this.activity = registrationActivity;
    }

    @Override
    public final Object invoke() {
        int type = this.type;
        RegistrationActivity registrationActivity = this.activity;
        // Any type other than 0 or 1 falls into the extras branch.
        switch (type) {
            case 0:
                return registrationActivity.getDefaultViewModelProviderFactory();
            case 1:
                return registrationActivity.getViewModelStore();
            default:
                return registrationActivity.getDefaultViewModelCreationExtras();
        }
    }
}
