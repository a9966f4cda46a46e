package app.databinding;

import android.text.TextUtils;
import android.view.View;

import com.norvoria.activity.ParentActivity;
import com.norvoria.activity.TopupReqActivity;
import com.norvoria.nppDMR.activities.NPPBeneListActivity;

import java.util.HashMap;

import androidx.fragment.app.DialogFragment;

import service.ServiceType;
import app.core.types.ActionKind;
import app.viewmodel.ServiceRequester;
import dialogs.DialogCallback;

/**
 * Next steps after a confirmation, by kind (target, data). 5 submits the change of password or
 * SMS PIN of the settings sheet (target the sheet, data the screen). 6 sends the top-up request of
 * the form once the SMS PIN is confirmed (data the chosen wallet). 21 opens the NPP payment sheet
 * for the amount and mode of the transfer form. Built with one value it only keeps it
 * (firstArg).
 */
public final class ReportBinding implements DialogCallback, Runnable {
    public final int kind;
    public final Object target;
    public final Object data;
    public final Object firstArg;

    public ReportBinding(Object firstArg) {
        this(-1, null, null, firstArg);
    }

    public ReportBinding(int kind, Object target, Object data) {
        this(kind, target, data, null);
    }

    private ReportBinding(int kind, Object target, Object data, Object firstArg) {
        this.kind = kind;
        this.target = target;
        this.data = data;
        this.firstArg = firstArg;
    }

    @Override
    public void onConfirm(String pin) {
        onProceed();
    }

    @Override
    public void run() {
        onProceed();
    }

    @Override
    public void onProceed() {
        switch (kind) {
            case 6: {
                TopupReqActivity activity = (TopupReqActivity) target;
                activity.apiCallType = ActionKind.SUBMIT;
                String bankId = activity.getBinding().spBank.getVisibility() == View.VISIBLE
                        ? activity.getBinding().spBank.getSelectedValue() : "";
                String request = "<REQTYPE>TOPREQ</REQTYPE><TYPE>" + (activity.getBinding().rbAdmin.isChecked() ? "3" : "2")
                        + "</TYPE><PAYMODE>" + activity.getBinding().spTrnMode.getSelectedValue() + "</PAYMODE><AMT>"
                        + esc(activity.getBinding().etAmount.getText()) + "</AMT><BANKID>" + bankId + "</BANKID><REFNO>"
                        + esc(activity.getBinding().etRefNo.getText()) + "</REFNO><BRNM>" + esc(activity.getBinding().etBranchName.getText())
                        + "</BRNM><DT>" + esc(activity.getBinding().tvDate.getText()) + "</DT><REMARKS>"
                        + esc(activity.getBinding().etRemarks.getText()) + "</REMARKS><WT>" + data + "</WT>";
                ServiceRequester.request((ServiceRequester) activity.viewModel.getValue(), activity, request, "TopupRequest",
                        ServiceType.SERVICE, false, 48);
                return;
            }
            case 21: {
                NPPBeneListActivity activity = (NPPBeneListActivity) target;
                // mobileNumber holds the amount text and customerCode the mode ("1" IMPS, "2" NEFT). The payment sheet
                // splits the amount into parts of the mode's largest amount; each part asks its charge and OTP when sent.
                activity.amountHelper.dismiss();
                NPPBeneListActivity.openPaymentDialog(activity, Double.parseDouble(activity.mobileNumber),
                        "1".equals(activity.customerCode) ? activity.impsMaxAmount : activity.neftMaxAmount, activity.customerCode);
                return;
            }
            case 14: {
                // The utility bill summary was confirmed: verify, then pay (data is the biller name).
                ((com.nornenix.NPUtilityDetails) target).payBill();
                return;
            }
            default:
        }
    }

    /** Kind 5: the current and new value go out as a password or SMS PIN change. */
    public void submit(HashMap params, ActionKind funcType) {
        ((DialogFragment) target).dismiss();
        ParentActivity activity = (ParentActivity) data;
        activity.cmnApiCallType = funcType;
        String current = String.valueOf(params.get("key_cur_sms_pass"));
        String next = String.valueOf(params.get("key_new_sms_pass"));
        if (funcType == ActionKind.CHANGE_SMS) {
            ServiceRequester.request(activity.apiService, activity,
                    "<REQTYPE>CHPIN</REQTYPE><OLDPIN>" + esc(current) + "</OLDPIN><NEWPIN>" + esc(next) + "</NEWPIN>",
                    "ChangeSMSPin", ServiceType.SERVICE, false, 48);
        } else {
            ServiceRequester.request(activity.apiService, activity,
                    "<REQTYPE>CHPWD</REQTYPE><OLDPWD>" + esc(current) + "</OLDPWD><NEWPWD>" + esc(next) + "</NEWPWD>",
                    "ChangePassword", ServiceType.SERVICE, false, 48);
        }
    }

    private static String esc(Object value) {
        return TextUtils.htmlEncode(String.valueOf(value));
    }
}
