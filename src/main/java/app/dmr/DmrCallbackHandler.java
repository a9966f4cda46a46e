/*
 * Turns the add-beneficiary screen's button clicks and its service responses into requests,
 * confirmation dialogs and screen updates. A click either records the expected reply kind in
 * activity.step before sending a request, or hands a DmrSubmitAction to a confirmation dialog. The
 * response branch later switches on that same step to decide how to read the MRRESP object, so
 * step must be set before each request goes out. Banks parsed from a bank-list reply fill both
 * activity.beneficiaries and the bank spinner. The verify click reads beneficiaries back by the
 * spinner's selected position, so verification depends on a bank list having been loaded. JSON
 * failures leave invoke unchecked through sneakyThrow.
 */
package app.dmr;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MultiViewAdapter2;
import app.models.ApiResponse;
import app.callbacks.DismissDialogListener;
import app.callbacks.DispatchTask;
import app.callbacks.ItemClickListener;
import app.callbacks.MultiTextWatcher;
import kotlin.jvm.internal.Intrinsics;
import app.clicks.ActionClickListener;
import app.core.ActionHandler;
import app.core.types.ActionKind;
import app.databinding.ActivityBinding;
import app.databinding.ReloadAction;
import app.dialogs.AlertHelper;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.models.BankItem;
import app.models.DmrBeneItem;
import app.viewmodel.ServiceRequester;
import service.ServiceType;
import app.text.QueryStringBuilder;
import app.tasks.JsonUtils;
import util.RegexFinder;
import app.transport.ProgressDialogHelper;

import com.norvoria.R;
import com.norvoria.commonDMR.activities.DMRCMNAddActivity;
import com.norvoria.customViews.CommonSpinnerView;
import com.norvoria.customViews.SmartInputField;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Click and response handler for the add-beneficiary screen. Action 0 reloads the bank list, 1
 * opens the account search dialog, 2 asks to confirm adding, and 3 asks to confirm verification.
 * Any other value treats the argument as an ApiResponse. Every path returns Unit.INSTANCE
 * unless it throws.
 */
public final class DmrCallbackHandler implements Function1 {
    /**
     * Fixed at construction, so one instance serves one button or one response stream; invoke
     * casts obj to a View for 0 to 3 and to an ApiResponse otherwise, and a mismatch fails the
     * cast.
     */
    public final int action;
    /**
     * The screen whose binding, view model, step, flags and bank list every branch reads or
     * writes.
     */
    public final DMRCMNAddActivity activity;

