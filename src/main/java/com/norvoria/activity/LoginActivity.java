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
        binding.tvEnquiry.setOnClickListener(v -> ParentActivity.navigateTo(this, this, "Registration Enquiry", ServiceType.ENQUIRY, null, null, 24));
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
                saveSession(mrResp, stMsg != null ? stMsg : new JSONObject());
                if (otpDialog != null) {
                    otpDialog.dismiss();
                }
                ParentActivity.navigateTo(this, this, "Home", ServiceType.HOME, null, null, 24);
                finish();
            } else if (stCode.equals("2") && actionKind != ActionKind.SUBMIT) {
                // The OTP is validated with the mobile number and SMS PIN this reply carries.
                saveFields(mrResp, OTP_FIELDS);
                showOtpDialog();
            } else {
                AlertHelper.show(2, this, "Error!", mrResp.optString("STMSG"));
            }
        } catch (Exception e) {
            AlertHelper.show(2, this, "Error!", e.getMessage());
        }
    }

    /** The login reply's fields and the session keys UserSession reads them under. */
    private static final String[][] SESSION_FIELDS = {
            {"MEMBERID", "memID"}, {"MEMBERCODE", "memberCode"}, {"FNAME", "fName"}, {"LNAME", "lName"},
            {"DOB", "birthDate"}, {"FIRMNAME", "firmName"}, {"FIRMADDRESS", "firmAddress"}, {"FIRMCITY", "firmCity"},
            {"FIRMEMAIL", "firmEmail"}, {"MOBILENO", "mobNo"}, {"SMSPWD", "smsPass"}, {"USERROLE", "userRole"},
            {"MEMBERTYPE", "memberType"}, {"LOGINLOGID", "loginLogId"}, {"PARENTID", "parentID"},
            {"PARENTFIRM", "parentFirm"}, {"PINCODE", "pinCode"}, {"PANNO", "panCarNo"}, {"AADHARNO", "aadhaarNo"},
            {"KYCSTATUS", "kycStatus"}, {"KYCMSG", "kycMessage"}, {"PATTERNID", "pattern"}, {"MENURIGHTS", "menuRights"},
            {"CUNO", "cuNo"}, {"CUEMAIL", "cuEmail"}, {"NEWS", "newsTicket"}, {"BALANCE", "balance"},
            {"CUSITE", "cuSite"}, {"CUADD1", "cuAdd1"}, {"CUADD2", "cuAdd2"}, {"CUADD3", "cuAdd3"}, {"CUCITY", "cuCity"},
            {"CUSTATE", "cuState"}};
    /** What an OTP request reply carries for the ValidateOTP that follows. */
    private static final String[][] OTP_FIELDS = {{"MOBILENO", "mobNo"}, {"SMSPWD", "smsPass"}};
    /** Numeric and "1"/"0" flag fields of the reply. */
    private static final String[][] INT_FIELDS = {{"STATEID", "stateID"}, {"CHANNELID", "channelID"}};
    private static final String[][] FLAG_FIELDS = {{"ISDMRWALLET", "isDMRWallet"}, {"ISMPLAN", "isMPlan"},
            {"ISOPERATORCHECK", "isOperatorCheck"}};

    private static SessionStore requireStore() {
        SessionStore store = AppStateHolder.sessionStore;
        if (store == null) {
            throw new IllegalStateException("Call init() first");
        }
        return store;
    }

    /** Copies the fields the reply has into the session; absent fields keep their stored value. */
    private static void saveFields(JSONObject reply, String[][] fields) {
        SessionStore store = requireStore();
        for (String[] field : fields) {
            if (reply.has(field[0])) {
                store.putString(field[1], reply.optString(field[0]));
            }
        }
    }

    /**
     * Keeps the reply's values under the keys the session reads, the credentials used (for the
     * session requests and the bio lock) and a validated OTP under the user id, which the next
     * DoLogin sends so this device is not asked again.
     */
    private void saveSession(JSONObject mrResp, JSONObject stMsg) {
        SessionStore store = requireStore();
        saveFields(stMsg, SESSION_FIELDS);
        for (String[] field : INT_FIELDS) {
            String value = stMsg.optString(field[0]);
            if (value.matches("\\d+")) {
                store.preferences.edit().putInt(field[1], Integer.parseInt(value)).apply();
            }
        }
        for (String[] field : FLAG_FIELDS) {
            if (stMsg.has(field[0])) {
                store.putBoolean(field[1], stMsg.optString(field[0]).equals("1"));
            }
        }
        ParentActivity.applyUserInfo(stMsg);
        String userId = binding.userIdField.getText();
        store.putString("key_username", userId);
        store.putString("key_password", binding.passwordField.getText());
        store.putString("key_sms_pass", stMsg.optString("SMSPWD"));
        String otp = mrResp.optString("OTP", stMsg.optString("OTP"));
        if (!otp.isEmpty()) {
            store.putString(userId, otp);
        }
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
