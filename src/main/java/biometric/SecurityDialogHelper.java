package biometric;

import android.content.Context;

import androidx.biometric.BiometricManager;

/** Tells whether this device can confirm the user by biometrics, and why not when it can't. */
public final class SecurityDialogHelper {
    public final Context context;
    /**
     * A biometric, or the device's PIN, pattern or password: the prompt the dialog builds sets no
     * negative button, which the library allows only when the device credential is allowed.
     */
    public final int authenticators = BiometricManager.Authenticators.BIOMETRIC_WEAK
            | BiometricManager.Authenticators.DEVICE_CREDENTIAL;

    public SecurityDialogHelper(Context context) {
        this.context = context;
    }

    private int status() {
        return BiometricManager.from(context).canAuthenticate(authenticators);
    }

    public final boolean canAuthenticate() {
        return status() == BiometricManager.BIOMETRIC_SUCCESS;
    }

    public final boolean isAvailable() {
        return canAuthenticate();
    }

    public final String getErrorMessage() {
        switch (status()) {
            case BiometricManager.BIOMETRIC_SUCCESS:
                return "";
            case BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE:
                return "This device has no biometric hardware.";
            case BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE:
                return "Biometric hardware is unavailable right now.";
            case BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED:
                return "No fingerprint or face is enrolled on this device.";
            default:
                return "Biometric authentication is not available.";
        }
    }

    public final String errorMessage() {
        return getErrorMessage();
    }
}
