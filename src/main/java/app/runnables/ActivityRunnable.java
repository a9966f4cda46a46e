package app.runnables;

import com.norvoria.activity.ParentActivity;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Receives the stored state names and ids (kind 3: before UPI merchant onboarding). With no states
 * stored yet they are fetched from the server; then the onboarding sheet opens.
 */
public final class ActivityRunnable implements Function2 {
    public final int kind;
    public final ParentActivity activity;

    public ActivityRunnable(int kind, ParentActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public Object invoke(Object names, Object ids) {
        // The state table's flow emits again once the fetched states are stored, and only that
        // emission opens the sheet, so it opens once.
        if (((List) names).isEmpty() || ((List) ids).isEmpty()) {
            activity.getStateList();
        } else {
            activity.showBiometricSheet(1);
        }
        return Unit.INSTANCE;
    }
}
