package com.norvoria;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import backend.BackendServer;

import com.google.firebase.provider.FirebaseInitProvider;
import com.norvoria.activity.HomeActivity;
import com.norvoria.activity.LoginActivity;
import com.norvoria.customViews.SmartInputField;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Test helper: starts the stand-in and drives the app from its launcher, as a user does. */
final class AppDriver {
    static final String MEMBER = "9876543210";
    final BackendServer server = BackendServer.start();

    AppDriver() {
        System.setProperty("backend.url", server.url());
        // The host starts the providers the manifest declares (Robolectric leaves that to the test).
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.norvoria.firebaseinitprovider");
        online();
    }

    /** The host's active network reports internet access, as a phone's does (screens check it before sending). */
    static void online() {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkCapabilities caps = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    static void until(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30000; !done.getAsBoolean(); Thread.sleep(10)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // The app's clock runs with the wall clock here, for the screens' timed steps.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
        }
    }

    /** A user's tap, well after the last one (the screens ignore taps closer than 800 ms). */
    static void tap(android.view.View view) {
        b8.ClickGuard.lastClickTime = Long.MIN_VALUE / 2;
        view.performClick();
        // The tap's action runs when its 90 ms press animation ends.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
    }

    /** Logs the member in through the login screen and its OTP sheet; returns the screen it opens. */
    Intent login() throws InterruptedException {
        return login(MEMBER, "pass@123");
    }

    /** Logs a member in with the given user id and password; returns the screen it opens. */
    Intent login(String member, String password) throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.getBinding().userIdField.input.setText(member);
        login.getBinding().passwordField.input.setText(password);
        login.getBinding().btnLogin.performClick();
        // A device this session already verified is not asked for the OTP again.
        until(() -> login.getSupportFragmentManager().findFragmentByTag("OtpDialog") != null
                || shadowOf(login).peekNextStartedActivity() != null);
        Fragment sheet = login.getSupportFragmentManager().findFragmentByTag("OtpDialog");
        if (sheet != null) {
            ((SmartInputField) sheet.requireView().findViewById(R.id.etOTP)).input.setText(server.otpSentTo(member));
            tap(sheet.requireView().findViewById(R.id.btnVerify));
        }
        until(() -> shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    ActivityController<HomeActivity> home() throws InterruptedException {
        return home(login());
    }

    /** Opens home from the login's intent and waits, as a user does, until its first requests are answered
     *  (their replies come through the one channel the next request's reply takes). */
    ActivityController<HomeActivity> home(Intent login) throws InterruptedException {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, login).setup();
        until(() -> server.quietFor(300));
        return home;
    }

    static View find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 2400);
    }

    /** The newest showing dialog other than the device check's alert. */
    static Dialog dialog() {
        Dialog last = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.getWindow() != null && find(d.getWindow().getDecorView(), "Security Alert") == null) last = d;
        }
        return last;
    }

    static String message(Dialog d) {
        TextView m = d == null ? null : d.findViewById(android.R.id.message);
        return m == null ? "" : m.getText().toString();
    }

    /**
     * The RD device answers the activity's pending request (device.RdService, the stand-in): the
     * next intent started for a result with an RD action gets the device's answer as RESULT_OK,
     * the way the host delivers an activity result. Returns the RD request it answered.
     */
    static Intent rd(android.app.Activity activity) {
        for (org.robolectric.shadows.ShadowActivity.IntentForResult started;
                (started = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
            Intent request = device.RdService.request(started.intent);
            if (request == null) continue;
            shadowOf(activity).receiveResult(started.intent, android.app.Activity.RESULT_OK, device.RdService.answer(request));
            shadowOf(Looper.getMainLooper()).idle();
            return request;
        }
        throw new AssertionError("no RD service request pending");
    }

    /**
     * A sender's eKYC dialog filled (Aadhaar, first device and type) and submitted, the RD device's
     * info and capture answered, the "eKYC Completed" alert's OK tapped; returns the screen it opens.
     */
    static Intent ekyc(android.app.Activity screen, Dialog kyc) throws InterruptedException {
        ((SmartInputField) kyc.findViewById(R.id.pincodeField)).setText("123412341234");
        ((com.norvoria.customViews.CommonSpinnerView) kyc.findViewById(R.id.deviceSpinner)).setDefaultSelection(0);
        ((com.norvoria.customViews.CommonSpinnerView) kyc.findViewById(R.id.amountField)).setDefaultSelection(0);
        tap(kyc.findViewById(R.id.submitButton));
        org.junit.Assert.assertEquals(device.RdService.FP_INFO, rd(screen).getAction());
        org.junit.Assert.assertEquals(device.RdService.FP_CAPTURE, rd(screen).getAction());
        until(() -> message(dialog()).contains("eKYC Completed"));
        tap(dialog().findViewById(android.R.id.button1));
        // The device's capture request stays the newest started intent until the next screen opens.
        until(() -> shadowOf(screen).peekNextStartedActivity().getComponent() != null);
        return shadowOf(screen).getNextStartedActivity();
    }

    /** The list row that holds a view found in it (a row's tap is on the row itself). */
    static View row(View view) {
        while (!(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) view = (View) view.getParent();
        return view;
    }

    /** Taps the list row of the screen that shows the text, once it shows. */
    static void tapRow(android.app.Activity screen, String text) throws InterruptedException {
        View root = screen.getWindow().getDecorView();
        until(() -> {
            layout(root);
            return find(root, text) != null;
        });
        tap(row(find(root, text)));
    }

    /** Taps "Yes" on the confirm alert once it shows. */
    static void yes() throws InterruptedException {
        until(() -> dialog() != null && find(dialog().getWindow().getDecorView(), "Yes") != null);
        tap(find(dialog().getWindow().getDecorView(), "Yes"));
    }

    /** Types the PIN on the screen's PIN sheet once it shows; returns the sheet. */
    static Fragment pin(androidx.fragment.app.FragmentActivity screen, String digits) throws InterruptedException {
        until(() -> screen.getSupportFragmentManager().findFragmentByTag("PinEntryDialog") != null);
        Fragment sheet = screen.getSupportFragmentManager().findFragmentByTag("PinEntryDialog");
        pin(sheet, digits);
        return sheet;
    }

    /** Types a PIN on the PIN sheet's keys. */
    static void pin(Fragment sheet, String pin) {
        int[] keys = {R.id.btn0, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5, R.id.btn6, R.id.btn7, R.id.btn8, R.id.btn9};
        for (char c : pin.toCharArray()) tap(sheet.requireView().findViewById(keys[c - '0']));
    }
}
