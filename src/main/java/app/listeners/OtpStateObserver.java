/*
 * Reacts to a Boolean OTP flag delivered to an androidx lifecycle Observer, for NPAdharpay when
 * kind is 0 and NPAeps for any other kind. For NPAdharpay it records the flag and shows either the
 * OTP layout or the capture layout. It also clears the OTP text, the three pending identifiers and
 * pidData. For NPAeps it stores the flag and passes it to setCaptureMode.
 */
package app.listeners;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.norvoria.R;
import com.nornenix.MainActivity;
import com.nornenix.NPAdharpay;
import com.nornenix.NPAeps;

import kotlin.jvm.internal.Intrinsics;

public final class OtpStateObserver implements Observer {
    // Selects which activity this observer updates.
    public final int kind;
    public final MainActivity activity;

    public OtpStateObserver(MainActivity mainActivity, int i) {
        this.kind = i;
        activity = mainActivity;
    }

    @Override
    public final void onChanged(final Object o) {
        final MainActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                final NPAdharpay npAdharpay = (NPAdharpay) activity;
                final Boolean b = (Boolean) o;
                final int i = NPAdharpay.UNUSED_ZERO;
                // A null value makes this check throw, so whatever feeds this observer must emit
                // only true or false.
                Intrinsics.checkNotNullExpressionValue(b, "isOtp");
                final boolean booleanValue = b;
                boolean usePidOtp = booleanValue;
                npAdharpay.usePidOtp = usePidOtp;
                npAdharpay.pendingTxnId = "";
                npAdharpay.pendingMember = "";
                npAdharpay.pendingDetail = "";
                // Exactly one of the OTP layout and the capture layout is visible after this
                // branch: true shows the OTP layout, false shows the capture layout.
                if (booleanValue) {
                    final View otpLayout = npAdharpay.otpLayout;
                    // otpLayout must be assigned before any value arrives; otherwise the Kotlin
                    // uninitialized-property exception is thrown, naming llOTPView.
                    if (otpLayout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("llOTPView");
                        throw null;
                    }
                    otpLayout.setVisibility(View.VISIBLE);
                    npAdharpay.getCaptureLayout().setVisibility(View.GONE);
                }
                else {
                    final View otpLayout2 = npAdharpay.otpLayout;
                    if (otpLayout2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("llOTPView");
                        throw null;
                    }
                    otpLayout2.setVisibility(View.GONE);
                    npAdharpay.getCaptureLayout().setVisibility(View.VISIBLE);
                }
                // Clearing after the switch drops any OTP text, identifiers or pidData left from
                // the previous mode, so each mode starts empty. The capture button's background is
                // also reset to the plain edit-text drawable.
                npAdharpay.getOtpEditText().getText().clear();
                npAdharpay.pendingTxnId = "";
                npAdharpay.pendingMember = "";
                npAdharpay.pendingDetail = "";
                npAdharpay.pidData = "";
                ((TextView) npAdharpay.findViewCached(R.id.buttoncustcap)).setBackground(npAdharpay.getDrawable(R.drawable.np_edittext_background));
                return;

            default:
                final NPAeps npAeps = (NPAeps) activity;
                final Boolean b2 = (Boolean) o;
                final int unusedZero = NPAeps.UNUSED_ZERO;
                Intrinsics.checkNotNullParameter(npAeps, "this$0");
                Intrinsics.checkNotNullExpressionValue(b2, "isOtp");
                // The assignment expression both stores the flag in otpEnabled and yields it, so
                // setCaptureMode always sees the same value that was stored.
                npAeps.setCaptureMode(npAeps.otpEnabled = b2);
        }
    }
}
