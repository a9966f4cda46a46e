package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import app.banks.RecentBank;
import app.common.DocumentScanner;
import app.dialogs.ChangePassSmsFragment;
import app.network.JsonResponseCallback;
import dialogs.DialogCallback;

import com.norvoria.R;
import com.nornenix.MainActivity;
import com.nornenix.NPAeps;
import com.nornenix.NPWalletReport;
import com.nornenix.NPWalletrptlist;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;


import md.AppConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Three small jobs under one name, picked by what it is built with:
 * - NPAeps: the store of the "recent_banks" list (target is that preferences file);
 * - ChangePassSmsFragment: the step run once the password change is authorised by the SMS PIN,
 *   which submits the current and new password;
 * - NPWalletReport: the reply of NPWA_EPPWTransactionRep, whose rows open NPWalletrptlist.
 */
public final class DelegatingHandler implements DialogCallback, JsonResponseCallback {
    public final int kind;
    public final Object target;

    public DelegatingHandler(NPAeps aeps) {
        this.kind = 0;
        this.target = aeps.getSharedPreferences("recent_banks", Context.MODE_PRIVATE);
    }

    public DelegatingHandler(ChangePassSmsFragment fragment) {
        this.kind = 1;
        this.target = fragment;
    }

    public DelegatingHandler(NPWalletReport report) {
        this.kind = 2;
        this.target = report;
    }

    /** The stored recent banks, newest first. */
    public final List loadRecentBanks() {
        ArrayList banks = new ArrayList();
        String stored = ((SharedPreferences) this.target).getString("recent_banks", "[]");
        try {
            JSONArray array = new JSONArray(stored);
            for (int i = 0; i < array.length(); i++) {
                JSONObject bank = array.getJSONObject(i);
                banks.add(new RecentBank(bank.optString("bankCode"), bank.optString("bankName")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return banks;
    }

    @Override
    public final void onConfirm(String pin) {
        onProceed();
    }

    @Override
    public final void onProceed() {
        ChangePassSmsFragment fragment = (ChangePassSmsFragment) this.target;
        DocumentScanner binding = fragment.getBinding();
        HashMap params = new HashMap();
        params.put("key_cur_sms_pass", binding.currentPasswordField.getText());
        params.put("key_new_sms_pass", binding.newPasswordField.getText());
        fragment.getAppSession().submit(params, fragment.getFuncType());
    }

    @Override
    public final void onResponse(JSONObject response) throws JSONException {
        NPWalletReport report = (NPWalletReport) this.target;
        if (response.getInt("STCODE") != 0) {
            MainActivity.showErrorDialog(R.drawable.nperror, report, response.getString("STMSG"));
            return;
        }
        // The rows are handed to the list screen through AppConfig.walletrpt.
        JSONArray rows = response.getJSONArray("STMSG");
        ArrayList list = new ArrayList();
        for (int i = 0; i < rows.length(); i++) {
            list.add(rows.getJSONObject(i));
        }
        AppConfig.walletrpt = list;
        report.startActivity(new Intent(report, NPWalletrptlist.class));
        report.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
        report.finish();
    }
}
