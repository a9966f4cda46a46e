/*
 * Sends the two requests behind the OTP sheet for deleting a beneficiary on the NPP list screen.
 * Showing the sheet sends an NDBO request tagged OTHER, and submitting a code sends NSDBO with the
 * code, tagged DELETE. Both requests build the same bank, sender mobile and beneficiary fields
 * from the screen's current state, add the device tags, and go through the screen's view model.
 */
package handlers;

import android.widget.TextView;

import service.ServiceType;

import app.core.types.ActionKind;
import app.core.types.BiometricDevices;
import app.dialogs.OtpListener;
import app.viewmodel.ServiceRequester;

import com.norvoria.nppDMR.activities.NPPBeneListActivity;

/**
 * OTP sheet of a beneficiary delete in the NPP money transfer (kind 5): a submitted code confirms
 * the delete (NPP_SubmitDBOTP, routed back as DELETE), "resend" asks for a new code
 * (NPP_ResendDBOTP), both for the selected beneficiary of the shown sender.
 */
public final class DeleteBeneOtpCallback implements OtpListener {
    public final int kind;
    public final NPPBeneListActivity activity;

    public DeleteBeneOtpCallback(int kind, NPPBeneListActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onShowDialog(com.google.android.material.bottomsheet.BottomSheetDialogFragment sheet) {
        NPPBeneListActivity activity = this.activity;
        // The tag is written before the request so that it is already in place when the reply
        // arrives.
        activity.requestType = ActionKind.OTHER;
        String request = "<REQTYPE>NDBO</REQTYPE><BNKPP>" + activity.bankId + "</BNKPP><CM>" + mobile(activity) + "</CM><RNO>"
                + activity.senderInfo.beneficiaryId + "</RNO>" + location();
        ServiceRequester.request(activity.getViewModel(), activity, request, "NPP_ResendDBOTP", ServiceType.DMR, false, 48);
    }

    @Override
    public void onCodeSubmitted(String code) {
        NPPBeneListActivity activity = this.activity;
        activity.requestType = ActionKind.DELETE;
        String request = "<REQTYPE>NSDBO</REQTYPE><BNKPP>" + activity.bankId + "</BNKPP><CM>" + mobile(activity) + "</CM><RNO>"
                + activity.senderInfo.beneficiaryId + "</RNO><OTP>" + code + "</OTP>" + location();
        ServiceRequester.request(activity.getViewModel(), activity, request, "NPP_SubmitDBOTP", ServiceType.DMR, false, 48);
    }

    private static String mobile(NPPBeneListActivity activity) {
        // The mobile number is read from the sender mobile text view as shown, not from a stored
        // field.
        return ((TextView) activity.getBinding().tvSenderMobNo).getText().toString();
    }

    private static String location() {
        // Adds the device model, vendor and status from BiometricDevices after the request's own
        // fields.
        return "<LT>" + BiometricDevices.deviceModel + "</LT><LG>" + BiometricDevices.deviceVendor + "</LG><GAC>"
                + BiometricDevices.deviceStatus + "</GAC>";
    }
}
