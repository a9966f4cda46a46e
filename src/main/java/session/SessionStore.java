package session;

import android.content.Context;

import app.prefs.PreferenceStore;

/**
 * The app's stored settings, credentials, tokens and recent menus, kept in one preferences file.
 */
public final class SessionStore {
    public final PreferenceStore preferences;

    public SessionStore(Context context) {
        this.preferences = new PreferenceStore(context.getSharedPreferences("session_prefs", Context.MODE_PRIVATE));
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /**
     * Puts the chosen menu first in the comma-separated "group-code" list under KEY_RECENTS.
     */
    public void saveSession(String group, String code) {
        String entry = group + "-" + code;
        StringBuilder recents = new StringBuilder(entry);
        for (String old : preferences.getString("KEY_RECENTS", "").split(",")) {
            if (!old.isEmpty() && !old.equals(entry)) {
                recents.append(',').append(old);
            }
        }
        putString("KEY_RECENTS", recents.toString());
    }
}
