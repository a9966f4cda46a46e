/*
 * One Function1 whose kind, fixed at construction, picks its behaviour: kinds 0 to 3 are screen
 * actions that ignore the argument, and any other kind treats the argument as an ApiResponse.
 * Every request goes through send, which stores requestType on the activity. onResponse later
 * switches on that field to decide how to read MRRESP, so only the type of the latest request is
 * remembered. Add and verify first validate the form and ask for confirmation. Search opens its
 * own dialog, and results go to alerts, the bank spinner, the name field or a list dialog.
 */
package app.beneficiary;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvoria.R;
import com.norvoria.customViews.CommonSpinnerView;
import com.norvoria.customViews.SmartInputField;
import com.norvoria.nppDMR.activities.NPPAddActivity;

import app.adapter.MultiViewAdapter2;
import app.core.ActionHandler;
import app.core.types.ActionKind;
import app.core.types.BiometricDevices;
import app.dialogs.AlertHelper;
import app.models.ApiResponse;
import app.models.BankItem;
import app.models.DmrBeneItem;
import app.transport.ProgressDialogHelper;
import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import service.ServiceType;

/**
 * Actions of the add-beneficiary screen of the NPP money transfer: 0 reloads the bank list,
 * 1 searches an account among known beneficiaries, 2 adds the beneficiary, 3 verifies the
 * account, 4 handles every reply of the screen's requests.
 */
public final class BeneficiaryAction implements Function1 {
    public final NPPAddActivity activity;
    public final int kind;

    public BeneficiaryAction(NPPAddActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object obj) {
        // Kinds 0 to 3 ignore obj. Every other value, not only 4, falls to default and casts obj
        // to ApiResponse.
        switch (kind) {
            case 0:
                // A reload the user asked for reports its success.
                activity.bankLoaded = true;
                // The reply is handled under BANK in onResponse, which rebuilds activity.items and
                // the spinner.
                send(ActionKind.BANK, "<REQTYPE>NGBL</REQTYPE>", "NPP_GetBankList");
                break;
            case 1:
                showSearch();
                break;
            case 2:
                // true makes the recipient name required, because the add request sends it.
                // Verifying passes false, since its reply fills the name field.
                if (formValid(true)) {
                    String message = "Beneficiary details as below:\n\nBank Name : " + activity.getBinding().spBank.getSelectedItem()
                            + "\nAccount No. : " + activity.getBinding().etAcNo.getText() + "\nIFSC : " + activity.getBinding().etIfsc.getText()
                            + "\nName : " + activity.getBinding().etRecName.getText() + "\n\nAre you sure, you want to add new beneficiary?";
                    // Nothing is sent until the user confirms; addBeneficiary runs inside the
                    // confirmation callback.
                    AlertHelper.showConfirm(activity, message, true, () -> {
                        addBeneficiary();
                        return Unit.INSTANCE;
                    });
                }
                break;
            case 3: {
                CommonSpinnerView bank = activity.getBinding().spBank;
                int position = bank.getSelectedPosition();
                // The bank is blocked only when the selected position lies inside activity.items
                // and that item has verificationEnabled false. An out-of-range position skips this
                // check and goes on to validation.
                if (position >= 0 && position < activity.items.size() && !((BankItem) activity.items.get(position)).verificationEnabled) {
                    AlertHelper.show(3, activity, "Bank Disable!", "Verification is disabled for this bank, please contact admin");
                } else if (formValid(false)) {
                    String message = "Beneficiary details as below:\n\nBank Name : " + bank.getSelectedItem() + "\nAccount No. : "
                            + activity.getBinding().etAcNo.getText() + "\nIFSC : " + activity.getBinding().etIfsc.getText()
                            + "\n\nAre you sure, you want to verify beneficiary account?";
                    AlertHelper.showConfirm(activity, message, true, () -> {
                        verifyBeneficiary();
                        return Unit.INSTANCE;
                    });
                }
                break;
            }
            default:
                try {
                    onResponse((ApiResponse) obj);
                } catch (JSONException e) {
                    AlertHelper.show(2, activity, "Exception!", String.valueOf(e.getMessage()));
                }
        }
        return Unit.INSTANCE;
    }

