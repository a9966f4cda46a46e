/*
 * Gives the screens one click-binding entry point under many names and maps a free-text status to
 * a colour. Every binder method passes its view and action to setSafeClickListener, which installs
 * a new ActionClickListener of code 1; statusColor tests lowercase keywords in a fixed order and
 * resolves the chosen colour resource through the context.
 */
package b8;

import android.content.Context;
import android.view.View;
import androidx.core.content.ContextCompat;
import app.clicks.ActionClickListener;
import com.norvoria.R;
import java.util.Locale;
import kotlin.jvm.functions.Function1;

/**
 * Click debounce and status colours shared by the screens and report rows.
 * A guarded click goes through ActionClickListener code 1: taps within 800 ms of the last
 * accepted tap (lastClickTime, shared by all guarded views) are ignored.
 */
public final class ClickGuard {
    /**
     * Public and static, so any code can read or reset it for every guarded view at once.
     */
    public static long lastClickTime;

    /**
     * A view holds one click listener, so this replaces any listener the view already had.
     */
    public static void setSafeClickListener(View view, Function1 action) {
        view.setOnClickListener(new ActionClickListener(1, action));
    }

    public static void setOnClick(View view, Function1 action) {
        setSafeClickListener(view, action);
    }

    public static void setClickAction(View view, Function1 action) {
        setSafeClickListener(view, action);
    }

    public static void guard(View view, Function1 action) {
        setSafeClickListener(view, action);
    }

    public static void setOnSafeClickListener(View view, Function1 action) {
        setSafeClickListener(view, action);
    }

    public static void attach(View view, Function1 action) {
        setSafeClickListener(view, action);
    }

    public static void setGuardedClick(View view, Function1 action) {
        setSafeClickListener(view, action);
    }

    /** Colour of a transaction/complaint/top-up status text. */
    public static int statusColor(Context context, String status) {
        // Locale.ROOT keeps the keyword match independent of the device language; a null status
        // becomes empty and so falls through to status_other.
        String s = status == null ? "" : status.toLowerCase(Locale.ROOT);
        int color;
        // Groups are tested in this order, so text matching two takes the first: "Closed - failed"
        // gives status_success, "Rejected" gives status_failed.
        if (s.contains("success") || s.contains("approve") || s.contains("resolve") || s.contains("close")) {
            color = R.color.status_success;
        } else if (s.contains("fail") || s.contains("reject")) {
            color = R.color.status_failed;
        } else if (s.contains("pending") || s.contains("process") || s.contains("open")) {
            color = R.color.status_pending;
        } else {
            color = R.color.status_other;
        }
        return ContextCompat.getColor(context, color);
    }

    public static int getStatusColor(Context context, String status) {
        return statusColor(context, status);
    }
}
