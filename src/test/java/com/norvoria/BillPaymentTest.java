/*
 * Drives the app's bill payment screens end to end under Robolectric: the home menu, the operator
 * choice, the bill fetch, the PIN confirmation and the result alert. open builds each screen from
 * the intent that the previous screen started and records its controller in screens, and stop
 * tears those down newest first. The static operator picker is cleared before each test. Waits go
 * through AppDriver.until, and views are laid out before they are searched by text. Each balance
 * is checked against a starting 5000.00 less the amount paid.
 */
package com.norvoria;

import static com.norvoria.AppDriver.dialog;
import static com.norvoria.AppDriver.find;
import static com.norvoria.AppDriver.layout;
import static com.norvoria.AppDriver.message;
import static com.norvoria.AppDriver.tap;
import static com.norvoria.AppDriver.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;

import app.transport.SmartDialogs;

import com.norvoria.activity.AllMenuActivity;
import com.norvoria.activity.HomeActivity;
import com.norvoria.activity.PostpaidActivity;
import com.norvoria.activity.UtilityBillActivity;
import com.norvoria.customViews.CommonSpinnerView;
import com.norvoria.customViews.SmartInputField;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import location.StandInLocation;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Bill payments from the home menus: postpaid, electricity (fetched bill) and a Google Play voucher. */
@RunWith(RobolectricTestRunner.class)
public class BillPaymentTest {
    /**
     * Holds the server that stop shuts down after each test.
     */
    private final AppDriver app = new AppDriver();

    /** The screens this test opened, closed at its end as the app's process would end. */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void freshProcess() {
        // The app's one operator picker (a static) starts empty in a new process.
        SmartDialogs.dialog = null;
    }

    /**
     * Runs after each test, pass or fail. Screens are destroyed newest first, so each one goes
     * before the screen that opened it, and only then is the server stopped.
     */
    @After
    public void stop() {
        // Closed screens stop watching the operator table, which outlives them here (a static).
        for (int i = screens.size() - 1; i >= 0; i--) screens.get(i).pause().stop().destroy();
        app.server.stop();
    }

    @Test
    public void postpaidBillIsFetchedPaidAndTheBalanceShown() throws Exception {
        PostpaidActivity postpaid = (PostpaidActivity) open("Postpaid", PostpaidActivity.class);
        // A picker opened before the operator table has given its rows stays empty: the user closes it and taps again.
        until(() -> !postpaid.operators.isEmpty());
        // Closes a picker left showing from before the rows came; when no picker is open, the
        // dismiss is skipped.
        if (SmartDialogs.dialog != null && SmartDialogs.dialog.isShowing()) SmartDialogs.dialog.dismiss();
        // Reopening now shows the loaded operators, which pick waits for.
        tap(postpaid.findViewById(R.id.llOperator));
        pick("Airtel Postpaid");
        ((SmartInputField) postpaid.findViewById(R.id.etMobNo)).input.setText("9812345678");
        tap(postpaid.findViewById(R.id.btnCustInfo));
        // An alert message starting with the number shows that the fetch finished; by then the
        // amount field holds the fetched bill.
        until(() -> message(dialog()).startsWith("Mobile No. : 9812345678"));
        String bill = ((SmartInputField) postpaid.findViewById(R.id.etAmount)).getText();
        assertFalse(bill.isEmpty());
        // android.R.id.button1 is the alert's positive button.
        tap(dialog().findViewById(android.R.id.button1));

        tap(postpaid.findViewById(R.id.btnProceed));
        confirmWithThePin(postpaid);
        until(() -> message(dialog()).contains("Bill Payment Successful"));
        tap(dialog().findViewById(android.R.id.button1));
        // For example, a fetched bill of 499 must leave 4501.00 in the header.
        assertEquals(balanceAfter(bill), balance(postpaid));
        // After a success the form is reset: the operator label returns to its prompt and the
        // number is cleared.
        assertEquals("Select Operator", ((TextView) postpaid.findViewById(R.id.tvOprName)).getText().toString());
        assertEquals("", ((SmartInputField) postpaid.findViewById(R.id.etMobNo)).getText());
    }

