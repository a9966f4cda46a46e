/*
 * Handles events for the send activity through a single Function1 whose type field picks the
 * behavior. Types 0 to 4 receive a clicked View: two ask for confirmation before closing a dialog,
 * two open the report or refund screen, and one submits the customer login after validation. Any
 * other type receives an ApiResponse, toggles the shared progress dialog, shows any error, then
 * reads the MRRESP object and branches first on the activity's requestType ordinal and then on the
 * STCODE string. Follow-up steps are DmrSendCallback instances attached to alerts, so each
 * callback's type number decides what happens after the user responds.
 */
package app.dmr;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.i0;

import app.databinding.ActivityLambda;

import com.norvoria.activity.ParentActivity;
import com.norvoria.commonDMR.activities.DMRCMNSendActivity;
import com.norvoria.customViews.CommonSpinnerView;

import app.dialogs.AlertHelper;

import java.util.ArrayList;
import java.util.HashMap;

import app.models.ApiResponse;
import models.NavData;
import models.TransferItem;

import org.json.JSONArray;
import org.json.JSONObject;

import app.tasks.JsonUtils;

import app.transport.ProgressDialogHelper;

import app.core.types.ActionKind;
import app.core.types.ServiceType;

/**
 * Each instance is fixed to one behavior by the type given at construction and keeps the activity
 * it acts on.
 */
public final class ApiResponseHandler implements kotlin.jvm.functions.Function1 {
    public final int type;
    public final DMRCMNSendActivity activity;

