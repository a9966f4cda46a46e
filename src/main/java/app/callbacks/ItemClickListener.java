/*
 * Runs one click action chosen by kind on three loosely typed objects given at construction,
 * casting each to what that kind expects, and always returns Unit. The profile and account-search
 * kinds validate their fields first and only then dismiss the dialog and send a tag-formatted
 * request through the screen's ServiceRequester. The receipt kinds pack a row into parallel label
 * and value arrays and hand them to showReceipt, which opens a ReceiptDialogFragment. An object of
 * the wrong type for a kind fails with a ClassCastException at the first cast.
 */
package app.callbacks;

import android.text.TextUtils;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;


import app.adapter.ReportAdapter;
import app.adapter.ReportAdapter2;
import app.core.types.ActionKind;
import app.dialogs.ReceiptDialogFragment;
import app.model.ReportItem;
import app.models.StatementRow;
import app.nppmodel.NppReportItem;
import app.viewmodel.ServiceRequester;

import com.norvoria.R;
import com.norvoria.activity.ProfileActivity;
import com.norvoria.commonDMR.activities.DMRCMNAddActivity;
import com.norvoria.customViews.CommonSpinnerView;
import com.norvoria.customViews.SmartInputField;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Click actions of dialogs and report rows, run through the guarded click listener. kind picks
 * the action: 0 edit a scanned document again, 1 save the edit-profile dialog, 3 show the receipt
 * of a transaction row, 5 search a beneficiary account, 6 and 8 show the receipt of a money
 * transfer row (common and NPP reports).
 */
