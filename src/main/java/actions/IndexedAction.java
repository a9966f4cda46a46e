package actions;

import com.norvoria.activity.UtilityBillActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Logo callback of the utility biller picker (kind 8): told which logo source was shown for the
 * row at a position. The biller logos were fetched before the picker opened, so nothing more is
 * needed here.
 */
public final class IndexedAction implements Function2 {
    public final int kind;
    public final UtilityBillActivity activity;

    public IndexedAction(int kind, UtilityBillActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object source, Object position) {
        return Unit.INSTANCE;
    }
}
