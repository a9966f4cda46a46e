/*
 * Runs session actions on a ParentActivity, chosen by caseIndex. The actions are: open login when
 * nobody is logged in, close the biometric sheet, log out, request an access key for the device,
 * or ask for a forgotten SMS PIN. The two request cases set cmnApiCallType on the activity first
 * and then send through the activity's apiService. This way the matching ActionKind is already
 * stored on the activity when the call is made.
 */
package app.callbacks;

import com.norvoria.R;
import com.norvoria.activity.ParentActivity;
import app.base.BaseBottomSheetFragment;
import kotlin.jvm.functions.Function0;
import app.viewmodel.ServiceRequester;
import app.tasks.JsonUtils;
import app.core.types.ActionKind;
import app.core.types.ServiceType;
import app.core.types.UserSession;
import kotlin.text.StringsKt;
import kotlin.Unit;

public final class LoginFlowTask implements Function0 {
    public final int caseIndex;
    /**
     * Every case reads from or acts on this activity.
     */
    public final ParentActivity target;

    public LoginFlowTask(ParentActivity activity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = activity;
    }

    @Override
    public final Object invoke() {
        int index = this.caseIndex;
        Unit unit = Unit.INSTANCE;
        switch (index) {
            case 0:
                {
                    int zero = ParentActivity.zeroCode;
                    // Case 0 does nothing when the session is already logged in.
                    if (!UserSession.INSTANCE.isLoggedIn()) {
                        ParentActivity activity = target;
                        ParentActivity.navigateTo(activity, activity, "Login", ServiceType.LOGIN, null, null, 24);
                    }
                    return unit;
                }

            case 1:
                {
                    BaseBottomSheetFragment bottomSheet = target.biometricSheet;
                    // Case 1 does nothing when biometricSheet is null.
                    if (bottomSheet != null) {
                        bottomSheet.d0();
                    }
                    return unit;
                }

            case 2:
                {
                    int zero = ParentActivity.zeroCode;
                    ParentActivity activity = target;
                    // Case 2 uses the localized logout string as the navigation title.
                    // DispatchTask case 2 passes the literal text Logout instead.
                    String code = activity.getString(R.string.logout);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(code, "getString(...)");
                    ParentActivity.navigateTo(activity, activity, code, ServiceType.LOGOUT, null, null, 24);
                    return unit;
                }

            case 3:
                {
                    int zero = ParentActivity.zeroCode;
                    UserSession session = UserSession.INSTANCE;
                    session.getClass();
                    // Case 3 reads the stored device id through the session property at slot 50
                    // and turns each double hyphen into a single one. For example, ab--cd--ef
                    // becomes ab-cd-ef, which is then placed between the DID tags.
                    String modifiedDeviceId = StringsKt.replace((String) UserSession.deviceIDProperty.a(session, UserSession.properties[50]), "--", "-", false);
                    ActionKind actionKind = ActionKind.SDK;
                    ParentActivity activity = target;
                    activity.cmnApiCallType = actionKind;

                    String requestData = JsonUtils.concat("<REQTYPE>NWGAK</REQTYPE><DID>", modifiedDeviceId, "</DID>");

                    ServiceRequester.request(activity.apiService, activity, requestData, "NWLA_GetAccessKey", service.ServiceType.OTHER, false, 48);
                    return unit;
                }

            default:
                {
                    int zero = ParentActivity.zeroCode;
                    ActionKind actionKind = ActionKind.FORGET_SMS;
                    ParentActivity activity = target;
                    activity.cmnApiCallType = actionKind;
                    // Default branch: the request carries only the FORSMS request type and no
                    // other fields.
                    ServiceRequester.request(activity.apiService, activity, "<REQTYPE>FORSMS</REQTYPE>", "ForgotSMSPin", service.ServiceType.SERVICE, false, 48);
                    return unit;
                }
        }
    }
}
