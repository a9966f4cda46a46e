/*
 * Exercises the money flows between a retailer and its distributor through the app's screens:
 * voucher entry and deletion, top-up requests that are approved or rejected, commission
 * redemption, and top-up transfer and member debit. Helpers open screens by tapping menu rows and
 * then building the activity from the intent Robolectric recorded. They also pick spinner entries
 * through their dropdown dialogs and read balances off home. requestTopup places the retailer's
 * request directly through ServiceRequester, so decide finds exactly one request to act on.
 * Expected balances are worked from a distributor starting at 50000.00 and a retailer at 5000.00.
 */
package com.norvoria;

import static com.norvoria.AppDriver.dialog;
import static com.norvoria.AppDriver.find;
import static com.norvoria.AppDriver.layout;
import static com.norvoria.AppDriver.message;
import static com.norvoria.AppDriver.tap;
import static com.norvoria.AppDriver.until;
import static com.norvoria.AppDriver.yes;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.dialogs.FilterReportFragment;
import app.viewmodel.ServiceRequester;

import com.norvoria.activity.AllMenuActivity;
import com.norvoria.activity.AllReportActivity;
import com.norvoria.activity.HomeActivity;
import com.norvoria.activity.Status;
import com.norvoria.activity.TopTransMemDebActivity;
import com.norvoria.activity.TopupReqActivity;
import com.norvoria.activity.VoucherEntryActivity;
import com.norvoria.activity.VoucherSumActivity;
import com.norvoria.customViews.CommonSpinnerView;
import com.norvoria.customViews.SmartInputField;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The fund jobs of the retailer and the distributor, from their home screens. */
@RunWith(RobolectricTestRunner.class)
public class FundsTest {
    /**
     * The distributor's login ID; its password is given in distributorHome.
     */
    private static final String DISTRIBUTOR = "9123456780";
    private final AppDriver app = new AppDriver();

    @After
    public void stop() {
        app.server.stop();
    }

    /**
     * Each call logs in again and builds a new home screen, which is how the tests re-read the
     * distributor's balance after a change.
     */
    private HomeActivity distributorHome() throws Exception {
        return app.home(app.login(DISTRIBUTOR, "dist@123")).get();
    }

