/*
 * Routes network replies and biometric results to one of several screens, chosen by the kind given
 * at construction. Each branch casts target without a check, so target must be the screen class
 * that its kind expects. Network replies arrive in onResponse and go to a handler for that kind.
 * Those handlers read STCODE first, show STMSG as an error when it is non-zero, and otherwise turn
 * STMSG into rows through rows(). Only kind 5 uses the biometric outcome, which comes through
 * onSuccess or onError, and unknown kinds are ignored on both paths.
 */
package app.callbacks2;

import android.content.Intent;
import android.widget.Spinner;

import com.norvoria.R;
import com.norvoria.activity.ProfileActivity;

import com.nornenix.MainActivity;
import com.nornenix.NPAepsFAAuthentication;
import com.nornenix.NPAepsFundsettlemnt;
import com.nornenix.NPAepsrptlist;
import com.nornenix.NPHomePage;
import com.nornenix.NPUtilityService;

import java.util.ArrayList;

import app.adapters.SettlementAdapter;
import app.callbacks.ProfileActionCallback;
import app.dialogs.AlertHelper;
import app.dialogs.ResultCallback;
import app.models.TransactionItem;
import app.network.JsonResponseCallback;
import app.transport.AppStateHolder;
import md.AepsTransaction;
import md.AppConfig;
import session.SessionStore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply and result callbacks; kind picks the screen. 5 is the biometric check that turns the
 * biometric lock on (ProfileActivity). 17 takes the Aadhaar pay report rows, 19 the session close
 * of the agent authentication screen, 20 the agent bank list of the settlement screen and 29 the
 * service list of the utility service screen. Other kinds do nothing.
 */
public final class ResponseCallback implements JsonResponseCallback, ResultCallback {
    /**
     * Fixed at construction, and it selects the branch in every callback method.
     */
    public final int kind;
    /**
     * The screen the reply is for; a mismatched kind and target pair throws ClassCastException
     * when the callback runs.
     */
    public final Object target;

    public ResponseCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onSuccess() {
        if (kind == 5) {
            SessionStore store = AppStateHolder.sessionStore;
            if (store == null) {
                // Reached when the session store has not been set up: the lock flag is not saved
                // and the exception propagates to whoever called onSuccess.
                throw new IllegalStateException("Call init() first");
            }
            store.putBoolean("key_bio_lock", true);
        }
    }

    @Override
    public void onError(String message) {
        if (kind == 5) {
            ProfileActivity activity = (ProfileActivity) target;
            // The text from the failed biometric check becomes the alert body, and the lock flag
            // is left as it was.
            AlertHelper.show(activity, 2, "Biometric Error!", message, false, new ProfileActionCallback(activity, 2));
        }
    }

    @Override
    public void onResponse(JSONObject object) throws JSONException {
        switch (kind) {
            case 17:
                aadharPayReport((MainActivity) target, object);
                return;
            case 19: {
                // The session is closed whatever the reply; the module's home screen opens again.
                NPAepsFAAuthentication activity = (NPAepsFAAuthentication) target;
                activity.startActivity(new Intent(activity, NPHomePage.class));
                activity.overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
                activity.finish();
                return;
            }
            case 20:
                agentBankList((NPAepsFundsettlemnt) target, object);
                return;
            case 29:
                serviceList((NPUtilityService) target, object);
                return;
            default:
        }
    }

    /**
     * An array is returned as it is and a single object is wrapped in a one-element array, so
     * {"STMSG":{...}} and {"STMSG":[{...}]} read the same. Any other STMSG, such as a string,
     * makes getJSONObject throw JSONException.
     */
    private static JSONArray rows(JSONObject object) throws JSONException {
        Object message = object.get("STMSG");
        if (message instanceof JSONArray) {
            return (JSONArray) message;
        }
        return new JSONArray().put(object.getJSONObject("STMSG"));
    }

