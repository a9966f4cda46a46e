package app.core;

/*
 * Library parts moved out of app.core.ActionHandler (decompiler-merged class), kept out of the build.
 *
 * - invoke(), case 0: Firebase Common's heartbeat storage (HeartBeatInfoStorage) writing a value through
 *   an androidx.datastore MutablePreferences. It cannot compile against the real libraries: androidx.datastore
 *   is not in the build, and ServiceKey (the heartbeat storage with its preference keys) is package-private
 *   Firebase internals that the firebase-common in the build does not have. No app caller uses kind 0.
 *
 * The lines below are the original lines, unchanged; the class and method around them are new.
 */
import androidx.datastore.preferences.core.MutablePreferences;

final class ActionHandlerLibraryParts {

    public final Object invoke(int kind, Object targetValue, Object extraValue, Object argument) {
        switch (kind) {
            case 0:
                {
                    ServiceKey serviceKey = (ServiceKey) targetValue;
                    String value = (String) extraValue;
                    MutablePreferences writer = (MutablePreferences) argument;
                    // The value is written under ServiceKey.key first, and then the key object
                    // writes its own entries with the same value.
                    writer.set(ServiceKey.key, value);
                    serviceKey.write(writer, value);
                    return null;
                }
        }
        return null;
    }
}
