/*
 * Routes callbacks from Android views, activity results, Play services tasks, Gson object
 * construction and app dialogs through one class that implements each of those listener
 * interfaces. Each instance pairs an integer kind with a target object. Most methods switch on
 * kind and cast target to the type that case expects, so a dispatcher must be created with a
 * matching kind and target or the cast fails when the callback fires. The window-insets, run,
 * onSelected, onCanceled and chip-change methods ignore kind and use target directly. Both fields
 * are final, so the class itself holds no changing state; everything it updates lives on the
 * target or on objects reached through it.
 */
package app.events;

import android.text.TextUtils;
import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;


import b8.ActivityHelper;
import app.scanner.DocumentScanner;

import app.core.ActionHandler;
import kotlin.jvm.functions.Function1;

import app.transport.AppStateHolder;

import com.norvoria.R;
import com.norvoria.activity.HomeActivity;
import com.norvoria.activity.ParentActivity;
import com.norvoria.activity.TopTransMemDebActivity;
import com.norvoria.commonDMR.activities.DMRCMNBeneListActivity;
import com.norvoria.customViews.CommonSpinnerView;
import com.norvoria.customViews.SmartInputField;
import com.google.android.material.chip.ChipGroup;
import com.nornenix.NPIPCreditCardActivity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.prefs.PreferenceStore;


import app.callbacks.DispatchTask;
import app.callbacks.MultiTaskCallback;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;


import androidx.arch.core.util.Function;
import app.core.types.ServiceType;
import app.core.types.UserSession;

import androidx.core.os.CancellationSignal;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.RuntimeExecutionException;

import com.google.android.gms.tasks.TaskCompletionSource;

import com.google.android.gms.common.internal.Preconditions;


import com.google.android.material.chip.ChipGroup.OnCheckedStateChangeListener;


import md.AppConfig;

import app.dialogs.AlertHelper;
import app.dialogs.FilterReportFragment;
import app.dialogs.SelectionListener;
import app.dialogs.SheetHelper;
import app.dialogs.PlansBottomSheet;

import kotlin.jvm.internal.Intrinsics;

import app.documents.DocumentType;
import app.documents.ScanStore;

import com.google.gson.internal.UnsafeAllocator;
import com.google.gson.internal.ObjectConstructor;

import java.lang.Runnable;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.OnApplyWindowInsetsListener;




import com.google.gson.internal.reflect.ReflectionHelper;

import app.text.QueryStringBuilder;






import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.WeakHashMap;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ScheduledFuture;

