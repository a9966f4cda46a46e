package com.norvoria.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;

import app.callbacks.BioLockSwitchListener;
import app.callbacks.DelegatingObserver;
import app.callbacks.ProfileActionHandler;
import app.callbacks.ProfileValueSupplier;

import com.norvoria.R;

import app.events.IntentCompat;

import session.SessionStore;

import databinding.ProfileBinding;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import models.NavData;

import app.prefs.PreferenceStore;

import app.core.types.ActionKind;
import app.core.types.UserSession;

import app.transport.AppStateHolder;

import b8.ClickGuard;

import app.viewmodel.ServiceRequester;

import java.io.Serializable;

/**
 * {@link ParentActivity} subclass.
 * Profile screen that displays firm/account details, balance, and settings actions.
 * <p>
 * Hosts:
 * <ul>
 *   <li>Profile information view</li>
 *   <li>KYC action</li>
 *   <li>Bank-related actions (Self Bank)</li>
 *   <li>Password / PIN change actions</li>
 *   <li>Biometric lock toggles</li>
 *   <li>Logout action</li>
 * </ul>
 */
public final class ProfileActivity extends ParentActivity {

    /** View binding for activity layout */
    public ProfileBinding binding;

    /** Lazily created ViewModel */
    public final ViewModelLazy viewModel = new ViewModelLazy(
            Reflection.getOrCreateKotlinClass(ServiceRequester.class),
            new ProfileValueSupplier(this, 1),
            new ProfileValueSupplier(this, 0),
            new ProfileValueSupplier(this, 2));

    /** Stored user details */
    public String firstName = "", lastName = "", email = "", phone = "";
    public String location = "", firmName = "", memberCode = "", memberId = "";

    /** Tracks the current action */
    public ActionKind apiCallType;
    public static final int DEFAULT_MODE = 0;

    /**
     * Returns the view binding of this screen.
     */
    public final ProfileBinding getBinding() {
        return binding;
    }

