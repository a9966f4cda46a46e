package heap;

import app.prefs.PreferenceStore;
import app.transport.AppStateHolder;
import kotlin.reflect.KProperty;
import session.SessionStore;

/**
 * Delegate of one text value of UserSession, kept in the session store under its key
 * (kind 1: a string preference, "" when unset).
 */
public final class ConfigProperty {
    public final int kind;
    public final String key;

    public ConfigProperty(int kind, String key) {
        this.kind = kind;
        this.key = key;
    }

    public final Object getValue(Object thisRef, KProperty<?> property) {
        return ((PreferenceStore) store().preferences).getString(this.key, "");
    }

    public final void setValue(Object value, KProperty<?> property) {
        store().putString(this.key, value == null ? "" : value.toString());
    }

    private static SessionStore store() {
        SessionStore store = AppStateHolder.sessionStore;
        if (store == null) {
            throw new IllegalStateException("Call init() first");
        }
        return store;
    }

    /** The same read as getValue, under the name the login and registration helpers call. */
    public final Object a(Object thisRef, KProperty<?> property) {
        return getValue(thisRef, property);
    }

    /** The same read as getValue, under the name the home screen's support actions call. */
    public final Object read(Object thisRef, KProperty<?> property) {
        return getValue(thisRef, property);
    }
}
