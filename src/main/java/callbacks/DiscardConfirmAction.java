package callbacks;

import com.norvoria.activity.ParentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Confirmed "discard the details?" on back: kind 0 closes the screen without saving. */
public final class DiscardConfirmAction implements Function0<Unit> {
    public final ParentActivity activity;
    public final int kind;

    public DiscardConfirmAction(ParentActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
