/*
 * Drives the UPI ATM bottom sheet from the home screen against the driver's server: onboarding
 * with a PAN, fingerprint KYC through a device app, a QR for an amount, that QR's report entry,
 * and a change of mobile number confirmed by OTP. The sheet is a ViewFlipper whose page, read by
 * step as 1 to 5, shows where the flow stands, and most helpers wait on it. openSheet, onboard,
 * activate and generateQr build on each other in that order. onboard and activate close the sheet
 * and idle the main looper, so the next openSheet finds a new sheet.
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

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;


import app.clicks.UPICollectBottomSheet;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.norvoria.activity.AllReportActivity;
import com.norvoria.activity.HomeActivity;
import com.norvoria.upiCollectDialog.UPIATMReportActivity;

import java.util.Map;

import device.RdService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** UPI ATM from the home menu: the merchant's onboarding, KYC, a QR for an amount, and the report. */
@RunWith(RobolectricTestRunner.class)
public class UpiAtmTest {
    /**
     * A new driver for each test instance, whose server stop() ends after each test.
     */
    private final AppDriver app = new AppDriver();

    @After
    public void stop() {
        app.server.stop();
    }

    /** Taps the home menu item with this text; the UPI ATM sheet opens at the step the server's status asks for. */
    private static UPICollectBottomSheet openSheet(HomeActivity home) throws InterruptedException {
        // Lays out home first so the menu item views exist for find.
        layout(home.getWindow().getDecorView());
        View item = find(home.getWindow().getDecorView(), "UPI ATM");
        assertNotNull("no UPI ATM on home", item);
        item = AppDriver.row(item);
        tap(item);
        // Waits for the fragment under tag biometric_sheet and also for its view, since step reads
        // it with requireView.
        until(() -> home.getSupportFragmentManager().findFragmentByTag("biometric_sheet") != null
                && ((UPICollectBottomSheet) home.getSupportFragmentManager().findFragmentByTag("biometric_sheet")).getView() != null);
        return (UPICollectBottomSheet) home.getSupportFragmentManager().findFragmentByTag("biometric_sheet");
    }

    private static int step(UPICollectBottomSheet sheet) {
        // ViewFlipper children count from 0; adding 1 gives the tests' steps: 1 onboarding, 2 KYC,
        // 3 amount, 4 QR shown, 5 change of mobile.
        return ((ViewFlipper) sheet.requireView().findViewById(R.id.viewFlipper)).getDisplayedChild() + 1;
    }

    /** Fills the onboarding form's fields the session does not fill and submits it with this PAN. */
    private static void submitOnboarding(UPICollectBottomSheet sheet, String pan) throws InterruptedException {
        sheet.getFatherNameField().setText("Mahesh Sharma");
        sheet.getPanNameField().setText("ANIL SHARMA");
        // ABCDE1234F has the PAN shape of five letters, four digits and a letter; ABCDE12345, sent
        // in the last test, is refused.
        sheet.getPanNoField().setText(pan);
        sheet.getDobView().setText("01/01/1985");
        // Submits only once the state dropdown holds a validated value.
        until(() -> sheet.getStateSpinner().getValidatedValue() != null);
        tap(sheet.getSubmitButton());
    }

