/*
 * Builds one Room database named "app_database" the first time getInstance is called, and returns
 * that same object on every later call. It uses double-checked locking on the Companion object
 * over a volatile field, so threads that ask at the same moment share one build. The static
 * getInstance and Companion.getDatabase both lead to Companion.getInstance. operatorDao and
 * reportDao both return whatever the abstract getOperatorDao gives.
 */
package com.norvoria.preference;

import android.content.Context;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import dao.OperatorDao;

/**
 * The app's Room database: operators, payment modes, members and states loaded from the back end,
 * read by the recharge, bill, top-up and report screens. One instance per process.
 */
public abstract class AppDatabase extends RoomDatabase {
    public static final Companion Companion = new Companion();
    /**
     * lock is the same object as Companion, so synchronizing on lock takes the same monitor that
     * getInstance locks.
     */
    public static final Companion lock = Companion;
    /**
     * volatile makes the write at the end of the build visible to threads that read the field
     * outside the lock.
     */
    private static volatile AppDatabase instance;

    public abstract OperatorDao getOperatorDao();

    public final OperatorDao operatorDao() {
        return getOperatorDao();
    }

    public final OperatorDao reportDao() {
        return getOperatorDao();
    }

    public static AppDatabase getInstance(Context context) {
        return Companion.getInstance(context);
    }

    public static final class Companion {
        public final AppDatabase getInstance(Context context) {
            AppDatabase database = instance;
            if (database == null) {
                synchronized (this) {
                    // Read again under the lock, because another thread may have finished the
                    // build between the first check and getting the monitor.
                    database = instance;
                    if (database == null) {
                        // The application context is passed so the database does not hold the
                        // caller's activity. fallbackToDestructiveMigration drops and recreates
                        // the tables on a version change instead of migrating, so stored rows are
                        // lost.
                        database = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "app_database")
                                .fallbackToDestructiveMigration()
                                .build();
                        instance = database;
                    }
                }
            }
            return database;
        }

        public final AppDatabase getDatabase(Context context) {
            return getInstance(context);
        }
    }
}
