/*
 * Supplies the pieces Room needs for AppDatabase. Its open delegate creates four tables plus
 * Room's master table, drops tables by name, and starts the invalidation tracker on each open;
 * schema validation always reports success. TABLES is shared by dropAllTables, the invalidation
 * tracker and clearAllTables, so a table added to createAllTables must also be added there. The
 * DAO is created lazily on the first getOperatorDao call.
 */
package com.norvoria.preference;

import androidx.lifecycle.s0_2;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;
import dao.OperatorDao;
import kotlin.Lazy;
import kotlin.LazyKt;

/** The implementation Room looks up for AppDatabase (written by hand, as the build runs no annotation processor). */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Each name must match a CREATE TABLE statement below exactly, or drops, clears and change
     * tracking miss that table.
     */
    private static final String[] TABLES = {"MemberModel", "paymentMode", "operators", "StateModel"};
    /**
     * Builds the DAO on the first getValue call and returns that same instance on every later
     * call.
     */
    private final Lazy operatorDao = LazyKt.lazy(new s0_2(19, this));

    @Override
    protected RoomOpenDelegate createOpenDelegate() {
        // Schema version 1. The two hash arguments and the value inserted into room_master_table
        // are the same string and are kept equal.
        return new RoomOpenDelegate(1, "4ccc4a087eefd27bff4b9b8b5f22ef54", "4ccc4a087eefd27bff4b9b8b5f22ef54") {
            @Override
            public void createAllTables(SQLiteConnection connection) {
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `MemberModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `firmName` TEXT NOT NULL, `memberName` TEXT NOT NULL, `mobileNo` TEXT NOT NULL, `commission` TEXT NOT NULL, `balance` TEXT NOT NULL, `memberID` TEXT NOT NULL, `memberCode` TEXT NOT NULL, `dmrBal` TEXT NOT NULL)");
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `paymentMode` (`pID` INTEGER PRIMARY KEY AUTOINCREMENT, `id` TEXT NOT NULL, `name` TEXT NOT NULL)");
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `operators` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `serviceID` TEXT, `serviceName` TEXT, `smsCode` TEXT, `serviceType` TEXT, `serviceMode` TEXT, `oprID` TEXT, `plansLink` TEXT, `ubTag` TEXT, `oprImage` TEXT)");
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `StateModel` (`pID` INTEGER PRIMARY KEY AUTOINCREMENT, `id` TEXT NOT NULL, `name` TEXT NOT NULL)");
                // Room's master table keeps the identity hash in a single row with id 42; INSERT
                // OR REPLACE overwrites it rather than adding a second row.
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4ccc4a087eefd27bff4b9b8b5f22ef54')");
            }

            @Override
            public void dropAllTables(SQLiteConnection connection) {
                // room_master_table is not in TABLES, so it is not dropped here.
                for (String table : TABLES) {
                    SQLite.execSQL(connection, "DROP TABLE IF EXISTS `" + table + "`");
                }
            }

            @Override
            public void onCreate(SQLiteConnection connection) {
            }

            @Override
            public void onOpen(SQLiteConnection connection) {
                // Runs on every open so the tracker watches the tables listed in TABLES.
                internalInitInvalidationTracker(connection);
            }

            @Override
            public void onPreMigrate(SQLiteConnection connection) {
            }

            @Override
            public void onPostMigrate(SQLiteConnection connection) {
            }

            @Override
            public RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection connection) {
                // Returns valid without reading the connection, so the on-disk columns are never
                // compared with the statements above.
                return new RoomOpenDelegate.ValidationResult(true, null);
            }
        };
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, TABLES);
    }

    @Override
    public void clearAllTables() {
        // Clears the rows of every table named in TABLES.
        performClear(false, TABLES);
    }

    @Override
    public OperatorDao getOperatorDao() {
        // The cast is needed because the Lazy field is raw.
        return (OperatorDao) operatorDao.getValue();
    }
}
