package fallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The default action callback of navigateTo (kind 6): an action type the screen does not handle is ignored. */
public final class DefaultCallback implements Function2 {
    public final int kind;

    public DefaultCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object type, Object extraData) {
        return Unit.INSTANCE;
    }
}
