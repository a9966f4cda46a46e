/*
 * Exercises the NP module's service screens under Robolectric, starting from the home screen. Each
 * test reaches NPHomePage through npHome, opens a menu tile with open, then fills fields, taps
 * buttons and waits on the popups or next screens that result. Several tests first type a bad
 * input to check its refusal message, then a valid one to check success and the screen's state
 * afterwards. Screens are followed by reading each started Intent from the activity's shadow,
 * checking its class against the expected one and building it, and the server is stopped after
 * each test.
 */
package com.norvoria;

import static com.norvoria.AppDriver.dialog;
import static com.norvoria.AppDriver.find;
import static com.norvoria.AppDriver.layout;
import static com.norvoria.AppDriver.message;
import static com.norvoria.AppDriver.tap;
import static com.norvoria.AppDriver.tapRow;
import static com.norvoria.AppDriver.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.nornenix.NPEditeProfile;
import com.nornenix.NPHomePage;
import com.nornenix.NPIPCreditCardActivity;
import com.nornenix.NPOtherUtilityService;
import com.nornenix.NPUtilityCategory;
import com.nornenix.NPUtilityDetails;
import com.nornenix.NPUtilityService;
import com.nornenix.NPWallet;
import com.nornenix.NPupdatekyc;
import com.norvoria.activity.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The NP module's services (wallet, credit card, utility, profile), from the home screen through NPHomePage. */
@RunWith(RobolectricTestRunner.class)
public class NpServicesTest {
    /**
     * JUnit makes a new instance for each test, so each test has its own AppDriver and server.
     */
    private final AppDriver app = new AppDriver();

    @After
    public void stop() {
        app.server.stop();
    }

    /** Home, then "BBPS (Live Services)" with the phone's location, into the NP module's menu. */
    private NPHomePage npHome() throws Exception {
        // Uses the default home screen; the overload below takes a home screen built for another
        // login.
        return npHome(app.home().get());
    }

