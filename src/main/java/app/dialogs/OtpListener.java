package app.dialogs;

/**
 * Callbacks from the OTP sheet: one when it is shown, and one when a code is submitted.
 */
public interface OtpListener {
    void onShowDialog(r8.f_2 sheet);

    void onCodeSubmitted(String code);
}
