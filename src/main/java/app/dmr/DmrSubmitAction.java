/*
 * Runs the step chosen in a confirmation or success alert on the add-beneficiary screen. Action 0
 * reads the form and the activity's mobileNo, senderType and bankGateway, builds an XML request
 * and sends it through ServiceRequester after setting step to SUBMIT, which DmrCallbackHandler's
 * response branch switches on. Action 1 finishes the screen with its result. Any other action
 * starts verification, generating an OTP first only when senderType is "2". escapeXml keeps form
 * text from altering the request's tags.
 */
package app.dmr;

import kotlin.jvm.internal.Intrinsics;
import app.core.types.ActionKind;
import app.core.types.BiometricDevices;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.viewmodel.ServiceRequester;
import service.ServiceType;
import app.text.QueryStringBuilder;

import com.norvoria.commonDMR.activities.DMRCMNAddActivity;

public final class DmrSubmitAction implements Function0 {
    /**
     * DmrCallbackHandler builds this class with 0 to add, 1 to finish and 2 to verify.
     */
    public final int action;
    public final DMRCMNAddActivity activity;

    public DmrSubmitAction(DMRCMNAddActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        DMRCMNAddActivity activity;
        Unit unit = Unit.INSTANCE;
        switch (this.action) {
            case 0:
                int flag = DMRCMNAddActivity.NO_FLAG;
                activity = this.activity;
                // Fields are read when the user confirms, not when the alert was built.
                String BANK = activity.getBinding().bankSpinner.getSelectedValue();
                String RMNO = activity.getBinding().mobileField.getText();
                Intrinsics.checkNotNullExpressionValue(RMNO, "getText(...)");
                String BENNAME = activity.getBinding().nameField.getText();
                Intrinsics.checkNotNullExpressionValue(BENNAME, "getText(...)");
                String ACCNO = activity.getBinding().accountNoField.getText();
                Intrinsics.checkNotNullExpressionValue(ACCNO, "getText(...)");
                String IFSC = activity.getBinding().ifscField.getText();
                Intrinsics.checkNotNullExpressionValue(IFSC, "getText(...)");
                // These checks throw on a null bank id, mobile number, sender type or gateway
                // before step changes or anything is sent.
                Intrinsics.checkNotNullParameter(BANK, "bankID");
                // Set before the request, so the reply is parsed as the add reply.
                activity.step = ActionKind.SUBMIT;
                String mobNo = activity.mobileNo;
                String val = activity.senderType;
                String bankGateway = activity.bankGateway;
                Intrinsics.checkNotNullParameter(mobNo, "mobNo");
                Intrinsics.checkNotNullParameter(val, "sptp");
                Intrinsics.checkNotNullParameter(bankGateway, "bankGateway");
                StringBuilder sb = new StringBuilder();
                sb.append("<REQTYPE>DMRAB</REQTYPE>");
                sb.append("<SPTP>");
                sb.append(escapeXml(val));
                sb.append("</SPTP>");
                sb.append("<BNKPP>");
                sb.append(escapeXml(bankGateway));
                sb.append("</BNKPP>");
                sb.append("<BKID>");
                // Each user value is escaped, so a name "A&B" goes out as <BN>A&amp;B</BN>; BAV is
                // always 0.
                QueryStringBuilder.appendAll(sb, escapeXml(BANK), "</BKID><CM>", escapeXml(mobNo), "</CM><RMNO>");
                QueryStringBuilder.appendAll(sb, escapeXml(RMNO), "</RMNO><BN>", escapeXml(BENNAME), "</BN><ACNO>");
                QueryStringBuilder.appendAll(sb, escapeXml(ACCNO), "</ACNO><IFSC>", escapeXml(IFSC), "</IFSC><BAV>0</BAV><LT>");
                // The three BiometricDevices values are appended as they are, without escaping.
                sb.append(BiometricDevices.deviceModel);
                sb.append("</LT><LG>");
                sb.append(BiometricDevices.deviceVendor);
                sb.append("</LG><GAC>");
                sb.append(BiometricDevices.deviceStatus);
                sb.append("</GAC>");
                String sb2 = sb.toString();
                ServiceRequester.request(activity.getViewModel(), activity, sb2, "DMRCMN_AddBeneficiary", ServiceType.APP, false, 48);
                break;
            case 1:
                int flag2 = DMRCMNAddActivity.NO_FLAG;
                activity = this.activity;
                activity.finishWithResult();
                break;
            default:
                activity = this.activity;
                // areEqual also handles a null senderType, which compares as not equal, so null
                // takes the direct verify path with two empty trailing arguments.
                if (Intrinsics.areEqual(activity.senderType, "2")) {
                    activity.generateOtp();
                    break;
                } else {
                    String BANK2 = activity.getBinding().bankSpinner.getSelectedValue();
                    String BENNAME2 = activity.getBinding().nameField.getText();
                    Intrinsics.checkNotNullExpressionValue(BENNAME2, "getText(...)");
                    String ACCNO2 = activity.getBinding().accountNoField.getText();
                    Intrinsics.checkNotNullExpressionValue(ACCNO2, "getText(...)");
                    String IFSC2 = activity.getBinding().ifscField.getText();
                    Intrinsics.checkNotNullExpressionValue(IFSC2, "getText(...)");
                    activity.verifyBeneficiary(BANK2, BENNAME2, ACCNO2, IFSC2, "", "");
                    break;
                }
        }
        return unit;
    }

    /**
     * Replaces the five XML special characters with entities, so values cannot break the request
     * tags. For example, "A&B <x>" becomes "A&amp;B &lt;x&gt;". An empty value gives "" and a null
     * one throws.
     */
    private static String escapeXml(String value) {
        // The input length is only the starting capacity; each entity makes the output longer as
        // needed.
        StringBuilder out = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '&':
                    out.append("&amp;");
                    break;
                case '<':
                    out.append("&lt;");
                    break;
                case '>':
                    out.append("&gt;");
                    break;
                case '"':
                    out.append("&quot;");
                    break;
                case '\'':
                    out.append("&apos;");
                    break;
                default:
                    out.append(c);
            }
        }
        return out.toString();
    }
}
