package app.databinding;

import android.app.Dialog;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProvider;

import com.norvoria.activity.Prepaid;
import com.norvoria.activity.UtilityBillActivity;
import com.norvoria.commonDMR.activities.DMRCMNAddActivity;
import com.norvoria.nppDMR.activities.NPPReportActivity;

import app.callbacks.FormFieldType;
import app.core.types.ActionKind;
import app.core.types.BiometricDevices;
import app.dialogs.OtpListener;
import app.models.FieldInfo;
import app.nppmodel.NppReportItem;
import app.viewmodel.ServiceRequester;
import com.norvoria.customViews.SmartInputField;
import dialogs.DialogCallback;
import kotlin.jvm.internal.Ref;
import service.ServiceType;

/**
 * Holds what a screen's next step needs, the kind picking the step:
 * 5 sends the prepaid recharge and 6 the utility bill payment once the SMS PIN is confirmed
 * (or at once when no PIN is asked); 9 verifies a money-transfer beneficiary and 21 refunds an
 * NPP transfer with the OTP the user types. Built with the login screen alone, it keeps the SMS receiver registered for the
 * OTP; built with an HTML page and a callback, it keeps the dialog showing the page.
 */
public final class ActivityBinding implements DialogCallback, OtpListener {
    public final int kind;
    public final Object activity;
    public final Object data;
    public final Object callback;
    public Object receiver;
    public Dialog dialog;

    public ActivityBinding(Object activity) {
        this(-1, activity, null, null);
    }

    public ActivityBinding(int kind, Object activity, Object data) {
        this(kind, activity, data, null);
    }

    public ActivityBinding(Object activity, Object data, Object callback) {
        this(-1, activity, data, callback);
    }

    private ActivityBinding(int kind, Object activity, Object data, Object callback) {
        this.kind = kind;
        this.activity = activity;
        this.data = data;
        this.callback = callback;
    }

    @Override
    public void onConfirm(String pin) {
        onProceed();
    }

    @Override
    public void onProceed() {
        switch (kind) {
            case 5: {
                Prepaid prepaid = (Prepaid) activity;
                // data holds the special-recharge flag: "1" when chosen, else "0".
                String flag = (String) ((Ref.ObjectRef) data).element;
                prepaid.mode = app.callbacks.ServiceType.RECHARGE;
                String request = "<REQTYPE>RECH</REQTYPE><CMOBNO>" + prepaid.getBinding().mobileField.getText()
                        + "</CMOBNO><OPCODE>" + prepaid.selectedOperator.serviceID + "</OPCODE><AMT>"
                        + prepaid.getBinding().amountField.getText() + "</AMT><STV>" + flag + "</STV>";
                ServiceRequester.sendRequest(prepaid.getViewModel(), prepaid, request, "Recharge", ServiceType.SERVICE, false, 48);
                return;
            }
            case 6: {
                UtilityBillActivity bill = (UtilityBillActivity) activity;
                bill.fieldState = FormFieldType.PAY;
                // The amount is the value of the field the biller marks as the amount.
                String amount = "";
                for (Object item : bill.fieldList) {
                    FieldInfo field = (FieldInfo) item;
                    if (field.amount) {
                        amount = ((SmartInputField) ((LinearLayout) bill.getBinding().llFieldDetails)
                                .findViewWithTag(bill.fieldTagPrefix + field.id)).getText();
                    }
                }
                String request = "<REQTYPE>UBBP</REQTYPE><SID>" + bill.selectedOperator.serviceID + "</SID><DATA>" + data
                        + "</DATA><AMT>" + amount + "</AMT><LO>" + BiometricDevices.deviceVendor + "</LO><LA>"
                        + BiometricDevices.deviceModel + "</LA><GA>" + BiometricDevices.deviceStatus + "</GA>";
                // The fetched bill's sheet closes as its payment goes out.
                if (bill.billDialog != null) {
                    bill.billDialog.dismiss();
                    bill.billDialog = null;
                }
                bill.getViewModel().sendRequest(bill, request, "UB_BillPay", ServiceType.SERVICE, false);
                return;
            }
            default:
                throw new IllegalStateException("No confirm step for kind " + kind);
        }
    }

    @Override
    public void onShowDialog(com.google.android.material.bottomsheet.BottomSheetDialogFragment sheet) {
    }

    @Override
    public void onCodeSubmitted(String code) {
        if (kind == 21) {
            NPPReportActivity report = (NPPReportActivity) activity;
            NppReportItem item = (NppReportItem) data;
            report.setFetchMode(ActionKind.SUBMIT);
            // The screen's own view model (the default key), so the reply reaches its observer.
            ServiceRequester requester = new ViewModelProvider(report).get(ServiceRequester.class);
            requester.sendRequest(report, "<REQTYPE>NTRFD</REQTYPE><TRNNO>" + item.trnNo + "</TRNNO><OTP>" + code + "</OTP>",
                    "NPP_TransactionRefund", ServiceType.DMR, false);
            return;
        }
        if (kind != 9) {
            throw new IllegalStateException("No OTP step for kind " + kind);
        }
        DMRCMNAddActivity add = (DMRCMNAddActivity) activity;
        add.verifyBeneficiary(add.getBinding().bankSpinner.getSelectedValue(), add.getBinding().nameField.getText(),
                add.getBinding().accountNoField.getText(), add.getBinding().ifscField.getText(), code, (String) data);
    }
}
