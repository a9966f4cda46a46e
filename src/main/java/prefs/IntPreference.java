package prefs;

import app.transport.AppStateHolder;
import kotlin.reflect.KProperty;
import session.SessionStore;

/** Delegate of one int value of UserSession, kept in the session store under its key (0 when unset). */
public final class IntPreference {
    public final String key;

    public IntPreference(String key) {
        this.key = key;
    }

    public final Object getValue(Object thisRef, KProperty<?> property) {
        return Integer.valueOf(store().preferences.getInt(this.key, 0));
    }

    public final void setValue(Object value, KProperty<?> property) {
        store().preferences.edit().putInt(this.key, ((Number) value).intValue()).apply();
    }

    private static SessionStore store() {
        SessionStore store = AppStateHolder.sessionStore;
        if (store == null) {
            throw new IllegalStateException("Call init() first");
        }
        return store;
    }
}
