/*
 * Routes callbacks from many screens through one class: the int kind picked at construction
 * chooses the branch a callback runs, and target holds the screen or helper object that branch
 * works on. Most branches cast target to one expected activity type, so each kind must be paired
 * with a matching target or the cast throws ClassCastException. Outgoing requests are built either
 * as tag-delimited strings sent through ServiceRequester, or as Base64-encoded JSON posted over
 * HTTP. Replies come back as JSON objects or raw strings and end in receipts, menus, lists or
 * error dialogs. The exceptions are encode, which copies a stream to a file using a pooled buffer,
 * and onSearchTextChanged, which queries a local table.
 */
package app.callbacks2;

import android.text.TextUtils;
import android.app.Dialog;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.WorkDatabase;

import app.databinding.ActivityLambda;

import app.transport.AppStateHolder;
import app.transport.SoapClientFactory;

import com.norvoria.R;
import com.norvoria.activity.ComplaintActivity;
import com.norvoria.activity.LoginActivity;
import com.norvoria.activity.ProfileActivity;
import com.norvoria.activity.VoucherEntryActivity;
import com.norvoria.commonDMR.activities.DMRCMNBeneListActivity;
import com.norvoria.customViews.CommonSpinnerView;
import com.norvoria.customViews.SmartInputField;
import com.nornenix.MainActivity;
import com.nornenix.NPAdharpay;
import com.nornenix.NPAeps;
import com.nornenix.NPAepsFundsettlemnt;
import com.nornenix.NPEditeProfile;
import com.nornenix.NPHomePage;
import com.nornenix.NPHomePage_test;
import com.nornenix.NPOtherUtilityService;
import com.nornenix.NPSelfBank;
import com.nornenix.NPUtilityCategory;
import com.nornenix.NPUtilityDetails;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import app.callbacks.ApiCallTypeListener;
import app.callbacks.ProfileActionCallback;
import app.callbacks.StateCollector;


import util.RegexFinder;

import app.core.types.ActionKind;
import app.core.types.BiometricDevices;
import app.core.types.UserSession;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.load.model.ModelCache;

import androidx.concurrent.futures.CallbackToFutureAdapter;


import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import androidx.core.util.Consumer;


import handlers.ImageSourceListener;
import app.listeners.ReportDatabase;

import app.dialogs.ResultCallback;
import dialogs.DialogCallback;
import app.dialogs.OtpListener;

import adapters.ReportRecyclerAdapter;


import org.json.JSONArray;
import org.json.JSONObject;

import requests.StringResponseListener;

import app.network.JsonResponseCallback;

import search.SearchListener;

import app.base.BaseBottomSheetFragment;

import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;

/**
 * One class serves many listener interfaces. The same instance can be passed wherever any of them
 * is expected. Each interface method then assumes target has the type its branch casts to.
 */
