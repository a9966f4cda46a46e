package androidx.lifecycle;

import app.dialogs.BiometricAuthDialog;

/**
 * Delayed step posted by s0_2 (kind 19): once the success animation of the biometric sheet has
 * played, the sheet closes.
 */
public final class f0_2 implements Runnable {
    public final int kind;
    public final Object target;

    public f0_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        ((BiometricAuthDialog) target).dismiss();
    }
}
