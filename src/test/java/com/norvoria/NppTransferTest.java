/*
 * Drives the NPP money-transfer screens under Robolectric against the server held by AppDriver.
 * Setup bypasses the app: call posts SOAP requests straight to that server, and sender uses it to
 * fund the retailer, enrol the sender and add a beneficiary. The UI helpers chain in a fixed
 * order. sendScreen logs the sender in, beneList opens the list that login starts, and transfer
 * fills the first beneficiary's form and returns the payment sheet. sendOtp and submit then pay
 * one part at a time, reading each OTP back from the server. report reaches a report screen
 * through the home Reports menu for checks made after a payment.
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
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.PaymentPartAdapter;
import app.flow.PaymentSheetFragment;

import com.norvoria.activity.AllReportActivity;
import com.norvoria.activity.HomeActivity;
import com.norvoria.customViews.SmartInputField;
import com.norvoria.nppDMR.activities.NPPAddActivity;
import com.norvoria.nppDMR.activities.NPPBeneListActivity;
import com.norvoria.nppDMR.activities.NPPReportActivity;
import com.norvoria.nppDMR.activities.NPPSendActivity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The NPP money transfer from the home menu: split payments with an OTP a part, the report, a refund, eKYC, account search. */
@RunWith(RobolectricTestRunner.class)
public class NppTransferTest {
    /**
     * The sender's mobile number: it is enrolled by sender, typed into the send screen, and used
     * as the key for looking up the OTPs the server sent.
     */
    private static final String SENDER = "9700011122";
    /**
     * JUnit builds a new instance for each test, so each test gets its own driver; its server is
     * stopped in stop.
     */
    private final AppDriver app = new AppDriver();

    @After
    public void stop() {
        app.server.stop();
    }

