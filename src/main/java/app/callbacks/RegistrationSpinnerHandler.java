/*
 * Serves as a state-list callback for RegistrationActivity. Both arguments are cast to ArrayList
 * before the mode is read, so every mode expects two lists, and mode 0 throws NullPointerException
 * if either is null.
 */
package app.callbacks;

import app.core.types.UserSession;

import com.norvoria.activity.RegistrationActivity;
import com.norvoria.customViews.CommonSpinnerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;

public final class RegistrationSpinnerHandler implements Function2 {
    public final int mode;
    public final RegistrationActivity activity;

    /**
     * Two-argument callback that fills the registration state spinner from name and id lists;
     * mode 0 also asks for the state list again when either list is empty.
     */
    public RegistrationSpinnerHandler(RegistrationActivity activity , int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        ArrayList nameList = (ArrayList)a;
        ArrayList idList = (ArrayList)b;
        Unit unit = Unit.INSTANCE;
        switch (mode) {
            case 0: {
                RegistrationActivity activity = this.activity;
                int i = RegistrationActivity.DEFAULT_MODE;
                // Requesting the list again does not return early, so the spinner is still filled
                // with the current, possibly empty, lists and the selection is still attempted.
                if (nameList.isEmpty() || idList.isEmpty()) {
                    activity.getStateList();
                }
                CommonSpinnerView.setItemsWithDefaults(activity.getBinding().stateSpinner, nameList, idList, 4);
                activity.getBinding().stateSpinner.selectById(String.valueOf(UserSession.INSTANCE.getStateID2()));
                return unit;
            }
            default:
                // Fills without the emptiness check, so an empty list never triggers a new
                // request.
                CommonSpinnerView.setItemsWithDefaults(this.activity.getBinding().stateSpinner, nameList, idList, 4);
                this.activity.getBinding().stateSpinner.selectById(String.valueOf(UserSession.INSTANCE.getStateID2()));
                return unit;
        }
    }
}
