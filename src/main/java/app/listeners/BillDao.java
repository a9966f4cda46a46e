/*
 * Serves as a single callback object for several screens and a member database, with the integer
 * kind and the untyped target deciding which role an instance plays. With kind 15 the target is a
 * data-access object, and the three query methods turn table reads into Room flows. The search
 * callback filters operators from a report database into a recycler list. The OTP callbacks drive
 * an OTP resend and a customer-verify request on a send screen. The JSON callback either forwards
 * to a utility details screen or parses credit card statement rows for a list screen.
 */
package app.listeners;

import android.content.Intent;
import android.database.Cursor;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.ReportRecyclerAdapter;
import app.callbacks.MultiTaskCallback;
import app.data.AppDaoImpl;
import dao.OperatorDao;
import md.AppConfig;
import app.models.StatementItem;
import app.models.TransactionItem;
import service.ServiceType;
import app.queries.FilterQuery;
import b8.DmrRequests;
import app.viewmodel.ServiceRequester;
import app.core.types.ActionKind;

import androidx.room.coroutines.FlowUtil;

import com.norvoria.R;
import com.norvoria.nppDMR.activities.NPPSendActivity;
import com.nornenix.MainActivity;
import com.nornenix.NPCreditReportList;
import com.nornenix.NPUtilityDetails;
import com.nornenix.NPUtilityService;
import com.nornenix.NP_IPCreditcardReport;

import java.nio.ByteBuffer;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONObject;

