/*
 * Routes several ParentActivity callbacks through one Kotlin Function1, where the $id fixed at
 * construction picks the branch that invoke runs. Id 0 handles an ApiResponse, 5 takes a Boolean,
 * 6 takes a String, 4 takes a picked menu item, and every other id takes a clicked View. Each
 * branch reads and writes state on the shared activity, such as cmnApiCallType, the pendingState
 * and pendingHelper listeners, the biometric sheet and the search views, and then returns Unit.
 * Reply handling depends on cmnApiCallType being set before a request goes out, as the balance
 * branch does with FETCH, so the reply branch can tell which call it is answering. Any exception,
 * checked ones such as JSONException included, leaves invoke unchanged through rethrow.
 */
package app.callbacks;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ReportAdapter;
import biometric.SecurityDialogHelper;
import app.clicks.ActionClickListener;
import app.clicks.UPICollectBottomSheet;
import app.core.types.ActionKind;
import app.core.types.BiometricDevices;
import app.core.types.DrawerOpenAnimator;
import app.core.types.MenuHelper;
import app.core.types.ServiceType;
import app.core.types.SideDrawer;
import app.core.types.UserSession;
import app.databinding.DialogBinding;
import app.dialogs.AlertHelper;
import app.dialogs.BiometricAuthDialog;
import app.models.ApiResponse;
import app.models.MemberInfo;
import app.models.MenuItem2;
import app.models.NamedId;
import app.prefs.PreferenceStore;
import app.viewmodel.ServiceRequester;
import app.runnables.ActivityRunnable;
import session.SessionStore;
import app.text.QueryStringBuilder;
import app.tasks.JsonUtils;
import app.tasks.TaskLambda;
import util.RegexFinder;
import app.transport.AppStateHolder;
import app.transport.ProgressDialogHelper;
import app.widgets.AppDialog;

import com.norvoria.MyApp;
import com.norvoria.R;
import com.norvoria.activity.ParentActivity;
import com.nornenix.NPHomePage;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlinx.coroutines.BuildersKt;

/**
 * The caller must pass the argument type that the chosen branch casts to. A wrong type raises
 * ClassCastException, which propagates through rethrow unchanged.
 */
public final class ParentActionHandler implements Function1 {
    /**
     * Branch selector: 0 to 8 are explicit cases, and any other value falls through to the
     * exit-confirmation branch at the end of invoke.
     */
    public final int $id;
    /**
     * The activity whose fields every branch reads or updates. It is also the Context handed to
     * dialogs, intents, string lookups and the lifecycle coroutine scope.
     */
    public final ParentActivity activity;

