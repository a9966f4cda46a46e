package app.dialogs;

import android.view.View;

import app.core.types.UserSession;

/**
 * Runs once the fourth PIN digit is in: a PIN equal to the session's SMS PIN plays the unlock and
 * is handed on; any other PIN counts an attempt, shows the error and clears the dots.
 */
public final class PinClearRunnable implements Runnable {
    public final PinEntryDialog dialog;
    public final int kind;

    public PinClearRunnable(PinEntryDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void run() {
        PinEntryDialog dialog = this.dialog;
        String pin = dialog.pinBuffer.toString();
        if (pin.equals(UserSession.INSTANCE.getSmsPass())) {
            dialog.showSuccess(pin);
            return;
        }
        dialog.attempts++;
        dialog.pinBuffer.setLength(0);
        dialog.updateDots();
        dialog.errorText.setText("Incorrect PIN, please try again");
        dialog.errorText.setVisibility(View.VISIBLE);
    }
}
