/*
 * Handles the biometric-lock switch on the profile screen. Turning it on asks the activity to run
 * biometric authentication and passes along a result callback. Turning it off writes false under
 * key_bio_lock in the shared session store. The two variants differ only in which callback object
 * goes to authenticateBiometric.
 */
package app.callbacks;

import android.widget.CompoundButton;

import app.callbacks2.ResponseCallback;
import app.callbacks2.ResponseDispatcher;
import session.SessionStore;
import app.transport.AppStateHolder;

import com.norvoria.activity.ParentActivity;
import com.norvoria.activity.ProfileActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BioLockSwitchListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Chooses the callback in onCheckedChanged: 0 passes a ResponseCallback built with 5, and any
     * other value passes a ResponseDispatcher built with 6.
     */
    public final int variant;
    public final ProfileActivity activity;


    public BioLockSwitchListener(ProfileActivity profileActivity, int i) {
        this.variant = i;
        this.activity = profileActivity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int i = this.variant;
        ParentActivity parentActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = ProfileActivity.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(compoundButton, "buttonView");
                // Enabling writes nothing here; the outcome is left to the callback handed to
                // authenticateBiometric.
                if (z) {
                    parentActivity.authenticateBiometric(true, new ResponseCallback(5, parentActivity));
                    return;
                }
                SessionStore sessionStore = AppStateHolder.sessionStore;
                if (sessionStore != null) {
                    sessionStore.putBoolean("key_bio_lock", false);
                    return;
                }
                // AppStateHolder.sessionStore is null until its init runs, so switching off before
                // then throws rather than losing the setting.
                throw new IllegalStateException("Call init() first");
            default:
                int i3 = ProfileActivity.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(compoundButton, "buttonView");
                if (z) {
                    parentActivity.authenticateBiometric(true, new ResponseDispatcher(6, parentActivity));
                    return;
                }
                SessionStore sessionStore2 = AppStateHolder.sessionStore;
                if (sessionStore2 != null) {
                    sessionStore2.putBoolean("key_bio_lock", false);
                    return;
                }
                throw new IllegalStateException("Call init() first");
        }
    }
}
