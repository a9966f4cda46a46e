package app.events;

import android.graphics.Color;

import app.dialogs.BiometricAuthDialog;
import app.dialogs.ResultCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Failure side of the biometric prompt (kind 10, BiometricAuthDialog): gets the error code and
 * message, shows the message in red, stops the icon animation, lets the user try again and tells
 * the dialog's callback.
 */
public final class ErrorCallback implements Function2 {
    public final int kind;
    public final BiometricAuthDialog dialog;

    public ErrorCallback(int kind, BiometricAuthDialog dialog) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object code, Object message) {
        String text = String.valueOf(message);
        BiometricAuthDialog authDialog = this.dialog;
        authDialog.authenticating = false;
        authDialog.statusText.setText(text);
        authDialog.statusText.setTextColor(Color.parseColor("#D32F2F"));
        authDialog.fingerprintIcon.clearAnimation();
        authDialog.fingerprintIcon.setColorFilter(Color.parseColor("#D32F2F"));
        authDialog.authenticateButton.setEnabled(true);
        ResultCallback callback = authDialog.callback;
        if (callback != null) {
            callback.onError(text);
        }
        return Unit.INSTANCE;
    }
}
