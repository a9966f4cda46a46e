/*
 * Wraps the Prepaid screen's follow-up steps as no-argument functions, which PrepaidCallback
 * passes to alerts as their action. Code 0 opens the operator picker, code 1 shows the fields and
 * re-triggers, and any other code does the same only in operator-check mode.
 */
package app.callbacks;

import app.actions.PrepaidAction;
import app.adapter.OperatorAdapter;
import app.transport.SmartDialogs;
import com.norvoria.activity.Prepaid;

import java.util.ArrayList;

public final class PrepaidTask implements kotlin.jvm.functions.Function0 {
    public final int action;
    public final Prepaid prepaid;

    public PrepaidTask(Prepaid prepaid, int action) {
        this.action = action;
        this.prepaid = prepaid;
    }

    @Override
    public final Object invoke() {
        int action = this.action;
        Prepaid prepaid = this.prepaid;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (action) {
            case 0: {
                int i = Prepaid.DEFAULT_FLAG;
                ArrayList planItems = prepaid.planItems;
                // Same picker setup as PrepaidCallback action 3: the adapter is stored on the
                // activity, and picks go to PrepaidCallback action 7.
                OperatorAdapter adapter = new OperatorAdapter(prepaid, "pr", planItems, new PrepaidCallback(prepaid, 7), new PrepaidAction(5, prepaid));
                prepaid.oprAdapter = adapter;
                SmartDialogs.show(prepaid, planItems, adapter, true);
                return unit;
            }
            case 1: {
                int i = Prepaid.DEFAULT_FLAG;
                prepaid.showFieldsAndTrigger();
                return unit;
            }
            default:
                // This runs after a failed status code, so outside operator-check mode nothing
                // else happens.
                if (prepaid.mode == ServiceType.OPERATOR_CHECK) {
                    prepaid.showFieldsAndTrigger();
                }
                return unit;
        }
    }
}
