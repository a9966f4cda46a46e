/*
 * Checks the report screens reached from home's Reports menu against the driver's server: receipts
 * from a transaction row (save, share, print), complaints raised from a row and looked up by ID,
 * transaction status lookup, a voucher summary, and the date filters. Transactions are made by
 * recharge through direct service requests. report then opens the menu entry, lets each test fill
 * the filter dialog through a callback, submits it and sets up whichever activity the submit
 * started. row waits for a report list's items, and pickType and pickDayLastMonth work a dropdown
 * and a date picker as a user would.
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.ContentValues;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintManager;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.core.types.ServiceType;
import app.databinding.FilterReportBinding;
import app.dialogs.FilterReportFragment;
import app.dialogs.ReceiptDialogFragment;
import app.viewmodel.ServiceRequester;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.norvoria.activity.AllReportActivity;
import com.norvoria.activity.ComplaintActivity;
import com.norvoria.activity.HomeActivity;
import com.norvoria.activity.ParentActivity;
import com.norvoria.activity.Status;
import com.norvoria.customViews.SmartInputField;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/** The reports from the home screen's Reports: receipts, transaction status, voucher summary, complaints. */
@RunWith(RobolectricTestRunner.class)
public class ReportsTest {
    /**
     * A new driver for each test instance; stop() ends its server after each test.
     */
    private final AppDriver app = new AppDriver();

    @After
    public void stop() {
        app.server.stop();
    }

    /** Opens a report from home's Reports, fills its filter and submits it; returns the report screen. */
    static Activity report(HomeActivity home, String menu, Consumer<FilterReportBinding> fill) throws Exception {
        tap(home.findViewById(R.id.llReports));
        // getNextStartedActivity removes the intent it returns, so a later call sees only
        // activities started after this one.
        AllReportActivity all = Robolectric.buildActivity(AllReportActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // Lays out the Reports screen so its list items exist before find searches for the menu
        // text.
        layout(all.getWindow().getDecorView());
        View item = find(all.getWindow().getDecorView(), menu);
        assertNotNull("no " + menu + " in Reports", item);
        item = AppDriver.row(item);
        tap(item);
        // The filter dialog is looked up by its tag right after the tap, with no wait, so the tap
        // must have shown it by then.
        FilterReportFragment filter = (FilterReportFragment) all.getSupportFragmentManager().findFragmentByTag("FILTER_DIALOG");
        // fill runs before submit, so what it types or picks goes into the request; a callback
        // that does nothing submits the dialog's defaults.
        fill.accept(filter.getBinding());
        tap(filter.getBinding().btnSubmit);
        Intent next = shadowOf(all).getNextStartedActivity();
        assertNotNull(menu + " did not open", next);
        // The class submit started is loaded by name and set up, so one helper serves reports with
        // different activities; asSubclass throws ClassCastException if that class is not an
        // Activity.
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
    }

    /**
     * Waits until the screen's recyclerView holds more than index children and returns that child.
     * Layout runs inside the check because RecyclerView only creates child views during a layout
     * pass, and rows can arrive after the screen is built. index counts laid-out children, so 0 is
     * the first row shown.
     */
    private static View row(Activity screen, int index) throws Exception {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        until(() -> {
            layout(screen.getWindow().getDecorView());
            return list.getChildCount() > index;
        });
        return list.getChildAt(index);
    }

    /** A recharge made elsewhere; returns its transaction number from the reply. */
    private static String recharge(HomeActivity home, String mobile, String amount) throws Exception {
        // The recharge is sent straight as a service request, not through the Prepaid screen, so a
        // report test starts with a known transaction.
        ServiceRequester requester = new ServiceRequester();
        requester.sendRequest(home, "<REQTYPE>RECH</REQTYPE><OPCODE>1</OPCODE><CMOBNO>" + mobile + "</CMOBNO><AMT>" + amount
                + "</AMT>", "DoRecharge", service.ServiceType.SERVICE, false);
        // response holds a Status; the wait ends on Status.Success, whose reply text is read
        // below.
        until(() -> requester.response.getValue() instanceof Status.Success);
        // (?s) lets . cross line breaks, so the whole reply is replaced by the token after "TRN No
        // : ": for "Done\nTRN No : T42\nAmt 150" it gives T42. A reply without that label comes
        // back unchanged.
        return ((Status.Success) requester.response.getValue()).response.replaceAll("(?s).*TRN No : (\\S+).*", "$1");
    }

    @Test
    @Config(shadows = PrintJobs.class)
    public void rechargeReceiptIsSavedSharedAndPrintedFromTheTransactionReport() throws Exception {
        HomeActivity home = app.home().get();
        String trnNo = recharge(home, "9000000001", "150");
        // Transaction Report with the filter left as it opens.
        Activity screen = report(home, "Transaction Report", f -> { });
        // The first row's download button opens the receipt.
        tap(row(screen, 0).findViewById(R.id.btnDownload));
        AppCompatActivity activity = (AppCompatActivity) screen;
        // The test waits for the RECEIPT fragment to be added before it reads it.
        until(() -> activity.getSupportFragmentManager().findFragmentByTag("RECEIPT") != null);
        Fragment receipt = activity.getSupportFragmentManager().findFragmentByTag("RECEIPT");
        View sheet = receipt.requireView();
        // Both flags must be set before the sheet's buttons are used below.
        until(() -> ((ReceiptDialogFragment) receipt).printDone && ((ReceiptDialogFragment) receipt).getDataLoaded());
        // The operator's name, as the report row shows it.
        assertEquals("Airtel", ((ReceiptDialogFragment) receipt).config.fields.get(2).value);

        tap(sheet.findViewById(R.id.btnDownload));
        // The save is checked twice: by the toast text, and by the first insert the content
        // resolver recorded.
        until(() -> "Receipt saved to Pictures/Receipts".equals(ShadowToast.getTextOfLatestToast()));
        // Robolectric's content resolver shadow records each insert; get(0) is the first, the
        // saved receipt image.
        ContentValues saved = shadowOf(activity.getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertTrue(saved.getAsString(MediaStore.Images.ImageColumns.DISPLAY_NAME).startsWith("Receipt_"));

        tap(sheet.findViewById(R.id.btnShare));
        // peek leaves the intent in place, so the get on the next line still receives it.
        until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // A chooser carries the share intent itself in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share text is the word Receipt and the transaction number from the reply, e.g.
        // "Receipt T42".
        assertEquals("Receipt " + trnNo, share.getStringExtra(Intent.EXTRA_TEXT));
        // After one save and one share, the cache's receipts folder holds exactly one file.
        assertTrue(new File(activity.getCacheDir(), "receipts").listFiles().length == 1);
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));

        // The print job goes to Android's PrintManager, which has no print service here: it is recorded.
        tap(sheet.findViewById(R.id.btnPrint));
        // One job was printed, named from the transaction number, e.g. Receipt_T42 for T42.
        assertEquals(List.of("Receipt_" + trnNo), PrintJobs.names);
    }

