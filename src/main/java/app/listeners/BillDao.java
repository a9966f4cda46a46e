package app.listeners;

import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.ContentInfo;
import android.widget.TextView;

import androidx.profileinstaller.ProfileInstallReceiver;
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
import api.ApiService;
import service.ServiceType;
import app.queries.FilterQuery;
import b8.DmrRequests;
import app.viewmodel.ServiceRequester;
import app.core.types.ActionKind;

import androidx.room.coroutines.FlowUtil;

import com.norvoria.R;
import com.norvoria.nppDMR.activities.NPPSendActivity;
import com.google.zxing.ChecksumException;
import com.google.zxing.common.reedsolomon.GenericGF;
import com.google.zxing.common.reedsolomon.ReedSolomonException;
import com.nornenix.MainActivity;
import com.nornenix.NPCreditReportList;
import com.nornenix.NPUtilityDetails;
import com.nornenix.NPUtilityService;
import com.nornenix.NP_IPCreditcardReport;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import javax.crypto.NoSuchPaddingException;

import kotlin.KotlinNullPointerException;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

import l.r2_2;

import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Invocation;
import retrofit2.Response;

/**
 * One object serves many callback interfaces. kind picks the role and target holds the object that
 * role works on. Each method casts target to the type it expects, so a method called on an
 * instance built for another role throws ClassCastException.
 */
