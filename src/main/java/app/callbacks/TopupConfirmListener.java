package app.callbacks;

import android.widget.LinearLayout;
import android.widget.TextView;

import app.dialogs.AlertHelper;
import app.dialogs.SelectionListener;
import app.dialogs.SheetHelper;
import app.models.MemberInfo;
import com.norvoria.activity.TopupReqActivity;
import com.norvoria.activity.VoucherEntryActivity;
import com.nornenix.NPAdharpay;
import md.AppConfig;
import org.json.JSONObject;

/**
 * Kind 0: wallet chosen for a topup request; the request summary and the wallet are confirmed,
 * then DispatchTask 7 asks for the PIN and submits. Kind 1: wallet chosen for a voucher entry of a
 * verified member; the wallet becomes the voucher type and the entry form opens. Kind 7: "Yes" on
 * the Aadhaar pay success dialog prints the receipt from the reply.
 */
public final class TopupConfirmListener implements SelectionListener, AdharpayCallback {
    public final int kind;
    public final Object target;
    public final Object arg;

    public TopupConfirmListener(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void onSelected(String walletCode, boolean reset) {
        // A reset (cancel) leaves the form as it is.
        if (reset) {
            return;
        }
        switch (this.kind) {
            case 0: {
                TopupReqActivity activity = (TopupReqActivity) this.target;
                String message = this.arg + "\nWallet : " + SheetHelper.getWallet(activity, walletCode);
                AlertHelper.showConfirm(activity, message, true, new DispatchTask(7, activity, walletCode));
                return;
            }
            default: {
                VoucherEntryActivity activity = (VoucherEntryActivity) this.target;
                MemberInfo member = (MemberInfo) this.arg;
                activity.voucherType = walletCode;
                ((TextView) activity.getBinding().amountLabel).setText(member.firmName + " : " + SheetHelper.getWallet(activity, walletCode));
                ((LinearLayout) activity.getBinding().editLayout).setVisibility(0);
                return;
            }
        }
    }

    @Override
    public final void run() {
        NPAdharpay activity = (NPAdharpay) this.arg;
        JSONObject reply = (JSONObject) this.target;
        String amount = reply.optString("AMT");
        // The receipt's order: member, transaction id, type, date, bank, mobile, Aadhaar, bank
        // reference, status, amount, fee, total and available balance.
        activity.printReceipt(AppConfig.ssnId, reply.optString("TRNID"), "Aadhaar Pay", reply.optString("TRNDATE"),
                reply.optString("BKNM"), reply.optString("CMOBNO"), reply.optString("UIDVID"), reply.optString("BRNO"),
                reply.optString("STATUS"), amount, "0.00", amount, reply.optString("ABL"));
    }
}