    private boolean formValid(boolean withName) {
        // && stops at the first failing check, so fields after it are not validated on that
        // attempt. The mobile number is required for verification too, even though only the add
        // request sends it.
        return activity.getBinding().spBank.getValidatedValue() != null && activity.getBinding().etAcNo.validate(true)
                && activity.getBinding().etIfsc.validate(true) && (!withName || activity.getBinding().etRecName.validate(true))
                && activity.getBinding().etMobNo.validate(true);
    }

    private void send(ActionKind kind, String request, String method) {
        // requestType must be set before the request goes out, because onResponse reads it to pick
        // the parsing branch.
        activity.requestType = kind;
        activity.getViewModel().sendRequest(activity, request, method, ServiceType.DMR, false);
    }

    private String location() {
        // Builds the LT, LG and GAC tags from the BiometricDevices fields; the add and verify
        // requests both append them.
        return "<LT>" + BiometricDevices.deviceModel + "</LT><LG>" + BiometricDevices.deviceVendor + "</LG><GAC>"
                + BiometricDevices.deviceStatus + "</GAC>";
    }

    private void addBeneficiary() {
        // BKID carries the spinner's selected value, and BAV is always sent as 0 here.
        String request = "<REQTYPE>NAB</REQTYPE><BKID>" + activity.getBinding().spBank.getSelectedValue() + "</BKID><CM>"
                + activity.customerNumber + "</CM><RMNO>" + activity.getBinding().etMobNo.getText() + "</RMNO><BN>"
                + activity.getBinding().etRecName.getText() + "</BN><ACNO>" + activity.getBinding().etAcNo.getText() + "</ACNO><IFSC>"
                + activity.getBinding().etIfsc.getText() + "</IFSC><BAV>0</BAV>" + location();
        send(ActionKind.SUBMIT, request, "NPP_AddBeneficiary");
    }

    private void verifyBeneficiary() {
        String request = "<REQTYPE>NVB</REQTYPE><BKID>" + activity.getBinding().spBank.getSelectedValue() + "</BKID><CM>"
                + activity.customerNumber + "</CM><BN>" + activity.getBinding().etRecName.getText() + "</BN><ACNO>"
                + activity.getBinding().etAcNo.getText() + "</ACNO><IFSC>" + activity.getBinding().etIfsc.getText() + "</IFSC>" + location();
        send(ActionKind.VERIFY, request, "NPP_VerifyBeneficiary");
    }

