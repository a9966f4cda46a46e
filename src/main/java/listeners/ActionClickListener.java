/*
 * Handles every button of the Aadhaar Pay screen through one listener class, picking the action
 * from the kind fixed when the listener is made. Amount chips only write a fixed number into the
 * amount field. Add money, both OTP buttons and confirm all run formValid first. It checks the
 * fields in screen order, marks the first bad one, and on success stores the parsed amount on the
 * activity. Confirm then adds the consent and RD-service checks and hands off to the RD service,
 * whose reply comes back to the activity.
 */
package listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.norvoria.R;
import com.nornenix.MainActivity;
import com.nornenix.NPAdharpay;
import com.nornenix.customEditTextView.NPCustomEditText;

/**
 * Clicks of the Aadhaar Pay screen, by kind: 0-4 and 9 amount chips (1000, 100, 2000, 3000, 5000,
 * 500), 5 add money (checks the form and moves on to the confirm step), 6 generate OTP, 7 resend
 * OTP, 8 confirm (asks the RD service for the customer's fingerprint).
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * The screen whose views are read and written; it also holds the bankName, amount and RD
     * service settings used here.
     */
    public final NPAdharpay activity;
    public final int kind;

    public ActionClickListener(NPAdharpay activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        NPAdharpay activity = this.activity;
        switch (kind) {
            case 0:
                activity.getAmountEditText().setText("1000");
                return;
            case 1:
                activity.getAmountEditText().setText("100");
                return;
            case 2:
                activity.getAmountEditText().setText("2000");
                return;
            case 3:
                activity.getAmountEditText().setText("3000");
                return;
            case 4:
                activity.getAmountEditText().setText("5000");
                return;
            // When a check fails nothing moves, so the add money button stays shown and the
            // confirm step stays hidden.
            case 5:
                if (formValid(activity)) {
                    ((Button) activity.findCachedViewById(R.id.npaepsaddmoney_btn)).setVisibility(View.GONE);
                    ((Button) activity.findCachedViewById(R.id.buttonConfirm)).setVisibility(View.VISIBLE);
                    ((LinearLayout) activity.findCachedViewById(R.id.llbank)).setVisibility(View.VISIBLE);
                }
                return;
            case 6:
            case 7:
                // The OTP request carries the amount and bank, so the whole form is checked first.
                if (formValid(activity)) {
                    activity.requestOtp();
                }
                return;
            case 8:
                confirm(activity);
                return;
            // Kind 9, and any other kind not matched above, sets 500.
            default:
                activity.getAmountEditText().setText("500");
        }
    }

    /** Aadhaar 12 digits, mobile 10, a bank and an amount above zero; the first wrong one is reported. */
    private static boolean formValid(NPAdharpay activity) {
        NPCustomEditText uid = (NPCustomEditText) activity.findCachedViewById(R.id.npet_uid);
        NPCustomEditText mobile = (NPCustomEditText) activity.findCachedViewById(R.id.npet_mobile);
        // trim only strips the ends, so " 123456789012 " passes but "1234 5678 9012" fails on its
        // inner spaces.
        if (!String.valueOf(uid.getText()).trim().matches("\\d{12}")) {
            uid.setError("Please enter valid Aadhaar number");
            uid.requestFocus();
            return false;
        }
        if (!String.valueOf(mobile.getText()).trim().matches("\\d{10}")) {
            mobile.setError("Please enter valid mobile number");
            mobile.requestFocus();
            return false;
        }
        if (activity.bankName.length() == 0) {
            MainActivity.showAlert(R.drawable.nperror, activity, "Please select bank");
            return false;
        }
        String amountText = activity.getAmountEditText().getText().toString().trim();
        // The nine-digit cap keeps parseInt below the int limit: 999999999 parses, while ten
        // digits are refused before parsing. The second test rejects "0" and "000".
        if (!amountText.matches("\\d{1,9}") || Integer.parseInt(amountText) <= 0) {
            activity.getAmountEditText().setError("Please enter amount");
            activity.getAmountEditText().requestFocus();
            return false;
        }
        // Written only after every check passes, so a failed check leaves the previous amount in
        // place.
        activity.amount = Integer.parseInt(amountText);
        return true;
    }

    private static void confirm(NPAdharpay activity) {
        // Runs the same checks again, so edits made after add money are caught and the amount is
        // refreshed.
        if (!formValid(activity)) {
            return;
        }
        // Both the agent box and the customer box must be ticked.
        if (!((CheckBox) activity.findCachedViewById(R.id.chkAgentConsent)).isChecked()
                || !((CheckBox) activity.findCachedViewById(R.id.chkCustomerConsent)).isChecked()) {
            MainActivity.showAlert(R.drawable.nperror, activity, "Please accept the consent");
            return;
        }
        if (activity.rdServicePackage.length() == 0) {
            MainActivity.showAlert(R.drawable.nperror, activity, activity.getString(R.string.nprdservicestatusother));
            return;
        }
        // Device discovery first; its reply starts the capture.
        Intent intent = new Intent("in.gov.uidai.rdservice.fp.INFO");
        // Restricts the intent to the chosen RD service app, so no other handler of this action
        // can answer it.
        intent.setPackage(activity.rdServicePackage);
        activity.startActivityForResult(intent, activity.rdServiceRequestCode);
    }
}