    public ParentActionHandler(ParentActivity parentActivity, int i) {
        this.$id = i;
        this.activity = parentActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        // The whole dispatch sits in one try, so a JSONException from getJSONObject or getString
        // on a malformed reply escapes invoke without being declared.
        try {
            // Every branch returns this same Unit value, which is what Kotlin callers of a
            // Function1 returning Unit expect.
            Unit unit = Unit.INSTANCE;
            ParentActivity parentActivity = this.activity;
            switch (this.$id) {
                // Branch 0 processes an API reply in three steps: progress dialog handling, then
                // the transport error string, then the JSON body under MRRESP.
                case 0:
                    ApiResponse apiResponse = (ApiResponse) obj;
                    int i = ParentActivity.zero;
                    // For every call type except MEM_LIST, a reply whose success flag is set shows
                    // the progress dialog, unless the call is a silent REFRESH, UPDATE or NEWS; a
                    // failed reply dismisses the dialog if it is showing. MEM_LIST replies leave
                    // the dialog as it is.
                    if (parentActivity.getCmnApiCallType() != ActionKind.MEM_LIST) {
                        if (apiResponse.success) {
                            if (parentActivity.getCmnApiCallType() != ActionKind.REFRESH && parentActivity.getCmnApiCallType() != ActionKind.UPDATE && parentActivity.getCmnApiCallType() != ActionKind.NEWS) {
                                ProgressDialogHelper.show(parentActivity);
                            }
                        } else {
                            // The shared static dialog is read once for the null and showing test
                            // and again for dismiss; checkNotNull turns a dialog cleared in
                            // between into an immediate failure.
                            Dialog dialog = ProgressDialogHelper.dialog;
                            if (dialog != null && dialog.isShowing()) {
                                Dialog dialog2 = ProgressDialogHelper.dialog;
                                Intrinsics.checkNotNull(dialog2);
                                dialog2.dismiss();
                            }
                        }
                    }
                    // A transport error is alerted to the user for every call type except REFRESH,
                    // which stays silent, and it is logged in every case. Processing then
                    // continues, so a reply carrying both an error and a JSON body goes through
                    // both steps.
                    String str = apiResponse.error;
                    if (str != null) {
                        if (parentActivity.getCmnApiCallType() != ActionKind.REFRESH) {
                            AlertHelper.showAlert(2, parentActivity, "Error!", str);
                        }
                        Log.e("TAG", "Error: " + str);
                    }
                    // The body must wrap everything in MRRESP with STCODE as a string status. If
                    // either is absent, getJSONObject or getString throws JSONException, which
                    // leaves invoke through rethrow.
                    JSONObject jSONObject = apiResponse.json;
                    if (jSONObject != null) {
                        JSONObject jSONObject2 = jSONObject.getJSONObject("MRRESP");
                        final String string = jSONObject2.getString("STCODE");
                        // STCODE "0" is the success path, dispatched on the ordinal of the pending
                        // call type. Any other code is handled below by call type; for example,
                        // "1" on a UPI call moves the sheet to step 3.
                        if (string.equals("0")) {
                            // Handle the successful response according to the pending API call type.
                            switch (parentActivity.getCmnApiCallType().ordinal()) {
                                // Ordinal 0 expects STMSG as an object holding PIDWADH and REFKEY,
                                // and optString yields "" for either when missing. An existing
                                // sheet gets the values before it moves to step 2. Otherwise the
                                // sheet is created at step 2 first, and the values are set on it
                                // afterwards.
                                case 0:
                                    JSONObject jSONObject11 = jSONObject2.getJSONObject("STMSG");
                                    String pidWadh = jSONObject11.optString("PIDWADH");
                                    String refKey = jSONObject11.optString("REFKEY");
                                    UPICollectBottomSheet collectSheet = parentActivity.biometricSheet;
                                    if (collectSheet != null) {
                                        collectSheet.pidWadh = pidWadh;
                                        collectSheet.refKey = refKey;
                                        collectSheet.setStep(2);
                                    } else {
                                        parentActivity.showBiometricSheet(2);
                                        UPICollectBottomSheet collectSheet2 = parentActivity.biometricSheet;
                                        if (collectSheet2 != null) {
                                            collectSheet2.pidWadh = pidWadh;
                                            collectSheet2.refKey = refKey;
                                        }
                                    }
                                    break;
                                // Ordinals 2, 3 and 5 share one success dialog. When UserSession
                                // reports the password as expired, a line asking for login with
                                // the new password is appended to STMSG. LoginFlowTask kind 0 is
                                // the callback the dialog is given.
                                case 2:
                                case 3:
                                case 5:
                                    if (UserSession.INSTANCE.isPassExpired2()) {
                                        str = QueryStringBuilder.concat(jSONObject2.getString("STMSG"), "\n\nPlease do login with new password");
                                    } else {
                                        str = jSONObject2.getString("STMSG");
                                    }
                                    Intrinsics.checkNotNull(str);
                                    // The dialog shows STMSG, or STMSG plus the relogin line. The
                                    // false argument and LoginFlowTask kind 0 are passed through
                                    // to AlertHelper as they are.
                                    AlertHelper.showDialog(parentActivity, 1, "Success!", str, false, new LoginFlowTask(parentActivity, 0));
                                    break;
                                // Ordinal 4 reads OUTSTANDING from the STMSG object and reports it
                                // to pendingState as MEM_OS. With no listener set, the value is
                                // dropped; a missing key reports "".
                                case 4:
                                    JSONObject jSONObject3 = jSONObject2.getJSONObject("STMSG");
                                    ApiCallResultListener apiCallResultListener = parentActivity.pendingState;
                                    if (apiCallResultListener != null) {
                                        String optString = jSONObject3.optString("OUTSTANDING");
                                        Intrinsics.checkNotNullExpressionValue(optString, "optString(...)");
                                        apiCallResultListener.onResult(ActionKind.MEM_OS, optString);
                                        break;
                                    }
                                    break;
                                // Ordinal 9 copies the stored key_token into UserSession's device
                                // id, then asks pendingState for an UPDATE with "fetch".
                                // AppStateHolder.sessionStore must already be set up; otherwise an
                                // IllegalStateException is thrown before anything changes.
                                case 9:
                                    UserSession userSession2 = UserSession.INSTANCE;
                                    SessionStore sessionStore2 = AppStateHolder.sessionStore;
                                    if (sessionStore2 == null) {
                                        throw new IllegalStateException("Call init() first");
                                    }
                                    String string3 = ((PreferenceStore) sessionStore2.preferences).getString("key_token", "");
                                    // The null check makes sure setDeviceID receives a non-null
                                    // string even if the preference store returns null despite the
                                    // "" default.
                                    if (string3 == null) {
                                        string3 = "";
                                    }
                                    userSession2.setDeviceID(string3);
                                    ApiCallResultListener apiCallResultListener2 = parentActivity.pendingState;
                                    if (apiCallResultListener2 != null) {
                                        apiCallResultListener2.onResult(ActionKind.UPDATE, "fetch");
                                        break;
                                    }
                                    break;
                                // Ordinal 10 performs the same token-to-device-id copy as ordinal
                                // 9, but it only logs STMSG and notifies no listener.
                                case 10:
                                    UserSession userSession3 = UserSession.INSTANCE;
                                    SessionStore sessionStore3 = AppStateHolder.sessionStore;
                                    if (sessionStore3 == null) {
                                        throw new IllegalStateException("Call init() first");
                                    }
                                    String string4 = ((PreferenceStore) sessionStore3.preferences).getString("key_token", "");
                                    if (string4 == null) {
                                        string4 = "";
                                    }
                                    userSession3.setDeviceID(string4);
                                    Log.e("TAG", "initBaseApiCall: " + jSONObject2.optString("STMSG"));
                                    break;
                                case 17:
                                case 18:
                                    JSONArray array = JsonUtils.getArray(jSONObject2, "STMSG", "get(...)");
                                    // The home screen asks for the news and the member list one after the other
                                    // under the one cmnApiCallType, so the news reply lands here too: only a
                                    // member list (rows with MEMBERID) replaces the stored list (TaskLambda kind
                                    // 13 clears it first), and rows without MEMBERID are not stored.
                                    if (array.length() > 0 && array.getJSONObject(0).has("MEMBERID")) {
                                        kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(parentActivity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new TaskLambda(parentActivity, null, null, 13));
                                    }
                                    // Rows that have keys but no MEMBERID are skipped. An empty
                                    // row {} shows an "Unknown Response" alert, and its break ends
                                    // only the loop, not the switch. So rows after it are not
                                    // stored, but pendingHelper is still notified below. For
                                    // example, rows [member A, {}, member B] store only A.
                                    int length = array.length();
                                    for (int i2 = 0; i2 < length; i2++) {
                                        JSONObject jSONObject4 = array.getJSONObject(i2);
                                        Intrinsics.checkNotNullExpressionValue(jSONObject4, "getJSONObject(...)");
                                        if (jSONObject4.length() != 0 && !jSONObject4.has("MEMBERID")) {
                                            continue;
                                        }
                                        if (jSONObject4.length() != 0) {
                                            // Each column is read with optString, so a missing
                                            // column becomes "" in the MemberInfo instead of
                                            // failing the whole reply.
                                            MemberInfo memberInfo = new MemberInfo();
                                            String optString2 = jSONObject4.optString("FIRMNAME");
                                            Intrinsics.checkNotNullExpressionValue(optString2, "optString(...)");
                                            memberInfo.firmName = optString2;
                                            String optString3 = jSONObject4.optString("MEMBERNAME");
                                            Intrinsics.checkNotNullExpressionValue(optString3, "optString(...)");
                                            memberInfo.memberName = optString3;
                                            String optString4 = jSONObject4.optString("MOBILENO");
                                            Intrinsics.checkNotNullExpressionValue(optString4, "optString(...)");
                                            memberInfo.mobileNo = optString4;
                                            String optString5 = jSONObject4.optString("COMMISSION");
                                            Intrinsics.checkNotNullExpressionValue(optString5, "optString(...)");
                                            memberInfo.commission = optString5;
                                            String optString6 = jSONObject4.optString("BALANCE");
                                            Intrinsics.checkNotNullExpressionValue(optString6, "optString(...)");
                                            memberInfo.balance = optString6;
                                            String optString7 = jSONObject4.optString("MEMBERID");
                                            Intrinsics.checkNotNullExpressionValue(optString7, "optString(...)");
                                            memberInfo.memberID = optString7;
                                            String optString8 = jSONObject4.optString("MEMBERCODE");
                                            Intrinsics.checkNotNullExpressionValue(optString8, "optString(...)");
                                            memberInfo.memberCode = optString8;
                                            String optString9 = jSONObject4.optString("DMRBAL");
                                            Intrinsics.checkNotNullExpressionValue(optString9, "optString(...)");
                                            memberInfo.dmrBal = optString9;
                                            // Each member is stored by its own TaskLambda kind 10
                                            // coroutine on the activity's lifecycle scope. These
                                            // coroutines are cancelled if the activity is
                                            // destroyed before they run.
                                            kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(parentActivity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new TaskLambda(parentActivity, memberInfo, null, 10));
                                        } else {
                                            AlertHelper.showAlert(2, parentActivity, "Success!", "App : Unknown Response");
                                            break;
                                        }
                                    }
                                    // After the rows are handled, pendingHelper, if set, is told
                                    // the current call type. This happens for member lists, news
                                    // replies and replies cut short by an empty row alike.
                                    ApiCallTypeListener apiCallTypeListener = parentActivity.pendingHelper;
                                    if (apiCallTypeListener != null) {
                                        apiCallTypeListener.onCallType(parentActivity.getCmnApiCallType());
                                        break;
                                    }
                                    break;
                                // Ordinal 19 updates commission and outstanding from the STMSG
                                // object, with "0.00" for a missing key. Balance falls back to the
                                // value held before this reply: with a previous "150.00" and no
                                // BALANCE key, "150.00" is posted again.
                                case 19:
                                    JSONObject jSONObject5 = jSONObject2.getJSONObject("STMSG");
                                    UserSession userSession4 = UserSession.INSTANCE;
                                    userSession4.getClass();
                                    // The current balance is read before any update so it can
                                    // serve as the fallback in postValue below.
                                    MutableLiveData c0Var = UserSession.balanceProperty;
                                    String str2 = (String) c0Var.getValue();
                                    String optString10 = jSONObject5.optString("DISCOUNT", "0.00");
                                    Intrinsics.checkNotNullExpressionValue(optString10, "optString(...)");
                                    userSession4.setCommission(optString10);
                                    String optString11 = jSONObject5.optString("OS", "0.00");
                                    Intrinsics.checkNotNullExpressionValue(optString11, "optString(...)");
                                    userSession4.setOutstanding(optString11);
                                    // postValue hands the new value to the main thread
                                    // asynchronously, so observers see it after this callback
                                    // returns, not at once.
                                    c0Var.postValue(jSONObject5.optString("BALANCE", "" + str2));
                                    break;
                                // Ordinal 20 turns each non-empty row into a NamedId from STNM and
                                // STID, stored by a TaskLambda kind 9 coroutine. An empty row
                                // alerts and stops the loop, and pendingHelper is notified
                                // afterwards either way.
                                case 20:
                                    JSONArray array2 = JsonUtils.getArray(jSONObject2, "STMSG", "get(...)");
                                    int length2 = array2.length();
                                    for (int i3 = 0; i3 < length2; i3++) {
                                        JSONObject jSONObject6 = array2.getJSONObject(i3);
                                        Intrinsics.checkNotNullExpressionValue(jSONObject6, "getJSONObject(...)");
                                        if (jSONObject6.length() != 0) {
                                            NamedId namedId = new NamedId();
                                            String optString12 = jSONObject6.optString("STNM");
                                            Intrinsics.checkNotNullExpressionValue(optString12, "optString(...)");
                                            namedId.name = optString12;
                                            String optString13 = jSONObject6.optString("STID");
                                            Intrinsics.checkNotNullExpressionValue(optString13, "optString(...)");
                                            namedId.id = optString13;
                                            kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(parentActivity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new TaskLambda(parentActivity, namedId, null, 9));
                                        } else {
                                            AlertHelper.showAlert(2, parentActivity, "Success!", "App : Unknown Response");
                                            break;
                                        }
                                    }
                                    ApiCallTypeListener apiCallTypeListener2 = parentActivity.pendingHelper;
                                    if (apiCallTypeListener2 != null) {
                                        apiCallTypeListener2.onCallType(parentActivity.getCmnApiCallType());
                                        break;
                                    }
                                    break;
                                // Ordinal 21 reads its totals from MRRESP itself rather than from
                                // STMSG, with "0.00" for a missing key. The rupee symbol is
                                // fetched once per amount, and the pieces go to build and
                                // appendAll in display order: discount, success total, then
                                // charge.
                                case 21:
                                    String optString14 = jSONObject2.optString("TAMT", "0.00");
                                    String optString15 = jSONObject2.optString("TCHG", "0.00");
                                    String optString16 = jSONObject2.optString("TDISC", "0.00");
                                    String string5 = parentActivity.getString(R.string.app_rupees);
                                    String string6 = parentActivity.getString(R.string.app_rupees);
                                    String string7 = parentActivity.getString(R.string.app_rupees);
                                    AlertHelper.showAlert(4, parentActivity, "Success!", RegexFinder.appendAll(QueryStringBuilder.build("Your earning is as below :\n\nTotal Earning (Discount) : ", string5, optString16, "\nTotal Success TRN. : ", string6), optString14, "\nTotal Charge : ", string7, optString15));
                                    break;
                                // Ordinal 22 serializes MRRESP and parses it again, then reads
                                // SESSIONID and ACCESSKEY. The external home page starts only when
                                // both are non-empty. If either is empty, the same KEYS NOT FOUND
                                // alert is shown; if parsing fails, the exception message is
                                // shown.
                                case 22:
                                    Log.e("TAG", "initBaseApiCall: " + jSONObject2.optString("STMSG"));
                                    String jSONObject7 = jSONObject2.toString();
                                    Intrinsics.checkNotNullExpressionValue(jSONObject7, "toString(...)");
                                    ServiceType serviceType = parentActivity.navigationType;
                                    // navigationType must be non-null; checkNotNullParameter
                                    // throws right here otherwise, before the inner try block.
                                    Intrinsics.checkNotNullParameter(serviceType, "navType");
                                    try {
                                        JSONObject jSONObject8 = new JSONObject(jSONObject7);
                                        String optString17 = jSONObject8.optString("SESSIONID");
                                        String optString18 = jSONObject8.optString("ACCESSKEY");
                                        jSONObject8.optString("ACCESSTO");
                                        Intrinsics.checkNotNull(optString17);
                                        if (optString17.length() != 0) {
                                            Intrinsics.checkNotNull(optString18);
                                            if (optString18.length() != 0) {
                                                // The intent carries both keys along with fixed
                                                // configuration extras, the app name and three
                                                // BiometricDevices values under the keys shown.
                                                Intent intent = new Intent(parentActivity, NPHomePage.class);
                                                intent.putExtra("sesionkey", optString17);
                                                intent.putExtra("accesskey", optString18);
                                                intent.putExtra("URL", "https://api.novitypay.com/NPWAPI/");
                                                intent.putExtra("Colour", "#4D954D");
                                                intent.putExtra("app_name", parentActivity.getString(R.string.app_name));
                                                // Sertype and ATstatus are added only for LIVE_AEPS,
                                                // with "6", and for LIVE_AEPS_REP, with "901". Any
                                                // other navigation type launches without those two
                                                // extras.
                                                if (serviceType == ServiceType.LIVE_AEPS) {
                                                    intent.putExtra("Sertype", "6");
                                                    intent.putExtra("ATstatus", true);
                                                } else if (serviceType == ServiceType.LIVE_AEPS_REP) {
                                                    intent.putExtra("Sertype", "901");
                                                    intent.putExtra("ATstatus", true);
                                                }
                                                intent.putExtra("Latitude", BiometricDevices.deviceModel);
                                                intent.putExtra("Longitude", BiometricDevices.deviceVendor);
                                                intent.putExtra("Accuracy", BiometricDevices.deviceStatus);
                                                // The page is launched through the activity's result
                                                // launcher, so its outcome returns to the callback
                                                // registered with permissionLauncher, not to this
                                                // method.
                                                parentActivity.permissionLauncher.launch(intent);
                                                break;
                                            } else {
                                                AlertHelper.showAlert(2, parentActivity, "KEYS NOT FOUND!", "Access Key or Session Key not found");
                                                break;
                                            }
                                        } else {
                                            AlertHelper.showAlert(2, parentActivity, "KEYS NOT FOUND!", "Access Key or Session Key not found");
                                            break;
                                        }
                                    } catch (Exception e) {
                                        AlertHelper.showAlert(2, parentActivity, "Exception!", "" + e.getMessage());
                                        break;
                                    }
                                // Ordinal 23 joins the NEWS text of each non-empty row, with ".."
                                // after each one; rows "A" and "B" give "A..B..". Empty rows are
                                // skipped rather than ending the loop.
                                case 23:
                                    StringBuilder sb = new StringBuilder();
                                    JSONArray array3 = JsonUtils.getArray(jSONObject2, "STMSG", "get(...)");
                                    int length3 = array3.length();
                                    for (int i4 = 0; i4 < length3; i4++) {
                                        JSONObject jSONObject9 = array3.getJSONObject(i4);
                                        Intrinsics.checkNotNullExpressionValue(jSONObject9, "getJSONObject(...)");
                                        if (jSONObject9.length() != 0) {
                                            sb.append(jSONObject9.optString("NEWS"));
                                            sb.append("..");
                                        }
                                    }
                                    String sb2 = sb.toString();
                                    Intrinsics.checkNotNullExpressionValue(sb2, "toString(...)");
                                    // Only a result that is non-empty after trimming is saved to
                                    // UserSession.newsTicker and passed to pendingState with the
                                    // current call type. If every row is empty, nothing changes.
                                    if (StringsKt.trim(sb2).toString().length() != 0) {
                                        String str3 = BiometricDevices.deviceModel;
                                        UserSession userSession5 = UserSession.INSTANCE;
                                        String sb3 = sb.toString();
                                        Intrinsics.checkNotNullExpressionValue(sb3, "toString(...)");
                                        userSession5.getClass();
                                        UserSession.newsTicker.setValue(sb3, UserSession.delegatedProperties[61]);
                                        ApiCallResultListener apiCallResultListener3 = parentActivity.pendingState;
                                        if (apiCallResultListener3 != null) {
                                            ActionKind cmnApiCallType = parentActivity.getCmnApiCallType();
                                            String sb4 = sb.toString();
                                            Intrinsics.checkNotNullExpressionValue(sb4, "toString(...)");
                                            apiCallResultListener3.onResult(cmnApiCallType, sb4);
                                            break;
                                        }
                                    } else {
                                        String str4 = BiometricDevices.deviceModel;
                                        break;
                                    }
                                    break;
                                // Ordinal 24 shows the redeemed result using BALANCE, DISCOUNT and
                                // OS read straight from MRRESP, with "" for a missing key.
                                // BalanceUpdater kind 1 receives the same MRRESP object as the
                                // dialog callback.
                                case 24:
                                    AlertHelper.showDialog(parentActivity, 1, "Success!", RegexFinder.appendAll(QueryStringBuilder.build("Discount Successfully Redeemed\n\nCurrent Balance : ", parentActivity.getString(R.string.app_rupees), jSONObject2.optString("BALANCE", ""), "\nDiscount : ", parentActivity.getString(R.string.app_rupees)), jSONObject2.optString("DISCOUNT", ""), "\nOutstanding : ", parentActivity.getString(R.string.app_rupees), jSONObject2.optString("OS", "")), false, new BalanceUpdater(jSONObject2, 1));
                                    break;
                                // Ordinal 28 collects the TEXT of each row. An empty row alerts
                                // and stops collecting, but the rows gathered before it are still
                                // shown, and the dialog opens only when at least one was
                                // collected.
                                case 28:
                                    ArrayList arrayList = new ArrayList();
                                    JSONArray array4 = JsonUtils.getArray(jSONObject2, "STMSG", "get(...)");
                                    int length4 = array4.length();
                                    for (int i5 = 0; i5 < length4; i5++) {
                                        JSONObject jSONObject10 = array4.getJSONObject(i5);
                                        Intrinsics.checkNotNullExpressionValue(jSONObject10, "getJSONObject(...)");
                                        if (jSONObject10.length() != 0) {
                                            arrayList.add(jSONObject10.optString("TEXT"));
                                        } else {
                                            AlertHelper.showAlert(2, parentActivity, "Success!", "App : Unknown Response");
                                            break;
                                        }
                                    }
                                    if (!arrayList.isEmpty()) {
                                        DialogBinding inflate = DialogBinding.inflate(parentActivity.getLayoutInflater());
                                        RecyclerView recyclerView = (RecyclerView) inflate.recyclerView;
                                        AppDialog appDialog = new AppDialog(parentActivity);
                                        // Feature 1 is Window.FEATURE_NO_TITLE, which must be
                                        // requested before setContentView. The transparent
                                        // ColorDrawable(0) lets the inflated layout supply the
                                        // visible background.
                                        appDialog.requestWindowFeature(1);
                                        Window window = appDialog.getWindow();
                                        if (window != null) {
                                            window.setBackgroundDrawable(new ColorDrawable(0));
                                        }
                                        // titleText and closeImage are cast from the binding
                                        // fields, so the layout must provide a TextView and an
                                        // ImageView for them. The close icon dismisses through
                                        // DialogDismissHandler kind 1, wrapped in
                                        // ActionClickListener.
                                        appDialog.setContentView((LinearLayout) inflate.root);
                                        ((TextView) inflate.titleText).setText("Notifications");
                                        ((ImageView) inflate.closeImage).setOnClickListener(new ActionClickListener(1, new DialogDismissHandler(appDialog, 1)));
                                        // The list uses ReportAdapter in mode 3 over the collected
                                        // texts. Orientation 1 is LinearLayoutManager.VERTICAL,
                                        // not reversed, so items appear in reply order.
                                        ReportAdapter reportAdapter = new ReportAdapter(parentActivity, arrayList, 3);
                                        recyclerView.setHasFixedSize(false);
                                        recyclerView.setLayoutManager(new LinearLayoutManager(parentActivity, 1, false));
                                        recyclerView.setAdapter(reportAdapter);
                                        appDialog.show();
                                        break;
                                    }
                                    break;
                                // Ordinal 31 reads BALANCE from the STMSG object, whereas ordinal
                                // 24 reads straight from MRRESP. It shows the refreshed balance,
                                // with BalanceUpdater kind 0 as the callback.
                                case 31:
                                    JSONObject jSONObject12 = jSONObject2.getJSONObject("STMSG");
                                    AlertHelper.showDialog(parentActivity, 1, "Success!", JsonUtils.concat("Balance Successfully Refreshed\n\nCurrent Balance : ", parentActivity.getString(R.string.app_rupees), jSONObject12.optString("BALANCE", "")), false, new BalanceUpdater(jSONObject12, 0));
                                    break;
                                // Any other ordinal that arrives with STCODE "0" has no handler
                                // here and only shows "Unknown Type For API".
                                default:
                                    AlertHelper.showAlert(2, parentActivity, "Error!", "Unknown Type For API");
                                    break;
                            }
                        } else if (parentActivity.getCmnApiCallType() == ActionKind.UPI) {
                            if (string.equals("1")) {
                                UPICollectBottomSheet uPICollectBottomSheet = parentActivity.biometricSheet;
                                if (uPICollectBottomSheet != null) {
                                    uPICollectBottomSheet.setStep(3);
                                } else {
                                    parentActivity.showBiometricSheet(3);
                                }
                            } else if (string.equals("4")) {
                                parentActivity.launchCoroutine(new ActivityRunnable(3, parentActivity));
                            } else if (string.equals("5")) {
                                String optString20 = jSONObject2.optString("STMSG");
                                Intrinsics.checkNotNullExpressionValue(optString20, "optString(...)");
                                AlertHelper.showDialog(parentActivity, 2, "Current Status!", optString20, false, new LoginFlowTask(parentActivity, 1));
                            } else {
                                String optString21 = jSONObject2.optString("STMSG");
                                Intrinsics.checkNotNullExpressionValue(optString21, "optString(...)");
                                AlertHelper.showAlert(2, parentActivity, "Error!", optString21);
                            }
                        } else if (parentActivity.getCmnApiCallType() != ActionKind.REFRESH && parentActivity.getCmnApiCallType() != ActionKind.NEWS && parentActivity.getCmnApiCallType() != ActionKind.UPDATE) {
                            String string8 = jSONObject2.getString("STMSG");
                            Intrinsics.checkNotNullExpressionValue(string8, "getString(...)");
                            AlertHelper.showAlert(2, parentActivity, "Error!", string8);
                        }
                    }
                    return unit;
                // Branch 1 opens the side drawer, but only when its opened flag is set and it is
                // not already shown. shown is set right after the animation starts, so a second
                // tap during the animation does nothing.
                case 1:
                    View view = (View) obj;
                    int i6 = ParentActivity.zero;
                    Intrinsics.checkNotNullParameter(view, "it");
                    SideDrawer sideDrawer = parentActivity.drawerMenu;
                    // drawerMenu must be assigned before this click arrives.
                    // throwUninitializedPropertyAccessException always throws, so the throw null
                    // after it never runs.
                    if (sideDrawer == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("drawer");
                        throw null;
                    }
                    if (!sideDrawer.shown && sideDrawer.opened) {
                        sideDrawer.root.setVisibility(View.VISIBLE);
                        sideDrawer.root.bringToFront();
                        // The animator runs from 0 to 1 over the drawer's own duration,
                        // decelerating. DrawerOpenAnimator is given the drawer's current
                        // translationX as its starting offset.
                        ValueAnimator ofFloat = ValueAnimator.ofFloat(0.0f, 1.0f);
                        ofFloat.setDuration(sideDrawer.duration);
                        ofFloat.setInterpolator(new DecelerateInterpolator());
                        ofFloat.addUpdateListener(new DrawerOpenAnimator(sideDrawer, sideDrawer.drawer.getTranslationX()));
                        ofFloat.start();
                        sideDrawer.shown = true;
                        Iterator it = sideDrawer.items.iterator();
                        if (it.hasNext()) {
                            throw JsonUtils.createIterationError(it);
                        }
                    }
                    return unit;
                // Branch 2 sets cmnApiCallType to FETCH before requesting GetBalance, so when the
                // reply reaches branch 0, FETCH is the pending type it routes on.
                case 2:
                    View view2 = (View) obj;
                    int i7 = ParentActivity.zero;
                    Intrinsics.checkNotNullParameter(view2, "it");
                    parentActivity.cmnApiCallType = ActionKind.FETCH;
                    ServiceRequester.request(parentActivity.apiService, parentActivity, "<REQTYPE>BAL</REQTYPE>", "GetBalance", service.ServiceType.SERVICE, false, 48);
                    return unit;
                // Branch 3 toggles the search field. Visibility 0 is View.VISIBLE and 8 is
                // View.GONE. When the field is visible, it and the results are hidden, the
                // keyboard is closed and the field fades out. Otherwise the field is shown,
                // focused and faded in over 300 ms, with the keyboard open, and the recent menus
                // are loaded.
                case 3:
                    View view3 = (View) obj;
                    int i8 = ParentActivity.zero;
                    Intrinsics.checkNotNullParameter(view3, "it");
                    if (parentActivity.getEtSearch().getVisibility() == 0) {
                        parentActivity.getEtSearch().setVisibility(8);
                        parentActivity.getRvSearchMenu().setVisibility(8);
                        parentActivity.toggleKeyboard(view3, false);
                        MenuHelper.fadeOutEditText(parentActivity.getEtSearch());
                    } else {
                        parentActivity.getEtSearch().setVisibility(View.VISIBLE);
                        parentActivity.getEtSearch().requestFocus();
                        parentActivity.toggleKeyboard(parentActivity.getEtSearch(), true);
                        View etSearch = parentActivity.getEtSearch();
                        // Alpha is reset to 0 before the field is made visible, so the fade always
                        // starts from fully transparent, even if a previous fade was cut short.
                        etSearch.setAlpha(0.0f);
                        etSearch.setVisibility(View.VISIBLE);
                        etSearch.animate().alpha(1.0f).setDuration(300L).setInterpolator(new DecelerateInterpolator()).start();
                        parentActivity.loadRecentMenus();
                    }
                    return unit;
                // Branch 4 handles a picked search result. It clears and hides the search UI
                // first, so the field is empty on its next opening, then navigates to the item's
                // name and navType.
                case 4:
                    MenuItem2 menuItem22 = (MenuItem2) obj;
                    int i9 = ParentActivity.zero;
                    Intrinsics.checkNotNullParameter(menuItem22, "it");
                    parentActivity.getEtSearch().getText().clear();
                    parentActivity.getEtSearch().setVisibility(8);
                    parentActivity.getRvSearchMenu().setVisibility(8);
                    parentActivity.toggleKeyboard(parentActivity.getEtSearch(), false);
                    MenuHelper.fadeOutEditText(parentActivity.getEtSearch());
                    ParentActivity.navigateTo(parentActivity, parentActivity, menuItem22.name, menuItem22.navType, null, null, 24);
                    return unit;
                // Branch 5 acts only on true. If biometrics are available, it shows a
                // BiometricAuthDialog with no cancel button, reports back to the activity and is
                // kept in biometricAuthDialog. Otherwise it posts false to MyApp.loadingState. A
                // false input does nothing, and a null input fails on unboxing.
                case 5:
                    Boolean bool = (Boolean) obj;
                    int i10 = ParentActivity.zero;
                    if (bool.booleanValue()) {
                        SecurityDialogHelper biometricAuthManager = parentActivity.biometricAuthManager;
                        if (biometricAuthManager == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("biometricAuthManager");
                            throw null;
                        }
                        if (biometricAuthManager.isAvailable()) {
                            BiometricAuthDialog biometricAuthDialog = new BiometricAuthDialog();
                            biometricAuthDialog.callback = parentActivity;
                            biometricAuthDialog.showCancel = false;
                            parentActivity.biometricAuthDialog = biometricAuthDialog;
                            biometricAuthDialog.c0(parentActivity.getSupportFragmentManager(), "biometric_auth");
                        } else {
                            MyApp.loadingState.postValue(Boolean.FALSE);
                        }
                    }
                    return unit;
                // Branch 6 shows a balance string prefixed with the rupee symbol; "250.00"
                // displays as the symbol followed by "250.00". It is then forwarded to
                // pendingState as BALANCE. tvBalance is checked before every use because it may
                // not have been assigned yet.
                case 6:
                    String str5 = (String) obj;
                    int i11 = ParentActivity.zero;
                    TextView textView = parentActivity.tvBalance;
                    if (textView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tvBalance");
                        throw null;
                    }
                    textView.setSelected(true);
                    TextView textView2 = parentActivity.tvBalance;
                    if (textView2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tvBalance");
                        throw null;
                    }
                    textView2.setSingleLine(true);
                    TextView textView3 = parentActivity.tvBalance;
                    if (textView3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tvBalance");
                        throw null;
                    }
                    StringBuilder sb5 = new StringBuilder();
                    sb5.append(parentActivity.getString(R.string.app_rupees));
                    sb5.append(str5);
                    textView3.setText(sb5.toString());
                    ApiCallResultListener apiCallResultListener5 = parentActivity.pendingState;
                    if (apiCallResultListener5 != null) {
                        Intrinsics.checkNotNull(str5);
                        apiCallResultListener5.onResult(ActionKind.BALANCE, str5);
                    }
                    return unit;
                // Branch 7 goes through the back dispatcher, so any registered back callbacks run
                // just as they would for a system back press.
                case 7:
                    View view4 = (View) obj;
                    int i12 = ParentActivity.zero;
                    Intrinsics.checkNotNullParameter(view4, "it");
                    parentActivity.getOnBackPressedDispatcher().onBackPressed();
                    return unit;
                // Branch 8 opens the profile screen through the same navigateTo path that search
                // results use.
                case 8:
                    View view5 = (View) obj;
                    int i13 = ParentActivity.zero;
                    Intrinsics.checkNotNullParameter(view5, "it");
                    ParentActivity.navigateTo(parentActivity, parentActivity, "My Profile", ServiceType.PROFILE, null, null, 24);
                    return unit;
                // Every id above 8 lands here, showing an exit confirmation whose outcome is
                // handled by LoginFlowTask kind 2.
                default:
                    View view6 = (View) obj;
                    int i14 = ParentActivity.zero;
                    Intrinsics.checkNotNullParameter(view6, "it");
                    AlertHelper.showConfirm(parentActivity, "\ud83d\ude14 Wait! Before you go...\n\nWe're sad to see you leave.\nWould you like to stay and continue using the app?", false, new LoginFlowTask(parentActivity, 2));
                    return unit;
            }
        } catch (Throwable throwable) {
            // rethrow never returns normally. Writing throw in front of it tells Java that this
            // path ends, so invoke needs no return after the catch.
            throw rethrow(throwable);
        }
    }

    // Rethrows checked exceptions (e.g. JSONException) without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime and performs no check, so the original throwable
        // propagates unchanged, with its own type and stack trace, checked or not.
        throw (T) thrown;
    }
}
