/*
 * Handles the beneficiary list screen's callbacks, picked by the type code given at construction.
 * Code 0 handles API replies: it shows or hides the progress dialog, reports errors, and then
 * dispatches a successful reply on the position of the activity's requestType. Replies that take
 * part in a split payment update the PaymentViewModel's list of parts when searchEnabled is set;
 * otherwise the reply is shown in an alert. Several alerts chain to a BeneListActionHandler step
 * that clears fields and reloads data. Code 1 closes the amount dialog, and the remaining codes
 * open the add-beneficiary screen.
 */
package app.beneficiary;

import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import app.models.ApiResponse;
import models.NavData;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import com.norvoria.nppDMR.activities.NPPAddActivity;
import com.norvoria.nppDMR.activities.NPPBeneListActivity;

import app.core.types.ActionKind;

import app.dialogs.AlertHelper;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.jvm.functions.Function1;

import handlers.DeleteBeneOtpCallback;

import app.models.DmrBeneItem;

import java.util.ArrayList;

import org.json.JSONObject;

import app.payment.state.PaymentBottomSheetState;
import app.payment.state.PaymentPart;
import app.payment.state.PaymentPartStatus;
import app.payment.state.PaymentViewModel;

import kotlin.Unit;

import app.text.QueryStringBuilder;

import app.transport.ProgressDialogHelper;

import app.widgets.AppDialog;

public final class BeneListCallback implements Function1 {
    public final int type;
    public final NPPBeneListActivity activity;

    public BeneListCallback(NPPBeneListActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        // Codes 2 and 3 and every other code all launch the add-beneficiary screen; the two launch
        // methods do the same thing.
        switch (this.type) {
            case 0:
                return handleApiResponse(this.activity, (ApiResponse) obj);
            case 1:
                return dismissAmountDialog(this.activity, (View) obj);
            case 2:
                return openAddBeneficiary(this.activity, (View) obj);
            case 3:
                return openAddBeneficiary(this.activity, (View) obj);
            default:
                return openAddBeneficiaryScreen(this.activity, (View) obj);
        }
    }

