package app.dialogs;

/*
 * Library parts moved out of app.dialogs.BiometricAuthDialog.startAuthentication (library code the
 * decompiler inlined into the app method), kept out of the build. In the dialog they are replaced by
 * calls to the public API that does the same job: ContextCompat.getMainExecutor(context),
 * new BiometricPrompt(activity, executor, authCallback), PromptInfo.Builder()...build() and
 * BiometricPrompt.authenticate(promptInfo).
 *
 * - mainExecutor: androidx.core ContextCompat.getMainExecutor (e0.a_2.d; j7.q_2 is the Handler-backed
 *   executor below API 28). Obfuscated names that no class in the build carries.
 * - biometricPrompt: androidx.biometric BiometricPrompt(FragmentActivity, Executor, AuthenticationCallback):
 *   the client fragment manager and the shared BiometricViewModel (o.u_2) looked up through an
 *   androidx.lifecycle ViewModelProvider (jb.x_2, CreationExtras n1.c_2, Kotlin reflection ne.e/ne.r_2),
 *   then the client executor and callback set on it. BiometricViewModel's members are package-private in
 *   the real library; the other classes are obfuscated.
 * - authenticate: androidx.biometric BiometricPrompt.PromptInfo.Builder.build() (o.q_2, AuthenticatorUtils
 *   c8.g1_2, package-private) and BiometricPrompt.authenticate: BiometricFragment (o.m_2) found or added
 *   through a fragment transaction (j1.a_2, BackStackRecord, package-private) and its package-private
 *   state (g0, f0, Z(), b0(), g0(), o.l_2; c8.i1_2 is the crypto object wrapper for API < 30).
 *
 * The lines inside the methods are the original lines, unchanged; the class, the method headers, their
 * returns and the imports after the moved ones are new.
 */
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import androidx.lifecycle.ViewModelProvider.Factory;
import androidx.lifecycle.ViewModelStore;

import android.content.Context;

import app.auth.AuthCallback;

import com.norvoria.R;

import java.util.concurrent.Executor;

final class BiometricAuthDialogLibraryParts {

    /** ContextCompat.getMainExecutor(context). */
    static Executor mainExecutor(Context context) {
        Executor executor;
        int sdkInt = Build.VERSION.SDK_INT;
        // API 28 and up use the context's main executor. Older versions build one from a Handler
        // on the main looper.
        if (sdkInt >= 28) {
            executor = e0.a_2.d(context);
        } else {
            Handler handler = new Handler(context.getMainLooper());
            executor = new j7.q_2(handler, 1);
        }
        return executor;
    }

    /** new BiometricPrompt(activity, executor, authCallback): returns its fragment manager. */
    static j1.j0_2 biometricPrompt(androidx.appcompat.app.AppCompatActivity activity, Executor executor, AuthCallback authCallback) {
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
        return fragmentManager;
    }

    /** PromptInfo.Builder().setTitle("Authentication Required").setAllowedAuthenticators(authenticators).build(), then authenticate(promptInfo). */
    static void authenticate(j1.j0_2 fragmentManager, int authenticators) {
        int sdkInt = Build.VERSION.SDK_INT;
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
}
