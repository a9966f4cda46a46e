/*
 * Serves as the result and reply callbacks of the common DMR report screen, and as the row
 * listener its adapter calls. The filter dialog's choice is kept in navData.extras and used to
 * request the report. The reply parser fills the screen's report list from the MRRESP rows and
 * hands it to a ReportAdapter2 that calls back into this object. The screen's fetchMode ties the
 * two paths together: the OTP submit sets it to SUBMIT, so the parser reads the next reply as a
 * refund result and, on success, asks for the report again with the stored filters.
 */
package dmr;

import android.app.Dialog;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvoria.commonDMR.activities.DMRCMNReportActivity;

import java.util.ArrayList;
import java.util.HashMap;

import app.adapter.ReportAdapter2;
import app.core.types.ActionKind;
import app.core.types.ServiceType;
import app.dialogs.AlertHelper;
import app.dialogs.OtpListener;
import app.listeners.ReportHandler;
import app.model.ReportItem;
import app.models.ApiResponse;
import app.transport.ProgressDialogHelper;
import app.viewmodel.ServiceRequester;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Common DMR transfer report screen, by kind: 0 takes the DMRCMN_TransactionReport replies, 1 is
 * the filter button (the dialog's result comes back to kind 2), 2 requests the report for the
 * chosen filters. A refund row's button reports to the row listener: once confirmed, the OTP sent
 * to the sender goes with the transaction to DMRCMN_TransactionRefund (as the NPP report's refund),
 * and the refunded row shows in the report asked again.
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
                // Refund mode and plain report mode open the filter dialog with different service
                // types, and the new kind 2 instance receives the filters the dialog returns.
                activity.showFilterDialog(activity.isRefund() ? ServiceType.MTRANS_REFUND_2 : ServiceType.MTRANS_REP_2,
                        activity.getSptp(), new SecurityDialogHelper(activity, 2));
                break;
            default:
                HashMap map = (HashMap) value;
                // Storing the filters lets a refund success ask for the same report again without
                // reopening the dialog.
                activity.navData.extras = map;
                activity.requestReport(map);
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object row, Object index) {
        ReportItem item = (ReportItem) row;
        AlertHelper.showConfirm(activity, "Are you sure, you want to refund transaction " + item.trnId + "?", true, () -> {
            activity.showOtpDialog(new OtpListener() {
                @Override
                public void onShowDialog(BottomSheetDialogFragment sheet) {
                }

                @Override
                public void onCodeSubmitted(String code) {
                    // Set before the call so that onResponse reads the reply as a refund and not
                    // as report rows.
                    activity.fetchMode = ActionKind.SUBMIT;
                    // The screen's own view model (the default key), so the reply reaches its observer.
                    new ViewModelProvider(activity).get(ServiceRequester.class).callService(activity, "<REQTYPE>DMRTRFD</REQTYPE><SPTP>"
                            + activity.getSptp() + "</SPTP><TRNNO>" + item.trnId + "</TRNNO><OTP>" + code + "</OTP>",
                            "DMRCMN_TransactionRefund", service.ServiceType.APP);
                }
            });
            return Unit.INSTANCE;
        });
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
        // Without a data body there is nothing to parse, and any error text has already been shown
        // above.
        JSONObject data = response.data;
        if (data == null) {
            return;
        }
        try {
            JSONObject result = data.getJSONObject("MRRESP");
            if (activity.fetchMode == ActionKind.SUBMIT) {
                // A refund's reply: an error shows over the list; a success asks the report again.
                if (!result.getString("STCODE").equals("0")) {
                    AlertHelper.show(2, activity, "Error!", result.getString("STMSG"));
                    return;
                }
                AlertHelper.show(activity, 1, "Success!", result.getString("STMSG"), false, () -> {
                    activity.requestReport(activity.navData.extras);
                    return Unit.INSTANCE;
                });
                return;
            }
            // For a report, a non-zero STCODE puts STMSG in the screen's message area instead of
            // an alert.
            if (!result.getString("STCODE").equals("0")) {
                activity.showMessage(result.getString("STMSG"), true);
                return;
            }
            // STMSG holds either the row array or plain text. Text with code 0 is shown as a
            // success alert, and no list is built.
            Object message = result.get("STMSG");
            if (!(message instanceof JSONArray)) {
                AlertHelper.show(1, activity, "Success!", String.valueOf(message));
                return;
            }
            JSONArray rows = (JSONArray) message;
            // Rows are appended to the list the screen holds, and that same list is given to the
            // adapter.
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
                // A row without STMSG falls back to its ST value, so {"ST":"SUCCESS"} gives a
                // statusMsg of "SUCCESS".
                item.statusMsg = row.optString("STMSG", row.optString("ST"));
                item.remarks = row.optString("REM");
                item.rtCode = row.optString("RTC");
                item.rtName = row.optString("RTFN");
                list.add(item);
            }
            // An empty list, such as STMSG given as an empty array, shows the no-response message
            // and leaves the recycler view as it was.
            if (list.isEmpty()) {
                activity.showMessage("No Response Found!!", true);
                return;
            }
            activity.showMessage("", false);
            RecyclerView recyclerView = activity.getBinding().rvReport;
            recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
            // Passing this object as the row listener routes each refund button back to the
            // two-argument invoke.
            recyclerView.setAdapter(new ReportAdapter2(activity, list, activity.isRefund(), (ReportHandler) this));
        } catch (JSONException e) {
            // A missing MRRESP, STCODE or STMSG key, or a row that is not an object, ends here
            // with the exception text.
            activity.showMessage(e.getMessage(), true);
        }
    }
}
