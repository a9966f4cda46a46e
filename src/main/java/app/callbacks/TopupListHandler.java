/*
 * Handles three kinds of events for a TopupListActivity, chosen by variant. A View click opens a
 * filter dialog, an ApiResponse drives the progress dialog and fills the report list, and a
 * HashMap of filter values is stored and triggers loadTopupList. The click branch passes a new
 * variant-2 handler as the dialog's callback, so the chosen filters come back through that
 * handler's default branch. A variant-1 handler can receive ApiResponse values through a
 * DelegatingObserver built with variant 16.
 */
package app.callbacks;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ReportAdapter;
import kotlin.Unit;
import app.core.types.ServiceType;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.models.ApiResponse;
import models.NavData;
import app.models.TopupItem;
import app.tasks.JsonUtils;
import app.transport.ProgressDialogHelper;

import com.norvoria.activity.TopupListActivity;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TopupListHandler implements Function1 {
    /**
     * 0 handles clicks and 1 handles ApiResponse values; any other number, not only 2, takes the
     * HashMap branch.
     */
    public final int variant;
    public final TopupListActivity activity;

    public TopupListHandler(TopupListActivity topupListActivity, int i) {
        this.variant = i;
        this.activity = topupListActivity;
    }

    @Override // app.functions.ActionCallback
    public final Object invoke(Object p0) {
        try {
            switch (this.variant) {
                case 0:
                    View it = (View) p0;
                    int i = TopupListActivity.DEFAULT_VALUE;
                    Intrinsics.checkNotNullParameter(it, "it");
                    TopupListActivity topupListActivity = this.activity;
                    topupListActivity.showFilterDialog(ServiceType.TOPUP_LIST, "", new TopupListHandler(topupListActivity, 2));
                    return Unit.INSTANCE;
                case 1:
                    ApiResponse apiResponse = (ApiResponse) p0;
                    int i2 = TopupListActivity.DEFAULT_VALUE;
                    boolean z = apiResponse.loading;
                    TopupListActivity topupListActivity2 = this.activity;
                    if (z) {
                        ProgressDialogHelper.show(topupListActivity2);
                    } else {
                        // The shared static dialog is dismissed only if it exists and is showing.
                        // Loading, error and data are each checked on every call, so one response
                        // can hide the dialog and also show rows or an error.
                        Dialog dialog = ProgressDialogHelper.dialog;
                        if (dialog != null && dialog.isShowing()) {
                            Dialog dialog2 = ProgressDialogHelper.dialog;
                            Intrinsics.checkNotNull(dialog2);
                            dialog2.dismiss();
                        }
                    }
                    String str = apiResponse.error;
                    if (str != null) {
                        Log.e("TAG", "Error: ".concat(str));
                        topupListActivity2.showMessage(str, true);
                    }
                    JSONObject jSONObject = apiResponse.data;
                    if (jSONObject != null) {
                        // getJSONObject and getString throw JSONException when MRRESP or STCODE is
                        // missing, and the catch below rethrows it from invoke. Only an STCODE of
                        // exactly "0" counts as success; any other value shows STMSG as the
                        // message.
                        JSONObject jSONObject2 = jSONObject.getJSONObject("MRRESP");
                        if (jSONObject2.getString("STCODE").equals("0")) {
                            JSONArray array = JsonUtils.getArray(jSONObject2, "STMSG", "get(...)");
                            ArrayList arrayList = topupListActivity2.items;
                            int length = array.length();
                            // Each STMSG element becomes one TopupItem appended to the activity's
                            // items. optString returns an empty string for an absent key, so a
                            // missing field gives an empty cell rather than an exception.
                            for (int i3 = 0; i3 < length; i3++) {
                                JSONObject jSONObject3 = array.getJSONObject(i3);
                                String optString = jSONObject3.optString("FIRMNAME");
                                String orFallback = JsonUtils.getOrFallback(optString, "optString(...)", jSONObject3, "ORDERAMT", "optString(...)");
                                String optString2 = jSONObject3.optString("MEMBERCODE");
                                String topupAmount = JsonUtils.getOrFallback(optString2, "optString(...)", jSONObject3, "TOPUPAMT", "optString(...)");
                                String optString3 = jSONObject3.optString("PAYMENTMODE");
                                String orderDate = JsonUtils.getOrFallback(optString3, "optString(...)", jSONObject3, "ORDERDATE", "optString(...)");
                                String optString4 = jSONObject3.optString("TOPUPDATE");
                                String refNo = JsonUtils.getOrFallback(optString4, "optString(...)", jSONObject3, "REFNO", "optString(...)");
                                arrayList.add(new TopupItem(optString, "", orFallback, optString2, topupAmount, "", optString3, "", "", orderDate, optString4, refNo, "", ""));
                            }
                            // The check covers the whole items list after appending, so the
                            // not-found message appears only when nothing is in the list at all.
                            if (arrayList.isEmpty()) {
                                topupListActivity2.showMessage("Success Response!!\nData Not Found", true);
                            } else {
                                topupListActivity2.showMessage("", false);
                                ReportAdapter reportAdapter = new ReportAdapter(topupListActivity2, arrayList, 4);
                                RecyclerView recyclerView = topupListActivity2.getBinding().rvReport;
                                recyclerView.setHasFixedSize(false);
                                // 1 is LinearLayoutManager.VERTICAL and false keeps normal order,
                                // giving a top-to-bottom list. A new adapter is attached on every
                                // successful response.
                                recyclerView.setLayoutManager(new LinearLayoutManager(topupListActivity2, 1, false));
                                recyclerView.setAdapter(reportAdapter);
                            }
                        } else {
                            String string = jSONObject2.getString("STMSG");
                            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                            topupListActivity2.showMessage(string, true);
                        }
                    }
                    return Unit.INSTANCE;
                default:
                    HashMap it2 = (HashMap) p0;
                    int i4 = TopupListActivity.DEFAULT_VALUE;
                    // A null map or a null navData both throw NullPointerException, so navData
                    // must be set before any filter arrives. The extras are replaced, not merged.
                    Intrinsics.checkNotNullParameter(it2, "it");
                    TopupListActivity topupListActivity3 = this.activity;
                    NavData navData = topupListActivity3.navData;
                    Intrinsics.checkNotNull(navData);
                    navData.extras = it2;
                    topupListActivity3.loadTopupList();
                    return Unit.INSTANCE;
            }
        } catch (Throwable throwable) {
            // sneakyThrow never returns, so this throw is never reached; it only lets invoke end
            // without a return value.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so this cast checks nothing at run time and the throwable leaves exactly as
        // it was passed in, checked or not.
        throw (T) thrown;
    }
}
