/*
 * Drives a retailer's DTH recharge end to end on Robolectric. The test opens the DTH screen from
 * home's services and verifies a customer ID to get the operator. It then enters an amount,
 * confirms and enters the PIN, and checks the success alert and the new balance. Each screen it
 * builds is kept in screens, so stop can destroy them all before the back-end server stops.
 */
package com.norvoria;

import static com.norvoria.AppDriver.dialog;
import static com.norvoria.AppDriver.find;
import static com.norvoria.AppDriver.layout;
import static com.norvoria.AppDriver.message;
import static com.norvoria.AppDriver.tap;
import static com.norvoria.AppDriver.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.norvoria.activity.DTHActivity;
import com.norvoria.activity.HomeActivity;
import com.norvoria.customViews.SmartInputField;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A DTH recharge from the home screen: the operator verified from the customer ID, paid with the PIN. */
@RunWith(RobolectricTestRunner.class)
public class DthRechargeTest {
    /**
     * Each test instance gets its own driver, and stop stops that driver's server.
     */
    private final AppDriver app = new AppDriver();

    /** The screens this test opened, closed at its end as the app's process would end. */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    /**
     * Screens are destroyed in reverse order of opening, DTH before home, and the server is
     * stopped only after every screen is gone.
     */
    @After
    public void stop() {
        // Closed screens stop watching the operator table, which outlives them here (a static).
        for (int i = screens.size() - 1; i >= 0; i--) screens.get(i).pause().stop().destroy();
        app.server.stop();
    }

    @Test
    public void dthRechargeIsPaidAndTheBalanceFalls() throws Exception {
        ActivityController<HomeActivity> homeScreen = app.home();
        screens.add(homeScreen);
        HomeActivity home = homeScreen.get();
        layout(home.getWindow().getDecorView());
        View item = find(home.getWindow().getDecorView(), "DTH");
        item = AppDriver.row(item);
        tap(item);
        // Robolectric records the intent home started instead of launching it, so the test builds
        // DTHActivity from that intent itself.
        ActivityController<DTHActivity> screen = Robolectric.buildActivity(DTHActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        screens.add(screen);
        DTHActivity dth = screen.get();

        ((SmartInputField) dth.findViewById(R.id.etCustIDNo)).input.setText("1023456789");
        tap(dth.findViewById(R.id.btnVerify));
        // The stand-in's operator for customer IDs starting with 1.
        until(() -> message(dialog()).contains("Dish TV"));
        // button1 is the alert's positive button; the operator label updates afterwards, so it is
        // awaited rather than read at once.
        tap(dialog().findViewById(android.R.id.button1));
        until(() -> ((TextView) dth.findViewById(R.id.tvOprName)).getText().toString().equals("Dish TV"));
        ((SmartInputField) dth.findViewById(R.id.etAmount)).input.setText("350");
        tap(dth.findViewById(R.id.btnProceed));
        AppDriver.yes();
        AppDriver.pin(dth, "1234");
        until(() -> message(dialog()).contains("Recharge Successful"));
        // The message doubles as the failure text, so a mismatch shows what the alert said; the
        // amount appears with two decimals.
        assertTrue(message(dialog()), message(dialog()).contains("Amount : 350.00"));
        tap(dialog().findViewById(android.R.id.button1));
        // The retailer starts at 5000.00, as HomeTest shows, so paying 350 leaves 5000.00 − 350 =
        // 4650.00.
        until(() -> ((TextView) dth.findViewById(R.id.tvBalance)).getText().toString().contains("4650.00"));
        // After a successful recharge the form puts its operator label back to the prompt.
        assertEquals("Select Operator", ((TextView) dth.findViewById(R.id.tvOprName)).getText().toString());
    }
}
