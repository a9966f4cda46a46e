/*
 * A coroutine body that asks the beneficiary list screen to fetch the transaction charge for an
 * amount and a text value. invoke makes a fresh copy bound to the given continuation and runs it
 * at once. The body never suspends, so the whole fetch is started in a single pass.
 */
package app.beneficiary;

import com.norvoria.nppDMR.activities.NPPBeneListActivity;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

public final class SaveBeneCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NPPBeneListActivity activity;
    public final double amount;
    public final String text;

    public SaveBeneCoroutine(NPPBeneListActivity activity, double amount, String text, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.amount = amount;
        this.text = text;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        // create builds a new instance with the same activity, amount and text, so each launch
        // runs on its own continuation.
        SaveBeneCoroutine saveBeneCoroutine = (SaveBeneCoroutine) create(coroutineScope, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        saveBeneCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SaveBeneCoroutine(this.activity, this.amount, this.text, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Throws right away when the coroutine was resumed with a failure result.
        ResultKt.throwOnFailure(obj);
        // The amount is passed on as Java's text form of a double: for example, 500 becomes
        // "500.0".
        this.activity.fetchTransactionCharge(String.valueOf(this.amount), this.text);
        return Unit.INSTANCE;
    }
}
