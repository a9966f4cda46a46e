/*
 * Dispatches HomeActivity callbacks: the mode fixed at construction picks one branch of invoke,
 * which casts its argument to the type that branch expects. Modes 0 and 1 take an ApiResponse,
 * check the MRRESP status and hand each non-empty STMSG entry to a TaskLambda coroutine on the
 * activity's lifecycle scope. Modes 2 and 3 open the tapped MenuItem2, and the remaining modes
 * react to a View click by opening reports, a WhatsApp support chat or the dialer. Every branch
 * returns Unit, and any throwable leaves invoke unchanged through sneakyThrow.
 */
package app.callbacks;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlinx.coroutines.BuildersKt;
import app.core.types.ServiceType;
import app.core.types.UserSession;
import app.models.ApiResponse;
import app.models.MenuItem2;
import app.models.OperatorItem;
import app.models.PaymentMode;
import fallback.DefaultCallback;
import app.tasks.JsonUtils;
import app.tasks.TaskLambda;
import kotlin.text.StringsKt;
import app.transport.ProgressDialogHelper;

import com.norvoria.activity.AllReportActivity;
import com.norvoria.activity.HomeActivity;
import com.norvoria.activity.ParentActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import org.json.JSONArray;
import org.json.JSONObject;

public final class HomeActionHandler implements Function1 {
    /**
     * Fixed per instance: values 0 through 6 select their own branch, and any other value runs the
     * default dial branch.
     */
    public final int mode;
    /**
     * Target of every branch: progress dialogs, coroutines, navigation and started intents all go
     * through this activity.
     */
    public final HomeActivity activity;

    public HomeActionHandler(HomeActivity homeActivity, int i) {
        this.mode = i;
        this.activity = homeActivity;
    }

