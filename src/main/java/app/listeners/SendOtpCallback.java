package app.listeners;

import android.widget.EditText;

import androidx.lifecycle.LifecycleOwnerKt;

import com.norvoria.R;
import com.norvoria.nppDMR.activities.NPPBeneListActivity;

import com.nornenix.MainActivity;
import com.nornenix.NPWallet;

import app.beneficiary.SubmitTransferCoroutine;
import app.dialogs.OtpListener;
import app.network.JsonResponseCallback;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * OTP steps by kind. 1 is the reply to the wallet's OTP request (NPWA_EPPWSendOTP): the OTP step
 * opens for the customer's OTP. 2 is the reply to the load confirmed with it (NPWA_EPPWAddMoney):
 * the step closes, the form clears and the result shows. An error of either is shown. 5 is the OTP
 * sheet of an NPP money transfer: the submitted code sends the transfer for the amount and mode
 * chosen in the transfer form.
 */
public final class SendOtpCallback implements JsonResponseCallback, OtpListener {
    public final int kind;
    public final Object target;

    public SendOtpCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onResponse(JSONObject response) throws JSONException {
        NPWallet wallet = (NPWallet) target;
        if (response.getInt("STCODE") != 0) {
            MainActivity.showMessage(R.drawable.nperror, wallet, response.getString("STMSG"));
        } else if (kind == 1) {
            wallet.showOtpDialog(response.getString("STMSG"), response.optString("OTPREF"));
        } else {
            wallet.getOtpDialog().dismiss();
            ((EditText) wallet.findCachedView(R.id.npet_walletmobile)).setText("");
            ((EditText) wallet.findCachedView(R.id.npet_walletamount)).setText("");
            MainActivity.showMessage(R.drawable.npsuccess, wallet, response.getString("STMSG"));
        }
    }

    @Override
    public void onShowDialog(com.google.android.material.bottomsheet.BottomSheetDialogFragment sheet) {
        // The transfer OTP comes with the transfer charge; the sheet has nothing to request.
    }

    @Override
    public void onCodeSubmitted(String code) {
        NPPBeneListActivity activity = (NPPBeneListActivity) target;
        // mobileNumber holds the amount text and customerCode the mode ("1" IMPS, "2" NEFT).
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new SubmitTransferCoroutine(activity, activity.mobileNumber, activity.customerCode, code, null));
    }
}
