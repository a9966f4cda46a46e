package dmr;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvoria.commonDMR.activities.DMRCMNReportActivity;

import java.util.ArrayList;
import java.util.HashMap;

import app.adapter.ReportAdapter2;
import app.core.types.ServiceType;
import app.dialogs.AlertHelper;
import app.listeners.ReportHandler;
import app.model.ReportItem;
import app.models.ApiResponse;
import app.transport.ProgressDialogHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Common DMR transfer report screen, by kind: 0 takes the DMRCMN_TransactionReport replies, 1 is
 * the filter button (the dialog's result comes back to kind 2), 2 requests the report for the
 * chosen filters. Refund rows report to the row listener, which the common DMR back end does not
 * serve, so a refund tap does nothing further.
 */
public final class SecurityDialogHelper implements Function1, ReportHandler {
    public final DMRCMNReportActivity activity;
    public final int kind;

    public SecurityDialogHelper(DMRCMNReportActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        switch (kind) {
            case 0:
                onResponse((ApiResponse) value);
                break;
            case 1:
                activity.showFilterDialog(activity.isRefund() ? ServiceType.MTRANS_REFUND_2 : ServiceType.MTRANS_REP_2,
                        activity.getSptp(), new SecurityDialogHelper(activity, 2));
                break;
            default:
                HashMap map = (HashMap) value;
                activity.navData.extras = map;
                activity.requestReport(map);
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object row, Object index) {
        return Unit.INSTANCE;
    }

    private void onResponse(ApiResponse response) {
        if (response.success) {
            ProgressDialogHelper.show(activity);
        } else {
            Dialog dialog = ProgressDialogHelper.dialog;
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        if (response.error != null) {
            activity.showMessage(response.error, true);
        }
        JSONObject data = response.data;
        if (data == null) {
            return;
        }
        try {
            JSONObject result = data.getJSONObject("MRRESP");
            if (!result.getString("STCODE").equals("0")) {
                activity.showMessage(result.getString("STMSG"), true);
                return;
            }
            Object message = result.get("STMSG");
            if (!(message instanceof JSONArray)) {
                AlertHelper.show(1, activity, "Success!", String.valueOf(message));
                return;
            }
            JSONArray rows = (JSONArray) message;
            ArrayList list = activity.getReportItems();
            for (int index = 0; index < rows.length(); index++) {
                JSONObject row = rows.getJSONObject(index);
                ReportItem item = new ReportItem();
                item.trnId = row.optString("TID");
                item.trnDate = row.optString("TD");
                item.senderName = row.optString("CN");
                item.senderMob = row.optString("CM");
                item.beneficiaryName = row.optString("RN");
                item.beneficiaryNo = row.optString("RNO");
                item.accountNumber = row.optString("AC");
                item.amount = row.optString("AMT");
                item.utr = row.optString("UTR");
                item.status = row.optString("ST");
                item.statusMsg = row.optString("STMSG", row.optString("ST"));
                item.remarks = row.optString("REM");
                item.rtCode = row.optString("RTC");
                item.rtName = row.optString("RTFN");
                list.add(item);
            }
            if (list.isEmpty()) {
                activity.showMessage("No Response Found!!", true);
                return;
            }
            activity.showMessage("", false);
            RecyclerView recyclerView = activity.getBinding().rvReport;
            recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(new ReportAdapter2(activity, list, activity.isRefund(), (ReportHandler) this));
        } catch (JSONException e) {
            activity.showMessage(e.getMessage(), true);
        }
    }
}
