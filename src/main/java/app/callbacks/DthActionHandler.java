/*
 * Routes DTH screen events through one callback whose fixed case index picks the behaviour. Index
 * 0 reloads the item list and 1 applies a chosen operator. Indexes 2 to 4 validate the customer ID
 * before an operator check, an info fetch or the recharge confirmation, and any other index
 * handles an ApiResponse from the server. The request cases set activity.requestType before
 * sending, and the response branch reads that same field to decide how to show errors and success
 * data. That shared field is what ties each reply to the button that caused it.
 */
package app.callbacks;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

import service.ServiceType;
import app.core.types.ActionKind;
import app.core.types.UserSession;
import app.dialogs.AlertHelper;
import app.models.ApiResponse;
import app.models.OperatorItem;
import app.tasks.JsonUtils;
import app.text.QueryStringBuilder;
import app.transport.ProgressDialogHelper;
import app.transport.SmartDialogs;
import app.viewmodel.ServiceRequester;

import com.norvoria.R;
import com.norvoria.activity.DTHActivity;
import com.norvoria.customViews.SmartInputField;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * Implements Kotlin's one-argument function type so instances can stand in for lambdas. The
 * runtime type of the argument must match caseIndex: a View for 0, 2, 3 and 4, an OperatorItem for
 * 1, and an ApiResponse otherwise. A mismatched pair fails with ClassCastException.
 */
public final class DthActionHandler implements kotlin.jvm.functions.Function1 {

    /**
     * Chooses the branch in invoke; it is final, so each instance acts as one fixed handler for
     * its whole life.
     */
    public final int caseIndex;

    public final DTHActivity activity;

