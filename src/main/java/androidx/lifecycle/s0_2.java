/*
 * Packs many unrelated zero-argument actions into one Function0. The constructor fixes a case
 * number and a target object, and each call to invoke() switches on that number, casts the target
 * to the type the case needs, and acts on it. Most cases reset form widgets, or start a
 * navigation, report fetch or request from an activity, and return Unit. Case 17 instead returns
 * whatever a Callable yields, and case 19 returns a new AppDaoImpl built from a database. Anything
 * thrown, checked or not, leaves invoke() through sneakyThrow unchanged.
 */
package androidx.lifecycle;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.norvoria.MyApp;
import com.norvoria.R;
import com.norvoria.activity.ComplaintActivity;
import com.norvoria.activity.ParentActivity;
import com.norvoria.activity.TopReqListActivity;
import com.norvoria.activity.TopTransMemDebActivity;
import com.norvoria.activity.TopupReqActivity;
import com.norvoria.activity.UtilityBillActivity;
import com.norvoria.activity.VoucherSumActivity;
import com.norvoria.customViews.CommonSpinnerView;
import com.norvoria.customViews.SmartInputField;
import com.norvoria.nppDMR.activities.NPPReportActivity;
import com.norvoria.preference.AppDatabase_Impl;

import service.ServiceType;
import app.data.AppDaoImpl;
import app.dialogs.BiometricAuthDialog;
import app.dialogs.DialogDismissTask;
import app.dialogs.ReceiptDialogFragment;
import app.dialogs.ResultCallback;
import models.NavData;
import app.nav.Navigator;
import app.viewmodel.ServiceRequester;
import app.core.types.ActionKind;
import app.adapter.ReportAdapter2;

import java.util.Calendar;
import java.util.concurrent.Callable;

/**
 * Runs one of several small actions, chosen by {@link #j}, on the object held in {@link #k}.
 */
public final class s0_2 implements kotlin.jvm.functions.Function0 {
    /**
     * Selects which case of invoke() runs; any value outside 0 to 20 takes the default branch.
     */
    public final int j;
    /**
     * Its required type depends on j, and a mismatch fails with a ClassCastException inside invoke().
     */
    public final Object k;

    /**
     * Nothing checks that i fits the type of obj, so a wrong pairing only shows up when invoke()
     * casts obj.
     */
    public s0_2(int i, Object obj) {
        this.j = i;
        this.k = obj;
    }

