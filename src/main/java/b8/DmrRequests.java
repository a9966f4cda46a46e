package b8;

import app.core.types.BiometricDevices;

/**
 * Request bodies of the money-transfer flows: the common flow (DMRCMN_*, with the sender type SPTP
 * and bank gateway BNKPP) and the NPP flow (NPP_*, bank BNKPP). Logins carry the last location fix
 * (LT, LG, GAC) like the other customer requests.
 */
public final class DmrRequests {
    /** DMRCMN_CustomerLogin from the sender screen. */
    public static String buildLoginRequest(String mobile, String sptp, String bankGateway) {
        return "<REQTYPE>DMRCO</REQTYPE><SPTP>" + sptp + "</SPTP><BNKPP>" + bankGateway + "</BNKPP><CM>" + mobile
                + "</CM>" + location();
    }

    /** DMRCMN_CustomerLogin from the beneficiary list (refresh). */
    public static String buildCustomerLogin(String mobile, String sptp, String bankGateway) {
        return buildLoginRequest(mobile, sptp, bankGateway);
    }

    /** DMRCMN_GenerateOTP before a beneficiary is added. */
    public static String buildOtpRequest(String mobile, String sptp, String bankGateway) {
        return "<REQTYPE>DMRGO</REQTYPE><SPTP>" + sptp + "</SPTP><BNKPP>" + bankGateway + "</BNKPP><CM>" + mobile + "</CM>";
    }

    /** DMRCMN_SubmitCOTP: the OTP sent to a new customer. */
    public static String buildSubmitOtp(String sptp, String bankGateway, String mobile, String otp) {
        return "<REQTYPE>DMRSCO</REQTYPE><SPTP>" + sptp + "</SPTP><BNKPP>" + bankGateway + "</BNKPP><CM>" + mobile
                + "</CM><OTP>" + otp + "</OTP>";
    }

    /** NPP_CustomerLogin. */
    public static String buildCustomerLoginRequest(String mobile, String bankId) {
        return "<REQTYPE>NCO</REQTYPE><BNKPP>" + bankId + "</BNKPP><CM>" + mobile + "</CM>" + location();
    }

    /** NPP_GenerateOTP before a beneficiary is added. */
    public static String buildOtpRequest(String mobile, String bankId) {
        return "<REQTYPE>NGO</REQTYPE><BNKPP>" + bankId + "</BNKPP><CM>" + mobile + "</CM>";
    }

    /** NPP_VerifyCustomer: the OTP sent to a new customer. */
    public static String buildPayload(String bankId, String mobile, String otp) {
        return "<REQTYPE>NVC</REQTYPE><BNKPP>" + bankId + "</BNKPP><CM>" + mobile + "</CM><OTP>" + otp + "</OTP>";
    }

    private static String location() {
        return "<LT>" + BiometricDevices.deviceModel + "</LT><LG>" + BiometricDevices.deviceVendor + "</LG><GAC>"
                + BiometricDevices.deviceStatus + "</GAC>";
    }
}
