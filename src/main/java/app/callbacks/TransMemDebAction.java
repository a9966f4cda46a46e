/*
 * Picks one of three loaders on TopTransMemDebActivity by kind and returns that loader's result as
 * invoke's value: 0 loads members, 1 loads debits, and any other kind loads transactions.
 */
package app.callbacks;

import com.norvoria.activity.TopTransMemDebActivity;

import kotlin.jvm.functions.Function0;

public final class TransMemDebAction implements Function0 {
	public final int kind;
    public final TopTransMemDebActivity activity;

    public TransMemDebAction(TopTransMemDebActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        TopTransMemDebActivity activity = this.activity;
        switch (kind){
            case 0:
                return activity.loadMembers();
            case 1:
                return activity.loadDebits();
            default:
                return activity.loadTransactions();
        }
    }
}
