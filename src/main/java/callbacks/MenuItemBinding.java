/*
 * Turns one receipt reply into a popup: a nonzero STCODE shows STMSG as an error; otherwise the
 * receipt object is formatted and the holder's dialog closed before the text is shown. The holder
 * supplies both the activity used for popups and that dialog.
 */
package callbacks;

import android.app.Dialog;

import app.models.TransactionItem;

import com.norvoria.R;
import com.nornenix.MainActivity;

import kotlin.jvm.internal.Ref;

import app.listeners.ServiceReportAdapter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply of NPWA_UBTrnRecData for one utility transaction of the report: shows the receipt, with
 * the extra charge typed in (inputRef) and the total (amount), and closes the charge dialog.
 */
public final class MenuItemBinding implements app.network.JsonResponseCallback {
    /**
     * No constructor sets these fields, so the caller must fill all four before onResponse runs,
     * or it fails on a null.
     */
    public ServiceReportAdapter holder;
    public TransactionItem item;
    public String amount;
    public Ref.ObjectRef<String> inputRef;

    @Override
    public final void onResponse(JSONObject response) throws JSONException {
        MainActivity activity = this.holder.activity;
        // On failure STMSG is read as a string; on success the same key holds the receipt object.
        if (response.getInt("STCODE") != 0) {
            MainActivity.showMessage(R.drawable.nperror, activity, response.getString("STMSG"));
            return;
        }
        JSONObject receipt = response.getJSONObject("STMSG");
        // optString yields an empty string for a missing key, so absent receipt fields show blank
        // instead of throwing.
        String text = "Service : " + receipt.optString("SERNAME") + "\nCustomer No : " + receipt.optString("CUSTNO")
                + "\nCustomer Name : " + receipt.optString("CNAME") + "\nTransaction No : " + receipt.optString("TRNNO")
                + "\nDate : " + receipt.optString("TRNDATE") + "\nOperator Ref : " + receipt.optString("OPRID")
                + "\nStatus : " + receipt.optString("STTDSC") + "\nAmount : " + receipt.optString("AMT")
                + "\nExtra Charge : " + this.inputRef.element + "\nTotal : " + this.amount;
        Dialog dialog = this.holder.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        MainActivity.showMessage(R.drawable.npsuccess, activity, text);
    }
}
