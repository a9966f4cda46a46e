package tasks;

import app.callbacks.ApiCallTypeListener;
import app.callbacks.RegistrationSpinnerHandler;
import app.core.types.ActionKind;

import com.norvoria.activity.RegistrationActivity;

/**
 * Call-type listener of the registration screen (kind 6, the only kind in use): once a fresh state
 * list has been stored, the state spinner is filled again from it, without asking a second time.
 */
public final class ActivityAction implements ApiCallTypeListener {
    public final int kind;
    public final RegistrationActivity activity;

    public ActivityAction(int kind, RegistrationActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onCallType(ActionKind actionKind) {
        if (actionKind == ActionKind.STATE) {
            activity.launchCoroutine(new RegistrationSpinnerHandler(activity, 1));
        }
    }
}
