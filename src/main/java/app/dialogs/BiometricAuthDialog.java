/*
 * Runs a biometric check inside a full-screen dialog and animates a fingerprint icon while the
 * check waits. L binds the views, starts an endless alpha pulse on the icon and wires three
 * triggers: the button, the cancel text and the dialog's show event. The button and the show event
 * both lead to startAuthentication. That method uses the authenticating flag to avoid starting
 * twice, switches the icon to a scale pulse and passes the prompt's outcome to AuthCallback. The
 * three animator fields are shared by L, startAuthentication and onDismiss, and onDismiss cancels
 * all of them.
 */
package app.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;


import app.auth.AuthCallback;
import biometric.SecurityDialogHelper;
import app.clicks.ActionClickListener;
import app.events.ErrorCallback;

import com.norvoria.R;

import java.util.concurrent.Executor;

import kotlin.jvm.internal.Intrinsics;

/** Full-screen dialog that runs the biometric authentication. */
@SuppressWarnings("all")
public final class BiometricAuthDialog extends app.base.BaseDialogFragment {

    /**
     * Built in L; startAuthentication reads canAuthenticate, errorMessage, context and
     * authenticators from it, so L must have run before the first authentication.
     */
    public SecurityDialogHelper authManager;
    public ResultCallback callback;
    public android.widget.ImageView fingerprintIcon;
    public android.widget.TextView statusText;
    /**
     * Re-entry guard: startAuthentication sets it and returns at once while it is true, so a
     * button tap after the show listener has already started a prompt does nothing.
     */
    public boolean authenticating;
    public android.widget.Button authenticateButton;
    public android.widget.TextView cancelText;
    /**
     * Read only in L: false hides the cancel text (GONE) and true shows it, so it must be set
     * before L runs to have any effect.
     */
    public boolean showCancel;
    /**
     * The endless pulse started in L, kept here so onDismiss can cancel it.
     */
    private android.animation.ObjectAnimator pulseAnimator;
    /**
     * Replaced on each startAuthentication call; the old pair is cancelled before the new pair
     * starts.
     */
    private android.animation.ObjectAnimator scaleXAnimator;
    private android.animation.ObjectAnimator scaleYAnimator;

    /**
     * Calls the superclass step first, then passes the platform full-screen no-title theme to a0
     * and false to Z.
     */
    @Override
    public final void A(Bundle savedInstanceState) {
        super.A(savedInstanceState);
        a0(android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        Z(false);
    }

    /**
     * Only inflates, with attachToRoot false; the child views are looked up later in L.
     */
    @Override
    public final android.view.View B(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.dialog_biometric_auth, container, false);
    }

