/*
 * Runs three steps of the utility-bill flow for UtilityBillActivity as no-argument callbacks that
 * share the data string given at construction. Mode 1 asks the activity for the current location
 * and passes a mode-2 instance carrying the same data as that call's callback. Mode 0 builds and
 * sends the verification request.
 */
package app.callbacks;

import com.norvoria.activity.UtilityBillActivity;

import app.core.types.BiometricDevices;
import app.databinding.ActivityBinding;
import app.dialogs.PinEntryDialog;
import app.transport.PermissionHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.models.OperatorItem;
import app.viewmodel.ServiceRequester;
import service.ServiceType;

import java.util.Objects;

public final class UtilityBillSupplier implements Function0 {
    public final int mode;
    public final UtilityBillActivity activity;
    public final String data;

    /**
     * No-argument callback for UtilityBillActivity, selected by mode:
     * 0 sends the bill verification request, 1 gets the current location and then runs mode 2,
     * 2 passes the activity and the data on to PermissionHelper.
     */
    public UtilityBillSupplier(UtilityBillActivity activity, String str , int mode) {
        this.mode = mode;
        this.activity = activity;
        this.data = str;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        String str = data;
        switch (mode) {
            case 0:
                int i = UtilityBillActivity.DEFAULT_TYPE;
                activity.fieldState = FormFieldType.FETCH;
                OperatorItem selectedOperatorMapped = activity.selectedOperator;
                String operatorId = selectedOperatorMapped.serviceID;
                // A missing service id throws NullPointerException here, before any request is
                // built.
                Objects.requireNonNull(operatorId);
                String str2 = BiometricDevices.deviceVendor;
                String str3 = BiometricDevices.deviceModel;
                String str4 = BiometricDevices.deviceStatus;
                // For service id S and data D the request reads
                // <REQTYPE>UBVB</REQTYPE><SID>S</SID><DATA>D</DATA>, followed by LO, LA and GA
                // tags holding the three BiometricDevices values in that order; each value is
                // inserted exactly as it is.
                StringBuilder sb = new StringBuilder("<REQTYPE>UBVB</REQTYPE><SID>");
                sb.append(operatorId);
                sb.append("</SID><DATA>");
                sb.append(str);
                sb.append("</DATA><LO>");
                sb.append(str2);
                sb.append("</LO><LA>");
                sb.append(str3);
                sb.append("</LA><GA>");
                sb.append(str4);
                sb.append("</GA>");
                ServiceRequester.callApi(activity.getViewModel(), activity, sb.toString(), "UB_VerifyBill", ServiceType.SERVICE, true, 32);
                return unit;
            case 1:
                int i2 = UtilityBillActivity.DEFAULT_TYPE;
                // The new handler gets the same data string, so the value reaches mode 2
                // unchanged.
                activity.getCurrentLocation(new UtilityBillSupplier(activity, str, 2));
                return unit;
            default:
                int i3 = UtilityBillActivity.DEFAULT_TYPE;
                int i4 = PinEntryDialog.DEFAULT_VALUE;
                PermissionHelper.request(activity, new ActivityBinding(6, activity, str));
                return unit;
        }
    }
}
