package app.beneficiary;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import activityresult.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import kotlin.jvm.internal.Intrinsics;

import com.norvoria.nppDMR.activities.NPPBeneListActivity;

import events.LogEvent;

import filters.LimitFilter;

import forms.SelfBankBinding;

import java.util.ArrayList;
import java.util.HashMap;

import mappers.CursorMapper;
import mappers.MenuItemBinding;

import metrics.DropReason;
import metrics.DroppedCounts;

import sessions.SessionStore;

import store.LogStore;
import store.StoreHandle;
import store.StoreSource;

import sync.TaskSupplier;

/**
 * type picks the job that get runs, and the payload is cast to whatever that job needs. A
 * mismatched type and payload fails with ClassCastException.
 */
public final class MultiTaskRunner implements ActivityResultCallback, TaskSupplier {
    public final int type;
    public final Object payload;

    public MultiTaskRunner(int type, Object obj) {
        this.type = type;
        this.payload = obj;
    }

    @Override
    public Object get() {
        switch (this.type) {
            case 2:
                return loadDroppedCounts((StoreHandle) this.payload);
            case 3:
                return deleteExpiredEvents((StoreSource) this.payload);
            case 4:
                return resetDroppedCounts((SelfBankBinding) this.payload);
            // Any type other than 2–4 copies the events returned by queryAll into the session
            // store.
            default: {
                MenuItemBinding menuItemBinding = (MenuItemBinding) this.payload;
                for (LogEvent logEvent : (Iterable<LogEvent>) ((LogStore) (StoreSource) menuItemBinding.payload).queryAll(new LimitFilter(25))) {
                    ((SessionStore) menuItemBinding.rows).insert(logEvent, 1, false);
                }
                return null;
            }
        }
    }

    @Override
    public void onActivityResult(Object obj) {
        handleAddResult((NPPBeneListActivity) this.payload, (ActivityResult) obj);
    }

    public void handleAddResult(NPPBeneListActivity activity, ActivityResult result) {
        Intrinsics.checkNotNullParameter(result, "result");
        // -1 is Activity.RESULT_OK. A cancelled add screen leaves the list as it is.
        if (result.resultCode == -1) {
            activity.fetchCustomer();
        }
    }

    private static Object deleteExpiredEvents(StoreSource storeSource) {
        LogStore logStore = (LogStore) storeSource;
        // Example: now = 10_000 ms and maxAgeMs = 3_000 give a cutoff of 7_000. Rows with
        // timestamp_ms below 7_000 are counted and then deleted.
        long cutoff = logStore.clock.now() - logStore.config.maxAgeMs;
        SQLiteDatabase writableDatabase = logStore.writableDatabase();
        writableDatabase.beginTransaction();
        int delete;
        try {
            String[] args = {String.valueOf(cutoff)};
            // Counting per transport before the delete, inside one transaction, keeps the dropped
            // totals equal to the rows removed. If anything throws, endTransaction rolls back
            // both.
            Cursor rawQuery = writableDatabase.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", args);
            try {
                while (rawQuery.moveToNext()) {
                    int count = rawQuery.getInt(0);
                    String transportName = rawQuery.getString(1);
                    logStore.markDropped(count, DropReason.MESSAGE_TOO_OLD, transportName);
                }
            } finally {
                rawQuery.close();
            }
            // The number of rows deleted is what this job returns.
            delete = writableDatabase.delete("events", "timestamp_ms < ?", args);
            writableDatabase.setTransactionSuccessful();
        } finally {
            writableDatabase.endTransaction();
        }
        return delete;
    }

    private static DroppedCounts loadDroppedCounts(StoreHandle storeHandle) {
        LogStore logStore = (LogStore) storeHandle;
        logStore.getClass();
        MenuItemBinding menuItemBinding = new MenuItemBinding();
        menuItemBinding.payload = null;
        menuItemBinding.rows = new ArrayList<>();
        menuItemBinding.cursorRef = null;
        menuItemBinding.label = "";
        HashMap hashMap = new HashMap<>();
        SQLiteDatabase writableDatabase = logStore.writableDatabase();
        // Reading inside a transaction gives one consistent snapshot of the rows.
        writableDatabase.beginTransaction();
        DroppedCounts droppedCounts;
        try {
            droppedCounts = (DroppedCounts) LogStore.queryOne(writableDatabase.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", new String[0]), new CursorMapper(logStore, hashMap, menuItemBinding, 4));
            writableDatabase.setTransactionSuccessful();
        } finally {
            writableDatabase.endTransaction();
        }
        return droppedCounts;
    }

    private static Object resetDroppedCounts(SelfBankBinding selfBankBinding) {
        LogStore logStore = (LogStore) (StoreHandle) selfBankBinding.store;
        SQLiteDatabase writableDatabase = logStore.writableDatabase();
        writableDatabase.beginTransaction();
        try {
            // Clearing the drop counts and stamping the upload time commit together. A failure in
            // either leaves both unchanged.
            writableDatabase.compileStatement("DELETE FROM log_event_dropped").execute();
            writableDatabase.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + logStore.clock.now()).execute();
            writableDatabase.setTransactionSuccessful();
        } finally {
            writableDatabase.endTransaction();
        }
        return null;
    }
}
