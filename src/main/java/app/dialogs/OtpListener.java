package app.dialogs;

/**
 * Callbacks from the OTP sheet: one when it is shown, and one when a code is submitted.
 */
public interface OtpListener {
    void onShowDialog(com.google.android.material.bottomsheet.BottomSheetDialogFragment sheet);

    void onCodeSubmitted(String code);
}
