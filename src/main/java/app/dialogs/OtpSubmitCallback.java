package app.dialogs;

/**
 * The code submitted on the OTP sheet, under the short name androidx.lifecycle.i0 implements
 * (its OtpListener.onCodeSubmitted passes the code on to l).
 */
public interface OtpSubmitCallback {
    void l(String code);
}
