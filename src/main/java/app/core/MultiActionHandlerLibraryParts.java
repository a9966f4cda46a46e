package app.core;

/*
 * Library parts moved out of app.core.MultiActionHandler (decompiler-merged class), kept out of the build.
 *
 * - invoke(), case 0: Firebase Common's heartbeat storage (HeartBeatInfoStorage) trimming the stored
 *   heartbeat days in an androidx.datastore MutablePreferences. Cannot compile: androidx.datastore is not in
 *   the build, and ServiceKey (the heartbeat storage) is package-private Firebase internals absent from the
 *   firebase-common in the build.
 * - invoke(), case 9: Room's RoomDatabase init (setting the opened SupportSQLiteDatabase into the protected
 *   mDatabase field), DatabaseHolder = RoomDatabase. Cannot compile: the field is protected, not reachable
 *   from app.core.
 * - invoke(), case 10: Room's RoomDatabase init calling the protected createOpenHelper(DatabaseConfiguration),
 *   ConfigResolver = RoomDatabase, AppConfig = DatabaseConfiguration. Cannot compile for the same reason.
 * No app caller uses kinds 0, 9 or 10.
 *
 * The lines below are the original lines, unchanged; the class and method around them are new.
 */
import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.MutablePreferences;
import androidx.sqlite.db.SupportSQLiteDatabase;
import md.AppConfig;
import data.ConfigResolver;
import data.DatabaseHolder;

final class MultiActionHandlerLibraryParts {
    public final int kind;
    public final Object arg;

    MultiActionHandlerLibraryParts(int kind, Object arg) {
        this.kind = kind;
        this.arg = arg;
    }

    public final Object invoke(Object obj) {
            Unit unit = Unit.INSTANCE;
            switch (this.kind) {
                case 0:
                    // Keep only the current day's value in each set-valued entry and store how many matched.
                    ServiceKey serviceKey = (ServiceKey) this.arg;
                    MutablePreferences multiMapWriter = (MutablePreferences) obj;
                    Preferences.Key mapKey = ServiceKey.countKey;
                    long count = 0;
                    for (Map.Entry entry : multiMapWriter.asMap().entrySet()) {
                        if (entry.getValue() instanceof Set) {
                            Preferences.Key mapKey2 = (Preferences.Key) entry.getKey();
                            Set set = (Set) entry.getValue();
                            String today = serviceKey.formatDay(System.currentTimeMillis());
                            if (set.contains(today)) {
                                HashSet singleton = new HashSet(1);
                                Objects.requireNonNull(today);
                                if (!singleton.add(today)) {
                                    throw new IllegalArgumentException("duplicate element: " + today);
                                }
                                multiMapWriter.set(mapKey2, Collections.unmodifiableSet(singleton));
                                count++;
                            } else {
                                multiMapWriter.remove(mapKey2);
                            }
                        }
                    }
                    if (count == 0) {
                        multiMapWriter.remove(mapKey);
                    } else {
                        multiMapWriter.set(mapKey, count);
                    }
                    return null;
                case 9:
                    DatabaseHolder databaseHolder = (DatabaseHolder) this.arg;
                    SupportSQLiteDatabase appDatabase2 = (SupportSQLiteDatabase) obj;
                    Intrinsics.checkNotNullParameter(appDatabase2, "db");
                    databaseHolder.database = appDatabase2;
                    return unit;
                case 10:
                    ConfigResolver configResolver = (ConfigResolver) this.arg;
                    AppConfig appConfig = (AppConfig) obj;
                    Intrinsics.checkNotNullParameter(appConfig, "config");
                    return configResolver.resolve(appConfig);
            }
            return null;
    }
}
