/*
 * Exercises the prepaid screen's plan sheet under Robolectric. prepaidFor opens Prepaid from home,
 * types a number and waits until its operator and circle are detected. A button then opens
 * PlansBottomSheet, whose ViewPager pages are child fragments showing a ListView. sheet and page
 * wait for the sheet and for its first page's view before a test reads or clicks rows. Every
 * screen built is kept in screens and torn down in stop before the server stops.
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

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.adapter.PlansPagerAdapter;
import app.dialogs.PlansBottomSheet;

import com.norvoria.activity.HomeActivity;
import com.norvoria.activity.Prepaid;
import com.norvoria.customViews.SmartInputField;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The prepaid screen's plan browser (by operator and circle) and R-offers (by number). */
@RunWith(RobolectricTestRunner.class)
public class PlansTest {
    private final AppDriver app = new AppDriver();

    /** The screens this test opened, closed at its end as the app's process would end. */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    /**
     * Screens are closed newest first, so Prepaid goes before the home screen that opened it, and
     * only then is the server stopped.
     */
    @After
    public void stop() {
        // Closed screens stop watching the operator table, which outlives them here (a static).
        for (int i = screens.size() - 1; i >= 0; i--) screens.get(i).pause().stop().destroy();
        app.server.stop();
    }

    @Test
    public void planPickedFromThePlansSheetIsRecharged() throws Exception {
        // 9812345678 must resolve to Airtel in the Mumbai circle; prepaidFor asserts both.
        Prepaid prepaid = prepaidFor("9812345678");
        tap(prepaid.findViewById(R.id.btnPlan));
        PlansBottomSheet sheet = sheet(prepaid);
        ViewPager pager = (ViewPager) sheet.binding.viewPager;
        // The plan sheet has the pages Unlimited and Data; row 1 of the first page must mention
        // Mumbai, and that row is the one picked.
        assertEquals("Unlimited", pager.getAdapter().getPageTitle(0));
        assertEquals("Data", pager.getAdapter().getPageTitle(1));
        // Airtel's 28-day 2 GB/day pack, priced for the Mumbai circle the number belongs to.
        ListView page = page(sheet);
        assertTrue(String.valueOf(page.getItemAtPosition(1)), String.valueOf(page.getItemAtPosition(1)).contains("Mumbai"));
        // performItemClick needs row 1 to exist as a child, which the layout in page provides.
        // Picking the plan closes the sheet and writes its price, 307, into the amount field.
        page.performItemClick(page.getChildAt(1), 1, page.getItemIdAtPosition(1));
        until(() -> prepaid.getSupportFragmentManager().findFragmentByTag("PlansBottomSheet") == null);
        assertEquals("307", ((SmartInputField) prepaid.findViewById(R.id.etAmount)).getText());

        // Recharging needs the Yes confirmation and the PIN; the success message must then show
        // Amount : 307.00.
        tap(prepaid.findViewById(R.id.btnRecharge));
        AppDriver.yes();
        AppDriver.pin(prepaid, "1234");
        until(() -> message(dialog()).contains("Recharge Successful"));
        assertTrue(message(dialog()), message(dialog()).contains("Amount : 307.00"));
    }

    @Test
    public void rOfferButtonListsTheOffersOfTheNumber() throws Exception {
        Prepaid prepaid = prepaidFor("9812345678");
        tap(prepaid.findViewById(R.id.btnROffer));
        PlansBottomSheet sheet = sheet(prepaid);
        ViewPager pager = (ViewPager) sheet.binding.viewPager;
        // R-Offer opens the same sheet with a single page, whose first offer must contain 198 and
        // the number.
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals("R-Offer", pager.getAdapter().getPageTitle(0));
        String first = String.valueOf(page(sheet).getItemAtPosition(0));
        assertTrue(first, first.contains("198") && first.contains("9812345678"));
    }

    /** The prepaid screen from home, with the number typed and its operator and circle found. */
    private Prepaid prepaidFor(String number) throws Exception {
        ActivityController<HomeActivity> homeScreen = app.home();
        // Home is registered as well, so stop closes it too.
        screens.add(homeScreen);
        HomeActivity home = homeScreen.get();
        layout(home.getWindow().getDecorView());
        View item = find(home.getWindow().getDecorView(), "Prepaid");
        item = AppDriver.row(item);
        tap(item);
        Intent next = shadowOf(home).getNextStartedActivity();
        ActivityController<Prepaid> screen = Robolectric.buildActivity(Prepaid.class, next).setup();
        screens.add(screen);
        Prepaid prepaid = screen.get();
        ((SmartInputField) prepaid.findViewById(R.id.etMobileNo)).input.setText(number);
        until(() -> ((TextView) prepaid.findViewById(R.id.tvOprName)).getText().toString().contains("Airtel"));
        assertEquals("Mumbai", prepaid.getBinding().circleSpinner.getSelectedItem());
        return prepaid;
    }

    private static PlansBottomSheet sheet(Prepaid prepaid) throws Exception {
        // Waits for both the tagged fragment and its binding, because callers read binding at
        // once.
        until(() -> prepaid.getSupportFragmentManager().findFragmentByTag("PlansBottomSheet") != null
                && ((PlansBottomSheet) prepaid.getSupportFragmentManager().findFragmentByTag("PlansBottomSheet")).binding != null);
        return (PlansBottomSheet) prepaid.getSupportFragmentManager().findFragmentByTag("PlansBottomSheet");
    }

    /** The list of the sheet's first page, laid out as on the phone. */
    private static ListView page(PlansBottomSheet sheet) throws Exception {
        // The sheet's child fragments are the ViewPager pages. The first one's view must exist
        // before it is cast to a ListView, and the dialog window is laid out so its rows become
        // children.
        until(() -> !sheet.getChildFragmentManager().getFragments().isEmpty()
                && sheet.getChildFragmentManager().getFragments().get(0).getView() != null);
        PlansPagerAdapter.PlanListFragment first = (PlansPagerAdapter.PlanListFragment) sheet.getChildFragmentManager().getFragments().get(0);
        layout(sheet.requireDialog().getWindow().getDecorView());
        return (ListView) first.getView();
    }
}
