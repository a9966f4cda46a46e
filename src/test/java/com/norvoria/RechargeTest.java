/*
 * Drives one prepaid recharge through the app's screens under Robolectric, from the home menu into
 * the Prepaid activity, then number, amount, confirmation and PIN, ending on the success dialog.
 * Each step waits on or asserts what the screen shows before the next one runs, so the order of
 * the calls matters.
 */
package com.norvoria;

import static com.norvoria.AppDriver.dialog;
import static com.norvoria.AppDriver.find;
import static com.norvoria.AppDriver.layout;
import static com.norvoria.AppDriver.message;
import static com.norvoria.AppDriver.tap;
import static com.norvoria.AppDriver.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.norvoria.activity.HomeActivity;
import com.norvoria.activity.Prepaid;
import com.norvoria.customViews.SmartInputField;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A prepaid recharge from the home screen, confirmed with the SMS PIN. */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own AppDriver, and stop()
     * ends that driver's server afterwards.
     */
    private final AppDriver app = new AppDriver();

    @After
    public void stop() {
        // @After runs whether the test passed or failed, so the server is stopped either way.
        app.server.stop();
    }

    @Test
    public void rechargeIsPaidAfterThePin() throws Exception {
        HomeActivity home = app.home().get();
        // Lays out the decor view before searching, so list-backed menu items have created the
        // views that find looks through.
        layout(home.getWindow().getDecorView());
        View item = find(home.getWindow().getDecorView(), "Prepaid");
        assertNotNull("no Prepaid on home", item);
        // find returns the view holding the text, and the tap goes to the view AppDriver.row gives
        // for it.
        item = AppDriver.row(item);
        tap(item);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(Prepaid.class.getName(), next.getComponent().getClassName());
        // Built from the started intent, so the Prepaid screen gets whatever extras home put in
        // it.
        Prepaid prepaid = Robolectric.buildActivity(Prepaid.class, next).setup().get();

        ((SmartInputField) prepaid.findViewById(R.id.etMobileNo)).input.setText("9812345678");
        // The amount is typed only after the operator label shows Airtel for this number.
        until(() -> ((TextView) prepaid.findViewById(R.id.tvOprName)).getText().toString().contains("Airtel"));
        ((SmartInputField) prepaid.findViewById(R.id.etAmount)).input.setText("199");
        tap(prepaid.findViewById(R.id.btnRecharge));
        AppDriver.yes();
        AppDriver.pin(prepaid, "1234");
        until(() -> message(dialog()).contains("Recharge Successful"));
        // The dialog text is the assertion message, so a failure shows what the dialog said; the
        // 199 typed is expected back as 199.00.
        assertTrue(message(dialog()), message(dialog()).contains("Amount : 199.00"));
    }
}
