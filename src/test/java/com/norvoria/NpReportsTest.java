/*
 * Drives the NP module's report screens under Robolectric. Each test enters the module through
 * npHome and makes one or more transactions directly. call goes through NPHomePage's own
 * web-service method, and aeps sends a GET to the local server's AEPS1Service endpoint. The test
 * then opens a report through report, taps its Go button and checks the text of the list screen
 * that follows. npHome must run first, because call and report both use the np field it sets;
 * screens are followed by building each started Intent's activity from its Robolectric shadow, and
 * the server is stopped after each test.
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
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.types.ServiceType;

import com.nornenix.NPHomePage;
import com.nornenix.NPReportList;
import com.norvoria.activity.HomeActivity;
import com.norvoria.activity.ParentActivity;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import md.AppConfig;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The NP module's eight reports, opened from its report list: each lists what was done today, a
 * past range with nothing shows the empty answer, and a from-date after the to-date is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class NpReportsTest {
    /**
     * JUnit makes a new instance for each test, so every test gets its own AppDriver and server,
     * stopped in stop().
     */
    private final AppDriver app = new AppDriver();
    /**
     * Set by npHome; call and report read it, so they need npHome to have run first.
     */
    private NPHomePage np;

    @After
    public void stop() {
        app.server.stop();
    }

    /** Home, then "BBPS (Live Services)" with the phone's location, into the NP module's menu. */
    private void npHome() throws Exception {
        HomeActivity home = app.home().get();
        // Grants both location permissions on the application's shadow before navigating, so the
        // module's location request is not refused.
        shadowOf(home.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        // Gives the home screen a location client built for one fixed position, so the navigation
        // has a position to work with.
        home.fusedClient = location.StandInLocation.client(location.StandInLocation.fix(19.07, 72.87, 12f));
        ParentActivity.navigateTo(home, home, "BBPS (Live Services)", ServiceType.LIVE_SERVICE, new HashMap(), null, 16);
        // Polls until the home screen has started its next activity, then builds NPHomePage from
        // that same Intent so its extras reach the page.
        until(() -> shadowOf(home).peekNextStartedActivity() != null);
        np = Robolectric.buildActivity(NPHomePage.class, shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView menu = np.findViewById(R.id.other_recycler_view);
        // The menu counts as ready once its adapter holds more than one tile; report taps a tile
        // and depends on this wait.
        until(() -> menu.getAdapter() != null && menu.getAdapter().getItemCount() > 1);
    }

    /** One NP call made through the module's own transport (a service used elsewhere); its reply. */
    private JSONObject call(String request, String method) throws Exception {
        // The reply arrives through a callback, so it is held in an AtomicReference and polled
        // until set.
        AtomicReference<JSONObject> reply = new AtomicReference<>();
        np.callWebService(request, method, np, reply::set);
        until(() -> reply.get() != null);
        return reply.get();
    }

    /** One AEPS1Service call (Method=N&CData=base64 JSON) with the module's session, as the AEPS screens send it. */
    private JSONObject aeps(String method, JSONObject data) throws Exception {
        // Adds the session id, key and method number to the caller's JSON object itself, so the
        // object passed in is changed.
        data.put("SSNID", AppConfig.ssnId).put("ASKEY", AppConfig.askey).put("Method", method);
        // The JSON is UTF-8 encoded and then Base64 encoded. It is URL-encoded next because Base64
        // text may hold '+', '/' and '=', which would be misread in a query string.
        String cdata = Base64.getEncoder().encodeToString(data.toString().getBytes(StandardCharsets.UTF_8));
        // Sent with the JDK HTTP client straight to the test server, outside the app; the method
        // number goes both in the query and inside the encoded data.
        HttpResponse<String> r = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(app.server.url()
                + "/NPWAPIWH/AEPS1Service.ashx?Method=" + method + "&CData=" + java.net.URLEncoder.encode(cdata, StandardCharsets.UTF_8)))
                .GET().build(), HttpResponse.BodyHandlers.ofString());
        // The body must parse as a JSON object, otherwise JSONException fails the test.
        return new JSONObject(r.body());
    }

    /** Opens the report list from the NP menu's Report tile and the named report from it. */
    private Activity report(String name) throws Exception {
        View root = np.getWindow().getDecorView();
        // Lays out the whole window so the menu's tiles exist as views before the label is
        // searched.
        layout(root);
        View tile = find(root, "Report");
        // tap is given what AppDriver.row returns for the found label, not the label itself.
        tile = AppDriver.row(tile);
        tap(tile);
        NPReportList list = next(np, NPReportList.class);
        ListView items = list.findViewById(R.id.lv_np_list);
        layout(list.getWindow().getDecorView());
        // Each item is compared to the name with equals, so it must be that exact string. When
        // nothing matches, no click happens and the assertNotNull below fails with "no" and the
        // name.
        for (int i = 0; i < items.getCount(); i++) {
            if (items.getItemAtPosition(i).equals(name)) shadowOf(items).performItemClick(i);
        }
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertNotNull("no " + name, opened);
        // The class comes from the Intent's component, since the reports open different activity
        // classes.
        return Robolectric.buildActivity((Class<? extends Activity>) classOf(opened), opened).setup().get();
    }

    /**
     * Loads the class named by the Intent's explicit component; an Intent without a component
     * throws NullPointerException here.
     */
    private static Class<?> classOf(Intent intent) throws ClassNotFoundException {
        return Class.forName(intent.getComponent().getClassName());
    }

    /**
     * Waits for from to start another activity, checks that it is exactly screen and builds it
     * from the started Intent.
     */
    private static <T extends Activity> T next(Activity from, Class<T> screen) throws InterruptedException {
        until(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** Taps the report's Go and returns the text of the list screen it opens. */
    private String listed(Activity filter, int go) throws Exception {
        // Lays out the list screen before collecting, so rows made by its adapter are present as
        // child views.
        View root = list(filter, go).getWindow().getDecorView();
        layout(root);
        return texts(root);
    }

    /** Taps the report's Go and starts the list screen it opens. */
    private Activity list(Activity filter, int go) throws Exception {
        // go is the id of the filter screen's Go button, which differs between reports
        // (btn_walletreport, btn_npcreditreport, btn_np_go).
        tap(filter.findViewById(go));
        until(() -> shadowOf(filter).peekNextStartedActivity() != null);
        Intent next = shadowOf(filter).getNextStartedActivity();
        return Robolectric.buildActivity((Class<? extends Activity>) classOf(next), next).setup().get();
    }

    private static String texts(View v) {
        // A TextView contributes its text and a newline, and Buttons and EditTexts do too, since
        // they extend it. Other views contribute their children's texts depth-first, so the result
        // lists every label in child order.
        if (v instanceof TextView) return ((TextView) v).getText() + "\n";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    /**
     * Writes the dates straight into the two fields, without any picker, as day/month/year such as
     * "1/1/2020".
     */
    private static void dates(Activity filter, int from, int to, String fromDate, String toDate) {
        ((TextView) filter.findViewById(from)).setText(fromDate);
        ((TextView) filter.findViewById(to)).setText(toDate);
    }

    @Test
    public void walletReportListsTodaysLoad() throws Exception {
        npHome();
        // The send-OTP reply carries OTPREF, which the add-money request must echo together with
        // the OTP the server recorded for that mobile.
        JSONObject sent = call("<REQTYPE>NPWAEPPWSO</REQTYPE><CMOBNO>9000000001</CMOBNO><AMT>500</AMT>", "NPWA_EPPWSendOTP");
        String trn = call("<REQTYPE>NPWAEPPWAM</REQTYPE><CMOBNO>9000000001</CMOBNO><AMT>500</AMT><OTPREF>" + sent.getString("OTPREF")
                + "</OTPREF><OTP>" + app.server.walletOtpSentTo("9000000001") + "</OTP>", "NPWA_EPPWAddMoney").getString("TRNID");
        String shown = listed(report("Wallet Report"), R.id.btn_walletreport);
        // The report must show the transaction id and the mobile-and-amount line, with 500
        // formatted as 500.00.
        assertTrue(shown, shown.contains(trn) && shown.contains("Mobile : 9000000001   Amount : 500.00"));
    }

    @Test
    public void utilityAndOtherUtilityReportsEachListTheirOwnBill() throws Exception {
        npHome();
        // The two payments differ in SID (51 and 61) and data; the assertions below require each
        // to land in exactly one of the two reports.
        String water = call("<REQTYPE>NPWAUBP</REQTYPE><SID>51</SID><DATA>1|77001234$2|9000000003$AMT|450</DATA>", "NPWA_UBBillPayment").getString("TRNNO");
        String fastag = call("<REQTYPE>NPWAUBP</REQTYPE><SID>61</SID><DATA>1|MH01AB1234$2|9000000003$AMT|300</DATA>", "NPWA_UBBillPayment").getString("TRNNO");
        String shown = listed(report("Utility Report"), R.id.btn_walletreport);
        assertTrue(shown, shown.contains(water) && !shown.contains(fastag));
        shown = listed(report("Other Utility Report"), R.id.btn_walletreport);
        assertTrue(shown, shown.contains(fastag) && !shown.contains(water));
    }

    @Test
    public void settlementReportListsTodaysSettlement() throws Exception {
        npHome();
        // Method 8 with SAMT 250; the reply must contain a Success key, and the report then shows
        // Main Wallet with 250.00.
        assertTrue(aeps("8", new JSONObject().put("SAMT", "250").put("BKID", "0").put("TRMD", "1")).has("Success"));
        String shown = listed(report("Settlement Report"), R.id.btn_walletreport);
        assertTrue(shown, shown.contains("Main Wallet") && shown.contains("250.00"));
    }

    @Test
    public void creditCardReportListsTodaysPayment() throws Exception {
        npHome();
        String trn = call("<REQTYPE>NPWAIPCCBP</REQTYPE><CCN>4111111111111111</CCN><CCNM>Anil Sharma</CCNM><CMOBNO>9000000002</CMOBNO><AMT>1000</AMT>",
                "NPWA_IPCCBillPayment").getString("TRNID");
        String shown = listed(report("Credit Card Report"), R.id.btn_npcreditreport);
        // The card is shown masked to its last four digits, so 4111111111111111 appears as
        // XXXX1111.
        assertTrue(shown, shown.contains(trn) && shown.contains("XXXX1111"));
    }

    @Test
    public void aepsAndAadhaarPayReportsListTheirOwnTransactions() throws Exception {
        npHome();
        // Methods 2 and 5 send the same customer fields with amounts 700 and 300; each report must
        // list its own TRNID and not the other's.
        String withdrawal = aeps("2", new JSONObject().put("UID", "234567890123").put("CNO", "9000000005").put("AMT", "700")
                .put("RDCI", "<PidData/>").put("BNM", "State Bank of India")).getString("TRNID");
        String pay = aeps("5", new JSONObject().put("UID", "234567890123").put("CNO", "9000000005").put("AMT", "300")
                .put("RDCI", "<PidData/>").put("BNM", "State Bank of India")).getString("TRNID");
        String aepsShown = listed(report("AEPS Report"), R.id.btn_np_go);
        assertTrue(aepsShown, aepsShown.contains(withdrawal) && !aepsShown.contains(pay));
        String payShown = listed(report("Aadhaar Pay Report"), R.id.btn_np_go);
        assertTrue(payShown, payShown.contains(pay) && !payShown.contains(withdrawal));
    }

    @Test
    public void paytmUpiReportListsTodaysActivation() throws Exception {
        npHome();
        // STCODE 0 is the success code the activation call must return.
        assertEquals(0, call("<REQTYPE>NPWAPTUA</REQTYPE><CSNM>Ravi Kumar</CSNM><CSMN>9000000004</CSMN><CSEM></CSEM>", "NPWA_PayTMUPIACT").getInt("STCODE"));
        String shown = listed(report("Paytm UPI Report"), R.id.btn_np_go);
        assertTrue(shown, shown.contains("Mobile : 9000000004") && shown.contains("UPI Activation Link Sent"));
    }

    @Test
    public void aPastRangeWithNothingAndAFromDateAfterTheToDateShowTheirMessages() throws Exception {
        npHome();
        // A bill is paid today, so the empty answer below comes from the 2020 range and not from
        // an empty server.
        call("<REQTYPE>NPWAUBP</REQTYPE><SID>51</SID><DATA>1|77001234$2|9000000003$AMT|450</DATA>", "NPWA_UBBillPayment");
        Activity filter = report("Utility Report");
        // January 2020 lies before today's payment, so the report is expected to answer "No Record
        // Found".
        dates(filter, R.id.setwalletFromdate, R.id.setwalletTodate, "1/1/2020", "31/1/2020");
        tap(filter.findViewById(R.id.btn_walletreport));
        until(() -> message(dialog()).equals("No Record Found"));
        // Swapped dates put the from date after the to date, which the screen must refuse with its
        // own message.
        dates(filter, R.id.setwalletFromdate, R.id.setwalletTodate, "31/1/2020", "1/1/2020");
        tap(filter.findViewById(R.id.btn_walletreport));
        until(() -> message(dialog()).equals("From Date should not be after To Date"));
        // Neither tap started the list screen; the empty answer and the refusal both stay on the
        // filter screen as popups.
        assertEquals(null, shadowOf(filter).peekNextStartedActivity());
    }

    @Test
    public void utilityReportRowGivesItsReceiptAndTakesAComplaint() throws Exception {
        npHome();
        String trn = call("<REQTYPE>NPWAUBP</REQTYPE><SID>51</SID><DATA>1|77001234$2|9000000003$AMT|450</DATA>", "NPWA_UBBillPayment").getString("TRNNO");
        // Uses list rather than listed, because the rows screen itself is needed for tapping.
        Activity rows = list(report("Utility Report"), R.id.btn_walletreport);
        View root = rows.getWindow().getDecorView();
        layout(root);
        // The row is located by its transaction number, then AppDriver.row gives the view to tap.
        View row = find(root, trn);
        row = AppDriver.row(row);
        tap(row);
        // Tapping the row opens a charge dialog; the extra charge typed into et_amt is added to
        // the bill in the receipt.
        android.app.Dialog charge = dialog();
        ((TextView) charge.findViewById(R.id.et_amt)).setText("20");
        tap(charge.findViewById(R.id.downlaod_btn));
        until(() -> message(dialog()).contains("Transaction No : " + trn));
        // Worked example: the bill of 450 plus the extra charge of 20 gives "Total : 470.0", and
        // the charge dialog must have closed.
        assertTrue(message(dialog()), message(dialog()).contains("Extra Charge : 20") && message(dialog()).contains("Total : 470.0"));
        assertTrue(!charge.isShowing());

        // The same row carries a button labelled Complaint.
        assertEquals("Complaint", ((TextView) row.findViewById(R.id.nps_btn_show)).getText().toString());
        tap(row.findViewById(R.id.nps_btn_show));
        android.app.Dialog complaint = dialog();
        android.widget.Spinner reasons = complaint.findViewById(R.id.spiiner_desc);
        // The complaint reasons fill in later, so the test waits until the spinner's adapter holds
        // at least one entry.
        until(() -> reasons.getAdapter() != null && reasons.getAdapter().getCount() > 0);
        ((TextView) complaint.findViewById(R.id.et_details)).setText("Bill still shows as unpaid");
        tap(complaint.findViewById(R.id.btn_register));
        // The confirmation carries the new complaint id, which must start with "UC", and the
        // complaint dialog must then be closed.
        until(() -> message(dialog()).startsWith("Complaint Registered\nComplaint Id : UC"));
        assertTrue(!complaint.isShowing());
    }
}
