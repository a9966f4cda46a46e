package com.norvoria;

import static com.norvoria.AppDriver.dialog;
import static com.norvoria.AppDriver.find;
import static com.norvoria.AppDriver.layout;
import static com.norvoria.AppDriver.message;
import static com.norvoria.AppDriver.rd;
import static com.norvoria.AppDriver.tap;
import static com.norvoria.AppDriver.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.nornenix.NPAeps;
import com.nornenix.NPAepsFAAuthentication;
import com.nornenix.NPHomePage;
import com.norvoria.activity.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The NP module's AEPS services from the home screen, with the RD device stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AepsTest {
    private final AppDriver app = new AppDriver();

    @After
    public void stop() {
        app.server.stop();
    }

    /** Home's "Live AePS" entry: NPHomePage with the session, and the screen it opens next. */
    private Intent liveAeps() throws Exception {
        HomeActivity home = app.home().get();
        shadowOf(home.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        home.fusedClient = location.StandInLocation.client(location.StandInLocation.fix(19.07, 72.87, 12f));
        layout(home.getWindow().getDecorView());
        View item = find(home.getWindow().getDecorView(), "Live AePS");
        assertNotNull("no Live AePS on home", item);
        while (!(item.getParent() instanceof RecyclerView)) item = (View) item.getParent();
        tap(item);
        until(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(NPHomePage.class.getName(), next.getComponent().getClassName());
        NPHomePage np = Robolectric.buildActivity(NPHomePage.class, next).setup().get();
        until(() -> shadowOf(np).peekNextStartedActivity() != null);
        return shadowOf(np).getNextStartedActivity();
    }

    /** Picks a spinner item as a user does; the screen hears of it when it lays out. */
    private static void select(Activity screen, int spinner, int position) {
        layout(screen.getWindow().getDecorView());
        // The spinner reports the selection itself, with its selected item's view.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        ((Spinner) screen.findViewById(spinner)).setSelection(position);
        layout(screen.getWindow().getDecorView());
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static void ok(Dialog d) {
        (d instanceof AlertDialog ? ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE)
                : ((android.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE)).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void agentTwoFactorWithTheFingerprintDeviceOpensAeps() throws Exception {
        Intent next = liveAeps();
        assertEquals(NPAepsFAAuthentication.class.getName(), next.getComponent().getClassName());
        NPAepsFAAuthentication auth = Robolectric.buildActivity(NPAepsFAAuthentication.class, next).setup().get();
        assertTrue(message(dialog()), message(dialog()).contains("2FA Registration is pending"));
        ok(dialog());
        select(auth, R.id.npserviceOption, 1);
        tap(auth.findViewById(R.id.buttonConfirm));
        assertEquals(device.RdService.FP_INFO, rd(auth).getAction());
        assertEquals(device.RdService.FP_CAPTURE, rd(auth).getAction());
        assertTrue(message(dialog()), message(dialog()).startsWith("Please Confirm Authentication"));
        ok(dialog());
        until(() -> message(dialog()).contains("Agent Authentication Successful"));
        ok(dialog());
        assertEquals(NPAeps.class.getName(), shadowOf(auth).getNextStartedActivity().getComponent().getClassName());
    }
}
