/*
 * Handles the report screen's callbacks with one class, and the type fixed at construction picks
 * the job. Type 0 takes an ApiResponse: it toggles the shared progress dialog, reports any error,
 * then reads the MRRESP object and acts on the activity's fetchMode, either by alerting or by
 * filling the report list. Type 1 is a view callback that opens the filter dialog and hands it a
 * new type 2 handler. Type 2, and any other type, stores the chosen filter map in the activity's
 * navData extras and requests the report with it.
 */
package app.beneficiary;

import app.adapter.ReportAdapter2;

import app.dialogs.AlertHelper;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.s0_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvoria.nppDMR.activities.NPPReportActivity;

import app.core.types.ActionKind;
import app.core.types.ServiceType;

import app.models.ApiResponse;
import models.NavData;

import app.transport.ProgressDialogHelper;

import java.util.ArrayList;
import java.util.HashMap;

import app.tasks.JsonUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.nppmodel.NppReportItem;

import org.json.JSONArray;
import org.json.JSONObject;

import app.listeners.ReportCallback;

public final class ReportResponseHandler implements Function1 {
    public final int type;
    public final NPPReportActivity activity;

    public ReportResponseHandler(NPPReportActivity reportActivity, int type) {
        this.type = type;
        this.activity = reportActivity;
    }

