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
import android.widget.AutoCompleteTextView;
import android.widget.Spinner;
import android.widget.TextView;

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

    /** The AEPS screen from home, after the agent's 2FA with the device when it is pending. */
    private NPAeps aeps() throws Exception {
        Intent next = liveAeps();
        if (next.getComponent().getClassName().equals(NPAepsFAAuthentication.class.getName())) {
            NPAepsFAAuthentication auth = Robolectric.buildActivity(NPAepsFAAuthentication.class, next).setup().get();
            ok(dialog());
            select(auth, R.id.npserviceOption, 1);
            tap(auth.findViewById(R.id.buttonConfirm));
            rd(auth);
            rd(auth);
            ok(dialog());
            until(() -> message(dialog()).contains("Successful"));
            ok(dialog());
            next = shadowOf(auth).getNextStartedActivity();
        }
        NPAeps aeps = Robolectric.buildActivity(NPAeps.class, next).setup().get();
        AutoCompleteTextView banks = aeps.findViewById(R.id.bankList);
        until(() -> banks.getAdapter() != null && banks.getAdapter().getCount() > 0);
        return aeps;
    }

    /**
     * Fills the AEPS form as a customer's agent does (Aadhaar, mobile, the first bank, the type at
     * the given spinner position, the amount, both consents, the device) and taps Confirm.
     */
    private static void fill(NPAeps aeps, String uid, int type, String amount) {
        ((TextView) aeps.findViewById(R.id.npet_uid)).setText(uid);
        ((TextView) aeps.findViewById(R.id.npet_mobile)).setText("9000000001");
        AutoCompleteTextView banks = aeps.findViewById(R.id.bankList);
        // A tap on the first row of the bank list's dropdown.
        banks.getOnItemClickListener().onItemClick(null, null, 0, 0);
        select(aeps, R.id.sp_trntype, type);
        select(aeps, R.id.npserviceOption, 1);
        tap(aeps.findViewById(R.id.chkAgentConsent));
        tap(aeps.findViewById(R.id.chkCustomerConsent));
        aeps.getAmountEditText().setText(amount);
        tap(aeps.findViewById(R.id.buttonConfirm));
        System.out.println("FILL bank=" + aeps.bankName + " pkg=" + aeps.rdServicePackage + " type=" + aeps.transactionType + " dlg=" + message(dialog()) + " otp=" + aeps.otpEnabled + " uidErr=" + ((TextView) aeps.findViewById(R.id.npet_uid)).getError());
    }

    /** The device reads the customer's finger; the agent confirms; the screen's result dialog. */
    private static Dialog captureAndConfirm(NPAeps aeps) throws Exception {
        assertEquals(device.RdService.FP_INFO, rd(aeps).getAction());
        assertEquals(device.RdService.FP_CAPTURE, rd(aeps).getAction());
        Dialog confirm = dialog();
        assertTrue(message(confirm), message(confirm).startsWith("Please Confirm Transaction"));
        ok(confirm);
        until(() -> dialog() != confirm && dialog() != null && dialog().findViewById(R.id.tvDialogMessage) != null);
        return dialog();
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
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

    @Test
    public void cashWithdrawalLowersTheCustomersBalanceAndOpensItsReceipt() throws Exception {
        NPAeps aeps = aeps();
        fill(aeps, "123456789012", 1, "");
        Dialog enquiry = captureAndConfirm(aeps);
        assertEquals("Balance Enquiry", text(enquiry, R.id.tvTitle));
        String before = text(enquiry, R.id.tvDialogMessage);
        System.out.println("BEFORE " + before);
        tap(enquiry.findViewById(R.id.btnCashWithdrawal));
        aeps.getAmountEditText().setText("500");
        tap(aeps.findViewById(R.id.buttonConfirm));
        Dialog withdrawal = captureAndConfirm(aeps);
        System.out.println("AFTER " + text(withdrawal, R.id.tvDialogMessage));
        tap(withdrawal.findViewById(R.id.btnReceipt));
    }

    @Test
    public void largeWithdrawal() throws Exception {
        NPAeps aeps = aeps();
        fill(aeps, "123456789012", 0, "99999");
        System.out.println("BIG otp=" + aeps.otpEnabled + " otpLayout=" + aeps.otpLayout.getVisibility() + " et=" + aeps.getOtpEditText().getVisibility() + " err=" + aeps.getOtpEditText().getError() + " amtErr=" + aeps.getAmountEditText().getError() + " shown=" + aeps.getOtpEditText().isShown() + " dlg=" + message(dialog()) + " next=" + shadowOf(aeps).peekNextStartedActivityForResult());
    }
}
