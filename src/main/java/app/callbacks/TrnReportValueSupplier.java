package app.callbacks;

import com.norvoria.activity.TrnReportActivity;

import kotlin.jvm.functions.Function0;

/**
 * Returns one activity value per variant: 0 the from-date, 1 the to-date, anything else the filter
 * type. Each call reads the value current at that moment.
 */
public final class TrnReportValueSupplier implements Function0 {
    public final int variant;
    public final TrnReportActivity activity;


    public TrnReportValueSupplier(TrnReportActivity trnReportActivity, int i) {
        this.variant = i;
        this.activity = trnReportActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.variant;
        TrnReportActivity trnReportActivity = this.activity;
        switch (i) {
            case 0:
                return trnReportActivity.getFromDate();
            case 1:
                return trnReportActivity.getToDate();
            default:
                return trnReportActivity.getFilterType();
        }
    }
}
