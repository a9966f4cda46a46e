package com.norvoria;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import backend.BackendServer;

import com.google.firebase.provider.FirebaseInitProvider;
import com.norvoria.activity.HomeActivity;
import com.norvoria.activity.LoginActivity;
import com.norvoria.customViews.SmartInputField;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Test helper: starts the stand-in and drives the app from its launcher, as a user does. */
final class AppDriver {
    static final String MEMBER = "9876543210";
    final BackendServer server = BackendServer.start();

    AppDriver() {
        System.setProperty("backend.url", server.url());
        // The host starts the providers the manifest declares (Robolectric leaves that to the test).
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.norvoria.firebaseinitprovider");
    }

    static void until(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); Thread.sleep(10)) {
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
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.getBinding().userIdField.input.setText(MEMBER);
        login.getBinding().passwordField.input.setText("pass@123");
        login.getBinding().btnLogin.performClick();
        // A device this session already verified is not asked for the OTP again.
        until(() -> login.getSupportFragmentManager().findFragmentByTag("OtpDialog") != null
                || shadowOf(login).peekNextStartedActivity() != null);
        Fragment sheet = login.getSupportFragmentManager().findFragmentByTag("OtpDialog");
        if (sheet != null) {
            ((SmartInputField) sheet.requireView().findViewById(R.id.etOTP)).input.setText(server.otpSentTo(MEMBER));
            tap(sheet.requireView().findViewById(R.id.btnVerify));
        }
        until(() -> shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    ActivityController<HomeActivity> home() throws InterruptedException {
        return Robolectric.buildActivity(HomeActivity.class, login()).setup();
    }
}
