/*
 * Adapts BiometricPrompt's callback to two Kotlin functions. A success calls onSuccess with no
 * arguments, and an error calls onFailure with the boxed code and the message as a String. A
 * rejected but retryable attempt (onAuthenticationFailed) is not overridden, so it reaches neither
 * function.
 */
package app.auth;

import androidx.biometric.BiometricPrompt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Passes the biometric prompt's outcome on: success to onSuccess, an error (code, text) to onFailure. */
public final class AuthCallback extends BiometricPrompt.AuthenticationCallback {
    public final Function0 onSuccess;
    public final Function2 onFailure;

    public AuthCallback(Function0 onSuccess, Function2 onFailure) {
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    @Override
    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        onSuccess.invoke();
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        onFailure.invoke(Integer.valueOf(errorCode), errString.toString());
    }
}