    public Unit openAddBeneficiaryScreen(NPPBeneListActivity activity, View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        Intent intent = new Intent(activity, NPPAddActivity.class);
        NavData navData = activity.navData;
        // navData must already be set; a null value throws before anything is launched.
        Intrinsics.checkNotNull(navData);
        intent.putExtra("NAV_DATA", navData);
        ActivityResultLauncher registryLauncher = activity.resultLauncher;
        // A launcher that was never assigned throws UninitializedPropertyAccessException instead
        // of launching.
        if (registryLauncher != null) {
            registryLauncher.launch(intent);
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("activityLauncher");
        throw null;
    }

    public Unit openAddBeneficiary(NPPBeneListActivity activity, View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        Intent intent = new Intent(activity, NPPAddActivity.class);
        NavData navData = activity.navData;
        Intrinsics.checkNotNull(navData);
        intent.putExtra("NAV_DATA", navData);
        ActivityResultLauncher registryLauncher = activity.resultLauncher;
        if (registryLauncher != null) {
            registryLauncher.launch(intent);
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("activityLauncher");
        throw null;
    }

    public Unit dismissAmountDialog(NPPBeneListActivity activity, View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        AppDialog appDialog = activity.amountHelper;
        if (appDialog != null) {
            appDialog.dismiss();
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }

    public Unit handleApiResponse(NPPBeneListActivity activity, ApiResponse response) {
        try {
            boolean searchEnabled = activity.searchEnabled;
            // Whether the shared progress dialog is shown or dismissed follows response.success
            // alone. A false value dismisses it only when it is currently showing.
            if (response.success) {
                ProgressDialogHelper.show(activity);
            } else {
                Dialog dialog = ProgressDialogHelper.dialog;
                if (dialog != null && dialog.isShowing()) {
                    Dialog progressDialog = ProgressDialogHelper.dialog;
                    Intrinsics.checkNotNull(progressDialog);
                    progressDialog.dismiss();
                }
            }
            String error = response.error;
            // The error and the data are handled independently, so a response that carries both is
            // reported and also dispatched.
            if (error != null) {
                // In search mode the error goes onto the payment part at pendingCount: CHECK marks
                // it OTP pending and SUBMIT marks it OTP sent. Any other request kind drops the
                // error silently.
                if (searchEnabled) {
                    ActionKind requestType = activity.requestType;
                    // A null requestType throws here, so every request must set it before its
                    // reply arrives.
                    if (requestType == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("apiCallType");
                        throw null;
                    }
                    if (requestType == ActionKind.CHECK) {
                        PaymentViewModel paymentViewModel = activity.paymentViewModel;
                        if (paymentViewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("paymentViewModel");
                            throw null;
                        }
                        paymentViewModel.setPartOtpPending(activity.pendingCount, error);
                    } else if (requestType == ActionKind.SUBMIT) {
                        PaymentViewModel paymentViewModel = activity.paymentViewModel;
                        if (paymentViewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("paymentViewModel");
                            throw null;
                        }
                        paymentViewModel.setPartOtpSent(activity.pendingCount, error);
                    }
                } else {
                    Log.e("TAG", "Error: ".concat(error));
                    AlertHelper.showAlert(2, activity, "Error!", error);
                }
            }
            JSONObject data = response.data;
            if (data != null) {
                // getJSONObject and getString throw JSONException when MRRESP or STCODE is
                // missing, and the catch below rethrows that exception.
                JSONObject jsonObject = data.getJSONObject("MRRESP");
                // Only the exact status code "0" counts as success; any other code takes the
                // failure branch further down.
                if (jsonObject.getString("STCODE").equals("0")) {
                    ActionKind requestType = activity.requestType;
                    if (requestType == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("apiCallType");
                        throw null;
                    }
                    // Dispatch on the request type's position in ActionKind
                    int ordinal = requestType.ordinal();
                    if (ordinal != 8) {
                        if (ordinal != 12) {
                            switch (ordinal) {
                                // Position 28 handles a reply that carries an OTP reference. In
                                // search mode it marks the current payment part as OTP sent;
                                // otherwise it asks the user to confirm the transfer.
                                case 28: {
                                    String message = jsonObject.optString("STMSG");
                                    String otpRef = jsonObject.optString("OTPREF");
                                    Intrinsics.checkNotNullExpressionValue(otpRef, "optString(...)");
                                    // The OTP reference is kept in customerName for the OTP step
                                    // that follows.
                                    activity.customerName = otpRef;
                                    if (searchEnabled) {
                                        PaymentViewModel paymentViewModel = activity.paymentViewModel;
                                        if (paymentViewModel == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("paymentViewModel");
                                            throw null;
                                        }
                                        int partIndex = activity.pendingCount;
                                        Intrinsics.checkNotNull(message);
                                        MutableStateFlow paymentState = paymentViewModel._paymentState;
                                        PaymentBottomSheetState state = (PaymentBottomSheetState) paymentState.getValue();
                                        // A null payment state leaves the switch without updating
                                        // anything.
                                        if (state == null) {
                                            break;
                                        }
                                        Iterable<PaymentPart> parts = state.paymentParts;
                                        ArrayList<PaymentPart> updatedParts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(parts, 10));
                                        for (PaymentPart paymentPart : parts) {
                                            if (paymentPart.partId == partIndex) {
                                                // Only the part whose partId equals pendingCount
                                                // changes: it becomes OTP_SENT and gets the reply
                                                // message and an empty string. Every other part is
                                                // copied unchanged into the new list.
                                                paymentPart = PaymentPart.copy$default(paymentPart, PaymentPartStatus.OTP_SENT, message, true, true, "", null, 659);
                                            }
                                            updatedParts.add(paymentPart);
                                        }
                                        // Replacing the whole list through a copied state lets
                                        // collectors of the flow see the change; the status
                                        // message is then cleared.
                                        paymentState.setValue(PaymentBottomSheetState.copy$default(state, updatedParts, 0, null, 61));
                                        MutableStateFlow messageState = paymentViewModel._messageState;
                                        messageState.getClass();
                                        messageState.setValue("");
                                        break;
                                    }
                                    DmrBeneItem nppBeneItem = activity.senderInfo;
                                    Intrinsics.checkNotNull(nppBeneItem);
                                    String beneName = nppBeneItem.accountName;
                                    DmrBeneItem nppBeneItem2 = activity.senderInfo;
                                    Intrinsics.checkNotNull(nppBeneItem2);
                                    String mobile = nppBeneItem2.mobileNo;
                                    DmrBeneItem nppBeneItem3 = activity.senderInfo;
                                    Intrinsics.checkNotNull(nppBeneItem3);
                                    String bankName = nppBeneItem3.bankName;
                                    DmrBeneItem nppBeneItem4 = activity.senderInfo;
                                    Intrinsics.checkNotNull(nppBeneItem4);
                                    String ifsc = nppBeneItem4.ifsc;
                                    // customerCode is set by the transfer click handler. For
                                    // example, "1" shows IMPS, while "2" or any other value shows
                                    // NEFT.
                                    String mode = Intrinsics.areEqual(activity.customerCode, "1") ? "IMPS" : "NEFT";
                                    DmrBeneItem nppBeneItem5 = activity.senderInfo;
                                    Intrinsics.checkNotNull(nppBeneItem5);
                                    String accountNo = nppBeneItem5.accountNo;
                                    // By the code in this document, mobileNumber holds the amount
                                    // typed into the amount field, so the confirm text ends with
                                    // it.
                                    String amount = activity.mobileNumber;
                                    StringBuilder builder = QueryStringBuilder.start("Are you sure want to do money transfer and the details of transaction is as below?\n\nRecipient Name : ", beneName, "\nMobile No : ", mobile, "\nBank : ");
                                    QueryStringBuilder.append(builder, bankName, "\nIFSC : ", ifsc, "\nMode : ");
                                    QueryStringBuilder.append(builder, mode, "\nA/C No. : ", accountNo, "\nAmount : ");
                                    // Confirming runs BeneListActionHandler code 4, which opens
                                    // the OTP dialog with SendOtpCallback.
                                    AlertHelper.showConfirm(activity, builder.append(amount).toString(), true, new BeneListActionHandler(activity, 4));
                                    break;
                                }
                                case 29:
                                    // When the reply asks for an OTP (OTPREQ equal to 1), deletion
                                    // continues through the OTP dialog. Otherwise it is reported
                                    // as done, and closing the alert refetches the customer
                                    // through handler code 1.
                                    if (jsonObject.optInt("OTPREQ", 0) == 1) {
                                        activity.showOtpDialog(new DeleteBeneOtpCallback(5, activity));
                                        break;
                                    }
                                    AlertHelper.showAlertWithAction(activity, 1, "Delete Beneficiary!",
                                            "Beneficiary Deleted Successfully", false, new BeneListActionHandler(activity, 1));
                                    break;
                                case 30: {
                                    String message = jsonObject.optString("STMSG");
                                    Intrinsics.checkNotNullExpressionValue(message, "optString(...)");
                                    // Closing this alert runs handler code 3, which clears
                                    // senderInfo and refetches the customer.
                                    AlertHelper.showAlertWithAction(activity, 1, "Success!", message, false, new BeneListActionHandler(activity, 3));
                                    break;
                                }
                                case 31: {
                                    // Here STMSG must be a JSON object rather than text. It is
                                    // stored in responseData and then bound to the list.
                                    JSONObject beneficiaries = jsonObject.getJSONObject("STMSG");
                                    Intrinsics.checkNotNullExpressionValue(beneficiaries, "getJSONObject(...)");
                                    activity.responseData = beneficiaries;
                                    activity.bindResponse(beneficiaries);
                                    break;
                                }
                                case 32: {
                                    String message = jsonObject.optString("STMSG");
                                    Intrinsics.checkNotNullExpressionValue(message, "optString(...)");
                                    AlertHelper.showAlert(1, activity, "Success!", message);
                                    break;
                                }
                                default:
                                    // Any request kind without a branch here is reported as an
                                    // error, even though its status code was 0.
                                    AlertHelper.showAlert(2, activity, "Error!", "Unknow Call Type");
                                    break;
                            }
                        } else {
                            // Position 12 stores the OTP reference in customerName, as position 28
                            // does, and shows the message without a follow-up action.
                            String otpRef = jsonObject.optString("OTPREF");
                            Intrinsics.checkNotNullExpressionValue(otpRef, "optString(...)");
                            activity.customerName = otpRef;
                            String message = jsonObject.optString("STMSG");
                            Intrinsics.checkNotNullExpressionValue(message, "optString(...)");
                            AlertHelper.showAlert(1, activity, "Success!", message);
                        }
                    } else if (searchEnabled) {
                        // Position 8 in search mode finishes one payment part. A missing BATCHNO
                        // is stored as "n/a".
                        String batchNo = jsonObject.optString("BATCHNO", "n/a");
                        Intrinsics.checkNotNullExpressionValue(batchNo, "optString(...)");
                        activity.batchNo = batchNo;
                        PaymentViewModel paymentViewModel = activity.paymentViewModel;
                        if (paymentViewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("paymentViewModel");
                            throw null;
                        }
                        int partIndex = activity.pendingCount;
                        String statusMessage = jsonObject.optString("STMSG");
                        Intrinsics.checkNotNullExpressionValue(statusMessage, "optString(...)");
                        MutableStateFlow paymentState = paymentViewModel._paymentState;
                        PaymentBottomSheetState state = (PaymentBottomSheetState) paymentState.getValue();
                        if (state != null) {
                            Iterable<PaymentPart> parts = state.paymentParts;
                            ArrayList<PaymentPart> completedParts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(parts, 10));
                            for (PaymentPart paymentPart : parts) {
                                if (paymentPart.partId == partIndex) {
                                    // The part at pendingCount becomes COMPLETED with an empty
                                    // string and the reply message.
                                    paymentPart = PaymentPart.copy$default(paymentPart, PaymentPartStatus.COMPLETED, null, false, false, "", statusMessage, 1035);
                                }
                                completedParts.add(paymentPart);
                            }
                            // Unlock the next part for OTP entry
                            ArrayList<PaymentPart> unlockedParts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(completedParts, 10));
                            for (PaymentPart paymentPart : completedParts) {
                                // Example: with partIds 1, 2 and 3 and pendingCount 1, part 1
                                // becomes COMPLETED and part 2 moves from LOCKED to OTP_PENDING,
                                // while part 3 stays LOCKED. A next part that is not LOCKED keeps
                                // its state.
                                unlockedParts.add(paymentPart.partId == partIndex + 1 && paymentPart.state == PaymentPartStatus.LOCKED
                                        ? PaymentPart.copy$default(paymentPart, PaymentPartStatus.OTP_PENDING, null, false, false, null, null, 2043)
                                        : paymentPart);
                            }
                            // The flag starts true, so an empty list of parts also counts as all
                            // completed.
                            boolean allCompleted = true;
                            for (PaymentPart paymentPart : unlockedParts) {
                                if (paymentPart.state != PaymentPartStatus.COMPLETED) {
                                    allCompleted = false;
                                    break;
                                }
                            }
                            int completedCount = 0;
                            for (PaymentPart paymentPart : unlockedParts) {
                                if (paymentPart.state == PaymentPartStatus.COMPLETED && ++completedCount < 0) {
                                    throw new ArithmeticException("Count overflow has happened.");
                                }
                            }
                            // The state's index moves to partIndex + 1, and the final message
                            // appears only when every part is COMPLETED. This method does not
                            // change activity.pendingCount itself.
                            paymentState.setValue(PaymentBottomSheetState.copy$default(state, unlockedParts, partIndex + 1,
                                    allCompleted ? "All payments processed successfully!" : "", 41));
                            MutableStateFlow messageState = paymentViewModel._messageState;
                            messageState.getClass();
                            messageState.setValue("");
                            // When the payment state is null this branch does nothing and
                            // execution reaches the final return.
                            return Unit.INSTANCE;
                        }
                    } else {
                        String message = jsonObject.optString("STMSG");
                        Intrinsics.checkNotNullExpressionValue(message, "optString(...)");
                        // Outside search mode, closing the alert runs handler code 2, which clears
                        // the transfer fields, closes the amount dialog and refetches the
                        // customer.
                        AlertHelper.showAlertWithAction(activity, 1, "Success!", message, false, new BeneListActionHandler(activity, 2));
                    }
                } else if (searchEnabled) {
                    // A non-zero status code follows the same CHECK and SUBMIT mapping as the
                    // error branch above, but takes its message from STMSG.
                    ActionKind requestType = activity.requestType;
                    if (requestType == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("apiCallType");
                        throw null;
                    }
                    if (requestType == ActionKind.CHECK) {
                        PaymentViewModel paymentViewModel = activity.paymentViewModel;
                        if (paymentViewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("paymentViewModel");
                            throw null;
                        }
                        int partIndex = activity.pendingCount;
                        // getString throws JSONException when STMSG is absent, unlike the
                        // optString calls in the success branch.
                        String string = jsonObject.getString("STMSG");
                        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                        paymentViewModel.setPartOtpPending(partIndex, string);
                    } else if (requestType == ActionKind.SUBMIT) {
                        PaymentViewModel paymentViewModel = activity.paymentViewModel;
                        if (paymentViewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("paymentViewModel");
                            throw null;
                        }
                        int partIndex = activity.pendingCount;
                        String string = jsonObject.getString("STMSG");
                        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                        paymentViewModel.setPartOtpSent(partIndex, string);
                    }
                } else {
                    String string = jsonObject.getString("STMSG");
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    AlertHelper.showAlert(2, activity, "Error!", string);
                }
            }
            return Unit.INSTANCE;
        } catch (Throwable throwable) {
            // Every exception leaves unchanged, including a checked JSONException, which reaches
            // the caller without being wrapped.
            throw rethrow(throwable);
        }
    }

    // Rethrows checked JSON exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
