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

import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import app.clicks.UPICollectBottomSheet;

import com.norvoria.activity.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** UPI ATM from the home menu: the merchant's onboarding, KYC, a QR for an amount, and the report. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UpiAtmTest {
    private final AppDriver app = new AppDriver();

    @After
    public void stop() {
        app.server.stop();
    }

    /** Taps the home menu item with this text; the UPI ATM sheet opens at the step the server's status asks for. */
    private static UPICollectBottomSheet openSheet(HomeActivity home) throws InterruptedException {
        layout(home.getWindow().getDecorView());
        View item = find(home.getWindow().getDecorView(), "UPI ATM");
        assertNotNull("no UPI ATM on home", item);
        while (!(item.getParent() instanceof RecyclerView)) item = (View) item.getParent();
        tap(item);
        until(() -> home.getSupportFragmentManager().findFragmentByTag("biometric_sheet") != null
                && ((UPICollectBottomSheet) home.getSupportFragmentManager().findFragmentByTag("biometric_sheet")).getView() != null);
        return (UPICollectBottomSheet) home.getSupportFragmentManager().findFragmentByTag("biometric_sheet");
    }

    private static int step(UPICollectBottomSheet sheet) {
        return ((ViewFlipper) sheet.requireView().findViewById(R.id.viewFlipper)).getDisplayedChild() + 1;
    }

    /** Fills the onboarding form's fields the session does not fill and submits it with this PAN. */
    private static void submitOnboarding(UPICollectBottomSheet sheet, String pan) throws InterruptedException {
        sheet.getFatherNameField().setText("Mahesh Sharma");
        sheet.getPanNameField().setText("ANIL SHARMA");
        sheet.getPanNoField().setText(pan);
        sheet.getDobView().setText("01/01/1985");
        until(() -> sheet.getStateSpinner().getValidatedValue() != null);
        tap(sheet.getSubmitButton());
    }

    @Test
    public void onboardingRefusesAnInvalidPanThenOpensTheKycStep() throws Exception {
        HomeActivity home = app.home().get();
        UPICollectBottomSheet sheet = openSheet(home);
        assertEquals(1, step(sheet));
        submitOnboarding(sheet, "ABCDE12345");
        until(() -> message(dialog()).contains("Invalid"));
        assertEquals(1, step(sheet));
        dialog().dismiss();
        submitOnboarding(sheet, "ABCDE1234F");
        until(() -> message(dialog()).contains("Onboarded"));
        assertEquals(2, step(sheet));
    }
}
