/*
 * Runs the step that follows a confirm or message alert in the send activity; ApiResponseHandler
 * picks the type number when it builds the alert. Most types either reopen a dialog or resubmit
 * the customer login. Types 5 and 6 close a dialog, and type 0 chooses between the OTP dialog and
 * the login based on the selected gateway.
 */
package app.dmr;

import android.app.Dialog;

import com.norvoria.commonDMR.activities.DMRCMNSendActivity;

import models.TransferItem;

public final class DmrSendCallback implements kotlin.jvm.functions.Function0 {
    public final int type;
    public final DMRCMNSendActivity activity;

    public DmrSendCallback(DMRCMNSendActivity dMRCMNSendActivity, int i) {
        this.type = i;
        this.activity = dMRCMNSendActivity;
    }

    @Override
    public final Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        final DMRCMNSendActivity dMRCMNSendActivity = this.activity;
        switch (this.type) {
            case 0:
                // The gateway id is read from pendingList at the spinner's selected position, so
                // pendingList must hold an entry at that index, or get throws
                // IndexOutOfBoundsException.
                String gatewayId = ((TransferItem) dMRCMNSendActivity.pendingList.get(dMRCMNSendActivity.getBinding().gatewaySpinner.getSelectedPosition())).id;
                // For gateway ids 1 and 3, the spinner dialog is closed before the OTP dialog
                // opens. Any other id, including an empty GTID, resubmits the login.
                if (kotlin.jvm.internal.Intrinsics.areEqual(gatewayId, "1") || kotlin.jvm.internal.Intrinsics.areEqual(gatewayId, "3")) {
                    Dialog dialog = dMRCMNSendActivity.spinnerDialog;
                    if (dialog != null && dialog.isShowing()) {
                        Dialog appDialog = dMRCMNSendActivity.spinnerDialog;
                        if (appDialog != null) {
                            appDialog.dismiss();
                        }
                    }
                    dMRCMNSendActivity.showOtpDialog();
                } else {
                    dMRCMNSendActivity.submitCustomerLogin();
                }
                return unit;
            case 1:
                dMRCMNSendActivity.submitCustomerLogin();
                return unit;
            case 2:
                dMRCMNSendActivity.showOtpDialog();
                return unit;
            case 3:
                dMRCMNSendActivity.showSpinnerDialog();
                return unit;
            case 4:
                dMRCMNSendActivity.showOtpDialog();
                return unit;
            case 5:
                // Types 5 and 6 dismiss without checking isShowing; only a null dialog is skipped.
                Dialog appDialog2 = dMRCMNSendActivity.otpDialog;
                if (appDialog2 != null) {
                    appDialog2.dismiss();
                }
                return unit;
            case 6:
                Dialog appDialog3 = dMRCMNSendActivity.spinnerDialog;
                if (appDialog3 != null) {
                    appDialog3.dismiss();
                }
                return unit;
            case 7:
                dMRCMNSendActivity.submitCustomerLogin();
                return unit;
            case 8:
                dMRCMNSendActivity.submitCustomerLogin();
                return unit;
            // Types 7 and 8, and any unlisted value such as 9, all resubmit the customer login.
            default:
                dMRCMNSendActivity.submitCustomerLogin();
                return unit;
        }
    }
}
