/*
 * Checks the retailer's home screen against the back-end server. It covers the balance, commission
 * and outstanding figures, a balance refresh after a recharge made outside the screen, the Reports
 * entry, opening the Live Services module and logging out. start gives each test a new driver and
 * home screen, and stop stops the server.
 */
package com.norvoria;

import static com.norvoria.AppDriver.tap;
import static com.norvoria.AppDriver.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.core.types.ServiceType;
import app.nav.Navigator;
import app.viewmodel.ServiceRequester;

import com.nornenix.NPHomePage;
import com.norvoria.activity.AllReportActivity;
import com.norvoria.activity.HomeActivity;
import com.norvoria.activity.LoginActivity;
import com.norvoria.activity.ParentActivity;

import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home screen after login, against the back-end stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private AppDriver app;
    private HomeActivity home;

    @Before
    public void start() throws Exception {
        app = new AppDriver();
        home = app.home().get();
    }

    @After
    public void stop() {
        app.server.stop();
    }

    /**
     * Reads a home text view's current text; callers wait on it because the figures arrive after
     * the screen is built.
     */
    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheMembersBalanceCommissionOutstandingAndNews() throws Exception {
        // The news text is awaited as the sign that home's data has arrived; the other figures are
        // read after it.
        until(() -> text(R.id.tvNews).length() > 0);
        assertEquals("5000.00", text(R.id.tvBalance).replaceAll("[^0-9.]", ""));
        assertEquals("₹125.50", text(R.id.tvCommission));
        assertEquals("₹1000.00", text(R.id.tvOutstanding));
    }

    @Test
    public void refreshShowsTheBalanceAfterARecharge() throws Exception {
        // A recharge of 100 made elsewhere lowers the balance on the server.
        new ServiceRequester().sendRequest(home,
                "<REQTYPE>RECH</REQTYPE><OPCODE>1</OPCODE><CMOBNO>9000000001</CMOBNO><AMT>100</AMT>", "DoRecharge",
                service.ServiceType.SERVICE, false);
        // The direct request's reply is not awaited, so the pause gives the server time to take
        // the recharge before refresh asks for the balance.
        Thread.sleep(500);
        tap(home.findViewById(R.id.ivRefresh));
        // The progress dialog shows first, then the reply's alert.
        until(() -> AppDriver.message(AppDriver.dialog()).startsWith("Balance Successfully Refreshed"));
        AlertDialog dialog = (AlertDialog) AppDriver.dialog();
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        // The balance after the recharge, 5000.00 − 100 = 4900.00, must end the alert's message.
        assertTrue(message, message.startsWith("Balance Successfully Refreshed") && message.endsWith("4900.00"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> text(R.id.tvBalance).contains("4900.00"));
    }

    @Test
    public void reportsMenuOpensTheReportScreen() {
        tap(home.findViewById(R.id.llReports));
        // Robolectric records the started intent rather than opening the screen, so only its
        // target class is checked.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(AllReportActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void liveServicesOpenTheNpModuleWithItsSessionKey() throws Exception {
        // The phone's location, which the NP module's requests carry; the user has allowed it.
        shadowOf(home.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        // The location client is replaced with one that returns a fixed position and accuracy.
        home.fusedClient = location.StandInLocation.client(location.StandInLocation.fix(19.07, 72.87, 12f));
        ParentActivity.navigateTo(home, home, "BBPS (Live Services)", ServiceType.LIVE_SERVICE, new HashMap(), null, 16);
        // The module is started after asynchronous work, so the test waits for the recorded intent
        // instead of reading it at once.
        until(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(NPHomePage.class.getName(), next.getComponent().getClassName());
        // Both keys must be present and non-empty; their values are not checked.
        assertTrue(next.getStringExtra("sesionkey").length() > 0);
        assertTrue(next.getStringExtra("accesskey").length() > 0);
    }

    @Test
    public void logoutEndsTheSessionAndReturnsToLogin() throws Exception {
        Navigator.navigateWithDefaults(home, "Logout", ServiceType.LOGOUT, null, 24);
        until(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