    public DthActionHandler(DTHActivity activity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p) {
        try {
            switch (this.caseIndex) {
                case 0: {
                    View it = (View) p;
                    int i = DTHActivity.REQUEST_CODE_NONE;
                    // Throws NullPointerException for a null view before any activity state is
                    // touched; the same guard opens every view case.
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
                    this.activity.loadItems();
                    return kotlin.Unit.INSTANCE;
                }

                case 1: {
                    OperatorItem it = (OperatorItem) p;
                    int i = DTHActivity.REQUEST_CODE_NONE;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
                    // Hides the info panel (8 is View.GONE), because the panel still holds text
                    // from an earlier fetch that belongs to the previous operator.
                    this.activity.getBinding().infoLayout.setVisibility(8);
                    this.activity.showDetails(it);
                    // Closes the shared selection dialog only when it exists and is still showing;
                    // both checks are needed because the static field can be null or hold a
                    // dismissed dialog.
                    if (SmartDialogs.dialog != null) {
                        androidx.appcompat.app.AppCompatDialog smartDialog = SmartDialogs.dialog;
                        kotlin.jvm.internal.Intrinsics.checkNotNull(smartDialog);
                        if (smartDialog.isShowing()) {
                            androidx.appcompat.app.AppCompatDialog smartDialog2 = SmartDialogs.dialog;
                            kotlin.jvm.internal.Intrinsics.checkNotNull(smartDialog2);
                            smartDialog2.dismiss();

                        }
                    }
                    return kotlin.Unit.INSTANCE;
                }

                case 2: {
                    View it = (View) p;
                    int i = DTHActivity.REQUEST_CODE_NONE;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
                    // validate(true) runs the field's own checks first. The length test adds a
                    // minimum of 7 characters: a 6-character ID shows the error and sends nothing,
                    // and a 7-character ID proceeds.
                    if (((SmartInputField) this.activity.getBinding().customerIdInput).validate(true)) {
                        if (((SmartInputField) this.activity.getBinding().customerIdInput).getText().length() < 7) {
                            SmartInputField smartInputField = (SmartInputField) this.activity.getBinding().customerIdInput;
                            DTHActivity dTHActivity = this.activity;
                            smartInputField.showError(dTHActivity.getString(R.string.please_enter_valid_customer_id_no), true);
                        } else {
                            ServiceRequester requester;
                            // Must be set before sending, since the response branch reads
                            // requestType to route both the error and the STCODE 0 result.
                            this.activity.requestType = ActionKind.CHECK;
                            String customerId = ((SmartInputField) this.activity.getBinding().customerIdInput).getText();
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(customerId, "getText(...)");
                            // The request body is built as tagged fields, with the typed customer
                            // ID placed in the MOBNO tag.
                            String str = "<REQTYPE>DOPRCH</REQTYPE>" + "<MOBNO>" + customerId + "</MOBNO>";
                            requester = (ServiceRequester) this.activity.viewModelLazy.getValue();
                            ServiceRequester.sendRequest(requester, this.activity, str, "DTHOperatorCheck", ServiceType.OTHER, false, 48);
                        }
                    }
                    return kotlin.Unit.INSTANCE;
                }

                case 3: {
                    View it = (View) p;
                    int i = DTHActivity.REQUEST_CODE_NONE;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
                    if (((SmartInputField) this.activity.getBinding().customerIdInput).validate(true)) {
                        if (((SmartInputField) this.activity.getBinding().customerIdInput).getText().length() < 7) {
                            SmartInputField smartInputField = (SmartInputField) this.activity.getBinding().customerIdInput;
                            DTHActivity dTHActivity = this.activity;
                            smartInputField.showError(dTHActivity.getString(R.string.please_enter_valid_customer_id_no), true);
                        } else if (this.activity.selectedInfo == null) {
                            AlertHelper.showActionDialog(this.activity, 2, "Validation!", "Please select operator first", false, new DthActivityCallback(this.activity, 3));
                        } else {
                            ServiceRequester requester;
                            this.activity.requestType = ActionKind.FETCH;
                            String customerId = ((SmartInputField) this.activity.getBinding().customerIdInput).getText();
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(customerId, "getText(...)");
                            OperatorItem operatorItem = this.activity.selectedInfo;
                            // selectedInfo was just checked non-null. A null serviceID would still
                            // throw at the next check.
                            kotlin.jvm.internal.Intrinsics.checkNotNull(operatorItem);
                            String str = operatorItem.serviceID;
                            kotlin.jvm.internal.Intrinsics.checkNotNull(str);
                            // Carries both the customer ID and the selected operator's serviceID,
                            // so the fetch depends on the operator chosen through case 1.
                            String str2 = "<REQTYPE>GDID</REQTYPE>" + "<MOBILE>" + customerId + "</MOBILE>" + "<SERID>" + str + "</SERID>";
                            requester = (ServiceRequester) this.activity.viewModelLazy.getValue();
                            ServiceRequester.sendRequest(requester, this.activity, str2, "GetDTHInfo_Dynamic", ServiceType.OTHER, false, 48);
                        }
                    }
                    return kotlin.Unit.INSTANCE;
                }

                case 4: {
                    View it = (View) p;
                    int i = DTHActivity.REQUEST_CODE_NONE;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
                    if (((SmartInputField) this.activity.getBinding().customerIdInput).validate(true)) {
                        if (((SmartInputField) this.activity.getBinding().customerIdInput).getText().length() < 7) {
                            SmartInputField smartInputField = (SmartInputField) this.activity.getBinding().customerIdInput;
                            DTHActivity dTHActivity = this.activity;
                            smartInputField.showError(dTHActivity.getString(R.string.please_enter_valid_customer_id_no), true);
                        } else {
                            boolean amountValid = false;
                            // When the session demands confirmation fields, the confirm input must
                            // pass its own validation, have at least 7 characters and equal the
                            // main ID exactly. Each failure returns early; for example, a main ID
                            // of 1234567 with a confirm value of 1234568 gives the mismatch error.
                            if (UserSession.INSTANCE.isConfirmFields2()) {
                                if (((SmartInputField) this.activity.getBinding().confirmCustomerIdInput).validate(true)) {
                                    if (((SmartInputField) this.activity.getBinding().confirmCustomerIdInput).getText().length() < 7) {
                                        SmartInputField smartInputField2 = (SmartInputField) this.activity.getBinding().confirmCustomerIdInput;
                                        DTHActivity dTHActivity2 = this.activity;
                                        smartInputField2.showError(dTHActivity2.getString(R.string.please_enter_valid_customer_id_no), true);
                                        return kotlin.Unit.INSTANCE;
                                    } else if (!kotlin.jvm.internal.Intrinsics.areEqual(((SmartInputField) this.activity.getBinding().confirmCustomerIdInput).getText(), ((SmartInputField) this.activity.getBinding().customerIdInput).getText())) {
                                        ((SmartInputField) this.activity.getBinding().confirmCustomerIdInput).showError("Confirmation Customer ID Not Matched", true);
                                        return kotlin.Unit.INSTANCE;
                                    }
                                } else {
                                    // Returns with no further checks when the confirm field fails
                                    // its own validation.
                                    return kotlin.Unit.INSTANCE;
                                }
                            }
                            // The operator check comes only after the ID and confirmation pass, so
                            // the user fixes input errors before being asked for an operator.
                            if (this.activity.selectedInfo == null) {
                                AlertHelper.showActionDialog(this.activity, 2, "Validation!", "Please select operator first", false, new DthActivityCallback(this.activity, 2));
                            } else {
                                String customerId = ((SmartInputField) this.activity.getBinding().customerIdInput).getText();
                                String amount = this.activity.getBinding().amountInput.getText();
                                OperatorItem operatorItem2 = this.activity.selectedInfo;
                                kotlin.jvm.internal.Intrinsics.checkNotNull(operatorItem2);
                                String str3 = operatorItem2.serviceName;
                                // The summary is assembled before the amount is checked. A null
                                // serviceName would simply be appended as text.
                                String message = QueryStringBuilder.builderOf("DTH Recharge Summary!!\n\nCust ID / No. : ", customerId, "\nRecharge Amount : ", amount, "\nOperator : ").append(str3).append("\n\nAre you sure, you want to do DTH Recharge?").toString();
                                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "message");
                                // The amount is validated last. The confirm dialog appears only if
                                // it passes; otherwise nothing more happens here.
                                if (this.activity.getBinding().amountInput.validate(true)) {
                                    amountValid = true;
                                }
                                if (amountValid) {
                                    AlertHelper.showConfirmDialog(this.activity, message, true, new DthActivityCallback(this.activity, 0));
                                }
                            }
                        }
                    }
                    return kotlin.Unit.INSTANCE;
                }

                default: {

                    // Any other caseIndex treats the argument as a server reply.
                    ApiResponse response = (ApiResponse) p;

                    int i = DTHActivity.REQUEST_CODE_NONE;

                    // Runs on every reply. It shows progress while loading and otherwise dismisses
                    // the shared dialog only if it exists and is showing, so a single reply can
                    // hide the spinner and also carry an error or data.
                    boolean isLoading = response.loading;
                    if (isLoading) {
                        ProgressDialogHelper.show(this.activity);
                    } else if (ProgressDialogHelper.dialog != null) {
                        Dialog progressDialog = (Dialog) ProgressDialogHelper.dialog;
                        kotlin.jvm.internal.Intrinsics.checkNotNull(progressDialog);
                        if (progressDialog.isShowing()) {
                            Dialog progressDialog2 = (Dialog) ProgressDialogHelper.dialog;
                            kotlin.jvm.internal.Intrinsics.checkNotNull(progressDialog2);
                            progressDialog2.dismiss();

                        }
                    }

                    String str = response.error;
                    // An error is shown only when the current request type is not OTHER. A CHECK
                    // failure gets an action dialog with a callback, and every other type gets a
                    // plain message.
                    if (str != null) {
                        Log.e("TAG", "Error: ".concat(str));
                        ActionKind actionKind = this.activity.requestType;
                        ActionKind actionKind2 = ActionKind.OTHER;
                        if (actionKind != actionKind2) {
                            if (this.activity.requestType == ActionKind.CHECK) {
                                AlertHelper.showActionDialog(this.activity, 2, "Error!", str, false, new DthActivityCallback(this.activity, 1));
                            } else {
                                AlertHelper.showMessage(2, this.activity, "Error!", str);
                            }
                        }
                    }

                    JSONObject responseJson = response.data;
                    if (responseJson != null) {
                        // getJSONObject and getString throw JSONException when MRRESP or STCODE is
                        // missing, and the exception leaves invoke through rethrow.
                        JSONObject mrResp = responseJson.getJSONObject("MRRESP");
                        // An STCODE of "0" means success. Any other code shows STMSG as an error,
                        // unless the request type is OTHER.
                        if (mrResp.getString("STCODE").equals("0")) {

                            // Branches on the ordinal of the request type set by the button cases.
                            // Successful replies for ordinals not listed here do nothing.
                            switch (this.activity.requestType.ordinal()) {
                                // Fills the amount from AMT and lists F1 to F6 one per line.
                                // optString returns an empty string for a missing key, so absent
                                // fields leave blank lines instead of failing. The list goes to
                                // the info panel and also to a dialog prefixed with the customer
                                // ID, amount and operator.
                                case 31: {
                                    JSONObject stMsg = mrResp.getJSONObject("STMSG");
                                    this.activity.getBinding().amountInput.setText(stMsg.optString("AMT", ""));
                                    DTHActivity dTHActivity3 = this.activity;
                                    String string = this.activity.getString(R.string.checked_emoji);
                                    String optString = stMsg.optString("F1");
                                    String optString2 = stMsg.optString("F2");
                                    String optString3 = stMsg.optString("F3");
                                    String optString4 = stMsg.optString("F4");
                                    String optString5 = stMsg.optString("F5");
                                    String optString6 = stMsg.optString("F6");
                                    StringBuilder sb = new StringBuilder();
                                    sb.append("Info Details");
                                    sb.append(string);
                                    sb.append(":\n\n");
                                    sb.append(optString);
                                    sb.append("\n");
                                    sb.append(optString2);
                                    sb.append("\n");
                                    sb.append(optString3);
                                    sb.append("\n");
                                    sb.append(optString4);
                                    sb.append("\n");
                                    sb.append(optString5);
                                    sb.append("\n");
                                    sb.append(optString6);
                                    sb.append("\n");
                                    String sb2 = sb.toString();
                                    String customerId = ((SmartInputField) this.activity.getBinding().customerIdInput).getText();
                                    String amount = this.activity.getBinding().amountInput.getText();
                                    OperatorItem operatorItem3 = this.activity.selectedInfo;
                                    // This branch assumes an operator was still selected when the
                                    // reply arrived; a null selectedInfo throws here.
                                    kotlin.jvm.internal.Intrinsics.checkNotNull(operatorItem3);
                                    String message = JsonUtils.appendAndBuild(QueryStringBuilder.builderOf("Cust ID / No. : ", customerId, "\nRecharge Amount : ", amount, "\nOperator : "), operatorItem3.serviceName, "\n", sb2);
                                    this.activity.getBinding().infoLayout.setVisibility(0);
                                    this.activity.getBinding().infoText.setText(sb2);
                                    AlertHelper.showMessage(4, dTHActivity3, "Customer Info!", message);
                                    break;
                                }
                                case 28:
                                    // OPER falls back to "N/A" when the reply omits it.
                                    String operatorName = mrResp.getJSONObject("STMSG").optString("OPER", "N/A");
                                    // Keeps each operator whose serviceName contains OPER, or is
                                    // contained in it, ignoring case. For example, OPER "Alpha"
                                    // keeps "ALPHA HD" and "alpha" but drops "Beta TV".
                                    ArrayList arrayList = this.activity.items;
                                    ArrayList arrayList2 = new ArrayList();
                                    Iterator it2 = arrayList.iterator();
                                    while (true) {
                                        if (!it2.hasNext()) {
                                            break;
                                        }
                                        Object next = it2.next();
                                        OperatorItem operatorItem4 = (OperatorItem) next;
                                        String str2 = operatorItem4.serviceName;
                                        // An operator item with a null serviceName throws here,
                                        // which aborts the whole match.
                                        kotlin.jvm.internal.Intrinsics.checkNotNull(str2);
                                        kotlin.jvm.internal.Intrinsics.checkNotNull(operatorName);
                                        if (!kotlin.text.StringsKt.contains(str2, operatorName, true)) {
                                            String str3 = operatorItem4.serviceName;
                                            kotlin.jvm.internal.Intrinsics.checkNotNull(str3);
                                            if (!kotlin.text.StringsKt.contains(operatorName, str3, true)) {
                                                continue;
                                            }
                                        }
                                        arrayList2.add(next);
                                    }
                                    // The dialog type and title depend on whether anything
                                    // matched. The matched list, which may be empty, goes to
                                    // DispatchTask together with the activity.
                                    AlertHelper.showActionDialog(this.activity, arrayList2.isEmpty() ? 2 : 1, arrayList2.isEmpty() ? "Not Matched!" : "Verified!", QueryStringBuilder.concat("Operator Name : ", operatorName), false, new DispatchTask(arrayList2, this.activity));
                                    break;
                                case 8: {
                                    // Here STMSG is read as plain text rather than an object, and
                                    // the whole MRRESP object is handed to DispatchTask for the
                                    // next step.
                                    String optString7 = mrResp.optString("STMSG");
                                    kotlin.jvm.internal.Intrinsics.checkNotNull(optString7);
                                    AlertHelper.showActionDialog(this.activity, 1, "DTH Recharge Proceed", optString7, false, new DispatchTask(0, this.activity, mrResp));
                                    break;
                                }
                            }
                        } else if (this.activity.requestType != ActionKind.OTHER) {
                            // On a failure code, STMSG must be present as a string; if it is
                            // missing, getString throws instead of showing a message.
                            String string2 = mrResp.getString("STMSG");
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                            AlertHelper.showMessage(2, this.activity, "Error", string2);
                        }
                        return kotlin.Unit.INSTANCE;

                    }
                    return kotlin.Unit.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            // Every throwable, including JSON errors from missing keys, reaches the caller
            // unchanged and unwrapped.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