    /** Android's PrintManager with no print service behind it: it keeps the names of the jobs it is given. */
    @Implements(PrintManager.class)
    public static class PrintJobs {
        /**
         * Static, because Robolectric calls the shadow method on its own shadow instance; it keeps
         * every name given since the class was loaded.
         */
        static final List<String> names = new ArrayList<>();

        @Implementation
        protected PrintJob print(String name, PrintDocumentAdapter adapter, PrintAttributes attributes) {
            names.add(name);
            // No PrintJob is handed back, so nothing is printed; only the name is kept.
            return null;
        }
    }

    /** Picks a complaint type in the screen's type dropdown, as a user does. */
    private static void pickType(Activity complaint, String type) {
        // The dropdown opens by tapping its inner mainContainer, and its choices appear in a
        // dialog's listView.
        tap(complaint.findViewById(R.id.spCompType).findViewById(R.id.mainContainer));
        ListView list = dialog().findViewById(R.id.listView);
        for (int i = 0; i < list.getCount(); i++) {
            // Clicks each item whose text equals type, with a null view; if no item matches,
            // nothing is picked.
            if (type.equals(list.getItemAtPosition(i))) list.performItemClick(null, i, i);
        }
    }

    @Test
    public void complaintRaisedFromAReportRowIsShownInComplaintStatus() throws Exception {
        HomeActivity home = app.home().get();
        recharge(home, "9000000002", "120");
        Activity screen = report(home, "Transaction Report", f -> { });
        tap(row(screen, 0).findViewById(R.id.btnComplaint));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ComplaintActivity.class.getName(), next.getComponent().getClassName());
        ComplaintActivity complaint = Robolectric.buildActivity(ComplaintActivity.class, next).setup().get();
        // Opened from a report row, the details field comes filled in and starts with "Trn No.: ".
        assertTrue(((SmartInputField) complaint.findViewById(R.id.etDetails)).getText().startsWith("Trn No.: "));

