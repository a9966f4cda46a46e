/*
 * Handles the top-up request list screen: mode 0 receives the ApiResponse for the activity's
 * current request, and any other mode receives a tapped TopupItem. For a list request, mode 0
 * turns each STMSG entry into a TopupItem, appends it to the activity's requestList and binds the
 * list to the RecyclerView through an adapter whose item callback is a new handler in mode 1;
 * other request kinds only show the server message. Mode 1 opens a dialog whose reject and approve
 * buttons lead to TopupDecisionHandler and whose cancel button closes it.
 */
package app.callbacks;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.s0_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MultiViewAdapter2;
import androidx.lifecycle.i0;
import app.clicks.ActionClickListener;
import app.core.types.ActionKind;
import app.dialogs.AlertHelper;
import app.models.ApiResponse;
import app.models.TopupItem;
import app.tasks.JsonUtils;
import app.transport.ProgressDialogHelper;
import androidx.viewbinding.ViewBindings;
import app.widgets.AppDialog;

import com.norvoria.R;
import com.norvoria.activity.TopReqListActivity;
import com.norvoria.customViews.SmartInputField;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import org.json.JSONArray;
import org.json.JSONObject;

public final class TopReqListHandler implements Function1 {
    /**
     * 0 handles the API response; every other value opens the approval dialog for a TopupItem.
     */
    public final int mode;
    public final TopReqListActivity activity;

