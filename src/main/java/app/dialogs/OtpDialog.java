package app.dialogs;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.z0;

import b8.ClickGuard;
import app.transport.l1_2;
import com.norvoria.R;
import com.norvoria.customViews.SmartInputField;

/**
 * Dialog for entering a one-time code. The resend link shows only if showResend is set before L
 * runs.
 */
public final class OtpDialog extends r8.f_2 {
    public z0 binding;
    public OtpListener listener;
    public boolean showResend;

    @Override
    public final View B(LayoutInflater inflater, ViewGroup container) {
        ne.Intrinsics.e(inflater, "inflater");
        View inflate = inflater.inflate(R.layout.dialog_otp, container, false);

        // missingId always names the view being looked up, so the error reports the first one that
        // is absent. Later lookups run only after the earlier ones succeed.
        int missingId = R.id.btnPaste;
        Button btnPaste = (Button) l1_2.a(inflate, R.id.btnPaste);
        if (btnPaste != null) {
            missingId = R.id.btnVerify;
            Button btnVerify = (Button) l1_2.a(inflate, R.id.btnVerify);
            if (btnVerify != null) {
                missingId = R.id.etOTP;
                SmartInputField smartInputField = (SmartInputField) l1_2.a(inflate, R.id.etOTP);
                if (smartInputField != null) {
                    missingId = R.id.ivClose;
                    ImageView ivClose = (ImageView) l1_2.a(inflate, R.id.ivClose);
                    if (ivClose != null) {
                        missingId = R.id.tvResend;
                        TextView tvResend = (TextView) l1_2.a(inflate, R.id.tvResend);
                        if (tvResend != null) {
                            // The layout root must be a LinearLayout, otherwise ClassCastException
                            // is thrown.
                            LinearLayout linearLayout = (LinearLayout) inflate;
                            z0 newBinding = new z0(0);

                            // Binding fields: j is paste, k is verify, l is the input, m is close
                            // and n is resend.
                            newBinding.j = btnPaste;
                            newBinding.k = btnVerify;
                            newBinding.l = smartInputField;
                            newBinding.m = ivClose;
                            newBinding.n = tvResend;

                            this.binding = newBinding;
                            ne.Intrinsics.d(linearLayout, "getRoot(...)");
                            return linearLayout;
                        }
                    }
                }
            }

        }

        // The message ends with the full resource name of the missing view. The lookup throws if
        // that ID has no resource.
        String strConcat = "Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId));
        throw new NullPointerException(strConcat);
    }

    @Override
    public final void D() {
        super.D();
        // Dropped after super.D, so the binding is non-null only between B and D. L depends on it
        // being set.
        this.binding = null;
    }

    @Override
    public final void L(View view) {
        ne.Intrinsics.e(view, "view");
        // Read once when L runs. Changing showResend afterwards does not change the visibility.
        if (this.showResend) {
            z0 viewBinding = this.binding;
            ne.Intrinsics.b(viewBinding);
            ((TextView) viewBinding.n).setVisibility(View.VISIBLE);
        } else {
            z0 viewBinding = this.binding;
            ne.Intrinsics.b(viewBinding);
            ((TextView) viewBinding.n).setVisibility(View.GONE);
        }
        z0 verifyBinding = this.binding;
        ne.Intrinsics.b(verifyBinding);
        // OtpClickListener modes: 0 is verify, 1 is paste, 2 is close and 3 is resend.
        ClickGuard.setClickAction((Button) verifyBinding.k, new OtpClickListener(this, 0));
        z0 pasteBinding = this.binding;
        ne.Intrinsics.b(pasteBinding);
        ClickGuard.setClickAction((Button) pasteBinding.j, new OtpClickListener(this, 1));
        z0 closeBinding = this.binding;
        ne.Intrinsics.b(closeBinding);
        ClickGuard.setClickAction((ImageView) closeBinding.m, new OtpClickListener(this, 2));
        z0 resendBinding = this.binding;
        ne.Intrinsics.b(resendBinding);
        ClickGuard.setClickAction((TextView) resendBinding.n, new OtpClickListener(this, 3));
    }
}