    @Test
    public void electricityBillIsFetchedAndPaidAndTheBalanceFallsByTheBill() throws Exception {
        UtilityBillActivity bill = electricityBiller();
        // Tag 1 holds the consumer number and tag 2 the mobile number, as
        // emptyConsumerNumberIsRefused also relies on.
        field(bill, "1").input.setText("CN7741209");
        field(bill, "2").input.setText("9812345678");
        tap(bill.findViewById(R.id.btnVerify));
        until(() -> bill.billDialog != null && bill.billDialog.isShowing());
        Dialog sheet = bill.billDialog;
        // The sheet is laid out before its views are read or searched by text.
        layout(sheet.getWindow().getDecorView());
        // The option label below formats this total through Double, so a due of 1250.50 is looked
        // up as Current Bill ₹ 1250.5, and 1250 as ₹ 1250.0.
        String due = ((SmartInputField) sheet.findViewById(R.id.etTotalAmt)).getText();
        // The bill's parts are offered; ticking the current bill makes it the amount paid.
        View current = find(sheet.getWindow().getDecorView(), "Current Bill ₹ " + Double.parseDouble(due));
        assertNotNull("no amount options on the bill", current);
        // The label is lifted to its row, and the row's first check box, found depth first, is
        // ticked.
        current = AppDriver.row(current);
        CheckBox tick = firstCheckBox(current);
        tap(tick);
        // compareTo is used rather than equals because it ignores scale, so 1250.5 and 1250.50
        // count as the same amount.
        assertEquals(0, new BigDecimal(due).compareTo(new BigDecimal(((SmartInputField) sheet.findViewById(R.id.etAmountCCF)).getText())));

        tap(sheet.findViewById(R.id.btnProceed));
        confirmWithThePin(bill);
        until(() -> message(dialog()).contains("Bill Payment Successful"));
        // Paying closes the bill sheet before the success alert shows.
        assertFalse("the bill's sheet stayed open", sheet.isShowing());
        // setScale(2) pads the due to the alert's two decimals, e.g. 1250.5 becomes 1250.50; the
        // message serves as the failure text.
        assertTrue(message(dialog()), message(dialog()).contains("Amount : " + new BigDecimal(due).setScale(2)));
        assertEquals(balanceAfter(due), balance(bill));
    }

    @Test
    public void emptyConsumerNumberIsRefused() throws Exception {
        UtilityBillActivity bill = electricityBiller();
        field(bill, "2").input.setText("9812345678");
        tap(bill.findViewById(R.id.btnVerify));
        // The error is read right after the tap with no wait, so the empty field must be flagged
        // on the tap itself.
        CharSequence error = field(bill, "1").getError();
        assertTrue("no error on the empty consumer number: " + error, error != null && error.toString().contains("Consumer Number"));
        // No bill is asked for.
        until(() -> true);
        assertTrue(bill.billDialog == null && !message(dialog()).contains("Exception"));
    }

    @Test
    public void googlePlayVoucherIsBought() throws Exception {
        UtilityBillActivity voucher = (UtilityBillActivity) open("Google Play Recharge", UtilityBillActivity.class);
        // Waits for the form fields to be built; on this screen tag 1 is the mobile number and tag
        // 2 the amount.
        until(() -> field(voucher, "2") != null);
        assertEquals("Google Play Voucher", ((TextView) voucher.findViewById(R.id.tvOprName)).getText().toString());
        assertEquals("Purchase Voucher", ((TextView) voucher.findViewById(R.id.btnPay)).getText().toString());
        field(voucher, "1").input.setText("9812345678");
        field(voucher, "2").input.setText("500");
        tap(voucher.findViewById(R.id.btnPay));
        confirmWithThePin(voucher);
        until(() -> message(dialog()).contains("Voucher Purchase Successful"));
        // (?s) lets .* cross the message's line breaks; the code must be GP followed by at least
        // 14 word characters.
        assertTrue(message(dialog()), message(dialog()).matches("(?s).*Amount : 500\\.00.*Voucher Code : GP\\w{14}.*"));
        // An amount of 500 gives 4500.00.
        assertEquals(balanceAfter("500"), balance(voucher));
    }