    @Override
    public final Object invoke() {
        try {
            int i = this.j;
            // Every case here returns this except 17 and 19.
            kotlin.Unit unit = kotlin.Unit.INSTANCE;
            Object obj = this.k;
            switch (i) {
                case 3:
                    // Nothing happens when the app has no current activity; otherwise that
                    // activity must be an AppCompatActivity or the cast throws.
                    Activity activity = ((MyApp) obj).currentActivity;
                    if (activity != null) {
                        Navigator.navigateWithDefaults((androidx.appcompat.app.AppCompatActivity) activity, "Logout", app.core.types.ServiceType.LOGOUT, null, 24);
                    }
                    return unit;
                case 4:
                    ComplaintActivity complaintActivity = (ComplaintActivity) obj;
                    int complaintFlags = ComplaintActivity.DEFAULT_COMPLAINT_FLAGS;
                    ((CommonSpinnerView) complaintActivity.getBinding().stateSpinner).clearSelection();
                    ((CommonSpinnerView) complaintActivity.getBinding().cityDropdown).clearSelection();
                    ((SmartInputField) complaintActivity.getBinding().remarksInput).clear();
                    ((SmartInputField) complaintActivity.getBinding().remarksInput).clearFocus();
                    return unit;
                // The wrapped function's own result is dropped and Unit is returned instead.
                case 5:
                    ((kotlin.jvm.functions.Function0) obj).invoke();
                    return unit;
                case 6:
                    TopReqListActivity requestListActivity = (TopReqListActivity) obj;
                    int initialValue = TopReqListActivity.INITIAL_VALUE;
                    // The list is emptied and the type set to OTHER before the GTRL request goes
                    // out through the activity's view model.
                    requestListActivity.requestList.clear();
                    requestListActivity.requestType = ActionKind.OTHER;
                    ServiceRequester.request((ServiceRequester) requestListActivity.viewModel.getValue(), requestListActivity, "<REQTYPE>GTRL</REQTYPE>", "GetTopupRequestList", ServiceType.SERVICE, false, 48);
                    return unit;
                case 7:
                    // Resets the transfer form: the spinner, amount and remarks are cleared, the
                    // switch is turned off, the status text is blanked, and the details layout
                    // gets visibility 8, which is View.GONE.
                    TopTransMemDebActivity transferActivity = (TopTransMemDebActivity) obj;
                    int defaultCode = TopTransMemDebActivity.DEFAULT_CODE;
                    ((CommonSpinnerView) transferActivity.getBinding().typeSpinner).clearSelection();
                    ((SmartInputField) transferActivity.getBinding().amountInput).clear();
                    ((SmartInputField) transferActivity.getBinding().remarksInput).clear();
                    ((Switch) transferActivity.getBinding().toggleSwitch).setChecked(false);
                    ((TextView) transferActivity.getBinding().statusText).setText("");
                    ((LinearLayout) transferActivity.getBinding().detailsLayout).setVisibility(8);
                    return unit;
                case 8:
                    TopupReqActivity topupActivity = (TopupReqActivity) obj;
                    int topupDefault = TopupReqActivity.DEFAULT_VALUE;
                    // Puts the top-up form back to its starting values: the auto switch on, the
                    // bank spinner at index 0, and the text inputs and branch cleared.
                    topupActivity.getBinding().autoSwitch.setChecked(true);
                    ((CommonSpinnerView) topupActivity.getBinding().bankSpinner).setDefaultSelection(0);
                    topupActivity.getBinding().nameInput.clear();
                    topupActivity.getBinding().branchSpinner.clearSelection();
                    topupActivity.getBinding().accountInput.clear();
                    topupActivity.getBinding().ifscInput.clear();
                    ((SmartInputField) topupActivity.getBinding().remarksInput).clear();
                    // The date field is refilled with the current time from Calendar, formatted by
                    // the activity's dateFormat, rather than left blank.
                    TextView textView = topupActivity.getBinding().dateView;
                    Calendar instance = Calendar.getInstance();
                    String format = topupActivity.dateFormat.format(instance.getTime());
                    textView.setText(format);
                    // Drops the chosen file and puts back the default chevron drawable.
                    topupActivity.selectedFile = null;
                    topupActivity.getBinding().chevronIcon.setImageDrawable(topupActivity.getDrawable(R.drawable.ic_placeholder_chevron_right));
                    return unit;
                case 9:
                    // Both buttons are hidden with visibility 8 (View.GONE); the field rows are
                    // removed only when the layout holds any, so an empty layout is left alone.
                    UtilityBillActivity billActivity = (UtilityBillActivity) obj;
                    int billType = UtilityBillActivity.DEFAULT_TYPE;
                    ((Button) billActivity.getBinding().submitButton).setVisibility(8);
                    ((Button) billActivity.getBinding().cancelButton).setVisibility(8);
                    LinearLayout linearLayout = (LinearLayout) billActivity.getBinding().fieldDetailsLayout;
                    if (linearLayout.getChildCount() != 0) {
                        ((LinearLayout) billActivity.getBinding().fieldDetailsLayout).removeAllViews();
                    }
                    return unit;
                case 10:
                    VoucherSumActivity voucherActivity = (VoucherSumActivity) obj;
                    // navData must be set before this runs; a null navData throws
                    // NullPointerException when extras is read.
                    NavData navData = voucherActivity.navData;
                    voucherActivity.fetchReport(navData.extras);
                    return unit;
                case 12:
                    // Here obj is an adapter, and navigation starts from its activity, which must
                    // be a ParentActivity; the title comes from the kyc_upload string resource.
                    ParentActivity parentActivity = (ParentActivity) ((ReportAdapter2) obj).activity;
                    String string = parentActivity.getString(R.string.kyc_upload);
                    Navigator.navigateWithDefaults(parentActivity, string, app.core.types.ServiceType.KYC, null, 24);
                    return unit;
                case 13:
                    BiometricAuthDialog authDialog = (BiometricAuthDialog) obj;
                    // Shows the success state: the text and the icon tint take one color, and the
                    // icon's running animation is stopped before the new one starts.
                    TextView textView2 = authDialog.statusText;
                    textView2.setText("Authentication Successful! ✓");
                    TextView textView3 = authDialog.statusText;
                    textView3.setTextColor(Color.parseColor("#FE7804"));
                    ImageView imageView = authDialog.fingerprintIcon;
                    imageView.setColorFilter(Color.parseColor("#FE7804"));
                    View view = authDialog.fingerprintIcon;
                    view.clearAnimation();
                    ImageView imageView2 = authDialog.fingerprintIcon;
                    // Two separate animators scale the icon to 1.3 times its size on each axis;
                    // started back to back, they run together for 500 ms, and the icon stays
                    // enlarged because neither reverses.
                    ObjectAnimator ofFloat = ObjectAnimator.ofFloat(imageView2, "scaleX", 1.0f, 1.3f);
                    ImageView imageView3 = authDialog.fingerprintIcon;
                    ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat(imageView3, "scaleY", 1.0f, 1.3f);
                    ofFloat.setDuration(500L);
                    ofFloat2.setDuration(500L);
                    ofFloat.start();
                    ofFloat2.start();
                    // The callback is optional; when it is set, it is told of success before the
                    // delayed task is posted.
                    ResultCallback resultCallback = authDialog.callback;
                    if (resultCallback != null) {
                        resultCallback.onSuccess();
                    }
                    View view2 = authDialog.fingerprintIcon;
                    // The task runs 1000 ms later on the icon's message queue, 500 ms after the
                    // scale animation ends, so the enlarged icon is visible before that task runs.
                    view2.postDelayed(new DialogDismissTask(19, authDialog), 1000L);
                    return unit;
                case 14:
                    ReceiptDialogFragment receiptDialog = (ReceiptDialogFragment) obj;
                    // The flag is already true by the time revealReceipt() is called.
                    receiptDialog.printDone = true;
                    receiptDialog.revealReceipt();
                    return unit;
                case 15:
                    NPPReportActivity reportActivity = (NPPReportActivity) obj;
                    NavData navData2 = reportActivity.navData;
                    reportActivity.requestReport(navData2.extras);
                    return unit;
                case 17:
                    // Returns whatever the Callable produces, possibly null, in place of Unit.
                    return ((Callable) obj).call();
                case 19:
                    // A new AppDaoImpl is built on each call, so two invocations give two distinct
                    // objects over the same database.
                    AppDatabase_Impl database = (AppDatabase_Impl) obj;
                    return new AppDaoImpl(database);
            }
            // The library cases (0, 1, 2, 11, 16, 18, 20 and default) are in s0_2LibraryParts.java;
            // a j that none of the cases above takes ends here.
            return unit;
        } catch (Throwable thrown) {
            // Checked exceptions, such as those from Callable.call in case 17, leave invoke() as they
            // are instead of wrapped.
            throw sneakyThrow(thrown);
        }
    }

    /** Rethrows any throwable, checked ones included, without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because T is erased, this cast is unchecked and the original throwable is thrown as it
        // is; the RuntimeException return type is never produced and only lets callers write throw
        // sneakyThrow(...) so the compiler sees that path end.
        throw (T) thrown;
    }
}
