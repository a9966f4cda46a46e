/*
 * One three-argument function object stands in for many callbacks, and the int kind decides how
 * the arguments are cast and which target gets them. The spinner kinds receive (item text, item
 * id, position). Two of them launch a lifecycle-scoped coroutine with the chosen id, one
 * re-applies a position, and two copy a bank item's detail into a text field. The lock kinds
 * receive (throwable, value, context) and release a mutex or semaphore, and the fallback forwards
 * the throwable to a handler. Every branch except -1 returns Unit.
 */
package app.callbacks;

import androidx.lifecycle.LifecycleOwnerKt;

import com.norvoria.activity.TopTransMemDebActivity;
import com.norvoria.activity.TopupReqActivity;
import com.norvoria.activity.VoucherEntryActivity;
import com.norvoria.commonDMR.activities.DMRCMNAddActivity;
import com.norvoria.nppDMR.activities.NPPAddActivity;

import java.util.List;

import app.core.MultiActionHandler;
import app.tasks.TaskLambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.BuildersKt;
import app.models.BankItem;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;
import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.Semaphore;

/* Handles spinner selections and cancellation callbacks, chosen by kind. */
public final class SelectionDispatcher implements Function3 {
    /**
     * Picks the branch in invoke; it is set once by a constructor and never changes.
     */
    public final int kind;
    /**
     * Each branch casts this to its own type, so a kind paired with the wrong target fails with
     * ClassCastException only when invoke runs.
     */
    public final Object target;

    public SelectionDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /** Kind -1: the selection (parent or item, id, position) goes to listener as it is. */
    public SelectionDispatcher(Function3<Object, Object, Integer, Unit> listener) {
        this(-1, listener);
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        final Unit unit;
        switch (kind) {
            case -1:
                return ((Function3) target).invoke(p0, p1, p2);
            // The position is unboxed but not used, so a null or non-Integer third argument still
            // fails here. Only the id goes into the task.
            case 0:
                String str = (String) p0;
                String str2 = (String) p1;
                ((Integer) p2).intValue();
                TopTransMemDebActivity this$0 = (TopTransMemDebActivity) target;
                int i = TopTransMemDebActivity.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(str, "selectedItem");
                Intrinsics.checkNotNullParameter(str2, "selectedItemId");
                // The task is tied to the activity's lifecycle scope, so it is cancelled when that
                // lifecycle is destroyed, and launch returns without waiting for it to complete.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this$0), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new TaskLambda(this$0, str2, null, 11));
                unit = Unit.INSTANCE;
                return unit;
            // The position goes to applySelection, the same call that CheckedChangeDispatcher kind
            // 1 makes with the spinner's current position.
            case 1:
                String str3 = (String) p0;
                String str4 = (String) p1;
                int intValue = ((Integer) p2).intValue();
                TopupReqActivity this$02 = (TopupReqActivity) target;
                int i2 = TopupReqActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(str3, "selectedItem");
                Intrinsics.checkNotNullParameter(str4, "selectedItemId");
                this$02.applySelection(intValue);
                unit = Unit.INSTANCE;
                return unit;
            case 2:
                String str5 = (String) p0;
                String str6 = (String) p1;
                ((Integer) p2).intValue();
                VoucherEntryActivity this$03 = (VoucherEntryActivity) target;
                int i3 = VoucherEntryActivity.DEFAULT_TYPE;
                Intrinsics.checkNotNullParameter(str5, "selectedItem");
                Intrinsics.checkNotNullParameter(str6, "selectedItemId");
                // This works like kind 0 but runs on the voucher screen with task kind 12 instead
                // of 11.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this$03), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new TaskLambda(this$03, str6, null, 12));
                unit = Unit.INSTANCE;
                return unit;
            case 3:
                // Kind 3 is also what the (Mutex, Object) constructor sets.
                Mutex this$04 = (Mutex) target;
                Throwable exception = (Throwable) p0;
                Unit unit2 = (Unit) p1;
                CoroutineContext scope = (CoroutineContext) p2;
                // The cancellation path unlocks with no owner given, which clears the recorded
                // owner and releases. The throwable, value and scope are ignored.
                this$04.unlock(null);
                return Unit.INSTANCE;
            // Releases one permit; like kind 3, it reads none of its three arguments.
            case 4:
                Semaphore this$05 = (Semaphore) target;
                Throwable exception2 = (Throwable) p0;
                Unit unit3 = (Unit) p1;
                CoroutineContext scope2 = (CoroutineContext) p2;
                this$05.release();
                return Unit.INSTANCE;
            case 5:
                String str7 = (String) p0;
                String str8 = (String) p1;
                int intValue2 = ((Integer) p2).intValue();
                DMRCMNAddActivity this$06 = (DMRCMNAddActivity) target;
                int i4 = DMRCMNAddActivity.NO_FLAG;
                Intrinsics.checkNotNullParameter(str7, "selectedItem");
                Intrinsics.checkNotNullParameter(str8, "selectedItemId");

                List<BankItem> beneficiaries = this$06.beneficiaries;
                // An empty list leaves the field unchanged. Otherwise the position must index this
                // list, so the spinner's positions have to line up one-to-one with the
                // beneficiaries.
                if (!beneficiaries.isEmpty()) {
                    this$06.getBinding().detailField.setText(((BankItem) beneficiaries.get(intValue2)).detail);
                }
                unit = Unit.INSTANCE;
                return unit;
            case 6:
                String str9 = (String) p0;
                String str10 = (String) p1;
                int intValue3 = ((Integer) p2).intValue();
                NPPAddActivity this$07 = (NPPAddActivity) target;
                int i5 = NPPAddActivity.defaultCode;
                Intrinsics.checkNotNullParameter(str9, "selectedItem");
                Intrinsics.checkNotNullParameter(str10, "selectedItemId");

                List<BankItem> items = this$07.items;
                // Same as kind 5, but applied to the NPP screen's item list and its detail field.
                if (!items.isEmpty()) {
                    this$07.getBinding().detailField.setText(((BankItem) items.get(intValue3)).detail);
                }
                unit = Unit.INSTANCE;
                return unit;
            // Any kind outside -1 to 6 lands here, and the second argument is never read.
            default:
                MultiActionHandler this$08 = (MultiActionHandler) target;
                Throwable exception3 = (Throwable) p0;
                CoroutineContext scope3 = (CoroutineContext) p2;
                this$08.invoke(exception3);
                return Unit.INSTANCE;
        }
    }

    /**
     * The request argument is not stored; this constructor always gives kind 3, the mutex-unlock
     * path.
     */
    public SelectionDispatcher(Mutex target, Object request) {
        this.kind = 3;
        this.target = target;
    }
}
