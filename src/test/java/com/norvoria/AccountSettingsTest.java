/*
 * Runs the app's screens under Robolectric against the local back end that AppDriver starts, with
 * one driver and server per test, stopped afterwards. Each test acts as a member would, typing
 * into SmartInputField inputs and tapping views. It uses until to wait for replies that arrive
 * asynchronously, usually a dialog message. The settings tests log in again to show the change
 * reached the server. The icon test compares GradientDrawable fill colours, and the utility-bill
 * test runs with native graphics and clears the shared dialog it leaves behind.
 */
package com.norvoria;

import static com.norvoria.AppDriver.dialog;
import static com.norvoria.AppDriver.find;
import static com.norvoria.AppDriver.layout;
import static com.norvoria.AppDriver.message;
import static com.norvoria.AppDriver.tap;
import static com.norvoria.AppDriver.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.norvoria.activity.EnquiryActivity;
import com.norvoria.activity.HomeActivity;
import com.norvoria.activity.LoginActivity;
import com.norvoria.activity.Prepaid;
import com.norvoria.activity.UtilityBillActivity;
import app.transport.SmartDialogs;

import com.norvoria.customViews.SmartInputField;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The member's own settings from the drawer (password, SMS PIN), the login screen's OTP sheet and
 * enquiry link, the labelled fields and the placeholder icons.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingsTest {
    /**
     * Built per test instance, so each test has its own server, stopped in stop().
     */
    private final AppDriver app = new AppDriver();

    @After
    public void stop() {
        app.server.stop();
    }

    @Test
    public void passwordChangedFromTheDrawerIsTheOneLoginTakes() throws Exception {
        HomeActivity home = app.home().get();
        Fragment sheet = openSetting(home, "Change Password");
        field(sheet, R.id.etCurrPass).input.setText("wrong@1");
        field(sheet, R.id.etNewPass).input.setText("new@4567");
        // The wrong current password is reported on its own field, read straight after the tap
        // with no waiting; only the second submit leads on to the SMS PIN sheet.
        tap(sheet.requireView().findViewById(R.id.btnSubmit));
        assertEquals("Please enter correct password", String.valueOf(field(sheet, R.id.etCurrPass).getError()));
        field(sheet, R.id.etCurrPass).input.setText("pass@123");
        tap(sheet.requireView().findViewById(R.id.btnSubmit));
        // The change needs the member's SMS PIN before the success message appears.
        AppDriver.pin(home, "1234");
        until(() -> message(dialog()).contains("Password Changed Successfully"));

        // On a fresh login screen the old password must now be refused with no screen started, and
        // app.login with the new one must lead to HomeActivity.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.getBinding().userIdField.input.setText(AppDriver.MEMBER);
        login.getBinding().passwordField.input.setText("pass@123");
        login.getBinding().btnLogin.performClick();
        until(() -> message(dialog()).contains("Invalid User ID or Password"));
        assertEquals(null, shadowOf(login).peekNextStartedActivity());
        Intent next = app.login(AppDriver.MEMBER, "new@4567");
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void smsPinChangedFromTheDrawerIsTheOneTheRechargeTakes() throws Exception {
        HomeActivity home = app.home().get();
        Fragment sheet = openSetting(home, "Change SMS PIN");
        field(sheet, R.id.etCurrSMSPin).input.setText("1234");
        field(sheet, R.id.etNewSMSPin).input.setText("4321");
        tap(sheet.requireView().findViewById(R.id.btnSubmit));
        until(() -> message(dialog()).contains("SMS PIN Changed Successfully"));

        // The next session carries the new PIN: the PIN sheet refuses the old one and takes the new.
        HomeActivity again = app.home(app.login()).get();
        Prepaid prepaid = openPrepaid(again);
        // The prepaid form names its fields with visible labels, which find locates by text.
        for (String label : new String[]{"Mobile No.", "Amount"}) {
            assertNotNull("no label " + label, find(prepaid.getWindow().getDecorView(), label));
        }
        ((SmartInputField) prepaid.findViewById(R.id.etMobileNo)).input.setText("9812345678");
        // The operator is looked up from the number typed, so the test waits until its name fills
        // tvOprName before entering the amount.
        until(() -> ((TextView) prepaid.findViewById(R.id.tvOprName)).getText().toString().contains("Airtel"));
        ((SmartInputField) prepaid.findViewById(R.id.etAmount)).input.setText("199");
        tap(prepaid.findViewById(R.id.btnRecharge));
        // Recharge first asks for confirmation, and Yes leads to the SMS PIN sheet.
        until(() -> dialog() != null && find(dialog().getWindow().getDecorView(), "Yes") != null);
        tap(find(dialog().getWindow().getDecorView(), "Yes"));
        Fragment pin = AppDriver.pin(prepaid, "1234");
        // The old PIN is refused on the sheet itself, which stays available for the second try.
        assertNotNull(find(pin.requireView(), "Incorrect PIN, please try again"));
        AppDriver.pin(prepaid, "4321");
        until(() -> message(dialog()).contains("Recharge Successful"));
    }

    @Test
    public void emptyOtpNamesItsField() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.getBinding().userIdField.input.setText(AppDriver.MEMBER);
        login.getBinding().passwordField.input.setText("pass@123");
        login.getBinding().btnLogin.performClick();
        // The OTP sheet appears only after the server answers the correct password, hence the wait
        // for its tag.
        until(() -> login.getSupportFragmentManager().findFragmentByTag("OtpDialog") != null);
        Fragment sheet = login.getSupportFragmentManager().findFragmentByTag("OtpDialog");
        // Verifying with the OTP field left empty puts the error on that field, checked without
        // waiting.
        tap(sheet.requireView().findViewById(R.id.btnVerify));
        assertEquals("Please enter OTP", String.valueOf(field(sheet, R.id.etOTP).getError()));
    }

    @Test
    public void enquiryOpensFromTheLoginScreenAndIsRegistered() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login.getBinding().tvEnquiry);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(EnquiryActivity.class.getName(), next.getComponent().getClassName());
        EnquiryActivity enquiry = Robolectric.buildActivity(EnquiryActivity.class, next).setup().get();
        // Each label text must be found on screen, and its parent is taken to be the
        // SmartInputField to fill, so a label not directly inside its field fails the cast.
        String[][] entries = {{"First Name", "Ravi"}, {"Last Name", "Kumar"}, {"Firm Name", "Ravi Mobiles"},
                {"Mobile No.", "9811122233"}, {"Email", "ravi@example.com"}, {"City", "Pune"}};
        for (String[] entry : entries) {
            View label = find(enquiry.getWindow().getDecorView(), entry[0]);
            assertNotNull("no label " + entry[0], label);
            ((SmartInputField) label.getParent()).input.setText(entry[1]);
        }
        // selectItemByName is asserted true, so a member type list without Retailer fails here.
        assertTrue(enquiry.getBinding().spMemType.selectItemByName("Retailer"));
        tap(enquiry.getBinding().btnSubmit);
        until(() -> message(dialog()).contains("your enquiry is registered"));
    }

    @Test
    public void toolbarAndDrawerIconsStandOutAndDifferFromTheirNeighbours() throws Exception {
        HomeActivity home = app.home().get();
        int bar = home.getColor(R.color.colorPrimaryApp);
        List<Integer> toolbar = new ArrayList<>();
        for (int id : new int[]{R.id.ivDrawer, R.id.ivSearch, R.id.ivRefresh, R.id.ivProfile, R.id.ivLogout}) {
            // Each toolbar icon must differ in colour both from the bar and from every icon read
            // before it.
            int colour = colour(((ImageView) home.findViewById(id)).getDrawable());
            assertNotEquals(bar, colour);
            assertTrue("two toolbar icons alike", !toolbar.contains(colour));
            toolbar.add(colour);
        }
        LinearLayout drawer = home.drawerMenu.drawer;
        Drawable.ConstantState previous = null;
        int previousColour = 0;
        for (int i = 0; i < drawer.getChildCount(); i++) {
            // Row 0 and children that are not ViewGroups are skipped; every other row is read as
            // holding an ImageView as its first child.
            if (!(drawer.getChildAt(i) instanceof ViewGroup) || i == 0) continue;
            Drawable icon = ((ImageView) ((ViewGroup) drawer.getChildAt(i)).getChildAt(0)).getDrawable();
            int colour = colour(icon);
            assertNotEquals(android.graphics.Color.WHITE, colour);
            // Only neighbours with different drawables must differ in colour; two rows sharing a
            // drawable's constant state may also share its colour.
            if (previous != null && icon.getConstantState() != previous) {
                assertNotEquals("neighbouring drawer icons alike at row " + i, previousColour, colour);
            }
            previous = icon.getConstantState();
            previousColour = colour;
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void utilityBillOpensUnderNativeGraphics() throws Exception {
        HomeActivity home = app.home().get();
        // Laid out first so the home menu has views that find can locate and tap.
        layout(home.getWindow().getDecorView());
        tapMenu(home, "Electricity");
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(UtilityBillActivity.class.getName(), next.getComponent().getClassName());
        // The screen's controller is kept so it can be taken through pause, stop and destroy at
        // the end.
        ActivityController<UtilityBillActivity> screen = Robolectric.buildActivity(UtilityBillActivity.class, next).setup();
        // Every operator's logo is fetched and cached, then the operator list shows them.
        until(() -> dialog() != null && find(dialog().getWindow().getDecorView(), "State Electricity Board") != null);
        // The second operator's row must be visible, not merely present in the dialog.
        assertEquals(View.VISIBLE, find(dialog().getWindow().getDecorView(), "City Power").getVisibility());
        // Closed, the screen stops watching the operator table and the picker, which outlive it here (statics).
        dialog().dismiss();
        screen.pause().stop().destroy();
        SmartDialogs.dialog = null;
    }

    private static SmartInputField field(Fragment sheet, int id) {
        return (SmartInputField) sheet.requireView().findViewById(id);
    }

    /**
     * Assumes every icon is a GradientDrawable; any other drawable fails the cast, and so the
     * test.
     */
    private static int colour(Drawable d) {
        return ((GradientDrawable) d).getColor().getDefaultColor();
    }

    private static void tapMenu(HomeActivity home, String name) {
        View item = find(home.getWindow().getDecorView(), name);
        assertNotNull("no " + name + " on home", item);
        // AppDriver.row gives the view to tap in place of the label found by its text.
        item = AppDriver.row(item);
        tap(item);
    }

    /** Opens the drawer row and returns the settings sheet it shows. */
    private static Fragment openSetting(HomeActivity home, String row) throws InterruptedException {
        tap(home.findViewById(R.id.ivDrawer));
        // The parent of the row's label is the tappable drawer row.
        tap((View) find(home.drawerMenu.drawer, row).getParent());
        until(() -> home.getSupportFragmentManager().findFragmentByTag("SETTING_DIALOG") != null);
        Fragment sheet = home.getSupportFragmentManager().findFragmentByTag("SETTING_DIALOG");
        // The fragment can be found by its tag before its view exists, so the test waits for the
        // view too.
        until(() -> sheet.getView() != null);
        return sheet;
    }

    private static Prepaid openPrepaid(HomeActivity home) {
        layout(home.getWindow().getDecorView());
        tapMenu(home, "Prepaid");
        // Builds Prepaid from the intent that tapping the menu item started, instead of letting
        // the system launch it.
        return Robolectric.buildActivity(Prepaid.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }
}