    public DmrCallbackHandler(DMRCMNAddActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        DMRCMNAddActivity activity;
        Unit unit = Unit.INSTANCE;
        // Only JSONException is caught here; it comes from the getJSONObject and getString calls
        // in the response branch and is rethrown unchanged.
        try {
            switch (this.action) {
                case 0:
                    View bankView = (View) obj;
                    int flag = DMRCMNAddActivity.NO_FLAG;
                    // Throws on a null view before any screen state changes.
                    Intrinsics.checkNotNullParameter(bankView, "it");
                    DMRCMNAddActivity activity2 = this.activity;
                    // Marks this load as requested by the user, so the bank-list reply shows its
                    // success alert; the response branch clears the flag again, so the alert
                    // appears once per tap.
                    activity2.bankListLoaded = true;
                    // Must be set before the request: the response branch picks its parser from
                    // step, and a stale value would read the bank list as some other reply.
                    activity2.step = ActionKind.BANK;
                    ServiceRequester.request(activity2.getViewModel(), activity2, "<REQTYPE>DMRGBL</REQTYPE>", "DMRCMN_GetBankList", ServiceType.APP, false, 48);
                    return unit;
                case 1:
                    View searchView = (View) obj;
                    int flag2 = DMRCMNAddActivity.NO_FLAG;
                    Intrinsics.checkNotNullParameter(searchView, "it");
                    // Any failure while building the dialog, such as a missing view failing
                    // checkNotNull or a wrong cast, becomes a short toast instead of a crash;
                    // String.valueOf turns a null message into "null".
                    try {
                        activity = this.activity;
                        Dialog dialog = new Dialog(activity);
                        dialog.setContentView(R.layout.dialog_dmrcmn_search);
                        // The dialog closes only through its buttons: the back key and touches
                        // outside it are ignored.
                        dialog.setCancelable(false);
                        dialog.setCanceledOnTouchOutside(false);
                        View searchBtnView = dialog.findViewById(R.id.btnSearch);
                        Intrinsics.checkNotNull(searchBtnView);
                        Button searchbtn = (Button) searchBtnView;
                        View cancelBtnView = dialog.findViewById(R.id.btnCancel);
                        Intrinsics.checkNotNull(cancelBtnView);
                        Button cancelbtn = (Button) cancelBtnView;
                        View acNoView = dialog.findViewById(R.id.etAcNo);
                        Intrinsics.checkNotNull(acNoView);
                        SmartInputField acno = (SmartInputField) acNoView;
                        DismissDialogListener dismissDialogListener = new DismissDialogListener(dialog, 1);
                        ActionClickListener actionClickListener = new ActionClickListener(1, dismissDialogListener);
                        cancelbtn.setOnClickListener(actionClickListener);
                        ItemClickListener itemClickListener = new ItemClickListener(dialog, activity, acno, 5);
                        ActionClickListener actionClickListener2 = new ActionClickListener(1, itemClickListener);
                        searchbtn.setOnClickListener(actionClickListener2);
                        Window window = dialog.getWindow();
                        if (window != null) {
                            // Color 0 gives a transparent window background, and -1, -2 are
                            // MATCH_PARENT width and WRAP_CONTENT height, so only the layout's own
                            // drawing shows, at full width.
                            window.setBackgroundDrawable(new ColorDrawable(0));
                            window.setLayout(-1, -2);
                        }
                        View contentView = dialog.findViewById(android.R.id.content);
                        Intrinsics.checkNotNull(contentView);
                        // The scale animation is started on the content view before show, so it
                        // plays as the dialog appears.
                        contentView.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.dialog_scale));
                        dialog.show();
                    } catch (Exception e) {
                        String msg = String.valueOf(e.getMessage());
                        Toast.makeText(this.activity, msg, 0).show();
                    }
                    return unit;
                case 2:
                    View addView = (View) obj;
                    int flag3 = DMRCMNAddActivity.NO_FLAG;
                    Intrinsics.checkNotNullParameter(addView, "it");
                    // Validation short-circuits in the order bank, account, IFSC, name, mobile:
                    // the first failing field ends the check, later fields are not validated on
                    // that tap, and the click does nothing more.
                    if (this.activity.getBinding().bankSpinner.getValidatedValue() == null || !this.activity.getBinding().accountNoField.validate(true) || !this.activity.getBinding().ifscField.validate(true) || !this.activity.getBinding().nameField.validate(true) || !this.activity.getBinding().mobileField.validate(true)) {
                        return unit;
                    }
                    String bankname = this.activity.getBinding().bankSpinner.getSelectedItem();
                    String AccNo = this.activity.getBinding().accountNoField.getText();
                    String Ifsc = this.activity.getBinding().ifscField.getText();
                    String BenName = this.activity.getBinding().nameField.getText();
                    // The confirmation text lists bank, account, IFSC and name, but not the mobile
                    // number, even though mobile is validated above and sent with the request.
                    String message = RegexFinder.appendAndBuild(QueryStringBuilder.builderOf("Beneficiary details as below:\n\nBank Name : ", bankname, "\nAccount No. : ", AccNo, "\nIFSC : "), Ifsc, "\nName : ", BenName, "\n\nAre you sure, you want to add new beneficiary?");
                    // Nothing is sent here; DmrSubmitAction action 0 builds and sends the add
                    // request only when the user confirms.
                    AlertHelper.confirm(this.activity, message, true, new DmrSubmitAction(this.activity, 0));
                    return unit;
                case 3:
                    View verifyView = (View) obj;
                    int flag4 = DMRCMNAddActivity.NO_FLAG;
                    Intrinsics.checkNotNullParameter(verifyView, "it");
                    DMRCMNAddActivity activity3 = this.activity;
                    // The bank is looked up in beneficiaries by the spinner's selected position,
                    // so this relies on that list being indexed like the spinner's entries; the
                    // check runs before field validation, so a disabled bank is reported even with
                    // an empty form.
                    if (!((BankItem) activity3.beneficiaries.get(activity3.getBinding().bankSpinner.getSelectedPosition())).verificationEnabled) {
                        AlertHelper.show(3, this.activity, "Bank Disable!", "Verification is disabled for this bank, please contact admin");
                        return unit;
                    } else if (this.activity.getBinding().bankSpinner.getValidatedValue() == null || !this.activity.getBinding().accountNoField.validate(true) || !this.activity.getBinding().ifscField.validate(true) || !this.activity.getBinding().mobileField.validate(true)) {
                        return unit;
                    } else {
                        String selectedItem = this.activity.getBinding().bankSpinner.getSelectedItem();
                        String tv1 = this.activity.getBinding().accountNoField.getText();
                        String tv2 = this.activity.getBinding().ifscField.getText();
                        String tv3 = QueryStringBuilder.finishWith(QueryStringBuilder.builderOf("Beneficiary details as below:\n\nBank Name : ", selectedItem, "\nAccount No. : ", tv1, "\nIFSC : "), tv2, "\n\nAre you sure, you want to verify beneficiary account?");
                        // Action 2 of DmrSubmitAction either generates an OTP first or verifies at
                        // once, depending on the sender type.
                        AlertHelper.confirm(this.activity, tv3, true, new DmrSubmitAction(this.activity, 2));
                        return unit;
                    }
                default:
                    // Any action outside 0 to 3 lands here and must receive an ApiResponse.
                    ApiResponse response = (ApiResponse) obj;
                    int flag5 = DMRCMNAddActivity.NO_FLAG;
                    DMRCMNAddActivity activity4 = this.activity;
                    // The progress dialog follows the loading flag: it is shown while loading,
                    // otherwise the shared ProgressDialogHelper.dialog is dismissed only if it
                    // exists and is showing, so repeated non-loading responses do nothing further.
                    if (response.loading) {
                        ProgressDialogHelper.show(activity4);
                    } else {
                        Dialog dialog2 = ProgressDialogHelper.dialog;
                        if (dialog2 != null && dialog2.isShowing()) {
                            Dialog dialog3 = ProgressDialogHelper.dialog;
                            Intrinsics.checkNotNull(dialog3);
                            dialog3.dismiss();
                        }
                    }
                    String error = response.error;
                    // Error and data are handled independently: a response carrying both shows the
                    // error alert and still processes the data below.
                    if (error != null) {
                        Log.e("TAG", "Error: ".concat(error));
                        AlertHelper.show(2, activity4, "Error!", error);
                    }
                    JSONObject data = response.data;
                    if (data != null) {
                        // getJSONObject throws JSONException when MRRESP is missing, and that
                        // leaves invoke through sneakyThrow; an STCODE of "0" takes the
                        // step-specific branches, any other value shows STMSG as an error.
                        JSONObject MRRESP = data.getJSONObject("MRRESP");
                        if (MRRESP.getString("STCODE").equals("0")) {
                            ActionKind actionKind = activity4.step;
                            // A response that arrives before any click has set step throws here
                            // instead of being parsed by guesswork.
                            if (actionKind == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("apiCallType");
                                throw null;
                            }
                            // Branches on the ordinal of the step recorded by the click that sent
                            // the request; ordinals not listed here fall to the nested switch
                            // below.
                            switch (actionKind.ordinal()) {
                                case 6:
                                    // STMSG holds an array of bank objects with BANKID, BANKNAME,
                                    // MASTERIFSC and ACCVERIFY keys.
                                    JSONArray BankList = JsonUtils.getArray(MRRESP, "STMSG", "get(...)");
                                    ArrayList bankNames = new ArrayList();
                                    ArrayList bankIds = new ArrayList();
                                    int length = BankList.length();
                                    // Cleared before parsing, so the list holds only this reply's
                                    // banks, in reply order, matching the order of the names and
                                    // ids given to the spinner.
                                    activity4.beneficiaries.clear();
                                    for (int i2 = 0; i2 < length; i2++) {
                                        JSONObject bank = BankList.getJSONObject(i2);
                                        Intrinsics.checkNotNullExpressionValue(bank, "getJSONObject(...)");
                                        // An empty object shows an alert and stops the loop: banks
                                        // parsed before it are kept and still reach the spinner,
                                        // and later ones are dropped.
                                        if (bank.length() == 0) {
                                            AlertHelper.show(2, activity4, "Success!", "App : Unknown Response");
                                            break;
                                        } else {
                                            // Missing keys default to "" and ACCVERIFY to 0; only
                                            // 1 enables verification, so 1 gives true while 0, 2
                                            // or an absent key give false.
                                            String bankId = bank.optString("BANKID", "");
                                            String bankName = bank.optString("BANKNAME", "");
                                            String bankIfsc = bank.optString("MASTERIFSC", "");
                                            boolean verificationEnabled = bank.optInt("ACCVERIFY", 0) == 1;
                                            bankNames.add(bankName);
                                            bankIds.add(bankId);
                                            Intrinsics.checkNotNull(bankId);
                                            Intrinsics.checkNotNull(bankName);
                                            Intrinsics.checkNotNull(bankIfsc);
                                            BankItem bankItem = new BankItem(bankId, bankName, bankIfsc, verificationEnabled);
                                            activity4.beneficiaries.add(bankItem);
                                        }
                                    }
                                    // The success alert needs both a user-requested reload and at
                                    // least one parsed bank; resetting the flag keeps a later
                                    // reply from repeating the alert.
                                    if (activity4.bankListLoaded && (!bankIds.isEmpty() || !bankNames.isEmpty())) {
                                        activity4.bankListLoaded = false;
                                        AlertHelper.show(1, activity4, "Success!", "Bank Details Updated Successfully");
                                    }
                                    // Names and ids are passed as parallel lists built in the same
                                    // loop order.
                                    CommonSpinnerView.setItemsWithDefaults(activity4.getBinding().bankSpinner, bankNames, bankIds, 4);
                                    break;
                                case 8:
                                    // Without OTPREQ, or with any value other than 1, the add is
                                    // complete and the screen finishes with its result; only
                                    // OTPREQ 1 opens the OTP dialog, carrying RNO, which is ""
                                    // when absent.
                                    if (!MRRESP.has("OTPREQ")) {
                                        activity4.finishWithResult();
                                        break;
                                    } else {
                                        int otpFlag = MRRESP.optInt("OTPREQ", 0);
                                        String refNo = MRRESP.optString("RNO");
                                        if (otpFlag != 1) {
                                            activity4.finishWithResult();
                                            break;
                                        } else {
                                            activity4.showOtpDialog(new ReloadAction(9, activity4, refNo));
                                            break;
                                        }
                                    }
                                case 11:
                                    // Here OTPREQ 1 opens the OTP dialog with OTPREF; any other
                                    // value, including a missing key read as 0, goes straight to
                                    // verification.
                                    String otpRef = MRRESP.optString("OTPREF");
                                    int otpRequired = MRRESP.optInt("OTPREQ", 0);
                                    if (otpRequired != 1) {
                                        // The bank id comes from the spinner's selected value, the
                                        // other fields from the form as they are now, and the last
                                        // two arguments are empty strings.
                                        String tBankID = activity4.getBinding().bankSpinner.getSelectedValue();
                                        String benName = activity4.getBinding().nameField.getText();
                                        Intrinsics.checkNotNullExpressionValue(benName, "getText(...)");
                                        String tAccountNo = activity4.getBinding().accountNoField.getText();
                                        Intrinsics.checkNotNullExpressionValue(tAccountNo, "getText(...)");
                                        String tInfsc = activity4.getBinding().ifscField.getText();
                                        Intrinsics.checkNotNullExpressionValue(tInfsc, "getText(...)");
                                        activity4.verifyBeneficiary(tBankID, benName, tAccountNo, tInfsc, "", "");
                                        break;
                                    } else {
                                        activity4.showOtpDialog(new ActivityBinding(9, activity4, otpRef));
                                        break;
                                    }
                                case 12:
                                    // Shows STMSG when present, otherwise the fixed resend text.
                                    String msg2 = MRRESP.optString("STMSG", "Resend OTP Successfully Send");
                                    Intrinsics.checkNotNullExpressionValue(msg2, "optString(...)");
                                    AlertHelper.show(1, activity4, "Success!", msg2);
                                    break;
                                default:
                                    // Repeats the ordinal switch for the remaining kinds; an
                                    // ordinal matched in neither switch shows the unknown call
                                    // type error.
                                    switch (actionKind.ordinal()) {
                                        case 30:
                                            // Shows STMSG, or a default, followed by the verified
                                            // name from RNM, "N/A" if absent; the whole MRRESP
                                            // goes to the action run from the alert.
                                            String msg3 = MRRESP.optString("STMSG", "Beneficiary Verified Successful");
                                            String rName = MRRESP.optString("RNM", "N/A");
                                            AlertHelper.showWithAction(activity4, 1, "Success!", QueryStringBuilder.join(msg3, "\nVerified Name : ", rName), false, new DispatchTask(10, activity4, MRRESP));
                                            break;
                                        case 31:
                                            // Each STMSG entry becomes a DmrBeneItem; as in the
                                            // bank loop, an empty entry shows an alert and stops
                                            // parsing but keeps the items before it.
                                            JSONArray BenList = JsonUtils.getArray(MRRESP, "STMSG", "get(...)");
                                            ArrayList benData = new ArrayList();
                                            int length2 = BenList.length();
                                            for (int i3 = 0; i3 < length2; i3++) {
                                                JSONObject good = BenList.getJSONObject(i3);
                                                Intrinsics.checkNotNullExpressionValue(good, "getJSONObject(...)");
                                                if (good.length() == 0) {
                                                    AlertHelper.show(2, activity4, "Success!", "App : Unknown Response");
                                                    break;
                                                } else {
                                                    // Missing fields become "". An ASTATUS of 1 marks
                                                    // the entry true and anything else false. Only name,
                                                    // bank id, bank, IFSC and account number are kept.
                                                    String bn = good.optString("BN", "");
                                                    String bankName2 = good.optString("BKN", "");
                                                    String ifsc = good.optString("IFS", "");
                                                    String acn = good.optString("ACN", "");
                                                    good.optString("LTD", "");
                                                    boolean ASTATUS = good.optInt("ASTATUS", 0) == 1;
                                                    Intrinsics.checkNotNull(bn);
                                                    Intrinsics.checkNotNull(bankName2);
                                                    Intrinsics.checkNotNull(ifsc);
                                                    Intrinsics.checkNotNull(acn);
                                                    DmrBeneItem dmrBeneItem = new DmrBeneItem("", "", bn, "", good.optString("BKID", ""), bankName2, ifsc, acn, ASTATUS);
                                                    benData.add(dmrBeneItem);
                                                }
                                            }
                                            // As with the search dialog, any failure while
                                            // building this one becomes a toast; the dialog still
                                            // opens when benData is empty.
                                            try {
                                                DMRCMNAddActivity host = this.activity;
                                                Dialog dialog4 = new Dialog(host);
                                                dialog4.setContentView(R.layout.dialog_dmrcmn_search_list);
                                                dialog4.setCancelable(false);
                                                dialog4.setCanceledOnTouchOutside(false);
                                                Window window2 = dialog4.getWindow();
                                                if (window2 != null) {
                                                    window2.setBackgroundDrawable(new ColorDrawable(0));
                                                    window2.setLayout(-1, -2);
                                                }
                                                View listContentView = dialog4.findViewById(android.R.id.content);
                                                Intrinsics.checkNotNull(listContentView);
                                                listContentView.startAnimation(AnimationUtils.loadAnimation(host, R.anim.dialog_scale));
                                                View listView = dialog4.findViewById(R.id.rvList);
                                                Intrinsics.checkNotNull(listView);
                                                RecyclerView beneficiary = (RecyclerView) listView;
                                                View searchFieldView = dialog4.findViewById(R.id.etSearch);
                                                Intrinsics.checkNotNull(searchFieldView);
                                                SmartInputField search = (SmartInputField) searchFieldView;
                                                View closeView = dialog4.findViewById(R.id.btnClose);
                                                Intrinsics.checkNotNull(closeView);
                                                Button close = (Button) closeView;
                                                // Row clicks go to an ActionHandler that is given
                                                // both the screen and this dialog.
                                                ActionHandler listener = new ActionHandler(14, host, dialog4);
                                                MultiViewAdapter2 benAdapter = new MultiViewAdapter2(host, benData, listener, 7);
                                                beneficiary.setHasFixedSize(false);
                                                beneficiary.setLayoutManager(new LinearLayoutManager(host));
                                                beneficiary.setAdapter(benAdapter);
                                                DismissDialogListener dismissDialogListener2 = new DismissDialogListener(dialog4, 2);
                                                ActionClickListener actionClickListener3 = new ActionClickListener(1, dismissDialogListener2);
                                                close.setOnClickListener(actionClickListener3);
                                                // The search field's watcher receives the same
                                                // benData list and adapter that the RecyclerView
                                                // shows.
                                                MultiTextWatcher multiTextWatcher = new MultiTextWatcher(1, benData, benAdapter);
                                                search.addTextWatcher(multiTextWatcher);
                                                dialog4.show();
                                                break;
                                            } catch (Exception e2) {
                                                String msg4 = String.valueOf(e2.getMessage());
                                                Toast.makeText(activity4, msg4, 0).show();
                                                break;
                                            }
                                        case 32:
                                            // Confirming this alert runs DmrSubmitAction action 1,
                                            // which finishes the screen with its result.
                                            AlertHelper.showWithAction(activity4, 1, "Success!", "Beneficiary Added Successfully", false, new DmrSubmitAction(activity4, 1));
                                            break;
                                        default:
                                            AlertHelper.show(2, activity4, "Error!", "Unknow Call Type");
                                            break;
                                    }
                            }
                        } else {
                            // getString throws JSONException if STMSG is absent, and that
                            // exception escapes invoke through sneakyThrow.
                            String string = MRRESP.getString("STMSG");
                            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                            AlertHelper.show(2, activity4, "Error!", string);
                        }
                    }
                    return unit;
            }
        } catch (JSONException e) {
            // invoke declares no checked exceptions, so the JSONException is rethrown unchecked;
            // the throw keyword only satisfies the compiler, because sneakyThrow never returns.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased, so the
        // original exception object propagates with its own type and stack trace.
        throw (T) thrown;
    }
}