    /** Opens a home menu item (on home, or under All Services) and builds the screen it starts. */
    private Activity open(String name, Class<? extends Activity> screen) throws Exception {
        // Each test gets a fresh home from AppDriver, and its controller is kept so that stop
        // destroys it.
        ActivityController<HomeActivity> homeScreen = app.home();
        screens.add(homeScreen);
        HomeActivity home = homeScreen.get();
        Activity from = home;
        // Laid out first so the text search can reach the menu items.
        layout(home.getWindow().getDecorView());
        View item = find(home.getWindow().getDecorView(), name);
        // Items missing from home are reached through All Services, whose tap must start
        // AllMenuActivity.
        if (item == null) {
            tapRow(find(home.getWindow().getDecorView(), "All Services"));
            Intent all = shadowOf(home).getNextStartedActivity();
            assertEquals(AllMenuActivity.class.getName(), all.getComponent().getClassName());
            ActivityController<AllMenuActivity> menu = Robolectric.buildActivity(AllMenuActivity.class, all).setup();
            screens.add(menu);
            from = menu.get();
            layout(from.getWindow().getDecorView());
            item = find(from.getWindow().getDecorView(), name);
        }
        // The tapped row must start the requested screen, and that intent then builds the screen
        // fully with setup().
        tapRow(item);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, next).setup();
        screens.add(controller);
        Activity opened = controller.get();
        // The phone's location, which bill payments carry; the user has allowed it.
        shadowOf(opened.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ((com.norvoria.activity.ParentActivity) opened).fusedClient = StandInLocation.client(StandInLocation.fix(28.61, 77.21, 10f));
        return opened;
    }

    /** The electricity screen with its first biller picked and its form shown. */
    private UtilityBillActivity electricityBiller() throws Exception {
        UtilityBillActivity bill = (UtilityBillActivity) open("Electricity", UtilityBillActivity.class);
        // No tap comes first: pick waits for the operator picker that the screen opens by itself.
        pick("State Electricity Board");
        // The consumer field together with a visible Verify button marks the biller's form as
        // built.
        until(() -> field(bill, "1") != null && bill.getBinding().btnVerify.getVisibility() == View.VISIBLE);
        // The Sub Division list comes in its own reply, before the bill can be asked for.
        until(() -> ((CommonSpinnerView) bill.getBinding().fieldContainer.findViewWithTag(bill.fieldTagPrefix + "3")).list1.size() > 0);
        return bill;
    }

    /** Picks an operator in the open operator picker. */
    private static void pick(String operator) throws Exception {
        // The picker opens once every biller's logo has come (one request each).
        for (long end = System.currentTimeMillis() + 30000; !(dialog() != null && lay(dialog())
                && find(dialog().getWindow().getDecorView(), operator) != null); ) {
            // The deadline is wall time, 30 s from the first check. Each round runs until once,
            // sleeps 10 ms of real time and advances the main looper's clock by 10 ms.
            assertTrue("no operator picker", System.currentTimeMillis() < end);
            until(() -> true);
            Thread.sleep(10);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
        }
        // Taps the operator's row once it is found in the laid-out picker.
        tapRow(find(dialog().getWindow().getDecorView(), operator));
    }

    /**
     * Lays the dialog out so find can see its rows, and returns true so it can sit in pick's &&
     * chain, where it only runs once a dialog exists.
     */
    private static boolean lay(Dialog d) {
        layout(d.getWindow().getDecorView());
        return true;
    }

    /**
     * Taps the row that holds a label, as AppDriver.row finds it, rather than the label itself.
     */
    private static void tapRow(View text) {
        View row = text;
        row = AppDriver.row(row);
        tap(row);
    }

    private static SmartInputField field(UtilityBillActivity bill, String id) {
        // Returns null until the form has built a field with that tag, which the until checks rely
        // on.
        return bill.getBinding().llFieldDetails.findViewWithTag(bill.fieldTagPrefix + id);
    }

    /**
     * Searches depth first, children in order, and returns null when the tree has no check box.
     */
    private static CheckBox firstCheckBox(View v) {
        if (v instanceof CheckBox) return (CheckBox) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                CheckBox c = firstCheckBox(((android.view.ViewGroup) v).getChildAt(i));
                if (c != null) return c;
            }
        }
        return null;
    }

    /** Says Yes to the payment summary and enters the SMS PIN. */
    private static void confirmWithThePin(FragmentActivity screen) throws Exception {
        // The summary is accepted before the PIN is typed; 1234 is the PIN used throughout.
        AppDriver.yes();
        AppDriver.pin(screen, "1234");
    }

    private static String balanceAfter(String paid) {
        // Starting balance 5000.00 less the amount, e.g. 500 gives 4500.00. setScale(2) has no
        // rounding mode, so an amount with more than two decimals throws ArithmeticException.
        return new BigDecimal("5000.00").subtract(new BigDecimal(paid)).setScale(2).toPlainString();
    }

    /** The balance the screen's header shows. */
    private static String balance(Activity screen) throws Exception {
        // Idled first so that a pending balance update reaches the header.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Drops everything but digits and dots, so a header such as ₹ 4,500.00 becomes 4500.00 and
        // can be compared with balanceAfter.
        return ((TextView) screen.findViewById(R.id.tvBalance)).getText().toString().replaceAll("[^0-9.]", "");
    }
}
