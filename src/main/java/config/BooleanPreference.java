package config;

import app.transport.AppStateHolder;
import kotlin.reflect.KProperty;
import session.SessionStore;

/** Delegate of one boolean value of UserSession, kept in the session store under its key (the given default when unset). */
public final class BooleanPreference {
    public final String key;
    public final boolean defaultValue;

    public BooleanPreference(String key, boolean defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public final Object getValue(Object thisRef, KProperty<?> property) {
        return Boolean.valueOf(store().preferences.getBoolean(this.key, this.defaultValue));
    }

    public final void setValue(Object value, KProperty<?> property) {
        store().preferences.edit().putBoolean(this.key, ((Boolean) value).booleanValue()).apply();
    }

    private static SessionStore store() {
        SessionStore store = AppStateHolder.sessionStore;
        if (store == null) {
            throw new IllegalStateException("Call init() first");
        }
        return store;
    }
}
