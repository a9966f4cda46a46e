package app.dmr;

import android.app.Dialog;
import android.content.Intent;

import app.callbacks2.ResponseDispatcher;
import app.core.types.ActionKind;
import app.dialogs.AlertHelper;
import app.dialogs.OtpListener;
import app.models.ApiResponse;
import app.transport.ProgressDialogHelper;

import com.norvoria.commonDMR.activities.DMRCMNAddActivity;
import com.norvoria.commonDMR.activities.DMRCMNBeneListActivity;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The beneficiary list of the common money transfer. Kind 1 handles every reply of the screen by
 * what was asked (action): the sender with its beneficiaries (FETCH), the transaction charge to
 * confirm before paying (CHECK), the transfer (SUBMIT) and a beneficiary delete (DELETE). Kind 2
 * is the add panel of an empty list and kind 3 the add button; both open DMRCMNAddActivity for a
 * result.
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
                // The charge is shown and the transfer goes out only once it is accepted, with the
                // OTP sent to the sender when the reply asks for one (OTPREQ 1, its reference OTPREF).
                boolean otpRequired = reply.optInt("OTPREQ", 0) == 1;
                String otpRef = reply.optString("OTPREF");
                AlertHelper.showConfirm(activity, reply.optString("STMSG") + "\n\nDo you want to proceed?", false, () -> {
                    if (otpRequired) {
                        activity.showOtpDialog(new OtpListener() {
                            @Override
                            public void onShowDialog(BottomSheetDialogFragment sheet) {
                            }

                            @Override
                            public void onCodeSubmitted(String code) {
                                activity.sendTransaction(activity.amount, activity.transactionType, code, otpRef, "");
                            }
                        });
                    } else {
                        activity.sendTransaction(activity.amount, activity.transactionType, "", "", "");
                    }
                    return Unit.INSTANCE;
                });
            } else if (action == ActionKind.DELETE && reply.optInt("OTPREQ", 0) == 1) {
                // The delete waits for the OTP sent to the sender: the sheet submits it
                // (DMRCMN_SubmitDBOTP) or asks it again (DMRCMN_ResendDBOTP).
                activity.showOtpDialog(new ResponseDispatcher(1, activity));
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