        // The first type, with the type's error gone once it is chosen.
        tap(complaint.findViewById(R.id.btnSubmit));
        // The type's error view sits inside the dropdown; a submit with no type picked shows it.
        View typeError = complaint.findViewById(R.id.spCompType).findViewById(R.id.errorText);
        assertEquals(View.VISIBLE, typeError.getVisibility());
        pickType(complaint, "Recharge");
        assertEquals(View.GONE, typeError.getVisibility());
        tap(complaint.findViewById(R.id.btnSubmit));
        // This submit asks for the PIN, which the driver enters.
        AppDriver.pin(complaint, "1234");
        until(() -> message(dialog()).contains("Complaint ID : "));
        // Removes everything up to the label on the ID's line and trims, so "Complaint ID : C12 "
        // gives C12; without (?s), . stops at line breaks.
        String id = message(dialog()).replaceAll(".*Complaint ID : ", "").trim();

        // The ID just read is typed into the filter's complaint-ID field before submit.
        Activity status = report(home, "Complaint Status", f -> f.etCompId.input.setText(id));
        RecyclerView list = status.findViewById(R.id.rvReport);
        // Same wait as row, but on the rvReport list, which this report uses instead of
        // recyclerView.
        until(() -> {
            layout(status.getWindow().getDecorView());
            return list.getChildCount() > 0;
        });
        // Exactly one complaint for this ID, and its row shows the ID and the type picked above.
        assertEquals(1, list.getAdapter().getItemCount());
        assertNotNull(find(list.getChildAt(0), id));
        assertNotNull(find(list.getChildAt(0), "Recharge"));

