package app.dialogs;

/**
 * Delayed step posted by androidx.lifecycle.s0_2 (kind 19): once the success animation of the
 * biometric sheet has played, the sheet closes.
 */
public final class DialogDismissTask implements Runnable {
    public final int kind;
    public final Object target;

    public DialogDismissTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        ((BiometricAuthDialog) target).dismiss();
    }
}
