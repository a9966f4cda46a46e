/*
 * Checks the member profile under Robolectric. Before each test, openProfile opens ProfileActivity
 * from the home profile icon and keeps its controller, which the biometric test drives through
 * pause, stop and restart. From the profile, tests reach the edit dialog, SelfBankActivity and
 * KYCActivity, and answer dialogs through ok and listed. What the server kept is checked by
 * logging in again with app.login. The gallery, cropper and biometric prompt are answered through
 * Robolectric shadows.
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
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.core.types.UserSession;

import com.canhub.cropper.CropImage;
import com.canhub.cropper.CropImageActivity;
import com.norvoria.activity.HomeActivity;
import com.norvoria.activity.KYCActivity;
import com.norvoria.activity.ProfileActivity;
import com.norvoria.activity.SelfBankActivity;
import com.norvoria.customViews.CommonSpinnerView;
import com.norvoria.customViews.SmartInputField;

import app.transport.AppStateHolder;

import databinding.ActivitySelfBankBinding;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBiometricPrompt;

/** The member's profile: its edit, self bank accounts, KYC upload and the biometric lock. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private final AppDriver app = new AppDriver();
    private HomeActivity home;
    /**
     * The controller is kept so a test can move the profile screen through its lifecycle.
     */
    private ActivityController<ProfileActivity> profileScreen;
    private ProfileActivity profile;

    @Before
    public void openProfile() throws Exception {
        home = app.home().get();
        tap(home.findViewById(R.id.ivProfile));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), next.getComponent().getClassName());
        profileScreen = Robolectric.buildActivity(ProfileActivity.class, next).setup();
        profile = profileScreen.get();
    }

    @After
    public void stop() {
        app.server.stop();
    }

    /**
     * Taps the positive button of the newest dialog, which must be an androidx AlertDialog or the
     * cast fails.
     */
    private static void ok() {
        tap(((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Whether the newest dialog shows this text (a list dialog's rows are laid out first). */
    private static boolean listed(String text) {
        // With no dialog open it returns false, so an until keeps waiting; otherwise the dialog is
        // laid out so its list rows can be found.
        if (dialog() == null) return false;
        layout(dialog().getWindow().getDecorView());
        return find(dialog().getWindow().getDecorView(), text) != null;
    }

    @Test
    public void anEditedAddressIsKeptAndShown() throws Exception {
        tap(profile.getBinding().cvEdit);
        Dialog edit = dialog();
        CommonSpinnerView state = edit.findViewById(R.id.spState);
        // The state list must have more than one entry before Maharashtra is chosen.
        until(() -> state.list1.size() > 1);
        state.selectItemByName("Maharashtra");
        ((SmartInputField) edit.findViewById(R.id.etAddress)).setText("21, Park Street");
        ((SmartInputField) edit.findViewById(R.id.etCity)).setText("Pune");
        ((SmartInputField) edit.findViewById(R.id.etPinCode)).setText("411001");
        tap(edit.findViewById(R.id.btnSave));
        until(() -> message(dialog()).equals("Profile Updated Successfully"));
        ok();
        // The shown location joins address and city with a comma: "21, Park Street" and "Pune"
        // give "21, Park Street, Pune".
        assertEquals("21, Park Street, Pune", ((TextView) profile.findViewById(R.id.tvUserLocation)).getText().toString());

        // The stand-in kept it: the next login's session holds the new address.
        app.login();
        // This screen is built from the same intent as the first one, so only the new session can
        // supply the edited address.
        ProfileActivity next = Robolectric.buildActivity(ProfileActivity.class, profile.getIntent()).setup().get();
        assertEquals("21, Park Street, Pune", ((TextView) next.findViewById(R.id.tvUserLocation)).getText().toString());
    }

    @Test
    public void aSelfBankIsAddedEditedAndListed() throws Exception {
        tap(profile.getBinding().rowSelfBank.row);
        Intent next = shadowOf(profile).getNextStartedActivity();
        assertEquals(SelfBankActivity.class.getName(), next.getComponent().getClassName());
        SelfBankActivity bank = Robolectric.buildActivity(SelfBankActivity.class, next).setup().get();
        ActivitySelfBankBinding form = bank.getBinding();
        // Waits until State Bank of India is in the bank list before selecting it.
        until(() -> form.bankSpinner.list1.contains("State Bank of India"));
        form.bankSpinner.selectItemByName("State Bank of India");
        form.branchNameField.setText("Connaught Place");
        form.accountNumberField.setText("30098765432");
        form.accountNameField.setText("Anil Sharma");
        form.ifscField.setText("SBIN0000691");
        form.accountTypeSpinner.selectItemByName("Saving");
        tap(form.addButton);
        until(() -> message(dialog()).equals("Bank Added Successfully"));
        ok();

        tap(form.listButton);
        // The list dialog is searched for the row A/c : 30098765432; tapping that row opens the
        // edit layout filled with the account.
        until(() -> listed("A/c : 30098765432"));
        View row = find(dialog().getWindow().getDecorView(), "A/c : 30098765432");
        row = AppDriver.row(row);
        tap(row);
        assertEquals(View.VISIBLE, form.editLayout.getVisibility());
        assertEquals("30098765432", form.accountNumberField.getText());
        form.accountNameField.setText("Anil Kumar Sharma");
        tap(form.updateButton);
        until(() -> message(dialog()).equals("Bank Updated Successfully"));
        ok();

        tap(form.listButton);
        until(() -> listed("Anil Kumar Sharma"));
        // "Anil Sharma" is not even a substring of "Anil Kumar Sharma", so this check holds
        // whether find matches whole text or parts of it.
        assertTrue(find(dialog().getWindow().getDecorView(), "Anil Sharma") == null);
    }

    @Test
    public void theBiometricLockAuthenticatesAndAsksAgainAfterTheAppReturns() throws Exception {
        // The shadowed BiometricManager reports that authentication is possible, so turning the
        // switch on brings up a prompt.
        ShadowBiometricManager device = Shadow.extract(profile.getSystemService(android.hardware.biometrics.BiometricManager.class));
        device.setCanAuthenticate(true);
        ((Switch) profile.getBinding().rowBiometricLock.toggleSwitch).performClick();
        until(() -> ShadowBiometricPrompt.getCurrentPrompt() != null);
        // A successful prompt must store key_bio_lock as true in the session store's preferences.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        until(() -> AppStateHolder.sessionStore.preferences.getBoolean("key_bio_lock", false));

        // The app goes to the background and comes back: the lock asks for authentication again.
        until(() -> profile.getSupportFragmentManager().findFragmentByTag("biometric_auth_manual") == null);
        profileScreen.pause().stop();
        // The first prompt is cleared between stop and restart, so only a new prompt can satisfy
        // the final wait, which also needs the biometric_auth fragment.
        ShadowBiometricPrompt.reset();
        profileScreen.restart().resume();
        until(() -> profile.getSupportFragmentManager().findFragmentByTag("biometric_auth") != null
                && ShadowBiometricPrompt.getCurrentPrompt() != null);
    }

    @Test
    public void aKycDocumentIsUploadedAndTheStatusChanges() throws Exception {
        tap(profile.getBinding().rowKyc.row);
        Intent next = shadowOf(profile).getNextStartedActivity();
        assertEquals(KYCActivity.class.getName(), next.getComponent().getClassName());
        KYCActivity kyc = Robolectric.buildActivity(KYCActivity.class, next).setup().get();
        // PAN Card is chosen first; the picture is then supplied in two steps.
        kyc.getBinding().docTypeSpinner.selectItemByName("PAN Card");

        // The gallery answers with a photo of the card, the cropper with the part kept.
        File photo = new File(kyc.getCacheDir(), "pan.png");
        // A 640 by 400 bitmap filled with one colour is saved as a PNG in the screen's cache
        // directory and serves as the picked photo.
        Bitmap card = Bitmap.createBitmap(640, 400, Bitmap.Config.ARGB_8888);
        card.eraseColor(Color.rgb(30, 90, 160));
        try (FileOutputStream out = new FileOutputStream(photo)) {
            card.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Uri uri = Uri.fromFile(photo);
        tap(kyc.getBinding().chooseButton);
        // Choose starts an ACTION_PICK for a result. Answering it with the file's URI must start
        // CropImageActivity, which is answered with a CropImage.ActivityResult whose original and
        // cropped URIs are both that file.
        ShadowActivity.IntentForResult pick = shadowOf(kyc).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(kyc).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
        ShadowActivity.IntentForResult crop = shadowOf(kyc).getNextStartedActivityForResult();
        assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());
        shadowOf(kyc).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT,
                new CropImage.ActivityResult(uri, uri, null, new float[0], new Rect(), 0, new Rect(), 1)));
        // documentBase64 must be non-empty once the crop result has been handled.
        assertTrue(kyc.documentBase64.length() > 0);

        tap(kyc.getBinding().uploadButton);
        until(() -> message(dialog()).startsWith("KYC Document Uploaded Successfully"));
        ok();
        // Confirming the success dialog finishes the KYC screen.
        assertTrue(kyc.isFinishing());
        // kycStatus and kycMessage are read through UserSession's delegates, with entries 42 and
        // 43 of properties; those indexes must stay matched to the two properties. Right after the
        // upload the status must be 2.
        assertEquals("2", UserSession.kycStatus$delegate.getValue(UserSession.INSTANCE, UserSession.properties[42]));
        // The next login reads the same status from the stand-in.
        app.login();
        // After app.login, the message comes from the new session.
        assertEquals("KYC Under Review", UserSession.kycMessage$delegate.getValue(UserSession.INSTANCE, UserSession.properties[43]));
    }
}