        // An ID with no complaint, C999, gives the empty message instead of rows.
        Activity none = report(home, "Complaint Status", f -> f.etCompId.input.setText("C999"));
        until(() -> ((TextView) none.findViewById(R.id.tvError)).getText().toString().contains("No Complaint Found"));
    }

    @Test
    public void emptyComplaintDetailIsRefused() throws Exception {
        HomeActivity home = app.home().get();
        // Opens the complaint screen straight from home through ParentActivity.navigateTo with an
        // empty map, with no report row behind it.
        ParentActivity.navigateTo(home, home, "Complaint", ServiceType.COMPLAINT, new HashMap(), null, 16);
        ComplaintActivity complaint = Robolectric.buildActivity(ComplaintActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        pickType(complaint, "Other");
        tap(complaint.findViewById(R.id.btnSubmit));
        // With a type picked but the details left empty, submit shows the details error.
        assertEquals(View.VISIBLE, ((SmartInputField) complaint.findViewById(R.id.etDetails)).errorText.getVisibility());
        // No PinEntryDialog was added, so the check stopped the flow before the PIN step.
        assertNull(complaint.getSupportFragmentManager().findFragmentByTag("PinEntryDialog"));
    }

    @Test
    public void transactionStatusFindsTheTransactionNumberTyped() throws Exception {
        HomeActivity home = app.home().get();
        // Two recharges, so the lookup has to choose: only the first one's number is typed.
        String first = recharge(home, "9000000003", "110");
        recharge(home, "9000000004", "130");
        Activity screen = report(home, "Transaction Status", f -> f.etTrnNo.input.setText(first));
        // Called only to wait until the first row exists.
        row(screen, 0);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // One item: the second recharge is left out.
        assertEquals(1, list.getAdapter().getItemCount());
        assertNotNull(find(list.getChildAt(0), first));

        // T000 matches no transaction, so the empty message shows.
        Activity wrong = report(home, "Transaction Status", f -> f.etTrnNo.input.setText("T000"));
        until(() -> ((TextView) wrong.findViewById(R.id.tvError)).getText().toString().contains("No Transaction Found"));
    }

    @Test
    public void retailerVoucherSummaryListsAVoucherEnteredForIt() throws Exception {
        // The distributor enters a voucher for the retailer.
        HomeActivity distributor = app.home(app.login("9123456780", "dist@123")).get();
        // The voucher is entered by a direct service request made from the distributor's home.
        ServiceRequester requester = new ServiceRequester();
        requester.sendRequest(distributor, "<REQTYPE>MVE</REQTYPE><MEMBERCODE>RT1001</MEMBERCODE><AMOUNT>300</AMOUNT><WT>1</WT><VDATE></VDATE>"
                + "<REFNO>R7</REFNO><REMARKS>credit</REMARKS>", "MemberVoucherEntry", service.ServiceType.SERVICE, false);
        until(() -> requester.response.getValue() instanceof Status.Success);

        // The home opened without login arguments; its Reports gives the summary read below.
        HomeActivity home = app.home().get();
        // This fill callback only asserts that the member dropdown is hidden for this login; it
        // changes no filter.
        Activity summary = report(home, "Voucher Summary", f -> assertEquals(View.GONE, f.spMember.getVisibility()));
        RecyclerView list = summary.findViewById(R.id.rvReport);
        until(() -> {
            layout(summary.getWindow().getDecorView());
            return list.getChildCount() > 0;
        });
        assertEquals(1, list.getAdapter().getItemCount());
        // The row shows the member's name with its code, then the 300 sent as 300.00, the wallet
        // and the remarks "credit".
        assertNotNull(find(list.getChildAt(0), "Sharma Mobile Point (RT1001)"));
        assertNotNull(find(list.getChildAt(0), "Amount : 300.00   Main Wallet   credit"));
    }

    /** Picks the first day of the month before this one in the filter's date picker opened by field; returns the picker's selection. */
    private static long pickDayLastMonth(FilterReportBinding f, View field) {
        // Tapping the field opens the date picker.
        tap(field);
        android.content.Context context = f.root.getContext();
        while (!(context instanceof AppCompatActivity)) context = ((android.content.ContextWrapper) context).getBaseContext();
        AppCompatActivity host = (AppCompatActivity) context;
        FilterReportFragment filter = (FilterReportFragment) host.getSupportFragmentManager().findFragmentByTag("FILTER_DIALOG");
        // The picker is a child fragment of the filter dialog, found by the tag DATE_PICKER.
        MaterialDatePicker<?> picker = (MaterialDatePicker<?>) filter.getChildFragmentManager().findFragmentByTag("DATE_PICKER");
        View root = picker.requireDialog().getWindow().getDecorView();
        // Lays out the picker's window so the calendar's views exist before they are tapped.
        layout(root);
        tap(root.findViewById(com.google.android.material.R.id.month_navigation_previous));
        // Layout again after going back a month, so the months list holds that month's page.
        layout(root);
        RecyclerView months = root.findViewById(com.google.android.material.R.id.mtrl_calendar_months);
        // The first laid-out month page is taken as the month now shown.
        GridView grid = months.getChildAt(0).findViewById(com.google.android.material.R.id.month_grid);
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Looks for the cell reading exactly 1, day 1; cells 10 to 19 do not equal it, and
            // break stops at the first match.
            if ("1".equals(((TextView) grid.getChildAt(i)).getText().toString())) {
                grid.performItemClick(grid.getChildAt(i), i, i);
                break;
            }
        }
        // A single-date picker's selection is a Long of milliseconds, read before the confirm tap
        // closes the picker.
        long picked = (Long) picker.getSelection();
        tap(root.findViewById(com.google.android.material.R.id.confirm_button));
        return picked;
    }

    @Test
    public void aPastRangeWithNothingInItShowsTheEmptyMessage() throws Exception {
        HomeActivity home = app.home().get();
        recharge(home, "9000000005", "140");
        Activity screen = report(home, "Transaction Report", f -> {
            // From and to both on day 1 of last month make a one-day range in the past, so today's
            // recharge falls outside it and the report is empty.
            pickDayLastMonth(f, f.etFromDate);
            pickDayLastMonth(f, f.etToDate);
            // The to-date field shows dd/MM/yyyy, so day 1 starts with 01/.
            assertTrue(f.etToDate.getText().toString().startsWith("01/"));
        });
        until(() -> ((TextView) screen.findViewById(R.id.tvError)).getText().toString().contains("No Transaction Found"));
    }

    @Test
    public void theTransactionReportOfAllStatusesListsTheRecharge() throws Exception {
        HomeActivity home = app.home().get();
        recharge(home, "9000000006", "160");
        // selectItemByName is asserted true, so picking All is checked before submit.
        Activity screen = report(home, "Transaction Report", f -> assertTrue(f.spStatus.selectItemByName("All")));
        // The first row shows the recharged number.
        assertNotNull(find(row(screen, 0), "9000000006"));
    }

    @Test
    public void aDayChipCountsTheToDateFromThePickedFromDate() throws Exception {
        report(app.home().get(), "Transaction Report", f -> {
            // The 7-day chip is tapped first, and the from date is picked after it; the check
            // below expects the to date to follow that new from date.
            tap(f.root.findViewById(R.id.chip7Days));
            Calendar weekLater = Calendar.getInstance();
            weekLater.setTimeInMillis(pickDayLastMonth(f, f.etFromDate));
            // E.g. a from date on day 1 of last month expects day 8 of that month, written
            // dd/MM/yyyy in the default locale as the field must show it.
            weekLater.add(Calendar.DAY_OF_YEAR, 7);
            assertEquals(new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(weekLater.getTime()), f.etToDate.getText().toString());
        });
    }
}
