package runnables;

import android.app.Activity;

import app.dialogs.OtpDialog;
import databinding.DialogOtpBinding;

/**
 * Puts an OTP read from the SMS into the OTP dialog's input (kind 1). Posted on the UI thread; a
 * dialog whose view is already gone is left alone.
 */
public final class OtpRunnable implements Runnable {
    public final Activity activity;
    public final OtpDialog otpDialog;
    public final String otp;
    public final int kind;

    public OtpRunnable(Activity activity, OtpDialog otpDialog, String otp, int kind) {
        this.activity = activity;
        this.otpDialog = otpDialog;
        this.otp = otp;
        this.kind = kind;
    }

    @Override
    public final void run() {
        DialogOtpBinding binding = this.otpDialog.binding;
        if (binding != null) {
            binding.etOTP.setText(this.otp);
        }
    }
}