    /**
     * The argument must match the mode: ApiResponse for 0 and 1, MenuItem2 for 2 and 3, and View
     * otherwise; a mismatch fails with ClassCastException at the cast.
     */
    @Override
    public final Object invoke(Object obj) {
        try {
            Unit unit = Unit.INSTANCE;
            HomeActivity homeActivity = this.activity;
            switch (this.mode) {
                case 0:
                    ApiResponse apiResponse = (ApiResponse) obj;
                    int i = HomeActivity.DEFAULT_POSITION;
                    // A successful response shows the shared progress dialog; a failed one closes
                    // it if it is up.
                    if (apiResponse.success) {
                        ProgressDialogHelper.show(homeActivity);
                    } else {
                        // The dialog is a static field of ProgressDialogHelper and may be null, so
                        // it is checked for null and for isShowing before dismiss is called.
                        Dialog dialog = ProgressDialogHelper.dialog;
                        if (dialog != null && dialog.isShowing()) {
                            Dialog dialog2 = ProgressDialogHelper.dialog;
                            Intrinsics.checkNotNull(dialog2);
                            dialog2.dismiss();
                        }
                    }
                    // A null response body ends this branch right after the dialog step, with
                    // nothing parsed.
                    JSONObject jSONObject = apiResponse.response;
                    if (jSONObject != null) {
                        // getJSONObject and getString throw JSONException when MRRESP or STCODE is
                        // absent; the catch at the end of invoke rethrows it.
                        JSONObject jSONObject2 = jSONObject.getJSONObject("MRRESP");
                        // Only status "0" is handled; any other STCODE leaves the screen unchanged
                        // and reports nothing.
                        if (jSONObject2.getString("STCODE").equals("0")) {
                            JSONArray array = JsonUtils.getArray(jSONObject2, "STMSG", "get(...)");
                            // ActivityLoadCoroutine is launched once per successful response,
                            // before the loop, so it runs even when STMSG is an empty array.
                            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(homeActivity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ActivityLoadCoroutine(homeActivity, null, 1));
                            int length = array.length();
                            for (int i2 = 0; i2 < length; i2++) {
                                JSONObject jSONObject3 = array.getJSONObject(i2);
                                Intrinsics.checkNotNullExpressionValue(jSONObject3, "getJSONObject(...)");
                                // Empty objects are skipped: for STMSG [{}, {"SERVICEID":"5"}]
                                // only one OperatorItem is built.
                                if (jSONObject3.length() != 0) {
                                    OperatorItem operatorItem = new OperatorItem();
                                    // optString yields "" for a missing key, so every OperatorItem
                                    // field is a non-null string.
                                    operatorItem.serviceID = jSONObject3.optString("SERVICEID");
                                    operatorItem.serviceName = jSONObject3.optString("SERVICENAME");
                                    operatorItem.smsCode = jSONObject3.optString("SMSCODE");
                                    operatorItem.serviceType = jSONObject3.optString("SERVICETYPE");
                                    operatorItem.serviceMode = jSONObject3.optString("SERVICEMODE");
                                    operatorItem.oprID = jSONObject3.optString("OPERATORID");
                                    operatorItem.plansLink = jSONObject3.optString("LINK");
                                    operatorItem.ubTag = jSONObject3.optString("UB");
                                    operatorItem.oprImage = "";
                                    // Each operator gets its own coroutine, handed to TaskLambda
                                    // with kind 6; the lifecycle scope cancels any still running
                                    // when the activity is destroyed.
                                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(homeActivity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new TaskLambda(homeActivity, operatorItem, null, 6));
                                }
                            }
                        }
                    }
                    return unit;
                case 1:
                    ApiResponse apiResponse2 = (ApiResponse) obj;
                    int i3 = HomeActivity.DEFAULT_POSITION;
                    // Unlike mode 0, this branch leaves the progress dialog alone and only parses
                    // the body, using the same "0" status rule.
                    JSONObject jSONObject4 = apiResponse2.response;
                    if (jSONObject4 != null) {
                        JSONObject jSONObject5 = jSONObject4.getJSONObject("MRRESP");
                        if (jSONObject5.getString("STCODE").equals("0")) {
                            JSONArray array2 = JsonUtils.getArray(jSONObject5, "STMSG", "get(...)");
                            // The stored payment modes are replaced, not added to (TaskLambda kind 14 clears them first).
                            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(homeActivity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new TaskLambda(homeActivity, null, null, 14));
                            int length2 = array2.length();
                            for (int i4 = 0; i4 < length2; i4++) {
                                JSONObject jSONObject6 = array2.getJSONObject(i4);
                                Intrinsics.checkNotNullExpressionValue(jSONObject6, "getJSONObject(...)");
                                // Empty entries are skipped; ID and NAME default to "" when
                                // absent, and each PaymentMode goes to TaskLambda kind 7 in its
                                // own coroutine.
                                if (jSONObject6.length() != 0) {
                                    PaymentMode paymentMode = new PaymentMode();
                                    String optString = jSONObject6.optString("ID");
                                    Intrinsics.checkNotNullExpressionValue(optString, "optString(...)");
                                    paymentMode.id = optString;
                                    String optString2 = jSONObject6.optString("NAME");
                                    Intrinsics.checkNotNullExpressionValue(optString2, "optString(...)");
                                    paymentMode.name = optString2;
                                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(homeActivity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new TaskLambda(homeActivity, paymentMode, null, 7));
                                }
                            }
                        }
                    }
                    return unit;
                case 2:
                    MenuItem2 menuItem2 = (MenuItem2) obj;
                    int i5 = HomeActivity.DEFAULT_POSITION;
                    Intrinsics.checkNotNullParameter(menuItem2, "it");
                    String str = menuItem2.title;
                    ServiceType serviceType = menuItem2.serviceType;
                    // Opens the tapped menu entry by its title and ServiceType, with no callback
                    // attached.
                    ParentActivity.navigateTo$default(homeActivity, homeActivity, str, serviceType, null, null, 24);
                    return unit;
                case 3:
                    MenuItem2 menuItem22 = (MenuItem2) obj;
                    int i6 = HomeActivity.DEFAULT_POSITION;
                    Intrinsics.checkNotNullParameter(menuItem22, "it");
                    String str2 = menuItem22.title;
                    ServiceType serviceType2 = menuItem22.serviceType;
                    // Same as mode 2, except that a DefaultCallback is passed along with the
                    // navigation.
                    ParentActivity.navigateTo$default(homeActivity, homeActivity, str2, serviceType2, null, new DefaultCallback(2), 8);
                    return unit;
                case 4:
                    View view = (View) obj;
                    int i7 = HomeActivity.DEFAULT_POSITION;
                    Intrinsics.checkNotNullParameter(view, "it");
                    // Opens the earning report through the same navigation path as the menu
                    // entries, with a fixed title.
                    ParentActivity.navigateTo$default(homeActivity, homeActivity, "Earning Report", ServiceType.EARNING_REP, null, null, 24);
                    return unit;
                case 5:
                    View view2 = (View) obj;
                    int i8 = HomeActivity.DEFAULT_POSITION;
                    Intrinsics.checkNotNullParameter(view2, "it");
                    // Starts AllReportActivity directly with an explicit intent instead of going
                    // through navigateTo.
                    homeActivity.startActivity(new Intent(homeActivity, (Class<?>) AllReportActivity.class));
                    return unit;
                case 6:
                    View view3 = (View) obj;
                    int i9 = HomeActivity.DEFAULT_POSITION;
                    Intrinsics.checkNotNullParameter(view3, "it");
                    UserSession userSession = UserSession.INSTANCE;
                    userSession.getClass();
                    // Reads the cuNoProperty value from UserSession; the message built next
                    // carries the member code and mobile number so the account can be identified.
                    String str3 = (String) UserSession.cuNoProperty$delegate.read(userSession, UserSession.$$delegatedProperties[19]);
                    String str4 = ("Hello Admin,\n\nI need support regarding my account/service.\n\nMember Code: " + userSession.getMemberCode2() + "\nMobile Number: " + userSession.getMobNo2()) + "\n\nPlease assist me. Thank you.";
                    Intrinsics.checkNotNullParameter(str4, "message");
                    // Strips spaces, hyphens and parentheses; then a leading "+91" is dropped and
                    // "91" prepended unless the number already starts with it. Example: "+91 (123)
                    // 456-7890" becomes "+911234567890", then "1234567890", then "911234567890".
                    String replace = StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(str3, " ", "", false), "-", "", false), "(", "", false), ")", "", false);
                    if (StringsKt.startsWith(replace, "+91", false)) {
                        replace = replace.substring(3);
                        Intrinsics.checkNotNullExpressionValue(replace, "substring(...)");
                    }
                    String number = !StringsKt.startsWith(replace, "91", false) ? "91".concat(replace) : replace;
                    try {
                        // Uri.encode percent-encodes the message, so its newlines and spaces
                        // survive inside the text query parameter.
                        Uri uri = Uri.parse("https://wa.me/" + number + "?text=" + Uri.encode(str4));
                        // A chooser is always shown; when no app can handle the link,
                        // ActivityNotFoundException is caught and a short toast is shown instead.
                        homeActivity.startActivity(Intent.createChooser(new Intent("android.intent.action.VIEW", uri), "Open with"));
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(homeActivity, "No application found to open WhatsApp.", 0).show();
                    }
                    return unit;
                default:
                    View view4 = (View) obj;
                    int i10 = HomeActivity.DEFAULT_POSITION;
                    Intrinsics.checkNotNullParameter(view4, "it");
                    UserSession userSession2 = UserSession.INSTANCE;
                    userSession2.getClass();
                    // Cleans the same number as mode 6, but without the +91 or 91 handling.
                    String replace2 = StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace((String) UserSession.cuNoProperty$delegate.read(userSession2, UserSession.$$delegatedProperties[19]), " ", "", false), "-", "", false), "(", "", false), ")", "", false);
                    // ACTION_DIAL only opens the dialer with the number filled in; the user still
                    // has to place the call.
                    Intent intent = new Intent("android.intent.action.DIAL");
                    intent.setData(Uri.parse("tel:".concat(replace2)));
                    homeActivity.startActivity(intent);
                    return unit;
            }
        } catch (Throwable thrown) {
            // Every throwable, checked or not, is rethrown unchanged; sneakyThrow never returns,
            // and the throw in front only lets the method end without a return value.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (e.g. from JSON parsing) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown as is, without
        // wrapping.
        throw (T) thrown;
    }
}
