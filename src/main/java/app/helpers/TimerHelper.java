package app.helpers;

import android.os.CountDownTimer;

/**
 * Holds the one countdown of the UPI QR sheet, so a new QR (or closing the sheet) stops the
 * previous one.
 */
public final class TimerHelper {
    public static CountDownTimer timer;

    private TimerHelper() {
    }

    public static void cancelTimer() {
        CountDownTimer current = timer;
        if (current != null) {
            current.cancel();
        }
        timer = null;
    }
}