    /** One MRREQ call to the stand-in as the given member (with its SMS PIN), made elsewhere than on this phone. */
    private String call(String member, String pin, String method, String body) throws Exception {
        // The member's credentials travel inside the request after the caller's body, so these
        // calls never use the app's login. For example, body <REQTYPE>BAL</REQTYPE> becomes
        // <MRREQ><REQTYPE>BAL</REQTYPE><MOBILENO>…</MOBILENO><SMSPWD>…</SMSPWD></MRREQ>.
        String mrreq = "<MRREQ>" + body + "<MOBILENO>" + member + "</MOBILENO><SMSPWD>" + pin + "</SMSPWD></MRREQ>";
        // The MRREQ is carried as escaped text inside xmlRequest, in a SOAP 1.2 envelope whose
        // element is named after the method. & is replaced first; replaced later, it would turn
        // the & of each &lt; and &gt; into &amp; again, so < would end up as &amp;lt;.
        String soap = "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap12:Envelope xmlns:soap12=\"http://www.w3.org/2003/05/soap-envelope\">"
                + "<soap12:Body><" + method + " xmlns=\"http://tempuri.org/\"><xmlRequest>"
                + mrreq.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;") + "</xmlRequest></" + method + "></soap12:Body></soap12:Envelope>";
        HttpURLConnection c = (HttpURLConnection) new URL(app.server.url() + "/mRechargeWSA/AppService.asmx").openConnection();
        // Enabling output makes HttpURLConnection send the request as a POST.
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/soap+xml; charset=utf-8");
        try (OutputStream out = c.getOutputStream()) {
            out.write(soap.getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        // getInputStream throws an IOException on an HTTP error status, so a rejected call fails
        // the test here instead of returning an error body.
        try (InputStream in = c.getInputStream()) {
            in.transferTo(reply);
        }
        // The whole SOAP reply is returned unparsed, so the inner result is still in escaped form;
        // the balance check in the refund test matches &quot; for that reason.
        return reply.toString(StandardCharsets.UTF_8);
    }

    /**
     * The distributor tops up the retailer's DMR wallet, and a sender enrols (with the OTP sent to
     * them) and adds a beneficiary at this IFSC, all at another counter.
     */
    private void sender(String ifsc, boolean verified) throws Exception {
        // Bank id 1 is the default; only the account search test passes its own.
        sender("1", ifsc, verified);
    }

    private void sender(String bankId, String ifsc, boolean verified) throws Exception {
        // Runs first so the retailer's wallet holds funds before any transfer. It is made as a
        // different member, with that member's own PIN.
        call("9123456780", "4321", "TopupTransfer", "<REQTYPE>TT</REQTYPE><MEMBERCODE>RT1001</MEMBERCODE><AMT>20000</AMT><WT>2</WT>");
        call(AppDriver.MEMBER, "1234", "NPP_CustomerEnroll", "<REQTYPE>NCE</REQTYPE><CM>" + SENDER + "</CM><FNAME>Ravi</FNAME><LNAME>Kumar</LNAME>");
        // With verified false, the sender stays enrolled but unverified and has no beneficiary,
        // which is the state the eKYC test needs.
        if (!verified) return;
        // The verification OTP is read back from the server, so this step can only follow
        // enrolment.
        call(AppDriver.MEMBER, "1234", "NPP_VerifyCustomer", "<REQTYPE>NVC</REQTYPE><CM>" + SENDER + "</CM><OTP>" + app.server.otpSentToCustomer(SENDER) + "</OTP>");
        // Account 30099887766 is the one the account search test later finds.
        call(AppDriver.MEMBER, "1234", "NPP_AddBeneficiary", "<REQTYPE>NAB</REQTYPE><CM>" + SENDER + "</CM><BN>Sunita Devi</BN><RMNO>9811100000</RMNO>"
                + "<BKID>" + bankId + "</BKID><ACNO>30099887766</ACNO><IFSC>" + ifsc + "</IFSC>");
    }

    private static View item(Activity activity, String text) {
        // Lays out the window first so find can reach rows that exist only after layout. It then
        // asserts the text was found and passes the match through AppDriver.row before the caller
        // taps it.
        layout(activity.getWindow().getDecorView());
        View item = find(activity.getWindow().getDecorView(), text);
        assertNotNull("no " + text, item);
        item = AppDriver.row(item);
        return item;
    }

    /** Home "Money Transfer": the sender's mobile on the NPP screen; returns that screen once the login reply is handled. */
    private NPPSendActivity sendScreen() throws InterruptedException {
        HomeActivity home = app.home().get();
        tap(item(home, "Money Transfer"));
        // The tap only records the started intent; the next screen is built from it by hand, as on
        // every screen change in these tests.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(NPPSendActivity.class.getName(), next.getComponent().getClassName());
        NPPSendActivity send = Robolectric.buildActivity(NPPSendActivity.class, next).setup().get();
        // Waits until the bank spinner has a non-empty selection before typing the number and
        // submitting.
        until(() -> send.getBinding().bankSpinner.getSelectedValue().length() > 0);
        send.getBinding().customerField.setText(SENDER);
        tap(send.getBinding().submitButton);
        return send;
    }

    /** The sender's beneficiary list, opened by the sender's login. */
    private NPPBeneListActivity beneList() throws InterruptedException {
        NPPSendActivity send = sendScreen();
        // peekNextStartedActivity leaves the intent in place, so the wait does not consume it;
        // getNextStartedActivity then takes it to build the list.
        until(() -> shadowOf(send).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(NPPBeneListActivity.class, shadowOf(send).getNextStartedActivity()).setup().get();
    }

    /** The transfer form of the first beneficiary: amount, IMPS, Transfer, SMS PIN; returns the payment sheet. */
    private static PaymentSheetFragment transfer(NPPBeneListActivity list, String amount) throws InterruptedException {
        // The layout makes the first beneficiary exist as child 0 so it can be tapped.
        layout(list.getWindow().getDecorView());
        RecyclerView rows = list.findViewById(R.id.rvList);
        tap(rows.getChildAt(0));
        // The tapped row opens the transfer form as the newest dialog; the amount and IMPS option
        // are set on that dialog's fields.
        Dialog form = dialog();
        ((SmartInputField) form.findViewById(R.id.etAmount)).setText(amount);
        ((RadioButton) form.findViewById(R.id.rbImps)).setChecked(true);
        tap(find(form.getWindow().getDecorView(), "Transfer"));
        // PIN 1234 is the same one call uses for AppDriver.MEMBER.
        AppDriver.pin(list, "1234");
        // The sheet is found by its tag. The wait then continues until its adapter holds at least
        // one part, since the parts arrive after the sheet appears.
        until(() -> list.getSupportFragmentManager().findFragmentByTag("payment_dialog") != null);
        PaymentSheetFragment sheet = (PaymentSheetFragment) list.getSupportFragmentManager().findFragmentByTag("payment_dialog");
        until(() -> parts(sheet).getAdapter() != null && parts(sheet).getAdapter().getItemCount() > 0);
        return sheet;
    }

    private static RecyclerView parts(PaymentSheetFragment sheet) {
        // requireView throws while the sheet has no view, so callers must wait for the sheet
        // first, as transfer does.
        return sheet.requireView().findViewById(R.id.paymentPartsRecyclerView);
    }

    private static PaymentPartAdapter.PartHolder part(PaymentSheetFragment sheet, int index) {
        // findViewHolderForAdapterPosition returns only holders of laid-out rows, so the root is
        // laid out first; a position not on screen would give null.
        layout(sheet.requireView().getRootView());
        return (PaymentPartAdapter.PartHolder) parts(sheet).findViewHolderForAdapterPosition(index);
    }

    private static String status(PaymentSheetFragment sheet, int index) {
        return part(sheet, index).status.getText().toString();
    }

    /** Sends the part's OTP and waits for the charge reply. */
    private static void sendOtp(PaymentSheetFragment sheet, int index) throws InterruptedException {
        tap(part(sheet, index).sendOtp);
        // Waits for the status to start with OTP SENT, then checks the full charge line, e.g. "OTP
        // SENT    Charge : ₹10.00", with four spaces and two decimals.
        until(() -> status(sheet, index).startsWith("OTP SENT"));
        assertTrue(status(sheet, index), status(sheet, index).matches("OTP SENT    Charge : ₹\\d+\\.\\d\\d"));
    }

    /** Types the OTP into the part and submits it; waits for the part's answer. */
    private static void submit(PaymentSheetFragment sheet, int index, String otp) throws InterruptedException {
        // The message from before submitting is kept so that a reply which changes only the
        // message, such as a rejected OTP, also ends the wait; a completed part ends it through
        // its status.
        String before = part(sheet, index).message.getText().toString();
        part(sheet, index).otp.setText(otp);
        tap(part(sheet, index).submit);
        until(() -> status(sheet, index).startsWith("COMPLETED") || !part(sheet, index).message.getText().toString().equals(before));
    }

    /** Pays every part of the sheet with the OTP sent for it. */
    private void payAll(PaymentSheetFragment sheet) throws InterruptedException {
        // Parts are paid in order, and each OTP is read right after that part's sendOtp. The
        // wrong-OTP test shows that a later part stays locked until the one before it completes.
        for (int i = 0; i < parts(sheet).getAdapter().getItemCount(); i++) {
            sendOtp(sheet, i);
            submit(sheet, i, app.server.otpSentTo(SENDER));
            assertTrue(status(sheet, i), status(sheet, i).startsWith("COMPLETED"));
        }
    }

    /** Home "Reports", then the named money transfer report through its filter; returns the report screen. */
    private NPPReportActivity report(String name) throws InterruptedException {
        HomeActivity home = app.home().get();
        // Reports opens its menu screen from the recorded intent. Tapping the named report shows
        // the FILTER_DIALOG fragment, whose submit is tapped with its default values.
        tap(home.findViewById(R.id.llReports));
        AllReportActivity reports = Robolectric.buildActivity(AllReportActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        tap(item(reports, name));
        until(() -> reports.getSupportFragmentManager().findFragmentByTag("FILTER_DIALOG") != null);
        tap(reports.getSupportFragmentManager().findFragmentByTag("FILTER_DIALOG").requireView().findViewById(R.id.btnSubmit));
        Intent next = shadowOf(reports).getNextStartedActivity();
        assertEquals(NPPReportActivity.class.getName(), next.getComponent().getClassName());
        NPPReportActivity report = Robolectric.buildActivity(NPPReportActivity.class, next).setup().get();
        // The wait ends when the list gets an adapter or the error view shows, so an empty report
        // does not wait forever; the layout after it makes the rows children that can be tapped.
        until(() -> report.getBinding().rvReport.getAdapter() != null || report.getBinding().tvError.getVisibility() == View.VISIBLE);
        layout(report.getWindow().getDecorView());
        return report;
    }

    @Test
    public void anAmountAboveOnePartIsPaidInPartsWithAnOtpEach() throws Exception {
        // 12000 is expected in three parts, the first titled with 5000 and the last with 2000;
        // after all three are paid, the progress must read 3 / 3.
        sender("SBIN0001234", true);
        PaymentSheetFragment sheet = transfer(beneList(), "12000");
        assertEquals(3, parts(sheet).getAdapter().getItemCount());
        assertTrue(part(sheet, 0).title.getText().toString(), part(sheet, 0).title.getText().toString().contains("5000"));
        assertTrue(part(sheet, 2).title.getText().toString(), part(sheet, 2).title.getText().toString().contains("2000"));
        payAll(sheet);
        until(() -> ((TextView) sheet.requireView().findViewById(R.id.completionMessageTextView)).getText().toString()
                .contains("All payments completed"));
        assertEquals("3 / 3", ((TextView) sheet.requireView().findViewById(R.id.progressTextView)).getText().toString());
    }

    @Test
    public void aWrongOtpLeavesItsPartPending() throws Exception {
        sender("SBIN0001234", true);
        PaymentSheetFragment sheet = transfer(beneList(), "7000");
        sendOtp(sheet, 0);
        String sent = app.server.otpSentTo(SENDER);
        // Picks an OTP sure to differ from the sent one: 111111 if the sent OTP happens to be
        // 000000, otherwise 000000.
        submit(sheet, 0, sent.equals("000000") ? "111111" : "000000");
        assertTrue(part(sheet, 0).message.getText().toString(), part(sheet, 0).message.getText().toString().contains("Invalid OTP"));
        // A rejected OTP keeps part 0 at OTP SENT and part 1 LOCKED. Once part 0 completes, part 1
        // moves to OTP PENDING.
        assertTrue(status(sheet, 0), status(sheet, 0).startsWith("OTP SENT"));
        assertTrue(status(sheet, 1), status(sheet, 1).startsWith("LOCKED"));
        submit(sheet, 0, sent);
        assertTrue(status(sheet, 0), status(sheet, 0).startsWith("COMPLETED"));
        assertTrue(status(sheet, 1), status(sheet, 1).startsWith("OTP PENDING"));
    }

    @Test
    public void thePartsOfATransferAreInTheReportUnderOneBatch() throws Exception {
        sender("SBIN0001234", true);
        // 7000 is paid as two parts. The report lists both, 5000.00 then 2000.00, under one bank
        // code.
        payAll(transfer(beneList(), "7000"));
        NPPReportActivity report = report("Money Transfer Report");
        assertEquals(2, report.reportItems.size());
        app.nppmodel.NppReportItem first = (app.nppmodel.NppReportItem) report.reportItems.get(0);
        app.nppmodel.NppReportItem second = (app.nppmodel.NppReportItem) report.reportItems.get(1);
        assertEquals("5000.00", first.amount);
        assertEquals("2000.00", second.amount);
        assertEquals(first.bankCode, second.bankCode);
    }

    @Test
    public void aTransferTheBankReturnedIsRefundedWithTheSendersOtp() throws Exception {
        // No bank of the network has the IFSC's bank code: the bank returns the credit.
        sender("ABCD0001234", true);
        // 1000 fits in a single part; the bank's return leaves it held for refund rather than
        // completed.
        PaymentSheetFragment sheet = transfer(beneList(), "1000");
        assertEquals(1, parts(sheet).getAdapter().getItemCount());
        sendOtp(sheet, 0);
        submit(sheet, 0, app.server.otpSentTo(SENDER));
        assertTrue(part(sheet, 0).message.getText().toString(), part(sheet, 0).message.getText().toString().contains("held for refund"));
        assertTrue(status(sheet, 0), !status(sheet, 0).startsWith("COMPLETED"));

        // The refund report must hold exactly that transfer. Refunding asks for a Yes
        // confirmation, then shows OTP_DIALOG, which is filled with the OTP the server sent to the
        // sender.
        NPPReportActivity report = report("Money Transfer Refund");
        assertEquals(1, report.reportItems.size());
        tap(report.getBinding().rvReport.getChildAt(0).findViewById(R.id.btnRefund));
        until(() -> dialog() != null && find(dialog().getWindow().getDecorView(), "Yes") != null);
        tap(find(dialog().getWindow().getDecorView(), "Yes"));
        until(() -> report.getSupportFragmentManager().findFragmentByTag("OTP_DIALOG") != null);
        Fragment otp = report.getSupportFragmentManager().findFragmentByTag("OTP_DIALOG");
        ((SmartInputField) otp.requireView().findViewById(R.id.etOTP)).setText(app.server.otpSentTo(SENDER));
        tap(otp.requireView().findViewById(R.id.btnVerify));
        until(() -> message(dialog()).contains("Refund Successful"));
        // The success message must name 1010.00. The retailer's DMR balance, read by a direct
        // GetBalance call, must then be 22500.00, matched in the reply's escaped form.
        assertTrue(message(dialog()), message(dialog()).contains("1010.00"));
        assertTrue(call(AppDriver.MEMBER, "1234", "GetBalance", "<REQTYPE>BAL</REQTYPE>").contains("DMRBAL&quot;:&quot;22500.00"));
    }

    @Test
    public void anEnrolledSenderNotYetVerifiedIsVerifiedByEkycAndReachesTheList() throws Exception {
        // The sender is only enrolled, so login shows the selection dialog instead of the list;
        // the intent that AppDriver.ekyc yields from it must open the beneficiary list.
        sender("SBIN0001234", false);
        NPPSendActivity send = sendScreen();
        until(() -> send.selectionDialog != null && send.selectionDialog.isShowing());
        assertEquals(NPPBeneListActivity.class.getName(), AppDriver.ekyc(send, send.selectionDialog).getComponent().getClassName());
    }

    @Test
    public void anAccountSearchFillsTheNewBeneficiaryFromAKnownOne() throws Exception {
        // The beneficiary is stored with bank id 2 and an HDFC IFSC; the search result must later
        // bring both into the new form.
        sender("2", "HDFC0001234", true);
        NPPBeneListActivity list = beneList();
        tap(list.findViewById(R.id.ivAddBene));
        // The add screen is started for a result; its intent is kept so the result can be handed
        // back to the list at the end.
        Intent next = shadowOf(list).getNextStartedActivityForResult().intent;
        NPPAddActivity add = Robolectric.buildActivity(NPPAddActivity.class, next).setup().get();
        // Waits for the add screen's items to load before searching.
        until(() -> add.items.size() > 0);
        // An unknown account gives No Beneficiary Found; that dialog is dismissed so the next
        // search dialog is the newest.
        search(add, "11112222333");
        until(() -> message(dialog()).contains("No Beneficiary Found"));
        dialog().dismiss();
        // The stored account gives exactly one match; tapping it fills the name, IFSC and bank of
        // the stored beneficiary.
        search(add, "30099887766");
        until(() -> dialog() != null && dialog().findViewById(R.id.rvList) != null);
        RecyclerView found = dialog().findViewById(R.id.rvList);
        layout(dialog().getWindow().getDecorView());
        assertEquals(1, found.getAdapter().getItemCount());
        tap(found.getChildAt(0));
        assertEquals("Sunita Devi", add.getBinding().etRecName.getText());
        assertEquals("HDFC0001234", add.getBinding().etIfsc.getText());
        assertEquals("2", add.getBinding().spBank.getSelectedValue());
        // Another account of the same person, added from the form: it joins the list (the add screen's result).
        add.getBinding().etAcNo.setText("30011112222");
        tap(add.getBinding().btnSubmit);
        AppDriver.yes();
        until(() -> message(dialog()).contains("Beneficiary Added"));
        // android.R.id.button1 is the positive button of the platform dialog; after it is tapped,
        // the test waits for the add screen to finish.
        tap(dialog().findViewById(android.R.id.button1));
        until(add::isFinishing);
        // Robolectric does not pass results between screens built separately, so RESULT_OK is
        // delivered to the list by hand.
        shadowOf(list).receiveResult(next, Activity.RESULT_OK, null);
        // Lays out inside the wait because the list refreshes after the result. It must end with
        // two rows: the stored account and the new one.
        until(() -> {
            layout(list.getWindow().getDecorView());
            return ((RecyclerView) list.findViewById(R.id.rvList)).getAdapter().getItemCount() == 2;
        });
    }

    /** The add screen's account search, for this account number. */
    private static void search(NPPAddActivity add, String account) {
        // The screen's Search opens a dialog with its own etAcNo and btnSearch, so both are looked
        // up on the dialog, not on the screen.
        tap(add.getBinding().btnSearch);
        Dialog search = dialog();
        ((SmartInputField) search.findViewById(R.id.etAcNo)).setText(account);
        tap(search.findViewById(R.id.btnSearch));
    }
}