public final class CallbackDispatcher
        implements ActivityResultCallback,
        Continuation,
        OnCanceledListener,
        OnFailureListener,
        SelectionListener,
        OnCheckedStateChangeListener,
        OnCompleteListener,
        Runnable,
        OnApplyWindowInsetsListener,
        ObjectConstructor {

    /**
     * Chooses the branch in the switching methods; a value with no explicit case falls through to
     * that method's default branch.
     */
    public final int kind;
    /**
     * Object the callbacks act on; each branch casts it to its own expected type, so a mismatch
     * with kind raises ClassCastException only when the callback runs.
     */
    public final Object target;

    public CallbackDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Pads the view by the selected system insets, raising the top padding by an extra height when
     * the theme resolves actionBarSize, and returns consumed insets so none remain for further
     * dispatch.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(final View v, final WindowInsetsCompat insets) {
        AppCompatActivity appCompatActivity = (AppCompatActivity) this.target;

        // 519 is the mask of inset types the padding follows
        Insets insets1 = insets.getInsets(519);

        // Stays 0 when the theme attribute does not resolve, and the top padding is then just the
        // top inset.
        int height = 0;
        TypedValue tv = new TypedValue();
        if (appCompatActivity.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            height = Math.round(TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    1f,
                    appCompatActivity.getResources().getDisplayMetrics()
            ));
        }

        // Example: a top inset of 63 px plus an extra height of 3 px gives 66 px of top padding;
        // left, right and bottom copy the insets unchanged.
        int measuredHeight = insets1.top + height;
        int paddingLeft = insets1.left;
        int paddingRight = insets1.right;
        int paddingBottom = insets1.bottom;

        v.setPaddingRelative(paddingLeft, measuredHeight, paddingRight, paddingBottom);

        return WindowInsetsCompat.CONSUMED;
    }

    /**
     * Builds the bill-payment XML request from the card form and the current location, then
     * submits it; the reply goes to a dispatch.CallbackDispatcher of kind 26.
     */
    @Override
    public void run() {
        NPIPCreditCardActivity npipCreditCardActivity = (NPIPCreditCardActivity) this.target;
        int cardCode = NPIPCreditCardActivity.CARD_CODE;
        // The request is a flat run of XML elements built by chained appends, and each EditText is
        // read at call time, so the form must be filled in before this runs.
        StringBuilder build = new StringBuilder("<REQTYPE>NPWAIPCCBP</REQTYPE><CCN>")
                .append(npipCreditCardActivity.getCardNumber()).append("</CCN><CCNM>");
        EditText cardNameInput = npipCreditCardActivity.cardNameInput;
        // checkNotNull throws if the input field was never bound, so nothing is submitted in that
        // case.
        Intrinsics.checkNotNull(cardNameInput);
        // The name goes through htmlEncode, so characters such as & or < become entities and
        // cannot close the CCNM element early.
        StringBuilder build1 = build.append(TextUtils.htmlEncode(cardNameInput.getText().toString())).append("</CCNM><CMOBNO>");
        EditText mobileInput = npipCreditCardActivity.mobileInput;
        Intrinsics.checkNotNull(mobileInput);
        StringBuilder build2 = build1.append(mobileInput.getText()).append("</CMOBNO><AMT>");
        EditText amountInput = npipCreditCardActivity.amountInput;
        Intrinsics.checkNotNull(amountInput);
        // Latitude and longitude come from shared AppConfig values read at this moment, so they
        // hold whatever location was last stored there.
        String xmlRequest = QueryStringBuilder.appendAndFinish(
                build2.append(amountInput.getText()).append("</AMT><LAT>").append(AppConfig.latitude).append("</LAT><LNG>"),
                AppConfig.longitude, "</LNG>");
        dispatch.CallbackDispatcher action = new dispatch.CallbackDispatcher(26, npipCreditCardActivity);
        npipCreditCardActivity.submitRequest(xmlRequest, "NPWA_IPCCBillPayment", npipCreditCardActivity, action);
    }

    /**
     * Passes the result to the target chosen by kind. Kinds 7 and 8 both go to AppUpdateCallback, 21 to the plan sheet,
     * and any kind not listed goes to ActionHandler.
     */
    public void onResult(final Object screenImage) {
        int kind = this.kind;
        Object target = this.target;
        // Kinds 2 and 9 forward to a Kotlin function and a MultiTaskCallback; kind 5 reaches an
        // ActionHandler exactly as the default branch does.
        switch (kind) {
            case 2:
                ((Function1) target).invoke(screenImage);
                break;
            case 5: {
                ActionHandler handler = (ActionHandler) target;
                int parentCode = ParentActivity.PARENT_CODE;
                handler.invoke(screenImage);
                break;
            }
            case 7:
                ((Function) target).apply(screenImage);
                break;
            case 8:
                ((Function) target).apply(screenImage);
                break;
            case 9:
                ((MultiTaskCallback) target).invoke(screenImage);
                break;
            case 21: {
                // A plan picked in the plan browser goes to the sheet's listener, then the sheet
                // closes.
                PlansBottomSheet sheet = (PlansBottomSheet) target;
                sheet.planSelectListener.invoke(screenImage);
                sheet.dismiss();
                break;
            }
            default:
                ((ActionHandler) target).invoke(screenImage);
        }
    }

    @Override
    public void onActivityResult(final Object value) {
        int kind = this.kind;
        final Object target = this.target;
        switch (kind) {
            // Every kind lands here, so any dispatcher used as an activity-result callback must
            // wrap a DMRCMNBeneListActivity.
            default: {
                DMRCMNBeneListActivity activity = (DMRCMNBeneListActivity) target;
                ActivityResult result = (ActivityResult) value;
                int listCode = DMRCMNBeneListActivity.BENE_LIST_CODE;
                // Throws if the framework passes a null result, before its code is read.
                Intrinsics.checkNotNullParameter(result, "result");
                // -1 is Activity.RESULT_OK; a cancelled or other result leaves the list as it is.
                if (result.getResultCode() == -1) {
                    activity.refreshBeneficiaries();
                }
                return;
            }
        }
    }

    @Override
    public void onFailure(Exception e) {
        // Kind 3 passes the exception on unchanged; kind 10 closes the activity first and then
        // logs the message; every other kind treats the failure as a failed OCR scan.
        switch (this.kind) {
            case 3:
                ((MultiTaskCallback) this.target).invoke(e);
                return;
            case 10:
                ActivityHelper.finishWithError((Activity) this.target);
                Log.e("TAG", "onFailure: " + e.getMessage());
                return;
            default: {
                DocumentScanner scanner = (DocumentScanner) this.target;
                ScanStore scanStore = (ScanStore) scanner.scanStore;
                // The scan store receives text such as "OCR failed: timeout" together with the
                // scanner's document type; a scanner with no document type set makes checkNotNull
                // throw instead of reporting.
                String message = QueryStringBuilder.concat("OCR failed: ", e.getMessage());
                DocumentType documentType = (DocumentType) scanner.documentType;
                Intrinsics.checkNotNull(documentType);
                scanStore.report(message, documentType);
            }
        }
    }

    /**
     * Builds an object for Gson: kind 25 calls the no-argument Constructor held in target, and any
     * other kind allocates the Class held in target without running a constructor, so its fields
     * start at their default values.
     */
    @Override
    public Object construct() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 25: {
                final Constructor<?> noArgsConstructor = (Constructor<?>) target;
                try {
                    return noArgsConstructor.newInstance();
                } catch (InstantiationException e) {
                    throw new RuntimeException("Failed to invoke constructor '"
                            + ReflectionHelper.constructorToString(noArgsConstructor) + "' with no args", e);
                } catch (InvocationTargetException e) {
                    // The cause is unwrapped so the error carries the exception the constructor
                    // itself threw rather than the reflective wrapper.
                    throw new RuntimeException("Failed to invoke constructor '"
                            + ReflectionHelper.constructorToString(noArgsConstructor) + "' with no args", e.getCause());
                } catch (IllegalAccessException e) {
                    // Gson reports an unexpected IllegalAccessException with this fixed text.
                    throw new RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.13.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                            e);
                }
            }
            default: {
                final Class<?> constructor = (Class<?>) target;
                try {
                    return UnsafeAllocator.INSTANCE.newInstance(constructor);
                } catch (Exception e) {
                    throw new RuntimeException("Unable to create instance of " + constructor
                            + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.",
                            e);
                }
            }
        }
    }

    /**
     * Runs when a wallet is chosen in a selection sheet; if the sheet was dismissed, it returns
     * without showing anything.
     */
    @Override
    public void onSelected(String walletCode, boolean dismissed) {
        TopTransMemDebActivity activity = (TopTransMemDebActivity) this.target;
        if (dismissed) {
            int defaultCode = TopTransMemDebActivity.DEFAULT_CODE;
            return;
        }
        String message;
        // Top-up transfers summarise the voucher switch and the remarks, and every other
        // navigation type shows the reason field instead. Both start with the firm name, the
        // app_rupees string before the amount, and the wallet name looked up from walletCode.
        if (activity.navigationType3 == ServiceType.TOPUP_TRANS) {
            String checkedEmoji = activity.getString(R.string.checked_emoji);
            String firmName = ((CommonSpinnerView) activity.getBinding().spMember).getSelectedItem();
            String rupees = activity.getString(R.string.app_rupees);
            String amount = ((SmartInputField) activity.getBinding().etAmount).getText();
            String wallet = SheetHelper.getWallet(activity, walletCode);
            // The switch state is rendered as fixed YES or NO text with a mark.
            String voucher = ((Switch) activity.getBinding().switchVoucherEntry).isChecked() ? "YES ✅" : "NO ❌";
            String remarks = ((SmartInputField) activity.getBinding().etRemarks).getText();
            StringBuilder builder = QueryStringBuilder.start("Verified Member Details", checkedEmoji, ":\n\nFirm Name : ", firmName, "\nAmount : ");
            QueryStringBuilder.append(builder, rupees, amount, "\nWallet : ", wallet);
            QueryStringBuilder.append(builder, "\nGenerate Voucher Entry : ", voucher, "\nRemarks : ", remarks);
            message = builder.append("\n").toString();
        } else {
            String checkedEmoji = activity.getString(R.string.checked_emoji);
            String firmName = ((CommonSpinnerView) activity.getBinding().spMember).getSelectedItem();
            String rupees = activity.getString(R.string.app_rupees);
            String amount = ((SmartInputField) activity.getBinding().etAmount).getText();
            String wallet = SheetHelper.getWallet(activity, walletCode);
            String reason = ((SmartInputField) activity.getBinding().etReason).getText();
            StringBuilder builder = QueryStringBuilder.start("Verified Member Details", checkedEmoji, ":\n\nFirm Name : ", firmName, "\nAmount : ");
            QueryStringBuilder.append(builder, rupees, amount, "\nWallet : ", wallet);
            message = QueryStringBuilder.appendAndFinish(builder, "\nReason : ", reason);
        }

        // The confirm dialog carries a kind-6 DispatchTask holding the activity and the wallet
        // code, so the chosen wallet travels with the confirmation.
        AlertHelper.showConfirm(activity, message, true, new DispatchTask(6, activity, walletCode));
    }

    /**
     * Continuation that turns a completed task's Bundle into a registration string and throws
     * IOException for service errors.
     */
    @Override
    public Object then(Task task) throws IOException {
        try {
            switch (this.kind) {
                // Reads a finished task under its lock. The checks run in order: cancelled, then
                // an IOException rethrown as is, then any other exception wrapped in
                // RuntimeExecutionException, and only then the result.
                default: {
                    // getClass() on target throws NullPointerException if the dispatcher was built
                    // with a null target; the value itself is not used.
                    this.target.getClass();
                    Object result;
                    synchronized (task) {
                        // Running this before the task completes fails with IllegalStateException
                        // from checkState.
                        Preconditions.checkState(task.isComplete(), "Task is not yet complete");
                        if (task.isCanceled()) {
                            throw new CancellationException("Task is already canceled.");
                        }
                        if (IOException.class.isInstance(task.getException())) {
                            throw IOException.class.cast(task.getException());
                        }
                        Exception exception = task.getException();
                        if (exception != null) {
                            throw new RuntimeExecutionException(exception);
                        }
                        result = task.getResult();
                    }

                    Bundle bundle = (Bundle) result;
                    if (bundle == null) {
                        throw new IOException("SERVICE_NOT_AVAILABLE");
                    }
                    // registration_id is used first, and an unregistered value is returned in its
                    // place when it is absent. With neither, the error entry decides: RST becomes
                    // INSTANCE_ID_RESET, any other text such as TIMEOUT is thrown as is, and a
                    // bundle with none of the three keys is logged and reported as
                    // SERVICE_NOT_AVAILABLE.
                    String registration = bundle.getString("registration_id");
                    if (registration == null) {
                        registration = bundle.getString("unregistered");
                        if (registration == null) {
                            String error = bundle.getString("error");
                            if ("RST".equals(error)) {
                                throw new IOException("INSTANCE_ID_RESET");
                            }
                            if (error != null) {
                                throw new IOException(error);
                            }
                            Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
                            throw new IOException("SERVICE_NOT_AVAILABLE");
                        }
                    }
                    return registration;
                }
            }
        } catch (Throwable thrown) {
            // Every throwable, checked or not, leaves unchanged through sneakyThrow, so callers
            // see the IOException itself rather than a wrapper.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onComplete(Task task) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            // On a successful task with a non-null result, kind 4 stores the token and the member
            // code, reads the token back from preferences and hands it to updateToken; a failed or
            // empty task does nothing.
            case 4: {
                ParentActivity activity = (HomeActivity) target;
                int homeCode = HomeActivity.HOME_CODE;
                Intrinsics.checkNotNullParameter(task, "task");
                if (task.isSuccessful() && task.getResult() != null) {
                    // Each store access repeats the null check, so an uninitialised store fails
                    // with "Call init() first" before the token is written.
                    session.SessionStore store = AppStateHolder.sessionStore;
                    if (store == null) {
                        throw new IllegalStateException("Call init() first");
                    }
                    Object token = task.getResult();
                    Intrinsics.checkNotNullExpressionValue(token, "getResult(...)");
                    store.putString("key_token", (String) token);
                    session.SessionStore store2 = AppStateHolder.sessionStore;
                    if (store2 == null) {
                        throw new IllegalStateException("Call init() first");
                    }
                    store2.putString("key_mcode", UserSession.INSTANCE.getMemberCode());
                    session.SessionStore store3 = AppStateHolder.sessionStore;
                    if (store3 == null) {
                        throw new IllegalStateException("Call init() first");
                    }
                    String savedToken = ((PreferenceStore) store3.preferences).getString("key_token", "");
                    // A missing saved value becomes an empty string, so updateToken is not passed
                    // null.
                    activity.updateToken(savedToken != null ? savedToken : "", false);
                }
                return;
            }
            // Kind 16 completes the source with a null result, which signals completion without a
            // value.
            case 16:
                ((TaskCompletionSource) target).setResult(null);
                return;
            // Any other kind cancels the scheduled future without interrupting it if it is already
            // running.
            default:
                ((ScheduledFuture) target).cancel(false);
        }
    }

    /**
     * Ignores kind: any task cancellation is forwarded to the CancellationSignal held in target.
     */
    @Override
    public void onCanceled() {
        CancellationSignal handler = (CancellationSignal) this.target;
        Intrinsics.checkNotNullParameter(handler, "this$0");
        handler.cancel();
    }

    /**
     * Maps the chip selection to a day range on the report filter and, when a to-date is set,
     * recomputes the date range from it.
     */
    @Override
    public void onCheckedChanged(final ChipGroup chipGroup, final java.util.List ids) {
        try {
            FilterReportFragment fragment = (FilterReportFragment) this.target;

            // With no chip checked, the offset resets to 0 and the dates are not recomputed.
            if (ids.isEmpty()) {
                fragment.dayOffset = 0;
                return;
            }

            // Only the first checked id counts: chip7Days gives 7 and chip6Months gives 180, while
            // an unknown id gives 0.
            Integer checkedId = (Integer) ids.get(0);
            int days;
            if (checkedId != null && checkedId == R.id.chip1Day) {
                days = 1;
            } else if (checkedId != null && checkedId == R.id.chip7Days) {
                days = 7;
            } else if (checkedId != null && checkedId == R.id.chip1Month) {
                days = 30;
            } else if (checkedId != null && checkedId == R.id.chip6Months) {
                days = 180;
            } else if (checkedId != null && checkedId == R.id.chip9Months) {
                days = 270;
            } else if (checkedId != null && checkedId == R.id.chip1Year) {
                days = 365;
            } else {
                days = 0;
            }

            fragment.dayOffset = days;
            // An empty toDate skips recomputation; otherwise it must parse as dd/MM/yyyy, and a
            // ParseException leaves dayOffset already updated.
            if (fragment.toDate.length() > 0) {
                SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                Date date = format.parse(fragment.toDate);
                if (date != null) {
                    fragment.applyDateOffset(date, false, format);
                }
            }
        } catch (Throwable thrown) {
            // ParseException is a checked exception, so it is rethrown unchanged through
            // sneakyThrow instead of being declared.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so nothing is checked and the original throwable
        // propagates; the RuntimeException return type only lets callers write throw so the
        // compiler sees the branch end.
        throw (T) thrown;
    }
}
