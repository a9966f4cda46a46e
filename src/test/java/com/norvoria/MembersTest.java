/*
 * Tests a distributor's work with members. One test registers a member who then appears in Member
 * List and can log in. The other checks the discount matrix, whose rows change with the chosen
 * pattern and whose slabs open in a bottom sheet. open taps an item anywhere in a screen's view
 * tree and builds the activity from the intent that tap recorded, while row and texts search a
 * view tree and collect its text. Both tests log in as distributor 9123456780.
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
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.norvoria.activity.AllReportActivity;
import com.norvoria.activity.DiscMatrixActivity;
import com.norvoria.activity.HomeActivity;
import com.norvoria.activity.MemberListActivity;
import com.norvoria.activity.ParentActivity;
import com.norvoria.activity.RegistrationActivity;
import com.norvoria.customViews.CommonSpinnerView;

import databinding.Operator;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A distributor's members: registration, the discount matrix and its slabs. */
@RunWith(RobolectricTestRunner.class)
public class MembersTest {
    private final AppDriver app = new AppDriver();

    @After
    public void stop() {
        app.server.stop();
    }

    /** Taps the home item with this text (a featured menu tile) and opens the screen it starts. */
    private static <T extends Activity> T open(ParentActivity from, String text, Class<T> screen) {
        // Lays the tree out first so list-backed items exist as views before find searches them.
        layout(from.getWindow().getDecorView());
        View item = find(from.getWindow().getDecorView(), text);
        assertNotNull("no " + text + " on " + from.getClass().getSimpleName(), item);
        item = AppDriver.row(item);
        tap(item);
        // The started intent is read from from's shadow, so the tap must land on that activity.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    private static void ok() {
        // Taps the positive button of the alert showing now.
        tap(((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void aDistributorRegistersAMemberWhoThenLogsIn() throws Exception {
        HomeActivity home = app.home(app.login("9123456780", "dist@123")).get();
        RegistrationActivity reg = open(home, "Registration", RegistrationActivity.class);
        Operator form = reg.getBinding();
        // Each of the three spinners loads on its own, and each needs more than one entry before
        // names can be selected.
        until(() -> form.groupSpinner.list1.size() > 1 && form.patternSpinner.list1.size() > 1 && form.stateSpinner.list1.size() > 1);
        // A distributor gets no scheme list: the scheme spinner stays hidden and is not asked for.
        assertEquals(View.GONE, form.schemeSpinner.getVisibility());
        form.groupSpinner.selectItemByName("Premium");
        form.patternSpinner.selectItemByName("Special");
        form.stateSpinner.selectItemByName("Gujarat");
        form.firmNameInput.setText("Patel Telecom");
        form.firstNameInput.setText("Nikhil");
        form.lastNameInput.setText("Patel");
        form.mobileInput.setText("9898012345");
        form.emailInput.setText("nikhil@example.com");
        form.dobInput.setText("15/08/1990");
        form.addressInput.setText("7, Station Road");
        form.cityInput.setText("Surat");
        form.pinCodeInput.setText("395003");
        form.aadhaarInput.setText("234567890123");
        form.panInput.setText("ABCPN1234K");
        // Register first shows a confirmation with a Yes button, whose message joins city, state
        // and pin code into one address line.
        tap(form.btnRegister);
        until(() -> dialog() != null && find(dialog().getWindow().getDecorView(), "Yes") != null);
        assertTrue(message(dialog()), message(dialog()).contains("Surat, Gujarat - 395003"));
        tap(find(dialog().getWindow().getDecorView(), "Yes"));
        until(() -> message(dialog()).startsWith("Member Registered Successfully"));
        ok();
        // Confirming the success alert finishes the registration screen.
        assertTrue(reg.isFinishing());

        // Member List is opened from the same home, which is still alive.
        MemberListActivity list = open(home, "Member List", MemberListActivity.class);
        until(() -> {
            layout(list.getWindow().getDecorView());
            // The firm name and the mobile number are shown on one line, separated by three
            // spaces.
            return texts(list.getWindow().getDecorView(), new StringBuilder()).contains("Patel Telecom   9898012345");
        });

        // The password the server gave the new member is read from the server so the member can
        // log in with it.
        String password = app.server.passwordOf("9898012345");
        Intent next = app.login("9898012345", password);
        HomeActivity memberHome = app.home(next).get();
        // The new member's home shows its firm name once its data loads.
        until(() -> ((TextView) memberHome.findViewById(R.id.tvFirmName)).getText().toString().contains("Patel Telecom"));
    }

    @Test
    public void aDiscountRowShowsTheSlabsOfThePatternPicked() throws Exception {
        HomeActivity home = app.home(app.login("9123456780", "dist@123")).get();
        tap(home.findViewById(R.id.llReports));
        AllReportActivity reports = Robolectric.buildActivity(AllReportActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        DiscMatrixActivity disc = open(reports, "Commission Tree (Discount Struct.)", DiscMatrixActivity.class);
        View root = disc.getWindow().getDecorView();
        until(() -> {
            layout(root);
            return find(root, "Airtel") != null;
        });
        // The row count for the first pattern, kept to compare after the reload.
        int rows = disc.items.size();
        // Under the first pattern, Airtel's row shows 2.50%.
        assertNotNull(find(row(root, "Airtel"), "2.50%"));

        // Another pattern reloads the matrix for it in place of the rows shown.
        disc.getBinding().spPattern.selectItemByName("Special");
        until(() -> {
            layout(root);
            // 3.00% on Airtel's row shows that the Special pattern's matrix has loaded.
            return find(root, "Airtel") != null && find(row(root, "Airtel"), "3.00%") != null;
        });
        // Equal counts show that the rows were replaced, not appended to.
        assertEquals(rows, disc.items.size());

        // Tapping Airtel's row opens the slab sheet.
        tap(row(root, "Airtel"));
        until(() -> disc.getSupportFragmentManager().findFragmentByTag("DiscountSlabBottomSheet") != null);
        Fragment sheet = disc.getSupportFragmentManager().findFragmentByTag("DiscountSlabBottomSheet");
        until(() -> {
            layout(sheet.requireView());
            return find(sheet.requireView(), "3.25%") != null;
        });
        // The sheet names the pattern whose slabs it shows.
        assertNotNull(find(sheet.requireView(), "Special"));
    }

    /** Every text shown under the view, one a line. */
    private static String texts(View v, StringBuilder out) {
        // Walks depth-first, with each TextView adding its text and a newline, and visits a
        // ViewGroup's children in order.
        if (v instanceof TextView) out.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
        // Returns all the text gathered so far, so the outermost call gets the whole tree's text.
        return out.toString();
    }

    /** The list row that shows this text. */
    private static View row(View root, String text) {
        View v = find(root, text);
        // AppDriver.row turns the matched text view into its row, the view whose click and other
        // texts the callers use.
        v = AppDriver.row(v);
        return v;
    }
}
