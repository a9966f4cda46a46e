package app.databinding;

import android.content.Intent;

import com.norvoria.R;
import com.norvoria.commonDMR.activities.DMRCMNSendActivity;
import com.nornenix.MainActivity;
import com.nornenix.NPAdharpay;
import com.nornenix.NPAeps;
import com.nornenix.NPAepsFundsettlemnt;
import com.nornenix.NPEditeProfile;
import com.nornenix.NPHomePage;
import com.nornenix.NPUPIPaytm_rptlist;

import alerts.AlertBuilder;
import app.listeners.AdharpayTask;
import app.network.JsonResponseCallback;
import errors.NetworkError;
import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import md.AppConfig;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import requests.StringResponseListener;

/**
 * Callbacks of several screens, the kind picking the screen and the step:
 * 6 passes the report filter on to the screen's callback; 12 opens the money-transfer sender's
 * OTP sheet after the enrolment; 21 answers the Aadhaar Pay customer OTP request; 22 the AEPS session close; 23 the AEPS
 * settlement request; 24 the agent profile update; 25 the agent 2FA status check before AEPS;
 * 27 the Paytm UPI report request.
 */
public final class ActivityLambda implements JsonResponseCallback, StringResponseListener, Runnable, Function1 {
    public final int kind;
    public final Object target;

    public ActivityLambda(int kind) {
        this.kind = kind;
        this.target = null;
    }

    public ActivityLambda(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /** Kind 6: the chosen filter goes to the report screen's callback. */
    @Override
    public Object invoke(Object filter) {
        ((Function1) target).invoke(filter);
        return Unit.INSTANCE;
    }

    /**
     * Kind 12: the sender's enrolment was taken and an OTP was sent to the sender (OTPREQ 1), so
     * the OTP sheet opens; its code goes to DMRCMN_SubmitCOTP (i0 kind 10), as after a resend.
     */
    @Override
    public void run() {
        DMRCMNSendActivity activity = (DMRCMNSendActivity) target;
        activity.postAction(new androidx.lifecycle.i0(10, activity));
    }

    @Override
    public void onResponse(JSONObject response) throws JSONException {
        switch (kind) {
            case 22: {
                NPAeps activity = (NPAeps) target;
                // Service type "6" leaves without a result; otherwise the host gets the message back.
                if (AppConfig.serType.equals("6")) {
                    activity.finish();
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("msg", response.optString("STMSG"));
                intent.putExtra("Sertype", AppConfig.serType);
                activity.setResult(-1, intent);
                activity.finish();
                return;
            }
            case 24: {
                NPEditeProfile profile = (NPEditeProfile) target;
                if (response.getInt("STCODE") == 0) {
                    MainActivity.showMessageDialog(R.drawable.succes, profile, response.getString("STMSG"));
                } else {
                    MainActivity.showErrorDialog(R.drawable.nperror, profile, response.getString("STMSG"));
                }
                return;
            }
            case 25: {
                NPHomePage page = (NPHomePage) target;
                NPHomePage.handleHomeStatus(page, response, page.getResources().getString(R.string.aeps));
                return;
            }
            default: {
                MainActivity report = (MainActivity) target;
                if (response.getInt("STCODE") != 0) {
                    MainActivity.showErrorDialog(R.drawable.nperror, report, response.getString("STMSG"));
                    return;
                }
                // The rows are handed to the list screen through AppConfig.paytmrptlist.
                JSONArray rows = response.getJSONArray("STMSG");
                ArrayList list = new ArrayList();
                for (int i = 0; i < rows.length(); i++) {
                    list.add(rows.getJSONObject(i));
                }
                AppConfig.paytmrptlist = list;
                report.startActivity(new Intent(report, NPUPIPaytm_rptlist.class));
                report.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                report.finish();
            }
        }
    }

    @Override
    public void onResponse(String response) {
        try {
            if (kind == 21) {
                otpReply((NPAdharpay) target, response);
            } else {
                settlementReply((NPAepsFundsettlemnt) target, response);
            }
        } catch (JSONException e) {
            MainActivity.showAlert(R.drawable.nperror, (MainActivity) target, "Failed to parse JSON data :" + e.getMessage());
        }
    }

    @Override
    public void onError(NetworkError error) {
        MainActivity activity = (MainActivity) target;
        activity.hideProgressDialog();
        MainActivity.showAlert(R.drawable.nperror, activity, "Error : " + error.getMessage());
    }

    /** Kind 21: on success the OTP ids are kept for the payment and the OTP entry opens (AdharpayTask 7). */
    private static void otpReply(NPAdharpay activity, String response) throws JSONException {
        activity.hideProgressDialog();
        if (!response.startsWith("{")) {
            show(activity, response, R.color.dialogInfoBackgroundColor, R.drawable.ic_dialog_info, new AdharpayTask(activity, 11));
            return;
        }
        JSONObject object = new JSONObject(response);
        if (object.has("Success") && !object.getString("Success").equals("null")) {
            activity.pendingTxnId = object.getString("TxnID");
            activity.pendingMember = object.getString("UTRNO");
            activity.pendingDetail = object.getString("UIDAITxnID");
            show(activity, object.getString("Success"), R.color.dialogSuccessBackgroundColor, R.drawable.succes, new AdharpayTask(activity, 7));
        } else if (object.has("Error") && !object.getString("Error").equals("null")) {
            show(activity, object.getString("Error"), R.color.dialogErrorBackgroundColor, R.drawable.ic_dialog_error, new AdharpayTask(activity, 8));
        } else {
            String message = response.replace("{", "").replace("}", "");
            show(activity, message, R.color.dialogInfoBackgroundColor, R.drawable.ic_dialog_info, new AdharpayTask(activity, 9));
        }
    }

    /** Kind 23: the settlement outcome is shown; after a success the available amount is fetched again. */
    private static void settlementReply(NPAepsFundsettlemnt activity, String response) throws JSONException {
        activity.hideProgressDialog();
        if (!response.startsWith("{")) {
            show(activity, response, R.color.dialogInfoBackgroundColor, R.drawable.ic_dialog_info, null);
            return;
        }
        JSONObject object = new JSONObject(response);
        if (object.has("Success") && !object.getString("Success").equals("null")) {
            show(activity, object.getString("Success"), R.color.dialogSuccessBackgroundColor, R.drawable.succes, activity::loadSettlementInfo);
        } else if (object.has("Error") && !object.getString("Error").equals("null")) {
            show(activity, object.getString("Error"), R.color.dialogErrorBackgroundColor, R.drawable.ic_dialog_error, null);
        } else {
            show(activity, response.replace("{", "").replace("}", ""), R.color.dialogInfoBackgroundColor, R.drawable.ic_dialog_info, null);
        }
    }

    private static void show(MainActivity activity, String message, int color, int icon, Runnable onOk) {
        AlertBuilder dialog = new AlertBuilder(activity);
        dialog.setTitle(AppConfig.appTitle);
        dialog.setMessage(message);
        dialog.setBackgroundColor(color);
        dialog.setIcon(icon);
        ((androidx.appcompat.app.AlertDialog) dialog.dialog).setCancelable(false);
        dialog.setPositiveButtonText(activity.getString(R.string.dialog_ok_button));
        dialog.setPositiveButtonColor(color);
        dialog.hideNegativeButton();
        if (onOk != null) {
            dialog.setOnPositiveClick(onOk);
        }
        dialog.show();
    }
}
