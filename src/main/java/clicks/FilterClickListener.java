package clicks;

import android.view.View;

import app.core.types.ServiceType;

import com.norvoria.upiCollectDialog.UPIATMReportActivity;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Filter button of the UPI ATM report (kind 2): opens the report filter sheet, and the chosen
 * filter (dates, status, transaction id, sender) is requested again.
 */
public final class FilterClickListener implements View.OnClickListener, Function1 {
    public final int kind;
    public final UPIATMReportActivity activity;

    public FilterClickListener(int kind, UPIATMReportActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.showFilterDialog(ServiceType.UPI_ATM_REPORT, "", this);
    }

    @Override
    public final Object invoke(Object filter) {
        this.activity.requestUpiAtmReport((HashMap) filter);
        return Unit.INSTANCE;
    }
}
