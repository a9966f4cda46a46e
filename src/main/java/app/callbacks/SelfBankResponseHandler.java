/*
 * Drives the self-bank screen's callbacks from one class whose type code, fixed at construction,
 * selects the branch. Type 0 consumes ApiResponse objects: it toggles the shared progress dialog,
 * reports errors, and on success dispatches on the ordinal of the activity's apiCallType to fill
 * the bank spinner, confirm an add or an edit, or list saved banks in a dialog. Types 1 to 6 are
 * view clicks that clear the form, start a document scan, request the list or submit. Any other
 * type receives a SelfBankItem and loads it into the form for editing; the list dialog routes rows
 * back to that branch through a type 7 handler.
 */
package app.callbacks;

import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MultiViewAdapter2;
import app.clicks.ActionClickListener;
import app.core.ActionHandler;
import app.core.types.ActionKind;
import app.databinding.DialogBinding;
import app.dialogs.AlertHelper;
import app.documents.DocumentType;
import app.models.ApiResponse;
import app.models.SelfBankItem;
import app.scanner.DocumentScanner;
import service.ServiceType;
import app.tasks.JsonUtils;
import app.transport.ProgressDialogHelper;
import app.viewmodel.ServiceRequester;
import app.widgets.AppDialog;

import com.norvoria.activity.SelfBankActivity;
import com.norvoria.customViews.CommonSpinnerView;
import com.norvoria.customViews.SmartInputField;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SelfBankResponseHandler implements Function1 {
    /**
     * 0 for responses, 1 to 6 for view clicks, and any other value for a chosen SelfBankItem.
     */
    public final int type;
    public final SelfBankActivity activity;

    public SelfBankResponseHandler(SelfBankActivity selfBankActivity, int type) {
        this.type = type;
        this.activity = selfBankActivity;
    }

    @Override
    public final Object invoke(Object res) {
        try {
            final SelfBankActivity selfBankActivity = this.activity;
            Unit unit = Unit.INSTANCE;
            switch (this.type) {
                case 0:
                    ApiResponse response = (ApiResponse) res;
                    int i = SelfBankActivity.DEFAULT_SELECTION;
                    // Shown while loading and dismissed otherwise; the null and isShowing checks
                    // guard the helper's static dialog.
                    if (response.loading) {
                        ProgressDialogHelper.show(selfBankActivity);
                    } else if (ProgressDialogHelper.dialog != null && ProgressDialogHelper.dialog.isShowing()) {
                        ProgressDialogHelper.dialog.dismiss();
                    }

                    // Errors always appear as an alert, and data is still processed afterwards if
                    // it is present.
                    if (response.error != null) {
                        Log.e("TAG", "Error: " + response.error);
                        AlertHelper.showAlert(2, selfBankActivity, "Error!", response.error);
                    }

                    if (response.data != null) {
                        JSONObject json = response.data;
                        // A missing MRRESP or STCODE throws JSONException, which the catch below
                        // rethrows unchanged.
                        JSONObject responsePayload = json.getJSONObject("MRRESP");

                        // Only a status of exactly "0" succeeds; any other status shows STMSG in
                        // an error alert.
                        if (responsePayload.getString("STCODE").equals("0")) {
                            ActionKind actionKind = selfBankActivity.apiCallType;

                            // apiCallType must be set before a response arrives; if it is null,
                            // Kotlin's uninitialized-property exception is thrown and the throw
                            // null after it is never reached.
                            if (actionKind == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("apiCallType");
                                throw null;
                            }
                            // Branches on the enum ordinal: 6 fills the bank spinner, 13 and 14
                            // confirm an add or an edit, 15 lists saved banks, and any other
                            // ordinal alerts an unknown type; reordering ActionKind would change
                            // this mapping.
                            int ordinal = actionKind.ordinal();
                            if (ordinal == 6) {
                                // Ids and names are parallel lists, index k of one matching index
                                // k of the other.
                                ArrayList<String> bankIds = new ArrayList<>();
                                ArrayList<String> bankNames = new ArrayList<>();
                                JSONArray baseSlabsArray = JsonUtils.getJsonArray(responsePayload, "STMSG", "get(...)");
                                int length = baseSlabsArray.length();

                                for (int i5 = 0; i5 < length; i5++) {
                                    JSONObject bankJson = baseSlabsArray.getJSONObject(i5);
                                    Intrinsics.checkNotNullExpressionValue(bankJson, "getJSONObject(...)");

                                    // An empty entry alerts and ends the loop; entries read before
                                    // it stay and still reach the spinner, later ones are dropped,
                                    // so entries A, {}, C give a spinner with A only.
                                    if (bankJson.length() == 0) {
                                        AlertHelper.showAlert(2, selfBankActivity, "Success!", "App : Unknown Response");
                                        break;
                                    }
                                    bankIds.add(bankJson.optString("BANKID"));
                                    bankNames.add(bankJson.optString("BANKNAME"));

                                }

                                // The spinner is filled even when the loop stopped early or the
                                // array was empty.
                                CommonSpinnerView.setItemsWithDefaults((CommonSpinnerView) selfBankActivity.getBinding().bankSpinner, bankNames, bankIds, 4);
                            } else if (ordinal == 13) {
                                String response2 = responsePayload.optString("STMSG");
                                Intrinsics.checkNotNullExpressionValue(response2, "optString(...)");
                                // The success alert carries a SelfBankInitAction of type 0 for its
                                // callback; the edit branch below passes type 1 instead.
                                AlertHelper.showAlertWithCallback(selfBankActivity, 1, "Self Bank Added!", response2, false, new SelfBankInitAction(selfBankActivity, 0));

                            } else if (ordinal == 14) {
                                String response3 = responsePayload.optString("STMSG");
                                Intrinsics.checkNotNullExpressionValue(response3, "optString(...)");
                                AlertHelper.showAlertWithCallback(selfBankActivity, 1, "Self Bank Edited!", response3, false, new SelfBankInitAction(selfBankActivity, 1));

                            } else if (ordinal != 15) {
                                AlertHelper.showAlert(2, selfBankActivity, "Error!", "Unknown Type For API");
                            } else {
                                // Empty entries alert each time but the loop goes on, so the
                                // remaining banks are still listed.
                                JSONArray baseSlabsArray = JsonUtils.getJsonArray(responsePayload, "STMSG", "get(...)");
                                ArrayList<SelfBankItem> selfBanks = new ArrayList<>();
                                int length = baseSlabsArray.length();

                                for (int i3 = 0; i3 < length; i3++) {
                                    JSONObject bankJson = baseSlabsArray.getJSONObject(i3);
                                    Intrinsics.checkNotNullExpressionValue(bankJson, "getJSONObject(...)");

                                    if (bankJson.length() != 0) {
                                        String autoNo = bankJson.optString("AUTONO");
                                        String bankName2 = JsonUtils.optStringChecked(autoNo, "optString(...)", bankJson, "BNM", "optString(...)");
                                        String branchName = bankJson.optString("BRNM");
                                        String accountNumber = JsonUtils.optStringChecked(branchName, "optString(...)", bankJson, "ACNO", "optString(...)");
                                        String accountName = bankJson.optString("ACNM");
                                        String ifsc = JsonUtils.optStringChecked(accountName, "optString(...)", bankJson, "IFSC", "optString(...)");
                                        String accTy = bankJson.optString("ACTY");
                                        Intrinsics.checkNotNullExpressionValue(accTy, "optString(...)");
                                        // An ISD of 1 marks the default bank; when it is absent
                                        // optInt yields 0, so the flag is false.
                                        boolean isDefault = bankJson.optInt("ISD", 0) == 1;
                                        SelfBankItem model = new SelfBankItem();
                                        model.bnId = autoNo;
                                        model.bankName = bankName2;
                                        model.branchName = branchName;
                                        model.accnt = accountNumber;
                                        model.accntName = accountName;
                                        model.ifsc = ifsc;
                                        model.acType = accTy;
                                        model.isDef = isDefault;
                                        selfBanks.add(model);
                                    } else {
                                        AlertHelper.showAlert(2, selfBankActivity, "Success!", "App : Unknown Response");
                                    }
                                }

                                // No dialog is built when nothing was parsed; a not-found alert is
                                // shown instead.
                                if (!selfBanks.isEmpty()) {
                                    // Type 7 falls into the default branch, which receives the
                                    // SelfBankItem chosen in the list and loads it into the form.
                                    SelfBankResponseHandler editHandler = new SelfBankResponseHandler(selfBankActivity, 7);
                                    DialogBinding dialogBinding = DialogBinding.inflate(selfBankActivity.getLayoutInflater());
                                    RecyclerView recyclerView = (RecyclerView) dialogBinding.recyclerView;

                                    AppDialog dialog = new AppDialog(selfBankActivity);
                                    // Feature 1 is Window.FEATURE_NO_TITLE, which must be
                                    // requested before setContentView, called below.
                                    dialog.requestWindowFeature(1);
                                    Window window = dialog.getWindow();
                                    if (window != null) {
                                        // Colour 0 is fully transparent, so only the layout's own
                                        // background shows; getWindow can return null, hence the
                                        // check.
                                        window.setBackgroundDrawable(new ColorDrawable(0));
                                    }
                                    dialog.setContentView((LinearLayout) dialogBinding.rootLayout);
                                    ImageView imageView = (ImageView) dialogBinding.closeImage;

                                    DialogDismissHandler dismissHandler = new DialogDismissHandler(dialog, 3);
                                    imageView.setOnClickListener(new ActionClickListener(1, dismissHandler));

                                    // A new dialog and adapter are built for every list response,
                                    // and the dialog is held only in this local.
                                    ActionHandler actionHandler = new ActionHandler(3, dialog, editHandler);
                                    RecyclerView.Adapter adapter = new MultiViewAdapter2(selfBankActivity, selfBanks, actionHandler, 3);

                                    recyclerView.setHasFixedSize(false);
                                    recyclerView.setLayoutManager(new LinearLayoutManager(selfBankActivity));
                                    recyclerView.setAdapter(adapter);
                                    dialog.show();
                                } else {
                                    AlertHelper.showAlert(2, selfBankActivity, "Not Found!", "Self Bank Not Found");
                                }

                            }
                        } else {
                            String message = responsePayload.getString("STMSG");
                            Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                            AlertHelper.showAlert(2, selfBankActivity, "Error!", message);
                        }
                    }

                    return unit;
                case 1:
                    // Type 1 resets the form; the edit branch also reuses this type for its reset
                    // button.
                    View it = (View) res;
                    int i2 = SelfBankActivity.DEFAULT_SELECTION;
                    Intrinsics.checkNotNullParameter(it, "it");
                    selfBankActivity.clearForm();
                    return unit;
                case 2:
                    View it2 = (View) res;
                    int i3 = SelfBankActivity.DEFAULT_SELECTION;
                    Intrinsics.checkNotNullParameter(it2, "it");
                    // docScanner must be initialised before any scan click, or the
                    // uninitialized-property exception is thrown; types 2, 3 and 4 differ only in
                    // the document type requested.
                    DocumentScanner docScanner = selfBankActivity.docScanner;
                    if (docScanner != null) {
                        docScanner.scan(DocumentType.CHEQUE);
                        return unit;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("docScanner");
                    throw null;
                case 3:
                    View it3 = (View) res;
                    int i4 = SelfBankActivity.DEFAULT_SELECTION;
                    Intrinsics.checkNotNullParameter(it3, "it");
                    DocumentScanner docScanner2 = selfBankActivity.docScanner;
                    if (docScanner2 != null) {
                        docScanner2.scan(DocumentType.PASSBOOK);
                        return unit;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("docScanner");
                    throw null;
                case 4:
                    View it4 = (View) res;
                    int i7 = SelfBankActivity.DEFAULT_SELECTION;
                    Intrinsics.checkNotNullParameter(it4, "it");
                    DocumentScanner docScanner3 = selfBankActivity.docScanner;
                    if (docScanner3 != null) {
                        docScanner3.scan(DocumentType.BANK_STATEMENT);
                        return unit;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("docScanner");
                    throw null;
                case 5:
                    View it5 = (View) res;
                    int i8 = SelfBankActivity.DEFAULT_SELECTION;
                    Intrinsics.checkNotNullParameter(it5, "it");
                    // apiCallType is set before the request so that the response is dispatched on
                    // SELF_BANK_LIST's ordinal.
                    selfBankActivity.apiCallType = ActionKind.SELF_BANK_LIST;
                    // Sent under GetMemberSelfBank with ServiceType.OTHER through the
                    // ServiceRequester obtained from the activity's viewModel holder.
                    ServiceRequester.request((ServiceRequester) selfBankActivity.viewModel.getValue(), selfBankActivity, "<REQTYPE>GSBL</REQTYPE>", "GetMemberSelfBank", ServiceType.OTHER, false, 48);
                    return unit;
                case 6:
                    View it6 = (View) res;
                    int i9 = SelfBankActivity.DEFAULT_SELECTION;
                    Intrinsics.checkNotNullParameter(it6, "it");
                    // Submits with an empty string and false; the update button of the edit flow
                    // is wired to a separate ActionHandler instead.
                    selfBankActivity.submitSelfBank("", false);
                    return unit;
                default:
                    // Fills the form from the chosen SelfBankItem and switches the screen into
                    // edit mode.
                    SelfBankItem selfBankModel = (SelfBankItem) res;
                    int i10 = SelfBankActivity.DEFAULT_SELECTION;
                    Intrinsics.checkNotNullParameter(selfBankModel, "selfBankModel");
                    CommonSpinnerView commonSpinnerView2 = (CommonSpinnerView) selfBankActivity.getBinding().bankSpinner;
                    String bankName3 = selfBankModel.bankName;
                    int i11 = CommonSpinnerView.DEFAULT_FLAG;
                    // The bank spinner is matched by the bank's name as a label rather than by its
                    // id.
                    commonSpinnerView2.selectByLabel(bankName3);
                    ((SmartInputField) selfBankActivity.getBinding().branchNameField).setText(selfBankModel.branchName);
                    ((SmartInputField) selfBankActivity.getBinding().accountNumberField).setText(selfBankModel.accnt);
                    ((SmartInputField) selfBankActivity.getBinding().accountNameField).setText(selfBankModel.accntName);
                    ((SmartInputField) selfBankActivity.getBinding().ifscField).setText(selfBankModel.ifsc);
                    String acType = selfBankModel.acType;
                    // An empty account type leaves the account-type spinner's current selection
                    // unchanged.
                    if (acType.length() > 0) {
                        ((CommonSpinnerView) selfBankActivity.getBinding().accountTypeSpinner).selectByLabel(acType);
                    }
                    ((Switch) selfBankActivity.getBinding().defaultSwitch).setChecked(selfBankModel.isDef);
                    // Visibility 0 is View.VISIBLE and 8 is View.GONE: the edit controls appear
                    // and the add button is removed from the layout.
                    selfBankActivity.getBinding().editLayout.setVisibility(0);
                    ((Button) selfBankActivity.getBinding().addButton).setVisibility(8);
                    Button updateButton = (Button) selfBankActivity.getBinding().updateButton;
                    // The update button gets a new ActionHandler of type 4 holding this item,
                    // replacing any listener left by an earlier edit.
                    ActionHandler editHandler2 = new ActionHandler(4, selfBankActivity, selfBankModel);
                    updateButton.setOnClickListener(new ActionClickListener(1, editHandler2));
                    Button resetButton = (Button) selfBankActivity.getBinding().resetButton;
                    // Reset reuses type 1, which calls clearForm.
                    SelfBankResponseHandler clearHandler = new SelfBankResponseHandler(selfBankActivity, 1);
                    resetButton.setOnClickListener(new ActionClickListener(1, clearHandler));
                    return unit;
            }
        } catch (Throwable thrown) {
            // Any throwable is rethrown unchanged, so JSON parse errors reach the caller
            // unchecked.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked JSON exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked, erased cast throws the original object as it is; the RuntimeException
        // return type only lets callers write throw.
        throw (T) thrown;
    }
}
