/*
 * Runs one of the send screen's dialog or login actions each time it is invoked, and the type
 * given at construction picks the action. Type 0 branches on the transfer type of the bank
 * spinner's selected item. Types 2 and 4 open the OTP dialog, and type 3 opens the selection
 * dialog. Types 5 and 6 dismiss the OTP or selection dialog. Types 1, 7 and 8, and any other type,
 * request customer login. Each call returns Unit.
 */
package app.beneficiary;

import android.app.Dialog;

import com.norvoria.nppDMR.activities.NPPSendActivity;

import models.TransferItem;

import app.widgets.AppDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class SendActivityActionRunner implements Function0 {
    public final int type;
    public final NPPSendActivity activity;

    public SendActivityActionRunner(NPPSendActivity sendActivity, int type) {
        this.type = type;
        this.activity = sendActivity;
    }

    @Override
    public final Object invoke() {
        int type = this.type;
        Unit unit = Unit.INSTANCE;
        NPPSendActivity sendActivity = this.activity;
        switch (type) {
            case 0:
                {
                    // items must hold a TransferItem at the spinner's selected position, or get or
                    // the cast throws. For example, transferType "3" takes the OTP path, while "2"
                    // or null goes to customer login, since areEqual accepts null.
                    String transferType = ((TransferItem) sendActivity.items.get(sendActivity.getBinding().bankSpinner.getSelectedPosition())).transferType;
                    if (Intrinsics.areEqual(transferType, "1") || Intrinsics.areEqual(transferType, "3")) {
                        // The selection dialog is closed first, only if it exists and is showing,
                        // so the OTP dialog does not open over it.
                        Dialog dialog = sendActivity.selectionDialog;
                        if (dialog != null && dialog.isShowing()) {
                            AppDialog appDialog = sendActivity.selectionDialog;
                            if (appDialog != null) {
                                appDialog.dismiss();
                            }
                        }
                        sendActivity.showOtpDialog();
                    } else {
                        sendActivity.requestCustomerLogin();
                    }
                    return unit;
                }
            case 1:
                {
                    int flag = NPPSendActivity.initialFlag;
                    sendActivity.requestCustomerLogin();
                    return unit;
                }
            case 2:
                {
                    int flag = NPPSendActivity.initialFlag;
                    sendActivity.showOtpDialog();
                    return unit;
                }
            case 3:
                {
                    int flag = NPPSendActivity.initialFlag;
                    sendActivity.showSelectionDialog();
                    return unit;
                }
            case 4:
                {
                    int flag = NPPSendActivity.initialFlag;
                    sendActivity.showOtpDialog();
                    return unit;
                }
            case 5:
                {
                    // Both dismiss cases skip a dialog that was never created; a null field is not
                    // treated as an error.
                    AppDialog otpDialog = sendActivity.otpDialog;
                    if (otpDialog != null) {
                        otpDialog.dismiss();
                    }
                    return unit;
                }
            case 6:
                {
                    AppDialog selectionDialog = sendActivity.selectionDialog;
                    if (selectionDialog != null) {
                        selectionDialog.dismiss();
                    }
                    return unit;
                }
            case 7:
                {
                    int flag = NPPSendActivity.initialFlag;
                    sendActivity.requestCustomerLogin();
                    return unit;
                }
            case 8:
                {
                    int flag = NPPSendActivity.initialFlag;
                    sendActivity.requestCustomerLogin();
                    return unit;
                }
            default:
                {
                    int flag = NPPSendActivity.initialFlag;
                    sendActivity.requestCustomerLogin();
                    return unit;
                }
        }
    }
}
