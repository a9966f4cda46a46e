package biometric;

import android.content.Context;

import androidx.biometric.BiometricManager;

/** Tells whether this device can confirm the user by biometrics, and why not when it can't. */
public final class SecurityDialogHelper {
    public final Context context;
    public final int authenticators = BiometricManager.Authenticators.BIOMETRIC_WEAK;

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
