package app.callbacks;

/**
 * Click action of an alert dialog button (alerts.AlertBuilder runs it on click).
 */
public interface AdharpayCallback extends Runnable {
}