    public TopReqListHandler(TopReqListActivity topReqListActivity, int i) {
        this.mode = i;
        this.activity = topReqListActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            Unit unit = Unit.INSTANCE;
            TopReqListActivity topReqListActivity = this.activity;
            switch (this.mode) {
                case 0:
                    ApiResponse apiResponse = (ApiResponse) obj;
                    int i = TopReqListActivity.INITIAL_VALUE;
                    // Same dialog rule as HomeActionHandler: success shows the progress dialog,
                    // and failure closes it when it is showing.
                    if (apiResponse.success) {
                        ProgressDialogHelper.show(topReqListActivity);
                    } else {
                        Dialog dialog = ProgressDialogHelper.dialog;
                        if (dialog != null && dialog.isShowing()) {
                            Dialog dialog2 = ProgressDialogHelper.dialog;
                            Intrinsics.checkNotNull(dialog2);
                            dialog2.dismiss();
                        }
                    }
                    // A non-null errorMessage is logged and shown as an error message, and parsing
                    // still continues when a body is present.
                    String str = apiResponse.errorMessage;
                    if (str != null) {
                        Log.e("TAG", "Error: ".concat(str));
                        topReqListActivity.showMessage(str, true);
                    }
                    JSONObject jSONObject = apiResponse.response;
                    if (jSONObject != null) {
                        JSONObject jSONObject2 = jSONObject.getJSONObject("MRRESP");
                        if (jSONObject2.getString("STCODE").equals("0")) {
                            // requestType says which call this response answers; it must be set
                            // before the response arrives.
                            ActionKind actionKind = topReqListActivity.requestType;
                            ArrayList arrayList = topReqListActivity.requestList;
                            // An unset requestType raises an uninitialized-property error named
                            // "apiCallType"; the throw null after it is never reached.
                            if (actionKind == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("apiCallType");
                                throw null;
                            }
                            // The ordinal is looked up in TopReqListTypeMap; a value of 1 marks a
                            // list response, and any other value takes the default branch.
                            switch (TopReqListTypeMap.$SwitchMap$app$core$types$ActionKind[actionKind.ordinal()]) {
                                case 1:
                                    // New items are appended to the activity's requestList;
                                    // nothing in this branch clears it beforehand.
                                    JSONArray array = JsonUtils.getArray(jSONObject2, "STMSG", "get(...)");
                                    int length = array.length();
                                    for (int i2 = 0; i2 < length; i2++) {
                                        JSONObject jSONObject3 = array.getJSONObject(i2);
                                        String optString2 = jSONObject3.optString("FIRMNAME");
                                        // Keys are read in the order FIRMNAME, ORDERID, ORDERAMT,
                                        // MEMBERCODE, TOPUPAMT, BANKNAME, PAYMENTMODE, DISCPER,
                                        // DISCRS, ORDERDATE, WT, WTN, and the TopupItem
                                        // constructor call passes them in that order with two
                                        // empty strings before WT; moving one argument shifts
                                        // every later field.
                                        String resolve = JsonUtils.resolve(optString2, "optString(...)", jSONObject3, "ORDERID", "optString(...)");
                                        String optString3 = jSONObject3.optString("ORDERAMT");
                                        String resolve2 = JsonUtils.resolve(optString3, "optString(...)", jSONObject3, "MEMBERCODE", "optString(...)");
                                        String optString4 = jSONObject3.optString("TOPUPAMT");
                                        String resolve3 = JsonUtils.resolve(optString4, "optString(...)", jSONObject3, "BANKNAME", "optString(...)");
                                        String optString5 = jSONObject3.optString("PAYMENTMODE");
                                        String resolve4 = JsonUtils.resolve(optString5, "optString(...)", jSONObject3, "DISCPER", "optString(...)");
                                        String optString6 = jSONObject3.optString("DISCRS");
                                        String resolve5 = JsonUtils.resolve(optString6, "optString(...)", jSONObject3, "ORDERDATE", "optString(...)");
                                        String optString7 = jSONObject3.optString("WT");
                                        arrayList.add(new TopupItem(optString2, resolve, optString3, resolve2, optString4, resolve3, optString5, resolve4, optString6, resolve5, "", "", optString7, JsonUtils.resolve(optString7, "optString(...)", jSONObject3, "WTN", "optString(...)")));
                                    }
                                    // An empty list after parsing, including one left empty by an
                                    // empty STMSG, shows a "Data Not Found" message instead of the
                                    // list.
                                    if (arrayList.isEmpty()) {
                                        topReqListActivity.showMessage("Success Response!!\nData Not Found", true);
                                    } else {
                                        topReqListActivity.showMessage("", false);
                                        // The adapter's item callback is this class in mode 1, so
                                        // tapping a row opens the approval dialog for that
                                        // TopupItem.
                                        MultiViewAdapter2 multiViewAdapter2 = new MultiViewAdapter2(topReqListActivity, arrayList, new TopReqListHandler(topReqListActivity, 1));
                                        RecyclerView recyclerView = topReqListActivity.getBinding().recyclerView;
                                        // setHasFixedSize(false) lets item changes resize the
                                        // RecyclerView; a fresh LinearLayoutManager and adapter
                                        // replace any set before.
                                        recyclerView.setHasFixedSize(false);
                                        recyclerView.setLayoutManager(new LinearLayoutManager(topReqListActivity));
                                        recyclerView.setAdapter(multiViewAdapter2);
                                    }
                                    break;
                                default:
                                    // Non-list responses show STMSG, or "App: Empty Message" when
                                    // that key is absent, in a success alert.
                                    String optString = jSONObject2.optString("STMSG", "App: Empty Message");
                                    Intrinsics.checkNotNullExpressionValue(optString, "optString(...)");
                                    AlertHelper.showAlert(topReqListActivity, 1, "Success!", optString, false, new s0_2(6, topReqListActivity));
                                    break;
                            }
                        } else {
                            // Any status but "0" shows STMSG as an error; getString throws if
                            // STMSG is missing.
                            String string = jSONObject2.getString("STMSG");
                            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                            topReqListActivity.showMessage(string, true);
                        }
                    }
                    return unit;
                default:
                    TopupItem topupItem = (TopupItem) obj;
                    int i3 = TopReqListActivity.INITIAL_VALUE;
                    Intrinsics.checkNotNullParameter(topupItem, "topupModel");
                    View inflate = topReqListActivity.getLayoutInflater().inflate(R.layout.dialog_topup, null, false);
                    // i4 always holds the ID currently being looked up, so a missing view is named
                    // in the exception thrown at the end.
                    int i4 = R.id.btnApprove;
                    Button button = (Button) ViewBindings.findChildViewById(inflate, R.id.btnApprove);
                    if (button != null) {
                        i4 = R.id.btnCancel;
                        Button button2 = (Button) ViewBindings.findChildViewById(inflate, R.id.btnCancel);
                        if (button2 != null) {
                            i4 = R.id.btnReject;
                            Button button3 = (Button) ViewBindings.findChildViewById(inflate, R.id.btnReject);
                            if (button3 != null) {
                                i4 = R.id.etRemarks;
                                SmartInputField smartInputField = (SmartInputField) ViewBindings.findChildViewById(inflate, R.id.etRemarks);
                                if (smartInputField != null) {
                                    i4 = R.id.llEdit;
                                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.llEdit);
                                    if (linearLayout != null) {
                                        i4 = R.id.tvTopupAmount;
                                        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvTopupAmount);
                                        if (textView != null) {
                                            // The inflated root is the dialog's LinearLayout; it
                                            // and the looked-up views are bundled into an i0 that
                                            // the decision handlers share.
                                            LinearLayout rootLayout = (LinearLayout) inflate;
                                            i0 responseCallback = new i0(rootLayout, button, button2, button3, smartInputField, textView);
                                            AppDialog appDialog = new AppDialog(topReqListActivity);
                                            // Feature 1 is Window.FEATURE_NO_TITLE; it must be
                                            // requested before setContentView, or the framework
                                            // throws.
                                            appDialog.requestWindowFeature(1);
                                            Window window = appDialog.getWindow();
                                            if (window != null) {
                                                // A transparent window background leaves only the
                                                // layout's own background visible.
                                                window.setBackgroundDrawable(new ColorDrawable(0));
                                            }
                                            appDialog.setContentView(rootLayout);
                                            // Shows the app_rupees string followed by the raw
                                            // topupAmount text.
                                            textView.setText(topReqListActivity.getString(R.string.app_rupees) + topupItem.topupAmount);
                                            // Cancel only closes the dialog; reject uses decision
                                            // mode 0 and approve mode 1, and both ask for
                                            // confirmation before anything is submitted.
                                            button2.setOnClickListener(new ActionClickListener(1, new DialogDismissHandler(appDialog, 4)));
                                            button3.setOnClickListener(new ActionClickListener(1, new TopupDecisionHandler(0, topReqListActivity, responseCallback, topupItem, appDialog)));
                                            button.setOnClickListener(new ActionClickListener(1, new TopupDecisionHandler(1, topReqListActivity, responseCallback, topupItem, appDialog)));
                                            appDialog.show();
                                            return unit;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Reached only when a lookup returned null; for example, a layout without
                    // btnReject gives "Missing required view with ID: " followed by the resource
                    // name of btnReject.
                    throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i4)));
            }
        } catch (Throwable thrown) {
            // Checked JSON exceptions from mode 0 leave invoke unchanged through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (e.g. from JSON parsing) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
