package app.qrcode;

import android.content.Context;
import android.widget.AutoCompleteTextView;

import app.adapters.BankList;
import app.common.BankItem;
import app.core.types.ActionKind;
import service.ServiceType;
import app.models.TransactionItem;
import app.network.JsonResponseCallback;
import app.viewmodel.ServiceRequester;

import alerts.AlertBuilder;

import com.norvoria.R;
import com.norvoria.activity.DTHActivity;
import com.nornenix.MainActivity;
import com.nornenix.NPAdharpay;
import com.nornenix.NPAeps;
import com.nornenix.NPAepsFundsettlemnt;
import com.nornenix.NPHomePage;
import com.nornenix.NPHomePage_test;
import com.nornenix.NPOtherUtilitytransactionReport;

import dialogs.DialogCallback;
import errors.NetworkError;

import java.util.ArrayList;

import md.AppConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import requests.StringResponseListener;

/**
 * Replies and confirmed steps of several screens, picked by kind:
 * 4 DTH recharge once the PIN is confirmed; 19/20 the AEPS bank list (Method 1) of Aadhaar Pay and
 * AEPS; 21 the fund settlement reply; 23 the NP home menu rights; 24 the news list of the test home
 * page; 25 the service list of the other-utility report.
 */
public final class DispatchTask implements DialogCallback, StringResponseListener, JsonResponseCallback {
    public final int kind;
    public final Object target;

    public DispatchTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onConfirm(String value) {
        onProceed();
    }

    /** Kind 4: sends the DTH recharge; DthActionHandler shows the reply (SUBMIT). */
    @Override
    public void onProceed() {
        DTHActivity activity = (DTHActivity) this.target;
        activity.requestType = ActionKind.SUBMIT;
        String request = "<REQTYPE>RECH</REQTYPE><CMOBNO>" + activity.getBinding().customerIdInput.getText()
                + "</CMOBNO><OPCODE>" + activity.selectedInfo.serviceID + "</OPCODE><AMT>"
                + activity.getBinding().amountInput.getText() + "</AMT><STV>0</STV>";
        ServiceRequester.sendRequest((ServiceRequester) activity.viewModel.getValue(), activity, request, "Recharge",
                ServiceType.SERVICE, false, 48);
    }

    @Override
    public void onResponse(String response) {
        try {
            switch (this.kind) {
                case 19: {
                    NPAdharpay activity = (NPAdharpay) this.target;
                    activity.dismissProgressDialog();
                    BankList banks = bankList(activity, response);
                    if (banks != null) {
                        activity.pendingRequest = banks;
                        ((AutoCompleteTextView) activity.findViewById(R.id.bankList)).setAdapter(banks);
                    }
                    return;
                }
                case 20: {
                    NPAeps activity = (NPAeps) this.target;
                    activity.dismissProgressDialog();
                    BankList banks = bankList(activity, response);
                    if (banks != null) {
                        activity.requestHandler = banks;
                        ((AutoCompleteTextView) activity.findCachedView(R.id.bankList)).setAdapter(banks);
                    }
                    return;
                }
                default: {
                    NPAepsFundsettlemnt activity = (NPAepsFundsettlemnt) this.target;
                    activity.hideProgressDialog();
                    if (!response.startsWith("{")) {
                        show(activity, response, R.color.dialogInfoBackgroundColor, R.drawable.ic_dialog_info, null);
                        return;
                    }
                    JSONObject object = new JSONObject(response);
                    if (object.has("Success") && !object.getString("Success").equals("null")) {
                        show(activity, object.getString("Success"), R.color.dialogSuccessBackgroundColor, R.drawable.succes,
                                activity::loadSettlementInfo);
                    } else if (object.has("Error") && !object.getString("Error").equals("null")) {
                        show(activity, object.getString("Error"), R.color.dialogErrorBackgroundColor, R.drawable.ic_dialog_error, null);
                    } else {
                        show(activity, response.replace("{", "").replace("}", ""), R.color.dialogInfoBackgroundColor,
                                R.drawable.ic_dialog_info, null);
                    }
                }
            }
        } catch (JSONException e) {
            MainActivity.showAlert(R.drawable.nperror, (Context) this.target, "Failed to parse JSON data :" + e.getMessage());
        }
    }