public final class ResponseDispatcher implements OtpListener, DialogCallback, ResultCallback, ApiCallTypeListener,
        Encoder, Consumer, JsonResponseCallback, StringResponseListener, SearchListener {
    /**
     * Selects the branch in onError, onResendOtp, onOtpSubmit and both onResponse methods. It is
     * final, so one instance always follows one branch set.
     */
    public final int kind;
    /**
     * Public and mutable. Kinds that the one-argument constructor does not cover start with null
     * here, and need a value assigned before any callback casts it.
     */
    public Object target;

    /**
     * Only kinds 10, 13, 14 and 16 get a fresh helper object. For example, kind 13 yields a
     * ModelCache of size 7 and kind 16 an ActivityLambda of kind 16. Every other kind returns with
     * target still null.
     */
    public ResponseDispatcher(int kind) {
        this.kind = kind;
        switch (kind) {
            case 10:
                target = new ArrayDeque<>();
                return;
            case 13:
                target = new ModelCache(7);
                return;
            case 14:
                target = new HashMap<>();
                return;
            case 16:
                target = new ActivityLambda(16);
                return;
            default:
                return;
        }
    }

    private final void ignoreSheet(BaseBottomSheetFragment sheet) {}

    /**
     * Requires target to be an ActivityLambda whose own target field holds a
     * CallbackToFutureAdapter.Completer. It completes that future with a null result.
     */
    public void clearResult() {
        ((CallbackToFutureAdapter.Completer) ((ActivityLambda) target).target).set(null);
    }

    /**
     * Network failure handler. Kind 21 expects NPAeps and kind 23 expects NPEditeProfile; both
     * prefix "Anerror" to error.detail. Any other kind expects NPSelfBank and shows
     * error.toString().
     */
    @Override
    public void onError(errors.NetworkError error) {
        switch (kind) {
            case 21:
                {
                    NPAeps activity = (NPAeps) target;
                    // The progress dialog is hidden before the error dialog opens, so the spinner
                    // does not stay on screen over the message.
                    activity.hideProgressDialog();
                    MainActivity.showErrorDialog(R.drawable.nperror, activity, "Anerror" + error.detail);
                    return;
                }
            case 23:
                {
                    MainActivity activity = (NPEditeProfile) target;
                    activity.hideProgressDialog();
                    MainActivity.showErrorDialog(R.drawable.nperror, activity, "Anerror" + error.detail);
                    return;
                }
            default:
                {
                    MainActivity activity = (NPSelfBank) target;
                    activity.hideProgressDialog();
                    MainActivity.showErrorDialog(R.drawable.nperror, activity, error.toString());
                    return;
                }
        }
    }

    /**
     * Kind 5 does nothing here. Every other kind treats target as DMRCMNBeneListActivity and sends
     * a resend request for the currently selected beneficiary. The sheet argument is never read.
     */
    @Override
    public void onResendOtp(BaseBottomSheetFragment sheet) {
        switch (kind) {
            case 5:
                break;
            default:
                {
                    DMRCMNBeneListActivity activity = (DMRCMNBeneListActivity) target;
                    app.models.DmrBeneItem beneficiary = activity.selectedBene;
                    // Throws NullPointerException when no beneficiary has been selected, before
                    // any request is built or the action field is changed.
                    Intrinsics.checkNotNull(beneficiary);
                    String recipientNo = beneficiary.receiverNo;
                    // The action field is updated before the request goes out, so it already
                    // reflects this call by the time any reply is handled.
                    activity.action = ActionKind.OTHER;
                    String mobileNo = ((TextView) activity.getBinding().tvSenderMobile).getText().toString();
                    String sptp = activity.sptp;
                    String bankId = activity.bankId;
                    String latitude = BiometricDevices.deviceModel;
                    String longitude = BiometricDevices.deviceVendor;
                    String geoAccuracy = BiometricDevices.deviceStatus;
                    // The request is a run of tags: SPTP, BNKPP, CM with the sender mobile from
                    // the screen, RNO with the receiver number, then LT, LG and GAC. With sptp
                    // "A", bank "B", mobile "9" and receiver "R", it begins
                    // "<REQTYPE>DMRDBO</REQTYPE><SPTP>A</SPTP><BNKPP>B</BNKPP><CM>9</CM><RNO>R</RNO><LT>".
                    StringBuilder builder = concat.StringConcat.builderOf("<REQTYPE>DMRDBO</REQTYPE><SPTP>", sptp,
                            "</SPTP><BNKPP>", bankId, "</BNKPP><CM>");
                    concat.StringConcat.append(builder, mobileNo, "</CM><RNO>", recipientNo, "</RNO><LT>");
                    concat.StringConcat.append(builder, latitude, "</LT><LG>", longitude, "</LG><GAC>");
                    String request = concat.StringConcat.finish(builder, geoAccuracy, "</GAC>");
                    // The reply goes to the activity itself, which is passed as the response
                    // receiver, under method name "DMRCMN_ResendDBOTP" with service type APP.
                    app.viewmodel.ServiceRequester.requestDefault(activity.getApiClient(), activity, request, "DMRCMN_ResendDBOTP",
                            service.ServiceType.APP, false, 48);
                    break;
                }
        }
    }

    /**
     * Reacts only to MEM_LIST_PROGRESS and MEM_LIST; any other action kind returns at once. The
     * coroutine runs in the activity's lifecycleScope, which cancels it when that lifecycle is
     * destroyed.
     */
    @Override
    public void onCallType(ActionKind actionKind) {
        if (actionKind != ActionKind.MEM_LIST_PROGRESS && actionKind != ActionKind.MEM_LIST) {
            return;
        }
        VoucherEntryActivity activity = (VoucherEntryActivity) target;
        // ActionRunner kind 9 is handed to StateCollector together with the activity. The null and
        // 0 arguments pass through unchanged.
        actions.ActionRunner runner = new actions.ActionRunner(9, activity);
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new StateCollector(activity, runner, null, 0));
    }

    /**
     * Copies an InputStream into a file with a buffer borrowed from the ArrayPool held in target.
     * It returns true when the whole stream is written. It returns false after an IOException,
     * which is logged at debug level only when that level is enabled. Any other Throwable closes
     * the file and returns the buffer, then is rethrown. Every exit path puts the buffer back into
     * the pool.
     */
    @Override
    public boolean encode(Object data, File file, Options options) {
        InputStream stream = (InputStream) data;
        ArrayPool pool = (ArrayPool) target;
        // Borrows at least 64 KiB. Each read fills as much of the buffer as the stream provides,
        // and the written count comes from read, so a larger array is handled the same way.
        byte[] buffer = (byte[]) pool.get(65536, byte[].class);
        // Stays false. It is only returned from the failure path.
        boolean success = false;
        OutputStream output = null;
        failed: {
            written: {
                try {
                    try {
                        output = new FileOutputStream(file);
                        while (true) {
                            int read = stream.read(buffer);
                            if (read != -1) {
                                output.write(buffer, 0, read);
                                continue;
                            }
                            // Closing inside the try means an IOException from flushing or closing
                            // the file lands in the catch below and the method returns false
                            // instead of true.
                            output.close();
                            break written;
                        }
                    } catch (IOException e) {
                        // Level 3 is Log.DEBUG. The message is logged only when the
                        // "StreamEncoder" tag is enabled at that level.
                        if (Log.isLoggable("StreamEncoder", 3)) {
                            Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
                        }
                        break failed;
                    }
                } catch (Throwable e) {
                    // A FileNotFoundException from opening the file is caught by the inner
                    // IOException handler. This outer handler therefore sees only non-IO
                    // throwables, such as runtime exceptions raised while reading.
                    if (output != null) {
                        try {
                            output.close();
                        } catch (IOException closeError) {}
                    }
                    pool.put(buffer);
                    throw e;
                }
            }
            // Success path. The stream was already closed in the loop, and a second close on a
            // FileOutputStream has no further effect.
            try {
                output.close();
            } catch (IOException closeError) {}
            pool.put(buffer);
            return true;
        }
        // Failure path. Output is null when the file could not be opened, so close is skipped.
        if (output != null) {
            try {
                output.close();
            } catch (IOException closeError) {}
        }
        pool.put(buffer);
        return success;
    }

    /**
     * Requires target to be a FragmentActivity; its fragments are told the state is not saved.
     */
    public void accept(Object value) {
        ((FragmentActivity) target).onStateNotSaved();
    }

    /**
     * Filters the operator list as the user types. Text of three or more characters runs a LIKE
     * search over operator names within the activity's current category. An empty query restores
     * the full service list. One or two characters leave the list unchanged. For example, "ab"
     * does nothing, while "abc" matches names containing "abc".
     */
    @Override
    public void onSearchTextChanged(String query) {
        NPOtherUtilityService activity = (NPOtherUtilityService) target;
        ReportDatabase database = activity.database;
        if (query.length() >= 3) {
            Cursor openCursor = null;
            closed: {
                failed: {
                    Cursor result;
                    // The labels split the exits. A normal run closes the cursor at "closed". A
                    // caught Exception is printed and the cursor is closed at "failed". Any other
                    // Throwable closes the cursor and the database before rethrowing. The first
                    // two paths both end by closing the database.
                    try {
                        Cursor current = null;
                        try {
                            current = openCursor;
                            // single quotes are doubled so the typed text stays inside the LIKE literal
                            result = database.query("Select * From " + database.tableName + " Where "
                                    + database.columnOperatorName + " like '%" + query.replace("'", "''") + "%'AND "
                                    + database.columnCategory + "=" + activity.categoryId);
                            openCursor = result;
                            current = result;
                            ArrayList list = new ArrayList<>();
                            // A null cursor or zero rows shows an error dialog instead of clearing
                            // the list.
                            if (result != null && result.getCount() > 0) {
                                result.moveToFirst();
                                // Each row becomes a TransactionItem. Its fields are looked up by
                                // column name from the database's column fields, so the column
                                // order in the table does not matter.
                                do {
                                    String id = result.getString(result.getColumnIndex(database.columnId));
                                    String name = result.getString(result.getColumnIndex(database.columnOperatorName));
                                    String code = result.getString(result.getColumnIndex(database.columnCode));
                                    app.models.TransactionItem item = new app.models.TransactionItem();
                                    item.id = id;
                                    item.name = name;
                                    item.code = code;
                                    item.image = result.getString(result.getColumnIndex(database.columnIcon));
                                    item.type = result.getString(result.getColumnIndex(database.columnType));
                                    list.add(item);
                                } while (result.moveToNext());
                                // 8 is View.GONE. A non-empty match hides the "not found" view and
                                // replaces the adapter with a new one built from this query's
                                // rows. The previous results are not merged in.
                                if (list.size() > 0) {
                                    ((TextView) activity.findViewCached(R.id.service_not_found)).setVisibility(8);
                                    // The new adapter is stored on the activity before it is
                                    // attached, so other activity code sees the filtered adapter.
                                    activity.OthermAdapter = new ReportRecyclerAdapter(activity, list,
                                            activity.itemListener);
                                    ((RecyclerView) activity.findViewCached(R.id.categorylistrv))
                                            .setLayoutManager(new LinearLayoutManager(activity));
                                    ((RecyclerView) activity.findViewCached(R.id.categorylistrv))
                                            .setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
                                    RecyclerView view = (RecyclerView) activity.findViewCached(R.id.categorylistrv);
                                    ReportRecyclerAdapter adapter = activity.OthermAdapter;
                                    view.setAdapter(adapter);
                                }
                            } else {
                                MainActivity.showErrorDialog(R.drawable.nperror, activity,
                                        "Operator Not Found,Please try after sometime or Invalid Operator Character");
                            }
                        } catch (Exception e) {
                            openCursor = current;
                            e.printStackTrace();
                            break failed;
                        }
                    } catch (Throwable e) {
                        Intrinsics.checkNotNull(openCursor);
                        openCursor.close();
                        database.close();
                        throw e;
                    }
                    Intrinsics.checkNotNull(result);
                    result.close();
                    break closed;
                }
                Intrinsics.checkNotNull(openCursor);
                openCursor.close();
            }
            database.close();
        } else if (query.equals("")) {
            activity.showServices(activity.allServices);
        }
    }

    /**
     * Kind 5 treats target as LoginActivity and validates the OTP against the session's mobile
     * number and SMS password. Every other kind treats target as DMRCMNBeneListActivity and
     * submits the OTP for the selected beneficiary.
     */
    @Override
    public void onOtpSubmit(String otp) {
        switch (kind) {
            case 5:
                {
                    LoginActivity activity = (LoginActivity) target;
                    // The SUBMIT action is recorded on the activity before the ValidateOTP request
                    // is sent.
                    activity.actionKind = ActionKind.SUBMIT;
                    UserSession userSession = UserSession.INSTANCE;
                    // With mobile "9", SMS password "p" and OTP "1234", the request reads
                    // "<REQTYPE>VOTP</REQTYPE><MOBILENO>9</MOBILENO><SMSPWD>p</SMSPWD><OTP>1234</OTP>".
                    String request = concat.StringConcat.finish(concat.StringConcat.builderOf(
                            "<REQTYPE>VOTP</REQTYPE><MOBILENO>", userSession.getMobNo(), "</MOBILENO><SMSPWD>",
                            userSession.getSmsPass(), "</SMSPWD><OTP>"), otp, "</OTP>");
                    ((app.viewmodel.ServiceRequester) activity.viewModel.getValue()).sendRequest(activity, request, "ValidateOTP", true);
                    return;
                }
            default:
                {
                    DMRCMNBeneListActivity activity = (DMRCMNBeneListActivity) target;
                    app.models.DmrBeneItem beneficiary = activity.selectedBene;
                    // Throws NullPointerException when no beneficiary is selected, before the
                    // action is set to DELETE.
                    Intrinsics.checkNotNull(beneficiary);
                    String recipientNo = beneficiary.receiverNo;
                    activity.action = ActionKind.DELETE;
                    String mobileNo = ((TextView) activity.getBinding().tvSenderMobile).getText().toString();
                    String sptp = activity.sptp;
                    String bankId = activity.bankId;
                    String latitude = BiometricDevices.deviceModel;
                    String longitude = BiometricDevices.deviceVendor;
                    String geoAccuracy = BiometricDevices.deviceStatus;
                    // Same tag layout as the resend request in onResendOtp, except the REQTYPE is
                    // DMRSDBO and an OTP element sits between RNO and LT.
                    StringBuilder builder = concat.StringConcat.builderOf("<REQTYPE>DMRSDBO</REQTYPE><SPTP>", sptp,
                            "</SPTP><BNKPP>", bankId, "</BNKPP><CM>");
                    concat.StringConcat.append(builder, mobileNo, "</CM><RNO>", recipientNo, "</RNO><OTP>");
                    concat.StringConcat.append(builder, otp, "</OTP><LT>", latitude, "</LT><LG>");
                    String request = RegexFinder.join(builder, longitude, "</LG><GAC>", geoAccuracy, "</GAC>");
                    // Sent under method name "DMRCMN_SubmitDBOTP" with the same service type and
                    // arguments as the resend request.
                    app.viewmodel.ServiceRequester.requestDefault(activity.getApiClient(), activity, request, "DMRCMN_SubmitDBOTP",
                            service.ServiceType.APP, false, 48);
                    return;
                }
        }
    }

    /**
     * JSON reply handler. Kind 20 expects NPAdharpay and builds a receipt. Kind 24 passes the
     * reply to NPHomePage.handleMenuRights. Kind 25 expects NPHomePage_test and loads menu rights.
     * Kind 28 passes it to NPUtilityCategory. Any other kind passes it to NPUtilityDetails.
     */
    @Override
    public void onResponse(JSONObject object) {
        switch (kind) {
            case 20:
                {
                    NPAdharpay activity = (NPAdharpay) target;
                    int requestCode = NPAdharpay.requestCode;
                    try {
                        // An STCODE of 0 leads to the receipt only when STMSG is a nested object.
                        // An STMSG that is plain text, or any other code, is shown as an error
                        // dialog.
                        if (object.getInt("STCODE") == 0) {
                            if (object.get("STMSG") instanceof JSONObject) {
                                JSONObject message = object.getJSONObject("STMSG");
                                String amountText = message.getString("AMT");
                                double amount = Double.parseDouble(amountText);
                                String feeText = message.getString("CCF");
                                // The total is the parsed amount plus the parsed fee. AMT "100"
                                // and CCF "1.5" give 101.5. AMT "100" and CCF "0" give 100.0,
                                // which is shown as "100.0".
                                double total = amount + Double.parseDouble(feeText);
                                String fromNameText = message.getString("FRNM");
                                String fromName = StringsKt.trim(fromNameText).toString();
                                String transactionIdText = message.getString("TRNID");
                                String transactionId = StringsKt.trim(transactionIdText).toString();
                                String referenceText = message.getString("ARNO");
                                // Joins the trimmed transaction id and ARNO value with " | ".
                                // TRNID "T1" and ARNO " A9 " give "T1 | A9".
                                String reference = transactionId + " | " + StringsKt.trim(referenceText).toString();
                                String transactionTypeText = message.getString("TRNTYP");
                                String transactionType = StringsKt.trim(transactionTypeText).toString();
                                String transactionDateText = message.getString("TRNDATE");
                                String transactionDate = StringsKt.trim(transactionDateText).toString();
                                String bankNameText = message.getString("BKNM");
                                String bankName = StringsKt.trim(bankNameText).toString();
                                String customerMobileText = message.getString("CMOBNO");
                                String customerMobile = StringsKt.trim(customerMobileText).toString();
                                String aadhaarText = message.getString("UIDVID");
                                String aadhaar = StringsKt.trim(aadhaarText).toString();
                                String bankReferenceText = message.getString("BRNO");
                                String bankReference = StringsKt.trim(bankReferenceText).toString();
                                String statusText = message.getString("STATUS");
                                String status = StringsKt.trim(statusText).toString();
                                // The amount and fee are read again and shown as trimmed text, not
                                // as the parsed numbers. Only the total is shown in Java's double
                                // formatting.
                                String amountAgainText = message.getString("AMT");
                                String amountShown = StringsKt.trim(amountAgainText).toString();
                                String feeAgainText = message.getString("CCF");
                                String feeShown = StringsKt.trim(feeAgainText).toString();
                                String totalShown = String.valueOf(total);
                                String balanceText = message.getString("ABL");
                                activity.showReceipt(fromName, reference, transactionType, transactionDate, bankName,
                                        customerMobile, aadhaar, bankReference, status, amountShown, feeShown,
                                        totalShown, StringsKt.trim(balanceText).toString());
                            } else {
                                MainActivity.showErrorDialog(R.drawable.nperror, activity, object.getString("STMSG"));
                            }
                        } else {
                            MainActivity.showErrorDialog(R.drawable.nperror, activity, object.getString("STMSG"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
            case 24:
                NPHomePage.handleMenuRights((NPHomePage) target, object);
                return;
            case 25:
                {
                    NPHomePage_test activity = (NPHomePage_test) target;
                    int requestCode = NPHomePage_test.requestCode;
                    try {
                        if (object.getInt("STCODE") == 0) {
                            // MRIGHTS is comma-separated. Kotlin split with limit 0 keeps empty
                            // parts, so "a,b," gives ["a", "b", ""].
                            String rights = object.getString("MRIGHTS");
                            String[] menuRights = (String[]) StringsKt.split(rights, new String[]{","}, false, 0)
                                    .toArray(new String[0]);
                            activity.gridItem = new model.GridItem();
                            // Rights go into the shared AppConfig and the menu list is reset
                            // before setupMenu runs, so the menu is built from this reply. The
                            // loading flag is cleared only after that.
                            md.AppConfig.npRights = menuRights;
                            activity.menuItems = new ArrayList<>();
                            activity.setupMenu();
                            md.AppConfig.loading = false;
                        } else {
                            MainActivity.showErrorDialog(R.drawable.nperror, activity, object.getString("STMSG"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any parse failure, including a missing MRIGHTS, is printed and reported
                        // with a generic dialog.
                        MainActivity.showErrorDialog(R.drawable.nperror, activity, "Something goes wrong");
                    }
                    return;
                }
            case 28:
                NPUtilityCategory.handleCategories((NPUtilityCategory) target, object);
                return;
            default:
                NPUtilityDetails.handleDetails((NPUtilityDetails) target, object);
                return;
        }
    }

    /**
     * Marks the "key_bio_trn" flag as true in the shared session store. It throws
     * IllegalStateException when AppStateHolder.sessionStore has not been set yet.
     */
    @Override
    public void onSuccess() {
        session.SessionStore preferences = AppStateHolder.sessionStore;
        if (preferences == null) {
            throw new IllegalStateException("Call init() first");
        }
        preferences.putBoolean("key_bio_trn", true);
    }

    /**
     * The confirmed value is not used. The complaint is assembled from the screen's subject
     * spinner and details field.
     */
    @Override
    public void onConfirm(String value) {
        ComplaintActivity activity = (ComplaintActivity) target;
        // Subject and details are joined with ".\n". Subject "Late" and details "a<b" give
        // "Late.\na<b", which htmlEncode below turns into "Late.\na&lt;b" so the text cannot break
        // the CDTL tag.
        String details = concat.StringConcat.join(
                ((CommonSpinnerView) activity.getBinding().spinnerSubject).getSelectedItem(), ".\n",
                ((SmartInputField) activity.getBinding().inputDetails).getText());
        // The complaint type is the zero-based spinner position, so the third entry is sent as
        // "2".
        String complaintType = String.valueOf(
                ((CommonSpinnerView) activity.getBinding().spinnerType).getSelectedPosition());
        String request = "<REQTYPE>CMP</REQTYPE><CTYPE>" + complaintType + "</CTYPE><CDTL>" + TextUtils.htmlEncode(details) + "</CDTL>";
        // Unlike the beneficiary requests, this one uses service type SERVICE.
        app.viewmodel.ServiceRequester.requestDefault((app.viewmodel.ServiceRequester) activity.apiClient.getValue(), activity, request,
                "ComplaintRegister", service.ServiceType.SERVICE, false, 48);
    }

    /**
     * A submitted query is ignored. Filtering happens only in onSearchTextChanged.
     */
    @Override
    public void onSearchSubmitted(String query) {}

    /**
     * Shows the biometric error message on ProfileActivity. Follow-up handling goes to
     * ProfileActionCallback with kind 3.
     */
    @Override
    public void onError(String errorMessage) {
        ProfileActivity activity = (ProfileActivity) target;
        app.dialogs.AlertHelper.show(activity, 2, "Biometric Error!", errorMessage, false,
                new ProfileActionCallback(activity, 3));
    }

    /**
     * Builds and posts a fund settlement request. The payload is JSON with the session id, key,
     * method "9", bank position, amount and transfer mode. It is Base64-encoded and sent both in
     * the query string and as the body. The reply goes to ActivityLambda kind 23 for the same
     * activity.
     */
    @Override
    public void onProceed() {
        NPAepsFundsettlemnt activity = (NPAepsFundsettlemnt) target;
        // Method "9" is stored on the activity before the JSON is built, so the payload, the query
        // string and the activity all carry the same method value.
        activity.method = "9";
        String amount = activity.amountText;
        // Throws NullPointerException if no amount or transfer mode was set. Nothing has been
        // shown or sent at that point.
        Intrinsics.checkNotNull(amount);
        String transferMode = activity.settlementId;
        Intrinsics.checkNotNull(transferMode);
        JSONObject object = new JSONObject();
        try {
            object.put("SSNID", md.AppConfig.ssnId);
            object.put("ASKEY", md.AppConfig.askey);
            object.put("Method", activity.method);
            object.put("BKID", activity.selectedPosition);
            object.put("SAMT", amount);
            object.put("TRMD", transferMode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String json = object.toString();
        byte[] bytes = json.getBytes(Charsets.UTF_8);
        // Flag 0 is Base64.DEFAULT, which inserts line breaks every 76 characters and ends with a
        // newline. Those characters are part of both the query value and the body.
        String encoded = Base64.encodeToString(bytes, 0);
        String query = "&Method=" + activity.method + "&CData=" + encoded;
        Intrinsics.checkNotNull(encoded);
        // The progress dialog opens before the request is built and dispatched.
        activity.showProgressDialog(activity);
        http.PostRequest request = SoapClientFactory.post(
                "https://api.payments.example/NPWAPI/AEPS1Service.ashx?" + query);
        request.priority = 2;
        request.contentType = "application/text";
        request.setBody(encoded);
        request.build().getAsString(new ActivityLambda(23, activity));
    }

    /**
     * String reply handler. Kind 21 expects NPAeps, kind 23 expects NPEditeProfile, and any other
     * kind expects NPSelfBank. Checked exceptions such as JSONException are rethrown unchecked
     * through sneakyThrow, because the interface method declares none.
     */
    @Override
    public void onResponse(String response) {
        try {
            switch (kind) {
                case 21:
                    {
                        NPAeps activity = (NPAeps) target;
                        // Only a reply starting with "{" is parsed as JSON. Anything else is shown
                        // as-is in an info alert in the final else branch.
                        if (StringsKt.startsWith(response, "{", false)) {
                            activity.hideProgressDialog();
                            JSONObject object = new JSONObject(response);
                            // OTP fields and captured biometric data are cleared before the
                            // outcome is examined. Every reply therefore requires a fresh capture,
                            // whether it reports success or failure.
                            activity.getOtpInput().getText().clear();
                            activity.otpRefId = "";
                            activity.otpTxnId = "";
                            activity.otpToken = "";
                            activity.fingerprintData = "";
                            activity.faceCaptureData = "";
                            ((TextView) activity.findViewCached(R.id.buttoncustcap))
                                    .setBackground(activity.getDrawable(R.drawable.np_edittext_background));
                            // When OTP is enabled, the screen returns to its first step. 0 is
                            // View.VISIBLE for the generate button; the OTP input, resend view and
                            // timer get 8, View.GONE.
                            if (activity.otpEnabled) {
                                View generateButton = activity.generateOtpButton;
                                generateButton.setVisibility(0);
                                activity.getOtpInput().setVisibility(8);
                                View resendView = activity.resendView;
                                resendView.setVisibility(8);
                                activity.getOtpTimer().setVisibility(8);
                            }
                            if (object.has("Success")) {
                                handled: {
                                    // Transaction type "4" with a Success value starting "<" is
                                    // treated as statement markup. It opens MiniStatementDialog
                                    // and jumps past the result dialog.
                                    if (Intrinsics.areEqual(activity.transactionType, "4")) {
                                        String success = object.getString("Success");
                                        if (StringsKt.startsWith(success, "<", false)) {
                                            NPAeps.updateBalance(activity, String.valueOf(activity.binCode),
                                                    activity.bankName);
                                            String statement = object.getString("Success");
                                            new statements.MiniStatementDialog(activity, statement).show();
                                            activity.fingerprintData = "";
                                            activity.faceCaptureData = "";
                                            ((TextView) activity.findViewCached(R.id.buttoncustcap)).setBackground(
                                                    activity.getDrawable(R.drawable.np_edittext_background));
                                            break handled;
                                        }
                                    }
                                    // The server can send the literal text "null", so the value is
                                    // compared as a string rather than checked for JSON null.
                                    if (!Intrinsics.areEqual(object.getString("Success"), "null")) {
                                        NPAeps.updateBalance(activity, String.valueOf(activity.binCode),
                                                activity.bankName);
                                        activity.fingerprintData = "";
                                        activity.faceCaptureData = "";
                                        ((TextView) activity.findViewCached(R.id.buttoncustcap)).setBackground(
                                                activity.getDrawable(R.drawable.np_edittext_background));
                                        String message = object.getString("Success");
                                        String type = activity.transactionType;
                                        receipts.ReceiptAction receiptAction = new receipts.ReceiptAction(1, object,
                                                activity);
                                        Dialog dialog = new Dialog(activity);
                                        // Feature 1 is Window.FEATURE_NO_TITLE. It must be
                                        // requested before setContentView.
                                        dialog.requestWindowFeature(1);
                                        dialog.setContentView(R.layout.dialog_message);
                                        dialog.setCancelable(false);
                                        Window window = dialog.getWindow();
                                        if (window != null) {
                                            // ColorDrawable(0) is fully transparent, so only the
                                            // layout's own background shows.
                                            window.setBackgroundDrawable(new ColorDrawable(0));
                                            // The width is 90 percent of the screen width: 1080
                                            // pixels gives 972. -2 is WRAP_CONTENT for the height.
                                            window.setLayout((int) (activity.getResources().getDisplayMetrics()
                                                    .widthPixels * 0.9), -2);
                                            // Flag 2 is FLAG_DIM_BEHIND. With dimAmount 0.5, the
                                            // activity behind the dialog is half dimmed.
                                            window.addFlags(2);
                                            WindowManager.LayoutParams attributes = window.getAttributes();
                                            attributes.dimAmount = 0.5F;
                                            window.setAttributes(attributes);
                                        }
                                        TextView messageView = (TextView) dialog.findViewById(R.id.tvDialogMessage);
                                        TextView titleView = (TextView) dialog.findViewById(R.id.tvTitle);
                                        View receiptButton = (Button) dialog.findViewById(R.id.btnReceipt);
                                        View balanceButton = (Button) dialog.findViewById(R.id.btnBalanceInquiry);
                                        Button withdrawalButton = (Button) dialog.findViewById(R.id.btnCashWithdrawal);
                                        View statementButton = (Button) dialog.findViewById(R.id.btnMiniStatement);
                                        View cancelButton = (Button) dialog.findViewById(R.id.btnCancel);
                                        messageView.setText(message);
                                        receiptButton.setVisibility(0);
                                        balanceButton.setVisibility(0);
                                        withdrawalButton.setVisibility(0);
                                        statementButton.setVisibility(0);
                                        // Type "2" relabels the withdrawal button, "3" hides the
                                        // balance button, and "4" hides the receipt and statement
                                        // buttons. Any other type keeps all four buttons visible,
                                        // with the layout's default title.
                                        switch (type) {
                                            case "2":
                                                withdrawalButton.setText("More Cash Withdrawal");
                                                titleView.setText("Cash Withdrawal");
                                                break;
                                            case "3":
                                                balanceButton.setVisibility(8);
                                                titleView.setText("Balance Enquiry");
                                                break;
                                            case "4":
                                                titleView.setText("Mini Statement");
                                                receiptButton.setVisibility(8);
                                                statementButton.setVisibility(8);
                                                break;
                                            default:
                                                break;
                                        }
                                        // The balance, withdrawal and statement buttons share one
                                        // listener class and differ only by index 0, 1 or 2. The
                                        // receipt button runs ReceiptAction kind 1 on the JSON
                                        // reply.
                                        receiptButton.setOnClickListener(new clicks.ClickAction(6, dialog,
                                                receiptAction));
                                        balanceButton.setOnClickListener(new support.DialogActionListener(dialog,
                                                activity, 0));
                                        withdrawalButton.setOnClickListener(new support.DialogActionListener(dialog,
                                                activity, 1));
                                        statementButton.setOnClickListener(new support.DialogActionListener(dialog,
                                                activity, 2));
                                        cancelButton.setOnClickListener(new support.DialogDismissListener(dialog, 1));
                                        dialog.show();
                                        // The layout is applied again after show(), so the 90
                                        // percent width also holds on the window as actually
                                        // shown.
                                        Window shownWindow = dialog.getWindow();
                                        if (shownWindow != null) {
                                            shownWindow.setLayout((int) (activity.getResources().getDisplayMetrics()
                                                    .widthPixels * 0.9), -2);
                                        }
                                    } else if (object.has("Error")
                                            && !Intrinsics.areEqual(object.getString("Error"), "null")) {
                                        alerts.AlertBuilder builder = new alerts.AlertBuilder(activity);
                                        builder.setTitle(md.AppConfig.appTitle);
                                        builder.setMessage(object.getString("Error"));
                                        builder.setBackgroundColor(R.color.dialogErrorBackgroundColor);
                                        builder.setIcon(R.drawable.ic_dialog_error);
                                        ((appdialogs.BaseDialog) builder.dialog).setCancelable(true);
                                        builder.setPositiveButtonText(activity.getString(R.string.dialog_ok_button));
                                        builder.setPositiveButtonColor(R.color.dialogErrorBackgroundColor);
                                        builder.hideNegativeButton();
                                        builder.setOnPositiveClick(new handlers.DismissHandler(28));
                                        builder.show();
                                    }
                                }
                                // Runs after every Success branch, including the statement branch
                                // that left "handled", so capture state is always cleared here.
                                activity.fingerprintData = "";
                                activity.faceCaptureData = "";
                                ((TextView) activity.findViewCached(R.id.buttoncustcap))
                                        .setBackground(activity.getDrawable(R.drawable.np_edittext_background));
                            } else if (object.has("Error")) {
                                activity.fingerprintData = "";
                                activity.faceCaptureData = "";
                                ((TextView) activity.findViewCached(R.id.buttoncustcap))
                                        .setBackground(activity.getDrawable(R.drawable.np_edittext_background));
                                if (!Intrinsics.areEqual(object.getString("Error"), "null")) {
                                    alerts.AlertBuilder builder = new alerts.AlertBuilder(activity);
                                    builder.setTitle(md.AppConfig.appTitle);
                                    builder.setMessage(object.getString("Error"));
                                    builder.setBackgroundColor(R.color.dialogErrorBackgroundColor);
                                    builder.setIcon(R.drawable.ic_dialog_error);
                                    ((appdialogs.BaseDialog) builder.dialog).setCancelable(true);
                                    builder.setPositiveButtonText(activity.getString(R.string.dialog_ok_button));
                                    builder.setPositiveButtonColor(R.color.dialogErrorBackgroundColor);
                                    builder.hideNegativeButton();
                                    builder.setOnPositiveClick(new handlers.DismissHandler(28));
                                    builder.show();
                                }
                            } else {
                                activity.fingerprintData = "";
                                activity.faceCaptureData = "";
                                ((TextView) activity.findViewCached(R.id.buttoncustcap))
                                        .setBackground(activity.getDrawable(R.drawable.np_edittext_background));
                                // A JSON reply with neither key has its braces stripped and is
                                // shown as plain text. {"a":1} is displayed as "a":1.
                                String message = StringsKt.replace(StringsKt.replace(response, "{", "", false), "}", "", false);
                                alerts.AlertBuilder builder = new alerts.AlertBuilder(activity);
                                builder.setTitle(md.AppConfig.appTitle);
                                builder.setMessage(message);
                                builder.setBackgroundColor(R.color.dialogInfoBackgroundColor);
                                builder.setIcon(R.drawable.ic_dialog_info);
                                ((appdialogs.BaseDialog) builder.dialog).setCancelable(true);
                                builder.setPositiveButtonText(activity.getString(R.string.dialog_ok_button));
                                builder.setPositiveButtonColor(R.color.dialogInfoBackgroundColor);
                                builder.hideNegativeButton();
                                builder.setOnPositiveClick(new handlers.DismissHandler(28));
                                builder.show();
                            }
                        } else {
                            activity.hideProgressDialog();
                            activity.fingerprintData = "";
                            activity.faceCaptureData = "";
                            ((TextView) activity.findViewCached(R.id.buttoncustcap))
                                    .setBackground(activity.getDrawable(R.drawable.np_edittext_background));
                            alerts.AlertBuilder builder = new alerts.AlertBuilder(activity);
                            builder.setTitle(md.AppConfig.appTitle);
                            builder.setMessage(response);
                            builder.setBackgroundColor(R.color.dialogInfoBackgroundColor);
                            builder.setIcon(R.drawable.ic_dialog_info);
                            ((appdialogs.BaseDialog) builder.dialog).setCancelable(true);
                            builder.setPositiveButtonText(activity.getString(R.string.dialog_ok_button));
                            builder.setPositiveButtonColor(R.color.dialogInfoBackgroundColor);
                            builder.hideNegativeButton();
                            builder.setOnPositiveClick(new handlers.DismissHandler(28));
                            builder.show();
                        }
                        return;
                    }
                case 23:
                    {
                        // A reply whose Success is the text "null" falls back to Error, or to a
                        // fixed message when Error is empty. Any other Success dismisses the eKYC
                        // dialog, if open, and shows a non-cancelable alert whose OK button runs
                        // ImageSourceListener kind 2.
                        NPEditeProfile activity = (NPEditeProfile) target;
                        String tag = activity.TAG;
                        Log.e(tag, "onResponse: ".concat(response));
                        if (StringsKt.startsWith(response, "{", false)) {
                            activity.hideProgressDialog();
                            JSONObject object = new JSONObject(response);
                            if (object.has("Success")) {
                                if (Intrinsics.areEqual(object.getString("Success").toString(), "null")) {
                                    // optString returns an empty string when Error is absent, so a
                                    // missing key leads to the fixed "EKYC Verification Failed"
                                    // message.
                                    String error = object.optString("Error");
                                    if (error.length() > 0) {
                                        Log.e(tag, "Error: " + object.getString("Error"));
                                        MainActivity.showErrorDialog(R.drawable.nperror, activity,
                                                object.getString("Error"));
                                    } else {
                                        Log.e(tag, "onResponse: Error null");
                                        MainActivity.showErrorDialog(R.drawable.nperror, activity,
                                                "EKYC Verification Failed");
                                    }
                                } else {
                                    Log.e(tag, "Success: " + object.getString("Success"));
                                    Dialog dialog = activity.ekycDialog;
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
                                    builder.setTitle(R.string.app_name);
                                    builder.setMessage(object.getString("Success"));
                                    ImageSourceListener listener = new ImageSourceListener(activity, 2);
                                    builder.setPositiveButton("OK", listener);
                                    builder.setCancelable(false);
                                    builder.create().show();
                                }
                            } else if (object.has("Error")) {
                                // Captured data is cleared only in the Error-only branch of this
                                // kind.
                                activity.setCaptureData("");
                                String error = object.getString("Error");
                                if (error.length() == 0) {
                                    Log.e(tag, "onResponse: Error null");
                                    MainActivity.showErrorDialog(R.drawable.nperror, activity,
                                            "EKYC Verification Failed");
                                } else {
                                    Log.e(tag, "onResponse: " + object.getString("Error"));
                                    MainActivity.showErrorDialog(R.drawable.nperror, activity,
                                            object.getString("Error"));
                                }
                            } else {
                                Log.e(tag, "onResponse: Error and success null");
                                MainActivity.showErrorDialog(R.drawable.nperror, activity, "Something Went Wrong");
                            }
                        } else {
                            Log.e(tag, "onResponse: Invalid response");
                            MainActivity.showErrorDialog(R.drawable.nperror, activity, "Error Occurred");
                        }
                        return;
                    }
                default:
                    {
                        // A reply starting with "[" is read as a bank list. Each entry's BankID
                        // and BankName are appended to the activity's existing bankList, not to a
                        // new list. Any other reply text is shown as an error dialog.
                        NPSelfBank activity = (NPSelfBank) target;
                        ArrayList bankList = activity.bankList;
                        int index = 0;
                        if (StringsKt.startsWith(response, "[", false)) {
                            JSONArray array = new JSONArray(response);
                            int length = array.length();
                            for (; index < length; index++) {
                                JSONObject entry = array.getJSONObject(index);
                                models.BankItem bank = new models.BankItem();
                                bank.bankId = entry.getLong("BankID");
                                bank.bankName = entry.getString("BankName");
                                bankList.add(bank);
                            }
                            // The adapter is replaced and attached only when the list has entries.
                            // Attaching also requires the selector view to exist.
                            if (bankList.size() > 0) {
                                adapters.BankListAdapter adapter = activity.bankAdapter =
                                        new adapters.BankListAdapter(activity, bankList);
                                AutoCompleteTextView selector = activity.bankSelector;
                                if (selector != null) {
                                    selector.setAdapter(adapter);
                                }
                            }
                        } else {
                            MainActivity.showErrorDialog(R.drawable.nperror, activity, response);
                        }
                        // Whatever the outcome, the progress dialog closes and the agent bank list
                        // is requested next. Its reply goes to CallbackRouter kind 24 for the same
                        // activity.
                        activity.hideProgressDialog();
                        try {
                            activity.callApi("<REQTYPE>NPWAGABL</REQTYPE>", "NPWA_GetAgentBankList", activity,
                                    new CallbackRouter(24, activity));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return;
                    }
            }
        } catch (Throwable thrown) {
            // Rethrows JSONException and any other throwable unchanged, without wrapping.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Pairs any kind with an explicit target. The caller is responsible for giving target the type
     * that kind's branches cast to.
     */
    public ResponseDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Fixes kind 2 and stores the WorkDatabase as target.
     */
    public ResponseDispatcher(WorkDatabase workDatabase) {
        kind = 2;
        target = workDatabase;
    }

    /** The OTP sheet's resend request: handled as onResendOtp. */
    @Override
    public void onShowDialog(com.google.android.material.bottomsheet.BottomSheetDialogFragment sheet) {
        // The sheet is passed only when it is a BaseBottomSheetFragment, and null otherwise. Null
        // is fine because onResendOtp never reads that argument.
        onResendOtp(sheet instanceof BaseBottomSheetFragment ? (BaseBottomSheetFragment) sheet : null);
    }

    /** The OTP sheet's submitted code: handled as onOtpSubmit. */
    @Override
    public void onCodeSubmitted(String code) {
        onOtpSubmit(code);
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At runtime the generic cast erases to Throwable, so the original exception propagates
        // unchanged. The RuntimeException return type lets callers write "throw sneakyThrow(...)"
        // so the compiler sees the branch end.
        throw (T) thrown;
    }
}
