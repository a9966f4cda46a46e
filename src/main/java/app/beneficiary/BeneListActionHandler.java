/*
 * Runs one follow-up step for the beneficiary list screen, chosen by the type code given at
 * construction, when invoke is called as a no-argument callback; the response handler passes these
 * objects to its alert and confirm dialogs. Codes 1 to 3 clear the selected beneficiary and reload
 * customer data, and code 2 first resets the transfer fields and closes the amount dialog. Code 0
 * sends a verify request built from the selected beneficiary, and any other code opens the OTP
 * dialog to finish a transfer. Every step works only through the activity's public fields and
 * methods.
 */
package app.beneficiary;

import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import com.norvoria.nppDMR.activities.NPPBeneListActivity;

import app.core.types.ActionKind;
import app.core.types.BiometricDevices;

import kotlin.jvm.functions.Function0;

import app.models.DmrBeneItem;

import app.listeners.SendOtpCallback;

import util.RegexFinder;

import app.viewmodel.ServiceRequester;

import kotlin.Unit;

import service.ServiceType;

import app.text.QueryStringBuilder;

import app.widgets.AppDialog;

public final class BeneListActionHandler implements Function0 {
    public final int type;
    public final NPPBeneListActivity activity;

    public BeneListActionHandler(NPPBeneListActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Codes outside 0 to 3 all reach onTransferConfirmed; the response handler passes 4 for
        // it.
        switch (this.type) {
            case 0:
                return verifyBeneficiary(this.activity);
            case 1:
                return onBeneficiaryDeleted(this.activity);
            case 2:
                return onTransferCompleted(this.activity);
            case 3:
                return onRequestSucceeded(this.activity);
            default:
                return onTransferConfirmed(this.activity);
        }
    }

    public Unit onBeneficiaryDeleted(NPPBeneListActivity activity) {
        activity.senderInfo = null;
        activity.fetchCustomer();
        return Unit.INSTANCE;
    }

    public Unit onTransferCompleted(NPPBeneListActivity activity) {
        // In the code shown, these three fields hold a transfer's OTP reference, its mode code
        // ("1" or "2") and its entered amount. Clearing them ends that transfer before customer
        // data is fetched again.
        activity.customerName = "";
        activity.customerCode = "";
        activity.mobileNumber = "";
        AppDialog appDialog = activity.amountHelper;
        if (appDialog != null) {
            appDialog.dismiss();
        }
        activity.senderInfo = null;
        activity.fetchCustomer();
        return Unit.INSTANCE;
    }

    public Unit onRequestSucceeded(NPPBeneListActivity activity) {
        activity.senderInfo = null;
        activity.fetchCustomer();
        return Unit.INSTANCE;
    }

    public Unit onTransferConfirmed(NPPBeneListActivity activity) {
        // The callback type 5 is passed through unchanged to the OTP dialog.
        activity.showOtpDialog(new SendOtpCallback(5, activity));
        return Unit.INSTANCE;
    }

    public Unit verifyBeneficiary(NPPBeneListActivity activity) {
        // Set before sending so that handleApiResponse dispatches the reply by this request kind.
        activity.requestType = ActionKind.VERIFY;
        String mobileNo = ((TextView) activity.getBinding().mobileField).getText().toString();
        String bankGateway = activity.bankId;
        DmrBeneItem nppBeneItem = activity.senderInfo;
        // Each of these checks throws NullPointerException when no beneficiary is selected, so
        // senderInfo must be set before code 0 runs.
        Intrinsics.checkNotNull(nppBeneItem);
        String bankId = nppBeneItem.bankCode;
        DmrBeneItem nppBeneItem2 = activity.senderInfo;
        Intrinsics.checkNotNull(nppBeneItem2);
        String beneId = nppBeneItem2.beneficiaryId;
        DmrBeneItem nppBeneItem3 = activity.senderInfo;
        Intrinsics.checkNotNull(nppBeneItem3);
        String beneName = nppBeneItem3.accountName;
        DmrBeneItem nppBeneItem4 = activity.senderInfo;
        Intrinsics.checkNotNull(nppBeneItem4);
        String accountNo = nppBeneItem4.accountNo;
        DmrBeneItem nppBeneItem5 = activity.senderInfo;
        Intrinsics.checkNotNull(nppBeneItem5);
        String ifsc = nppBeneItem5.ifsc;
        // Throws when the activity's bankId is null; the mobile text from toString is never null.
        Intrinsics.checkNotNullParameter(mobileNo, "mobNo");
        Intrinsics.checkNotNullParameter(bankGateway, "bankGateway");
        String deviceModel = BiometricDevices.deviceModel;
        String deviceVendor = BiometricDevices.deviceVendor;
        String deviceStatus = BiometricDevices.deviceStatus;
        // Builds a tag-wrapped request in which PID, OTPREF and OTP stay empty. It carries the
        // selected beneficiary's bank code, name, account, IFSC and id, plus device model, vendor
        // and status read from BiometricDevices.
        StringBuilder builder = QueryStringBuilder.start("<REQTYPE>NVB</REQTYPE><BNKPP>", bankGateway, "</BNKPP><BKID>", bankId, "</BKID><CM>");
        QueryStringBuilder.append(builder, mobileNo, "</CM><BN>", beneName, "</BN><ACNO>");
        QueryStringBuilder.append(builder, accountNo, "</ACNO><IFSC>", ifsc, "</IFSC><TMOD>APP</TMOD><PID></PID><OTPREF></OTPREF><OTP></OTP><KYCTYPE>2</KYCTYPE><BENEID>");
        QueryStringBuilder.append(builder, beneId, "</BENEID><LT>", deviceModel, "</LT><LG>");
        String request = RegexFinder.appendAndBuild(builder, deviceVendor, "</LG><GAC>", deviceStatus, "</GAC>");
        // The reply comes back through the activity's view model, where handleApiResponse reads it
        // using the requestType set above.
        ServiceRequester.request(activity.getViewModel(), activity, request, "NPP_VerifyBeneficiary", ServiceType.DMR, false, 48);
        return Unit.INSTANCE;
    }
}
