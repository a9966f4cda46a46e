/*
 * Two outcomes: onSuccess with no data, and onError with a message.
 */
package app.dialogs;

@SuppressWarnings("all")
public interface ResultCallback {
    void onSuccess();
    void onError(String message);
}
