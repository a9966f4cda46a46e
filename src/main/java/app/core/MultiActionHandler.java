/*
 * Implements one Function1 callback whose behaviour is picked by an integer kind fixed at
 * construction, paired with a single captured object that each branch casts to the type it needs.
 * invoke switches on kind: some branches refresh screens from incoming data (report menu
 * navigation, member list, mini statement, formatted date), others validate a password or SMS PIN
 * change form, react to a permission item, cancel a job, or call a stored provider or Callable.
 * The caller must pair kind with a matching arg and argument type, since each branch casts without
 * checking and a mismatch throws ClassCastException. Checked exceptions raised inside a branch
 * leave invoke unwrapped through sneakyThrow.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.s0_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MultiViewAdapter2;
import app.adapter.ReportAdapter;
import app.core.types.ActionKind;
import app.core.types.PermissionState;
import app.core.types.UserSession;
import databinding.ActivityMemberListBinding;
import app.databinding.ReportBinding;
import app.dialogs.AlertHelper;
import app.dialogs.ChangePassSmsFragment;
import app.dialogs.PermissionFragment;
import app.dialogs.PinEntryDialog;
import app.listeners.DelegatingHandler;
import app.tasks.JsonUtils;
import app.transport.AppStateHolder;
import app.transport.PermissionHelper;
import app.transport.ProgressDialogHelper;

import app.common.DocumentScanner;


import com.norvoria.activity.AllReportActivity;
import com.norvoria.activity.MemberListActivity;
import com.norvoria.activity.MiniStatementActivity;
import com.norvoria.activity.ParentActivity;
import com.norvoria.customViews.SmartInputField;

import app.prefs.PreferenceStore;

import androidx.sqlite.SQLiteConnection;


import kotlinx.coroutines.Job;

import androidx.activity.result.ActivityResultLauncher;

import activityresult.LazyProvider;

import session.SessionStore;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.AbstractCollection;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.models.ApiResponse;
import app.models.MenuItem2;
import permissions.PermissionDenial;
import app.models.StatementRow;


import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Callback whose behaviour is selected by {@link #kind}; {@link #arg} is the captured receiver.
 */
public final class MultiActionHandler implements Function1 {
    /**
     * Selects the branch in invoke; values 1 to 8 and 11 have their own branch, and every other
     * value falls to the collection-string default.
     */
    public final int kind;
    /**
     * Captured receiver for the branch; its required type depends on kind, for example an
     * AllReportActivity for kind 1 or a Job for kind 5.
     */
    public final Object arg;

