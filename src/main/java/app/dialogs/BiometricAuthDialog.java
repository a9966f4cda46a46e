package app.dialogs;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider.Factory;
import androidx.lifecycle.ViewModelStore;

import app.auth.AuthCallback;
import biometric.SecurityDialogHelper;
import app.clicks.ActionClickListener;
import app.events.ErrorCallback;

import com.norvoria.R;

import java.util.concurrent.Executor;

import kotlin.jvm.internal.Intrinsics;

/** Full-screen dialog that runs the biometric authentication. */
@SuppressWarnings("all")
public final class BiometricAuthDialog extends j1.n_2 {

    public SecurityDialogHelper authManager;
    public ResultCallback callback;
    public android.widget.ImageView fingerprintIcon;
    public android.widget.TextView statusText;
    /**
     * While this is set, startAuthentication returns at once.
     */
    public boolean authenticating;
    public android.widget.Button authenticateButton;
    public android.widget.TextView cancelText;
    /**
     * The default is false, which hides the cancel text.
     */
    public boolean showCancel;

    @Override
    public final void A(Bundle savedInstanceState) {
        super.A(savedInstanceState);
        a0(android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        Z(false);
    }

    @Override
    public final android.view.View B(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.dialog_biometric_auth, container, false);
    }

    @Override
    public final void J() {
        super.J();
        android.app.Dialog dlg = q0_3;
        if (dlg != null) {
            android.view.Window w = dlg.getWindow();
            if (w != null) {
                // -1 is MATCH_PARENT for both width and height. The screen stays on while the
                // dialog shows.
                w.setLayout(-1, -1);
                w.setBackgroundDrawableResource(android.R.color.white);
                w.addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }
    }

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
        // Each lookup above must have found its view; a null throws an exception naming the
        // property.
        if (status == null) { Intrinsics.throwUninitializedPropertyAccessException("statusText"); throw null; }
        status.setText("Authenticate ");

        android.widget.ImageView icon = fingerprintIcon;
        if (icon == null) { Intrinsics.throwUninitializedPropertyAccessException("fingerprintIcon"); throw null; }
        // Alpha pulses 1 → 0.5 → 1 every 2 s and repeats forever, since -1 is
        // ValueAnimator.INFINITE.
        android.animation.ObjectAnimator pulseAnim = android.animation.ObjectAnimator.ofFloat(icon, "alpha", 1.0f, 0.5f, 1.0f);
        pulseAnim.setDuration(2000L);
        pulseAnim.setRepeatCount(-1);
        pulseAnim.start();

        // 8 is View.GONE and 0 is View.VISIBLE.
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
        authBtn.setOnClickListener(new ActionClickListener(1, new DialogClickHandler(this, 0)));

        View tvCancel = cancelText;
        if (tvCancel == null) { Intrinsics.throwUninitializedPropertyAccessException("tvCancel"); throw null; }
        tvCancel.setOnClickListener(new ActionClickListener(1, new DialogClickHandler(this, 1)));

        android.app.Dialog dialog = q0_3;
        if (dialog != null) {
            // Authentication starts by itself when the dialog shows; without a dialog, only the
            // button starts it.
            dialog.setOnShowListener(new DialogShowListener(this));
        }
    }

