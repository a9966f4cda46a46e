/*
 * Dispatches ledger-screen callbacks, choosing the branch by an action code fixed at construction.
 * Action 0 takes an ApiResponse. It toggles the shared progress dialog, reports any error, and
 * turns an MRRESP payload whose STCODE is "0" into LedgerEntry rows shown in the activity's
 * ledgerList. Action 1 is a click handler that opens the filter and gives it a new handler with
 * action 2. Any other action takes the filter's HashMap and passes it to loadLedger. Every branch
 * acts on the one MyLedgerActivity held here and returns Unit.
 */
package app.callbacks;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ReportAdapter;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import com.norvoria.activity.MyLedgerActivity;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.HashMap;

import app.tasks.JsonUtils;

import app.models.ApiResponse;
import app.models.LedgerEntry;

import org.json.JSONArray;
import org.json.JSONObject;

import app.transport.ProgressDialogHelper;

public final class MyLedgerHandler implements Function1 {
    /**
     * Selects the branch in invoke and is fixed for the handler's life, so each instance serves a
     * single role.
     */
    public final int action;
    public final MyLedgerActivity activity;

    public MyLedgerHandler(MyLedgerActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        // A missing MRRESP, STCODE or STMSG key makes getJSONObject or getString throw. That
        // exception ends the callback instead of producing a message to the user.
        try {
            MyLedgerActivity myLedgerActivity = this.activity;
            switch (this.action) {
                case 0: {
                    ApiResponse response = (ApiResponse) obj;
                    int i = MyLedgerActivity.DEFAULT_CODE;
                    // The dialog follows the loading flag. It is shown while loading; otherwise it
                    // is dismissed only if it exists and is showing, so a repeated non-loading
                    // response does nothing.
                    if (response.loading) {
                        ProgressDialogHelper.show(myLedgerActivity);
                    } else {
                        Dialog dialog = ProgressDialogHelper.dialog;
                        if (dialog != null && dialog.isShowing()) {
                            Dialog dialog2 = ProgressDialogHelper.dialog;
                            Intrinsics.checkNotNull(dialog2);
                            dialog2.dismiss();
                        }
                    }
                    String error = response.error;
                    // Error and data are checked separately, so a response carrying both shows the
                    // error and still processes the data.
                    if (error != null) {
                        Log.e("TAG", "Error: ".concat(error));
                        myLedgerActivity.showMessage(error, true);
                    }
                    JSONObject data = response.data;
                    if (data != null) {
                        JSONObject jSONObject = data.getJSONObject("MRRESP");
                        // STCODE "0" is the success path. Any other code shows STMSG as an error
                        // message instead.
                        if (jSONObject.getString("STCODE").equals("0")) {
                            JSONArray array = JsonUtils.getArray(jSONObject, "STMSG", "get(...)");
                            // Rows are appended to the activity's own items list, which this
                            // method does not clear first. That same list is what the adapter
                            // receives below.
                            ArrayList arrayList = myLedgerActivity.items;
                            int length = array.length();
                            for (int index = 0; index < length; index++) {
                                JSONObject jSONObject2 = array.getJSONObject(index);
                                // Every field is read with optString, so an absent key yields an
                                // empty string rather than an exception. The values returned by
                                // the JsonUtils helper become particulars and debit.
                                String string = jSONObject2.optString("TRNDATE");
                                String optString = JsonUtils.optStringAfterCheck(string, "optString(...)", jSONObject2, "PARTICULARS", "optString(...)");
                                String optString2 = jSONObject2.optString("CRAMT");
                                String optString3 = JsonUtils.optStringAfterCheck(optString2, "optString(...)", jSONObject2, "DRAMT", "optString(...)");
                                String optString4 = jSONObject2.optString("BALANCE");
                                Intrinsics.checkNotNullExpressionValue(optString4, "optString(...)");
                                LedgerEntry ledgerEntry = new LedgerEntry();
                                ledgerEntry.date = string;
                                ledgerEntry.particulars = optString;
                                ledgerEntry.credit = optString2;
                                ledgerEntry.debit = optString3;
                                ledgerEntry.balance = optString4;
                                arrayList.add(ledgerEntry);
                            }
                            // Emptiness is tested on the whole list after the loop. An empty STMSG
                            // array shows "Data Not Found" only if items held nothing before.
                            if (arrayList.isEmpty()) {
                                myLedgerActivity.showMessage("Success Response!!\nData Not Found", true);
                            } else {
                                // An empty, non-error message clears any earlier notice before the
                                // list is shown.
                                myLedgerActivity.showMessage("", false);
                                // A new adapter and layout manager are built on each successful
                                // response, rather than updating the existing ones.
                                myLedgerActivity.ledgerAdapter = new ReportAdapter(myLedgerActivity, arrayList, 2);
                                RecyclerView recyclerView = myLedgerActivity.getBinding().ledgerList;
                                recyclerView.setHasFixedSize(false);
                                recyclerView.setLayoutManager(new LinearLayoutManager(myLedgerActivity));
                                ReportAdapter reportAdapter = myLedgerActivity.ledgerAdapter;
                                if (reportAdapter == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("ledgerAdapter");
                                    throw null;
                                }
                                recyclerView.setAdapter(reportAdapter);
                            }
                        } else {
                            String string2 = jSONObject.getString("STMSG");
                            Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                            myLedgerActivity.showMessage(string2, true);
                        }
                    }
                    return Unit.INSTANCE;
                }
                case 1: {
                    View view = (View) obj;
                    int i2 = MyLedgerActivity.DEFAULT_CODE;
                    Intrinsics.checkNotNullParameter(view, "it");
                    // The filter gets a new handler with action 2, so the chosen filter map comes
                    // back through the default branch into loadLedger.
                    myLedgerActivity.showFilter(myLedgerActivity.reportType, "", new MyLedgerHandler(myLedgerActivity, 2));
                    return Unit.INSTANCE;
                }
                default: {
                    // Reached for action 2 and for any other value that is not 0 or 1.
                    HashMap map = (HashMap) obj;
                    int i3 = MyLedgerActivity.DEFAULT_CODE;
                    Intrinsics.checkNotNullParameter(map, "it");
                    myLedgerActivity.loadLedger(map);
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (e.g. from org.json) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
