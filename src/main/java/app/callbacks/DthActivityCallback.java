/*
 * Zero-argument callbacks for the DTH screen. Variant 0 starts a permission request with a
 * DispatchTask built with 4, and every other variant reloads the activity's items; each returns
 * Unit.
 */
package app.callbacks;

import app.dialogs.PinEntryDialog;
import app.qrcode.DispatchTask;
import app.transport.PermissionHelper;

import com.norvoria.activity.DTHActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DthActivityCallback implements Function0 {
    public final int variant;
    public final DTHActivity activity;


    public DthActivityCallback(DTHActivity dTHActivity, int i) {
        this.variant = i;
        this.activity = dTHActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.variant;
        Unit unit = Unit.INSTANCE;
        DTHActivity dTHActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = DTHActivity.REQUEST_CODE_NONE;
                int i3 = PinEntryDialog.DEFAULT_MODE;
                DispatchTask dispatchTask = new DispatchTask(4, dTHActivity);
                // The DispatchTask is handed to PermissionHelper.request instead of being run
                // here, so that helper decides when it runs.
                PermissionHelper.request(dTHActivity, dispatchTask);
                return unit;
            // Variants 1, 2 and any other value all call loadItems, so choosing among them makes
            // no difference.
            case 1:
                int i4 = DTHActivity.REQUEST_CODE_NONE;
                dTHActivity.loadItems();
                return unit;
            case 2:
                int i5 = DTHActivity.REQUEST_CODE_NONE;
                dTHActivity.loadItems();
                return unit;
            default:
                int i6 = DTHActivity.REQUEST_CODE_NONE;
                dTHActivity.loadItems();
                return unit;
        }
    }
}
