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
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.norvoria.activity.HomeActivity;
import com.norvoria.commonDMR.activities.DMRCMNAddActivity;
import com.norvoria.commonDMR.activities.DMRCMNBeneListActivity;
import com.norvoria.commonDMR.activities.DMRCMNReportActivity;
import com.norvoria.commonDMR.activities.DMRCMNSendActivity;
import com.norvoria.customViews.CommonSpinnerView;
import com.norvoria.customViews.SmartInputField;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The common money transfer from its home menu item: a new sender enrolled with its OTP,
 * beneficiaries added, a transfer confirmed with its charge and the OTP sent to the sender, the
 * report, a refund of a failed transfer, a beneficiary deleted with its OTP, an enrolled sender's
 * eKYC with the RD device, an account search among the known beneficiaries.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonTransferTest {
    private static final String SENDER = "9700000001";
    private final AppDriver app = new AppDriver();

    @After
    public void stop() {
        app.server.stop();
    }

    @Test
    public void transferFromTheMenuReachesTheReport() throws Exception {
        DMRCMNSendActivity send = open();
        DMRCMNBeneListActivity list = enrol(send, SENDER);
        String first = addBene(list, "State Bank of India", "30099887766", null);
        String second = addBene(list, "HDFC Bank", "50100099887766", null);
        assertNotNull(find(list.getWindow().getDecorView(), second));

        transfer(list, first, "1000");
        until(() -> message(dialog()).contains("Charge : 10.00"));
        assertTrue(message(dialog()), message(dialog()).contains("Total : 1010.00"));
        press();
        otp(list, app.server.otpSentToCustomer(SENDER));
        until(() -> message(dialog()).contains("Transaction Successful"));
        assertTrue(message(dialog()), message(dialog()).contains("Amount : 1000.00"));
        press();
        // The list is asked again: the sender's remaining limit fell by the amount.
        until(() -> ((TextView) list.findViewById(R.id.tvLimit)).getText().toString().equals("24000.00"));

        DMRCMNReportActivity report = report(send, R.id.btnReport);
        until(() -> find(report.getWindow().getDecorView(), first) != null);
        layout(report.getWindow().getDecorView());
        assertNotNull(find(report.getWindow().getDecorView(), "SUCCESS"));
        assertNotNull(find(report.getWindow().getDecorView(), "IMPS"));
        assertNotNull(find(report.getWindow().getDecorView(), SENDER));
    }

    @Test
    public void wrongOtpsAreRefused() throws Exception {
        DMRCMNSendActivity send = open();
        DMRCMNBeneListActivity list = enrol(send, SENDER);
        String bene = addBene(list, "State Bank of India", "30099887766", null);

        transfer(list, bene, "500");
        until(() -> message(dialog()).contains("Charge : 10.00"));
        press();
        otp(list, wrong(app.server.otpSentToCustomer(SENDER)));
        until(() -> message(dialog()).contains("Invalid OTP"));
        press();

        // The delete: a wrong OTP keeps the beneficiary, the sent one deletes it.
        tap(row(list, bene));
        tap(find(dialog().getWindow().getDecorView(), "Delete Beneficiary"));
        until(() -> message(dialog()).contains("delete beneficiary"));
        press();
        until(() -> list.getSupportFragmentManager().findFragmentByTag("OTP_DIALOG") != null);
        String code = app.server.otpSentToCustomer(SENDER);
        otp(list, wrong(code));
        until(() -> message(dialog()).contains("Invalid OTP"));
        press();
        tap(row(list, bene));
        tap(find(dialog().getWindow().getDecorView(), "Delete Beneficiary"));
        press();
        until(() -> list.getSupportFragmentManager().findFragmentByTag("OTP_DIALOG") != null);
        otp(list, app.server.otpSentToCustomer(SENDER));
        until(() -> message(dialog()).contains("Beneficiary Deleted Successfully"));
        press();
        until(() -> {
            View row = find(list.getWindow().getDecorView(), bene);
            return row == null || !row.isShown();
        });

        // The refused transfer went nowhere.
        DMRCMNReportActivity report = report(send, R.id.btnReport);
        until(() -> ((TextView) report.findViewById(R.id.tvError)).getText().toString().contains("No Transaction Found"));
    }

    @Test
    public void failedTransferIsRefundedWithItsOtp() throws Exception {
        DMRCMNSendActivity send = open();
        DMRCMNBeneListActivity list = enrol(send, SENDER);
        // An IFSC of another bank than the one chosen: that bank fails the credit.
        String bene = addBene(list, "State Bank of India", "30011223344", "HDFC0000123");
        transfer(list, bene, "700");
        until(() -> message(dialog()).contains("Charge : 10.00"));
        press();
        otp(list, app.server.otpSentToCustomer(SENDER));
        until(() -> message(dialog()).contains("pending refund"));
        press();

        DMRCMNReportActivity refunds = report(send, R.id.btnRefund);
        until(() -> find(refunds.getWindow().getDecorView(), bene) != null);
        layout(refunds.getWindow().getDecorView());
        assertNotNull(find(refunds.getWindow().getDecorView(), "FAILED"));
        tap(refunds.findViewById(R.id.btnRefund));
        until(() -> message(dialog()).contains("refund transaction"));
        press();
        until(() -> refunds.getSupportFragmentManager().findFragmentByTag("OTP_DIALOG") != null);
        otp(refunds, app.server.otpSentToCustomer(SENDER));
        until(() -> message(dialog()).contains("Transaction Refunded Successfully"));
        assertTrue(message(dialog()), message(dialog()).contains("Amount : 710.00"));
        press();
        until(() -> find(refunds.getWindow().getDecorView(), "REFUNDED") != null);
    }

    @Test
    public void anEnrolledSenderNotYetVerifiedIsVerifiedByEkyc() throws Exception {
        DMRCMNSendActivity send = open();
        // A gateway other than "1" and "3" (which ask the registration form after an eKYC).
        assertTrue(send.getBinding().bankGateSpinner.selectItemByName("Bank Gateway 2"));
        // Enrolled, its OTP never given: the sheet is closed and the login asked again.
        register(send, SENDER);
        ((DialogFragment) send.getSupportFragmentManager().findFragmentByTag("OTP_DIALOG")).dismiss();
        tap(send.findViewById(R.id.btnSubmit));
        until(() -> send.spinnerDialog != null && send.spinnerDialog.isShowing());
        Dialog kyc = send.spinnerDialog;
        tap(kyc.findViewById(R.id.submitButton));
        assertEquals("Please enter Aadhaar Number", ((SmartInputField) kyc.findViewById(R.id.pincodeField)).errorText.getText().toString());
        // The alert's OK goes on through the chosen bank gateway (app.dmr.DmrSendCallback 0) to the
        // login, which opens the sender's beneficiaries.
        assertEquals(DMRCMNBeneListActivity.class.getName(), AppDriver.ekyc(send, kyc).getComponent().getClassName());
    }

    @Test
    public void anAccountSearchFindsAKnownAccount() throws Exception {
        DMRCMNSendActivity send = open();
        DMRCMNBeneListActivity list = enrol(send, SENDER);
        String known = addBene(list, "HDFC Bank", "50100099887766", null);
        tap(list.findViewById(R.id.ivAddBene));
        DMRCMNAddActivity add = Robolectric.buildActivity(DMRCMNAddActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        until(() -> add.beneficiaries.size() > 0);
        tap(add.findViewById(R.id.btnSearch));
        Dialog search = dialog();
        ((SmartInputField) search.findViewById(R.id.etAcNo)).setText("50100099887766");
        tap(search.findViewById(R.id.btnSearch));
        until(() -> dialog() != null && dialog().findViewById(R.id.rvList) != null);
        RecyclerView found = dialog().findViewById(R.id.rvList);
        layout(dialog().getWindow().getDecorView());
        assertEquals(1, found.getAdapter().getItemCount());
        assertNotNull(find(found, known));
        // Picking the row (ActionHandler 14) fills the form with the found account's bank, IFSC and name.
        tap(found.getChildAt(0));
        assertEquals("HDFC Bank", add.getBinding().bankSpinner.getSelectedItem());
        assertEquals(known, add.getBinding().accountNameInput.getText());
        assertTrue(add.getBinding().ifscInput.getText().startsWith("HDFC"));
    }

    /** Home, then the menu item: the send screen. */
    private DMRCMNSendActivity open() throws Exception {
        HomeActivity home = app.home().get();
        layout(home.getWindow().getDecorView());
        View item = find(home.getWindow().getDecorView(), "Common Money Transfer");
        assertNotNull("no Common Money Transfer on home", item);
        item = AppDriver.row(item);
        tap(item);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(DMRCMNSendActivity.class.getName(), next.getComponent().getClassName());
        DMRCMNSendActivity send = Robolectric.buildActivity(DMRCMNSendActivity.class, next).setup().get();
        until(() -> send.getBinding().bankGateSpinner.getSelectedValue().length() > 0);
        return send;
    }

    /** A new sender: login, the enrolment form, its OTP; returns the beneficiary list it opens. */
    private DMRCMNBeneListActivity enrol(DMRCMNSendActivity send, String mobile) throws Exception {
        register(send, mobile);
        otp(send, app.server.otpSentToCustomer(mobile));
        until(() -> message(dialog()).contains("Customer Registered Successfully"));
        press();
        until(() -> shadowOf(send).peekNextStartedActivity() != null);
        DMRCMNBeneListActivity list = Robolectric.buildActivity(DMRCMNBeneListActivity.class, shadowOf(send).getNextStartedActivity()).setup().get();
        assertEquals(mobile, ((TextView) list.findViewById(R.id.tvSenderMobNo)).getText().toString());
        return list;
    }

    /** Login of a new sender and its enrolment form filled in, up to the OTP sheet it opens. */
    private static void register(DMRCMNSendActivity send, String mobile) throws Exception {
        ((SmartInputField) send.findViewById(R.id.etMobNo)).input.setText(mobile);
        tap(send.findViewById(R.id.btnSubmit));
        until(() -> dialog() != null && dialog().findViewById(R.id.firstNameField) != null);
        Dialog form = dialog();
        ((SmartInputField) form.findViewById(R.id.firstNameField)).input.setText("Ravi");
        ((SmartInputField) form.findViewById(R.id.lastNameField)).input.setText("Kumar");
        ((SmartInputField) form.findViewById(R.id.addressField)).input.setText("4, Park Street");
        ((SmartInputField) form.findViewById(R.id.cityField)).input.setText("Delhi");
        ((SmartInputField) form.findViewById(R.id.etPincode)).input.setText("110002");
        ((SmartInputField) form.findViewById(R.id.amountField)).input.setText("123412341234");
        CommonSpinnerView state = form.findViewById(R.id.stateSpinner);
        until(() -> state.selectItemByName("Delhi"));
        tap(form.findViewById(R.id.cancelButton));
        until(() -> send.getSupportFragmentManager().findFragmentByTag("OTP_DIALOG") != null);
    }

    /**
     * Adds a beneficiary from the list: the bank (its IFSC filled in, or the one given), the
     * account verified, the add confirmed; returns the verified name the list shows.
     */
    private String addBene(DMRCMNBeneListActivity list, String bank, String account, String ifsc) throws Exception {
        View add = list.findViewById(R.id.llAddBene).getVisibility() == View.VISIBLE ? list.findViewById(R.id.llAddBene) : list.findViewById(R.id.ivAddBene);
        tap(add);
        Intent started = shadowOf(list).getNextStartedActivity();
        DMRCMNAddActivity screen = Robolectric.buildActivity(DMRCMNAddActivity.class, started).setup().get();
        CommonSpinnerView banks = screen.findViewById(R.id.spBank);
        until(() -> banks.selectItemByName(bank));
        if (ifsc != null) ((SmartInputField) screen.findViewById(R.id.etIfsc)).input.setText(ifsc);
        ((SmartInputField) screen.findViewById(R.id.etAcNo)).input.setText(account);
        ((SmartInputField) screen.findViewById(R.id.etMobNo)).input.setText("9811122233");
        tap(screen.findViewById(R.id.btnVerify));
        until(() -> message(dialog()).contains("verify beneficiary account"));
        press();
        // SPTP "2" verifies the account with the OTP sent to the sender (read once its sheet shows).
        until(() -> screen.getSupportFragmentManager().findFragmentByTag("OTP_DIALOG") != null);
        otp(screen, app.server.otpSentToCustomer(SENDER));
        until(() -> message(dialog()).contains("Verified Name"));
        press();
        String name = ((SmartInputField) screen.findViewById(R.id.etRecName)).getText();
        tap(screen.findViewById(R.id.btnSubmit));
        until(() -> message(dialog()).contains("add new beneficiary"));
        press();
        until(screen::isFinishing);
        shadowOf(list).receiveResult(started, Activity.RESULT_OK, null);
        until(() -> row(list, name) != null);
        return name;
    }

    /** Taps the beneficiary and asks a transfer of the amount by IMPS, past the SMS PIN. */
    private static void transfer(DMRCMNBeneListActivity list, String bene, String amount) throws Exception {
        tap(row(list, bene));
        Dialog form = dialog();
        ((SmartInputField) form.findViewById(R.id.etAmount)).input.setText(amount);
        ((RadioButton) form.findViewById(R.id.rbImps)).setChecked(true);
        tap(find(form.getWindow().getDecorView(), "Transfer"));
        until(() -> list.getSupportFragmentManager().findFragmentByTag("PinEntryDialog") != null || message(dialog()).contains("Charge"));
        androidx.fragment.app.Fragment pin = list.getSupportFragmentManager().findFragmentByTag("PinEntryDialog");
        if (pin != null) {
            AppDriver.pin(pin, "1234");
        }
    }

    /** The list's row of a beneficiary, laid out. */
    private static View row(DMRCMNBeneListActivity list, String bene) {
        layout(list.getWindow().getDecorView());
        View item = find(list.getWindow().getDecorView(), bene);
        while (item != null && !(item.getParent() instanceof RecyclerView)) item = (View) item.getParent();
        return item;
    }

    /** The send screen's report or refund button, its filter as it opens, and the report it shows. */
    private static DMRCMNReportActivity report(DMRCMNSendActivity send, int button) throws Exception {
        tap(send.findViewById(button));
        until(() -> send.getSupportFragmentManager().findFragmentByTag("FILTER_DIALOG") != null);
        tap(send.getSupportFragmentManager().findFragmentByTag("FILTER_DIALOG").requireView().findViewById(R.id.btnSubmit));
        Intent next = shadowOf(send).getNextStartedActivity();
        assertEquals(DMRCMNReportActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(DMRCMNReportActivity.class, next).setup().get();
    }

    /** Types the code into the open OTP sheet and verifies it. */
    private static void otp(FragmentActivity screen, String code) throws InterruptedException {
        until(() -> screen.getSupportFragmentManager().findFragmentByTag("OTP_DIALOG") != null);
        View sheet = screen.getSupportFragmentManager().findFragmentByTag("OTP_DIALOG").requireView();
        ((SmartInputField) sheet.findViewById(R.id.etOTP)).input.setText(code);
        tap(sheet.findViewById(R.id.btnVerify));
    }

    /** Another code than the one sent. */
    private static String wrong(String code) {
        return code.equals("000000") ? "111111" : "000000";
    }

    /** The positive button of the newest alert (OK, Yes). */
    private static void press() throws InterruptedException {
        until(() -> dialog() instanceof AlertDialog || dialog() instanceof android.app.AlertDialog);
        Dialog d = dialog();
        View button = d instanceof AlertDialog ? ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE)
                : ((android.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE);
        tap(button);
    }
}
