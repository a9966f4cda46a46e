/*
 * Logs an SMS Retriever timeout when run with kind 0, as LoginAction posts it; any other kind does
 * nothing.
 */
package app.callbacks;

import android.util.Log;

public final class OtpTimeoutTask implements Runnable {
	public final int kind;

    public OtpTimeoutTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind){
            case 0:
                Log.d("OTP", "SMS Retriever timeout");
                return;
            default:
                return;
        }
    }
}
