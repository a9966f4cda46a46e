/*
 * Serves as one callback for the complaint screen, and kind picks its job. Kind 0 receives the
 * clicked View and checks the form before asking for permission. Every other kind receives an
 * ApiResponse and reflects it in the UI: it shows or hides the shared progress dialog, alerts any
 * error message, then reads the MRRESP object from the data to show a success or an error alert.
 * Checked exceptions thrown while reading the JSON are rethrown unchecked through sneakyThrow.
 */
package app.callbacks;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

import app.callbacks2.ResponseDispatcher;
import app.dialogs.AlertHelper;
import app.dialogs.PinEntryDialog;
import app.models.ApiResponse;
import app.transport.PermissionHelper;
import app.transport.ProgressDialogHelper;

import com.norvoria.R;
import com.norvoria.activity.ComplaintActivity;
import com.norvoria.customViews.CommonSpinnerView;
import com.norvoria.customViews.SmartInputField;

import org.json.JSONObject;

public final class ComplaintResultHandler implements kotlin.jvm.functions.Function1 {

    /**
     * Selects the branch in invoke: 0 for the submit click, any other value for API responses.
     */
    public final int kind;

    public final ComplaintActivity activity;

    public ComplaintResultHandler(ComplaintActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object it) {
        try {
            switch (kind) {
                case 0: {
                    View view = (View) it;
                    int complaintFlags = ComplaintActivity.DEFAULT_COMPLAINT_FLAGS;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "it");
                    // Position 0 of the type spinner counts as no selection, so the error appears
                    // on the spinner and nothing is submitted.
                    if (((CommonSpinnerView) activity.getBinding().typeSpinner).getSelectedPosition() == 0) {
                        CommonSpinnerView commonSpinnerView = (CommonSpinnerView) activity.getBinding().typeSpinner;
                        String string = activity.getString(R.string.error_comp_type);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                        commonSpinnerView.showError(string);
                    } else if (((SmartInputField) activity.getBinding().descriptionField).validate(true)) {
                        int dialogFlags = PinEntryDialog.DEFAULT_FLAGS;
                        PermissionHelper.requestPermission(activity, new ResponseDispatcher(4, activity));
                    }
                    return kotlin.Unit.INSTANCE;
                }
                default: {
                    ApiResponse apiResponse = (ApiResponse) it;
                    int complaintFlags = ComplaintActivity.DEFAULT_COMPLAINT_FLAGS;
                    if (apiResponse.showProgress) {
                        ProgressDialogHelper.show(activity);
                    } else {
                        // The dialog lives in a static field of ProgressDialogHelper, so hiding it
                        // means re-reading that shared field and dismissing only a dialog that
                        // exists and is showing.
                        Dialog dialog = ProgressDialogHelper.dialog;
                        if (dialog != null && dialog.isShowing()) {
                            Dialog progressDialog = ProgressDialogHelper.dialog;
                            kotlin.jvm.internal.Intrinsics.checkNotNull(progressDialog);
                            progressDialog.dismiss();
                        }
                    }
                    String errorMessage = apiResponse.errorMessage;
                    // The error message and the data are checked independently, so one response
                    // can raise both an API error alert and a result alert.
                    if (errorMessage != null) {
                        Log.e("TAG", "Error: ".concat(errorMessage));
                        AlertHelper.showAlert(2, activity, "API Error", errorMessage);
                    }
                    JSONObject data = apiResponse.data;
                    if (data != null) {
                        // getJSONObject and getString throw JSONException when MRRESP or STCODE is
                        // absent, and the catch block rethrows it. STCODE "0" means success; any
                        // other code shows STMSG as an error.
                        JSONObject response = data.getJSONObject("MRRESP");
                        if (response.getString("STCODE").equals("0")) {
                            // optString yields an empty message instead of throwing when STMSG is
                            // missing. The failure branch uses getString and so requires STMSG.
                            String optString = response.optString("STMSG");
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(optString, "optString(...)");
                            AlertHelper.showAlertWithCallback(activity, 1, "Complaint Registered!", optString, false, new androidx.lifecycle.s0_2(4, activity));
                        } else {
                            String message = response.getString("STMSG");
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                            AlertHelper.showAlert(2, activity, "Error", message);
                        }
                    }
                    return kotlin.Unit.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
