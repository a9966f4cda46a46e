package app.dmr;

import android.app.Dialog;
import android.content.Intent;

import app.core.types.ActionKind;
import app.dialogs.AlertHelper;
import app.models.ApiResponse;
import app.transport.ProgressDialogHelper;

import com.norvoria.commonDMR.activities.DMRCMNAddActivity;
import com.norvoria.commonDMR.activities.DMRCMNBeneListActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The beneficiary list of the common money transfer. Kind 1 handles every reply of the screen by
 * what was asked (action): the sender with its beneficiaries (FETCH), the transaction charge to
 * confirm before paying (CHECK), the transfer (SUBMIT) and a beneficiary delete (DELETE). Kinds 2
 * and 3 are the add-beneficiary button, which opens DMRCMNAddActivity for a result.
 */
public final class DmrDataHandler implements Function1 {
    public final DMRCMNBeneListActivity activity;
    public final int kind;

    public DmrDataHandler(DMRCMNBeneListActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object it) {
        if (this.kind == 1) {
            handleResponse((ApiResponse) it);
        } else {
            Intent intent = new Intent(this.activity, DMRCMNAddActivity.class);
            intent.putExtra("NAV_DATA", this.activity.navData);
            this.activity.launcher.launch(intent);
        }
        return Unit.INSTANCE;
    }

    private void handleResponse(ApiResponse response) {
        DMRCMNBeneListActivity activity = this.activity;
        if (response.showProgress) {
            ProgressDialogHelper.show(activity);
        } else {
            Dialog dialog = ProgressDialogHelper.dialog;
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        if (response.errorMessage != null) {
            AlertHelper.show(2, activity, "Error!", response.errorMessage);
        }
        JSONObject data = response.data;
        if (data == null) {
            return;
        }
        try {
            JSONObject reply = data.getJSONObject("MRRESP");
            if (!reply.getString("STCODE").equals("0")) {
                AlertHelper.show(2, activity, "Error!", reply.getString("STMSG"));
                return;
            }
            ActionKind action = activity.action;
            if (action == ActionKind.FETCH) {
                activity.responseData = reply.getJSONObject("STMSG");
                activity.bindBeneficiaries(activity.responseData);
            } else if (action == ActionKind.CHECK) {
                // The charge is shown and the transfer goes out only once it is accepted.
                AlertHelper.showConfirm(activity, reply.optString("STMSG") + "\n\nDo you want to proceed?", false, () -> {
                    activity.sendTransaction(activity.amount, activity.transactionType, "", "", "");
                    return Unit.INSTANCE;
                });
            } else if (action == ActionKind.SUBMIT || action == ActionKind.DELETE) {
                AlertHelper.show(activity, 1, "Success!", reply.optString("STMSG"), false, () -> {
                    activity.fetchCustomer();
                    return Unit.INSTANCE;
                });
            } else {
                AlertHelper.show(1, activity, "Success!", reply.optString("STMSG"));
            }
        } catch (JSONException e) {
            AlertHelper.show(2, activity, "Error!", String.valueOf(e.getMessage()));
        }
    }
}
