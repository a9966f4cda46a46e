/*
 * Each click on the AEPS screen is dispatched by the tag fixed at construction, and the result is
 * written straight into NPAeps fields and views. The confirm path checks in a fixed order:
 * customer fields, bank, both consents, amount, OTP, then the RD service package. It stops at the
 * first failure with a field error or an alert, and starts RD device discovery only when every
 * check passes. Reset clears the state that confirm later reads, so a fresh confirm starts from an
 * empty form.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.Spinner;

import com.norvoria.R;
import com.nornenix.MainActivity;
import com.nornenix.NPAeps;
import com.nornenix.customEditTextView.NPCustomEditText;

/**
 * Clicks of the AEPS screen, by tag: 0 agent consent, 1-5 and 11 amount chips (1000, 100, 2000,
 * 3000, 5000, 500), 6 generate OTP, 7 resend OTP, 8 customer consent, 9 confirm (checks the form,
 * then asks the RD service for the customer's fingerprint), 10 reset.
 */
public final class ClickHandler implements View.OnClickListener {
    public final NPAeps aeps;
    /**
     * Set once per listener. Any tag without its own case, not only 11, falls to default and fills
     * in 500.
     */
    public final int tag;

    public ClickHandler(NPAeps aeps, int tag) {
        this.aeps = aeps;
        this.tag = tag;
    }

    @Override
    public final void onClick(View view) {
        NPAeps aeps = this.aeps;
        switch (this.tag) {
            case 0:
                // The consent wording is shown when the agent ticks the box.
                if (((CheckBox) view).isChecked()) {
                    aeps.showAgentConstDialog(((CheckBox) view).getText().toString());
                }
                return;
            case 1:
                aeps.getAmountEditText().setText("1000");
                return;
            case 2:
                aeps.getAmountEditText().setText("100");
                return;
            case 3:
                aeps.getAmountEditText().setText("2000");
                return;
            case 4:
                aeps.getAmountEditText().setText("3000");
                return;
            case 5:
                aeps.getAmountEditText().setText("5000");
                return;
            case 6:
            case 7:
                // Generate and resend share one path: the same customer check, then the same
                // request call.
                if (customerValid(aeps)) {
                    aeps.submitAepsRequest();
                }
                return;
            case 8:
                // Passes the box's state after the click, whether it was ticked or unticked.
                aeps.updateConsentState(((CheckBox) view).isChecked());
                return;
            case 9:
                confirm(aeps);
                return;
            case 10:
                reset(aeps);
                return;
            default:
                aeps.getAmountEditText().setText("500");
        }
    }

    /** Aadhaar must be 12 digits and mobile 10; the first wrong field gets the error. */
    private static boolean customerValid(NPAeps aeps) {
        NPCustomEditText uid = (NPCustomEditText) aeps.findCachedView(R.id.npet_uid);
        NPCustomEditText mobile = (NPCustomEditText) aeps.findCachedView(R.id.npet_mobile);
        // String.valueOf turns a null text into the string null, which fails the check. Trimming
        // lets stray outer spaces pass.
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
        return true;
    }

    private static void confirm(NPAeps aeps) {
        if (!customerValid(aeps)) {
            return;
        }
        // An empty bankName, as reset leaves it, means no bank has been chosen.
        if (aeps.bankName.length() == 0) {
            MainActivity.showAlert(R.drawable.nperror, aeps, "Please select bank");
            return;
        }
        // Both consent boxes must be ticked, and either one unticked gives the same alert.
        if (!((CheckBox) aeps.findCachedView(R.id.chkAgentConsent)).isChecked()
                || !((CheckBox) aeps.findCachedView(R.id.chkCustomerConsent)).isChecked()) {
            MainActivity.showAlert(R.drawable.nperror, aeps, "Please accept the consent");
            return;
        }
        // Only a cash withdrawal (type "2") carries an amount.
        if (aeps.transactionType.equals("2")) {
            String amountText = aeps.getAmountEditText().getText().toString().trim();
            int amountValue;
            try {
                // Empty text, non-numeric text such as 500.5, or a value beyond int range such as
                // 99999999999 becomes 0, so the check below rejects it.
                amountValue = amountText.length() == 0 ? 0 : Integer.parseInt(amountText);
            } catch (NumberFormatException e) {
                amountValue = 0;
            }
            if (amountValue <= 0) {
                aeps.getAmountEditText().setError("Please enter amount");
                aeps.getAmountEditText().requestFocus();
                return;
            }
            // The value is kept in aeps.amount, which ConfirmClickListener later sends as AMT.
            aeps.amount = amountValue;
        } else {
            // Other types store 0, so an amount typed earlier is not carried into their request.
            aeps.amount = 0;
        }
        // Above 5000 the customer's OTP is needed as well (TextWatcherDispatcher 8 turns OTP mode on).
        if (aeps.otpEnabled && aeps.getOtpEditText().getText().toString().trim().length() == 0) {
            aeps.getOtpEditText().setError("Please enter OTP");
            aeps.getOtpEditText().requestFocus();
            MainActivity.showAlert(R.drawable.nperror, aeps, "Please enter OTP");
            return;
        }
        // Without a package name the intent below cannot be aimed at a capture app, so the flow
        // stops here.
        if (aeps.rdServicePackage.length() == 0) {
            MainActivity.showAlert(R.drawable.nperror, aeps, aeps.getString(R.string.nprdservicestatusother));
            return;
        }
        // Device discovery first; its reply (request code 7001) starts the capture.
        Intent intent = new Intent("in.gov.uidai.rdservice.fp.INFO");
        intent.setPackage(aeps.rdServicePackage);
        // The reply comes back to NPAeps under discoveryRequestCode, which must match the code its
        // result handler expects.
        aeps.startActivityForResult(intent, aeps.discoveryRequestCode);
    }

    /** Back to an empty form: inputs, bank, amount and captured data cleared, first type selected. */
    private static void reset(NPAeps aeps) {
        aeps.getAmountEditText().setText("");
        ((NPCustomEditText) aeps.findCachedView(R.id.npet_uid)).setText("");
        ((NPCustomEditText) aeps.findCachedView(R.id.npet_mobile)).setText("");
        ((AutoCompleteTextView) aeps.findCachedView(R.id.bankList)).setText("");
        aeps.bankName = "";
        // binCode is set to 608112 rather than 0, and ConfirmClickListener sends this value as
        // BIN.
        aeps.binCode = 608112L;
        aeps.amount = 0;
        aeps.faceCaptureData = "";
        aeps.fingerprintData = "";
        // OTP mode is switched off before the type spinner returns to its first entry.
        aeps.setOtpMode(false);
        ((Spinner) aeps.findCachedView(R.id.sp_trntype)).setSelection(0);
        ((NPCustomEditText) aeps.findCachedView(R.id.npet_uid)).requestFocus();
    }
}