    /**
     * Initializes UI, observers, navigation, and action handlers.
     * Loads dynamic data from NavData, UserSession, and binds click listeners.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ProfileBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Fetch NavData
        Intent intent = getIntent();
        NavData navData;
        // From API 33 the extra is read through IntentCompat.getNavData. Below that, the untyped
        // getSerializableExtra is used and the instanceof check turns a missing or foreign extra
        // into null.
        if (Build.VERSION.SDK_INT >= 33) {
            navData = (NavData) IntentCompat.getNavData(intent);
        } else {
            Serializable extra = intent.getSerializableExtra("NAV_DATA");
            navData = extra instanceof NavData ? (NavData) extra : null;
        }
        // The launching intent must carry a NavData under "NAV_DATA". If it is missing or of
        // another type, navData is null and this line throws.
        setToolbarTitle(navData.title + "");
        // This needs binding to be set, so it must stay after inflate and setContentView.
        populateProfileViews();

        // KYC Row setup
        ((TextView) binding.rowKyc.title).setText(getString(R.string.kyc_upload));
        ((TextView) binding.rowKyc.description).setText(getString(R.string.kyc_sub_desc));
        ((ImageView) binding.rowKyc.icon).setImageDrawable(getDrawable(R.drawable.ic_kyc));

        // Change Pass Row setup
        ((TextView) binding.rowChangePass.title).setText(getString(R.string.change_pass_upload));
        ((TextView) binding.rowChangePass.description).setText(getString(R.string.change_pass_sub_desc));
        ((ImageView) binding.rowChangePass.icon).setImageDrawable(getDrawable(R.drawable.ic_change_pass));

        // Change SMS Pass Row setup
        ((TextView) binding.rowChangeSmsPass.title).setText(getString(R.string.change_sms_pass_upload));
        ((TextView) binding.rowChangeSmsPass.description).setText(getString(R.string.change_sms_pass_sub_desc));
        ((ImageView) binding.rowChangeSmsPass.icon).setImageDrawable(getDrawable(R.drawable.ic_change_sms_pin));

        // Self Bank Row setup
        ((TextView) binding.rowSelfBank.title).setText(getString(R.string.self_bank));
        ((TextView) binding.rowSelfBank.description).setText(getString(R.string.self_bank_desc));
        ((ImageView) binding.rowSelfBank.icon).setImageDrawable(getDrawable(R.drawable.ic_bank));

        // Bio Lock Row setup
        ((TextView) binding.rowBiometricLock.title).setText(getString(R.string.bio_lock_upload));
        ((TextView) binding.rowBiometricLock.description).setText(getString(R.string.bio_lock_sub_desc));
        ((ImageView) binding.rowBiometricLock.icon).setImageDrawable(getDrawable(R.drawable.ic_fingerprint));
        ((ImageView) binding.rowBiometricLock.arrow).setVisibility(View.GONE);
        ((Switch) binding.rowBiometricLock.toggleSwitch).setVisibility(View.VISIBLE);
        // AppStateHolder.sessionStore must be initialized before this screen opens, or onCreate throws
        // IllegalStateException. The switch shows false when "key_bio_lock" was never stored.
        SessionStore lockStore = AppStateHolder.sessionStore;
        if (lockStore == null) {
            throw new IllegalStateException("Call init() first");
        }
        ((Switch) binding.rowBiometricLock.toggleSwitch).setChecked(((PreferenceStore) lockStore.preferences).getBoolean("key_bio_lock", false));

        // Bio Transaction Row setup
        ((TextView) binding.rowBiometricTransaction.title).setText(getString(R.string.bio_transaction_upload));
        ((TextView) binding.rowBiometricTransaction.description).setText(getString(R.string.bio_transaction_sub_desc));
        ((ImageView) binding.rowBiometricTransaction.icon).setImageDrawable(getDrawable(R.drawable.ic_fingerprint));
        ((ImageView) binding.rowBiometricTransaction.arrow).setVisibility(View.GONE);
        ((Switch) binding.rowBiometricTransaction.toggleSwitch).setVisibility(View.VISIBLE);
        // This rereads the same holder, with the same precondition. A missing "key_bio_trn" leaves
        // the transaction switch off.
        SessionStore transactionStore = AppStateHolder.sessionStore;
        if (transactionStore == null) {
            throw new IllegalStateException("Call init() first");
        }
        ((Switch) binding.rowBiometricTransaction.toggleSwitch).setChecked(((PreferenceStore) transactionStore.preferences).getBoolean("key_bio_trn", false));

        // Logout Row setup
        ((TextView) binding.rowLogout.title).setText(getString(R.string.logout));
        ((TextView) binding.rowLogout.description).setText(getString(R.string.logout_desc));
        ((ImageView) binding.rowLogout.icon).setImageDrawable(getDrawable(R.drawable.ic_logout));

        // Observe ViewModel state
        LiveData state = ((ServiceRequester) viewModel.getValue()).state;
        // The state observer uses ProfileActionHandler index 0, and the click rows below use 1 to
        // 6, so each index maps to exactly one source. Passing this as owner stops delivery once
        // the activity is destroyed.
        state.observe(this, new DelegatingObserver(new ProfileActionHandler(this, 0), 12));

        // Set click actions
        ClickGuard.guard(binding.cvEdit, new ProfileActionHandler(this, 1));
        ClickGuard.guard((LinearLayout) binding.rowChangePass.row, new ProfileActionHandler(this, 2));
        ClickGuard.guard((LinearLayout) binding.rowChangeSmsPass.row, new ProfileActionHandler(this, 3));
        ClickGuard.guard((LinearLayout) binding.rowSelfBank.row, new ProfileActionHandler(this, 4));
        // Both switches already received their stored values through setChecked before the
        // BiometricSwitchListener instances below are attached. Restoring the saved state
        // therefore fires no toggle callback.
        ClickGuard.guard((LinearLayout) binding.rowLogout.row, new ProfileActionHandler(this, 5));

        ((Switch) binding.rowBiometricLock.toggleSwitch).setOnCheckedChangeListener(new BioLockSwitchListener(this, 0));
        ((Switch) binding.rowBiometricTransaction.toggleSwitch).setOnCheckedChangeListener(new BioLockSwitchListener(this, 1));

        // The KYC row takes the last handler index, 6, even though its row is set up first.
        ClickGuard.guard((LinearLayout) binding.rowKyc.row, new ProfileActionHandler(this, 6));
    }

    /**
     * Populate profile views with session info
     */
    public final void populateProfileViews() {
        // Every field on this screen is read from the single UserSession.INSTANCE. The values are
        // fixed when onCreate calls this method and are not refreshed afterwards.
        UserSession session = UserSession.INSTANCE;

        // Firm Info Card
        binding.tvFirmName.setText(session.getFirmName());
        binding.tvMemCode.setText(session.getMemberCode());

        // User Info
        KProperty<?>[] properties = UserSession.delegatedProperties;
        // The indexes into delegatedProperties must match each delegate's position in UserSession:
        // 3 for first name and 4 for last name. First and last name are joined with one space, so
        // an empty last name leaves a trailing space.
        binding.tvName.setText((String) UserSession.firstNameDelegate.getValue(session, properties[3]) + " "
                + (String) UserSession.lastNameDelegate.getValue(session, properties[4]));
        // Index 15 pairs with memberIdDelegate and index 7 with firmEmailDelegate. Reordering the
        // properties in UserSession breaks these lookups.
        binding.tvMemberID.setText((String) UserSession.memberIdDelegate.getValue(session, properties[15]));
        binding.tvUserEmail.setText((String) UserSession.firmEmailDelegate.getValue(session, properties[7]));
        binding.tvUserPhone.setText(session.getMobNo());
        // Address and city are joined with ", ". If both are empty, only the separator is shown.
        binding.tvUserLocation.setText(session.getFirmAddress() + ", " + session.getFirmCity());

        // Balance
        binding.tvBalance.setText(getString(R.string.app_rupees) + UserSession.balance.get());
    }
}
