/*
 * Builds and sends a transaction request (REQTYPE NTR) from the bene-list activity's current state
 * as a coroutine body. invoke makes a fresh copy through create with the same activity,
 * splitAmount, mode and otp, then runs invokeSuspend at once. The body has no suspension point, so
 * the request is issued before invoke returns. invokeSuspend checks its inputs, marks the
 * activity's requestType as SUBMIT, assembles the XML request and hands it to ServiceRequester as
 * NPP_TransactionRequest.
 */
package app.beneficiary;

import android.widget.TextView;

import app.viewmodel.ServiceRequester;

import com.norvoria.nppDMR.activities.NPPBeneListActivity;

import app.core.types.ActionKind;
import app.core.types.BiometricDevices;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import app.models.DmrBeneItem;

import service.ServiceType;


import app.text.QueryStringBuilder;

public final class SubmitTransferCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NPPBeneListActivity activity;
    public final String splitAmount;
    public final String mode;
    public final String otp;

    /**
     * Arity 2 matches the two arguments invoke receives, the scope and the continuation.
     */
    public SubmitTransferCoroutine(NPPBeneListActivity beneListActivity, String splitAmount, String mode, String otp, Continuation continuation) {
        super(2, continuation);
        this.activity = beneListActivity;
        this.splitAmount = splitAmount;
        this.mode = mode;
        this.otp = otp;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        SubmitTransferCoroutine coroutine = (SubmitTransferCoroutine) create(coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    /**
     * create ignores the scope argument and carries over only the four captured values plus the
     * new completion.
     */
    @Override
    public final Continuation create(Object value, Continuation completion) {
        String mode = this.mode;
        String otp = this.otp;
        return new SubmitTransferCoroutine(this.activity, this.splitAmount, mode, otp, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resumed result carries a failure, before any activity state is read or
        // changed.
        ResultKt.throwOnFailure(result);
        NPPBeneListActivity beneListActivity = this.activity;
        // BAMT takes the activity's mobileNumber field and OTPREF its customerName, both read at
        // call time. These values, batchNo, and the captured splitAmount, mode and otp must all be
        // non-null, or checkNotNullParameter throws.
        String amount = beneListActivity.mobileNumber;
        String batchNo = beneListActivity.batchNo;
        String otpRef = beneListActivity.customerName;
        Intrinsics.checkNotNullParameter(amount, "amount");
        String splitAmount = this.splitAmount;
        Intrinsics.checkNotNullParameter(splitAmount, "splitAmount");
        Intrinsics.checkNotNullParameter(batchNo, "batchNo");
        String mode = this.mode;
        Intrinsics.checkNotNullParameter(mode, "mode");
        String otp = this.otp;
        Intrinsics.checkNotNullParameter(otp, "otp");
        Intrinsics.checkNotNullParameter(otpRef, "otpRef");
        // requestType becomes SUBMIT before the request is built and sent, and stays set after
        // this returns.
        beneListActivity.requestType = ActionKind.SUBMIT;
        // CM is the mobileView's current text. senderInfo must be non-null, since its receiverNo
        // fills RNO.
        String mobileNo = ((TextView) beneListActivity.getBinding().mobileView).getText().toString();
        DmrBeneItem senderInfo = beneListActivity.senderInfo;
        Intrinsics.checkNotNull(senderInfo);
        String refNo = senderInfo.receiverNo;
        String bankId = beneListActivity.bankId;
        Intrinsics.checkNotNullParameter(mobileNo, "mobNo");
        Intrinsics.checkNotNullParameter(bankId, "bankID");
        String latitude = BiometricDevices.deviceModel;
        String longitude = BiometricDevices.deviceVendor;
        String accuracy = BiometricDevices.deviceStatus;
        // Besides the values passed in, each request built here carries the fixed parts REQTYPE
        // NTR, an empty GI, TMOD APP, an empty PID and KYCTYPE 2. LT, LG and GAC take the
        // BiometricDevices deviceModel, deviceVendor and deviceStatus values as they stand.
        StringBuilder builder = QueryStringBuilder.start("<REQTYPE>NTR</REQTYPE><BNKPP>", bankId, "</BNKPP><CM>", mobileNo, "</CM><RNO>");
        QueryStringBuilder.appendAll(builder, refNo, "</RNO><AMT>", splitAmount, "</AMT><BAMT>");
        QueryStringBuilder.appendAll(builder, amount, "</BAMT><BATCHNO>", batchNo, "</BATCHNO><MODE>");
        QueryStringBuilder.appendAll(builder, mode, "</MODE><GI></GI><TMOD>APP</TMOD><OTP>", otp, "</OTP><OTPREF>");
        QueryStringBuilder.appendAll(builder, otpRef, "</OTPREF><PID></PID><KYCTYPE>2</KYCTYPE><LT>", latitude, "</LT><LG>");
        String request = QueryStringBuilder.finish(builder, longitude, "</LG><GAC>", accuracy, "</GAC>");
        // 48 is the mask of the arguments left at their defaults
        ServiceRequester.sendRequestDefault(beneListActivity.getViewModel(), beneListActivity, request, "NPP_TransactionRequest", ServiceType.DMR, false, 48);
        return Unit.INSTANCE;
    }
}
