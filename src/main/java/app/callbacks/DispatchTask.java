/*
 * Groups many small screen callbacks behind one Function0. The constructor stores a case number, a
 * target and an argument, and invoke casts the target and argument to the types that case expects
 * and runs it. The cases reset recharge forms and refresh user info, hand a follow-up task to a
 * permission request, send delete requests for a voucher or a beneficiary through
 * ServiceRequester, forward a click to a listener, or open an OTP dialog. If caseIndex does not
 * match the objects passed in, the cast fails with ClassCastException. Every case returns
 * Unit.INSTANCE.
 */
package app.callbacks;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.text.QueryStringBuilder;
import com.norvoria.activity.DTHActivity;
import com.norvoria.activity.ParentActivity;
import com.norvoria.activity.PostpaidActivity;
import com.norvoria.activity.Prepaid;
import com.norvoria.activity.TopTransMemDebActivity;
import com.norvoria.activity.TopupReqActivity;
import com.norvoria.activity.VoucherSumActivity;
import com.norvoria.commonDMR.activities.DMRCMNAddActivity;
import com.norvoria.commonDMR.activities.DMRCMNBeneListActivity;
import com.norvoria.customViews.SmartInputField;
import com.norvoria.nppDMR.activities.NPPBeneListActivity;
import com.norvoria.nppDMR.activities.NPPReportActivity;
import app.databinding.ActivityBinding;
import app.databinding.ReportBinding;
import app.models.DmrBeneItem;
import app.navigation.FragmentPlansBinding;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import models.ComplaintItem;
import app.models.OperatorItem;
import kotlin.jvm.internal.Ref.ObjectRef;
import app.nppmodel.NppReportItem;
import app.viewmodel.ServiceRequester;
import app.dialogs.PinEntryDialog;
import util.RegexFinder;
import app.tasks.JsonUtils;
import app.transport.PermissionHelper;
import app.core.types.ActionKind;
import app.core.types.BiometricDevices;
import app.core.types.ServiceType;
import kotlin.Unit;

import java.util.ArrayList;

import org.json.JSONObject;

public final class DispatchTask implements Function0 {
    /**
     * Values 0 to 12 pick a case. Any other value falls to the default branch, which expects an
     * NPPReportActivity target and an NppReportItem argument.
     */
    public final int caseIndex;
    public final Object target;
    public final Object arg;

    public DispatchTask(int caseIndex, Object target, Object arg) {
        this.caseIndex = caseIndex;
        this.target = target;
        this.arg = arg;
    }

    /** Runs the task, as invoke does. */
    public final Object call() {
        return invoke();
    }

