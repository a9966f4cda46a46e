package app.transport;

import session.SessionStore;

/**
 * The app's one session store, set by MyApp.onCreate before any activity starts.
 */
public final class AppStateHolder {
    public static SessionStore sessionStore;
}
