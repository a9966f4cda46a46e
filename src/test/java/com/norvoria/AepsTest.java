/*
 * Robolectric tests that drive the app's NP module from the home screen through agent two-factor
 * authentication, the AEPS form, Aadhaar pay, adding a bank and settlement, with each RD device
 * request answered through AppDriver.rd and replies coming from AppDriver's backend server. The
 * helpers chain together: npHome logs in and taps a home row, next takes the started intent,
 * afterTwoFactor completes 2FA when that screen opens, aeps builds the AEPS screen once its banks
 * load, and fill with captureAndConfirm submits the form and answers the device. The
 * ReceiptWebView shadow keeps the last WebView that loaded data in a static field, which the
 * receipt assertions read. Each test gets its own AppDriver, and stop shuts its server and clears
 * the spinner property that select sets.
 */
package com.norvoria;

import static com.norvoria.AppDriver.dialog;
import static com.norvoria.AppDriver.find;
import static com.norvoria.AppDriver.layout;
import static com.norvoria.AppDriver.message;
import static com.norvoria.AppDriver.rd;
import static com.norvoria.AppDriver.tap;
import static com.norvoria.AppDriver.tapRow;
import static com.norvoria.AppDriver.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.nornenix.NPAdharpay;
import com.nornenix.NPAeps;
import com.nornenix.NPAepsFAAuthentication;
import com.nornenix.NPAepsFundsettlemnt;
import com.nornenix.NPHomePage;
import com.nornenix.NPSelfBank;
import com.nornenix.adpter.AepsReceiptWebViewClient;
import com.norvoria.activity.HomeActivity;

import device.RdService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