    @Override
    public final Object invoke() {
        int index = this.caseIndex;
        // Used by cases 11 and 12, which store DELETE on the activity before they send the
        // request.
        ActionKind actionKind = ActionKind.DELETE;
        Unit unit = Unit.INSTANCE;
        Object argValue = this.arg;
        Object targetValue = this.target;
        switch (index) {
            case 0:
                {
                    DTHActivity activity = (DTHActivity) targetValue;
                    JSONObject object = (JSONObject) argValue;
                    // Case 0 runs after a DTH transaction. It drops the selected info, clears the
                    // customer id, amount and remark, resets the operator label, and then
                    // refreshes user info from the JSON argument.
                    activity.selectedInfo = null;
                    ((SmartInputField) activity.getBinding().customerIdInput).clear();
                    ((SmartInputField) activity.getBinding().amountInput).clear();
                    activity.getBinding().remarkInput.clear();
                    ((CardView) activity.getBinding().detailsCard).setVisibility(8);
                    activity.getBinding().operatorText.setText("Select Operator");
                    ParentActivity.applyUserInfo(object);
                    return unit;
                }
            case 1:
                {
                    ArrayList list = (ArrayList) argValue;
                    DTHActivity activity = (DTHActivity) targetValue;
                    int requestCode = DTHActivity.REQUEST_CODE_NONE;
                    // Case 1 shows only the first operator of a non-empty list. An empty list
                    // calls loadItems instead.
                    if (!list.isEmpty()) {
                        activity.showDetails((OperatorItem) list.get(0));
                    } else {
                        activity.loadItems();
                    }
                    return unit;
                }
            case 2:
                // Case 2 casts both target and argument to ParentActivity and navigates with the
                // literal title Logout and ServiceType.LOGOUT.
                ParentActivity.navigateTo((ParentActivity) targetValue, (ParentActivity) argValue, "Logout", ServiceType.LOGOUT, null, null, 24);
                return unit;
            case 3:
                {
                    PostpaidActivity activity = (PostpaidActivity) targetValue;
                    JSONObject object = (JSONObject) argValue;
                    // Case 3 is the postpaid counterpart of case 0: it clears navData and the
                    // inputs, hides the card and resets the operator label.
                    activity.navData = null;
                    ((SmartInputField) activity.getBinding().numberInput).clear();
                    ((SmartInputField) activity.getBinding().amountInput).clear();
                    ((SmartInputField) activity.getBinding().remarkInput).clear();
                    ((CardView) activity.getBinding().detailsCard).setVisibility(8);
                    ((TextView) activity.getBinding().operatorText).setText("Select Operator");
                    ParentActivity.applyUserInfo(object);
                    return unit;
                }
            case 4:
                {
                    Prepaid prepaid = (Prepaid) targetValue;
                    ObjectRef ref = (ObjectRef) argValue;
                    int i = Prepaid.DEFAULT_FLAG;
                    int dialogFlag = PinEntryDialog.NO_FLAG;
                    // Case 4 asks PermissionHelper for permission on the Prepaid screen. It passes
                    // an ActivityBinding of case 5 that carries the screen and the shared
                    // ObjectRef as the task to continue with.
                    PermissionHelper.request(prepaid, new ActivityBinding(5, prepaid, ref));
                    return unit;
                }
            case 5:
                {
                    Prepaid prepaid = (Prepaid) targetValue;
                    JSONObject object = (JSONObject) argValue;
                    int i = Prepaid.DEFAULT_FLAG;
                    // Case 5 clears the amount, resets the form with true, and then refreshes user
                    // info from the JSON argument.
                    prepaid.getBinding().amountField.clear();
                    prepaid.resetForm(true);
                    ParentActivity.applyUserInfo(object);
                    return unit;
                }
            case 6:
                {
                    TopTransMemDebActivity activity = (TopTransMemDebActivity) targetValue;
                    String message = (String) argValue;
                    int i = TopTransMemDebActivity.DEFAULT_CODE;
                    int dialogFlag = PinEntryDialog.NO_FLAG;
                    // Cases 6 and 7 follow the same pattern as case 4. They wrap the activity and
                    // its message string in a binding task and hand that task to the permission
                    // request.
                    PermissionHelper.request(activity, new FragmentPlansBinding(5, activity, message));
                    return unit;
                }
            case 7:
                {
                    TopupReqActivity topupReqActivity = (TopupReqActivity) targetValue;
                    String message = (String) argValue;
                    int i = TopupReqActivity.DEFAULT_VALUE;
                    int dialogFlag = PinEntryDialog.NO_FLAG;
                    PermissionHelper.request(topupReqActivity, new ReportBinding(6, topupReqActivity, message));
                    return unit;
                }
            case 8:
                {
                    VoucherSumActivity activity = (VoucherSumActivity) targetValue;
                    ComplaintItem voucherItem = (ComplaintItem) argValue;
                    int i = VoucherSumActivity.NO_FLAG;
                    String voucherNo = voucherItem.voucherNo;
                    // Case 8 stores SUBMIT as the activity's step before the delete request is
                    // sent. The voucher number is placed between the VNO tags of a DVE request.
                    activity.step = ActionKind.SUBMIT;
                    String reqData = JsonUtils.concat("<REQTYPE>DVE</REQTYPE><VNO>", voucherNo, "</VNO>");
                    ServiceRequester.request((ServiceRequester) activity.viewModel.getValue(), activity, reqData, "DeleteVoucherEntry", service.ServiceType.SERVICE, false, 48);
                    return unit;
                }
            case 9:
                {
                    Function1 listener = (Function1) targetValue;
                    View clickedView = (View) argValue;
                    // Case 9 forwards the clicked view to the listener. A null view throws
                    // NullPointerException here instead of reaching the listener.
                    kotlin.jvm.internal.Intrinsics.checkNotNull(clickedView);
                    listener.invoke(clickedView);
                    return unit;
                }
            case 10:
                {
                    DMRCMNAddActivity activity = (DMRCMNAddActivity) targetValue;
                    JSONObject object = (JSONObject) argValue;
                    int i = DMRCMNAddActivity.NO_FLAG;
                    // Case 10 fills the remitter name from RNM, or with an empty string when the
                    // key is absent.
                    activity.getBinding().remitterNameInput.setText(object.optString("RNM", ""));
                    return unit;
                }
            case 11:
                {
                    DMRCMNBeneListActivity activity = (DMRCMNBeneListActivity) targetValue;
                    DmrBeneItem beneItem = (DmrBeneItem) argValue;
                    int i = DMRCMNBeneListActivity.DEFAULT_FLAG;
                    String beneId = beneItem.beneficiaryId;
                    // Case 11 marks the activity's pending action as DELETE and reads the mobile
                    // number from the text shown on screen.
                    activity.action = actionKind;
                    String mobNo = ((TextView) activity.getBinding().mobileText).getText().toString();
                    String sptp = activity.sptp;
                    String bank = activity.bankId;
                    // A null mobile number, sptp or bank id throws NullPointerException here,
                    // before any request is built.
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mobNo, "mobNo");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sptp, "sptp");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bank, "bankID");
                    String lt = BiometricDevices.deviceModel;
                    String lg = BiometricDevices.deviceVendor;
                    String gac = BiometricDevices.deviceStatus;
                    // Builds the request with the tags in this order: SPTP, BNKPP, CM, RNO, LT, LG
                    // and GAC. The last three tags take the BiometricDevices model, vendor and
                    // status values.
                    StringBuilder builder = QueryStringBuilder.start("<REQTYPE>DMRDB</REQTYPE><SPTP>", sptp, "</SPTP><BNKPP>", bank,
                            "</BNKPP><CM>");
                    QueryStringBuilder.append(builder, mobNo, "</CM><RNO>", beneId, "</RNO><LT>");
                    QueryStringBuilder.append(builder, lt, "</LT><LG>", lg, "</LG><GAC>");
                    String reqData = QueryStringBuilder.end(builder, gac, "</GAC>");
                    ServiceRequester.request(activity.getViewModel(), activity, reqData, "DMRCMN_DeleteBeneficiary", service.ServiceType.APP, false, 48);
                    return unit;
                }
            case 12:
                {
                    // Same deletion for an NPP beneficiary, without the SPTP tag, sent to
                    // service.ServiceType.DMR as NPP_DeleteBeneficiary.
                    NPPBeneListActivity activity = (NPPBeneListActivity) targetValue;
                    DmrBeneItem nppBeneItem = (DmrBeneItem) argValue;
                    int i = NPPBeneListActivity.DEFAULT_FLAG;
                    String beneCode = nppBeneItem.beneficiaryId;
                    activity.requestType = actionKind;
                    String mobNo = ((TextView) activity.getBinding().mobileText).getText().toString();
                    String bank = activity.bankId;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mobNo, "mobNo");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bank, "bankID");
                    String lt = BiometricDevices.deviceModel;
                    String lg = BiometricDevices.deviceVendor;
                    String gac = BiometricDevices.deviceStatus;
                    StringBuilder builder = QueryStringBuilder.start("<REQTYPE>NDB</REQTYPE><BNKPP>", bank, "</BNKPP><CM>", mobNo, "</CM><RNO>");
                    QueryStringBuilder.append(builder, beneCode, "</RNO><LT>", lt, "</LT><LG>");
                    // Closes the request with the same LG and GAC tail as case 11.
                    String reqData = RegexFinder.end(builder, lg, "</LG><GAC>", gac, "</GAC>");
                    ServiceRequester.request(activity.getViewModel(), activity, reqData, "NPP_DeleteBeneficiary", service.ServiceType.DMR, false, 48);
                    return unit;
                }
            default:
                {
                    NPPReportActivity reportActivity = (NPPReportActivity) targetValue;
                    NppReportItem nppReportItem = (NppReportItem) argValue;
                    int i = NPPReportActivity.DEFAULT_FLAG;
                    // Default branch: it opens the OTP dialog with an ActivityBinding of case 21
                    // that carries the report activity and the selected item.
                    reportActivity.showOtpDialog(new ActivityBinding(21, reportActivity, nppReportItem));
                    return unit;
                }
        }
    }

    /**
     * Shortcut constructor for case 1. It takes the operator list first and the DTH screen second,
     * and fixes caseIndex at 1.
     */
    public DispatchTask(ArrayList list, DTHActivity activity) {
        this.caseIndex = 1;
        this.arg = list;
        this.target = activity;
    }
}