public final class ItemClickListener implements Function1 {
    /**
     * Meaning depends on kind: for 0 the dialog, the callback and its argument; for 1 the dialog
     * binding, the dialog and the ProfileActivity; for 5 the dialog, the DMRCMNAddActivity and the
     * account field; the receipt kinds ignore first and take the adapter as second and the row as
     * third.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public ItemClickListener(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    /**
     * The clicked view passed in is never read; everything comes from the fields.
     */
    @Override
    public final Object invoke(Object view) {
        // Kinds 0, 1, 3, 5 and 6 have their own branch; every other kind, 8 included, falls to the
        // NPP receipt branch.
        switch (this.kind) {
            case 0: {
                Dialog dialog = (Dialog) this.first;
                Function1 actionCallback = (Function1) this.second;
                // The dialog is closed before the callback runs, so the callback can open a new
                // screen or dialog without this one still on top.
                dialog.dismiss();
                actionCallback.invoke(this.third);
                break;
            }
            case 1: {
                databinding.DialogEditProfileBinding binding = (databinding.DialogEditProfileBinding) this.first;
                Dialog dialog = (Dialog) this.second;
                ProfileActivity activity = (ProfileActivity) this.third;
                SmartInputField etFirstName = (SmartInputField) binding.etFirstName;
                SmartInputField etLastName = (SmartInputField) binding.etLastName;
                SmartInputField etAadhaar = (SmartInputField) binding.etAadhaar;
                SmartInputField etPan = (SmartInputField) binding.etPan;
                SmartInputField etAddress = (SmartInputField) binding.etAddress;
                SmartInputField etCity = (SmartInputField) binding.etCity;
                SmartInputField etPinCode = (SmartInputField) binding.etPinCode;
                CommonSpinnerView spState = (CommonSpinnerView) binding.spState;
                // The && chain stops at the first field that fails, so only that field reports its
                // error; if any check fails nothing is sent and the dialog stays open for
                // correction.
                if (etFirstName.validate(true) && etLastName.validate(true) && etAadhaar.validate(true) && etPan.validate(true)
                        && etAddress.validate(true) && etCity.validate(true) && spState.getValidatedValue() != null
                        && etPinCode.validate(true)) {
                    // Free-text fields go through htmlEncode so characters such as < or & cannot
                    // break the tag structure; for example "A & B" is sent as "A &amp; B".
                    String request = "<REQTYPE>UPDPROF</REQTYPE><FNAME>" + TextUtils.htmlEncode(etFirstName.getText()) + "</FNAME><LNAME>"
                            + TextUtils.htmlEncode(etLastName.getText()) + "</LNAME><ADDRESS>"
                            + TextUtils.htmlEncode(etAddress.getText()) + "</ADDRESS><CTNM>" + TextUtils.htmlEncode(etCity.getText()) + "</CTNM><STID>"
                            + spState.getValidatedValue() + "</STID><PC>" + etPinCode.getText() + "</PC><AADHAARNO>"
                            + etAadhaar.getText() + "</AADHAARNO><PANNO>" + etPan.getText() + "</PANNO>";
                    // The fields ProfileActionCallback copies into the session once the update is
                    // confirmed: email holds the Aadhaar no., phone the PAN, location the address,
                    // firmName the city, memberCode the state id and memberId the pin code.
                    activity.firstName = etFirstName.getText();
                    activity.lastName = etLastName.getText();
                    activity.email = etAadhaar.getText();
                    activity.phone = etPan.getText();
                    activity.location = etAddress.getText();
                    activity.firmName = etCity.getText();
                    activity.memberCode = spState.getValidatedValue();
                    activity.memberId = etPinCode.getText();
                    // apiCallType is set before the request goes out, so whatever reads it when
                    // the reply arrives sees OTHER.
                    activity.apiCallType = ActionKind.OTHER;
                    dialog.dismiss();
                    // The request is sent only after the session-bound fields above are filled, so
                    // they are already in place when the reply is handled.
                    ServiceRequester.request((ServiceRequester) activity.viewModel.getValue(), activity, request, "UpdateProfile", service.ServiceType.SERVICE, false, 48);
                }
                break;
            }
            case 3: {
                ReportAdapter adapter = (ReportAdapter) this.second;
                StatementRow row = (StatementRow) this.third;
                // Labels and values are parallel arrays: label i is shown beside value i, four
                // pairs here.
                showReceipt((FragmentActivity) adapter.context, row.serviceName + " Receipt", row.transactionNo, row.status,
                        new String[]{"Date", "Number", "Operator", "Operator Ref."},
                        new String[]{row.date, row.mobile, row.serviceName, row.operatorId},
                        row.amount);
                break;
            }
            case 5: {
                Dialog dialog = (Dialog) this.first;
                DMRCMNAddActivity activity = (DMRCMNAddActivity) this.second;
                SmartInputField accountField = (SmartInputField) this.third;
                // As with the profile dialog, an invalid account number leaves the dialog open and
                // sets no step.
                if (accountField.validate(true)) {
                    activity.step = ActionKind.FETCH;
                    String request = "<REQTYPE>DMRSBA</REQTYPE><ACNO>" + accountField.getText() + "</ACNO>";
                    dialog.dismiss();
                    ServiceRequester.request((ServiceRequester) activity.viewModel.getValue(), activity, request, "DMRCMN_SearchBeneficiaryAccount", service.ServiceType.APP, false, 48);
                }
                break;
            }
            case 6: {
                ReportAdapter2 owner = (ReportAdapter2) this.second;
                ReportItem item = (ReportItem) this.third;
                // Six label/value pairs; the money-transfer receipt has no bank or fee line.
                showReceipt((FragmentActivity) owner.activity, "Money Transfer Receipt", item.trnId, item.status,
                        new String[]{"Date", "Sender Name", "Sender Mobile", "Beneficiary Name", "Account No.", "UTR"},
                        new String[]{item.trnDate, item.senderName, item.senderMob, item.beneficiaryName, item.accountNumber, item.utr},
                        item.amount);
                break;
            }
            default: {
                ReportAdapter2 owner = (ReportAdapter2) this.second;
                NppReportItem item = (NppReportItem) this.third;
                // Eight pairs; fees is turned into text with String.valueOf, because every receipt
                // value must be a String.
                showReceipt((FragmentActivity) owner.activity, "Money Transfer Receipt", item.trnNo, item.status,
                        new String[]{"Date", "Sender Name", "Sender Mobile", "Beneficiary Name", "Bank", "Account No.", "UTR", "Fees"},
                        new String[]{item.trnDate, item.senderName, item.senderMob, item.beneficiaryName, item.bankName, item.accountNumber,
                                item.utr, String.valueOf(item.fees)},
                        item.amount);
                break;
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Packs every receipt detail into one argument Bundle under fixed keys that
     * ReceiptDialogFragment reads, then shows it under the tag "RECEIPT". The total is always
     * labelled "Amount". The activity must be a FragmentActivity, since its support fragment
     * manager hosts the dialog.
     */
    private static void showReceipt(FragmentActivity activity, String title, String number, String status, String[] labels, String[] values,
            String amount) {
        Bundle args = new Bundle();
        // The app name comes from the caller's resources, so the receipt header needs no context
        // of its own.
        args.putString("arg_app_name", activity.getString(R.string.app_name));
        args.putString("arg_title", title);
        args.putString("arg_number", number);
        args.putString("arg_status", status);
        args.putStringArray("arg_field_labels", labels);
        args.putStringArray("arg_field_values", values);
        args.putString("arg_total_label", "Amount");
        args.putString("arg_total_value", amount);
        ReceiptDialogFragment fragment = new ReceiptDialogFragment();
        fragment.setArguments(args);
        fragment.show(activity.getSupportFragmentManager(), "RECEIPT");
    }
}