    public final void startAuthentication() {
        // Both the show listener and the button call this, and the flag stops a second prompt from
        // starting.
        if (authenticating) {
            return;
        }
        authenticating = true;
        View authButton = authenticateButton;
        if (authButton == null) { Intrinsics.throwUninitializedPropertyAccessException("authenticateButton"); throw null; }
        authButton.setEnabled(false);
        android.widget.TextView status = statusText;
        if (status == null) { Intrinsics.throwUninitializedPropertyAccessException("statusText"); throw null; }
        status.setText("Authenticating...");
        android.widget.TextView status2 = statusText;
        if (status2 == null) { Intrinsics.throwUninitializedPropertyAccessException("statusText"); throw null; }
        status2.setTextColor(android.graphics.Color.parseColor("#1976D2"));
        android.widget.ImageView icon = fingerprintIcon;
        if (icon == null) { Intrinsics.throwUninitializedPropertyAccessException("fingerprintIcon"); throw null; }
        icon.setColorFilter(android.graphics.Color.parseColor("#1976D2"));
        android.widget.ImageView icon2 = fingerprintIcon;
        if (icon2 == null) { Intrinsics.throwUninitializedPropertyAccessException("fingerprintIcon"); throw null; }
        android.animation.ObjectAnimator scaleX = android.animation.ObjectAnimator.ofFloat(icon2, "scaleX", 1.0f, 1.2f, 1.0f);
        android.animation.ObjectAnimator scaleY = android.animation.ObjectAnimator.ofFloat(icon2, "scaleY", 1.0f, 1.2f, 1.0f);
        scaleX.setDuration(1500L);
        scaleY.setDuration(1500L);
        scaleX.setRepeatCount(-1);
        scaleY.setRepeatCount(-1);
        scaleX.start();
        scaleY.start();
        SecurityDialogHelper authManager2 = authManager;
        if (authManager2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("biometricAuthManager");
            throw null;
        }
        androidx.appcompat.app.AppCompatActivity activity = P();
        androidx.lifecycle.s0_2 onSuccess = new androidx.lifecycle.s0_2(13, this);
        ErrorCallback onFailure = new ErrorCallback(10, this);
        // This fails through the failure callback with code 101 and the manager's message, without
        // showing a prompt.
        if (!authManager2.canAuthenticate()) {
            onFailure.invoke(101, authManager2.errorMessage());
            return;
        }
        Context context = (Context) authManager2.context;
        int sdkInt = Build.VERSION.SDK_INT;
        Executor executor;
        // API 28 and up use the context's main executor. Older versions build one from a Handler
        // on the main looper.
        if (sdkInt >= 28) {
            executor = e0.a_2.d(context);
        } else {
            Handler handler = new Handler(context.getMainLooper());
            executor = new j7.q_2(handler, 1);
        }
        Intrinsics.checkNotNullExpressionValue(executor, "getMainExecutor(...)");
        AuthCallback authCallback = new AuthCallback(onSuccess, onFailure);
        j1.j0_2 fragmentManager = activity.q();
        ViewModelStore viewModelStore = activity.getViewModelStore();
        Factory factory = activity.getDefaultViewModelProviderFactory();
        n1.c_2 extras = activity.e();
        Intrinsics.checkNotNullParameter(factory, "factory");
        jb.x_2 provider = new jb.x_2(viewModelStore, factory, extras);
        ne.e modelClass = ne.r_2.a(o.u_2.class);
        String qualifiedName = modelClass.b();
        if (qualifiedName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // The key matches ViewModelProvider's default key, so this is the same instance the
        // activity shares for this class.
        o.u_2 viewModel = (o.u_2) provider.k(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));
        viewModel.b = executor;
        viewModel.c = authCallback;
        int authenticators = authManager2.authenticators;
        // The title is a fixed non-empty string, so this check never throws.
        if (TextUtils.isEmpty("Authentication Required")) {
            throw new IllegalArgumentException("Title must be set and non-empty.");
        }
        if (!c8.g1_2.b(authenticators)) {
            // The message names known values: 15 BIOMETRIC_STRONG, 255 BIOMETRIC_WEAK, 32768
            // DEVICE_CREDENTIAL, 32783 = 32768|15 and 33023 = 32768|255. Anything else is printed
            // as a number.
            throw new IllegalArgumentException(gb.e.k(sdkInt, "Authenticator combination is unsupported on API ", ": ")
                    .append(authenticators != 15
                    ? authenticators != 255
                    ? authenticators != 32768
                    ? authenticators != 32783 ? authenticators != 33023 ? String.valueOf(authenticators) : "BIOMETRIC_WEAK | DEVICE_CREDENTIAL"
                    : "BIOMETRIC_STRONG | DEVICE_CREDENTIAL" : "DEVICE_CREDENTIAL" : "BIOMETRIC_WEAK"
                    : "BIOMETRIC_STRONG").toString());
        }
        boolean credentialAllowed;
        // 0 means no authenticators were given and counts as not allowing the device credential.
        if (authenticators != 0) {
            credentialAllowed = c8.g1_2.a(authenticators);
        } else {
            credentialAllowed = false;
        }
        // Negative text is always null here, so this throws unless credentialAllowed is true, and
        // the next check never fires.
        if (TextUtils.isEmpty(null) && !credentialAllowed) {
            throw new IllegalArgumentException("Negative text must be set and non-empty.");
        }
        if (!TextUtils.isEmpty(null) && credentialAllowed) {
            throw new IllegalArgumentException("Negative text must not be set if device credential authentication is allowed.");
        }
        o.q_2 promptInfo = new o.q_2(authenticators);
        // These early returns only log. No callback runs, and authenticating stays set.
        if (fragmentManager == null) {
            Log.e("BiometricPromptCompat", "Unable to start authentication. Client fragment manager was null.");
            return;
        }
        if (fragmentManager.N()) {
            Log.e("BiometricPromptCompat", "Unable to start authentication. Called after onSaveInstanceState().");
            return;
        }
        // The fragment is found by tag and reused, so repeated calls add at most one.
        o.m_2 biometricFragment = (o.m_2) fragmentManager.C("androidx.biometric.BiometricFragment");
        if (biometricFragment == null) {
            biometricFragment = new o.m_2();
            j1.a_2 transaction = new j1.a_2(fragmentManager);
            transaction.e(0, biometricFragment, "androidx.biometric.BiometricFragment", 1);
            // Pending transactions run now, so the fragment is in place before the lines below use
            // it.
            transaction.d(true);
            fragmentManager.y(true);
            fragmentManager.D();
        }
        androidx.appcompat.app.AppCompatActivity hostActivity = biometricFragment.m();
        if (hostActivity == null) {
            Log.e("BiometricFragment", "Not launching prompt. Client activity was null.");
            return;
        }
        o.u_2 fragmentViewModel = biometricFragment.g0;
        fragmentViewModel.d = promptInfo;
        // 0 counts as 255 here, so below API 30 only an explicit 15 sets e.
        if (sdkInt < 30 && (authenticators == 0 ? 255 : authenticators) == 15) {
            fragmentViewModel.e = c8.i1_2.a();
        } else {
            fragmentViewModel.e = null;
        }
        if (biometricFragment.Z()) {
            biometricFragment.g0.i = biometricFragment.r(R.string.confirm_device_credential_password);
        } else {
            biometricFragment.g0.i = null;
        }
        if (biometricFragment.Z() && androidx.biometric.BiometricManager.from(hostActivity).canAuthenticate(255) != 0) {
            biometricFragment.g0.l = true;
            biometricFragment.b0();
            return;
        }
        if (biometricFragment.g0.n) {
            // In this case the prompt launches after 600 ms instead of right away.
            biometricFragment.f0.postDelayed(new o.l_2(biometricFragment), 600L);
            return;
        }
        biometricFragment.g0();
    }

    @Override
    public final void onDismiss(android.content.DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        super.onDismiss(dialog);
        // fingerprintIcon is set in L, so a dismiss before L has run throws here.
        View icon = fingerprintIcon;
        if (icon == null) { Intrinsics.throwUninitializedPropertyAccessException("fingerprintIcon"); throw null; }
        icon.clearAnimation();
    }
}
