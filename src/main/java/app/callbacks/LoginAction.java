/*
 * Bundles the login screen's no-argument callbacks into one Function0 whose kind picks the action:
 * closing the app, sending the login request, opening the change-password screen, or posting the
 * OTP timeout log to the UI thread. The login path needs AppStateHolder.sessionStore set
 * beforehand. It takes its coordinates from the static fields LocationUpdateCallback writes.
 */
package app.callbacks;

import android.os.Build;
import android.text.TextUtils;

import app.core.types.BiometricDevices;
import app.core.types.ServiceType;
import app.viewmodel.ServiceRequester;
import app.prefs.PreferenceStore;
import session.SessionStore;
import app.transport.AppStateHolder;

import com.norvoria.activity.LoginActivity;
import com.norvoria.activity.ParentActivity;
import com.norvoria.customViews.SmartInputField;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class LoginAction implements Function0 {
	public final int kind;
    public final LoginActivity activity;

    public LoginAction(LoginActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        LoginActivity activity = this.activity;
        Unit unit = Unit.INSTANCE;
        switch (kind){
            case 0:
            {
                activity.finishAffinity(); // Close the app
                return unit;
            }
            case 1:
                ServiceRequester serviceRequester = (ServiceRequester) activity.viewModel.getValue();
                String userid = ((SmartInputField) activity.getBinding().userIdField).getText();
                String password = ((SmartInputField) activity.getBinding().passwordField).getText();
                String model = android.os.Build.MODEL;
                String os = android.os.Build.VERSION.RELEASE;
                SessionStore requiredSessionStore = AppStateHolder.sessionStore;
                // The request cannot be built without the session store, so an uninitialised
                // holder fails here before anything is sent.
                if (requiredSessionStore == null) {
                    throw new IllegalStateException("Call init() first");
                }
                String otp = ((SmartInputField) activity.getBinding().userIdField).getText();
                Intrinsics.checkNotNullExpressionValue(otp, "getText(...)");
                // Stored OTP is looked up by user id, "1" when none is stored
                String sharedPreferencesValue = ((PreferenceStore) requiredSessionStore.preferences).getString(otp, "1");
                // A null stored value becomes empty text, so the OTP element is sent empty.
                if (sharedPreferencesValue == null) {
                    sharedPreferencesValue = "";
                }
                // These carry the latitude and longitude text of the last fix
                // LocationUpdateCallback saved; before any fix they hold whatever those fields
                // were initialised with.
                String lat = BiometricDevices.deviceModel;
                String lon = BiometricDevices.deviceVendor;
                // User id and password go through xmlText, so a password such as a<b is sent as
                // a&lt;b and cannot alter the element structure.
                String xml = "<MRREQ>" +
                        "<REQTYPE>" + "LOGIN" + "</REQTYPE>" +
                        "<USERID>" + xmlText(userid) + "</USERID>" +
                        "<PWD>" + xmlText(password) + "</PWD>" +
                        "<MODEL>" + model + "</MODEL>" +
                        "<OS>" + os + "</OS>" +
                        "<VER>" + "24" + "</VER>" +
                        "<OTP>" + sharedPreferencesValue + "</OTP>" +
                        "<LAT>" + lat + "</LAT>" +
                        "<LONG>" + lon + "</LONG>" +
                        "</MRREQ>";
                // The finished XML is handed to the view model under the DoLogin name; the
                // response is not handled in this class.
                serviceRequester.sendRequest(activity, xml, "DoLogin", true);

                return unit;
            case 2:
                ParentActivity.navigateTo(this.activity, this.activity, "Change Password", ServiceType.PASSWORD, null, null, 24);
                return unit;
            default:
                // The posted task only writes a log line, so this kind has no visible effect on
                // the screen.
                activity.runOnUiThread(new OtpTimeoutTask(0));
                return unit;
        }
    }

    /**
     * Escapes markup characters through TextUtils.htmlEncode and passes null through unchanged.
     */
    private static String xmlText(String value) {
        return value == null ? null : TextUtils.htmlEncode(value);
    }
}
