package app.navigation;

import android.text.TextUtils;
import androidx.lifecycle.ViewModelProvider;

import app.callbacks.ApiCallTypeListener;
import app.callbacks.ParentActivityHandler;
import app.core.types.ActionKind;
import app.core.types.ServiceType;
import app.viewmodel.ServiceRequester;

import com.norvoria.activity.TopTransMemDebActivity;
import com.norvoria.commonDMR.activities.DMRCMNSendActivity;
import com.norvoria.nppDMR.activities.NPPBeneListActivity;

import databinding.ActivityTopTransMemDebBinding;
import dialogs.DialogCallback;

/**
 * Small callbacks of the money-transfer and top-up screens, by kind. Kind 20 links the NPP split
 * payment sheet to NPPBeneListActivity: the sheet reads the activity and the transfer reference
 * (referenceId) to send each part's OTP, and when the sheet closes after every part was paid the
 * sender is fetched again so the limit and list are current. Kind 5 is the confirmed top-up
 * transfer / member debit of TopTransMemDebActivity (referenceId is the chosen wallet code).
 * Kind 9 is the call-type listener of DMRCMNSendActivity's e-KYC form (referenceId is the form's
 * binding): once a fresh state list is stored, the form's state spinner is filled from it.
 */
public final class FragmentPlansBinding implements DialogCallback, ApiCallTypeListener {
    public final int kind;
    public final Object activity;
    public final Object referenceId;

    public FragmentPlansBinding(int kind, Object activity, Object referenceId) {
        this.kind = kind;
        this.activity = activity;
        this.referenceId = referenceId;
    }

    /** Kind 20: the payment sheet was closed; completed is true when every part was paid. */
    public final void onSheetClosed(boolean completed) {
        if (completed) {
            ((NPPBeneListActivity) this.activity).fetchCustomer();
        }
    }

    @Override
    public void onCallType(ActionKind actionKind) {
        if (actionKind == ActionKind.STATE) {
            DMRCMNSendActivity sendActivity = (DMRCMNSendActivity) this.activity;
            sendActivity.launchCoroutine(new ParentActivityHandler(sendActivity, this.referenceId, 2));
        }
    }

    @Override
    public void onConfirm(String value) {
        onProceed();
    }

    /** Kind 5: sends the transfer (TT) or the member debit (MDEB) once the PIN is confirmed. */
    @Override
    public void onProceed() {
        TopTransMemDebActivity activity = (TopTransMemDebActivity) this.activity;
        ActivityTopTransMemDebBinding binding = activity.binding;
        String member = binding.spMember.getSelectedValue();
        String amount = binding.etAmount.getText();
        String request;
        String method;
        if (activity.navigationType3 == ServiceType.TOPUP_TRANS) {
            request = "<REQTYPE>TT</REQTYPE><MEMBERCODE>" + member + "</MEMBERCODE><AMT>" + amount + "</AMT><WT>" + this.referenceId
                    + "</WT><VE>" + (binding.switchVoucherEntry.isChecked() ? "1" : "0") + "</VE><REMARKS>"
                    + TextUtils.htmlEncode(binding.etRemarks.getText()) + "</REMARKS>";
            method = "TopupTransfer";
        } else {
            request = "<REQTYPE>MDEB</REQTYPE><MEMBERCODE>" + member + "</MEMBERCODE><AMT>" + amount + "</AMT><WT>" + this.referenceId
                    + "</WT><REMARKS>" + TextUtils.htmlEncode(binding.etReason.getText()) + "</REMARKS>";
            method = "MemberDebit";
        }
        // The same instance as the screen's `by viewModels()`: same store, same default key.
        ServiceRequester requester = new ViewModelProvider(activity).get(ServiceRequester.class);
        ServiceRequester.request(requester, activity, request, method, service.ServiceType.SERVICE, false, 48);
    }
}
