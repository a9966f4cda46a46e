package common;

import android.content.SharedPreferences;

/**
 * The "secure_pin_prefs" file, set when the app starts.
 */
public final class SecurePinStore {
    public static SharedPreferences prefs;
}
