/*
 * Handles the two replies of the fingerprint capture flow for one send screen. A kind 0 handler
 * reads the device-info reply and wraps it in a PidOptions request carrying the screen's
 * constantKey, then starts the capture through the screen's secondResultLauncher. A kind 1 handler
 * checks the returned PID block and sends it, Base64-encoded, in a DMRCEKYC request with the
 * sender and bank fields. A failed result or missing extras ends either kind with an alert.
 */
package dmr;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.norvoria.commonDMR.activities.DMRCMNSendActivity;

import app.core.types.ActionKind;
import app.core.types.BiometricDevices;
import app.dialogs.AlertHelper;
import app.transport.PidDataParser;
import kotlin.Pair;
import kotlin.text.Charsets;
import service.ServiceType;

/**
 * Replies of the fingerprint RD service during the common money-transfer sender's eKYC: kind 0
 * the device info (then the capture is asked, with the activity's wadh), kind 1 the captured PID
 * (then DMRCMN_CustomerEKYC is sent).
 */
public final class ActivityResultHandler implements ActivityResultCallback {
    public final DMRCMNSendActivity activity;
    public final int kind;

    public ActivityResultHandler(DMRCMNSendActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(Object value) {
        ActivityResult result = (ActivityResult) value;
        DMRCMNSendActivity activity = this.activity;
        // -1 is Activity.RESULT_OK, so any other code, a cancel included, stops here with a device
        // alert.
        if (result.getResultCode() != -1) {
            AlertHelper.show(2, activity, "Device Error!", "Error Response Found");
            return;
        }
        Intent data = result.getData();
        Bundle extras = data != null ? data.getExtras() : null;
        if (extras == null) {
            AlertHelper.show(2, activity, "Empty Captured Data!", "No Data Found, Please Try Again");
            return;
        }
        if (kind == 0) {
            String serviceInfo = extras.getString("RD_SERVICE_INFO", "");
            // An empty info string, or one reporting NOTREADY, means the device cannot capture, so
            // the info text itself becomes the alert body (blank when empty).
            if (serviceInfo.length() == 0 || serviceInfo.contains("NOTREADY")) {
                AlertHelper.show(2, activity, "Device Error!", serviceInfo);
                return;
            }
            String pidOptions = "<PidOptions ver=\"1.0\"><Opts fCount=\"1\" fType=\"2\" iCount=\"0\" pCount=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" wadh=\""
                    + activity.constantKey + "\"  posh=\"UNKNOWN\" env=\"P\" /><CustOpts>" + serviceInfo + "</CustOpts></PidOptions>";
            try {
                Intent intent = new Intent("in.gov.uidai.rdservice.fp.CAPTURE");
                // Pinning the package sends the capture intent to the RD service named in
                // reference1 rather than to any app that answers the action.
                intent.setPackage(activity.reference1);
                intent.putExtra("PID_OPTIONS", pidOptions);
                activity.secondResultLauncher.launch(intent);
            } catch (Exception e) {
                AlertHelper.show(2, activity, "Device Error!", "Error : " + e.getMessage());
            }
            return;
        }
        String pidData = extras.getString("PID_DATA", "");
        if (pidData.length() == 0) {
            AlertHelper.show(2, activity, "Empty Data!", "Captured Data Not Found, Please Try Again ");
            return;
        }
        // The parser returns the PID error code first and its message second. Only code "0" goes
        // on; a code of "1", for example, gives the alert title "1 Corrupt Data!" with the message
        // as its body.
        Pair parsed = PidDataParser.parse(pidData);
        String errorCode = (String) parsed.getFirst();
        if (!"0".equals(errorCode)) {
            AlertHelper.show(2, activity, errorCode + " Corrupt Data!", String.valueOf(parsed.getSecond()));
            return;
        }
        // Flag 2 is Base64.NO_WRAP, so the encoded PID has no line breaks inside the PID tag.
        String encodedPid = Base64.encodeToString(pidData.getBytes(Charsets.UTF_8), 2);
        activity.requestType = ActionKind.CHECK;
        String request = "<REQTYPE>DMRCEKYC</REQTYPE><SPTP>" + activity.sptpCode + "</SPTP><BNKPP>"
                + activity.getBinding().bankGateSpinner.getSelectedValue() + "</BNKPP><CM>" + activity.getBinding().mobileField.getText()
                + "</CM><KYCTYP>" + activity.reference2 + "</KYCTYP><PID>" + encodedPid + "</PID><ADRNO>" + activity.amountText
                + "</ADRNO><LT>" + BiometricDevices.deviceModel + "</LT><LG>" + BiometricDevices.deviceVendor + "</LG><GAC>"
                + BiometricDevices.deviceStatus + "</GAC>";
        activity.getViewModel().sendRequest(activity, request, "DMRCMN_CustomerEKYC", ServiceType.APP, false);
    }
}
