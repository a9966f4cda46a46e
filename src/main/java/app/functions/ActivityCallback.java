package app.functions;

import com.norvoria.activity.DTHActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Logo callback of the DTH operator picker (kind 1): told which logo source was shown for the row
 * at a position. ImageLoader already shows the bundled, cached or remote logo, so nothing more is
 * needed here.
 */
public final class ActivityCallback implements Function2 {
    public final int kind;
    public final DTHActivity activity;

    public ActivityCallback(int kind, DTHActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object source, Object position) {
        return Unit.INSTANCE;
    }
}
