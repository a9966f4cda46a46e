package actions;

import android.content.Context;

/**
 * Holds the application context, set once when the app starts.
 */
public final class ButtonClickAction {
    public static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }
}