    public ApiResponseHandler(DMRCMNSendActivity dMRCMNSendActivity, int i) {
        this.type = i;
        this.activity = dMRCMNSendActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        // The whole body is wrapped so that a checked JSONException from getJSONObject or
        // getString can leave invoke, whose Function1 signature declares none.
        try {
            kotlin.Unit unit = kotlin.Unit.INSTANCE;
            final DMRCMNSendActivity dMRCMNSendActivity = this.activity;
            switch (this.type) {
                case 0:
                    View it = (View) obj;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
                    // On confirm, DmrSendCallback type 6 dismisses the activity's spinnerDialog if
                    // one exists.
                    AlertHelper.showConfirm(dMRCMNSendActivity, "Are you sure, you want to cancel KYC process?", true, new DmrSendCallback(dMRCMNSendActivity, 6));
                    return unit;
                case 1:
                    View it2 = (View) obj;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it2, "it");
                    // On confirm, DmrSendCallback type 5 dismisses the activity's otpDialog if one
                    // exists.
                    AlertHelper.showConfirm(dMRCMNSendActivity, "Are you sure, you want to cancel and discard registration process?", true, new DmrSendCallback(dMRCMNSendActivity, 5));
                    return unit;
                case 2:
                    View it3 = (View) obj;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it3, "it");
                    // navData and its title must be set before this click, or checkNotNull throws
                    // NullPointerException. A title of Send opens a screen titled Send Report.
                    NavData navData = dMRCMNSendActivity.navData;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(navData);
                    String str3 = navData.title;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(str3);
                    ParentActivity.navigateTo$default(dMRCMNSendActivity, dMRCMNSendActivity, str3.concat(" Report"), ServiceType.MTRANS_REP_2, null, null, 24);
                    return unit;
                case 3:
                    View it4 = (View) obj;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it4, "it");
                    NavData navData2 = dMRCMNSendActivity.navData;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(navData2);
                    String str4 = navData2.title;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(str4);
                    // Works like the report click, but adds a Refund suffix and opens the refund
                    // service type.
                    ParentActivity.navigateTo$default(dMRCMNSendActivity, dMRCMNSendActivity, str4.concat(" Refund"), ServiceType.MTRANS_REFUND_2, null, null, 24);
                    return unit;
                case 4:
                    View it5 = (View) obj;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it5, "it");
                    // Login is submitted only when customerInput passes validation; otherwise the
                    // click does nothing more.
                    if (dMRCMNSendActivity.getBinding().customerInput.validate(true)) {
                        dMRCMNSendActivity.submitCustomerLogin();
                    }
                    return unit;
                default:
                    // Any type outside 0 to 4 expects an ApiResponse here, so such an instance
                    // fails this cast if it receives a View.
                    ApiResponse it6 = (ApiResponse) obj;
                    boolean z = it6.loading;
                    // The progress dialog follows the loading flag: it is shown while the flag is
                    // true, and otherwise dismissed only if the shared ProgressDialogHelper dialog
                    // exists and is showing.
                    if (z) {
                        ProgressDialogHelper.show(dMRCMNSendActivity);
                    } else {
                        Dialog progressDialog = ProgressDialogHelper.dialog;
                        if (progressDialog != null && progressDialog.isShowing()) {
                            Dialog shownProgressDialog = ProgressDialogHelper.dialog;
                            kotlin.jvm.internal.Intrinsics.checkNotNull(shownProgressDialog);
                            shownProgressDialog.dismiss();
                        }
                    }
                    // Error and data are checked separately, so a response that carries both shows
                    // the error alert and still processes the data.
                    String str5 = it6.error;
                    if (str5 != null) {
                        Log.e("TAG", "Error: ".concat(str5));
                        AlertHelper.showMessage(2, dMRCMNSendActivity, "Error!", str5);
                    }
                    JSONObject jSONObject2 = it6.data;
                    if (jSONObject2 != null) {
                        // getJSONObject and getString throw JSONException when MRRESP or STCODE is
                        // absent. That exception leaves through sneakyThrow instead of producing
                        // an alert.
                        JSONObject jSONObject3 = jSONObject2.getJSONObject("MRRESP");
                        String responseCode = jSONObject3.getString("STCODE");
                        ActionKind actionKind = dMRCMNSendActivity.requestType;
                        // requestType must be set before any response arrives; otherwise this
                        // throws UninitializedPropertyAccessException naming apiCallType.
                        if (actionKind == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("apiCallType");
                            throw null;
                        }
                        // switch cases below are ActionKind ordinals
                        handled:
                        switch (actionKind.ordinal()) {
                            // Ordinal 31 has its own STCODE table. The four known codes leave the
                            // whole switch through break handled, and any other code reaches the
                            // generic error alert after the inner switch.
                            case 31:
                                {
                                    kotlin.jvm.internal.Intrinsics.checkNotNull(responseCode);
                                    switch (responseCode) {
                                        case "0":
                                            {
                                                // For code 0, the STMSG object is passed on as a
                                                // JSON string together with sptpCode and the gateway
                                                // spinner's selected value, and the list screen
                                                // opens under the navData title.
                                                JSONObject jSONObject4 = jSONObject3.getJSONObject("STMSG");
                                                NavData navData3 = dMRCMNSendActivity.navData;
                                                String str;
                                                if (navData3 != null) {
                                                    str = navData3.title;
                                                } else {
                                                    str = null;
                                                }
                                                // A missing navData or title throws here, before any
                                                // navigation.
                                                kotlin.jvm.internal.Intrinsics.checkNotNull(str);
                                                kotlin.Pair[] pairs = new kotlin.Pair[3];
                                                String data = jSONObject4.toString();
                                                pairs[0] = new kotlin.Pair("data", data);
                                                String productType = dMRCMNSendActivity.sptpCode;
                                                pairs[1] = new kotlin.Pair("SPTP", productType);
                                                String selectedValue = dMRCMNSendActivity.getBinding().gatewaySpinner.getSelectedValue();
                                                pairs[2] = new kotlin.Pair("bankID", selectedValue);
                                                HashMap map = kotlin.collections.MapsKt.hashMapOf(pairs);
                                                ParentActivity.navigateTo$default(dMRCMNSendActivity, dMRCMNSendActivity, str, ServiceType.MTRANS_LIST_2, map, null, 16);
                                                break handled;
                                            }
                                        case "2":
                                            {
                                                // Code 2 shows STMSG in a confirm dialog; accepting
                                                // runs DmrSendCallback type 4, which opens the OTP
                                                // dialog.
                                                String message2 = jSONObject3.optString("STMSG");
                                                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(message2, "optString(...)");
                                                AlertHelper.showConfirm(dMRCMNSendActivity, message2, true, new DmrSendCallback(dMRCMNSendActivity, 4));
                                                break handled;
                                            }
                                        case "3":
                                            // Codes 3 and 4 hand off to the activity without
                                            // showing STMSG.
                                            dMRCMNSendActivity.startRegistration();
                                            break handled;
                                        case "4":
                                            dMRCMNSendActivity.showSpinnerDialog();
                                            break handled;
                                        default:
                                            break;
                                    }
                                    // Reached only for codes other than 0, 2, 3 and 4. optString
                                    // yields an empty string when STMSG is missing, so the alert
                                    // may be blank rather than throwing.
                                    String message = jSONObject3.optString("STMSG");
                                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(message, "optString(...)");
                                    AlertHelper.showMessage(2, dMRCMNSendActivity, "Error!", message);
                                    // This break leaves the outer switch; without it, control
                                    // would fall into the default block and process the same
                                    // response a second time.
                                    break;
                                }
                            default:
                                {
                                    // All other request kinds share this table. Code 0 dispatches
                                    // again by ordinal, codes 2 and 4 each have one special
                                    // ordinal, and every other code shows STMSG as an error.
                                    if (responseCode.equals("0")) {
                                        ActionKind actionKind6 = dMRCMNSendActivity.requestType;
                                        if (actionKind6 == null) {
                                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("apiCallType");
                                            throw null;
                                        }
                                        switch (actionKind6.ordinal()) {
                                            case 6:
                                                {
                                                    // Ordinal 6 receives the gateway list as a STMSG
                                                    // array. Each entry supplies GTID, GTNAME and APIGN,
                                                    // and a missing key becomes an empty string.
                                                    JSONArray jSONArray = JsonUtils.getJsonArray(jSONObject3, "STMSG", "get(...)");
                                                    ArrayList<String> arrayList = new ArrayList<>();
                                                    ArrayList<String> arrayList2 = new ArrayList<>();
                                                    int length = jSONArray.length();
                                                    for (int i7 = 0; i7 < length; i7++) {
                                                        JSONObject jSONObject5 = jSONArray.getJSONObject(i7);
                                                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(jSONObject5, "getJSONObject(...)");
                                                        // An empty entry shows the unknown-response message
                                                        // and stops the loop. Entries read before it stay in
                                                        // the lists, and the spinner is still filled below.
                                                        if (jSONObject5.length() == 0) {
                                                            AlertHelper.showMessage(2, dMRCMNSendActivity, "Success!", "App : Unknown Response");
                                                            break;
                                                        }
                                                        String optString2 = jSONObject5.optString("GTID", "");
                                                        String optString3 = jSONObject5.optString("GTNAME", "");
                                                        String optString4 = jSONObject5.optString("APIGN", "");
                                                        kotlin.jvm.internal.Intrinsics.checkNotNull(optString2);
                                                        kotlin.jvm.internal.Intrinsics.checkNotNull(optString3);
                                                        kotlin.jvm.internal.Intrinsics.checkNotNull(optString4);
                                                        // The TransferItem keeps GTID as its id, while the
                                                        // spinner gets GTNAME as its label and APIGN as its
                                                        // id.
                                                        TransferItem transferItem = new TransferItem(optString2, optString3, optString4);
                                                        arrayList.add(optString3);
                                                        arrayList2.add(optString4);
                                                        // Items are appended to pendingList in the same
                                                        // order as the spinner rows, because DmrSendCallback
                                                        // type 0 and TransferTypeSelectionListener look up
                                                        // pendingList by spinner position. For example, the
                                                        // third spinner row must map to pendingList index 2.
                                                        dMRCMNSendActivity.pendingList.add(transferItem);
                                                    }
                                                    CommonSpinnerView.setItemsWithDefaults(dMRCMNSendActivity.getBinding().gatewaySpinner, arrayList, arrayList2, 4);
                                                    // Selecting position 0 after filling makes the first
                                                    // gateway the initial choice.
                                                    dMRCMNSendActivity.getBinding().gatewaySpinner.setDefaultSelection(0);
                                                    break;
                                                }
                                            case 8:
                                                {
                                                    // Ordinal 8 first closes the OTP dialog if it is
                                                    // showing.
                                                    Dialog dialog = dMRCMNSendActivity.otpDialog;
                                                    if (dialog != null && dialog.isShowing()) {
                                                        Dialog appDialog = dMRCMNSendActivity.otpDialog;
                                                        if (appDialog != null) {
                                                            appDialog.dismiss();
                                                        }
                                                    }
                                                    // When OTPREQ is 1, the activity receives an
                                                    // ActivityLambda of type 12 and no message appears.
                                                    // A missing OTPREQ counts as 0 and leads to the
                                                    // Registration alert, whose action (DmrSendCallback
                                                    // type 7) resubmits the login.
                                                    if (jSONObject3.optInt("OTPREQ", 0) == 1) {
                                                        dMRCMNSendActivity.postAction(new ActivityLambda(12, dMRCMNSendActivity));
                                                        break;
                                                    }
                                                    String stMessage = jSONObject3.optString("STMSG", "N/A");
                                                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(stMessage, "optString(...)");
                                                    AlertHelper.showMessageWithAction(dMRCMNSendActivity, 1, "Registration!", stMessage, false, new DmrSendCallback(dMRCMNSendActivity, 7));
                                                    break;
                                                }
                                            case 28:
                                                {
                                                    String stMessage = jSONObject3.optString("STMSG", "N/A");
                                                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(stMessage, "optString(...)");
                                                    // After the KYC alert, DmrSendCallback type 0 checks
                                                    // the selected gateway: ids 1 and 3 go to the OTP
                                                    // dialog, and any other id resubmits the login.
                                                    AlertHelper.showMessageWithAction(dMRCMNSendActivity, 1, "KYC!", stMessage, false, new DmrSendCallback(dMRCMNSendActivity, 0));
                                                    break;
                                                }
                                            case 32:
                                                {
                                                    String stMessage = jSONObject3.optString("STMSG", "N/A");
                                                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(stMessage, "optString(...)");
                                                    // Callback type 1 resubmits the customer login once
                                                    // the alert is closed.
                                                    AlertHelper.showMessageWithAction(dMRCMNSendActivity, 1, "Success!", stMessage, false, new DmrSendCallback(dMRCMNSendActivity, 1));
                                                    break;
                                                }
                                            case 11:
                                                {
                                                    String stMessage = jSONObject3.optString("STMSG", "N/A");
                                                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(stMessage, "optString(...)");
                                                    // Callback type 8 also resubmits the customer login.
                                                    AlertHelper.showMessageWithAction(dMRCMNSendActivity, 1, "OTP!", stMessage, false, new DmrSendCallback(dMRCMNSendActivity, 8));
                                                    break;
                                                }
                                            case 12:
                                                {
                                                    // postAction is called before the alert is built.
                                                    // The alert's action, type 9, falls to the
                                                    // callback's default branch and resubmits the login.
                                                    dMRCMNSendActivity.postAction(new i0(10, dMRCMNSendActivity));
                                                    String stMessage = jSONObject3.optString("STMSG", "N/A");
                                                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(stMessage, "optString(...)");
                                                    AlertHelper.showMessageWithAction(dMRCMNSendActivity, 1, "Success!", stMessage, false, new DmrSendCallback(dMRCMNSendActivity, 9));
                                                    break;
                                                }
                                            default:
                                                // A code 0 response for an ordinal with no case here
                                                // only shows this message.
                                                AlertHelper.showMessage(2, dMRCMNSendActivity, "Error!", "Unknow Call Type");
                                                break;
                                        }
                                        // Each code branch ends with a break that leaves the outer
                                        // switch, so only one of these tables runs per response.
                                        break;
                                    }
                                    if (responseCode.equals("2")) {
                                        ActionKind actionKind4 = dMRCMNSendActivity.requestType;
                                        if (actionKind4 == null) {
                                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("apiCallType");
                                            throw null;
                                        }
                                        switch (actionKind4.ordinal()) {
                                            case 28:
                                                {
                                                    // Unlike the code 0 branch, codes 2 and 4 read STMSG
                                                    // with getString, which throws JSONException when
                                                    // the key is absent.
                                                    String string4 = jSONObject3.getString("STMSG");
                                                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
                                                    // Ordinal 28 with code 2 shows a success alert whose
                                                    // action, DmrSendCallback type 2, opens the OTP
                                                    // dialog.
                                                    AlertHelper.showMessageWithAction(dMRCMNSendActivity, 1, "Success!", string4, false, new DmrSendCallback(dMRCMNSendActivity, 2));
                                                    break;
                                                }
                                            default:
                                                {
                                                    String string5 = jSONObject3.getString("STMSG");
                                                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string5, "getString(...)");
                                                    AlertHelper.showMessage(2, dMRCMNSendActivity, "Error!", string5);
                                                    break;
                                                }
                                        }
                                        break;
                                    }
                                    if (responseCode.equals("4")) {
                                        ActionKind actionKind2 = dMRCMNSendActivity.requestType;
                                        if (actionKind2 == null) {
                                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("apiCallType");
                                            throw null;
                                        }
                                        switch (actionKind2.ordinal()) {
                                            case 11:
                                                {
                                                    String string = jSONObject3.getString("STMSG");
                                                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                                                    // Ordinal 11 with code 4 shows a success alert whose
                                                    // action, DmrSendCallback type 3, opens the spinner
                                                    // dialog.
                                                    AlertHelper.showMessageWithAction(dMRCMNSendActivity, 1, "Success!", string, false, new DmrSendCallback(dMRCMNSendActivity, 3));
                                                    break;
                                                }
                                            default:
                                                {
                                                    String string2 = jSONObject3.getString("STMSG");
                                                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                                                    AlertHelper.showMessage(2, dMRCMNSendActivity, "Error!", string2);
                                                    break;
                                                }
                                        }
                                        break;
                                    }
                                    // For these kinds, codes other than 0, 2 and 4 show STMSG as
                                    // an error.
                                    String string6 = jSONObject3.getString("STMSG");
                                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string6, "getString(...)");
                                    AlertHelper.showMessage(2, dMRCMNSendActivity, "Error!", string6);
                                    break;
                                }
                        }
                    }
                    return unit;
            }
        } catch (Throwable thrown) {
            // Every Throwable is rethrown as it is, not wrapped, so callers see the original
            // JSONException or runtime error.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked JSON exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, and at the call site T is inferred as
        // RuntimeException, so the compiler asks for no throws clause. The return type exists only
        // so callers can write throw in front of the call.
        throw (T) thrown;
    }
}
