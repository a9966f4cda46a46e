package ld;

import com.nornenix.NPAepsFAAuthentication;

/**
 * OK on the dialogs that show the agent 2FA reply (androidx.lifecycle.i0.x, kinds 2 to 6: Success,
 * Error beside a "null" Success, Error, text without either key, text that is not JSON). Kinds 0
 * and 1 of the same screen's callbacks are the confirm step (app.listeners.ConfirmClickListener),
 * which posts the captured biometric data. As on the Aadhaar Pay screen, whose reply OKs
 * (app.listeners.AdharpayTask kinds 2 to 6) clear what its confirm step posts, every kind clears
 * the captured data, so the next 2FA request needs a new capture.
 */
public final class c0_2 implements Runnable {
    public final NPAepsFAAuthentication activity;
    public final int kind;

    public c0_2(NPAepsFAAuthentication activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        this.activity.captureData = "";
    }
}
