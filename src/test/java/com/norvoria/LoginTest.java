/*
 * Drives the login screen against a BackendServer started for each test, whose URL reaches the app
 * through the backend.url system property. Tests fill the binding's user ID and password fields
 * and click login. They then poll with a local helper for a field error, an alert or the OTP
 * sheet. The successful path reads the OTP the server recorded for the number and expects
 * HomeActivity to be started.
 */
package com.norvoria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.dialogs.OtpDialog;

import backend.BackendServer;

import com.norvoria.activity.HomeActivity;
import com.norvoria.activity.LoginActivity;
import com.norvoria.customViews.SmartInputField;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Login from the launcher against the back-end stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private BackendServer server;
    private ActivityController<LoginActivity> controller;
    private LoginActivity activity;

    @Before
    public void start() {
        server = BackendServer.start();
        // Set before setup, so the URL is already in place when the activity starts.
        System.setProperty("backend.url", server.url());
        controller = Robolectric.buildActivity(LoginActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void stop() {
        // The activity is closed before its server stops.
        controller.close();
        server.stop();
    }

    /**
     * Polls done every 10 ms for up to 10 seconds, running the main looper's queued work on each
     * round so UI callbacks run; fails with 'timed out' once the deadline passes.
     */
    private void until(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); Thread.sleep(10)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void login(String userId, String password) {
        activity.getBinding().userIdField.input.setText(userId);
        activity.getBinding().passwordField.input.setText(password);
        activity.getBinding().btnLogin.performClick();
    }

    private static String latestDialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null when no dialog is showing or the dialog has no standard message view.
        if (dialog == null || !dialog.isShowing()) return null;
        TextView message = dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    @Test
    public void emptyUserIdIsRefusedOnTheField() {
        // The empty ID is refused on the field itself, so the error can be read without any wait.
        login("", "pass@123");
        TextView error = activity.getBinding().userIdField.errorText;
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals("Please enter user id", error.getText().toString());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        // The app's device check may already show its alert here (this machine runs the tests as root).
        Dialog before = ShadowDialog.getLatestDialog();
        login("9876543210", "wrong");
        // Requiring a dialog newer than before keeps an alert already showing from passing as the
        // server's reply.
        until(() -> ShadowDialog.getLatestDialog() != before && latestDialogMessage() != null);
        // The server's wording is matched only on the word password, in any case.
        assertTrue(latestDialogMessage(), latestDialogMessage().toLowerCase().contains("password"));
    }

    @Test
    public void memberLogsInWithTheOtpAndReachesHome() throws Exception {
        login("9876543210", "pass@123");
        until(() -> activity.getSupportFragmentManager().findFragmentByTag("OtpDialog") != null);
        Fragment sheet = activity.getSupportFragmentManager().findFragmentByTag("OtpDialog");
        // The OTP is read from what the server recorded as sent to this number.
        String otp = server.otpSentTo("9876543210");
        assertNotNull(otp);
        ((SmartInputField) sheet.requireView().findViewById(R.id.etOTP)).input.setText(otp);
        AppDriver.tap(sheet.requireView().findViewById(R.id.btnVerify));
        until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }
}
