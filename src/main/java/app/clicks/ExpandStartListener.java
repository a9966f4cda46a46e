package app.clicks;

import android.os.CountDownTimer;
import android.widget.TextView;

import java.util.Date;
import java.util.Locale;

/**
 * Countdown of a UPI QR until its expiry: shows the time left as mm:ss each second and hands
 * over to the timeout handler when it runs out.
 */
public final class ExpandStartListener extends CountDownTimer {
    public final TextView timerView;
    public final SoapResponseHandler timeoutHandler;
    public final Date expiry;

    public ExpandStartListener(long durationMillis, TextView timerView, SoapResponseHandler timeoutHandler, Date expiry) {
        super(durationMillis, 1000L);
        this.timerView = timerView;
        this.timeoutHandler = timeoutHandler;
        this.expiry = expiry;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        long seconds = millisUntilFinished / 1000L;
        this.timerView.setText(String.format(Locale.getDefault(), "%02d:%02d", seconds / 60L, seconds % 60L));
    }

    @Override
    public void onFinish() {
        this.timerView.setText("Expired");
        this.timeoutHandler.onFinish();
    }
}
