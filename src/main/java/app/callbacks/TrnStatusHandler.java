/*
 * Handles the callbacks of the transaction status screen, chosen by caseIndex. A click opens the
 * filter dialog, the filter map the dialog produces starts a status request, and an ApiResponse
 * drives the progress dialog, error messages and the result list. The click case gives the dialog
 * a new handler of case 2, so the filter result comes back into this class and is passed on to
 * requestStatus. Successful responses are parsed from MRRESP into StatementRow items, added to the
 * activity's items list and shown through a ReportAdapter. Any exception, checked JSON errors
 * included, is rethrown unchanged.
 */
package app.callbacks;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ReportAdapter;
import com.norvoria.activity.TrnStatusActivity;
import kotlin.jvm.functions.Function1;
import app.models.ApiResponse;
import app.models.StatementRow;
import app.tasks.JsonUtils;
import app.transport.ProgressDialogHelper;
import app.core.types.ServiceType;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TrnStatusHandler implements Function1 {
    /**
     * 0 handles a clicked View, 1 an ApiResponse, and any other value a HashMap of filters. The
     * input is cast to match, so a wrong pairing fails with ClassCastException.
     */
    public final int caseIndex;
    public final TrnStatusActivity target;

    public TrnStatusHandler(TrnStatusActivity activity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = activity;
    }

    @Override
    public final Object invoke(Object input) {
        try {
            int index = this.caseIndex;
            Unit unit = Unit.INSTANCE;
            TrnStatusActivity activity = this.target;

            switch (index) {
                case 0:
                    View view = (View) input;
                    int i = TrnStatusActivity.defaultFilter;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "it");
                    // This case-2 handler on the same activity receives the HashMap that the
                    // filter dialog produces.
                    TrnStatusHandler errorHandlerCallback = new TrnStatusHandler(activity, 2);

                    ServiceType statusType = ServiceType.TRN_STATUS;
                    String initialQuery = "";
                    // The dialog opens for TRN_STATUS with an empty starting query.
                    activity.showFilterDialog(statusType, initialQuery, errorHandlerCallback);
                    return unit;

                case 1:
                    ApiResponse apiResponse = (ApiResponse) input;
                    int i2 = TrnStatusActivity.defaultFilter;
                    // The progress dialog follows the loading flag. It is shown while loading;
                    // otherwise it is dismissed only if it exists and is still showing.
                    if (apiResponse.loading) {
                        ProgressDialogHelper.show(activity);
                    } else {
                        Dialog dialog = ProgressDialogHelper.dialog;
                        if (dialog != null && dialog.isShowing()) {
                            Dialog closingDialog = ProgressDialogHelper.dialog;
                            kotlin.jvm.internal.Intrinsics.checkNotNull(closingDialog);
                            closingDialog.dismiss();
                        }
                    }
                    String errorMessage = apiResponse.errorMessage;
                    // An error is logged and shown, but the data is still checked afterwards, so
                    // one response can produce both an error message and rows.
                    if (errorMessage != null) {
                        Log.e("TAG", "Error: ".concat(errorMessage));
                        activity.showMessage(errorMessage, true);
                    }
                    JSONObject successData = apiResponse.data;
                    if (successData != null) {
                        // getJSONObject and getString throw JSONException when MRRESP or STCODE is
                        // missing. The catch below passes that exception on unchanged.
                        JSONObject dataObj = successData.getJSONObject("MRRESP");
                        // When STCODE is 0, STMSG is read as an array of rows. Any other code
                        // reads STMSG as a string and shows it as an error.
                        if (dataObj.getString("STCODE").equals("0")) {
                            activity.showMessage("", false);
                            // Rows are added to the list the activity already holds.
                            ArrayList list = activity.items;
                            JSONArray jsonArray = JsonUtils.getArray(dataObj, "STMSG", "get(...)");
                            int arrayLength = jsonArray.length();
                            for (int i6 = 0; i6 < arrayLength; i6++) {
                                JSONObject obj = jsonArray.getJSONObject(i6);
                                // An empty object in the array adds no row and shows No Response
                                // Found!!, but later entries are still processed.
                                if (obj.length() > 0) {
                                    String serviceId = obj.optString("SERVICEID");
                                    String serviceName = JsonUtils.optStringOrFrom(serviceId, "optString(...)", obj, "SERVICENAME", "optString(...)");
                                    String serviceType = obj.optString("SERVICETYPE");
                                    String trnNo = JsonUtils.optStringOrFrom(serviceType, "optString(...)", obj, "TRNNO", "optString(...)");
                                    String trnDate = obj.optString("TRNDATE");
                                    String customerMobile = JsonUtils.optStringOrFrom(trnDate, "optString(...)", obj, "CUSTOMERMOBILE", "optString(...)");
                                    String amount = obj.optString("AMOUNT");
                                    String statusText = JsonUtils.optStringOrFrom(amount, "optString(...)", obj, "STATUSTEXT", "optString(...)");
                                    String status = obj.optString("STATUS");
                                    String operatorId = JsonUtils.optStringOrFrom(status, "optString(...)", obj, "OPRID", "optString(...)");
                                    String operatorInfo = obj.optString("OPRI");
                                    String rtdp = JsonUtils.optStringOrFrom(operatorInfo, "optString(...)", obj, "RTDP", "optString(...)");
                                    String rtdr = obj.optString("RTDR");
                                    String customerName = JsonUtils.optStringOrFrom(rtdr, "optString(...)", obj, "CNAME", "optString(...)");
                                    String receiptUrl = obj.optString("PID");
                                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(receiptUrl, "optString(...)");

                                    // Each row keeps fifteen string fields in the order they were
                                    // read, ending with the PID value.
                                    list.add(new StatementRow(serviceId, serviceName, serviceType, trnNo, trnDate, customerMobile, amount, statusText, status, operatorId, operatorInfo, rtdp, rtdr, customerName, receiptUrl, 229376));
                                    if (!list.isEmpty()) {
                                        activity.showMessage("", false);
                                        // After each added row, a new ReportAdapter over the whole
                                        // list replaces the previous one on the RecyclerView.
                                        activity.adapter = new ReportAdapter(activity, list, 0);
                                        RecyclerView recyclerView = activity.getBinding().recyclerView;
                                        recyclerView.setHasFixedSize(false);
                                        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                                        ReportAdapter reportAdapter = activity.adapter;
                                        if (reportAdapter != null) {
                                            recyclerView.setAdapter(reportAdapter);
                                        } else {
                                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("trnStsAdapter");
                                            throw null;
                                        }
                                    } else {
                                        activity.showMessage("No Response Found!!", true);
                                    }
                                } else {
                                    activity.showMessage("No Response Found!!", true);
                                }
                            }
                        } else {
                            // On a non-zero code, getString throws JSONException if STMSG is
                            // missing; otherwise its text is shown as an error.
                            String errMsg = dataObj.getString("STMSG");
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(errMsg, "getString(...)");
                            activity.showMessage(errMsg, true);
                        }
                    }
                    return unit;

                default:
                    HashMap<String, String> queryMap = (HashMap) input;
                    int i8 = TrnStatusActivity.defaultFilter;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(queryMap, "it");
                    // Case 2 passes the filter values from the dialog straight to requestStatus.
                    activity.requestStatus(queryMap);
                    return unit;
            }
        } catch (Throwable throwable1) {
            throw rethrow(throwable1);
        }
    }

    // Rethrows checked exceptions such as JSONException without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
