/*
 * Handles selections in two spinners of the send activity. Type 0 stores the selected id as
 * reference1. Any other type looks up the gateway at the selected position in pendingList and sets
 * constantKey to one of three fixed strings according to that gateway's id.
 */
package app.dmr;

import com.norvoria.commonDMR.activities.DMRCMNSendActivity;

import models.TransferItem;

public final class TransferTypeSelectionListener implements kotlin.jvm.functions.Function3 {
    public final int type;
    public final DMRCMNSendActivity activity;

    public TransferTypeSelectionListener(DMRCMNSendActivity dMRCMNSendActivity, int i) {
        this.type = i;
        this.activity = dMRCMNSendActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        DMRCMNSendActivity dMRCMNSendActivity = this.activity;
        String selectedItem = (String) obj;
        String selectedItemId = (String) obj2;
        Integer position = (Integer) obj3;
        switch (this.type) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(selectedItem, "selectedItem");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(selectedItemId, "selectedItemId");
                dMRCMNSendActivity.reference1 = selectedItemId;
                return unit;
            default:
                // The position is used rather than the spinner id, because the spinner ids hold
                // APIGN values while the gateway id lives in pendingList. A position beyond the
                // list's size throws IndexOutOfBoundsException.
                int intValue = position;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(selectedItem, "selectedItem");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(selectedItemId, "selectedItemId");
                String gatewayId = ((TransferItem) dMRCMNSendActivity.pendingList.get(intValue)).id;
                // Ids 1 and 3 each have their own string; every other id, including an empty one,
                // gets the third.
                if (kotlin.jvm.internal.Intrinsics.areEqual(gatewayId, "1")) {
                    dMRCMNSendActivity.constantKey = "18f4CEiXeXcfGXvgWA/blxD+w2pw7hfQPY45JMytkPw=";
                } else if (kotlin.jvm.internal.Intrinsics.areEqual(gatewayId, "3")) {
                    dMRCMNSendActivity.constantKey = "TF/lfPuh1n4ZY1xizYpqikIBm+gv65r51MFNek4uwNw=";
                } else {
                    dMRCMNSendActivity.constantKey = "E0jzJ/P8UopUHAieZn8CKqS4WPMi5ZSYXgfnlfkWjrc=";
                }
                return unit;
        }
    }
}