    public MultiActionHandler(int kind, Object arg) {
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public final Object invoke(Object obj) {
        // Any exception thrown by a branch, including JSONException from the statement parsing, is
        // caught here and rethrown as is.
        try {
            // Most branches return Unit; kinds 8 and 11 and the default branch return the value
            // they compute instead.
            Unit unit = Unit.INSTANCE;
            switch (this.kind) {
                case 1:
                    AllReportActivity allReportActivity = (AllReportActivity) this.arg;
                    MenuItem2 menuItem2 = (MenuItem2) obj;
                    int reportFlags = AllReportActivity.DEFAULT_REPORT_FLAGS;
                    Intrinsics.checkNotNullParameter(menuItem2, "it");
                    // Opens the screen for the tapped menu item, passing its service type and
                    // title; the two trailing arguments are left to their defaults.
                    ParentActivity.navigateTo$default(allReportActivity, allReportActivity, menuItem2.serviceType, menuItem2.title, null, null, 24);
                    return unit;
                case 2:
                    MemberListActivity memberListActivity = (MemberListActivity) this.arg;
                    Intrinsics.checkNotNullParameter((ArrayList) obj, "memberList");
                    // The activity's list is cleared and refilled in place, so repeated deliveries
                    // replace its contents instead of appending to them.
                    ArrayList arrayList = memberListActivity.members;
                    arrayList.clear();
                    arrayList.addAll((ArrayList) obj);
                    // A fresh adapter is built on every delivery from the incoming list itself,
                    // not from the activity's members list.
                    memberListActivity.adapter = new MultiViewAdapter2(memberListActivity, (ArrayList) obj);
                    ActivityMemberListBinding activityBinding = memberListActivity.binding;
                    // If binding has not been assigned yet, this throws an uninitialized-property
                    // error instead of continuing with a null view.
                    if (activityBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    RecyclerView recyclerView = (RecyclerView) activityBinding.listView;
                    recyclerView.setHasFixedSize(false);
                    // Orientation 1 is LinearLayoutManager.VERTICAL, not reversed.
                    recyclerView.setLayoutManager(new LinearLayoutManager(memberListActivity, 1, false));
                    recyclerView.setAdapter(memberListActivity.adapter);
                    return unit;
                case 3:
                    MiniStatementActivity miniStatementActivity = (MiniStatementActivity) this.arg;
                    ApiResponse apiResponse = (ApiResponse) obj;
                    int statementFlags = MiniStatementActivity.DEFAULT_FLAGS;
                    // The progress dialog follows the loading flag: shown while loading and
                    // dismissed otherwise; error and body are then handled independently, so one
                    // response can carry both.
                    if (apiResponse.loading) {
                        ProgressDialogHelper.show(miniStatementActivity);
                    } else {
                        Dialog dialog = ProgressDialogHelper.dialog;
                        // Dismisses only when a dialog exists and is visible, so a response
                        // arriving without a prior loading state does nothing here.
                        if (dialog != null && dialog.isShowing()) {
                            Dialog dialog2 = ProgressDialogHelper.dialog;
                            Intrinsics.checkNotNull(dialog2);
                            dialog2.dismiss();
                        }
                    }
                    String str = apiResponse.error;
                    if (str != null) {
                        // An error string is logged and shown, but it does not stop body handling
                        // below.
                        Log.e("TAG", "Error: ".concat(str));
                        miniStatementActivity.showMessage(str, true);
                    }
                    JSONObject jSONObject = apiResponse.body;
                    if (jSONObject != null) {
                        // getJSONObject and getString throw JSONException when MRRESP or STCODE is
                        // absent, and that propagates out of invoke.
                        JSONObject jSONObject2 = jSONObject.getJSONObject("MRRESP");
                        // STCODE "0" marks success; any other code shows the server's STMSG string
                        // as an error message.
                        if (jSONObject2.getString("STCODE").equals("0")) {
                            JSONArray stmsgArray = JsonUtils.getJsonArray(jSONObject2, "STMSG", "get(...)");
                            // Rows are appended to the activity's items list as it stands; nothing
                            // in this branch clears it.
                            ArrayList arrayList2 = miniStatementActivity.items;
                            int length = stmsgArray.length();
                            for (int i3 = 0; i3 < length; i3++) {
                                JSONObject jSONObject3 = stmsgArray.getJSONObject(i3);
                                // Each non-empty entry becomes one StatementRow, while an empty
                                // object only shows "No Response Found!!" and the loop continues.
                                // For example, with three entries where the second is {}, two rows
                                // are added and the message is shown once. Because the list is
                                // then non-empty, showMessage is called again with empty text.
                                if (jSONObject3.length() > 0) {
                                    // optString gives an empty string for a missing key; each
                                    // following field of a pair comes from JsonUtils.nextOptString
                                    // on the same entry.
                                    String serId = jSONObject3.optString("SERID");
                                    String serName = JsonUtils.nextOptString(serId, "optString(...)", jSONObject3, "SERNAME", "optString(...)");
                                    String serType = jSONObject3.optString("SERTYPE");
                                    String trnNo = JsonUtils.nextOptString(serType, "optString(...)", jSONObject3, "TRNNO", "optString(...)");
                                    String trnDate = jSONObject3.optString("TRNDATE");
                                    String custNo = JsonUtils.nextOptString(trnDate, "optString(...)", jSONObject3, "CUSTNO", "optString(...)");
                                    String amount = jSONObject3.optString("AMT");
                                    String status = JsonUtils.nextOptString(amount, "optString(...)", jSONObject3, "STATUS", "optString(...)");
                                    String statusMsg = jSONObject3.optString("STATUSMSG");
                                    String operatorId = JsonUtils.nextOptString(statusMsg, "optString(...)", jSONObject3, "OPRID", "optString(...)");
                                    String operatorInfo = jSONObject3.optString("OPRI");
                                    String rtdp = JsonUtils.nextOptString(operatorInfo, "optString(...)", jSONObject3, "RTDP", "optString(...)");
                                    String rtdr = jSONObject3.optString("RTDR");
                                    String customerName = JsonUtils.nextOptString(rtdr, "optString(...)", jSONObject3, "CNAME", "optString(...)");
                                    arrayList2.add(new StatementRow(serId, serName, serType, trnNo, trnDate, custNo, amount, status, statusMsg, operatorId, operatorInfo, rtdp, rtdr, customerName, null, 245760));
                                } else {
                                    miniStatementActivity.showMessage("No Response Found!!", true);
                                }
                            }
                            // The check covers the whole items list, so rows kept from earlier
                            // responses also count as non-empty.
                            if (!arrayList2.isEmpty()) {
                                // Once rows exist, showMessage is called with empty text and
                                // false, in place of the true form used for errors.
                                miniStatementActivity.showMessage("", false);
                                miniStatementActivity.miniStsAdapter = new ReportAdapter(miniStatementActivity, arrayList2, 0);
                                RecyclerView recyclerView2 = miniStatementActivity.getBinding().recyclerView;
                                recyclerView2.setHasFixedSize(false);
                                recyclerView2.setLayoutManager(new LinearLayoutManager(miniStatementActivity, 1, false));
                                ReportAdapter reportAdapter = miniStatementActivity.miniStsAdapter;
                                // miniStsAdapter was just assigned above, so this check only
                                // guards the property's non-null contract.
                                if (reportAdapter == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("miniStsAdapter");
                                    throw null;
                                }
                                recyclerView2.setAdapter(reportAdapter);
                            } else {
                                miniStatementActivity.showMessage("No Response Found!!", true);
                            }
                        } else {
                            String string = jSONObject2.getString("STMSG");
                            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                            miniStatementActivity.showMessage(string, true);
                        }
                    }
                    return unit;
                case 4:
                    Function1 callback = (Function1) this.arg;
                    Long millis = (Long) obj;
                    int zero = ParentActivity.zeroCode;
                    Locale locale = Locale.getDefault();
                    // Formats in the device's default locale and time zone; for example, millis
                    // 86400000 renders as 02/01/1970 when the zone is UTC.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", locale);
                    // A null Long fails here, before any formatting.
                    Intrinsics.checkNotNull(millis);
                    String format = simpleDateFormat.format(new Date(millis.longValue()));
                    Intrinsics.checkNotNullExpressionValue(format, "format(...)");
                    // The formatted day/month/year string is handed to the captured callback, and
                    // that callback's result is discarded.
                    callback.invoke(format);
                    return unit;
                case 5:
                    Job job = (Job) this.arg;
                    Throwable th = (Throwable) obj;
                    // The incoming throwable is not inspected; any call cancels the captured job
                    // with no cause.
                    job.cancel(null);
                    return unit;
                case 6:
                    ChangePassSmsFragment changePassSmsFragment = (ChangePassSmsFragment) this.arg;
                    Intrinsics.checkNotNullParameter((View) obj, "it");
                    // funcType picks which form is validated: ordinal 2 checks the SMS PIN fields,
                    // ordinal 5 the password fields, and any other value shows an Unknown Type
                    // alert.
                    ActionKind actionKind = changePassSmsFragment.funcType;
                    if (actionKind == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("funcType");
                        throw null;
                    }
                    int ordinal = actionKind.ordinal();
                    if (ordinal != 2) {
                        if (ordinal != 5) {
                            AlertHelper.show(2, changePassSmsFragment.P(), "Error!", "Unknown Type");
                        } else {
                            DocumentScanner documentScanner8 = changePassSmsFragment.binding;
                            Intrinsics.checkNotNull(documentScanner8);
                            // Each failed validate(true) returns early, with nothing submitted.
                            if (!((SmartInputField) documentScanner8.currentPasswordField).validate(true)) {
                                return unit;
                            }
                            DocumentScanner documentScanner9 = changePassSmsFragment.binding;
                            Intrinsics.checkNotNull(documentScanner9);
                            String text3 = ((SmartInputField) documentScanner9.currentPasswordField).getText();
                            SessionStore sessionStore = AppStateHolder.sessionStore;
                            if (sessionStore == null) {
                                throw new IllegalStateException("Call init() first");
                            }
                            // The typed current password must equal the one kept in preferences
                            // under key_password. AppStateHolder must have been initialised, or an
                            // IllegalStateException is thrown first.
                            if (!Intrinsics.areEqual(text3, ((PreferenceStore) sessionStore.preferences).getString("key_password", ""))) {
                                DocumentScanner documentScanner14 = changePassSmsFragment.binding;
                                Intrinsics.checkNotNull(documentScanner14);
                                ((SmartInputField) documentScanner14.currentPasswordField).showError("Please enter correct password", true);
                                return unit;
                            }
                            DocumentScanner documentScanner10 = changePassSmsFragment.binding;
                            Intrinsics.checkNotNull(documentScanner10);
                            if (!((SmartInputField) documentScanner10.newPasswordField).validate(true)) {
                                return unit;
                            }
                            DocumentScanner documentScanner11 = changePassSmsFragment.binding;
                            Intrinsics.checkNotNull(documentScanner11);
                            String text4 = ((SmartInputField) documentScanner11.currentPasswordField).getText();
                            DocumentScanner documentScanner12 = changePassSmsFragment.binding;
                            Intrinsics.checkNotNull(documentScanner12);
                            // Rejects a change whose two entries match, reporting it on the
                            // current password field.
                            if (Intrinsics.areEqual(text4, ((SmartInputField) documentScanner12.newPasswordField).getText())) {
                                DocumentScanner documentScanner13 = changePassSmsFragment.binding;
                                Intrinsics.checkNotNull(documentScanner13);
                                ((SmartInputField) documentScanner13.currentPasswordField).showError("Current and new password should be different", true);
                                return unit;
                            }
                        }
                    } else {
                        DocumentScanner documentScanner = changePassSmsFragment.binding;
                        Intrinsics.checkNotNull(documentScanner);
                        if (!((SmartInputField) documentScanner.currentSmsPinField).validate(true)) {
                            return unit;
                        }
                        DocumentScanner documentScanner2 = changePassSmsFragment.binding;
                        Intrinsics.checkNotNull(documentScanner2);
                        String text = ((SmartInputField) documentScanner2.currentSmsPinField).getText();
                        // The SMS PIN check compares against the value held by UserSession, not
                        // against preferences.
                        if (!Intrinsics.areEqual(text, UserSession.INSTANCE.getSmsPass2())) {
                            DocumentScanner documentScanner7 = changePassSmsFragment.binding;
                            Intrinsics.checkNotNull(documentScanner7);
                            ((SmartInputField) documentScanner7.currentSmsPinField).showError("Please enter correct SMS PIN", true);
                            return unit;
                        }
                        DocumentScanner documentScanner3 = changePassSmsFragment.binding;
                        Intrinsics.checkNotNull(documentScanner3);
                        if (!((SmartInputField) documentScanner3.newSmsPinField).validate(true)) {
                            return unit;
                        }
                        DocumentScanner documentScanner4 = changePassSmsFragment.binding;
                        Intrinsics.checkNotNull(documentScanner4);
                        String text2 = ((SmartInputField) documentScanner4.currentSmsPinField).getText();
                        DocumentScanner documentScanner5 = changePassSmsFragment.binding;
                        Intrinsics.checkNotNull(documentScanner5);
                        if (Intrinsics.areEqual(text2, ((SmartInputField) documentScanner5.newSmsPinField).getText())) {
                            DocumentScanner documentScanner6 = changePassSmsFragment.binding;
                            Intrinsics.checkNotNull(documentScanner6);
                            ((SmartInputField) documentScanner6.currentSmsPinField).showError("Current and new SMS PIN should be different", true);
                            return unit;
                        }
                    }
                    // Validation has passed, so funcType is switched on again to decide how to
                    // submit.
                    ActionKind actionKind2 = changePassSmsFragment.funcType;
                    if (actionKind2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("funcType");
                        throw null;
                    }
                    int ordinal2 = actionKind2.ordinal();
                    if (ordinal2 != 2) {
                        if (ordinal2 != 5) {
                            AlertHelper.show(2, changePassSmsFragment.P(), "Error!", "Unknown Type");
                        } else {
                            int pinDefault = PinEntryDialog.DEFAULT_VALUE;
                            // The password path does not build a request map here; it goes through
                            // PermissionHelper.request with a handler wrapping the fragment.
                            PermissionHelper.request(changePassSmsFragment.P(), new DelegatingHandler(changePassSmsFragment));
                        }
                    } else {
                        ReportBinding reportBinding = changePassSmsFragment.appSession;
                        // With no appSession, a validated SMS PIN change is not submitted and
                        // nothing else happens.
                        if (reportBinding != null) {
                            DocumentScanner documentScanner15 = changePassSmsFragment.binding;
                            Intrinsics.checkNotNull(documentScanner15);
                            String text5 = ((SmartInputField) documentScanner15.currentSmsPinField).getText();
                            DocumentScanner documentScanner16 = changePassSmsFragment.binding;
                            Intrinsics.checkNotNull(documentScanner16);
                            // The request map carries the current and new PIN under
                            // key_cur_sms_pass and key_new_sms_pass and is submitted together with
                            // funcType.
                            HashMap params = MapsKt.hashMapOf(new Pair("key_cur_sms_pass", text5), new Pair("key_new_sms_pass", ((SmartInputField) documentScanner16.newSmsPinField).getText()));
                            ActionKind actionKind3 = changePassSmsFragment.funcType;
                            if (actionKind3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("funcType");
                                throw null;
                            }
                            reportBinding.submit(params, actionKind3);
                        }
                    }
                    return unit;
                case 7:
                    PermissionFragment permissionFragment = (PermissionFragment) this.arg;
                    PermissionDenial permissionDenial = (PermissionDenial) obj;
                    Intrinsics.checkNotNullParameter(permissionDenial, "clickedItem");
                    // A permanently denied permission cannot be requested again from the app, so
                    // the user is sent to this app's details page in system settings.
                    if (permissionDenial.state == PermissionState.PERMANENTLY_DENIED) {
                        Context context = permissionFragment.requireContext();
                        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK.
                        intent.addFlags(268435456);
                        context.startActivity(intent);
                    } else {
                        // Stored before launching, so the pending item is already set when the
                        // launcher's result comes back.
                        permissionFragment.pendingItem = permissionDenial;
                        ActivityResultLauncher permissionLauncher = permissionFragment.launcher;
                        Intrinsics.checkNotNullParameter(permissionLauncher, "launcher");
                        permissionLauncher.launch(permissionDenial.permission);
                    }
                    return unit;
                case 8:
                    LazyProvider lazyProvider = (LazyProvider) this.arg;
                    Intrinsics.checkNotNullParameter(obj, "it");
                    // The argument is only null-checked; the result comes entirely from the
                    // captured provider.
                    return lazyProvider.invoke();
                case 11:
                    s0_2 callableHolder = (s0_2) this.arg;
                    SQLiteConnection sessionEvent = (SQLiteConnection) obj;
                    Intrinsics.checkNotNullParameter(sessionEvent, "it");
                    // The connection argument is only null-checked; the holder's k field is called
                    // as a Callable and its value returned, and a checked exception from call()
                    // leaves through sneakyThrow.
                    return ((Callable) callableHolder.k).call();
                default:
                    // Follows AbstractCollection's element formatting: an element that is the
                    // collection itself prints as a marker instead of recursing into its own
                    // toString.
                    return obj == ((AbstractCollection) this.arg) ? "(this Collection)" : String.valueOf(obj);
            }
        } catch (Exception e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Binds kind 5 to the first job, so invoking the result cancels that job; parentJob is not
     * stored.
     */
    public MultiActionHandler(Job job, Job parentJob) {
        this(5, job);
    }

    // Rethrows checked exceptions unchanged without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original exception is thrown unchanged. The
        // RuntimeException return type only lets callers write throw sneakyThrow(e); a value is
        // never actually returned.
        throw (T) thrown;
    }
}
