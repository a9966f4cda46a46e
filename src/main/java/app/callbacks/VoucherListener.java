/*
 * Drives the voucher summary screen through one Function1 whose kind decides what the argument is:
 * nothing (the filter button), an ApiResponse, a tapped ComplaintItem, or the filter map. Filter
 * results and deletes both end in fetchReport, whose reply comes back through kind 1. There,
 * onResponse handles the progress dialog and status code, then either reloads after a delete or
 * turns the row array into vouchers for a list whose taps come back as kind 2.
 */
package app.callbacks;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MultiViewAdapter2;
import app.core.types.ActionKind;
import app.core.types.ServiceType;
import app.dialogs.AlertHelper;
import app.models.ApiResponse;
import app.transport.ProgressDialogHelper;

import com.norvoria.activity.VoucherSumActivity;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import models.ComplaintItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The voucher summary screen, by kind. 0: the filter button opens the filter dialog, whose result
 * (kind 3) reloads the report. 1: the reply of the report or of a delete. 2: a tapped voucher asks
 * for confirmation and is then deleted (DispatchTask 8).
 */
public final class VoucherListener implements Function1 {
    public final VoucherSumActivity activity;
    /**
     * Kind 3 is created only here, for the filter dialog's result, and takes the default branch.
     */
    public final int kind;

    public VoucherListener(VoucherSumActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        VoucherSumActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                activity.showFilterDialog(ServiceType.VO_SUMMARY, "", new VoucherListener(activity, 3));
                break;
            case 1:
                // JSON errors from parsing, such as a missing MRRESP or STCODE, end up as an
                // on-screen message rather than a crash.
                try {
                    onResponse((ApiResponse) obj);
                } catch (JSONException e) {
                    activity.showMessage(String.valueOf(e.getMessage()), true);
                }
                break;
            case 2: {
                ComplaintItem voucher = (ComplaintItem) obj;
                AlertHelper.showConfirm(activity, "Delete voucher " + voucher.voucherNo + " of " + voucher.firmName + " ?", true,
                        new DispatchTask(8, activity, voucher));
                break;
            }
            default:
                activity.fetchReport((HashMap) obj);
                break;
        }
        return Unit.INSTANCE;
    }

    private void onResponse(ApiResponse response) throws JSONException {
        VoucherSumActivity activity = this.activity;
        // A loading response only opens the progress dialog; any other response closes it if it is
        // showing.
        if (response.loading) {
            ProgressDialogHelper.show(activity);
        } else {
            Dialog dialog = ProgressDialogHelper.dialog;
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        // An error is shown, but processing still continues to the data check below.
        if (response.error != null) {
            activity.showMessage(response.error, true);
        }
        JSONObject data = response.data;
        if (data == null) {
            return;
        }
        JSONObject reply = data.getJSONObject("MRRESP");
        // Only an STCODE of "0" counts as success; any other code shows STMSG and stops.
        if (!reply.getString("STCODE").equals("0")) {
            activity.showMessage(reply.optString("STMSG"), true);
            return;
        }
        // After a delete the report is loaded again with the same filter.
        if (activity.step == ActionKind.SUBMIT) {
            AlertHelper.show(1, activity, "Success!", reply.optString("STMSG"));
            activity.fetchReport(activity.navData.extras);
            return;
        }
        // On a report reply STMSG holds the row array; optJSONArray gives null when it is not an
        // array, so no rows are added.
        JSONArray rows = reply.optJSONArray("STMSG");
        // Rows are appended to the screen's own list, which is not cleared here.
        ArrayList vouchers = activity.reportRows;
        if (rows != null) {
            for (int i = 0; i < rows.length(); i++) {
                JSONObject row = rows.getJSONObject(i);
                ComplaintItem voucher = new ComplaintItem();
                voucher.voucherNo = row.optString("VNO");
                voucher.date = row.optString("VDATE");
                voucher.memberCode = row.optString("MEMBERCODE");
                voucher.firmName = row.optString("FIRMNAME");
                voucher.amount = row.optString("AMOUNT");
                voucher.walletName = row.optString("WTN");
                voucher.refNo = row.optString("REFNO");
                voucher.remarks = row.optString("REMARKS");
                vouchers.add(voucher);
            }
        }
        if (vouchers.isEmpty()) {
            // The default "Data Not Found" is used only when STMSG is absent.
            activity.showMessage(reply.optString("STMSG", "Data Not Found"), true);
            return;
        }
        // An empty message with false clears any message shown earlier before the list appears.
        activity.showMessage("", false);
        RecyclerView list = activity.getBinding().rvReport;
        list.setLayoutManager(new LinearLayoutManager(activity));
        // Each row tap comes back to a kind 2 listener, which asks before deleting.
        list.setAdapter(new MultiViewAdapter2(activity, vouchers, new VoucherListener(activity, 2),
                MultiViewAdapter2.VOUCHER));
    }
}