    private void showSearch() {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_dmrcmn_search);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        SmartInputField account = dialog.findViewById(R.id.etAcNo);
        ((Button) dialog.findViewById(R.id.btnCancel)).setOnClickListener(v -> dialog.dismiss());
        ((Button) dialog.findViewById(R.id.btnSearch)).setOnClickListener(v -> {
            // When validation fails the dialog stays open; on success it is dismissed before the
            // FETCH request is sent.
            if (account.validate(true)) {
                dialog.dismiss();
                send(ActionKind.FETCH, "<REQTYPE>NSBA</REQTYPE><ACNO>" + account.getText() + "</ACNO>", "NPP_SearchBeneficiaryAccount");
            }
        });
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
            // A transparent ColorDrawable lets the layout's own background show. -1 and -2 are
            // MATCH_PARENT width and WRAP_CONTENT height.
            window.setLayout(-1, -2);
        }
        dialog.show();
    }

    private void onResponse(ApiResponse response) throws JSONException {
        // Every reply drives the shared progress dialog: a loading reply shows it, and any other
        // reply dismisses it if it is showing.
        if (response.loading) {
            ProgressDialogHelper.show(activity);
        } else if (ProgressDialogHelper.dialog != null && ProgressDialogHelper.dialog.isShowing()) {
            ProgressDialogHelper.dialog.dismiss();
        }
        // The error alert does not return, so a reply that also carries data is still processed
        // below.
        if (response.error != null) {
            Log.e("TAG", "Error: " + response.error);
            AlertHelper.show(2, activity, "Error!", response.error);
        }
        JSONObject data = response.data;
        if (data == null) {
            return;
        }
        JSONObject reply = data.getJSONObject("MRRESP");
        // Only an STCODE of "0" counts as success; any other code shows STMSG and stops.
        if (!reply.getString("STCODE").equals("0")) {
            AlertHelper.show(2, activity, "Error!", reply.getString("STMSG"));
            return;
        }
        switch (activity.requestType) {
            case BANK: {
                // For a bank list, STMSG holds an array of banks, not a message.
                JSONArray banks = reply.getJSONArray("STMSG");
                ArrayList names = new ArrayList();
                ArrayList ids = new ArrayList();
                // Clearing first keeps repeated loads from adding duplicates. names, ids and items
                // are filled in the same order.
                activity.items.clear();
                for (int i = 0; i < banks.length(); i++) {
                    JSONObject bank = banks.getJSONObject(i);
                    String id = bank.optString("BANKID", "");
                    String name = bank.optString("BANKNAME", "");
                    names.add(name);
                    ids.add(id);
                    // Missing fields default to "" or 0. ACCVERIFY equal to 1 sets
                    // verificationEnabled, which the verify action checks.
                    activity.items.add(new BankItem(id, name, bank.optString("MASTERIFSC", ""), bank.optInt("ACCVERIFY", 0) == 1));
                }
                // The success alert appears once per user reload and only when banks came back. An
                // empty list leaves bankLoaded set for the next load.
                if (activity.bankLoaded && !ids.isEmpty()) {
                    activity.bankLoaded = false;
                    AlertHelper.show(1, activity, "Success!", "Bank Details Updated Successfully");
                }
                activity.getBinding().spBank.setItemsWithDefaults(names, ids, "");
                // After the list is replaced, the bank chosen earlier is selected again by its id.
                if (activity.bankId.length() > 0) {
                    activity.getBinding().spBank.selectById(activity.bankId);
                }
                break;
            }
            case SUBMIT:
                // An OTP is asked only when the reply says so; otherwise the beneficiary is added.
                if (reply.optInt("OTPREQ", 0) == 1) {
                    activity.sendOtp();
                } else {
                    // finishWithResult runs from the alert's callback, not right away.
                    AlertHelper.show(activity, 1, "Success!", reply.optString("STMSG", "Beneficiary Added Successfully"), false, () -> {
                        activity.finishWithResult();
                        return Unit.INSTANCE;
                    });
                }
                break;
            case VERIFY: {
                // The verified name overwrites the name field, and "N/A" is used when RNM is
                // absent.
                String name = reply.optString("RNM", "N/A");
                activity.getBinding().etRecName.setText(name);
                AlertHelper.show(1, activity, "Success!", reply.optString("STMSG", "Beneficiary Verified Successful") + "\nVerified Name : " + name);
                break;
            }
            case FETCH: {
                JSONArray found = reply.getJSONArray("STMSG");
                ArrayList list = new ArrayList();
                for (int i = 0; i < found.length(); i++) {
                    JSONObject bene = found.getJSONObject(i);
                    // Fields the search reply lacks are passed as empty strings; ASTATUS equal to
                    // 1 becomes the boolean.
                    list.add(new DmrBeneItem("", "", bene.optString("BN", ""), "", bene.optString("BKID", ""), bene.optString("BKN", ""),
                            bene.optString("IFS", ""), bene.optString("ACN", ""), bene.optInt("ASTATUS", 0) == 1));
                }
                showFound(list);
                break;
            }
            default:
                // Request types other than the four above report STMSG as a success.
                AlertHelper.show(1, activity, "Success!", reply.optString("STMSG"));
        }
    }

    private void showFound(ArrayList list) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_dmrcmn_search_list);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setLayout(-1, -2);
        }
        RecyclerView recycler = dialog.findViewById(R.id.rvList);
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        // Rows use MultiViewAdapter2 with view type 7. The ActionHandler is given this dialog
        // along with the activity.
        recycler.setAdapter(new MultiViewAdapter2(activity, list, new ActionHandler(24, activity, dialog), 7));
        View close = dialog.findViewById(R.id.btnClose);
        close.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }
}
