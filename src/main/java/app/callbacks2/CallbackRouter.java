package app.callbacks2;

import android.widget.EditText;

import app.network.JsonResponseCallback;

import com.norvoria.R;
import com.nornenix.NPSelfBank;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives an NP module reply for the screen in target; kind picks the screen. Kind 24 is the
 * agent's registered bank list on NPSelfBank (NPWA_GetAgentBankList): the first registered bank
 * fills the form (bank, account number, IFSC). Any other STCODE means no bank is registered yet,
 * and the form stays empty for the agent to fill.
 */
public final class CallbackRouter implements JsonResponseCallback {
    public final int kind;
    public final Object target;

    public CallbackRouter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onResponse(JSONObject response) throws JSONException {
        NPSelfBank activity = (NPSelfBank) target;
        if (!"0".equals(response.optString("STCODE")) || !(response.opt("STMSG") instanceof JSONArray)) {
            return;
        }
        JSONArray banks = response.getJSONArray("STMSG");
        if (banks.length() == 0) {
            return;
        }
        JSONObject bank = banks.getJSONObject(0);
        activity.bankId = bank.optString("BankID");
        activity.bankName = bank.optString("BankName");
        if (activity.bankSelector != null) {
            activity.bankSelector.setText(activity.bankName, false);
        }
        ((EditText) activity.findViewById(R.id.edt_npaccountno)).setText(bank.optString("ACNO"));
        ((EditText) activity.findViewById(R.id.edt_npifsc)).setText(bank.optString("IFSC"));
    }
}
