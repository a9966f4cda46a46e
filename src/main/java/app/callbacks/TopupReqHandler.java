/*
 * Dispatches top-up request screen callbacks, choosing the branch by an action code fixed at
 * construction; every branch works on one TopupReqActivity. Action 0 handles an ApiResponse: it
 * drives the progress dialog and reports errors. Depending on the activity's apiCallType, it then
 * either fills the bank spinner from a bank-list response or confirms a submitted request. Actions
 * 1 and 2 are click handlers for the date field and the document slot. They create further
 * handlers with action 5 (the default branch) and action 4, which write the picked date and start
 * a scan. Action 3 validates each visible form field, building a summary that reaches a
 * confirmation sheet only when every check passes.
 */
package app.callbacks;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.s0_2;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import com.norvoria.R;
import com.norvoria.activity.TopupReqActivity;
import com.norvoria.customViews.CommonSpinnerView;
import com.norvoria.customViews.SmartInputField;

import app.dialogs.AlertHelper;
import app.dialogs.SheetHelper;

import app.documents.DocumentType;
import app.documents.ScanResult;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

import app.tasks.JsonUtils;

import app.models.ApiResponse;

import org.json.JSONArray;
import org.json.JSONObject;

import app.transport.ProgressDialogHelper;

import app.scanner.DocumentScanner;

import kotlin.text.StringsKt;

import app.core.types.ActionKind;

public final class TopupReqHandler implements Function1 {
    /**
     * Chooses the invoke branch. The handlers created here with codes 4 and 5 share this same
     * activity.
     */
    public final int action;
    public final TopupReqActivity activity;

