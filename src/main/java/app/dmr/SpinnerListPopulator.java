/*
 * Fills the state spinner of the bill processing layout from parallel name and id lists. It then
 * preselects the entry whose id matches the state id stored in UserSession. Every type value runs
 * the same steps. Both lists are checked for null first, and the stored id is turned into a string
 * so it can be matched against the spinner ids.
 */
package app.dmr;

import com.norvoria.customViews.CommonSpinnerView;

import ui.LayoutBillProcessingBinding;

import java.util.ArrayList;

import app.core.types.UserSession;

public final class SpinnerListPopulator implements kotlin.jvm.functions.Function2 {
    public final int type;
    public final LayoutBillProcessingBinding views;

    public SpinnerListPopulator(LayoutBillProcessingBinding billDialogViews, int i) {
        this.type = i;
        this.views = billDialogViews;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ArrayList nameList = (ArrayList) obj;
        ArrayList idList = (ArrayList) obj2;
        switch (this.type) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(nameList, "nameList");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(idList, "idList");
                CommonSpinnerView spinnerState = (CommonSpinnerView) this.views.spinnerState;
                // Names and ids are paired by index, so both lists must have the same length and
                // order. For example, a stored state id of 7 selects the row whose id is "7".
                CommonSpinnerView.setItemsWithDefaults(spinnerState, nameList, idList, 4);
                spinnerState.selectById(String.valueOf(UserSession.INSTANCE.getStateID2()));
                return kotlin.Unit.INSTANCE;
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(nameList, "nameList");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(idList, "idList");
        CommonSpinnerView spinnerState2 = (CommonSpinnerView) this.views.spinnerState;
        CommonSpinnerView.setItemsWithDefaults(spinnerState2, nameList, idList, 4);
        spinnerState2.selectById(String.valueOf(UserSession.INSTANCE.getStateID2()));
        return kotlin.Unit.INSTANCE;
    }
}
