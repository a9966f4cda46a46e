/*
 * Callbacks for the transaction report screen, forming one chain. Variant 1 handles the filter
 * button click and opens the filter dialog with a variant 2 callback. That callback passes the
 * chosen filter map to requestReport. Variant 0 consumes ApiResponse objects: it toggles the
 * progress dialog, shows errors, and turns the MRRESP payload into StatementRow items in a
 * RecyclerView. Checked JSON exceptions escape invoke through sneakyThrow without wrapping.
 */
package app.callbacks;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ReportAdapter;
import app.core.types.ServiceType;
import app.models.ApiResponse;
import app.models.StatementRow;
import app.tasks.JsonUtils;
import app.transport.ProgressDialogHelper;

import com.norvoria.activity.TrnReportActivity;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TrnReportCallback implements Function1 {
    /**
     * 0 expects an ApiResponse, 1 a View and any other value a HashMap; a mismatched argument
     * fails with ClassCastException.
     */
    public final int variant;
    public final TrnReportActivity activity;


    public TrnReportCallback(TrnReportActivity trnReportActivity, int i) {
        this.variant = i;
        this.activity = trnReportActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        try {
            JSONArray jsonArray;
            int i = this.variant;
            Unit unit = Unit.INSTANCE;
            TrnReportActivity trnReportActivity = this.activity;
            switch (i) {
                case 0:
                    ApiResponse apiResponse = (ApiResponse) obj;
                    int i2 = TrnReportActivity.DEFAULT_MODE;
                    // The progress dialog follows the loading flag on every response, and any
                    // error or data on the same response is still handled afterwards.
                    if (apiResponse.loading) {
                        ProgressDialogHelper.show(trnReportActivity);
                    } else {
                        Dialog dialog = ProgressDialogHelper.dialog;
                        if (dialog != null && dialog.isShowing()) {
                            Dialog dialog2 = ProgressDialogHelper.dialog;
                            Intrinsics.checkNotNull(dialog2);
                            dialog2.dismiss();
                        }
                    }
                    String str = apiResponse.error;
                    // An error is shown but does not stop processing, so a response carrying both
                    // an error and data shows the error and then parses the data.
                    if (str != null) {
                        Log.e("TAG", "Error: ".concat(str));
                        trnReportActivity.showMessage(str, true);
                    }
                    JSONObject jSONObject = apiResponse.data;
                    if (jSONObject != null) {
                        // getJSONObject and getString throw JSONException if MRRESP or STCODE is
                        // missing, and the catch below rethrows it unchanged.
                        JSONObject jSONObject2 = jSONObject.getJSONObject("MRRESP");
                        // Only an STCODE of exactly "0" counts as success. STMSG is read as an
                        // array on success and as a string otherwise.
                        if (jSONObject2.getString("STCODE").equals("0")) {
                            trnReportActivity.showMessage("", false);
                            // Rows are appended to the activity's items list, which this method
                            // does not clear first, and that same list is given to the adapter.
                            ArrayList arrayList = trnReportActivity.items;
                            jsonArray = JsonUtils.getJsonArray(jSONObject2, "STMSG", "get(...)");
                            int length = jsonArray.length();
                            for (int i3 = 0; i3 < length; i3++) {
                                JSONObject jSONObject3 = jsonArray.getJSONObject(i3);
                                String serviceId;
                                String serviceType;
                                String trnDate;
                                String amount;
                                String statusMsg;
                                String opri;
                                String rtdr;
                                String pid;
                                String firmName;
                                // StatementRow receives 18 values in key order SERVICEID,
                                // SERVICENAME, SERVICETYPE, TRNNO, TRNDATE, CUSTOMERMOBILE,
                                // AMOUNT, STATUSTEXT, STATUSMSG, OPRID, OPRI, RTDP, RTDR, CNAME,
                                // PID, MEMBERCODE, FIRMNAME, TRNID. The odd positions come from
                                // optString, which yields an empty string for a missing key. Each
                                // even position comes from JsonUtils.optStringField, which
                                // receives the value just read together with the next key.
                                arrayList.add(new StatementRow(serviceId = jSONObject3.optString("SERVICEID"), JsonUtils.optStringField(serviceId, "optString(...)", jSONObject3, "SERVICENAME", "optString(...)"), serviceType = jSONObject3.optString("SERVICETYPE"), JsonUtils.optStringField(serviceType, "optString(...)", jSONObject3, "TRNNO", "optString(...)"), trnDate = jSONObject3.optString("TRNDATE"), JsonUtils.optStringField(trnDate, "optString(...)", jSONObject3, "CUSTOMERMOBILE", "optString(...)"), amount = jSONObject3.optString("AMOUNT"), JsonUtils.optStringField(amount, "optString(...)", jSONObject3, "STATUSTEXT", "optString(...)"), statusMsg = jSONObject3.optString("STATUSMSG"), JsonUtils.optStringField(statusMsg, "optString(...)", jSONObject3, "OPRID", "optString(...)"), opri = jSONObject3.optString("OPRI"), JsonUtils.optStringField(opri, "optString(...)", jSONObject3, "RTDP", "optString(...)"), rtdr = jSONObject3.optString("RTDR"), JsonUtils.optStringField(rtdr, "optString(...)", jSONObject3, "CNAME", "optString(...)"), pid = jSONObject3.optString("PID"), JsonUtils.optStringField(pid, "optString(...)", jSONObject3, "MEMBERCODE", "optString(...)"), firmName = jSONObject3.optString("FIRMNAME"), JsonUtils.optStringField(firmName, "optString(...)", jSONObject3, "TRNID", "optString(...)")));
                            }
                            // Emptiness is checked on the whole items list, so rows already in it
                            // count even when this response's STMSG array was empty.
                            if (!arrayList.isEmpty()) {
                                trnReportActivity.showMessage("", false);
                                // A new ReportAdapter is built on every successful response and
                                // installed with a vertical LinearLayoutManager (orientation 1),
                                // replacing the previous adapter.
                                trnReportActivity.adapter = new ReportAdapter(trnReportActivity, arrayList, 0);
                                RecyclerView recyclerView = trnReportActivity.getBinding().recyclerView;
                                recyclerView.setHasFixedSize(false);
                                recyclerView.setLayoutManager(new LinearLayoutManager(trnReportActivity, 1, false));
                                ReportAdapter reportAdapter = trnReportActivity.adapter;
                                if (reportAdapter != null) {
                                    recyclerView.setAdapter(reportAdapter);
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("trnRepAdapter");
                                    throw null;
                                }
                            } else {
                                trnReportActivity.showMessage("No Response Found!!", true);
                            }
                        } else {
                            String string = jSONObject2.getString("STMSG");
                            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                            trnReportActivity.showMessage(string, true);
                        }
                    }
                    return unit;
                case 1:
                    View view = (View) obj;
                    int i4 = TrnReportActivity.DEFAULT_MODE;
                    Intrinsics.checkNotNullParameter(view, "it");
                    // The dialog's result callback is a fresh variant 2 instance, which is how the
                    // chosen filter map reaches requestReport.
                    trnReportActivity.showFilterDialog(ServiceType.TRN_REPORT, "", new TrnReportCallback(trnReportActivity, 2));
                    return unit;
                default:
                    HashMap hashMap = (HashMap) obj;
                    int i5 = TrnReportActivity.DEFAULT_MODE;
                    Intrinsics.checkNotNullParameter(hashMap, "it");
                    trnReportActivity.requestReport(hashMap);
                    return unit;
            }
        } catch (Throwable th) {
            // sneakyThrow never returns; this throw only lets invoke compile, and the original
            // Throwable, checked or not, propagates unwrapped.
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked JSON exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        // The cast to T is erased at runtime, so no ClassCastException occurs and th is thrown as
        // is.
        throw (T) th;
    }
}
