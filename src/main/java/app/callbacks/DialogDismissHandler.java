/*
 * Adapts an AppDialog close action to a Kotlin one-argument callback: invoke ignores its argument,
 * dismisses the held dialog and returns Unit. The mode chosen at construction only picks which
 * switch branch runs, and each branch performs the same dismissal.
 */
package app.callbacks;

import com.norvoria.activity.ParentActivity;
import com.norvoria.activity.ProfileActivity;
import com.norvoria.activity.SelfBankActivity;
import com.norvoria.activity.TopReqListActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.widgets.AppDialog;

public final class DialogDismissHandler implements Function1 {
    public final int mode;
    public final AppDialog dialog;

    /**
     * Click callback that dismisses the held dialog in every mode.
     */
    public DialogDismissHandler(AppDialog dialog , int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object a) {
        Unit unit = Unit.INSTANCE;
        switch (mode) {
            case 0:
                int i = ParentActivity.zeroCode;
                dialog.dismiss();
                return unit;
            case 1:
                int i2 = ParentActivity.zeroCode;
                dialog.dismiss();
                return unit;
            case 2:
                int i3 = ProfileActivity.DEFAULT_MODE;
                dialog.dismiss();
                return unit;
            case 3:
                int i4 = SelfBankActivity.DEFAULT_SELECTION;
                dialog.dismiss();
                return unit;
            default:
                int i5 = TopReqListActivity.INITIAL_VALUE;
                dialog.dismiss();
                return unit;
        }
    }
}