    private NPHomePage npHome(HomeActivity home) throws Exception {
        // Both location permissions are granted and a location client for one fixed position is
        // set before the module is entered.
        shadowOf(home.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        home.fusedClient = location.StandInLocation.client(location.StandInLocation.fix(19.07, 72.87, 12f));
        // Enters the module by tapping the home row labelled "BBPS (Live Services)".
        tapRow(home, "BBPS (Live Services)");
        until(() -> shadowOf(home).peekNextStartedActivity() != null);
        NPHomePage np = Robolectric.buildActivity(NPHomePage.class, shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView menu = np.findViewById(R.id.other_recycler_view);
        // The menu counts as ready once it holds more than one tile, so open can find tiles.
        until(() -> menu.getAdapter() != null && menu.getAdapter().getItemCount() > 1);
        return np;
    }

    /** Taps a tile of the NP menu and starts the screen it opens. */
    private <T extends Activity> T open(Activity from, String title, Class<T> screen) throws Exception {
        View root = from.getWindow().getDecorView();
        // Lays out the window so the tile views exist before the title is searched; a missing
        // title fails with "no" and the title.
        layout(root);
        View item = find(root, title);
        assertNotNull("no " + title, item);
        item = AppDriver.row(item);
        tap(item);
        until(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        // The started Intent must name exactly screen, otherwise the test fails before anything is
        // built.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Waits for the newest popup to show a message holding the text; returns that message. */
    private static String popup(String text) throws InterruptedException {
        // Waits until the newest dialog's message contains text, then returns the whole message so
        // callers can check more of it.
        until(() -> message(dialog()).contains(text));
        return message(dialog());
    }

    private static <T extends Activity> T next(Activity from, Class<T> screen) throws InterruptedException {
        until(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    @Test
    public void walletLoadIsConfirmedWithTheOtpSentToTheCustomer() throws Exception {
        NPWallet wallet = open(npHome(), "Wallet", NPWallet.class);
        tap(wallet.findViewById(R.id.npaddmoney_btn));
        // Add Money with empty fields, and again with the five-digit 98765, both bring the same
        // mobile refusal.
        popup("Please enter valid mobile number");
        type(wallet, R.id.npet_walletmobile, "98765");
        type(wallet, R.id.npet_walletamount, "500");
        tap(wallet.findViewById(R.id.npaddmoney_btn));
        popup("Please enter valid mobile number");

        type(wallet, R.id.npet_walletmobile, "9000000001");
        tap(wallet.findViewById(R.id.npaddmoney_btn));
        // The OTP dialog is read from the wallet once it exists and is showing.
        until(() -> wallet.getOtpDialog() != null && wallet.getOtpDialog().isShowing());
        Dialog otp = wallet.getOtpDialog();
        assertEquals("OTP has been sent to 9000000001", ((TextView) otp.findViewById(R.id.txt_npwalletotpmsg)).getText().toString());
        ((EditText) otp.findViewById(R.id.npet_walletotp)).setText("000000".equals(app.server.walletOtpSentTo("9000000001")) ? "111111" : "000000");
        tap(otp.findViewById(R.id.npbtn_walletotpconfirm));
        popup("Invalid OTP");
        // A wrong OTP leaves the dialog open for another try; after the right one it must close.
        assertTrue(otp.isShowing());
        ((EditText) otp.findViewById(R.id.npet_walletotp)).setText(app.server.walletOtpSentTo("9000000001"));
        tap(otp.findViewById(R.id.npbtn_walletotpconfirm));
        String done = popup("Wallet Load Successful");
        assertTrue(done, done.contains("Mobile : 9000000001") && done.contains("Amount : 500.00"));
        assertFalse(otp.isShowing());
    }

    @Test
    public void creditCardBillIsPaidAfterItsChargeIsConfirmed() throws Exception {
        NPIPCreditCardActivity card = open(npHome(), "Credit Card", NPIPCreditCardActivity.class);
        // A 13-digit number is refused with the 16-digit message; the 16-digit number typed next
        // passes.
        type(card, R.id.et_npcardno, "4111111111111");
        type(card, R.id.et_npcardname, "Anil Sharma");
        type(card, R.id.et_npcardmobile, "9000000002");
        type(card, R.id.et_npcardamount, "1000");
        tap(card.findViewById(R.id.btn_npcardpay));
        popup("Please enter a valid 16 digit card number");

        type(card, R.id.et_npcardno, "4111111111111111");
        tap(card.findViewById(R.id.btn_npcardpay));
        // A popup containing "Charge" comes before payment. It shows the card masked to XXXX1111
        // and the amount as 1000.00, and the form keeps its name meanwhile.
        String charge = popup("Charge");
        assertTrue(charge, charge.contains("XXXX1111") && charge.contains("Amount : 1000.00"));
        assertEquals("Anil Sharma", ((EditText) card.findViewById(R.id.et_npcardname)).getText().toString());
        tap(find(dialog().getWindow().getDecorView(), "Confirm"));
        popup("Credit Card Bill Payment Successful");
        // After success the name field is empty, so the form has been cleared.
        assertEquals("", ((EditText) card.findViewById(R.id.et_npcardname)).getText().toString());
    }

    @Test
    public void utilityBillIsFetchedForTheConsumerAndPaid() throws Exception {
        NPUtilityCategory categories = open(npHome(), "Utility", NPUtilityCategory.class);
        tapRow(categories, "Water");
        NPUtilityService services = next(categories, NPUtilityService.class);
        tapRow(services, "Municipal Water");
        NPUtilityDetails bill = next(services, NPUtilityDetails.class);
        LinearLayout form = bill.findViewById(R.id.detail_container);
        // The consumer fields are added to detail_container at run time with tags FIELD1 and
        // FIELD2, so the test waits until the first exists before typing.
        until(() -> form.findViewWithTag("FIELD1") != null);
        ((EditText) form.findViewWithTag("FIELD1")).setText("77001234");
        ((EditText) form.findViewWithTag("FIELD2")).setText("9000000003");
        tap(bill.findViewById(R.id.btn_npfetchbill));
        // Fetching fills amountInput; the discount is typed only after that.
        until(() -> bill.amountInput.getText().length() > 0);
        type(bill, R.id.et_npbilldiscount, "25");
        // With a discount of 25 typed, the total field must read 939.0.
        assertEquals("939.0", ((EditText) bill.findViewById(R.id.et_npbilltotal)).getText().toString());
        tap(bill.findViewById(R.id.btn_npbillpay));
        // Paying first asks for confirmation with a Yes button, and that message must name the
        // consumer number.
        until(() -> find(dialog().getWindow().getDecorView(), "Yes") != null);
        assertTrue(message(dialog()), message(dialog()).contains("Consumer Number:77001234"));
        tap(find(dialog().getWindow().getDecorView(), "Yes"));
        assertTrue(popup("Bill Payment Successful").contains("TRN No : T"));
        // After a successful payment amountInput is empty again.
        assertEquals("", bill.amountInput.getText().toString());
    }

    @Test
    public void profileUpdateIsKeptAndShownAgain() throws Exception {
        NPEditeProfile profile = open(npHome(), "KYC", NPEditeProfile.class);
        EditText address = profile.findViewById(R.id.npeditpro_address1);
        until(() -> address.getText().length() > 0);
        address.setText("45, Station Road");
        type(profile, R.id.npedt_emailiD, "anil.sharma@example.com");
        tap(profile.findViewById(R.id.btn_npeditpro));
        popup("Agent Information Updated Successfully");

        // A fresh NPEditeProfile, built without an Intent, must load the saved address and email.
        NPEditeProfile again = Robolectric.buildActivity(NPEditeProfile.class).setup().get();
        EditText shown = again.findViewById(R.id.npeditpro_address1);
        until(() -> shown.getText().length() > 0);
        assertEquals("45, Station Road", shown.getText().toString());
        assertEquals("anil.sharma@example.com", ((EditText) again.findViewById(R.id.npedt_emailiD)).getText().toString());
    }

    @Test
    public void theBirthDatePickerOpensOnTheDateTheFieldShows() throws Exception {
        NPEditeProfile profile = open(npHome(), "KYC", NPEditeProfile.class);
        TextView dob = profile.findViewById(R.id.npedt_dobpan);
        until(() -> dob.getText().length() > 0);
        tap(dob);
        DatePickerDialog picker = (DatePickerDialog) dialog();
        // updateDate takes a zero-based month, so 2 is March; the field then shows day-month-year
        // as 5-3-1990.
        picker.getDatePicker().updateDate(1990, 2, 5);
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("5-3-1990", dob.getText().toString());
        tap(dob);
        android.widget.DatePicker shown = ((DatePickerDialog) dialog()).getDatePicker();
        // The second picker must open on that date; getMonth is zero-based, so 1 is added back to
        // compare with 5-3-1990.
        assertEquals("5-3-1990", shown.getDayOfMonth() + "-" + (shown.getMonth() + 1) + "-" + shown.getYear());
    }

    @Test
    public void eKycWithTheFingerprintDeviceApprovesTheAgent() throws Exception {
        NPEditeProfile profile = open(npHome(), "KYC", NPEditeProfile.class);
        // The eKYC dialog opens by itself on the profile screen, so the test waits for it.
        until(() -> profile.ekycDialog != null && profile.ekycDialog.isShowing());
        Dialog ekyc = profile.ekycDialog;
        layout(ekyc.getWindow().getDecorView());
        ((Spinner) ekyc.findViewById(R.id.npserviceOption)).setSelection(1, false);
        layout(ekyc.getWindow().getDecorView());
        // Runs pending main-looper tasks so the spinner's selection is handled before the button
        // is tapped.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        tap(ekyc.findViewById(R.id.btn_npeditpro));
        // The first two AppDriver.rd values for the profile must be the device-info action and
        // then the capture action, in that order.
        assertEquals(device.RdService.FP_INFO, AppDriver.rd(profile).getAction());
        assertEquals(device.RdService.FP_CAPTURE, AppDriver.rd(profile).getAction());
        popup("eKYC Completed Successfully");

        NPEditeProfile again = Robolectric.buildActivity(NPEditeProfile.class).setup().get();
        // A fresh profile screen then reports KYC Approved and hides btn_npeditpro.
        popup("KYC Approved");
        assertEquals(View.GONE, again.findViewById(R.id.btn_npeditpro).getVisibility());
    }

    @Test
    public void kycDocumentsAreUploadedOnceAllAreChosen() throws Exception {
        NPEditeProfile profile = open(npHome(), "KYC", NPEditeProfile.class);
        tap(profile.findViewById(R.id.npbtn_kyc));
        NPupdatekyc kyc = next(profile, NPupdatekyc.class);
        // Submitting with nothing chosen is refused, naming the PAN card first; the back-side
        // label still reads "Aadhaar back" before any choice.
        tap(kyc.findViewById(R.id.btn_sumbit));
        popup("Please select the PAN card");
        assertEquals("Aadhaar back", ((TextView) kyc.findViewById(R.id.tv_aadharBackSize)).getText().toString());
        // Order is PAN, Aadhaar front, Aadhaar back and shop. Each tap must start a GET_CONTENT
        // pick, whose result is fed back with a temporary file.
        int[] images = {R.id.proof_nppancard_image, R.id.proof_npaadhaarcard_image, R.id.proof_npaadhaarcardback_image, R.id.proof_npshop2_image};
        for (int i = 0; i < images.length; i++) {
            tap(kyc.findViewById(images[i]));
            Intent pick = shadowOf(kyc).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
            java.io.File photo = java.io.File.createTempFile("doc" + i, ".jpg");
            // Each file holds 2048 plus its index in bytes, so the PAN file of 2048 bytes is shown
            // as "PAN card : 2 KB".
            java.nio.file.Files.write(photo.toPath(), new byte[2048 + i]);
            shadowOf(kyc).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(photo)));
        }
        assertEquals("PAN card : 2 KB", ((TextView) kyc.findViewById(R.id.tv_panSize)).getText().toString());
        tap(kyc.findViewById(R.id.btn_sumbit));
        popup("KYC documents uploaded successfully");
    }

    @Test
    public void otherUtilityServicesAreListedAndSearched() throws Exception {
        NPUtilityCategory categories = open(npHome(), "Other Utility", NPUtilityCategory.class);
        tapRow(categories, "Broadband");
        NPOtherUtilityService services = next(categories, NPOtherUtilityService.class);
        View root = services.getWindow().getDecorView();
        until(() -> {
            // Lays out the window on every poll, since the operator list and search view appear
            // only after loading.
            layout(root);
            return find(root, "City Broadband") != null && search(root) != null;
        });
        // setQuery with false sets the text without submitting. "Cable" matches no operator and
        // brings the not-found popup, while "Broad" keeps City Broadband listed.
        search(root).setQuery("Cable", false);
        popup("Operator Not Found");
        search(root).setQuery("Broad", false);
        layout(root);
        assertNotNull(find(root, "City Broadband"));
        tapRow(services, "City Broadband");
        NPUtilityDetails bill = next(services, NPUtilityDetails.class);
        // The details screen must show the chosen operator's name.
        assertEquals("City Broadband", ((TextView) bill.findViewById(R.id.tv_npsername)).getText().toString());
    }

    private static SearchView search(View v) {
        // Depth-first search returning the first SearchView met, or null when the tree has none.
        if (v instanceof SearchView) return (SearchView) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                SearchView found = search(((android.view.ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void theMenuShowsOnlyTheServicesTheMembersRightsAllow() throws Exception {
        // The default login's menu includes a Credit Card tile; another member's login must show
        // exactly Utility, Wallet, Report and Settings, in that order.
        assertTrue(tiles(npHome()).contains("Credit Card,"));
        assertEquals("Utility,Wallet,Report,Settings,", tiles(npHome(app.home(app.login("9988776655", "shop@123")).get())));
    }

    private static String tiles(NPHomePage np) {
        RecyclerView menu = np.findViewById(R.id.other_recycler_view);
        layout(np.getWindow().getDecorView());
        StringBuilder tiles = new StringBuilder();
        // Reads only children the RecyclerView has laid out. Each label is followed by a comma, so
        // "Credit Card," matches a label ending there.
        for (int i = 0; i < menu.getChildCount(); i++) {
            tiles.append(((TextView) menu.getChildAt(i).findViewById(R.id.txtMenu)).getText()).append(",");
        }
        return tiles.toString();
    }
}