    @Override
    public void onError(NetworkError error) {
        MainActivity activity = (MainActivity) this.target;
        activity.hideProgressDialog();
        MainActivity.showAlert(R.drawable.nperror, activity, "Error : " + error.getMessage());
    }

    @Override
    public void onResponse(JSONObject response) throws JSONException {
        switch (this.kind) {
            case 23:
                NPHomePage.handleMenuRights((NPHomePage) this.target, response);
                return;
            case 24: {
                NPHomePage_test page = (NPHomePage_test) this.target;
                page.hideProgressDialog();
                if (response.getInt("STCODE") != 0) {
                    page.newsView.setVisibility(8);
                    return;
                }
                JSONArray rows = response.optJSONArray("STMSG");
                for (int i = 0; rows != null && i < rows.length(); i++) {
                    page.newsBuilder.append(rows.getJSONObject(i).getString("NEWS")).append("..");
                }
                page.newsView.setVisibility(0);
                page.newsView.setText(page.newsBuilder.toString());
                page.newsView.setSelected(true);
                return;
            }
            default: {
                NPOtherUtilitytransactionReport report = (NPOtherUtilitytransactionReport) this.target;
                if (response.getInt("STCODE") != 0) {
                    MainActivity.showAlert(R.drawable.nperror, report, response.getString("STMSG"));
                    return;
                }
                JSONArray rows = response.getJSONArray("STMSG");
                ArrayList list = new ArrayList();
                for (int i = 0; i < rows.length(); i++) {
                    JSONObject row = rows.getJSONObject(i);
                    TransactionItem item = new TransactionItem();
                    item.code = row.optString("SERID");
                    item.name = row.optString("SERNAME");
                    item.type = row.optString("SERTYPE");
                    item.detail = row.optString("SERCODE");
                    item.active = row.optInt("STATUS", 1);
                    if (item.active == 1) {
                        list.add(item);
                    }
                }
                report.transactions = list;
                // The picker's list exists only while the operator picker is open (ActionClickListener 9
                // sets reportList); otherwise the list waits in transactions for the picker.
                if (report.reportList != null) {
                    NPOtherUtilitytransactionReport.populateReport(report, list);
                }
            }
        }
    }

    /**
     * The Method 1 reply: a JSON array of {BankID, BankName, BIN} (also accepted under "Success"),
     * or {"Error": text}, which is shown and gives null.
     */
    private static BankList bankList(MainActivity activity, String response) throws JSONException {
        JSONArray rows;
        String text = response.trim();
        if (text.startsWith("[")) {
            rows = new JSONArray(text);
        } else {
            JSONObject object = new JSONObject(text);
            if (!object.has("Success")) {
                MainActivity.showAlert(R.drawable.nperror, activity, object.optString("Error", text));
                return null;
            }
            rows = object.getJSONArray("Success");
        }
        ArrayList<BankItem> items = new ArrayList<>();
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            items.add(new BankItem(row.getString("BankName"), Long.parseLong(row.getString("BIN"))));
        }
        return new BankList(activity, items);
    }

    private static void show(MainActivity activity, String message, int color, int icon, Runnable onOk) {
        AlertBuilder dialog = new AlertBuilder(activity);
        dialog.setTitle(AppConfig.appTitle);
        dialog.setMessage(message);
        dialog.setBackgroundColor(color);
        dialog.setIcon(icon);
        dialog.dialog.setCancelable(false);
        dialog.setPositiveButtonText(activity.getString(R.string.dialog_ok_button));
        dialog.setPositiveButtonColor(color);
        dialog.hideNegativeButton();
        if (onOk != null) {
            dialog.setOnPositiveClick(onOk);
        }
        dialog.show();
    }
}
