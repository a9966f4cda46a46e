package app.tasks;

import android.content.Context;
import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;

import app.callbacks.ActivityDataCollector;
import app.models.MemberInfo;
import app.models.NamedId;
import app.models.OperatorItem;
import app.models.PaymentMode;

import com.norvoria.preference.AppDatabase;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Database work launched in a screen's lifecycle scope; kind picks it. 6 stores an operator of the
 * service list (operators), 7 a payment mode (paymentMode), 9 a state (StateModel), 10 a member
 * (MemberModel), 13 clears MemberModel before a new member list is stored, 14 clears paymentMode
 * before new payment modes are stored. 11 (member debit / top-up transfer) and 12 (voucher entry) look up the member
 * whose code was picked in the member spinner and hand it to the screen's collector (kind 6: the
 * member details, kind 8: the confirmation sheet). A member code not in the table does nothing.
 */
public final class TaskLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Object target;
    public final Object item;
    public final int kind;
    private int label;

    public TaskLambda(Object target, Object item, Continuation continuation, int kind) {
        super(2, continuation);
        this.target = target;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((TaskLambda) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new TaskLambda(this.target, this.item, completion, this.kind);
    }

    /**
     * A row write goes to Room's transaction executor, as a generated suspend insert would: it runs
     * after the table clear the screen queued there before it (ActivityLoadCoroutine), and its
     * transaction tells Room's flows that the table changed.
     */
    private static void write(Object context, String sql, Object[] args) {
        AppDatabase database = AppDatabase.getInstance((Context) context);
        database.getTransactionExecutor().execute(() -> database.runInTransaction(() -> database.getOpenHelper().getWritableDatabase().execSQL(sql, args)));
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        if (this.label != 0) {
            return Unit.INSTANCE;
        }
        this.label = 1;
        SupportSQLiteDatabase db = AppDatabase.getInstance((Context) this.target).getOpenHelper().getWritableDatabase();
        switch (this.kind) {
            case 6: {
                OperatorItem op = (OperatorItem) this.item;
                write(this.target, "INSERT INTO operators (serviceID, serviceName, smsCode, serviceType, serviceMode, oprID, plansLink, ubTag, oprImage) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",
                        new Object[]{op.serviceID, op.serviceName, op.smsCode, op.serviceType, op.serviceMode, op.oprID, op.plansLink, op.ubTag, op.oprImage});
                return Unit.INSTANCE;
            }
            case 7: {
                PaymentMode mode = (PaymentMode) this.item;
                write(this.target, "INSERT INTO paymentMode (id, name) VALUES (?, ?)", new Object[]{mode.id, mode.name});
                return Unit.INSTANCE;
            }
            case 9: {
                NamedId state = (NamedId) this.item;
                write(this.target, "INSERT INTO StateModel (id, name) VALUES (?, ?)", new Object[]{state.id, state.name});
                return Unit.INSTANCE;
            }
            case 10: {
                MemberInfo m = (MemberInfo) this.item;
                write(this.target, "INSERT INTO MemberModel (firmName, memberName, mobileNo, commission, balance, memberID, memberCode, dmrBal) VALUES (?, ?, ?, ?, ?, ?, ?, ?)",
                        new Object[]{m.firmName, m.memberName, m.mobileNo, m.commission, m.balance, m.memberID, m.memberCode, m.dmrBal});
                return Unit.INSTANCE;
            }
            case 13: {
                // Before a fresh member list is stored, the rows of the previous one go.
                write(this.target, "DELETE FROM MemberModel", new Object[0]);
                return Unit.INSTANCE;
            }
            case 14: {
                // Before the payment modes of a new login are stored, the previous ones go.
                write(this.target, "DELETE FROM paymentMode", new Object[0]);
                return Unit.INSTANCE;
            }
            default: {
                MemberInfo member = null;
                Cursor cursor = db.query("SELECT firmName, memberName, mobileNo, commission, balance, memberID, memberCode, dmrBal FROM MemberModel WHERE memberCode = ? LIMIT 1",
                        new Object[]{(String) this.item});
                try {
                    if (cursor.moveToFirst()) {
                        member = new MemberInfo();
                        member.firmName = cursor.getString(0);
                        member.memberName = cursor.getString(1);
                        member.mobileNo = cursor.getString(2);
                        member.commission = cursor.getString(3);
                        member.balance = cursor.getString(4);
                        member.memberID = cursor.getString(5);
                        member.memberCode = cursor.getString(6);
                        member.dmrBal = cursor.getString(7);
                    }
                } finally {
                    cursor.close();
                }
                if (member == null) {
                    return Unit.INSTANCE;
                }
                Object emitted = new ActivityDataCollector(this.kind == 11 ? 6 : 8, this.target).emit(member, this);
                return emitted == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? emitted : Unit.INSTANCE;
            }
        }
    }
}
