package app.listeners;

import com.norvoria.nppDMR.activities.NPPReportActivity;

import app.callbacks.DispatchTask;
import app.dialogs.AlertHelper;
import app.nppmodel.NppReportItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Refund listener of the NPP report rows (kind 11): after a confirmation the refund OTP dialog of
 * the row opens (DispatchTask default branch).
 */
public final class ReportCallback implements Function2 {
    public final int kind;
    public final NPPReportActivity activity;

    public ReportCallback(int kind, NPPReportActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public Object invoke(Object row, Object index) {
        NppReportItem item = (NppReportItem) row;
        AlertHelper.showConfirm(activity, "Are you sure, you want to refund transaction " + item.trnNo + "?", true,
                new DispatchTask(13, activity, item));
        return Unit.INSTANCE;
    }
}
