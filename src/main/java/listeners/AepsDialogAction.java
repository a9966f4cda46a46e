package listeners;

import com.nornenix.NPAeps;

/**
 * "OK" of the dialog that answers an AEPS customer-OTP request: kind 1 (OTP sent) opens the OTP
 * entry, every other kind (error or unexpected reply) returns to the Generate OTP button.
 */
public final class AepsDialogAction implements Runnable {
    public final NPAeps activity;
    public final int kind;

    public AepsDialogAction(NPAeps activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.setOtpMode(kind == 1);
    }
}
