/*
 * One class serves as the date-field click, the submit click, the reply observer and the
 * date-picker result of the voucher screen, its role fixed by the kind given at construction. Each
 * call reads the form afresh through the activity's binding, and every branch returns Unit.
 */
package callbacks;

import android.app.Dialog;

import app.callbacks.VoucherEntryAction;
import app.dialogs.AlertHelper;
import app.models.ApiResponse;
import app.transport.ProgressDialogHelper;

import com.norvoria.activity.VoucherEntryActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The voucher entry screen, by kind. 0: the voucher date field opens a past-date picker whose
 * choice (kind 3) fills the field. 1: submit checks member, amount and date and, once confirmed,
 * sends the entry (VoucherEntryAction 1). 2: the reply; success shows the message and clears the
 * form (VoucherEntryAction 0).
 */
public final class VoucherEntryCallback implements Function1 {
    public final VoucherEntryActivity activity;
    public final int kind;

    public VoucherEntryCallback(VoucherEntryActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        VoucherEntryActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                // The picker's result comes back to a new instance of kind 3, which the default
                // branch handles.
                activity.showDatePicker(true, new VoucherEntryCallback(activity, 3));
                break;
            case 1:
                // The && chain stops at the first failing check, so later fields are not validated
                // until earlier ones pass; reference number and remarks are never checked and
                // appear as typed.
                if (activity.getBinding().memberSpinner.getValidatedValue() != null
                        && activity.getBinding().amountField.validate(true)
                        && activity.getBinding().dateField.validate(true)) {
                    String message = "Member : " + activity.getBinding().memberSpinner.getSelectedItem()
                            + "\nAmount : " + activity.getBinding().amountField.getText()
                            + "\nDate : " + activity.getBinding().dateField.getText()
                            + "\nRef. No. : " + activity.getBinding().refNoField.getText()
                            + "\nRemarks : " + activity.getBinding().remarksField.getText();
                    AlertHelper.showConfirm(activity, message, true, new VoucherEntryAction(activity, 1));
                }
                break;
            case 2:
                // A malformed reply throws JSONException from onResponse; it is caught here and
                // shown as an error popup.
                try {
                    onResponse((ApiResponse) obj);
                } catch (JSONException e) {
                    AlertHelper.show(2, activity, "Error!", String.valueOf(e.getMessage()));
                }
                break;
            default:
                // Any kind other than 0 to 2 lands here and expects obj to be the chosen date
                // string.
                activity.getBinding().dateField.setText((String) obj);
                break;
        }
        return Unit.INSTANCE;
    }

    private void onResponse(ApiResponse response) throws JSONException {
        VoucherEntryActivity activity = this.activity;
        // The progress dialog is shared through ProgressDialogHelper, so a reply that is not
        // loading closes whichever one is showing.
        if (response.loading) {
            ProgressDialogHelper.show(activity);
        } else {
            Dialog dialog = ProgressDialogHelper.dialog;
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        // An error does not return: if the same reply also carries data, that data is still
        // processed below.
        if (response.error != null) {
            AlertHelper.show(2, activity, "Error!", response.error);
        }
        JSONObject data = response.data;
        if (data == null) {
            return;
        }
        JSONObject reply = data.getJSONObject("MRRESP");
        // STCODE is compared here as the string "0", not as a number.
        if (reply.getString("STCODE").equals("0")) {
            AlertHelper.show(1, activity, "Success!", reply.optString("STMSG"));
            new VoucherEntryAction(activity, 0).invoke();
        } else {
            AlertHelper.show(2, activity, "Error!", reply.optString("STMSG"));
        }
    }
}
