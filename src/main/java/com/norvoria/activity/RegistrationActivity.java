package com.norvoria.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;

import callbacks.DiscardConfirmAction;
import app.callbacks.MessageDialogCallback;
import callbacks.CallbackObserver;
import app.callbacks.RegistrationClickHandler;
import app.callbacks.RegistrationSpinnerHandler;
import app.callbacks.RegistrationSupplier;

import app.clicks.ActionClickListener;

import com.norvoria.R;

import app.events.IntentCompat;

import databinding.Operator;

import kotlin.jvm.internal.Reflection;

import models.NavData;

import service.ServiceType;

import app.core.types.ActionKind;
import app.core.types.UserRole;
import app.core.types.UserSession;

import tasks.ActivityAction;

import app.text.QueryStringBuilder;

import app.viewmodel.ServiceRequester;

import java.io.Serializable;

/**
 * {@link ParentActivity} subclass.
 * <p>
 * User registration screen that handles:
 * - Personal and firm details collection
 * - Loading dropdown data (pattern, group, membership list)
 */
public final class RegistrationActivity extends ParentActivity {

    /** Binding for layout views */
    public Operator binding;

    /** Lazily created ViewModel for the pattern list request */
    public final ViewModelLazy viewModel = new ViewModelLazy(
            Reflection.getOrCreateKotlinClass(ServiceRequester.class),
            new RegistrationSupplier(this, 1),
            new RegistrationSupplier(this, 0),
            new RegistrationSupplier(this, 2));

    /** Loader for group list dropdown data */
    public final ServiceRequester groupListLoader = new ServiceRequester();

    /** Loader for membership scheme dropdown data */
    public final ServiceRequester membershipLoader = new ServiceRequester();

    /** Tracks the current action */
    public ActionKind apiCallType;

    public static final int DEFAULT_MODE = 0;

    /**
     * Returns the view binding of this screen.
     */
    public final Operator getBinding() {
        return binding;
    }

    /**
     * Initializes UI, loads data, sets listeners, and prepares registration fields.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // onBackPressed Callback: asks before discarding the entered details
        String message = QueryStringBuilder.concat("Are you sure, you want to discard the details? ",
                getString(R.string.no_data_emoji));
        MessageDialogCallback discardDialog = new MessageDialogCallback(this, message, new DiscardConfirmAction(this, 0));
        // Passing this as owner removes the callback when the activity is destroyed. While it is
        // enabled, back presses open the discard dialog instead of finishing the screen.
        getOnBackPressedDispatcher().addCallback(this, discardDialog);

        binding = Operator.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Fetch NavData
        Intent intent = getIntent();
        NavData navData;
        if (Build.VERSION.SDK_INT >= 33) {
            // On API 33 and above the extra is read through IntentCompat.getNavData. Otherwise a missing or
            // foreign "NAV_DATA" extra becomes null.
            navData = (NavData) IntentCompat.getNavData(intent);
        } else {
            Serializable extra = intent.getSerializableExtra("NAV_DATA");
            navData = extra instanceof NavData ? (NavData) extra : null;
        }
        // This throws when the intent lacks a NavData, so callers must always pass one.
        setToolbarTitle(navData.title + "");

        // ---------------------Listeners for the pattern, group and membership scheme callbacks---------------------
        LiveData patternState = ((ServiceRequester) viewModel.getValue()).state;
        // Each of the three requesters has its own observer. All of them are registered before any
        // request below is sent.
        patternState.observe(this, new CallbackObserver(new RegistrationClickHandler(this, 2), 2));
        // groupListLoader and membershipLoader are created with each activity instance rather than
        // through ViewModelLazy.
        LiveData groupState = groupListLoader.state;
        groupState.observe(this, new CallbackObserver(new RegistrationClickHandler(this, 3), 2));
        LiveData membershipState = membershipLoader.state;
        membershipState.observe(this, new CallbackObserver(new RegistrationClickHandler(this, 4), 2));

        launchCoroutine(new RegistrationSpinnerHandler(this, 0));

        UserSession session = UserSession.INSTANCE;
        binding.cityInput.setText(session.getFirmCity());
        // City and pin code are prefilled from the session before the user edits them.
        binding.pinCodeInput.setText(session.getPinCode());

        // apiCallType is set before the first request is issued.
        apiCallType = ActionKind.PATTERN;

        // ---------------------1st api call on opening 'GetPattern' for spinners---------------------
        // 48 is the default-argument mask of the request
        ServiceRequester.requestWithDefaults((ServiceRequester) viewModel.getValue(), this,
                "<REQTYPE>GPL</REQTYPE><SDDP>0</SDDP>",
                "GetPatternList",
                ServiceType.SERVICE,
                false,
                48
        );

        // The group list is requested on every open, alongside the pattern list.
        ServiceRequester.requestWithDefaults(groupListLoader, this,
                "<REQTYPE>GGL</REQTYPE>",
                "GetGroupList",
                ServiceType.SERVICE,
                false,
                48
        );

        // Only distributors request the membership scheme list. For other roles, membershipState
        // is observed but no request is ever sent to it.
        if (session.getUserRole() == UserRole.DB) {
            // Membership scheme list for the spinner (GMSL)
            ServiceRequester.requestWithDefaults(membershipLoader, this,
                    "<REQTYPE>GMSL</REQTYPE><SCMFOR>3</SCMFOR>",
                    "GetMembershipSchemeList",
                    ServiceType.SERVICE,
                    false,
                    48
            );
        }

        // ---------------------Click listeners for the date field and the register button---------------------
        binding.dobInput.getEditText().setOnClickListener(new ActionClickListener(1, new RegistrationClickHandler(this, 0)));
        // ActionClickListener is built with the same first argument for both the date field and
        // the register button. RegistrationClickHandler indexes 0 and 1 select their actions, and
        // 2 to 4 are taken by the observers.
        binding.btnRegister.setOnClickListener(new ActionClickListener(1, new RegistrationClickHandler(this, 1)));

        pendingHelper = new ActivityAction(6, this);
    }
}
