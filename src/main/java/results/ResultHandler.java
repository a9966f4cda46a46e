package results;

import androidx.activity.result.ActivityResultCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Callbacks whose outcome needs no further work: kind 7 takes the result of the NP module screen
 * started from ParentActivity, kind 4 is the operator logo callback of the postpaid operator list.
 */
public final class ResultHandler implements ActivityResultCallback, Function2 {
    public final int kind;
    public final Object target;

    public ResultHandler(int kind) {
        this(kind, null);
    }

    public ResultHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onActivityResult(Object result) {
        // The NP module refreshes nothing on return; the balance is refreshed by broadcast.
    }

    @Override
    public final Object invoke(Object first, Object second) {
        return Unit.INSTANCE;
    }
}