/**
 * The NP module's AEPS services from the home screen ("Live AePS", "BBPS (Live Services)"), the RD
 * device answered by its stand-in (device.RdService).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AepsTest.ReceiptWebView.class)
public class AepsTest {
    /**
     * Twelve digits; the eleven-digit test shows the form refuses one digit fewer.
     */
    private static final String CUSTOMER = "123456789012";
    /**
     * JUnit builds a new instance per test, so each test starts its own server, sets backend.url
     * and marks the network online in the driver's constructor.
     */
    private final AppDriver app = new AppDriver();

    /**
     * Runs after every test, failed ones too; clearing the property keeps real spinner selection
     * from carrying into later tests in the same JVM.
     */
    @After
    public void stop() {
        app.server.stop();
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    /** Records the receipt page a screen loads into a WebView of its own (never on screen). */
    @Implements(WebView.class)
    public static class ReceiptWebView extends ShadowWebView {
        /**
         * Static, so it outlives a test; it holds whichever WebView loaded data most recently.
         */
        static WebView last;
        /**
         * The WebView this shadow belongs to, injected by Robolectric.
         */
        @RealObject WebView real;

        @Implementation
        @Override
        protected void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
            // The superclass records the load, later read through getLastLoadDataWithBaseURL,
            // before last points at the view.
            super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
            last = real;
        }
    }

    /** Taps a home entry of the NP module ("Live AePS", "BBPS (Live Services)"): NPHomePage with its session. */
    private NPHomePage npHome(String entry) throws Exception {
        // home() logs in, answering the OTP sheet if shown, and waits until the server has been
        // quiet for 300 ms.
        HomeActivity home = app.home().get();
        // The phone's location, which the NP module's requests carry; the user has allowed it.
        shadowOf(home.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        // The activity's fused location client is replaced by one that reports a fixed position.
        home.fusedClient = location.StandInLocation.client(location.StandInLocation.fix(19.07, 72.87, 12f));
        // tapRow lays out and polls until the entry's text shows, then taps its list row.
        tapRow(home, entry);
        until(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(NPHomePage.class.getName(), next.getComponent().getClassName());
        // Built from the started intent so the session extras the home put in it reach NPHomePage.
        return Robolectric.buildActivity(NPHomePage.class, next).setup().get();
    }

    /** The screen the activity opens next. */
    private static Intent next(Activity screen) throws Exception {
        // peek leaves the intent queued; get then removes it, so the next call sees the following
        // screen.
        until(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return shadowOf(screen).getNextStartedActivity();
    }

    /** The service the NP home opens, after the agent's 2FA with the fingerprint device when it is pending. */
    private static Intent afterTwoFactor(Intent next) throws Exception {
        // When no 2FA is pending, the service screen's intent is returned unchanged.
        if (!next.getComponent().getClassName().equals(NPAepsFAAuthentication.class.getName())) return next;
        NPAepsFAAuthentication auth = Robolectric.buildActivity(NPAepsFAAuthentication.class, next).setup().get();
        // Dismisses the "2FA Registration is pending" notice that opens with the screen.
        ok(dialog());
        // Position 1 of the device spinner, the same choice the 2FA test makes.
        select(auth, R.id.npserviceOption, 1);
        tap(auth.findViewById(R.id.buttonConfirm));
        // The first answer is to FP_INFO, the second to FP_CAPTURE, as the 2FA test asserts.
        rd(auth);
        rd(auth);
        // Confirms the "Please Confirm Authentication" dialog; the success alert then follows.
        ok(dialog());
        until(() -> message(dialog()).contains("Successful"));
        ok(dialog());
        // After the success alert's OK the 2FA screen opens the service it was sent for.
        return next(auth);
    }

    /** The AEPS screen from home's "Live AePS", its bank list loaded. */
    private NPAeps aeps() throws Exception {
        // Home entry, optional 2FA, then the AEPS screen built from the intent it ends on.
        NPAeps aeps = Robolectric.buildActivity(NPAeps.class, afterTwoFactor(next(npHome("Live AePS")))).setup().get();
        AutoCompleteTextView banks = aeps.findViewById(R.id.bankList);
        // The bank list adapter is filled from the server's reply, so the form cannot be filled
        // before this.
        until(() -> banks.getAdapter() != null && banks.getAdapter().getCount() > 0);
        return aeps;
    }

    /**
     * Fills the AEPS form as the agent does (Aadhaar, mobile, the first bank, the transaction type
     * at the spinner position, the device, both consents, then the amount) and taps Confirm.
     */
    private static void fill(NPAeps aeps, String uid, int type, String amount) {
        ((TextView) aeps.findViewById(R.id.npet_uid)).setText(uid);
        ((TextView) aeps.findViewById(R.id.npet_mobile)).setText("9000000001");
        // Banks must be loaded first; aeps() waits for that.
        pickFirst(aeps.findViewById(R.id.bankList));
        // In these tests position 1 gives a Balance Enquiry result and position 0 is used for
        // withdrawals.
        select(aeps, R.id.sp_trntype, type);
        select(aeps, R.id.npserviceOption, 1);
        tap(aeps.findViewById(R.id.chkAgentConsent));
        tap(aeps.findViewById(R.id.chkCustomerConsent));
        aeps.getAmountEditText().setText(amount);
        tap(aeps.findViewById(R.id.buttonConfirm));
    }

    /** A tap on the first row of a bank field's dropdown list. */
    private static void pickFirst(AutoCompleteTextView field) {
        // The dropdown popup is never shown, so the field's own listener is called directly, given
        // a ListView holding the field's adapter as parent, with position 0 and id 0.
        android.widget.ListView dropdown = new android.widget.ListView(field.getContext());
        dropdown.setAdapter(field.getAdapter());
        field.getOnItemClickListener().onItemClick(dropdown, null, 0, 0);
    }

    /** The device reads the customer's finger, the agent confirms; returns the result dialog. */
    private static Dialog captureAndConfirm(NPAeps aeps) throws Exception {
        // rd returns the request it answered, so the order info then capture is checked here.
        assertEquals(RdService.FP_INFO, rd(aeps).getAction());
        assertEquals(RdService.FP_CAPTURE, rd(aeps).getAction());
        Dialog confirm = dialog();
        // The actual message is the assertion text, so a failure shows what the screen said.
        assertTrue(message(confirm), message(confirm).startsWith("Please Confirm Transaction"));
        ok(confirm);
        // Waits past the confirm dialog and any progress dialog; dialog() then returns the newest
        // showing result dialog.
        until(() -> dialog() != confirm && dialog() != null && !(dialog() instanceof android.app.ProgressDialog));
        return dialog();
    }

    private static String text(Dialog d, int id) {
        // Throws when the dialog has no such view.
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /** The "Account Balance : N" figure of a result. */
    private static double balance(String result) {
        // (?s) lets .* cross line breaks and the whole string becomes the group: "TRN ID :
        // T1\nAccount Balance : 1500.00" gives 1500.0. Without a match the string is left as is
        // and parseDouble throws NumberFormatException.
        return Double.parseDouble(result.replaceAll("(?s).*Account Balance : ([0-9.]+).*", "$1"));
    }

    /** Nothing asked the RD device for a capture. */
    private static void noCapture(Activity screen) {
        // Drains every intent started for a result; RdService.request gives null for a non-RD
        // intent, so any RD request fails the test.
        for (org.robolectric.shadows.ShadowActivity.IntentForResult started;
                (started = shadowOf(screen).getNextStartedActivityForResult()) != null; ) {
            assertNull(RdService.request(started.intent));
        }
    }

    private static String allText(View v) {
        // A TextView, Buttons and EditTexts included, gives its own text plus a newline and is not
        // descended into.
        if (v instanceof TextView) return ((TextView) v).getText() + "\n";
        StringBuilder s = new StringBuilder();
        if (v instanceof android.view.ViewGroup) {
            // Depth-first, in child order; leaves that are not text views add nothing.
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) s.append(allText(((android.view.ViewGroup) v).getChildAt(i)));
        }
        return s.toString();
    }

    /** Picks a spinner item as a user does; the screen hears of it when it lays out. */
    private static void select(Activity screen, int spinner, int position) {
        // The spinner reports the selection itself, with its selected item's view.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        // The first layout gives the spinner its views before selecting, the second lets it report
        // the selection, and idling runs what that posted.
        layout(screen.getWindow().getDecorView());
        ((Spinner) screen.findViewById(spinner)).setSelection(position);
        layout(screen.getWindow().getDecorView());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Takes androidx and framework alert dialogs; any other dialog type, or null, throws.
     */
    private static void ok(Dialog d) {
        (d instanceof AlertDialog ? ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE)
                : ((android.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE)).performClick();
        // Runs the click's posted work so the next dialog is showing when ok returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void agentTwoFactorWithTheFingerprintDeviceOpensAeps() throws Exception {
        // The home opens 2FA first while the agent's registration is pending.
        Intent next = next(npHome("Live AePS"));
        assertEquals(NPAepsFAAuthentication.class.getName(), next.getComponent().getClassName());
        NPAepsFAAuthentication auth = Robolectric.buildActivity(NPAepsFAAuthentication.class, next).setup().get();
        assertTrue(message(dialog()), message(dialog()).contains("2FA Registration is pending"));
        ok(dialog());
        // Position 1 of the device spinner; the confirm tap then sends the device's info request.
        select(auth, R.id.npserviceOption, 1);
        tap(auth.findViewById(R.id.buttonConfirm));
        // The device's info answer starts the capture; the capture's answer asks for confirmation.
        assertEquals(RdService.FP_INFO, rd(auth).getAction());
        assertEquals(RdService.FP_CAPTURE, rd(auth).getAction());
        // Confirming sends the capture to the server; success is awaited below.
        assertTrue(message(dialog()), message(dialog()).startsWith("Please Confirm Authentication"));
        ok(dialog());
        until(() -> message(dialog()).contains("Agent Authentication Successful"));
        ok(dialog());
        // Only after the success alert's OK does the AEPS screen open.
        assertEquals(NPAeps.class.getName(), next(auth).getComponent().getClassName());
    }

    @Test
    public void agentTwoFactorWithTheFaceApp() throws Exception {
        NPAepsFAAuthentication auth = Robolectric.buildActivity(NPAepsFAAuthentication.class, next(npHome("Live AePS"))).setup().get();
        ok(dialog());
        // KYC type position 1 on this screen switches to a face capture: one FACE_CAPTURE request,
        // with no info request before it.
        select(auth, R.id.sp_np_kyc_type, 1);
        tap(auth.findViewById(R.id.buttonConfirm));
        assertEquals(RdService.FACE_CAPTURE, rd(auth).getAction());
        // Confirms the face result before the success alert.
        ok(dialog());
        until(() -> message(dialog()).contains("Agent Authentication Successful"));
    }

    @Test
    public void balanceEnquiryThenCashWithdrawalLowersTheBalanceAndOpensItsReceipt() throws Exception {
        NPAeps aeps = aeps();
        // Balance enquiry with an empty amount; no amount is needed for it.
        fill(aeps, CUSTOMER, 1, "");
        Dialog enquiry = captureAndConfirm(aeps);
        assertEquals("Balance Enquiry", text(enquiry, R.id.tvTitle));
        double before = balance(text(enquiry, R.id.tvDialogMessage));

        // The result dialog's button moves the form to cash withdrawal, with the earlier fields
        // kept.
        tap(enquiry.findViewById(R.id.btnCashWithdrawal));
        // Only the amount is entered again before confirming.
        aeps.getAmountEditText().setText("500");
        tap(aeps.findViewById(R.id.buttonConfirm));
        Dialog withdrawal = captureAndConfirm(aeps);
        assertEquals("Cash Withdrawal", text(withdrawal, R.id.tvTitle));
        String result = text(withdrawal, R.id.tvDialogMessage);
        // A delta of 0.001 absorbs double rounding: a balance of 2000.00 before must read 1500.00
        // after.
        assertEquals(before - 500, balance(result), 0.001);

        // (\S+) takes the id up to the next whitespace: "TRN ID : T1\nAmount" gives "T1".
        String trnId = result.replaceAll("(?s).*TRN ID : (\\S+).*", "$1");
        tap(withdrawal.findViewById(R.id.btnReceipt));
        // Set by the receipt screen's loadDataWithBaseURL during the tap above.
        WebView receipt = ReceiptWebView.last;
        assertNotNull("no receipt page", receipt);
        String html = shadowOf(receipt).getLastLoadDataWithBaseURL().data;
        // Each value is matched as an element's whole text, between > and <.
        assertTrue(html, html.contains(">" + trnId + "<") && html.contains(">Cash Withdrawal<") && html.contains(">500.00<"));
        // Once the page is ready, the receipt goes to the system's print (and share) service.
        assertTrue(shadowOf(receipt).getWebViewClient() instanceof AepsReceiptWebViewClient);
        // Runs the client's page-start and page-finish callbacks; the test passes only if they do
        // not throw.
        shadowOf(receipt).performSuccessfulPageLoadClientCallbacks();
    }

    @Test
    public void miniStatementListsTheWithdrawal() throws Exception {
        NPAeps aeps = aeps();
        // Type 0 with 300 makes a withdrawal that the statement must then show.
        fill(aeps, CUSTOMER, 0, "300");
        Dialog withdrawal = captureAndConfirm(aeps);
        // The result dialog's button moves the form to mini statement; the filled form is
        // confirmed again.
        tap(withdrawal.findViewById(R.id.btnMiniStatement));
        tap(aeps.findViewById(R.id.buttonConfirm));
        Dialog statement = captureAndConfirm(aeps);
        String shown = allText(statement.getWindow().getDecorView());
        // The statement's rows render as text views; "DR | 300.00" is the debit of the withdrawal
        // above.
        assertTrue(shown, shown.contains("DR | 300.00"));
    }

    @Test
    public void aBankPickedFromTheFilteredSuggestionsIsTheOneChosen() throws Exception {
        NPAeps aeps = aeps();
        AutoCompleteTextView banks = aeps.findViewById(R.id.bankList);
        banks.setText("ICICI");
        // Typing filters the adapter; the pick waits until one bank remains.
        until(() -> banks.getAdapter().getCount() == 1);
        pickFirst(banks);
        // Both the shown label and the screen's bankName field must take the filtered row, not the
        // first bank of the full list.
        assertEquals("ICICI Bank", ((TextView) aeps.findViewById(R.id.txnbank)).getText().toString());
        assertEquals("ICICI Bank", aeps.bankName);
    }

    @Test
    public void anElevenDigitAadhaarIsRefusedBeforeAnyCapture() throws Exception {
        NPAeps aeps = aeps();
        // Eleven digits; validation stops the form before any device request.
        fill(aeps, "12345678901", 1, "");
        // String.valueOf turns a null error into "null", so a missing error fails the assertion
        // without throwing.
        assertEquals("Please enter valid Aadhaar number", String.valueOf(((TextView) aeps.findViewById(R.id.npet_uid)).getError()));
        noCapture(aeps);
    }

    @Test
    public void aWithdrawalAbove5000AsksForTheCustomersOtpFirst() throws Exception {
        NPAeps aeps = aeps();
        // 99999 is above 5000, so confirming asks for the customer's OTP first.
        fill(aeps, CUSTOMER, 0, "99999");
        assertEquals("Please enter OTP", message(dialog()));
        assertTrue(aeps.findViewById(R.id.btnGenerateOtp).isShown());
        noCapture(aeps);
        // An amount too large for the form counts as no amount.
        ok(dialog());
        aeps.getAmountEditText().setText("99999999999");
        tap(aeps.findViewById(R.id.buttonConfirm));
        // Eleven digits of amount leave the field with the empty-amount error.
        assertEquals("Please enter amount", String.valueOf(aeps.getAmountEditText().getError()));
        noCapture(aeps);
    }

    @Test
    public void aadhaarPayNeedsTheOtpSentToTheCustomer() throws Exception {
        // Aadhaar pay, settlement and the bank list are rows of the home the BBPS entry opens.
        NPHomePage np = npHome("BBPS (Live Services)");
        tapRow(np, np.getString(R.string.aadharpay));
        // The 2FA step may come first, as for AEPS.
        NPAdharpay pay = Robolectric.buildActivity(NPAdharpay.class, afterTwoFactor(next(np))).setup().get();
        AutoCompleteTextView banks = pay.findViewById(R.id.bankList);
        until(() -> banks.getAdapter() != null && banks.getAdapter().getCount() > 0);
        ((TextView) pay.findViewById(R.id.npet_uid)).setText(CUSTOMER);
        ((TextView) pay.findViewById(R.id.npet_mobile)).setText("9000000002");
        pickFirst(banks);
        pay.getAmountEditText().setText("250");
        select(pay, R.id.npserviceOption, 1);
        select(pay, R.id.sp_np_kyc_type, 1);
        tap(pay.findViewById(R.id.chkAgentConsent));
        tap(pay.findViewById(R.id.chkCustomerConsent));
        // Sends the OTP to the mobile number typed above.
        tap(pay.findViewById(R.id.btnGenerateOtp));
        until(() -> message(dialog()).startsWith("OTP has been sent"));
        ok(dialog());
        // The server keeps the OTP it sent to each number.
        String otp = app.server.otpSentTo("9000000002");
        ((TextView) pay.findViewById(R.id.etOtp)).setText(otp);
        tap(pay.findViewById(R.id.buttonConfirm));
        // Confirming with the OTP starts the device's info request, then the capture.
        assertEquals(RdService.FP_INFO, rd(pay).getAction());
        // The OTP goes to the device with the capture, which seals it into the PID block.
        assertTrue(rd(pay).getStringExtra("PID_OPTIONS").contains("otp=\"" + otp + "\""));
        Dialog confirm = dialog();
        assertTrue(message(confirm), message(confirm).startsWith("Please Confirm Transaction"));
        ok(confirm);
        // Waits past the confirm and any progress dialog for the result alert.
        until(() -> dialog() != confirm && dialog() != null && !(dialog() instanceof android.app.ProgressDialog));
        assertTrue(message(dialog()), message(dialog()).startsWith("Aadhaar Pay Successful\nTRN ID : ")
                && message(dialog()).contains("Amount : 250.00"));
        // The next Aadhaar pay screen starts with the device chosen here.
        NPAdharpay later = Robolectric.buildActivity(NPAdharpay.class, new Intent(pay, NPAdharpay.class)).setup().get();
        // The new screen's intent has no extras, so the device position 1 must come from the app's
        // own saved state.
        assertEquals(1, ((Spinner) later.findViewById(R.id.npserviceOption)).getSelectedItemPosition());
    }

    @Test
    public void settlementMovesTheAepsAmountToAnAddedBank() throws Exception {
        NPHomePage np = npHome("BBPS (Live Services)");
        tapRow(np, np.getString(R.string.txt_npmybank));
        // The bank list row opens the screen for adding the agent's own bank.
        NPSelfBank self = Robolectric.buildActivity(NPSelfBank.class, next(np)).setup().get();
        AutoCompleteTextView banks = self.findViewById(R.id.np_edtbankList);
        until(() -> banks.getAdapter() != null && banks.getAdapter().getCount() > 0);
        pickFirst(banks);
        ((TextView) self.findViewById(R.id.edt_npaccountno)).setText("123456789012");
        ((TextView) self.findViewById(R.id.edt_npifsc)).setText("HDF01");
        tap(self.findViewById(R.id.btn_npselfbank_add));
        // The server refuses the short IFSC with this exact message.
        until(() -> message(dialog()).equals("Invalid Account No. or IFSC"));
        ok(dialog());
        ((TextView) self.findViewById(R.id.edt_npifsc)).setText("SBIN0001234");
        tap(self.findViewById(R.id.btn_npselfbank_add));
        until(() -> message(dialog()).contains("Bank Account Added Successfully"));
        ok(dialog());
        // The agent's banks are loaded again: the form shows the added account.
        until(() -> ((TextView) self.findViewById(R.id.edt_npaccountno)).getText().toString().equals("123456789012"));

        // A second login and home; the 2FA step is not expected here.
        NPHomePage again = npHome("BBPS (Live Services)");
        tapRow(again, again.getString(R.string.txt_npsettlemnet));
        NPAepsFundsettlemnt settle = Robolectric.buildActivity(NPAepsFundsettlemnt.class, next(again)).setup().get();
        TextView available = settle.findViewById(R.id.etAvailableAmt);
        // The available amount is shown as the server reports it.
        until(() -> available.getText().toString().equals("1500.00"));
        until(() -> ((Spinner) settle.findViewById(R.id.sp_npbanklist)).getAdapter() != null
                && ((Spinner) settle.findViewById(R.id.sp_npbanklist)).getAdapter().getCount() == 2);
        // Position 1 is the added account, the one the final message names.
        select(settle, R.id.sp_npbanklist, 1);
        // Without a payment mode nothing is sent.
        ((TextView) settle.findViewById(R.id.edt_npsettamt)).setText("1000");
        tap(settle.findViewById(R.id.btn_fundnpsettsumbit));
        assertEquals("Please Select Payment Mode", message(dialog()));
        ok(dialog());
        // With a payment mode picked the same amount is sent again.
        select(settle, R.id.sp_nppaymentmode, 1);
        ((TextView) settle.findViewById(R.id.edt_npsettamt)).setText("1000");
        tap(settle.findViewById(R.id.btn_fundnpsettsumbit));
        until(() -> message(dialog()).startsWith("Settlement of 1000.00 to bank account 123456789012"));
        ok(dialog());
        // 1500.00 less the 1000.00 settled leaves 500.00, reloaded after the OK.
        until(() -> available.getText().toString().equals("500.00"));
    }
}
