/*
 * The same confirm step runs from either a click or a Runnable post, and the request is chosen by
 * the owner's runtime type. Each path gathers session keys, customer ids, location, capture data
 * and the selected KYC type into a JSONObject. It then passes the encoded payload to the owner's
 * send method together with a Method query suffix.
 */
package app.listeners;

import android.view.View;

import com.norvoria.R;
import com.nornenix.NPAeps;
import com.nornenix.NPAepsFAAuthentication;
import com.nornenix.customEditTextView.NPCustomEditText;

import java.util.ArrayList;

import md.AppConfig;

import org.json.JSONObject;

/**
 * OK on the "Please Confirm" dialog shown after a biometric capture. On NPAeps (kind 0) it posts
 * the AEPS transaction with the captured PID; on NPAepsFAAuthentication (kind 0 face, 1
 * fingerprint) it posts the agent 2FA request. Both send Base64(JSON) as CData to AEPS1Service.
 */
public final class ConfirmClickListener implements Runnable, View.OnClickListener {
    /**
     * Holds whichever owner the constructor received, and confirm chooses the path with
     * instanceof.
     */
    public final Object owner;
    public final int kind;

    public ConfirmClickListener(NPAeps aeps, int kind) {
        this.owner = aeps;
        this.kind = kind;
    }

    public ConfirmClickListener(NPAepsFAAuthentication authentication, int kind) {
        this.owner = authentication;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        confirm();
    }

    @Override
    public final void run() {
        confirm();
    }

    private void confirm() {
        if (this.owner instanceof NPAeps) {
            submitTransaction((NPAeps) this.owner);
        } else {
            submitAuthentication((NPAepsFAAuthentication) this.owner);
        }
    }

    private static void submitTransaction(NPAeps aeps) {
        JSONObject json = new JSONObject();
        // A failing put is printed and the request is still posted with the keys filled so far.
        try {
            json.put("SSNID", AppConfig.ssnId);
            json.put("ASKEY", AppConfig.askey);
            json.put("Method", aeps.transactionType);
            json.put("UID", String.valueOf(((NPCustomEditText) aeps.findCachedView(R.id.npet_uid)).getText()).trim());
            json.put("CNO", String.valueOf(((NPCustomEditText) aeps.findCachedView(R.id.npet_mobile)).getText()).trim());
            json.put("BIN", aeps.binCode);
            json.put("BNM", aeps.bankName);
            json.put("AMT", aeps.amount);
            json.put("OTPTxnID", aeps.otpTxnId);
            json.put("OTPRefID", aeps.otpRefId);
            json.put("UIDAITxnID", aeps.otpToken);
            json.put("TXID", "");
            json.put("TMD", "31");
            json.put("LAT", AppConfig.latitude);
            json.put("LNG", AppConfig.longitude);
            json.put("RDCI", aeps.faceCaptureData.trim());
            ArrayList kycTypeIds = aeps.kycTypeIds;
            // The KYC id is chosen by the spinner's position, so kycTypeIds must follow the
            // spinner's order. A position past its end throws IndexOutOfBoundsException, which is
            // caught below.
            json.put("KYCTYP", kycTypeIds.get(aeps.kycTypeSpinner.getSelectedItemPosition()));
        } catch (Exception e) {
            // After printing, the method returns without posting, so any failure in the block
            // above sends nothing.
            e.printStackTrace();
            return;
        }
        // Flag 0 is Base64.DEFAULT, which breaks long output into lines.
        String cData = android.util.Base64.encodeToString(json.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8), 0);
        // The transaction type also travels as a query suffix, for example &Method=2 for a cash
        // withdrawal.
        aeps.requestService("&Method=" + aeps.transactionType, cData);
    }

    private static void submitAuthentication(NPAepsFAAuthentication authentication) {
        JSONObject json = new JSONObject();
        try {
            json.put("SSNID", AppConfig.ssnId);
            json.put("ASKEY", AppConfig.askey);
            json.put("Method", authentication.authMethod);
            json.put("UID", authentication.aadhaarNumber);
            json.put("CNO", authentication.mobileNumber);
            json.put("TMD", "31");
            json.put("LAT", AppConfig.latitude);
            json.put("LNG", AppConfig.longitude);
            // The capture data is sent untrimmed here, and no bank, amount or OTP keys are
            // included.
            json.put("RDCI", authentication.captureData);
            ArrayList kycTypeIds = authentication.kycTypeIds;
            json.put("KYCTYP", kycTypeIds.get(authentication.getKycTypeSpinner().getSelectedItemPosition()));
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // Encoding is left to the owner's base64Encode, whereas the transaction path encodes
        // inline.
        authentication.sendAepsRequest("&Method=" + authentication.authMethod, authentication.base64Encode(json.toString()));
    }
}