    @Override
    public final void J() {
        super.J();
        // If q0_3 is null, all window setup is skipped.
        android.app.Dialog dlg = q0_3;
        if (dlg != null) {
            android.view.Window w = dlg.getWindow();
            if (w != null) {
                // -1 is MATCH_PARENT for width and height, so the window fills the screen.
                w.setLayout(-1, -1);
                w.setBackgroundDrawableResource(android.R.color.white);
                // Keeps the display from timing out while the user is at the prompt.
                w.addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }
    }

    /**
     * Each of the five findViewById results is null-checked, so a layout missing any of these ids
     * throws here before any listener is wired.
     */
    @Override
    public final void L(View view) {
        authManager = new SecurityDialogHelper(Q());

        View iconView        = view.findViewById(R.id.iv_fingerprint);
        Intrinsics.checkNotNullExpressionValue(iconView, "findViewById(...)");
        fingerprintIcon = (android.widget.ImageView) iconView;

        View statusView      = view.findViewById(R.id.tv_status);
        Intrinsics.checkNotNullExpressionValue(statusView, "findViewById(...)");
        statusText = (android.widget.TextView) statusView;

        View btnView         = view.findViewById(R.id.btn_authenticate);
        Intrinsics.checkNotNullExpressionValue(btnView, "findViewById(...)");
        authenticateButton = (android.widget.Button) btnView;

        View titleView       = view.findViewById(R.id.tv_title);
        Intrinsics.checkNotNullExpressionValue(titleView, "findViewById(...)");
        android.widget.TextView tvTitle = (android.widget.TextView) titleView;

        View cancelView      = view.findViewById(R.id.tv_cancel);
        Intrinsics.checkNotNullExpressionValue(cancelView, "findViewById(...)");
        cancelText = (android.widget.TextView) cancelView;

        android.widget.TextView status = statusText;
        if (status == null) { Intrinsics.throwUninitializedPropertyAccessException("statusText"); throw null; }
        // Initial text; startAuthentication overwrites it with "Authenticating...".
        status.setText("Authenticate ");

        android.widget.ImageView icon = fingerprintIcon;
        if (icon == null) { Intrinsics.throwUninitializedPropertyAccessException("fingerprintIcon"); throw null; }
        // Alpha goes 1.0 → 0.5 → 1.0 every 2000 ms; a repeat count of -1 is
        // ValueAnimator.INFINITE, so it runs until onDismiss cancels it.
        android.animation.ObjectAnimator pulseAnim = android.animation.ObjectAnimator.ofFloat(icon, "alpha", 1.0f, 0.5f, 1.0f);
        pulseAnim.setDuration(2000L);
        pulseAnim.setRepeatCount(-1);
        pulseAnim.start();
        pulseAnimator = pulseAnim;

        // 8 is View.GONE, which takes no layout space, and 0 is View.VISIBLE.
        if (!showCancel) {
            View tvCancel = cancelText;
            if (tvCancel == null) { Intrinsics.throwUninitializedPropertyAccessException("tvCancel"); throw null; }
            tvCancel.setVisibility(8);
        } else {
            View tvCancel = cancelText;
            if (tvCancel == null) { Intrinsics.throwUninitializedPropertyAccessException("tvCancel"); throw null; }
            tvCancel.setVisibility(0);
        }

        View authBtn = authenticateButton;
        if (authBtn == null) { Intrinsics.throwUninitializedPropertyAccessException("authenticateButton"); throw null; }
        // DialogClickHandler action 0 starts authentication; action 1, used for the cancel text
        // below, calls W(false, false) on this dialog.
        authBtn.setOnClickListener(new ActionClickListener(1, new DialogClickHandler(this, 0)));

        View tvCancel = cancelText;
        if (tvCancel == null) { Intrinsics.throwUninitializedPropertyAccessException("tvCancel"); throw null; }
        tvCancel.setOnClickListener(new ActionClickListener(1, new DialogClickHandler(this, 1)));

        // Registering on the show event makes authentication begin as soon as the dialog appears;
        // with no q0_3 only the button can start it.
        android.app.Dialog dialog = q0_3;
        if (dialog != null) {
            dialog.setOnShowListener(new DialogShowListener(this));
        }
    }

    /**
     * The busy look and the scale pulse are applied before the availability check, so they are
     * already in place when canAuthenticate fails and onFailure receives code 101.
     */
    public final void startAuthentication() {
        if (authenticating) {
            return;
        }
        authenticating = true;
        View authButton = authenticateButton;
        if (authButton == null) { Intrinsics.throwUninitializedPropertyAccessException("authenticateButton"); throw null; }
        // Disabling the button is a second barrier against a repeat tap, on top of the flag.
        authButton.setEnabled(false);
        android.widget.TextView status = statusText;
        if (status == null) { Intrinsics.throwUninitializedPropertyAccessException("statusText"); throw null; }
        status.setText("Authenticating...");
        android.widget.TextView status2 = statusText;
        if (status2 == null) { Intrinsics.throwUninitializedPropertyAccessException("statusText"); throw null; }
        // Text and icon tint share one colour so both show the same busy state.
        status2.setTextColor(android.graphics.Color.parseColor("#1976D2"));
        android.widget.ImageView icon = fingerprintIcon;
        if (icon == null) { Intrinsics.throwUninitializedPropertyAccessException("fingerprintIcon"); throw null; }
        icon.setColorFilter(android.graphics.Color.parseColor("#1976D2"));
        android.widget.ImageView icon2 = fingerprintIcon;
        if (icon2 == null) { Intrinsics.throwUninitializedPropertyAccessException("fingerprintIcon"); throw null; }
        // Each axis scales 1.0 → 1.2 → 1.0 over 1500 ms and repeats without end (-1), so the icon
        // grows by 20 % and back every 1.5 s.
        android.animation.ObjectAnimator scaleX = android.animation.ObjectAnimator.ofFloat(icon2, "scaleX", 1.0f, 1.2f, 1.0f);
        android.animation.ObjectAnimator scaleY = android.animation.ObjectAnimator.ofFloat(icon2, "scaleY", 1.0f, 1.2f, 1.0f);
        scaleX.setDuration(1500L);
        scaleY.setDuration(1500L);
        scaleX.setRepeatCount(-1);
        scaleY.setRepeatCount(-1);
        // Cancelling any earlier pair keeps at most one pair driving scaleX and scaleY; two pairs
        // would fight over the same properties.
        if (scaleXAnimator != null) scaleXAnimator.cancel();
        if (scaleYAnimator != null) scaleYAnimator.cancel();
        scaleX.start();
        scaleY.start();
        scaleXAnimator = scaleX;
        scaleYAnimator = scaleY;
        SecurityDialogHelper authManager2 = authManager;
        if (authManager2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("biometricAuthManager");
            throw null;
        }
        // The prompt is built on the activity returned by P().
        androidx.appcompat.app.AppCompatActivity activity = P();
        androidx.lifecycle.s0_2 onSuccess = new androidx.lifecycle.s0_2(13, this);
        ErrorCallback onFailure = new ErrorCallback(10, this);
        // With no usable authenticator the prompt is never built: onFailure gets code 101 and the
        // manager's error message, and the method returns.
        if (!authManager2.canAuthenticate()) {
            onFailure.invoke(101, authManager2.errorMessage());
            return;
        }
        Context context = (Context) authManager2.context;
        Executor executor;
        // BiometricPrompt delivers AuthCallback's results on this executor, so they arrive on the
        // main thread.
        executor = androidx.core.content.ContextCompat.getMainExecutor(context);
        Intrinsics.checkNotNullExpressionValue(executor, "getMainExecutor(...)");
        AuthCallback authCallback = new AuthCallback(onSuccess, onFailure);
        androidx.biometric.BiometricPrompt biometricPrompt = new androidx.biometric.BiometricPrompt(activity, executor, authCallback);
        // The allowed authenticators come from the manager and are not fixed in this class.
        int authenticators = authManager2.authenticators;
        androidx.biometric.BiometricPrompt.PromptInfo promptInfo = new androidx.biometric.BiometricPrompt.PromptInfo.Builder().setTitle("Authentication Required")
                .setAllowedAuthenticators(authenticators).build();
        biometricPrompt.authenticate(promptInfo);
    }

    /**
     * fingerprintIcon must already be set by L, or this throws an uninitialized-property
     * exception. Each animator is null-checked because the scale pair exists only after
     * startAuthentication has run.
     */
    @Override
    public final void onDismiss(android.content.DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        super.onDismiss(dialog);
        View icon = fingerprintIcon;
        if (icon == null) { Intrinsics.throwUninitializedPropertyAccessException("fingerprintIcon"); throw null; }
        icon.clearAnimation();
        if (pulseAnimator != null) pulseAnimator.cancel();
        if (scaleXAnimator != null) scaleXAnimator.cancel();
        if (scaleYAnimator != null) scaleYAnimator.cancel();
    }
}