public final class BillDao implements sd.a_2, r2_2, d4.f_2, app.network.JsonResponseCallback, n5.c_2, q0.c_2, r9.c_2, s1.c_2, n5.r_2, u1.f0_2, u6.b_2,
        Callback, j7.h, app.dialogs.OtpListener {
    public final int kind;
    public final Object target;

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
        // getClass() makes a null target fail here with NullPointerException, before any query is
        // built.
        memberDatabase.getClass();
        String[] tables = {"MemberModel"};
        FilterQuery filterQuery = new FilterQuery(2, memCode);
        kotlinx.coroutines.flow.Flow queryCreateFlow = FlowUtil.createFlow(memberDatabase.database, false, tables, filterQuery);
        return queryCreateFlow;
    }

    public kotlinx.coroutines.flow.Flow queryOperatorsByType(String serType) {
        Intrinsics.checkNotNullParameter(serType, "serType");
        AppDaoImpl memberDatabase = (AppDaoImpl) this.target;
        memberDatabase.getClass();
        String[] tables = {"operators"};
        FilterQuery filterQuery = new FilterQuery(1, serType);
        kotlinx.coroutines.flow.Flow queryCreateFlow = FlowUtil.createFlow(memberDatabase.database, false, tables, filterQuery);
        return queryCreateFlow;
    }

    /**
     * Role 6: target is the builder returned by g0.e.n. The methods r, s, setExtras and build all
     * act on that same builder.
     */
    public BillDao(ClipData clip, int source) {
        this.kind = 6;
        this.target = g0.e.n(clip, source);
    }

    /**
     * Kind 16 holds the MAXICODE_FIELD_64 decoder that u uses. Every other kind gets an 8-byte
     * buffer that f reuses for one long.
     */
    public BillDao(int kind) {
        this.kind = kind;
        switch (kind) {
            case 16:
                this.target = new q9.l_2(2, GenericGF.MAXICODE_FIELD_64);
                return;
            default:
                this.target = ByteBuffer.allocate(8);
                return;
        }
    }

    @Override
    public Object a() {
        return ((e1.o_2) this.target).j;
    }

    /**
     * The continuation always resumes with a failure result, never by throwing.
     */
    @Override
    public void onFailure(Call call, Throwable throwable) {
        ((xe.g_2) this.target).f(ResultKt.createFailure(throwable));
    }

    @Override
    public q0.f_2 build() {
        return new q0.f_2(new ld.x0_2(((ContentInfo.Builder) this.target).build()));
    }

    @Override
    public void c(int positionStart, int itemCount) {
        ((u1.e0_2) this.target).a.f(positionStart, itemCount);
    }

    @Override
    public void d(int positionStart, int itemCount) {
        ((u1.e0_2) this.target).a.c(positionStart, itemCount);
    }

    @Override
    public void onShowDialog(r8.f_2 fragment) {
        NPPSendActivity nppSendActivity = (NPPSendActivity) this.target;
        nppSendActivity.resendOtp();
    }

    /**
     * Digest input is the key bytes, then the value as 8 big-endian bytes. For example, 1L adds 00
     * 00 00 00 00 00 00 01.
     */
    @Override
    public void f(byte[] keyBytes, Object value, MessageDigest messageDigest) {
        Long number = (Long) value;
        messageDigest.update(keyBytes);
        // All callers share the one buffer, so the reset and write must happen together under the
        // lock.
        synchronized (this.target) {
            ((ByteBuffer) this.target).position(0);
            messageDigest.update(((ByteBuffer) this.target).putLong(number.longValue()).array());
        }
    }

    @Override
    public void g(Object value) {
        f8.b_2 clickEvent = (f8.b_2) value;
        ((z7.i) this.target).d.b();
    }

    @Override
    public Object get() {
        return this.target;
    }

    @Override
    public void h(int positionStart, int itemCount) {
        ((u1.e0_2) this.target).a.d(positionStart, itemCount);
    }

    /**
     * Providers are tried in array order, and ones that are not installed are skipped. The first
     * provider the factory accepts wins. If none is installed or all fail, the call falls back to
     * the default provider lookup, and any exception from that lookup reaches the caller.
     */
    @Override
    public Object i(String transformation) throws NoSuchAlgorithmException, NoSuchPaddingException {
        ma.j_2 factory = (ma.j_2) this.target;
        String[] providerNames = {"GmsCore_OpenSSL", "AndroidOpenSSL"};
        ArrayList arrayList = new ArrayList();
        for (int index = 0; index < 2; index++) {
            Provider provider = Security.getProvider(providerNames[index]);
            if (provider != null) {
                arrayList.add(provider);
            }
        }
        Iterator it = arrayList.iterator();
        Exception firstException = null;
        while (it.hasNext()) {
            try {
                return factory.c(transformation, (Provider) it.next());
            } catch (Exception exception) {
                if (firstException == null) {
                    firstException = exception;
                }
            }
        }
        return factory.c(transformation, (Provider) null);
    }

    @Override
    public void j(int fromPosition, int toPosition) {
        ((u1.e0_2) this.target).a.e(fromPosition, toPosition);
    }

    /**
     * Search runs only from 3 characters up. Shorter text does nothing, except that empty text
     * restores the full serviceList.
     */
    @Override
    public void k(String s) {
        NPUtilityService npUtilityService = (NPUtilityService) this.target;
        ReportDatabase database = npUtilityService.database;
        Intrinsics.checkNotNullParameter(s, "s");
        if (s.length() < 3) {
            if (s.equals("")) {
                npUtilityService.showServices(npUtilityService.serviceList);
            }
            return;
        }
        Cursor cursor = null;
        try {
            // Single quotes are doubled so the search text stays inside the LIKE literal
            cursor = database.rawQuery("Select * From " + database.tableName + " Where " + database.nameColumn + " like '%" + s.replace("'", "''") + "%'AND " + database.operatorColumn + "=" + npUtilityService.serviceType);
            ArrayList arrayList = new ArrayList();
            // A cursor with no rows shows the error dialog and leaves the current list on screen.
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
                // The value 8 is View.GONE, which hides the "not found" label while results exist.
                if (arrayList.size() > 0) {
                    ((TextView) npUtilityService.findViewCached(R.id.service_not_found)).setVisibility(8);
                    npUtilityService.adapter = new ReportRecyclerAdapter(npUtilityService, arrayList, npUtilityService.pageName);
                    ((RecyclerView) npUtilityService.findViewCached(R.id.categorylistrv)).setLayoutManager(new LinearLayoutManager(1));
                    ((RecyclerView) npUtilityService.findViewCached(R.id.categorylistrv)).setItemAnimator(new DefaultItemAnimator());
                    RecyclerView recyclerView = (RecyclerView) npUtilityService.findViewCached(R.id.categorylistrv);
                    ReportRecyclerAdapter reportRecyclerAdapter = npUtilityService.adapter;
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
            exception.printStackTrace();
        } finally {
            Intrinsics.checkNotNull(cursor);
            cursor.close();
            database.close();
        }
    }

    /**
     * requestType is set before the send, so it is already OTHER when the request goes out.
     */
    @Override
    public void onCodeSubmitted(String s) {
        NPPSendActivity nppSendActivity = (NPPSendActivity) this.target;
        nppSendActivity.requestType = ActionKind.OTHER;
        String selectedValue = nppSendActivity.getBinding().spinner.getSelectedValue();
        String string = nppSendActivity.getBinding().input.getText();
        Intrinsics.checkNotNullExpressionValue(string, "getText(...)");
        // The payload combines the spinner's selected value, the input text and s, in that order.
        String strBuildPayload = DmrRequests.buildPayload(selectedValue, string, s);
        ServiceRequester.send(nppSendActivity.getViewModel(), nppSendActivity, strBuildPayload, "NPP_VerifyCustomer", ServiceType.DMR, false, 48);
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        // Kind 0 delegates to NPUtilityDetails. Any other kind treats target as
        // NP_IPCreditcardReport.
        switch (this.kind) {
            case 0:
                NPUtilityDetails npUtilityDetails = (NPUtilityDetails) this.target;
                NPUtilityDetails.handleResponse(npUtilityDetails, jsonObject);
                return;
            default:
                NP_IPCreditcardReport creditcardReport = (NP_IPCreditcardReport) this.target;
                // Parsed rows are appended to the activity's existing list, which is not cleared
                // first.
                ArrayList<StatementItem> items = creditcardReport.items;
                try {
                    creditcardReport.hideProgressDialog();
                    // Only an STCODE of 0 is parsed. Any other code shows STMSG as the error text.
                    if (jsonObject.getInt("STCODE") == 0) {
                        creditcardReport.hideProgressDialog();
                        Object obj = jsonObject.get("STMSG");
                        Intrinsics.checkNotNullExpressionValue(obj, "`object`[\"STMSG\"]");
                        // STMSG may be an array of statements or a single object. Both shapes fill
                        // the same ten fields.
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
                                // A missing field throws JSONException partway through, leaving
                                // earlier rows in items. The catch below only prints the
                                // exception.
                                items.add(statementItem);
                                index++;
                            }
                        } else {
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
                            AppConfig.npCreditCardList = items;
                            creditcardReport.startActivity(new Intent(creditcardReport, NPCreditReportList.class));
                            creditcardReport.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                            creditcardReport.finish();
                        }
                    } else {
                        MainActivity.showErrorDialog(R.drawable.nperror, creditcardReport, jsonObject.getString("STMSG"));
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                return;
        }
    }

    @Override
    public void n() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    /**
     * Maps the result code to a name for logging and then passes the code to the receiver.
     */
    @Override
    public void o(int resultCode, Object obj) {
        String message;
        switch (resultCode) {
            case 1:
                message = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                message = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                message = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                message = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                message = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                message = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                message = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                message = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                message = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                message = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            // Codes without a name, such as 9, log an empty message.
            default:
                message = "";
                break;
        }
        // Codes 6, 7 and 8 are logged as errors, with obj cast to the Throwable that caused them.
        if (resultCode != 6 && resultCode != 7 && resultCode != 8) {
            Log.d("ProfileInstaller", message);
        } else {
            Log.e("ProfileInstaller", message, (Throwable) obj);
        }
        ((ProfileInstallReceiver) this.target).setResultCode(resultCode);
    }

    @Override
    public void p() {
        ((n5.j0_2) this.target).s("");
    }

    /**
     * Bridges a Retrofit callback to the continuation.
     */
    @Override
    public void onResponse(Call call, Response response) {
        xe.g_2 continuation = (xe.g_2) this.target;
        if (response.a.r()) {
            Object body = response.b;
            // The continuation expects a non-null body. A success with no body fails with the
            // called ApiService method's name, which is read from the request's Invocation
            // tag.
            if (body == null) {
                Request request = call.request();
                Object invocation = Invocation.class.cast(((Map) request.f).get(Invocation.class));
                Intrinsics.checkNotNull(invocation);
                Method method = ((Invocation) invocation).b;
                continuation.f(ResultKt.createFailure(new KotlinNullPointerException("Response from " + ApiService.class.getName() + "." + method.getName() + " was null but response body type was declared as non-null")));
                return;
            }
            continuation.f(body);
            return;
        }
        // A non-success response resumes with an HttpException that carries the response.
        continuation.f(ResultKt.createFailure(new HttpException(response)));
    }

    @Override
    public void r(Uri linkUri) {
        g0.e.w((ContentInfo.Builder) this.target, linkUri);
    }

    @Override
    public void s(int flags) {
        g0.e.v((ContentInfo.Builder) this.target, flags);
    }

    @Override
    public void setExtras(Bundle extras) {
        g0.e.x((ContentInfo.Builder) this.target, extras);
    }

    @Override
    public void t(String s) {
        Intrinsics.checkNotNullParameter(s, "s");
    }

    /**
     * Runs Reed-Solomon correction in place on a block of dataCount data bytes followed by ecCount
     * check bytes, and returns the decoder's result. A decode failure becomes a ChecksumException.
     */
    public int u(byte[] bytes, int offset, int dataCount, int ecCount, int mode) throws ChecksumException {
        int total = dataCount + ecCount;
        // mode 0 corrects every codeword, otherwise only every other one
        int divisor = mode == 0 ? 1 : 2;
        int[] codewords = new int[total / divisor];
        for (int index = 0; index < total; index++) {
            // Mode 1 takes even indices and mode 2 takes odd ones. For example, total 20 in mode 2
            // uses indices 1, 3, …, 19 as codewords 0–9, with ecCount/2 of them as check words.
            if (mode == 0 || index % 2 == mode - 1) {
                codewords[index / divisor] = bytes[index + offset] & 255;
            }
        }
        try {
            int corrected = ((q9.l_2) this.target).f(codewords, ecCount / divisor);
            // Only data bytes are written back, and the check bytes in bytes stay as received.
            for (int index = 0; index < dataCount; index++) {
                if (mode == 0 || index % 2 == mode - 1) {
                    bytes[index + offset] = (byte) codewords[index / divisor];
                }
            }
            return corrected;
        } catch (ReedSolomonException exception) {
            throw ChecksumException.getChecksumInstance();
        }
    }

    @Override
    public void v(String errorMessage) {
        Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
    }
}
