/*
 * Handles the events of the top-up receive screen, with behaviour chosen by the kind fixed at
 * construction. Kind 0 reacts to a click by opening the filter dialog, and hands it a new kind-2
 * callback on the same activity so that the filter map chosen there comes back and is passed to
 * loadReceiveList. Kind 1 consumes an ApiResponse: it shows or hides the shared progress dialog,
 * reports errors, parses the MRRESP reply into TopupRecord objects appended to the activity's
 * items, and binds them to the report RecyclerView. JSON lookup failures leave invoke as
 * IllegalStateException.
 */
package app.callbacks;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ReportAdapter;
import app.core.types.ServiceType;
import app.tasks.JsonUtils;
import app.transport.ProgressDialogHelper;

import com.norvoria.activity.TopupReceiveActivity;

import kotlin.jvm.functions.Function1;

import app.models.ApiResponse;
import models.TopupRecord;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TopupReceiveCallback implements Function1 {
    public final TopupReceiveActivity activity;
    public final int kind;

    public TopupReceiveCallback(TopupReceiveActivity topupReceiveActivity, int i) {
        this.kind = i;
        this.activity = topupReceiveActivity;
    }

    @Override // functions.ActionCallback
    public final Object invoke(Object obj) {
        try {
        switch (this.kind) {
            case 0:
                View view = (View) obj;
                int i = TopupReceiveActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(view, "it");
                TopupReceiveActivity activity = this.activity;
                // The kind-2 callback created here holds the same activity, so the filter
                // selection is routed back to this screen's loadReceiveList.
                activity.showFilterDialog(ServiceType.TOPUP_RECEIVE_LIST, "", new TopupReceiveCallback(activity, 2));
                break;
            case 1:
                ApiResponse state = (ApiResponse) obj;
                int init = TopupReceiveActivity.DEFAULT_VALUE;
                boolean loading = state.loading;
                TopupReceiveActivity topupReceiveActivity = this.activity;
                // While loading, the shared progress dialog is shown. Otherwise it is dismissed
                // only if it exists and is visible, so repeated non-loading states do not touch a
                // null or already closed dialog.
                if (loading) {
                    ProgressDialogHelper.show(topupReceiveActivity);
                } else {
                    Dialog dialog = ProgressDialogHelper.dialog;
                    if (dialog != null && dialog.isShowing()) {
                        Dialog dialog2 = ProgressDialogHelper.dialog;
                        Intrinsics.checkNotNull(dialog2);
                        dialog2.dismiss();
                    }
                }
                // Error and data are checked independently. A state carrying both shows the error
                // message and then still processes the data.
                String message = state.error;
                if (message != null) {
                    Log.e("TAG", "Error: ".concat(message));
                    topupReceiveActivity.showMessage(message, true);
                }
                JSONObject response = state.data;
                if (response != null) {
                    // getJSONObject and getString throw when MRRESP or STCODE is missing, ending
                    // up in the catch below.
                    JSONObject mrResp = response.getJSONObject("MRRESP");
                    String statusCode = mrResp.getString("STCODE");
                    // Only the exact string "0" counts as success, in which case STMSG holds an
                    // array of records. Any other code, such as "1", shows STMSG as a plain error
                    // text.
                    if (statusCode.equals("0")) {
                        topupReceiveActivity.showMessage("", false);
                        // Records are appended to the activity's existing items list; nothing here
                        // clears it first.
                        ArrayList records = topupReceiveActivity.items;
                        JSONArray entries = JsonUtils.getArray(mrResp, "STMSG", "get(...)");
                        int length = entries.length();
                        for (int i2 = 0; i2 < length; i2++) {
                            JSONObject entry = entries.getJSONObject(i2);
                            // Each field falls back to "N/A" when its key is absent from the
                            // entry, so a sparse record still produces a TopupRecord instead of
                            // throwing.
                            String orderDate = entry.optString("ORDERDATE", "N/A");
                            Intrinsics.checkNotNullExpressionValue(orderDate, "optString(...)");
                            String orderAmount = entry.optString("ORDERAMT", "N/A");
                            Intrinsics.checkNotNullExpressionValue(orderAmount, "optString(...)");
                            String paymentMode = entry.optString("PAYMENTMODE", "N/A");
                            Intrinsics.checkNotNullExpressionValue(paymentMode, "optString(...)");
                            String topupDate = entry.optString("TOPUPDATE", "N/A");
                            Intrinsics.checkNotNullExpressionValue(topupDate, "optString(...)");
                            String topupAmount = entry.optString("TOPUPAMT", "N/A");
                            Intrinsics.checkNotNullExpressionValue(topupAmount, "optString(...)");
                            String topupBy = entry.optString("TOPUPBY", "N/A");
                            Intrinsics.checkNotNullExpressionValue(topupBy, "optString(...)");
                            String wtn = entry.optString("WTN", "N/A");
                            Intrinsics.checkNotNullExpressionValue(wtn, "optString(...)");
                            String status = entry.optString("STATUS", "N/A");
                            Intrinsics.checkNotNullExpressionValue(status, "optString(...)");
                            String remarks = entry.optString("REMARKS", "N/A");
                            Intrinsics.checkNotNullExpressionValue(remarks, "optString(...)");
                            String payer = entry.optString("PAYER", "N/A");
                            Intrinsics.checkNotNullExpressionValue(payer, "optString(...)");
                            TopupRecord topupRecord = new TopupRecord();
                            topupRecord.orderDate = orderDate;
                            topupRecord.orderAmount = orderAmount;
                            topupRecord.payMode = paymentMode;
                            topupRecord.topupDate = topupDate;
                            topupRecord.topupAmount = topupAmount;
                            topupRecord.topupBy = topupBy;
                            // The WTN key is stored as the wallet name.
                            topupRecord.walletName = wtn;
                            topupRecord.status = status;
                            topupRecord.remarks = remarks;
                            topupRecord.payer = payer;
                            records.add(topupRecord);
                        }
                        // The check covers the whole accumulated list, not just this response. If
                        // items already held two records and the reply adds none, the adapter is
                        // still rebuilt over those two.
                        if (!records.isEmpty()) {
                            topupReceiveActivity.showMessage("", false);
                            // A new adapter over the same list is created on every non-empty
                            // result, and the RecyclerView gets a fresh linear layout manager each
                            // time.
                            topupReceiveActivity.adapter = new ReportAdapter(topupReceiveActivity, records, 5);
                            RecyclerView recyclerView = topupReceiveActivity.getBinding().rvReport;
                            recyclerView.setHasFixedSize(false);
                            recyclerView.setLayoutManager(new LinearLayoutManager(topupReceiveActivity));
                            ReportAdapter reportAdapter = topupReceiveActivity.adapter;
                            if (reportAdapter == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("trnRepAdapter");
                                throw null;
                            }
                            recyclerView.setAdapter(reportAdapter);
                        } else {
                            topupReceiveActivity.showMessage("No Response Found!!", true);
                        }
                    } else {
                        // On a non-success code, STMSG is read as text and shown as an error
                        // message.
                        String statusMessage = mrResp.getString("STMSG");
                        Intrinsics.checkNotNullExpressionValue(statusMessage, "getString(...)");
                        topupReceiveActivity.showMessage(statusMessage, true);
                    }
                }
                break;
            default:
                // Kind 2, and any other kind besides 0 and 1, expects the filter map and reloads
                // the list with it.
                HashMap filterData = (HashMap) obj;
                int i3 = TopupReceiveActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(filterData, "it");
                this.activity.loadReceiveList(filterData);
                break;
        }
        // Every branch that completes without throwing returns Unit.
        return Unit.INSTANCE;
        } catch (org.json.JSONException e) {
            // The reply getters above throw when MRRESP, STCODE or STMSG is missing.
            throw new IllegalStateException(e);
        }
    }
}