public final class BillDao implements com.google.firebase.inject.Provider, app.network.JsonResponseCallback,
        SearchQueryListener,
        app.dialogs.OtpListener {
    /**
     * Selects the role: in onResponse, 0 routes to the utility details screen and any other value
     * to the credit card report; 15 is set by the OperatorDao constructor.
     */
    public final int kind;
    /**
     * Each role casts this back to the concrete type it expects, so a kind paired with the wrong
     * target type fails with ClassCastException when that callback runs.
     */
    public final Object target;

    /**
     * Nothing here checks that kind and target match; the caller must pair them.
     */
    public BillDao(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Role 15: target is the operator DAO (AppDaoImpl) that the three query methods below cast and read.
     */
    public BillDao(OperatorDao dbDaoObj) {
        this.kind = 15;
        Intrinsics.checkNotNullParameter(dbDaoObj, "dbDaoObj");
        this.target = dbDaoObj;
    }

    /**
     * Returns a Flow over the MemberModel table, so collectors get a fresh result after each
     * change to that table; the query itself is the MultiTaskCallback passed in.
     */
    public kotlinx.coroutines.flow.Flow queryMembers() {
        AppDaoImpl memberDatabase = (AppDaoImpl) this.target;
        String[] tables = {"MemberModel"};
        MultiTaskCallback multiTaskCallback = new MultiTaskCallback(10);
        kotlinx.coroutines.flow.Flow queryCreateFlow = FlowUtil.createFlow(memberDatabase.database, false, tables, multiTaskCallback);
        return queryCreateFlow;
    }

    public kotlinx.coroutines.flow.Flow queryMemberByCode(String memCode) {
        Intrinsics.checkNotNullParameter(memCode, "memCode");
        AppDaoImpl memberDatabase = (AppDaoImpl) this.target;
        // getClass() acts only as a null check on the cast DAO, throwing NullPointerException
        // before any flow is built.
        memberDatabase.getClass();
        String[] tables = {"MemberModel"};
        // memCode is bound into the FilterQuery callable that the flow runs on each change to
        // MemberModel.
        FilterQuery filterQuery = new FilterQuery(2, memCode);
        kotlinx.coroutines.flow.Flow queryCreateFlow = FlowUtil.createFlow(memberDatabase.database, false, tables, filterQuery);
        return queryCreateFlow;
    }

    public kotlinx.coroutines.flow.Flow queryOperatorsByType(String serType) {
        Intrinsics.checkNotNullParameter(serType, "serType");
        AppDaoImpl memberDatabase = (AppDaoImpl) this.target;
        memberDatabase.getClass();
        String[] tables = {"operators"};
        // Same pattern as queryMemberByCode, but it observes the operators table and binds the
        // service type instead.
        FilterQuery filterQuery = new FilterQuery(1, serType);
        kotlinx.coroutines.flow.Flow queryCreateFlow = FlowUtil.createFlow(memberDatabase.database, false, tables, filterQuery);
        return queryCreateFlow;
    }

    /**
     * Every kind value takes the default branch, so target is a fresh 8-byte ByteBuffer whatever
     * kind is, and get() hands that buffer out.
     */
    public BillDao(int kind) {
        this.kind = kind;
        switch (kind) {
            default:
                this.target = ByteBuffer.allocate(8);
                return;
        }
    }

    @Override
    public void onShowDialog(com.google.android.material.bottomsheet.BottomSheetDialogFragment fragment) {
        // Each call asks the send screen to resend its OTP; the fragment argument is ignored.
        NPPSendActivity nppSendActivity = (NPPSendActivity) this.target;
        nppSendActivity.resendOtp();
    }

    @Override
    public Object get() {
        // Returns target without a cast, whatever role this instance was built for.
        return this.target;
    }

    @Override
    public void k(String s) {
        NPUtilityService npUtilityService = (NPUtilityService) this.target;
        ReportDatabase database = npUtilityService.database;
        Intrinsics.checkNotNullParameter(s, "s");
        // Text shorter than three characters skips the database, and only empty text restores the
        // full service list; for example "ab" leaves the current list as it is, while "" shows
        // serviceList again.
        if (s.length() < 3) {
            if (s.equals("")) {
                npUtilityService.showServices(npUtilityService.serviceList);
            }
            return;
        }
        // Starts as null so that the finally block can tell whether the query returned a cursor.
        Cursor cursor = null;
        try {
            // Single quotes are doubled so the search text stays inside the LIKE literal
            cursor = database.rawQuery("Select * From " + database.tableName + " Where " + database.nameColumn + " like '%" + s.replace("'", "''") + "%'AND " + database.operatorColumn + "=" + npUtilityService.serviceType);
            // Builds one TransactionItem per matching row. The SQL matches the text anywhere in
            // the name and limits rows to the screen's serviceType; for example, s = "air" gives
            // like '%air%'.
            ArrayList arrayList = new ArrayList();
            // A null or empty cursor shows the error dialog instead of clearing the list, so the
            // previous results stay on screen.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    String code = cursor.getString(cursor.getColumnIndex(database.codeColumn));
                    String name = cursor.getString(cursor.getColumnIndex(database.nameColumn));
                    String type = cursor.getString(cursor.getColumnIndex(database.typeColumn));
                    TransactionItem transactionItem = new TransactionItem();
                    transactionItem.code = code;
                    transactionItem.name = name;
                    transactionItem.type = type;
                    transactionItem.extra = cursor.getString(cursor.getColumnIndex(database.extraColumn));
                    transactionItem.level = cursor.getInt(cursor.getColumnIndex(database.levelColumn));
                    arrayList.add(transactionItem);
                } while (cursor.moveToNext());
                // Holds whenever the loop ran, because the do-while adds at least one item once
                // getCount() is above zero.
                if (arrayList.size() > 0) {
                    ((TextView) npUtilityService.findViewCached(R.id.service_not_found)).setVisibility(8);
                    // Each search builds a new adapter, layout manager and animator rather than
                    // updating the existing adapter.
                    npUtilityService.adapter = new ReportRecyclerAdapter(npUtilityService, arrayList, npUtilityService.pageName);
                    ((RecyclerView) npUtilityService.findViewCached(R.id.categorylistrv)).setLayoutManager(new LinearLayoutManager(npUtilityService, 1, false));
                    ((RecyclerView) npUtilityService.findViewCached(R.id.categorylistrv)).setItemAnimator(new DefaultItemAnimator());
                    RecyclerView recyclerView = (RecyclerView) npUtilityService.findViewCached(R.id.categorylistrv);
                    ReportRecyclerAdapter reportRecyclerAdapter = npUtilityService.adapter;
                    // The adapter was assigned just above, so this guard only matters if that
                    // assignment changes; it would throw under the name OthermAdapter.
                    if (reportRecyclerAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("OthermAdapter");
                        throw null;
                    }
                    recyclerView.setAdapter(reportRecyclerAdapter);
                }
            } else {
                MainActivity.showErrorDialog(R.drawable.nperror, npUtilityService, "Operator Not Found,Please try after sometime or Invalid Operator Character");
            }
        } catch (Exception exception) {
            // Any failure here, such as a missing column, is only printed, and the user sees no
            // message.
            exception.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            // The database is closed after every search, whether it succeeded or threw.
            database.close();
        }
    }

    @Override
    public void onCodeSubmitted(String s) {
        NPPSendActivity nppSendActivity = (NPPSendActivity) this.target;
        // requestType is set before the request is sent, so the screen already holds it while the
        // verify call is in flight.
        nppSendActivity.requestType = ActionKind.OTHER;
        String selectedValue = nppSendActivity.getBinding().spinner.getSelectedValue();
        String string = nppSendActivity.getBinding().input.getText();
        Intrinsics.checkNotNullExpressionValue(string, "getText(...)");
        // The payload is built from the spinner's selected value, the typed input and the
        // submitted code s, in that order.
        String strBuildPayload = DmrRequests.buildPayload(selectedValue, string, s);
        // Sends the payload under the action name NPP_VerifyCustomer as a DMR request through the
        // screen's view model.
        ServiceRequester.send(nppSendActivity.getViewModel(), nppSendActivity, strBuildPayload, "NPP_VerifyCustomer", ServiceType.DMR, false, 48);
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        switch (this.kind) {
            case 0:
                NPUtilityDetails npUtilityDetails = (NPUtilityDetails) this.target;
                // Kind 0 passes the whole response to the utility details screen.
                NPUtilityDetails.handleResponse(npUtilityDetails, jsonObject);
                return;
            default:
                NP_IPCreditcardReport creditcardReport = (NP_IPCreditcardReport) this.target;
                ArrayList<StatementItem> items = creditcardReport.items;
                // Rows from earlier responses stay in items. startSize lets a failure roll back
                // only this response's rows: with 4 existing rows, if 2 are parsed and then an
                // exception hits, sublist 4..6 is cleared and 4 rows remain.
                int startSize = items.size();
                try {
                    creditcardReport.hideProgressDialog();
                    // STCODE 0 is the success path; any other code shows STMSG as the error text.
                    if (jsonObject.getInt("STCODE") == 0) {
                        creditcardReport.hideProgressDialog();
                        Object obj = jsonObject.get("STMSG");
                        Intrinsics.checkNotNullExpressionValue(obj, "`object`[\"STMSG\"]");
                        // STMSG may be an array of rows or a single row object, and both forms are
                        // read with the same ten fields.
                        if (obj instanceof JSONArray) {
                            JSONArray jsonArray = jsonObject.getJSONArray("STMSG");
                            int length = jsonArray.length();
                            int index = 0;
                            while (index < length) {
                                JSONObject itemJson = jsonArray.getJSONObject(index);
                                StatementItem statementItem = new StatementItem();
                                statementItem.id = itemJson.getString("TRNID");
                                statementItem.date = itemJson.getString("TRNDATE");
                                statementItem.mobile = itemJson.getString("CMOBNO");
                                statementItem.cardNumber = itemJson.getString("CCN");
                                statementItem.amount = itemJson.getString("AMT");
                                statementItem.ifsc = itemJson.getString("IFSC");
                                statementItem.branchNo = itemJson.getString("BRNO");
                                statementItem.bankName = itemJson.getString("BKNM");
                                statementItem.status = itemJson.getString("STATUS");
                                statementItem.statusMessage = itemJson.getString("STATUSMSG");
                                // A missing field throws JSONException partway through. The catch
                                // below removes the rows this response added and shows the
                                // error.
                                items.add(statementItem);
                                index++;
                            }
                        } else {
                            // If STMSG is neither an array nor an object, getJSONObject throws,
                            // and the catch turns that into an error dialog.
                            JSONObject itemJson = jsonObject.getJSONObject("STMSG");
                            StatementItem statementItem = new StatementItem();
                            statementItem.id = itemJson.getString("TRNID");
                            statementItem.date = itemJson.getString("TRNDATE");
                            statementItem.mobile = itemJson.getString("CMOBNO");
                            statementItem.cardNumber = itemJson.getString("CCN");
                            statementItem.amount = itemJson.getString("AMT");
                            statementItem.ifsc = itemJson.getString("IFSC");
                            statementItem.branchNo = itemJson.getString("BRNO");
                            statementItem.bankName = itemJson.getString("BKNM");
                            statementItem.status = itemJson.getString("STATUS");
                            statementItem.statusMessage = itemJson.getString("STATUSMSG");
                            items.add(statementItem);
                        }
                        // The list screen opens only when there is at least one row. The rows are
                        // handed over through AppConfig.npCreditCardList before this activity finishes.
                        if (items.size() > 0) {
                            creditcardReport.hideProgressDialog();
                            // This assigns the report's own list by reference, so the list screen
                            // reads the same instance.
                            AppConfig.npCreditCardList = items;
                            creditcardReport.startActivity(new Intent(creditcardReport, NPCreditReportList.class));
                            creditcardReport.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                            // Closes the report screen once the list screen is launched, so Back
                            // does not return to it.
                            creditcardReport.finish();
                        }
                    } else {
                        MainActivity.showErrorDialog(R.drawable.nperror, creditcardReport, jsonObject.getString("STMSG"));
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                    items.subList(startSize, items.size()).clear();
                    // String.valueOf turns a null exception message into the text "null" rather
                    // than failing.
                    MainActivity.showErrorDialog(R.drawable.nperror, creditcardReport, String.valueOf(exception.getMessage()));
                }
                return;
        }
    }

    @Override
    public void t(String s) {
        // Checks only that s is not null; this text callback has no other effect.
        Intrinsics.checkNotNullParameter(s, "s");
    }
}