    /** Onboards the member's merchant through the sheet and closes it. */
    private static void onboard(HomeActivity home) throws InterruptedException {
        UPICollectBottomSheet sheet = openSheet(home);
        submitOnboarding(sheet, "ABCDE1234F");
        // Both the Onboarded dialog and the move to step 2 are needed before anything is closed.
        until(() -> message(dialog()).contains("Onboarded") && step(sheet) == 2);
        dialog().dismiss();
        sheet.dismiss();
        // Idling runs the pending dismissals, so the next openSheet does not find this sheet under
        // the same tag.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The fingerprint device app of the first listed device is installed on the phone. */
    private static void installRdApp(HomeActivity home) {
        PackageInfo rd = new PackageInfo();
        rd.packageName = "com.mantra.rdservice";
        // Registers a package with that name in the shadow package manager, so the app sees the
        // device app as installed.
        shadowOf(home.getPackageManager()).installPackage(rd);
    }

    /** Onboards the merchant, completes its KYC with the fingerprint device and closes the sheet. */
    private static void activate(HomeActivity home) throws InterruptedException {
        onboard(home);
        installRdApp(home);
        // Reopened after onboarding, the sheet comes up at the KYC step.
        UPICollectBottomSheet sheet = openSheet(home);
        // Chooses the first listed device, the one whose package installRdApp registered.
        sheet.getDeviceSpinner().setDefaultSelection(0);
        tap(sheet.getCaptureButton());
        // Each rd call yields one started device intent: first the info request, then the capture,
        // in the order the last test checks.
        AppDriver.rd(home);
        AppDriver.rd(home);
        // KYC is done once the sheet reaches the amount step.
        until(() -> step(sheet) == 3);
        sheet.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Asks a QR for this customer and amount on the sheet's amount step; returns the sheet showing it. */
    private static UPICollectBottomSheet generateQr(HomeActivity home, String customer, String amount) throws InterruptedException {
        UPICollectBottomSheet sheet = openSheet(home);
        // An active merchant's sheet must open straight at the amount step.
        assertEquals(3, step(sheet));
        sheet.getMobileField().setText(customer);
        sheet.getAmountField().setText(amount);
        tap(sheet.getGenerateButton());
        // Step 4 is the page showing the QR.
        until(() -> step(sheet) == 4);
        return sheet;
    }

    @Test
    public void theQrForAnAmountDecodesToTheServersData() throws Exception {
        HomeActivity home = app.home().get();
        activate(home);
        UPICollectBottomSheet sheet = generateQr(home, "9811122233", "1500");
        Bitmap qr = ((BitmapDrawable) sheet.getQrCodeImage().getDrawable()).getBitmap();
        // Reads the ARGB pixels row by row with a stride of the width into width*height ints, the
        // form RGBLuminanceSource takes.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // TRY_HARDER makes zxing search harder; decode throws NotFoundException if it finds no QR.
        String decoded = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels))),
                Map.of(DecodeHintType.TRY_HARDER, Boolean.TRUE)).getText();
        assertEquals(sheet.getQrData(), decoded);
        // The QR must equal the sheet's data and be a UPI pay URI carrying the 1500 typed as
        // am=1500.00.
        assertTrue(decoded, decoded.startsWith("upi://pay?") && decoded.contains("am=1500.00"));
        // The timer must not have run out when the QR is read.
        assertTrue(sheet.getTimerView().getText().toString(), !sheet.getTimerView().getText().toString().equals("Expired"));
    }

    @Test
    public void theReportListsTheQrRequest() throws Exception {
        HomeActivity home = app.home().get();
        activate(home);
        // Closes the sheet and idles the looper so it is gone before Reports is opened.
        generateQr(home, "9811122233", "1500").closeForm();
        shadowOf(Looper.getMainLooper()).idle();
        tap(home.findViewById(R.id.llReports));
        AllReportActivity reports = Robolectric.buildActivity(AllReportActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        layout(reports.getWindow().getDecorView());
        View item = find(reports.getWindow().getDecorView(), "UPI ATM Report");
        assertNotNull("no UPI ATM Report", item);
        item = AppDriver.row(item);
        tap(item);
        // Waits for the filter dialog, then submits it with its default values.
        until(() -> reports.getSupportFragmentManager().findFragmentByTag("FILTER_DIALOG") != null);
        tap(reports.getSupportFragmentManager().findFragmentByTag("FILTER_DIALOG").requireView().findViewById(R.id.btnSubmit));
        Intent next = shadowOf(reports).getNextStartedActivity();
        assertEquals(UPIATMReportActivity.class.getName(), next.getComponent().getClassName());
        UPIATMReportActivity report = Robolectric.buildActivity(UPIATMReportActivity.class, next).setup().get();
        // Waits for the list's adapter, then lays out so the rows exist for find.
        until(() -> report.getReportList().getAdapter() != null);
        layout(report.getWindow().getDecorView());
        // One QR request, whose row shows the customer's number.
        assertEquals(1, report.getReportList().getAdapter().getItemCount());
        assertNotNull(find(report.getReportList(), "9811122233"));
    }

    @Test
    public void changeOfMobileIsConfirmedWithTheOtpSentToTheNewNumber() throws Exception {
        HomeActivity home = app.home().get();
        UPICollectBottomSheet sheet = openSheet(home);
        // A fresh home with no onboarding; the change-mobile button moves the sheet to step 5.
        tap(sheet.getChangeMobButton());
        assertEquals(5, step(sheet));
        // The old-number field holds the member's number.
        assertEquals(AppDriver.MEMBER, sheet.getOldMobileField().getText());
        sheet.getNewMobileField().setText("9822233344");
        tap(sheet.getChangeMobSubmitButton());
        until(() -> sheet.getOtpField().getVisibility() == View.VISIBLE);
        // A wrong OTP that always differs from the one sent: if 000000 was sent, 111111 is typed,
        // otherwise 000000.
        sheet.getOtpField().setText("000000".equals(app.server.otpSentTo("9822233344")) ? "111111" : "000000");
        tap(sheet.getChangeMobSubmitButton());
        until(() -> message(dialog()).contains("Invalid OTP"));
        dialog().dismiss();
        // The OTP the server sent to the new number.
        sheet.getOtpField().setText(app.server.otpSentTo("9822233344"));
        tap(sheet.getChangeMobSubmitButton());
        until(() -> message(dialog()).contains("Changed Successfully"));
        // After the change the sheet is back at step 1, onboarding.
        assertEquals(1, step(sheet));
    }

    @Test
    public void onboardingRefusesAnInvalidPanThenItsKycCarriesTheStatusWadh() throws Exception {
        HomeActivity home = app.home().get();
        UPICollectBottomSheet sheet = openSheet(home);
        assertEquals(1, step(sheet));
        submitOnboarding(sheet, "ABCDE12345");
        until(() -> message(dialog()).contains("Invalid"));
        // The refused PAN keeps the sheet at step 1.
        assertEquals(1, step(sheet));
        dialog().dismiss();
        submitOnboarding(sheet, "ABCDE1234F");
        // The KYC step opens with the wadh of the KYC status reply; the server refuses a capture without it.
        until(() -> message(dialog()).contains("Onboarded") && step(sheet) == 2 && sheet.pidWadh.length() > 0);
        dialog().dismiss();
        installRdApp(home);
        sheet.getDeviceSpinner().setDefaultSelection(0);
        tap(sheet.getCaptureButton());
        // The first device intent asks for the device's info, the second for the capture.
        assertEquals(RdService.FP_INFO, AppDriver.rd(home).getAction());
        Intent capture = AppDriver.rd(home);
        assertEquals(RdService.FP_CAPTURE, capture.getAction());
        // The capture's PID_OPTIONS carries the wadh the KYC step received.
        assertTrue(capture.getStringExtra("PID_OPTIONS").contains(sheet.pidWadh));
        // The capture is accepted and the sheet moves on to the amount step.
        until(() -> step(sheet) == 3);
    }
}
