/*
 * Handles two events of the TopTransMemDebActivity screen as a one-argument function, chosen by
 * kind. Kind 0 is a click handler: it validates the member spinner, the amount and, only when
 * shown, the reason field, then opens a confirmation sheet. Any other kind consumes an API
 * response. It shows or dismisses the shared progress dialog, alerts any error string, and reads
 * the MRRESP object from the data to show either a success alert that carries a follow-up action
 * or an error alert.
 */
package app.callbacks;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

import app.dialogs.AlertHelper;
import app.dialogs.SheetHelper;
import app.transport.ProgressDialogHelper;

import com.norvoria.activity.TopTransMemDebActivity;
import com.norvoria.customViews.CommonSpinnerView;
import com.norvoria.customViews.SmartInputField;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import app.models.ApiResponse;
import kotlin.Unit;

import org.json.JSONObject;

public final class TransactionResultHandler implements Function1 {
    public final int kind;
    public final TopTransMemDebActivity activity;

    public TransactionResultHandler(TopTransMemDebActivity topTransMemDebActivity, int i) {
        this.kind = i;
        this.activity = topTransMemDebActivity;
    }

    @Override
    public final Object invoke(Object p0) {
        try {
            switch (this.kind) {
                case 0:
                    View it = (View) p0;
                    int i = TopTransMemDebActivity.DEFAULT_CODE;
                    Intrinsics.checkNotNullParameter(it, "it");
                    TopTransMemDebActivity this$0 = this.activity;
                    // The && chain stops at the first failure, so later fields are not validated
                    // once an earlier one fails. Visibility 0 is View.VISIBLE, so a hidden or gone
                    // reason field is skipped entirely.
                    if (((CommonSpinnerView) this$0.getBinding().spMember).getValidatedValue() != null
                            && ((SmartInputField) this$0.getBinding().etAmount).validate(true)
                            && (((SmartInputField) this$0.getBinding().etReason).getVisibility() != 0
                                    || ((SmartInputField) this$0.getBinding().etReason).validate(true))) {
                        SheetHelper.showConfirmSheet(this$0.getSupportFragmentManager(), new app.events.CallbackDispatcher(6, this$0));
                    }
                    return Unit.INSTANCE;
                default:
                    ApiResponse it2 = (ApiResponse) p0;
                    int i2 = TopTransMemDebActivity.DEFAULT_CODE;
                    // A loading response shows the progress dialog. A non-loading one dismisses it
                    // only when it exists and is showing, so repeated non-loading responses do
                    // nothing extra.
                    boolean z = it2.loading;
                    TopTransMemDebActivity this$02 = this.activity;
                    if (z) {
                        ProgressDialogHelper.show(this$02);
                    } else {
                        Dialog progressDialog = ProgressDialogHelper.dialog;
                        if (progressDialog != null && progressDialog.isShowing()) {
                            Dialog dialog = ProgressDialogHelper.dialog;
                            Intrinsics.checkNotNull(dialog);
                            dialog.dismiss();
                        }
                    }
                    // The loading, error and data checks are independent, so a response that
                    // carries both an error and data shows two alerts.
                    String str = it2.error;
                    if (str != null) {
                        Log.e("TAG", "Error: ".concat(str));
                        AlertHelper.showAlert(2, this$02, "Error!", str);
                    }
                    JSONObject jSONObject = it2.data;
                    if (jSONObject != null) {
                        // getJSONObject and getString throw JSONException when MRRESP, STCODE or
                        // STMSG is missing, and the catch below rethrows it unchanged.
                        JSONObject jSONObject2 = jSONObject.getJSONObject("MRRESP");
                        // Only an exact status code of "0" counts as success. Any other code, such
                        // as "1", shows STMSG as an error.
                        if (jSONObject2.getString("STCODE").equals("0")) {
                            String string = jSONObject2.getString("STMSG");
                            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                            AlertHelper.showActionAlert(this$02, 1, "Success!", string, false, new androidx.lifecycle.s0_2(7, this$02));
                        } else {
                            String string2 = jSONObject2.getString("STMSG");
                            Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                            AlertHelper.showAlert(2, this$02, "Error!", string2);
                        }
                    }
                    return Unit.INSTANCE;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable is thrown as it is. The
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
