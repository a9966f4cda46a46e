package dialogs;

/**
 * Answer of a confirmation step: onConfirm gets the value the user confirmed with (the PIN or the
 * entered text), onProceed a plain go-ahead.
 */
public interface DialogCallback {
    void onConfirm(String value);

    void onProceed();
}
