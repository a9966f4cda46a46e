/*
 * Drives the enquiry form in two modes chosen by kind: one checks the inputs and sends a
 * SaveEnquiry request through the screen's view model, the other turns the resulting ApiResponse
 * into a progress dialog and alerts. Each call returns Unit so the instance can be passed as a
 * Kotlin callback.
 */
package app.callbacks;

import android.text.TextUtils;
import android.app.Dialog;

import app.dialogs.AlertHelper;
import app.models.ApiResponse;
import app.transport.ProgressDialogHelper;
import app.viewmodel.ServiceRequester;

import com.norvoria.activity.EnquiryActivity;
import com.norvoria.customViews.SmartInputField;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The registration enquiry form: kind 1 is the submit click (every field filled, a member type
 * chosen, then the enquiry is sent), kind 0 shows the reply (success closes the screen).
 */
public final class EnquirySubmitListener implements Function1 {
    public final EnquiryActivity activity;
    public final int kind;

    public EnquirySubmitListener(EnquiryActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object it) {
        // Any kind other than 1 takes the reply path, and then the argument must be an ApiResponse
        // or the cast throws.
        if (this.kind == 1) {
            submit();
        } else {
            showReply((ApiResponse) it);
        }
        return Unit.INSTANCE;
    }

    private void submit() {
        EnquiryActivity activity = this.activity;
        SmartInputField[] fields = {activity.getBinding().etFirstName, activity.getBinding().etLastName,
                activity.getBinding().etFirmName, activity.getBinding().etMobNo, activity.getBinding().etEmail,
                activity.getBinding().etCity};
        // Fields are checked in the listed order and only the first blank one gets an error; input
        // of only spaces counts as blank because of trim. The reference mobile is not in this
        // list, so it may stay empty.
        for (SmartInputField field : fields) {
            if (field.getText().trim().length() == 0) {
                field.showError("This field is required", true);
                return;
            }
        }
        // After trim the number must be exactly ten ASCII digits; "98765 43210" or a nine-digit
        // entry is rejected.
        if (!activity.getBinding().etMobNo.getText().trim().matches("\\d{10}")) {
            activity.getBinding().etMobNo.showError("Please enter valid mobile number", true);
            return;
        }
        String memberType = activity.getBinding().spMemType.getSelectedValue();
        // A null or empty selection stops the submit with an alert rather than a field error.
        if (memberType == null || memberType.length() == 0) {
            AlertHelper.show(2, activity, "Validation!", "Please select member type");
            return;
        }
        // Free-text fields are HTML-encoded so characters such as < or & cannot break the tags; a
        // firm name "A&B" is sent as "A&amp;B". The mobile number has already been checked to be
        // digits.
        String request = "<REQTYPE>ENQ</REQTYPE><FNAME>" + TextUtils.htmlEncode(activity.getBinding().etFirstName.getText().trim())
                + "</FNAME><LNAME>" + TextUtils.htmlEncode(activity.getBinding().etLastName.getText().trim())
                + "</LNAME><FIRMNAME>" + TextUtils.htmlEncode(activity.getBinding().etFirmName.getText().trim())
                + "</FIRMNAME><MOBILENO>" + activity.getBinding().etMobNo.getText().trim()
                + "</MOBILENO><EMAIL>" + TextUtils.htmlEncode(activity.getBinding().etEmail.getText().trim())
                + "</EMAIL><CITY>" + TextUtils.htmlEncode(activity.getBinding().etCity.getText().trim())
                + "</CITY><REFMOBILENO>" + activity.getBinding().etRefMob.getText().trim()
                + "</REFMOBILENO><MEMTYPE>" + memberType + "</MEMTYPE>";
        ((ServiceRequester) activity.viewModel.getValue()).sendRequest(activity, request, "SaveEnquiry", true);
    }

    private void showReply(ApiResponse response) {
        EnquiryActivity activity = this.activity;
        // The shared progress dialog is closed only if it exists and is showing, so a reply with
        // no earlier progress step changes nothing here.
        if (response.showProgress) {
            ProgressDialogHelper.show(activity);
        } else {
            Dialog dialog = ProgressDialogHelper.dialog;
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        // The error alert does not end the method, so a second alert can follow if data is also
        // present.
        if (response.errorMessage != null) {
            AlertHelper.show(2, activity, "Error!", response.errorMessage);
        }
        JSONObject data = response.data;
        if (data == null) {
            return;
        }
        try {
            // A missing MRRESP or STCODE throws JSONException, which the catch below reports.
            JSONObject reply = data.getJSONObject("MRRESP");
            // Only the exact string "0" counts as success; optString gives an empty message if
            // STMSG is missing, and finish runs from the alert's callback, not right away.
            if (reply.getString("STCODE").equals("0")) {
                AlertHelper.show(activity, 1, "Success!", reply.optString("STMSG"), false, () -> {
                    activity.finish();
                    return Unit.INSTANCE;
                });
            } else {
                // Unlike the success branch, a missing STMSG here throws and lands in the catch.
                AlertHelper.show(2, activity, "Error!", reply.getString("STMSG"));
            }
        } catch (JSONException e) {
            // String.valueOf turns a null message into the text "null" instead of failing.
            AlertHelper.show(2, activity, "Error!", String.valueOf(e.getMessage()));
        }
    }
}
