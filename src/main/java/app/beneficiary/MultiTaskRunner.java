package app.beneficiary;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import kotlin.jvm.internal.Intrinsics;

import com.norvoria.nppDMR.activities.NPPBeneListActivity;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.firebase.transport.ClientMetrics;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

/**
 * type picks the job that execute runs, and the payload is cast to whatever that job needs. A
 * mismatched type and payload fails with ClassCastException.
 */
public final class MultiTaskRunner implements ActivityResultCallback, SynchronizationGuard.CriticalSection {
    public final int type;
    public final Object payload;

    public MultiTaskRunner(int type, Object obj) {
        this.type = type;
        this.payload = obj;
    }

    @Override
    public Object execute() {
        switch (this.type) {
            case 2:
                return loadDroppedCounts((SQLiteEventStore) this.payload);
            case 3:
                return deleteExpiredEvents((SQLiteEventStore) this.payload);
            case 4:
                return resetDroppedCounts((SQLiteEventStore) this.payload);
            // Any type other than 2-4 schedules an upload for every transport that has stored
            // events; the payload is the event store and the work scheduler.
            default: {
                Object[] parts = (Object[]) this.payload;
                for (TransportContext context : ((SQLiteEventStore) parts[0]).loadActiveContexts()) {
                    ((WorkScheduler) parts[1]).schedule(context, 1, false);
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
        if (result.getResultCode() == -1) {
            activity.fetchCustomer();
        }
    }

    private static Object deleteExpiredEvents(SQLiteEventStore store) {
        // Events older than the store's clean-up age are counted as dropped and deleted; the
        // number deleted is what this job returns.
        return store.cleanUp();
    }

    private static ClientMetrics loadDroppedCounts(SQLiteEventStore store) {
        return store.loadClientMetrics();
    }

    private static Object resetDroppedCounts(SQLiteEventStore store) {
        // Clears the drop counts and stamps the metrics upload time in one transaction.
        store.resetClientMetrics();
        return null;
    }
}
