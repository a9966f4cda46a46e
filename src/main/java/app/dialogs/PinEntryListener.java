package app.dialogs;

/** Receives the PIN typed on PinEntryDialog once the unlock animation has run. */
public interface PinEntryListener {
    void onPinEntered(String pin);
}
