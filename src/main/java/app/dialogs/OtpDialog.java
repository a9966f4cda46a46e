/*
 * Bottom sheet for entering a one-time code. onCreateView inflates the layout, finds its five
 * required children and stores them in a DialogOtpBinding, throwing if any is absent.
 * onViewCreated then shows or hides the resend link from showResend and wires verify, paste, close
 * and resend each to an OtpClickListener through ClickGuard.setClickAction. The binding lives only
 * from onCreateView to onDestroyView, so showResend must be set before the view is created to take
 * effect, and code that reads binding after destruction fails its null checks.
 */
package app.dialogs;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import databinding.DialogOtpBinding;

import app.base.BaseBottomSheetFragment;

import b8.ClickGuard;
import androidx.viewbinding.ViewBindings;
import com.norvoria.R;
import com.norvoria.customViews.SmartInputField;

public final class OtpDialog extends BaseBottomSheetFragment {
    public DialogOtpBinding binding;
    public OtpListener listener;
    public boolean showResend;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "inflater");
        View inflate = inflater.inflate(R.layout.dialog_otp, container, false);

        // missingId always holds the ID being looked up next, so the first null lookup drops out
        // of the nested checks with that ID still set. For example, if btnVerify is absent, the
        // error names R.id.btnVerify.
        int missingId = R.id.btnPaste;
        Button btnPaste = (Button) ViewBindings.findChildViewById(inflate, R.id.btnPaste);
        if (btnPaste != null) {
            missingId = R.id.btnVerify;
            Button btnVerify = (Button) ViewBindings.findChildViewById(inflate, R.id.btnVerify);
            if (btnVerify != null) {
                missingId = R.id.etOTP;
                SmartInputField smartInputField = (SmartInputField) ViewBindings.findChildViewById(inflate, R.id.etOTP);
                if (smartInputField != null) {
                    missingId = R.id.ivClose;
                    ImageView ivClose = (ImageView) ViewBindings.findChildViewById(inflate, R.id.ivClose);
                    if (ivClose != null) {
                        missingId = R.id.tvResend;
                        TextView tvResend = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvResend);
                        if (tvResend != null) {
                            // The layout root is cast to LinearLayout, so a root of any other type
                            // throws ClassCastException.
                            LinearLayout linearLayout = (LinearLayout) inflate;
                            DialogOtpBinding newBinding = new DialogOtpBinding(linearLayout);

                            newBinding.btnPaste = btnPaste;
                            newBinding.btnVerify = btnVerify;
                            newBinding.etOTP = smartInputField;
                            newBinding.ivClose = ivClose;
                            newBinding.tvResend = tvResend;

                            this.binding = newBinding;
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(linearLayout, "getRoot(...)");
                            return linearLayout;
                        }
                    }
                }
            }

        }

        // Reached only when a required child is missing; getResourceName turns the numeric ID into
        // its full resource name for the message.
        String strConcat = "Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId));
        throw new NullPointerException(strConcat);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the destroyed view hierarchy; any later read of binding
        // throws at its checkNotNull.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        // showResend is read only here, so changing it after the view exists does not change the
        // link. GONE also removes the link from the layout's spacing.
        if (this.showResend) {
            DialogOtpBinding viewBinding = this.binding;
            kotlin.jvm.internal.Intrinsics.checkNotNull(viewBinding);
            ((TextView) viewBinding.tvResend).setVisibility(View.VISIBLE);
        } else {
            DialogOtpBinding viewBinding = this.binding;
            kotlin.jvm.internal.Intrinsics.checkNotNull(viewBinding);
            ((TextView) viewBinding.tvResend).setVisibility(View.GONE);
        }
        DialogOtpBinding verifyBinding = this.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(verifyBinding);
        // The integer tells each OtpClickListener which control it serves: 0 verify, 1 paste, 2
        // close and 3 resend.
        ClickGuard.setClickAction((Button) verifyBinding.btnVerify, new OtpClickListener(this, 0));
        DialogOtpBinding pasteBinding = this.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(pasteBinding);
        ClickGuard.setClickAction((Button) pasteBinding.btnPaste, new OtpClickListener(this, 1));
        DialogOtpBinding closeBinding = this.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(closeBinding);
        ClickGuard.setClickAction((ImageView) closeBinding.ivClose, new OtpClickListener(this, 2));
        DialogOtpBinding resendBinding = this.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(resendBinding);
        ClickGuard.setClickAction((TextView) resendBinding.tvResend, new OtpClickListener(this, 3));
    }

    /** Closes the sheet. */
    public final void dismissDialog() {
        dismiss();
    }
}
