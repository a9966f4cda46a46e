package app.events;

import app.dialogs.PinEntryDialog;

/**
 * Delayed step of the PIN pad (kind 14): closes the dialog and hands the entered PIN to its
 * listener.
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final PinEntryDialog dialog;
    public final String pin;

    public DispatchRunnable(int kind, PinEntryDialog dialog, String pin) {
        this.kind = kind;
        this.dialog = dialog;
        this.pin = pin;
    }

    @Override
    public void run() {
        this.dialog.dismiss();
        this.dialog.listener.onPinEntered(this.pin);
    }
}
