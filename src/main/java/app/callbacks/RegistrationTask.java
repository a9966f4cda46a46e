/*
 * Runs the actions of the member registration screen, chosen by caseIndex: close it, clear the
 * form and close it, or read the form and send a MemberRegistration request. The submit case reads
 * every input and spinner selection and HTML-encodes the free-text values. It then builds one
 * tagged request string with the logged-in member id as REGBY and sends it through the activity's
 * ServiceRequester view model. apiCallType is set to SUBMIT before the request goes out.
 */
package app.callbacks;

import android.text.TextUtils;
import service.ServiceType;
import app.text.QueryStringBuilder;
import com.norvoria.activity.RegistrationActivity;
import kotlin.jvm.functions.Function0;
import app.viewmodel.ServiceRequester;
import app.core.types.ActionKind;
import app.core.types.UserSession;
import kotlin.Unit;

public final class RegistrationTask implements Function0 {
    /**
     * 0 finishes the activity, 1 clears the form and finishes, and any other value submits the
     * registration.
     */
    public final int caseIndex;
    public final RegistrationActivity target;

    public RegistrationTask(RegistrationActivity activity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = activity;
    }

    @Override
    public final Object invoke() {
        int index = this.caseIndex;
        RegistrationActivity activity = this.target;
        Unit unit = Unit.INSTANCE;
        switch (index) {
            case 0:
                {
                    int mode = RegistrationActivity.DEFAULT_MODE;
                    // Case 0 closes the screen without touching the form.
                    activity.finish();
                    return unit;
                }

            case 1:
                {
                    int mode = RegistrationActivity.DEFAULT_MODE;
                    // Case 1 empties the text inputs and spinner selections first, so that nothing
                    // typed is left in the form before finish.
                    activity.getBinding().firmNameInput.clear();
                    activity.getBinding().firstNameInput.clear();
                    activity.getBinding().middleNameInput.clear();
                    activity.getBinding().lastNameInput.clear();
                    activity.getBinding().mobileInput.clear();
                    activity.getBinding().emailInput.clear();
                    activity.getBinding().groupSpinner.clearSelection();
                    activity.getBinding().patternSpinner.clearSelection();
                    activity.getBinding().schemeSpinner.clearSelection();
                    activity.getBinding().panInput.clear();
                    activity.getBinding().aadhaarInput.clear();
                    activity.getBinding().schemeSpinner.clearSelection();
                    activity.getBinding().pinCodeInput.clear();
                    activity.getBinding().addressInput.clear();
                    activity.getBinding().cityInput.clear();
                    activity.getBinding().dobInput.clear();
                    activity.finish();
                    return unit;
                }

            default:
                {
                    int mode = RegistrationActivity.DEFAULT_MODE;
                    // Default branch: each getText result is checked for null. A null text throws
                    // NullPointerException before any request is built.
                    String firmName = activity.getBinding().firmNameInput.getText();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(firmName, "getText(...)");
                    String firstName = activity.getBinding().firstNameInput.getText();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(firstName, "getText(...)");
                    String middleName = activity.getBinding().middleNameInput.getText();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(middleName, "getText(...)");
                    String lastName = activity.getBinding().lastNameInput.getText();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(lastName, "getText(...)");
                    String mobile = activity.getBinding().mobileInput.getText();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(mobile, "getText(...)");
                    String email = activity.getBinding().emailInput.getText();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(email, "getText(...)");
                    // The group, pattern, scheme and state values are checked further down with
                    // checkNotNullParameter. If getSelectedValue returns null for any of them, the
                    // submit stops there.
                    String groupId = activity.getBinding().groupSpinner.getSelectedValue();
                    String patternId = activity.getBinding().patternSpinner.getSelectedValue();
                    String schemeId;
                    // 0 is View.VISIBLE. When the scheme spinner is hidden or gone, SCMID is sent
                    // empty and its selection is ignored.
                    if (activity.getBinding().schemeSpinner.getVisibility() == 0) {
                        schemeId = activity.getBinding().schemeSpinner.getSelectedValue();
                    } else {
                        schemeId = "";
                    }
                    String panNo = activity.getBinding().panInput.getText();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(panNo, "getText(...)");
                    String aadharNo = activity.getBinding().aadhaarInput.getText();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(aadharNo, "getText(...)");
                    String stateId = activity.getBinding().stateSpinner.getSelectedValue();
                    String pinCode = activity.getBinding().pinCodeInput.getText();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(pinCode, "getText(...)");
                    String address = activity.getBinding().addressInput.getText();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(address, "getText(...)");
                    String cityName = activity.getBinding().cityInput.getText();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(cityName, "getText(...)");
                    String dob = activity.getBinding().dobInput.getText();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(dob, "getText(...)");

                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(groupId, "groupID");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(patternId, "patternID");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(schemeId, "schemeID");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(stateId, "stateID");
                    // Stored on the activity before the request is made, so apiCallType already
                    // reads SUBMIT during the call.
                    ActionKind initialState = ActionKind.SUBMIT;
                    activity.apiCallType = initialState;

                    UserSession session = UserSession.INSTANCE;
                    session.getClass();
                    // The REGBY value is the member id, read from the session property at slot 15.
                    String userId = (String) UserSession.memIDProperty.a(session, UserSession.properties[15]);

                    // Free-text values pass through TextUtils.htmlEncode, so characters such as &
                    // and < become entities and cannot break the tags. For example, a firm name of
                    // A&B is sent as <FIRM>A&amp;B</FIRM>. The member id, group, pattern, scheme
                    // and state ids are inserted unencoded.
                    StringBuilder headerBuilder = QueryStringBuilder.start("<REQTYPE>MREG</REQTYPE><REGBY>", userId, "</REGBY><FIRM>", TextUtils.htmlEncode(firmName), "</FIRM><FNAME>");
                    QueryStringBuilder.append(headerBuilder, TextUtils.htmlEncode(firstName), "</FNAME><MNAME>", TextUtils.htmlEncode(middleName), "</MNAME><LNAME>");
                    QueryStringBuilder.append(headerBuilder, TextUtils.htmlEncode(lastName), "</LNAME><MOBILE>", TextUtils.htmlEncode(mobile), "</MOBILE><EMAIL>");
                    QueryStringBuilder.append(headerBuilder, TextUtils.htmlEncode(email), "</EMAIL><GROUPID>", groupId, "</GROUPID><PATTERNID>");
                    QueryStringBuilder.append(headerBuilder, patternId, "</PATTERNID><SCMID>", schemeId, "</SCMID><PANNO>");
                    QueryStringBuilder.append(headerBuilder, TextUtils.htmlEncode(panNo), "</PANNO><AADHARNO>", TextUtils.htmlEncode(aadharNo), "</AADHARNO><STID>");
                    QueryStringBuilder.append(headerBuilder, stateId, "</STID><PC>", TextUtils.htmlEncode(pinCode), "</PC><ADDRESS>");
                    QueryStringBuilder.append(headerBuilder, TextUtils.htmlEncode(address), "</ADDRESS><CTNM>", TextUtils.htmlEncode(cityName), "</CTNM><DOB>");
                    // DOB closes the typed fields. REFMOBILE and MTYPE are always sent empty.
                    String reqData = QueryStringBuilder.end(headerBuilder, TextUtils.htmlEncode(dob), "</DOB><REFMOBILE></REFMOBILE><MTYPE></MTYPE>");

                    ServiceRequester requester = (ServiceRequester) activity.viewModel.getValue();
                    String reqData2 = reqData;
                    ServiceType service = ServiceType.SERVICE;
                    // The request is sent under the name MemberRegistration with
                    // service.ServiceType.SERVICE, and with false and 48 passed as given.
                    ServiceRequester.request(requester, activity, reqData2, "MemberRegistration", service, false, 48);
                    return unit;
                }
        }
    }
}