    /** Same rows as the AEPS report; the list screen opens when there is at least one. */
    private static void aadharPayReport(MainActivity activity, JSONObject object) {
        try {
            // getInt throws when STCODE is missing or not numeric, and that lands in the catch at
            // the end of this method.
            if (object.getInt("STCODE") != 0) {
                MainActivity.showAlert(R.drawable.nperror, activity, object.getString("STMSG"));
                return;
            }
            JSONArray array = rows(object);
            ArrayList reportList = new ArrayList();
            // Every field is read with getString, so one row missing any key throws and the whole
            // report is dropped in favour of the generic alert.
            for (int index = 0; index < array.length(); index++) {
                JSONObject entry = array.getJSONObject(index);
                AepsTransaction row = new AepsTransaction();
                row.transactionId = entry.getString("TRNID");
                row.transactionDate = entry.getString("TRNDATE");
                row.transactionType = entry.getString("TRNTYP");
                row.uidVid = entry.getString("UIDVID");
                row.customerMobile = entry.getString("CMOBNO");
                row.bankName = entry.getString("BKNM");
                row.amount = entry.getString("AMT");
                row.referenceNo = entry.getString("BRNO");
                row.status = entry.getString("STATUS");
                row.firmName = entry.getString("FRNM");
                row.ccf = entry.getString("CCF");
                row.availableBalance = entry.getString("ABL");
                reportList.add(row);
            }
            // With zero rows nothing happens: no screen opens and no message is shown.
            if (reportList.size() > 0) {
                // The rows reach the list screen through this static field, which is set before
                // the screen is started.
                AppConfig.aepsrnrpt = reportList;
                Intent intent = new Intent(activity, NPAepsrptlist.class);
                intent.putExtra("page_type", "aeps");
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Catches every exception from parsing or from opening the list screen and replaces it
            // with one fixed message.
            MainActivity.showAlert(R.drawable.nperror, activity, "Unable to read the report.");
        }
    }

    /** Bank names go into the bank spinner after a "Select Bank" entry at position 0. */
    private static void agentBankList(NPAepsFundsettlemnt activity, JSONObject object) throws JSONException {
        // Unlike the report handler, this one does not catch JSON errors, so they propagate out of
        // onResponse.
        if (object.getInt("STCODE") != 0) {
            MainActivity.showAlert(R.drawable.nperror, activity, object.getString("STMSG"));
            return;
        }
        JSONArray array = rows(object);
        ArrayList names = new ArrayList();
        // The placeholder shifts every bank by one: the bank at array index 2 sits at spinner
        // position 3.
        names.add("Select Bank");
        for (int index = 0; index < array.length(); index++) {
            names.add(array.getJSONObject(index).getString("BankName"));
        }
        activity.settlementAdapter = new SettlementAdapter(activity, names);
        ((Spinner) activity.findView(R.id.sp_npbanklist)).setAdapter(activity.settlementAdapter);
    }

    /** The services are cached, then the ones of the screen's service type are shown. */
    private static void serviceList(NPUtilityService activity, JSONObject object) throws JSONException {
        if (object.getInt("STCODE") != 0) {
            MainActivity.showMessage(R.drawable.nperror, activity, object.getString("STMSG"));
            return;
        }
        JSONArray array = rows(object);
        ArrayList list = new ArrayList();
        for (int index = 0; index < array.length(); index++) {
            JSONObject entry = array.getJSONObject(index);
            TransactionItem item = new TransactionItem();
            // SERID fills both id and code, and SERTYPE fills both type and serviceType.
            item.id = entry.getString("SERID");
            item.code = entry.getString("SERID");
            item.name = entry.getString("SERNAME");
            item.type = entry.getString("SERTYPE");
            item.serviceType = entry.getString("SERTYPE");
            item.extra = entry.getString("SERCODE");
            // These fields are optional: a missing SERIMG gives an empty string, a missing STATUS
            // gives 1 and a missing UB gives 0.
            item.image = entry.optString("SERIMG");
            item.status = entry.optInt("STATUS", 1);
            item.ub = entry.optInt("UB");
            list.add(item);
        }
        // Clearing before inserting leaves the table holding only this reply's services instead of
        // adding them to earlier ones.
        activity.database.clearTable(activity.database.tableName);
        activity.database.insertRows(activity.database.tableName, list);
        // The shown list is read back through loadServices with the screen's serviceType, not
        // taken from the parsed list directly.
        activity.serviceList = activity.loadServices(activity.serviceType);
        activity.showServices(activity.serviceList);
    }
}
