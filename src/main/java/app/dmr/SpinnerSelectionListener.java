/*
 * Responds to a selection in a login-layout spinner by storing the chosen item id on the owning
 * activity. It shows the secondary spinner only when the first position is selected. Type 0 works
 * with the DMR send activity and writes reference2; any other type works with the NPP send
 * activity and writes lastOtp.
 */
package app.dmr;

import com.norvoria.activity.ParentActivity;
import com.norvoria.commonDMR.activities.DMRCMNSendActivity;
import com.norvoria.customViews.CommonSpinnerView;
import com.norvoria.nppDMR.activities.NPPSendActivity;

import ui.LayoutLoginBinding;

public final class SpinnerSelectionListener implements kotlin.jvm.functions.Function3 {
    public final int type;
    public final ParentActivity parentActivity;
    public final LayoutLoginBinding spinnerHolder;

    public SpinnerSelectionListener(ParentActivity parentActivity, LayoutLoginBinding documentScanner, int i) {
        this.type = i;
        this.parentActivity = parentActivity;
        this.spinnerHolder = documentScanner;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        LayoutLoginBinding documentScanner = this.spinnerHolder;
        ParentActivity parentActivity = this.parentActivity;
        switch (this.type) {
            case 0:
                // The parent activity is cast according to type, so a type 0 instance built with
                // any other activity fails here with ClassCastException.
                DMRCMNSendActivity this$0 = (DMRCMNSendActivity) parentActivity;
                String selectedItem = (String) obj;
                String selectedItemId = (String) obj2;
                int intValue = ((Integer) obj3).intValue();
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(selectedItem, "selectedItem");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(selectedItemId, "selectedItemId");
                this$0.reference2 = selectedItemId;
                // Position 0 sets the secondary spinner to VISIBLE (0). Every other position sets
                // it to GONE (8), which also removes its space from the layout.
                if (intValue == 0) {
                    ((CommonSpinnerView) documentScanner.secondarySpinner).setVisibility(0);
                } else {
                    ((CommonSpinnerView) documentScanner.secondarySpinner).setVisibility(8);
                }
                return unit;
            default:
                NPPSendActivity this$02 = (NPPSendActivity) parentActivity;
                String selectedItem2 = (String) obj;
                String selectedItemId2 = (String) obj2;
                int intValue2 = ((Integer) obj3).intValue();
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(selectedItem2, "selectedItem");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(selectedItemId2, "selectedItemId");
                // The selected id replaces lastOtp on every selection, whatever the position.
                this$02.lastOtp = selectedItemId2;
                if (intValue2 == 0) {
                    ((CommonSpinnerView) documentScanner.secondarySpinner).setVisibility(0);
                } else {
                    ((CommonSpinnerView) documentScanner.secondarySpinner).setVisibility(8);
                }
                return unit;
        }
    }
}