    /** Taps a menu item of home's services grid, or of its All Services screen, and returns the screen it opens. */
    private static <T extends Activity> T open(HomeActivity home, String menu, Class<T> screen) {
        // from tracks the activity the final tap happens on, because the started intent is
        // recorded on that activity's shadow.
        Activity from = home;
        layout(home.getWindow().getDecorView());
        View item = find(home.findViewById(R.id.rvMenus), menu);
        // Items missing from the home grid are looked up on the All Services screen instead.
        if (item == null) {
            tapRow(find(home.findViewById(R.id.rvMenus), "All Services"));
            Intent all = shadowOf(home).getNextStartedActivity();
            assertEquals(AllMenuActivity.class.getName(), all.getComponent().getClassName());
            from = Robolectric.buildActivity(AllMenuActivity.class, all).setup().get();
            layout(from.getWindow().getDecorView());
            item = find(from.getWindow().getDecorView(), menu);
        }
        tapRow(item);
        Intent next = shadowOf(from).getNextStartedActivity();
        // Fails early, naming the class, if the tap started a different screen.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** Taps the menu row that holds item. */
    private static void tapRow(View item) {
        assertNotNull("no such menu item", item);
        item = AppDriver.row(item);
        tap(item);
    }

    /** Picks the entry containing text in a spinner's dropdown, as a user does. */
    private static void pick(CommonSpinnerView spinner, String text) {
        // Tapping mainContainer opens the dropdown as a dialog holding listView.
        tap(spinner.findViewById(R.id.mainContainer));
        ListView list = dialog().findViewById(R.id.listView);
        for (int i = 0; i < list.getCount(); i++) {
            // Matches a substring of each entry's string form, so a member can be picked by name
            // or by code; the first match wins.
            if (String.valueOf(list.getItemAtPosition(i)).contains(text)) {
                // performItemClick with a null view still calls the list's item listener with the
                // position.
                list.performItemClick(null, i, i);
                return;
            }
        }
        // Reached only when no entry matched; the count shows whether the list was empty or just
        // lacked the entry.
        throw new AssertionError("no " + text + " in " + list.getCount() + " entries");
    }

    @Test
    public void voucherEntryIsListedInTheVoucherSummaryAndDeleted() throws Exception {
        HomeActivity home = distributorHome();
        VoucherEntryActivity entry = open(home, "Voucher Entry", VoucherEntryActivity.class);
        CommonSpinnerView member = entry.findViewById(R.id.spMember);
        // The member list loads asynchronously; picking before it fills would find no entries.
        until(() -> !member.list1.isEmpty());
        pick(member, "Sharma Mobile Point");
        // Picking a member opens the SheetHelper bottom sheet to choose a wallet; the DMR wallet
        // chosen here reappears in the summary row.
        until(() -> entry.getSupportFragmentManager().findFragmentByTag("SheetHelper") != null);
        View sheet = entry.getSupportFragmentManager().findFragmentByTag("SheetHelper").requireView();
        tap(sheet.findViewById(R.id.tvDmrWallet));
        tap(sheet.findViewById(R.id.btnProceed));
        // The member details panel becomes visible once the wallet choice is applied; the form
        // fields are filled after that.
        until(() -> entry.findViewById(R.id.llMemDetails).getVisibility() == View.VISIBLE);
        ((SmartInputField) entry.findViewById(R.id.etAmount)).input.setText("750");
        // The date picker's choice (today, which the summary's filter starts with).
        String today = new SimpleDateFormat("dd/MM/yyyy", Locale.ROOT).format(new Date());
        ((SmartInputField) entry.findViewById(R.id.etVoucherDate)).setText(today);
        ((SmartInputField) entry.findViewById(R.id.etRefNo)).input.setText("REF42");
        ((SmartInputField) entry.findViewById(R.id.etRemarks)).input.setText("cash");
        tap(entry.findViewById(R.id.btnSubmit));
        // Submit asks for confirmation, and yes answers it.
        yes();
        until(() -> message(dialog()).startsWith("Voucher Entry Saved Successfully"));
        // Strips the alert text up to and including 'Voucher No : ', keeping the voucher number
        // used below to recognise the row.
        String voucherNo = message(dialog()).replaceAll(".*Voucher No : ", "").trim();

        // The summary's filter is set to member RT1001, which the row below shows as Sharma Mobile
        // Point's code, before the report runs.
        Activity summary = ReportsTest.report(home, "Voucher Summary", f -> {
            // The callback body throws no checked exception, so an interrupted wait for the
            // filter's member list becomes an AssertionError.
            try {
                until(() -> !f.spMember.list1.isEmpty());
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            pick(f.spMember, "RT1001");
        });
        RecyclerView list = summary.findViewById(R.id.rvReport);
        // Layout is redone on each round because the RecyclerView creates child views only when it
        // is laid out after its data arrives.
        until(() -> {
            layout(summary.getWindow().getDecorView());
            return list.getChildCount() > 0;
        });
        View row = list.getChildAt(0);
        assertNotNull(find(row, "Sharma Mobile Point (RT1001)"));
        // Voucher number and date are joined by three spaces, as are the fields of the amount line
        // below.
        assertNotNull(find(row, "Voucher : " + voucherNo + "   " + today));
        assertNotNull(find(row, "Amount : 750.00   DMR Wallet   cash"));

        // Tapping a row offers deletion; once confirmed, the summary reloads and shows its empty
        // message for this member.
        tap(row);
        yes();
        until(() -> message(dialog()).contains("Voucher Deleted Successfully"));
        until(() -> ((TextView) summary.findViewById(R.id.tvError)).getText().toString().contains("No Voucher Found"));
    }

    @Test
    public void aDistributorIsNotOfferedTheRequestTargetWhenChangingThePaymentMode() throws Exception {
        HomeActivity home = distributorHome();
        layout(home.getWindow().getDecorView());
        tapRow(find(home.findViewById(R.id.rvFundMenus), "Topup Request"));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(TopupReqActivity.class.getName(), next.getComponent().getClassName());
        TopupReqActivity request = Robolectric.buildActivity(TopupReqActivity.class, next).setup().get();
        CommonSpinnerView mode = request.findViewById(R.id.spTrnMode);
        until(() -> !mode.list1.isEmpty());
        // Request-to is hidden for a distributor before any payment mode is chosen.
        assertEquals(View.GONE, request.findViewById(R.id.llRequestTo).getVisibility());
        pick(mode, "NEFT");
        CommonSpinnerView bank = request.findViewById(R.id.spBank);
        until(() -> !bank.list1.isEmpty());
        // Choosing NEFT loads the bank list, and even after it loads, request-to stays hidden.
        assertEquals(View.GONE, request.findViewById(R.id.llRequestTo).getVisibility());
    }

    /** Opens a menu of home's Reports that has no filter; returns its screen. */
    private static Activity reportMenu(HomeActivity home, String menu) throws Exception {
        // Reports is a single tap target on home, not a row of the menu grids.
        tap(home.findViewById(R.id.llReports));
        AllReportActivity all = Robolectric.buildActivity(AllReportActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        layout(all.getWindow().getDecorView());
        View item = find(all.getWindow().getDecorView(), menu);
        assertNotNull("no " + menu + " in Reports", item);
        item = AppDriver.row(item);
        tap(item);
        Intent next = shadowOf(all).getNextStartedActivity();
        // The activity class is taken from the intent, since each Reports menu opens a different
        // screen.
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
    }

    /** The retailer asks its distributor for a top-up of amount. */
    private void requestTopup(String amount) throws Exception {
        // A home built without a login intent is the retailer's, and it serves here only as the
        // activity the request is sent from.
        HomeActivity retailer = app.home().get();
        ServiceRequester requester = new ServiceRequester();
        // Sends the TOPREQ request directly, bypassing the Topup Request form; AMT carries amount
        // and every other field is fixed.
        requester.sendRequest(retailer, "<REQTYPE>TOPREQ</REQTYPE><TYPE>2</TYPE><PAYMODE>1</PAYMODE><AMT>" + amount
                + "</AMT><BANKID></BANKID><REFNO>UTR9</REFNO><BRNM></BRNM><DT></DT><REMARKS>stock</REMARKS><WT>1</WT>", "TopupRequest",
                service.ServiceType.SERVICE, false);
        // Waits for a successful reply so the request exists on the server before the distributor
        // looks for it.
        until(() -> requester.response.getValue() instanceof Status.Success);
    }

    /** The distributor decides on the only request of its Topup Request List (btnApprove or btnReject). */
    private Activity decide(HomeActivity home, int button) throws Exception {
        Activity list = reportMenu(home, "Topup Request List");
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        until(() -> {
            layout(list.getWindow().getDecorView());
            return rows.getChildCount() > 0;
        });
        // The first row is the request placed by requestTopup; tapping it opens a dialog with the
        // approve and reject buttons.
        tap(rows.getChildAt(0));
        // Waits until the showing dialog is the decision dialog, not an earlier one.
        until(() -> dialog() != null && dialog().findViewById(button) != null);
        android.app.Dialog decision = dialog();
        ((SmartInputField) decision.findViewById(R.id.etRemarks)).input.setText("checked");
        tap(decision.findViewById(button));
        // The decision asks for confirmation before it is sent.
        yes();
        // The list screen is returned so a caller can wait for it to empty.
        return list;
    }

    private static String balance(HomeActivity home) throws Exception {
        // The balance view stays empty until home's data arrives.
        until(() -> ((TextView) home.findViewById(R.id.tvBalance)).getText().length() > 0);
        // Keeps only digits and dots, so "₹5000.00" would become "5000.00".
        return ((TextView) home.findViewById(R.id.tvBalance)).getText().toString().replaceAll("[^0-9.]", "");
    }

    @Test
    public void topupRequestApprovedMovesBothBalances() throws Exception {
        requestTopup("400");
        HomeActivity home = distributorHome();
        decide(home, R.id.btnApprove);
        until(() -> message(dialog()).contains("Topup Request Approved"));
        // Approving 400 moves it from distributor to retailer: 50000.00 − 400 = 49600.00 and
        // 5000.00 + 400 = 5400.00.
        assertEquals("49600.00", balance(distributorHome()));
        assertEquals("5400.00", balance(app.home().get()));
    }

    @Test
    public void topupRequestRejectedMovesNothingAndLeavesTheList() throws Exception {
        requestTopup("400");
        HomeActivity home = distributorHome();
        Activity list = decide(home, R.id.btnReject);
        until(() -> message(dialog()).contains("Topup Request Rejected"));
        // The rejection alert is dismissed before the list is expected to refresh to its empty
        // message.
        tap(find(dialog().getWindow().getDecorView(), "OK"));
        until(() -> ((TextView) list.findViewById(R.id.tvError)).getText().toString().contains("No Topup Request Found"));
        // A rejection leaves both balances at their starting values.
        assertEquals("50000.00", balance(distributorHome()));
        assertEquals("5000.00", balance(app.home().get()));
    }

    @Test
    public void redeemMovesCommissionIntoTheBalanceOnHome() throws Exception {
        HomeActivity home = app.home().get();
        layout(home.getWindow().getDecorView());
        // Redeem Comm. sits in the fund menus and opens a dialog on home rather than a new screen.
        View item = find(home.findViewById(R.id.rvFundMenus), "Redeem Comm.");
        assertNotNull("no Redeem Comm. on home", item);
        item = AppDriver.row(item);
        tap(item);
        until(() -> dialog() != null && dialog().findViewById(R.id.etRedeemAmt) != null);
        android.app.Dialog redeem = dialog();
        ((SmartInputField) redeem.findViewById(R.id.etRedeemAmt)).input.setText("100");
        tap(redeem.findViewById(R.id.btnRedeem));
        yes();
        until(() -> message(dialog()).startsWith("Discount Successfully Redeemed"));
        tap(find(dialog().getWindow().getDecorView(), "OK"));
        // Redeeming 100 of the 125.50 commission that HomeTest shows adds it to the balance:
        // 5000.00 + 100 = 5100.00, leaving 125.50 − 100 = 25.50 as commission.
        until(() -> ((TextView) home.findViewById(R.id.tvBalance)).getText().toString().endsWith("5100.00"));
        assertEquals("₹25.50", ((TextView) home.findViewById(R.id.tvCommission)).getText().toString());
    }

    /** The distributor moves amount to or from its retailer on the Topup Transfer or Member Debit screen. */
    private void move(HomeActivity home, String menu, String amount, String done) throws Exception {
        TopTransMemDebActivity screen = open(home, menu, TopTransMemDebActivity.class);
        CommonSpinnerView member = screen.findViewById(R.id.spMember);
        until(() -> !member.list1.isEmpty());
        pick(member, "Sharma Mobile Point");
        ((SmartInputField) screen.findViewById(R.id.etAmount)).input.setText(amount);
        ((SmartInputField) screen.findViewById(R.id.etReason)).input.setText("stock");
        ((SmartInputField) screen.findViewById(R.id.etRemarks)).input.setText("weekly");
        tap(screen.findViewById(R.id.btnSubmit));
        // Submitting opens the wallet sheet, and the main wallet is the source for both moves.
        until(() -> screen.getSupportFragmentManager().findFragmentByTag("SheetHelper") != null);
        View sheet = screen.getSupportFragmentManager().findFragmentByTag("SheetHelper").requireView();
        tap(sheet.findViewById(R.id.tvMainWallet));
        tap(sheet.findViewById(R.id.btnProceed));
        yes();
        // After the confirmation, the distributor's PIN is asked for before the move is sent.
        AppDriver.pin(screen, "4321");
        // done is the expected start of the success alert, which differs between the two screens.
        until(() -> message(dialog()).startsWith(done));
    }

    @Test
    public void topupTransferAndMemberDebitMoveBothBalances() throws Exception {
        HomeActivity home = distributorHome();
        move(home, "Topup Transfer", "500", "Topup Transferred Successfully");
        move(home, "Member Debit", "200", "Amount Debited Successfully");
        // A transfer of 500 and then a debit of 200 give distributor 50000.00 − 500 + 200 =
        // 49700.00 and retailer 5000.00 + 500 − 200 = 5300.00.
        assertEquals("49700.00", balance(distributorHome()));
        assertEquals("5300.00", balance(app.home().get()));
    }
}