    public TopupReqHandler(TopupReqActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            // Holds the alert message in action 0 and the request summary in action 3. In action 3
            // it stays null unless validation reaches the end.
            String str = null;
            TopupReqActivity topupReqActivity = this.activity;
            switch (this.action) {
                case 0: {
                    ApiResponse response = (ApiResponse) obj;
                    int i = TopupReqActivity.DEFAULT_VALUE;
                    // Shown while loading; otherwise the dialog is dismissed only if it exists and
                    // is showing.
                    if (response.loading) {
                        ProgressDialogHelper.show(topupReqActivity);
                    } else {
                        Dialog dialog = ProgressDialogHelper.dialog;
                        if (dialog != null && dialog.isShowing()) {
                            Dialog dialog2 = ProgressDialogHelper.dialog;
                            Intrinsics.checkNotNull(dialog2);
                            dialog2.dismiss();
                        }
                    }
                    String error = response.error;
                    // The error alert does not end the callback, so data in the same response is
                    // still processed.
                    if (error != null) {
                        Log.e("TAG", "Error: ".concat(error));
                        AlertHelper.show(2, topupReqActivity, "Error!", error);
                    }
                    JSONObject data = response.data;
                    if (data != null) {
                        JSONObject jSONObject = data.getJSONObject("MRRESP");
                        // STCODE "0" means success. Any other code shows STMSG in an error alert.
                        if (jSONObject.getString("STCODE").equals("0")) {
                            ActionKind actionKind = topupReqActivity.apiCallType;
                            // apiCallType is a late-initialised field; if it is unset, this throws
                            // instead of picking a branch.
                            if (actionKind == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("apiCallType");
                                throw null;
                            }
                            // These are local aliases of the activity's lists, so the additions
                            // below change the activity's state. Nothing here clears them first,
                            // so a repeated response appends its rows again.
                            ArrayList adminBankNames = topupReqActivity.adminBankNames;
                            ArrayList adminBankIds = topupReqActivity.adminBankIds;
                            ArrayList bankNames = topupReqActivity.bankList;
                            ArrayList bankIds = topupReqActivity.bankIds;
                            int ordinal = actionKind.ordinal();
                            // The two call kinds with ordinals 6 and 7 return an STMSG array of
                            // banks. Ordinal 8 returns a confirmation string, and any other kind
                            // is reported as unknown.
                            if (ordinal == 6 || ordinal == 7) {
                                JSONArray array = JsonUtils.getArray(jSONObject, "STMSG", "get(...)");
                                int length = array.length();
                                for (int index = 0; index < length; index++) {
                                    JSONObject item = array.getJSONObject(index);
                                    Intrinsics.checkNotNullExpressionValue(item, "getJSONObject(...)");
                                    // The first empty object stops the loop with an alert. Rows
                                    // gathered before it are kept and still reach the spinner
                                    // below.
                                    if (item.length() == 0) {
                                        AlertHelper.show(2, topupReqActivity, "Success!", "App : Unknown Response");
                                        break;
                                    }
                                    ActionKind actionKind2 = topupReqActivity.apiCallType;
                                    if (actionKind2 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("apiCallType");
                                        throw null;
                                    }
                                    // BANK rows go to the user lists and other list kinds to the
                                    // admin lists. Each row adds one entry to each of the three
                                    // lists of its set, so BANKID, BANKNAME and ACNO stay
                                    // index-aligned if they were aligned before.
                                    if (actionKind2 == ActionKind.BANK) {
                                        bankIds.add(item.optString("BANKID"));
                                        bankNames.add(item.optString("BANKNAME"));
                                        topupReqActivity.bankAccountNumbers.add(item.optString("ACNO"));
                                    } else {
                                        adminBankIds.add(item.optString("BANKID"));
                                        adminBankNames.add(item.optString("BANKNAME"));
                                        topupReqActivity.adminAccountNumbers.add(item.optString("ACNO"));
                                    }
                                }
                                ActionKind actionKind3 = topupReqActivity.apiCallType;
                                if (actionKind3 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("apiCallType");
                                    throw null;
                                }
                                if (actionKind3 == ActionKind.BANK) {
                                    // Both branches fill the same spBank spinner, so the list
                                    // shown depends only on which kind was requested most
                                    // recently.
                                    CommonSpinnerView.setItemsWithDefaults(topupReqActivity.getBinding().spBank, bankNames, bankIds, 4);
                                    return Unit.INSTANCE;
                                }
                                CommonSpinnerView.setItemsWithDefaults(topupReqActivity.getBinding().spBank, adminBankNames, adminBankIds, 4);
                                return Unit.INSTANCE;
                            }
                            // Reached only for a successful response whose kind is not one of the
                            // two list kinds.
                            if (ordinal != 8) {
                                AlertHelper.show(2, topupReqActivity, "Error!", "Unknown Type For API");
                            } else {
                                str = jSONObject.getString("STMSG");
                                Intrinsics.checkNotNullExpressionValue(str, "getString(...)");
                                // Ordinal 8 shows STMSG as a success alert, passing an s0_2 built
                                // from 8 and the activity as its callback.
                                AlertHelper.showWithCallback(topupReqActivity, 1, "Success!", str, false, new s0_2(8, topupReqActivity));
                            }
                        } else {
                            str = jSONObject.getString("STMSG");
                            Intrinsics.checkNotNullExpressionValue(str, "getString(...)");
                            AlertHelper.show(2, topupReqActivity, "Error!", str);
                        }
                    }
                    return Unit.INSTANCE;
                }
                case 1: {
                    View view = (View) obj;
                    int i2 = TopupReqActivity.DEFAULT_VALUE;
                    Intrinsics.checkNotNullParameter(view, "it");
                    // The picked date arrives in a handler whose action 5 falls to the default
                    // branch, which writes it into tvDate.
                    topupReqActivity.showDatePicker(false, new TopupReqHandler(topupReqActivity, 5));
                    return Unit.INSTANCE;
                }
                case 2: {
                    View view2 = (View) obj;
                    int i3 = TopupReqActivity.DEFAULT_VALUE;
                    Intrinsics.checkNotNullParameter(view2, "it");
                    ScanResult selectedFile = topupReqActivity.selectedFile;
                    DocumentType documentType = DocumentType.OTHER;
                    // With a file already chosen, the viewer opens with an action-4 handler, which
                    // scans again for whatever DocumentType it is called with. Without a file,
                    // scanning starts at once as OTHER.
                    if (selectedFile != null) {
                        topupReqActivity.showImageViewer(documentType, selectedFile, new TopupReqHandler(topupReqActivity, 4));
                    } else {
                        DocumentScanner documentScanner = topupReqActivity.docScanner;
                        // docScanner is late-initialised; if it is unset, this throws rather than
                        // skipping the scan.
                        if (documentScanner == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("docScanner");
                            throw null;
                        }
                        documentScanner.scan(documentType);
                    }
                    return Unit.INSTANCE;
                }
                case 3: {
                    View view3 = (View) obj;
                    int i4 = TopupReqActivity.DEFAULT_VALUE;
                    Intrinsics.checkNotNullParameter(view3, "it");
                    // Example: with Admin checked, mode NEFT and amount 500, the summary starts
                    // "Request To :Admin\nPayment Mode : NEFT\nAmount : ". That is followed by the
                    // app_rupees string and "500\n", with later lines added only for visible
                    // fields.
                    StringBuilder sb = new StringBuilder("Request To :");
                    sb.append(topupReqActivity.getBinding().rbAdmin.isChecked() ? "Admin\n" : "Parent\n");
                    // Leaving this block early means a field failed validation and no request is shown.
                    validation: {
                        // Checks run in screen order and stop at the first failure. Payment mode
                        // and amount are always required; the other fields are checked only when
                        // visible.
                        if (((CommonSpinnerView) topupReqActivity.getBinding().spTrnMode).getValidatedValue() != null) {
                            sb.append("Payment Mode : " + ((CommonSpinnerView) topupReqActivity.getBinding().spTrnMode).getSelectedItem() + "\n");
                            if (topupReqActivity.getBinding().etAmount.validate(true)) {
                                sb.append("Amount : " + topupReqActivity.getString(R.string.app_rupees) + topupReqActivity.getBinding().etAmount.getText() + "\n");
                                // Visibility 0 is View.VISIBLE, so hidden fields are neither
                                // validated nor listed.
                                if (topupReqActivity.getBinding().spBank.getVisibility() == 0) {
                                    if (topupReqActivity.getBinding().spBank.getValidatedValue() == null) {
                                        break validation;
                                    }
                                    sb.append("Bank : " + topupReqActivity.getBinding().spBank.getSelectedItem() + "\n");
                                }
                                if (topupReqActivity.getBinding().llDateSelection.getVisibility() == 0) {
                                    CharSequence text = topupReqActivity.getBinding().tvDate.getText();
                                    Intrinsics.checkNotNullExpressionValue(text, "getText(...)");
                                    // A date made only of whitespace counts as missing.
                                    if (StringsKt.trim(text).length() == 0) {
                                        AlertHelper.show(2, topupReqActivity, "Missing Fields!", "Please select date to proceed further");
                                        break validation;
                                    }
                                    CharSequence text2 = topupReqActivity.getBinding().tvDate.getText();
                                    Intrinsics.checkNotNullExpressionValue(text2, "getText(...)");
                                    sb.append("Date : " + StringsKt.trim(text2) + "\n");
                                }
                                if (topupReqActivity.getBinding().etRefNo.getVisibility() == 0) {
                                    if (!topupReqActivity.getBinding().etRefNo.validate(true)) {
                                        break validation;
                                    }
                                    sb.append("Ref. No. : " + topupReqActivity.getBinding().etRefNo.getText() + "\n");
                                }
                                if (topupReqActivity.getBinding().etBranchName.getVisibility() == 0) {
                                    if (!topupReqActivity.getBinding().etBranchName.validate(true)) {
                                        break validation;
                                    }
                                    sb.append("Branch Name : " + topupReqActivity.getBinding().etBranchName.getText() + "\n");
                                }
                                if (((SmartInputField) topupReqActivity.getBinding().etRemarks).getVisibility() == 0) {
                                    if (!((SmartInputField) topupReqActivity.getBinding().etRemarks).validate(true)) {
                                        break validation;
                                    }
                                    sb.append("Remarks : " + ((SmartInputField) topupReqActivity.getBinding().etRemarks).getText() + "\n");
                                }
                                // The document line comes last and has no trailing newline. str is
                                // set only after that line, or straight from sb when no upload
                                // section is visible.
                                if (((LinearLayout) topupReqActivity.getBinding().llDocumentUpload).getVisibility() == 0) {
                                    ScanResult scanResult = topupReqActivity.selectedFile;
                                    // A null file is reported as missing, while an empty path or
                                    // an empty name is reported as corrupt. Both path and name
                                    // must be non-empty to pass.
                                    if (scanResult == null) {
                                        AlertHelper.show(2, topupReqActivity, "Missing Documents!", "Please upload required document for the topup request");
                                    } else if (scanResult.path.length() != 0) {
                                        ScanResult scanResult2 = topupReqActivity.selectedFile;
                                        Intrinsics.checkNotNull(scanResult2);
                                        if (scanResult2.name.length() != 0) {
                                            ScanResult scanResult3 = topupReqActivity.selectedFile;
                                            Intrinsics.checkNotNull(scanResult3);
                                            sb.append("Document : Uploaded " + scanResult3.label + " ✔");
                                            str = sb.toString();
                                        } else {
                                            AlertHelper.show(2, topupReqActivity, "Corrupt Documents!", "Please upload document due to corrupted");
                                        }
                                    } else {
                                        AlertHelper.show(2, topupReqActivity, "Corrupt Documents!", "Please upload document due to corrupted");
                                    }
                                } else {
                                    str = sb.toString();
                                }
                            }
                        }
                    }
                    // A null str means some check failed, so no confirmation sheet appears.
                    // Otherwise TopupConfirmListener with code 0 receives the full summary.
                    if (str != null) {
                        SheetHelper.show(topupReqActivity.getSupportFragmentManager(), new TopupConfirmListener(0, topupReqActivity, str));
                    }
                    return Unit.INSTANCE;
                }
                case 4: {
                    // Receives the type from the image viewer opened in action 2 and starts a new
                    // scan for that type.
                    DocumentType documentType2 = (DocumentType) obj;
                    int i5 = TopupReqActivity.DEFAULT_VALUE;
                    Intrinsics.checkNotNullParameter(documentType2, "it");
                    DocumentScanner documentScanner2 = topupReqActivity.docScanner;
                    if (documentScanner2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("docScanner");
                        throw null;
                    }
                    documentScanner2.scan(documentType2);
                    return Unit.INSTANCE;
                }
                default: {
                    // The default branch, reached for action 5 and for any code above 4, takes the
                    // date string from the picker opened by action 1.
                    String str6 = (String) obj;
                    int i6 = TopupReqActivity.DEFAULT_VALUE;
                    Intrinsics.checkNotNullParameter(str6, "it");
                    topupReqActivity.getBinding().tvDate.setText(str6);
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            // If MRRESP, STCODE or STMSG is missing, org.json throws here. That exception leaves
            // invoke unchanged, and no alert is shown for it.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (e.g. from org.json) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