    @Override
    public final Object invoke(Object value) {
        // The try covers all three types, so any Throwable, checked or not, leaves invoke as it is
        // through sneakyThrow.
        try {
            int type = this.type;
            NPPReportActivity reportActivity = this.activity;
            Unit unit = Unit.INSTANCE;
            switch (type) {
                case 0:
                    {
                        // The argument must be an ApiResponse for type 0; any other object fails
                        // the cast and the ClassCastException passes through the catch unchanged.
                        ApiResponse apiResponse = (ApiResponse) value;
                        int flag = NPPReportActivity.DEFAULT_FLAG;
                        // A true success flag shows the progress dialog. A false one dismisses the
                        // shared ProgressDialogHelper.dialog only when it exists and is showing,
                        // so a missing or hidden dialog is left alone.
                        boolean showProgress = apiResponse.success;
                        if (showProgress) {
                            ProgressDialogHelper.show(reportActivity);
                        } else {
                            Dialog dialog = ProgressDialogHelper.dialog;
                            if (dialog != null && dialog.isShowing()) {
                                Dialog shownDialog = ProgressDialogHelper.dialog;
                                Intrinsics.checkNotNull(shownDialog);
                                shownDialog.dismiss();
                            }
                        }
                        // Error and data are checked independently, so a response carrying both
                        // reports the error and still processes the data below.
                        String error = apiResponse.error;
                        ActionKind fetchType = ActionKind.FETCH;
                        if (error != null) {
                            Log.e("TAG", "Error: ".concat(error));
                            // fetchMode must be set before a response with an error arrives, or
                            // this throws an uninitialized-property exception. For FETCH the error
                            // goes to the inline message, and for any other kind it goes to an
                            // error alert.
                            ActionKind callType = reportActivity.fetchMode;
                            if (callType == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("apiCallType");
                                throw null;
                            }
                            if (callType == fetchType) {
                                reportActivity.showMessage(error, true);
                            } else {
                                AlertHelper.show(2, reportActivity, "Error!", error);
                            }
                        }
                        JSONObject data = apiResponse.data;
                        if (data != null) {
                            // getJSONObject and getString throw JSONException when MRRESP or
                            // STCODE is missing. Only the exact string "0" counts as success, so
                            // "00" or " 0" take the failure branch.
                            JSONObject response = data.getJSONObject("MRRESP");
                            if (response.getString("STCODE").equals("0")) {
                                ActionKind callType = reportActivity.fetchMode;
                                if (callType == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("apiCallType");
                                    throw null;
                                }
                                // Rows are appended to the activity's own reportItems list, so
                                // whatever it already holds stays in front of them.
                                ArrayList list = reportActivity.reportItems;
                                // Dispatch on the ordinal of the pending call type
                                int ordinal = callType.ordinal();
                                // Ordinal 8 shows STMSG in a success alert with a follow-up
                                // callback, 12 shows it in a plain success alert, 31 parses STMSG
                                // as an array of report rows, and any other kind gets the Unknown
                                // Call alert. Reordering the ActionKind constants changes which
                                // branch runs.
                                if (ordinal != 8) {
                                    if (ordinal != 12) {
                                        if (ordinal != 31) {
                                            AlertHelper.show(2, reportActivity, "Unknown Call!", "Unknown API Call");
                                        } else {
                                            reportActivity.showMessage("", false);
                                            JSONArray array = JsonUtils.getArray(response, "STMSG", "get(...)");
                                            int length = array.length();
                                            // Each entry yields 23 strings, read in the exact
                                            // order of the NppReportItem constructor's parameters;
                                            // swapping two reads would put values in the wrong
                                            // fields. Every second value goes through
                                            // JsonUtils.optStringValue, which is handed the value
                                            // just read and the next key.
                                            for (int index = 0; index < length; index++) {
                                                JSONObject item = array.getJSONObject(index);
                                                String tid = item.optString("TID");
                                                String td = JsonUtils.optStringValue(tid, "optString(...)", item, "TD",
                                                        "optString(...)");
                                                String cn = item.optString("CN");
                                                String cm = JsonUtils.optStringValue(cn, "optString(...)", item, "CM",
                                                        "optString(...)");
                                                String rn = item.optString("RN");
                                                String rm = JsonUtils.optStringValue(rn, "optString(...)", item, "RM",
                                                        "optString(...)");
                                                String bn = item.optString("BN");
                                                String ac = JsonUtils.optStringValue(bn, "optString(...)", item, "AC",
                                                        "optString(...)");
                                                String amt = item.optString("AMT");
                                                String utr = JsonUtils.optStringValue(amt, "optString(...)", item, "UTR",
                                                        "optString(...)");
                                                String fee = item.optString("FEE");
                                                String ch = JsonUtils.optStringValue(fee, "optString(...)", item, "CH",
                                                        "optString(...)");
                                                String stc = item.optString("STC");
                                                String st = JsonUtils.optStringValue(stc, "optString(...)", item, "ST",
                                                        "optString(...)");
                                                String rem = item.optString("REM");
                                                String rno = JsonUtils.optStringValue(rem, "optString(...)", item, "RNO",
                                                        "optString(...)");
                                                String rtc = item.optString("RTC");
                                                String rtfn = JsonUtils.optStringValue(rtc, "optString(...)", item, "RTFN",
                                                        "optString(...)");
                                                String btid = item.optString("BTID");
                                                String butr = JsonUtils.optStringValue(btid, "optString(...)", item, "BUTR",
                                                        "optString(...)");
                                                String bamt = item.optString("BAMT");
                                                String sbamt = JsonUtils.optStringValue(bamt, "optString(...)", item, "SBAMT",
                                                        "optString(...)");
                                                String bno = item.optString("BNO");
                                                Intrinsics.checkNotNullExpressionValue(bno, "optString(...)");
                                                list.add(new NppReportItem(tid, td, cn, cm, rn, rm, bn, ac, amt, utr, fee, ch,
                                                        stc, st, rem, rno, rtc, rtfn, btid, butr, bamt, sbamt, bno));
                                            }
                                            // A non-empty list, earlier rows included, gets a
                                            // fresh adapter built with the activity's isRefund
                                            // flag and a type 11 ReportCallback. An empty list
                                            // shows No Response Found!! instead.
                                            if (!list.isEmpty()) {
                                                reportActivity.showMessage("", false);
                                                boolean refund = reportActivity.isRefund;
                                                ReportCallback callback = new ReportCallback(11, reportActivity);
                                                ReportAdapter2 adapter = new ReportAdapter2(reportActivity, list, refund, callback);
                                                RecyclerView recyclerView = reportActivity.getBinding().rvReport;
                                                recyclerView.setHasFixedSize(false);
                                                // The layout manager and adapter are replaced on
                                                // each listing, so a new result starts from a fresh
                                                // vertical, non-reversed layout.
                                                recyclerView.setLayoutManager(new LinearLayoutManager(reportActivity, LinearLayoutManager.VERTICAL, false));
                                                recyclerView.setAdapter(adapter);
                                            } else {
                                                reportActivity.showMessage("No Response Found!!", true);
                                            }
                                        }
                                    } else {
                                        // Here STMSG is read as a plain string; getString throws
                                        // if it is absent, unlike the optString reads in the
                                        // listing branch.
                                        String message = response.getString("STMSG");
                                        Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                                        AlertHelper.show(1, reportActivity, "Success!", message);
                                    }
                                } else {
                                    String message = response.getString("STMSG");
                                    Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                                    AlertHelper.showWithCallback(reportActivity, 1, "Success!", message, false, new s0_2(15, reportActivity));
                                }
                            } else {
                                // Any STCODE other than "0" routes STMSG the same way errors are
                                // routed above: inline for FETCH, an error alert otherwise.
                                // fetchMode must again be non-null.
                                ActionKind callType = reportActivity.fetchMode;
                                if (callType == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("apiCallType");
                                    throw null;
                                }
                                if (callType == fetchType) {
                                    String message = response.getString("STMSG");
                                    Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                                    reportActivity.showMessage(message, true);
                                } else {
                                    String message = response.getString("STMSG");
                                    Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                                    AlertHelper.show(2, reportActivity, "Error!", message);
                                }
                            }
                        }
                        return unit;
                    }
                case 1:
                    {
                        View view = (View) value;
                        int flag = NPPReportActivity.DEFAULT_FLAG;
                        Intrinsics.checkNotNullParameter(view, "it");
                        // Refund mode picks ServiceType.MTRANS_REFUND, and otherwise MTRANS_REP is
                        // used. The new type 2 handler passed along expects a HashMap as its
                        // argument.
                        reportActivity.showFilterDialog(reportActivity.isRefund ? ServiceType.MTRANS_REFUND : ServiceType.MTRANS_REP, "", new ReportResponseHandler(reportActivity, 2));
                        return unit;
                    }
                default:
                    {
                        HashMap map = (HashMap) value;
                        int flag = NPPReportActivity.DEFAULT_FLAG;
                        Intrinsics.checkNotNullParameter(map, "it");
                        // navData must already be non-null, or checkNotNull throws. The map is
                        // stored first and then read back from navData, so the filter stays on
                        // navData after this call and requestReport gets those same extras.
                        NavData navData = reportActivity.navData;
                        Intrinsics.checkNotNull(navData);
                        navData.extras = map;
                        NavData currentNavData = reportActivity.navData;
                        Intrinsics.checkNotNull(currentNavData);
                        reportActivity.requestReport(currentNavData.extras);
                        return unit;
                    }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked JSON exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
