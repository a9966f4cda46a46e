package app.dialogs;

/**
 * Callbacks from the OTP sheet: onShowDialog when its resend link is tapped, and one when a code
 * is submitted.
 */
public interface OtpListener {
    void onShowDialog(com.google.android.material.bottomsheet.BottomSheetDialogFragment sheet);

    void onCodeSubmitted(String code);

    /** The resend request under the name some listeners implement it by; nothing by default. */
    default void onResendOtp(app.base.BaseBottomSheetFragment sheet) {
    }

    /** The submitted code under the name some listeners implement it by; nothing by default. */
    default void onOtpSubmit(String otp) {
    }
}
