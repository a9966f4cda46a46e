package com.norvoria.activity;

import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelLazy;

import app.callbacks.LoginAction;
import app.callbacks.LoginSupplier;
import app.callbacks.MultiTaskCallback;
import app.callbacks2.ResponseDispatcher;
import app.core.ActionHandler;
import app.core.types.ActionKind;
import app.core.types.ServiceType;
import app.databinding.ActivityBinding;
import app.dialogs.AlertHelper;
import app.dialogs.OtpDialog;
import app.media.SmsReceiver;
import app.transport.AppStateHolder;
import app.models.ApiResponse;
import app.viewmodel.ServiceRequester;

import com.google.android.gms.auth.api.phone.SmsRetriever;

import databinding.ActivityLoginBinding;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

import org.json.JSONObject;

import java.util.Iterator;

import session.SessionStore;

/**
 * The launcher: user id and password go out as DoLogin; when the server asks for an OTP, the OTP
 * sheet (filled by the SMS retriever when it can) sends ValidateOTP. A successful reply is stored
 * in the session and opens the home screen.
 */
public final class LoginActivity extends ParentActivity {
    public static int INITIAL_STATE;

    public final Lazy viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ServiceRequester.class),
            new LoginSupplier(this, 0), new LoginSupplier(this, 2), new LoginSupplier(this, 1));
    public ActionKind actionKind = ActionKind.OTHER;
    private ActivityLoginBinding binding;
    private OtpDialog otpDialog;

    public final ActivityLoginBinding getBinding() {
        return binding;
    }

    public final Object d() {
        return getViewModelStore();
    }

    public final Object e() {
        return getDefaultViewModelProviderFactory();
    }

    public final Object f() {
        return getDefaultViewModelCreationExtras();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        getDelegate().setContentView(binding.getRoot());
        binding.btnLogin.setOnClickListener(v -> proceedLogin());
        binding.tvChangePassword.setOnClickListener(v -> new LoginAction(this, 2).invoke());
        ((ServiceRequester) viewModel.getValue()).state.observe(this, response -> onLoginResponse((ApiResponse) response));
    }

    /** Checks the two fields, then sends DoLogin. */
    public final void proceedLogin() {
        if (binding.userIdField.getText().trim().isEmpty()) {
            binding.userIdField.showError("Please enter user id", true);
            return;
        }
        if (binding.passwordField.getText().isEmpty()) {
            binding.passwordField.showError("Please enter password", true);
            return;
        }
        actionKind = ActionKind.OTHER;
        new LoginAction(this, 1).invoke();
    }

    private void onLoginResponse(ApiResponse response) {
        if (response == null || response.loading) {
            return;
        }
        if (response.error != null) {
            AlertHelper.show(2, this, "Error!", response.error);
            return;
        }
        try {
            JSONObject mrResp = response.data.getJSONObject("MRRESP");
            String stCode = mrResp.optString("STCODE");
            if (stCode.equals("0")) {
                JSONObject stMsg = mrResp.optJSONObject("STMSG");
                saveSession(stMsg != null ? stMsg : new JSONObject());
                if (otpDialog != null) {
                    otpDialog.dismiss();
                }
                ParentActivity.navigateTo(this, this, "Home", ServiceType.HOME, null, null, 24);
                finish();
            } else if (stCode.equals("2") && actionKind != ActionKind.SUBMIT) {
                showOtpDialog();
            } else {
                AlertHelper.show(2, this, "Error!", mrResp.optString("STMSG"));
            }
        } catch (Exception e) {
            AlertHelper.show(2, this, "Error!", e.getMessage());
        }
    }

    /** Keeps the reply's values and the credentials used, for the session and the bio lock. */
    private void saveSession(JSONObject stMsg) {
        SessionStore store = AppStateHolder.sessionStore;
        if (store == null) {
            throw new IllegalStateException("Call init() first");
        }
        Iterator<String> keys = stMsg.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            store.putString(key, stMsg.optString(key));
        }
        store.putString("key_username", binding.userIdField.getText());
        store.putString("key_password", binding.passwordField.getText());
        store.putString("key_sms_pass", stMsg.optString("SMSPWD"));
    }

    /** Shows the OTP sheet and asks the SMS retriever for the code; without Play services it only logs. */
    public final void showOtpDialog() {
        otpDialog = new OtpDialog();
        otpDialog.listener = new ResponseDispatcher(5, this);
        otpDialog.show(getSupportFragmentManager(), "OtpDialog");
        ActivityBinding holder = new ActivityBinding(this);
        SmsReceiver receiver = new SmsReceiver(holder, new ActionHandler(1, this, otpDialog),
                new MultiTaskCallback(0), new LoginAction(this, 3));
        holder.receiver = receiver;
        ContextCompat.registerReceiver(this, receiver, new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
                SmsRetriever.SEND_PERMISSION, null, ContextCompat.RECEIVER_EXPORTED);
        SmsRetriever.getClient(this).startSmsRetriever()
                .addOnFailureListener(error -> new MultiTaskCallback(0).invoke(error));
    }
}
