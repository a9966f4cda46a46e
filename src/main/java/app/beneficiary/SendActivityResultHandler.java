/*
 * Receives activity results for the send screen's biometric eKYC flow, and the type fixed at
 * construction picks the step. Type 0 takes a device-info result, builds PID options around the
 * returned RD_SERVICE_INFO and the activity's encodedKey, and launches a capture intent at
 * rdServicePackage through navLauncher. Any other type takes a capture result, checks the PID_DATA
 * error code, and sends an NCEKYC request with the Base64 PID through ServiceRequester. Each
 * missing or failed result is reported through an alert on the activity.
 */
package app.beneficiary;

import app.dialogs.AlertHelper;

import android.content.Intent;
import android.os.BaseBundle;
import android.util.Base64;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import kotlin.Pair;

import app.viewmodel.ServiceRequester;

import app.transport.PidDataParser;

import com.norvoria.nppDMR.activities.NPPSendActivity;

import app.core.types.ActionKind;
import app.core.types.BiometricDevices;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import service.ServiceType;


import app.text.QueryStringBuilder;

public final class SendActivityResultHandler implements ActivityResultCallback {
    public final int type;
    public final NPPSendActivity activity;

    public SendActivityResultHandler(NPPSendActivity sendActivity, int type) {
        this.type = type;
        this.activity = sendActivity;
    }

