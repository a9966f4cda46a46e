package app.clicks;

import android.view.View;

import com.norvoria.customViews.CommonSpinnerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Selection in the KYC step of the UPI ATM sheet (name, value, index). Kind 0, the KYC type: the
 * device spinner is needed for a fingerprint only. Kind 1, the device: capture is possible once a
 * device is picked.
 */
public final class SpinnerSelectListener implements Function3<Object, Object, Object, Unit> {
    public final UPICollectBottomSheet sheet;
    public final int kind;

    public SpinnerSelectListener(UPICollectBottomSheet sheet, int kind) {
        this.sheet = sheet;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object name, Object value, Object index) {
        if (kind == 0) {
            CommonSpinnerView devices = sheet.getDeviceSpinner();
            if (devices != null) {
                devices.setVisibility("FINGER".equals(value) ? View.VISIBLE : View.GONE);
            }
        } else if (sheet.getCaptureButton() != null) {
            sheet.getCaptureButton().setEnabled(true);
        }
        return Unit.INSTANCE;
    }
}