    @Override
    public final void onActivityResult(Object value) {
        switch (this.type) {
            case 0:
                {
                    ActivityResult result = (ActivityResult) value;
                    int flag = NPPSendActivity.initialFlag;
                    Intrinsics.checkNotNullParameter(result, "result");
                    int resultCode = result.getResultCode();
                    NPPSendActivity sendActivity = this.activity;
                    // -1 is Activity.RESULT_OK. Any other code, including a cancel, ends in the
                    // Error Response Found alert.
                    if (resultCode == -1) {
                        Intent data = result.getData();
                        if (data != null) {
                            BaseBundle extras = data.getExtras();
                            // A null intent and a null extras bundle get the same Empty Captured
                            // Data alert.
                            if (extras != null) {
                                String serviceInfo = extras.getString("RD_SERVICE_INFO", "");
                                // Proceeds only for non-empty info that does not contain NOTREADY,
                                // compared case-sensitively. Otherwise the info text itself
                                // becomes the alert message; getString with a default returns ""
                                // rather than null, so an empty info gives an alert with an empty
                                // message.
                                if (serviceInfo != null && serviceInfo.length() != 0 && !StringsKt.contains(serviceInfo, "NOTREADY", false)) {
                                    try {
                                        // encodedKey goes into the wadh attribute and serviceInfo
                                        // into CustOpts as raw text, so both must already be valid
                                        // inside this XML.
                                        String pidOptions = "<PidOptions ver=\"1.0\"><Opts fCount=\"1\" fType=\"2\" iCount=\"0\" pCount=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" wadh=\""
                                                + sendActivity.encodedKey + "\"  posh=\"UNKNOWN\" env=\"P\" /><CustOpts>" + serviceInfo
                                                + "</CustOpts></PidOptions>";
                                        Intent intent = new Intent("in.gov.uidai.rdservice.fp.CAPTURE");
                                        intent.setPackage(sendActivity.rdServicePackage);
                                        intent.putExtra("PID_OPTIONS", pidOptions);
                                        // Exceptions thrown while building or launching the intent
                                        // are caught and shown with their message instead of
                                        // leaving the callback.
                                        sendActivity.navLauncher.launch(intent);
                                    } catch (Exception e) {
                                        AlertHelper.show(2, sendActivity, "Device Error!", "Error : " + e.getMessage());
                                    }
                                } else {
                                    Intrinsics.checkNotNull(serviceInfo);
                                    AlertHelper.show(2, sendActivity, "Device Error!", serviceInfo);
                                }
                            } else {
                                AlertHelper.show(2, sendActivity, "Empty Captured Data!", "No Data Found, Please Try Again");
                            }
                        } else {
                            AlertHelper.show(2, sendActivity, "Empty Captured Data!", "No Data Found, Please Try Again");
                        }
                    } else {
                        AlertHelper.show(2, sendActivity, "Device Error!", "Error Response Found");
                    }
                    return;
                }
            default:
                {
                    ActivityResult result = (ActivityResult) value;
                    int flag = NPPSendActivity.initialFlag;
                    Intrinsics.checkNotNullParameter(result, "result");
                    int resultCode = result.getResultCode();
                    NPPSendActivity sendActivity = this.activity;
                    if (resultCode == -1) {
                        Intent data = result.getData();
                        if (data != null) {
                            BaseBundle extras = data.getExtras();
                            if (extras != null) {
                                String pidData = extras.getString("PID_DATA", "");
                                if (pidData != null && pidData.length() != 0) {
                                    // parse returns the error code and error info as a Pair. Only
                                    // the exact code "0" proceeds, and a null code falls to the
                                    // error branch because equals is called on the literal.
                                    Pair parsed = PidDataParser.parse(pidData);
                                    String errorCode = (String) parsed.getFirst();
                                    String errorInfo = (String) parsed.getSecond();
                                    if ("0".equals(errorCode)) {
                                        byte[] bytes = pidData.getBytes(Charsets.UTF_8);
                                        Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
                                        // Flag 2 is Base64.NO_WRAP, so the encoded PID has no line
                                        // breaks inside the PID tag.
                                        String encodedPid = Base64.encodeToString(bytes, 2);
                                        String selectedValue = sendActivity.getBinding().bankSpinner.getSelectedValue();
                                        String text = sendActivity.getBinding().customerField.getText();
                                        Intrinsics.checkNotNullExpressionValue(text, "getText(...)");
                                        String aadhaarNo = sendActivity.aadhaarNo;
                                        Intrinsics.checkNotNull(encodedPid);
                                        String kycType = sendActivity.kycType;
                                        // Throws if the spinner value, aadhaarNo or kycType is
                                        // null, before requestType changes.
                                        Intrinsics.checkNotNullParameter(selectedValue, "bankID");
                                        Intrinsics.checkNotNullParameter(aadhaarNo, "aadhaarNo");
                                        Intrinsics.checkNotNullParameter(kycType, "kycType");
                                        // requestType is set to CHECK before the request is sent
                                        // and is not reset here.
                                        sendActivity.requestType = ActionKind.CHECK;
                                        String latitude = BiometricDevices.deviceModel;
                                        String longitude = BiometricDevices.deviceVendor;
                                        String accuracy = BiometricDevices.deviceStatus;
                                        // Tags follow the order REQTYPE, BNKPP, CUSTOMERNO,
                                        // KYCTYP, PID, ADRNO, LT, LG, GAC. Each value is placed
                                        // between its tags as it stands, and the three
                                        // BiometricDevices values fill LT, LG and GAC.
                                        StringBuilder builder = QueryStringBuilder.start("<REQTYPE>NCEKYC</REQTYPE><BNKPP>",
                                                selectedValue, "</BNKPP><CUSTOMERNO>", text, "</CUSTOMERNO><KYCTYP>");
                                        QueryStringBuilder.appendAll(builder, kycType, "</KYCTYP><PID>", encodedPid, "</PID><ADRNO>");
                                        QueryStringBuilder.appendAll(builder, aadhaarNo, "</ADRNO><LT>", latitude, "</LT><LG>");
                                        String request = QueryStringBuilder.finish(builder, longitude, "</LG><GAC>", accuracy, "</GAC>");
                                        // 48 is the mask of the arguments left at their defaults
                                        ServiceRequester.sendRequestDefault(sendActivity.getViewModel(), sendActivity, request, "NPP_CustomerEKYC", ServiceType.DMR, false, 48);
                                    } else {
                                        // Example: code "720" with info "Bad capture" gives the
                                        // title "720 Corrupt Data!" and that info as the message.
                                        // A null info makes checkNotNull throw instead.
                                        String title = errorCode + " Corrupt Data!";
                                        Intrinsics.checkNotNull(errorInfo);
                                        AlertHelper.show(2, sendActivity, title, errorInfo);
                                    }
                                } else {
                                    AlertHelper.show(2, sendActivity, "Empty Data!", "Captured Data Not Found, Please Try Again ");
                                }
                            } else {
                                AlertHelper.show(2, sendActivity, "Empty Captured Data!", "No Data Found, Please Try Again");
                            }
                        } else {
                            AlertHelper.show(2, sendActivity, "Empty Captured Data!", "No Data Found, Please Try Again");
                        }
                    } else {
                        AlertHelper.show(2, sendActivity, "Device Error!", "Error Response Found");
                    }
                    return;
                }
        }
    }
}
