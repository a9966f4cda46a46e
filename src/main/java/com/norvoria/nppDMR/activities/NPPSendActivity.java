/*
 * Runs the sender step of a money transfer through one ServiceRequester view model. Every request
 * first stores a requestType, and onResponse, the only observer of the state LiveData, uses it to
 * decide how to read the MRRESP reply. onCreate asks for the gateway list (BANK), which fills
 * bankSpinner and items. Submit validates the mobile field before running SendActivityActionRunner
 * kind 0. A login reply (FETCH) leads to the beneficiary list, the registration form, the eKYC
 * dialog or an OTP dialog, and successful SUBMIT or CHECK replies log the customer in again. Only
 * one requestType is held, so each reply is read against the most recent request.
 */
package com.norvoria.nppDMR.activities;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.ViewModelProvider;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import app.beneficiary.SendActivityActionRunner;
import app.beneficiary.SendActivityResultHandler;
import app.callbacks.ParentActivityHandler;
import app.clicks.ActionClickListener;
import app.core.ActionHandler;
import app.core.types.ActionKind;
import app.core.types.BiometricDevices;
import app.core.types.ServiceType;
import app.core.types.UserSession;
import app.dialogs.AlertHelper;
import app.dmr.SpinnerSelectionListener;
import app.listeners.BillDao;
import app.models.ApiResponse;
import app.transport.ProgressDialogHelper;
import app.viewmodel.ServiceRequester;
import app.widgets.AppDialog;

import b8.DmrRequests;

import com.norvoria.activity.ParentActivity;
import com.norvoria.customViews.CommonSpinnerView;
import com.norvoria.customViews.SmartInputField;

import databinding.ActivityNppSendBinding;

import kotlin.Unit;

import models.NavData;
import models.TransferItem;

import org.json.JSONArray;
import org.json.JSONObject;

import ui.LayoutBillProcessingBinding;
import ui.LayoutLoginBinding;

/**
 * Money transfer (NPP) sender screen: pick the bank gateway, enter the customer's mobile and log
 * the customer in (NPP_CustomerLogin). A known customer opens the beneficiary list; a new one is
 * registered (NPP_CustomerEnroll, then the OTP) or verified by eKYC (RD service capture,
 * NPP_CustomerEKYC).
 */
public final class NPPSendActivity extends ParentActivity {
    public static final int initialFlag = 0;
    public static final int DEFAULT_MODE = 0;
    public ActivityNppSendBinding binding;
    public NavData navData;
    /**
     * Kind of the last request sent. onResponse branches on it, so it must be set before each
     * request.
     */
    public ActionKind requestType;
    public final ArrayList items = new ArrayList();
    /**
     * The registration form dialog; a successful SUBMIT reply dismisses it.
     */
    public AppDialog otpDialog;
    /**
     * The eKYC dialog; a successful CHECK reply dismisses it.
     */
    public AppDialog selectionDialog;
    /**
     * Copied into kycType just before the capture result is handled.
     */
    public String lastOtp = "";
    /**
     * Copied into aadhaarNo just before the capture result is handled.
     */
    public String lastMobile = "";
    /**
     * Set to the RD service package picked in the eKYC device spinner, the same value as
     * rdServicePackage.
     */
    public String lastRefNo = "";
    public String rdServicePackage = "";
    public String encodedKey = "18f4CEiXeXcfGXvgWA/blxD+w2pw7hfQPY45JMytkPw=";
    public String aadhaarNo = "";
    public String kycType = "";
    public final ActivityResultLauncher gatewayLauncher;
    public final ActivityResultLauncher navLauncher;

    /**
     * Both launchers are registered in the constructor because registerForActivityResult has to be
     * called before the activity is started.
     */
    public NPPSendActivity() {
        // RD service info first, then the capture; the capture result carries the Aadhaar number
        // and KYC type chosen in the eKYC dialog.
        this.gatewayLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new SendActivityResultHandler(this, 0));
        this.navLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            // aadhaarNo and kycType are overwritten from lastMobile and lastOtp before handler
            // kind 1 runs, so both fields hold those values while the result is processed.
            this.aadhaarNo = this.lastMobile;
            this.kycType = this.lastOtp;
            new SendActivityResultHandler(this, 1).onActivityResult(result);
        });
    }

    /**
     * ViewModelProvider returns the same stored instance for this activity on every call, so the
     * onCreate observer and every request share one state LiveData.
     */
    public final ServiceRequester getViewModel() {
        return new ViewModelProvider(this).get(ServiceRequester.class);
    }

    /**
     * Null until onCreate inflates the layout.
     */
    public final ActivityNppSendBinding getBinding() {
        return this.binding;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = ActivityNppSendBinding.inflate(getLayoutInflater());
        setContentView(this.binding.root);
        // A missing or wrongly typed NAV_DATA is allowed here: navData stays null and the title
        // falls back to "Money Transfer".
        Serializable extra = getIntent().getSerializableExtra("NAV_DATA");
        this.navData = extra instanceof NavData ? (NavData) extra : null;
        setToolbarTitle(this.navData != null ? this.navData.title + "" : "Money Transfer");
        // Replies to every request arrive through this one observer; onResponse tells them apart
        // by requestType.
        getViewModel().state.observe(this, response -> onResponse((ApiResponse) response));
        // validate(true) shows "Please enter" with the field's label and moves focus to a blank
        // mobile field; in that case the runner is not run.
        this.binding.submitButton.setOnClickListener(new ActionClickListener(1, kotlinClick(() -> {
            if (this.binding.customerField.validate(true)) {
                new SendActivityActionRunner(this, 0).invoke();
            }
        })));
        // Set before the request so the reply is read as a gateway list.
        this.requestType = ActionKind.BANK;
        ServiceRequester.request(getViewModel(), this, "<REQTYPE>NBGL</REQTYPE><BNKPP></BNKPP>", "NPP_BankGatewayList",
                service.ServiceType.DMR, false, 48);
    }

    /**
     * Adapts a Runnable to the one-argument Kotlin function ActionClickListener takes; the view
     * argument is ignored and Unit is returned.
     */
    private static kotlin.jvm.functions.Function1 kotlinClick(Runnable action) {
        return view -> {
            action.run();
            return Unit.INSTANCE;
        };
    }

    /**
     * bankSpinner's values are the GTIDs added in onResponse, so this is the id of the chosen
     * gateway.
     */
    private String gatewayId() {
        return this.binding.bankSpinner.getSelectedValue();
    }

    /**
     * The raw text, not trimmed; validate only checks that it is not blank.
     */
    private String mobile() {
        return this.binding.customerField.getText();
    }

    /**
     * Its reply goes to onResponse's FETCH branch. Success alerts after registration and eKYC call
     * this again, so the customer is looked up anew.
     */
    public final void requestCustomerLogin() {
        this.requestType = ActionKind.FETCH;
        ServiceRequester.request(getViewModel(), this, DmrRequests.buildCustomerLoginRequest(mobile(), gatewayId()), "NPP_CustomerLogin",
                service.ServiceType.DMR, false, 48);
    }

    /** Sends the customer OTP again (OTP dialog's resend). */
    public final void resendOtp() {
        // RESEND replies take the generic branch: STCODE 0 shows STMSG as a success alert, and any
        // other code shows it as an error.
        this.requestType = ActionKind.RESEND;
        ServiceRequester.request(getViewModel(), this, "<REQTYPE>NRCO</REQTYPE><BNKPP>" + gatewayId() + "</BNKPP><CM>" + mobile() + "</CM>",
                "NPP_ResendCOTP", service.ServiceType.DMR, false, 48);
    }

    /** The customer registration form; Confirm sends NPP_CustomerEnroll. */
    public final void showOtpDialog() {
        // The form is filled in advance with the entered mobile and with the firm's address and
        // city from UserSession; the amount field is hidden.
        LayoutBillProcessingBinding form = LayoutBillProcessingBinding.inflate(getLayoutInflater());
        this.otpDialog = new AppDialog(this);
        this.otpDialog.requestWindowFeature(1);
        if (this.otpDialog.getWindow() != null) {
            this.otpDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        this.otpDialog.setContentView((LinearLayout) form.root);
        // Back and outside touches do not close the form; it stays until dismissed in code, as
        // after a successful SUBMIT reply.
        this.otpDialog.setCancelable(false);
        this.otpDialog.setCanceledOnTouchOutside(false);
        form.mobileField.setText(mobile());
        form.amountField.setVisibility(View.GONE);
        UserSession session = UserSession.INSTANCE;
        form.addressField.setText(session.getFirmAddress());
        form.cityField.setText(session.getFirmCity());
        // Once a fresh state list is stored (the form found none and asked for it), the form's
        // state spinner is filled from it, as in the common flow (FragmentPlansBinding kind 9).
        pendingHelper = kind -> {
            if (kind == ActionKind.STATE) {
                launchCoroutine(new ParentActivityHandler(this, form, 3));
            }
        };
        // The state handler runs once now. pendingHelper runs it again only when ActionKind.STATE
        // is reported and ignores every other kind.
        launchCoroutine(new ParentActivityHandler(this, form, 3));
        // As in the common flow's form (DMRCMNSendActivity): the binding's confirmButton is the
        // layout's "Cancel" and its cancelButton the "Submit" that enrolls.
        form.cancelButton.setOnClickListener(new ActionClickListener(1, new ActionHandler(25, form, this)));
        form.confirmButton.setOnClickListener(new ActionClickListener(1, kotlinClick(() -> new SendActivityActionRunner(this, 5).invoke())));
        this.otpDialog.show();
    }

    /** The eKYC dialog: RD service device and biometric type; Submit starts the capture. */
    public final void showSelectionDialog() {
        LayoutLoginBinding views = LayoutLoginBinding.inflate(getLayoutInflater());
        this.selectionDialog = new AppDialog(this);
        this.selectionDialog.requestWindowFeature(1);
        if (this.selectionDialog.getWindow() != null) {
            this.selectionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        this.selectionDialog.setContentView(views.root);
        views.mobileField.setText(mobile());
        // Each spinner shows names and keeps a parallel list of values, device names with RD
        // service packages and biometric types with codes, so each pair of lists must share its
        // order.
        ArrayList names = new ArrayList();
        kotlin.collections.CollectionsKt.toCollection(BiometricDevices.deviceNames, names);
        ArrayList packages = new ArrayList();
        kotlin.collections.CollectionsKt.toCollection(BiometricDevices.devicePackages, packages);
        CommonSpinnerView.setItemsWithDefaults$default(views.deviceSpinner, names, packages, 4);
        ArrayList types = new ArrayList();
        kotlin.collections.CollectionsKt.toCollection(BiometricDevices.biometricTypes, types);
        ArrayList codes = new ArrayList();
        kotlin.collections.CollectionsKt.toCollection(BiometricDevices.biometricCodes, codes);
        CommonSpinnerView.setItemsWithDefaults$default(views.amountField, types, codes, 4);
        views.deviceSpinner.setOnItemSelectedListener((name, id, position) -> {
            // The selected id is the device's package from devicePackages, stored in both fields.
            this.lastRefNo = (String) id;
            this.rdServicePackage = (String) id;
            return Unit.INSTANCE;
        });
        // In this dialog amountField holds the biometric types, not an amount;
        // SpinnerSelectionListener kind 1 handles its selection.
        views.amountField.setOnItemSelectedListener(new SpinnerSelectionListener(this, views, 1));
        views.submitButton.setOnClickListener(new ActionClickListener(1, new ActionHandler(26, views, this)));
        views.closeImage.setOnClickListener(new ActionClickListener(1, kotlinClick(() -> new SendActivityActionRunner(this, 6).invoke())));
        this.selectionDialog.show();
    }

    /**
     * A loading state only shows the progress dialog. Any other state first closes it; then an
     * error string is shown as an alert, and a state with neither error nor data is ignored.
     */
    private void onResponse(ApiResponse response) {
        if (response.loading) {
            ProgressDialogHelper.show(this);
            return;
        }
        Dialog progress = ProgressDialogHelper.dialog;
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
        if (response.error != null) {
            AlertHelper.show(2, this, "Error!", response.error);
            return;
        }
        if (response.data == null) {
            return;
        }
        try {
            // A missing MRRESP, or an STMSG that is not the expected array or object, throws
            // JSONException; the catch below shows it as an Exception alert.
            JSONObject reply = response.data.getJSONObject("MRRESP");
            // optString gives "" when STCODE is missing, and "" matches no success code.
            String code = reply.optString("STCODE");
            ActionKind kind = this.requestType;
            if (kind == ActionKind.BANK) {
                if (code.equals("0")) {
                    JSONArray gateways = reply.getJSONArray("STMSG");
                    ArrayList names = new ArrayList();
                    ArrayList ids = new ArrayList();
                    // items is cleared so a repeated gateway list does not pile up. items, names
                    // and ids are filled in the same order, so spinner position i matches items
                    // entry i.
                    this.items.clear();
                    for (int i = 0; i < gateways.length(); i++) {
                        JSONObject gateway = gateways.getJSONObject(i);
                        this.items.add(new TransferItem(gateway.optString("GTID"), gateway.optString("GTNAME"), gateway.optString("APIGN")));
                        names.add(gateway.optString("GTNAME"));
                        ids.add(gateway.optString("GTID"));
                    }
                    CommonSpinnerView.setItemsWithDefaults$default(this.binding.bankSpinner, names, ids, 4);
                    // The first gateway is picked, so the submit can read its transfer type.
                    if (!names.isEmpty()) {
                        this.binding.bankSpinner.setDefaultSelection(0);
                    }
                } else {
                    AlertHelper.show(2, this, "Error!", reply.optString("STMSG"));
                }
            } else if (kind == ActionKind.FETCH || kind == ActionKind.OTHER) {
                switch (code) {
                    case "0": {
                        HashMap map = new HashMap();
                        // The customer object goes on as a JSON string under "data", with the
                        // gateway id under "bankID"; a plain-text STMSG here throws and ends in
                        // the Exception alert.
                        map.put("data", reply.getJSONObject("STMSG").toString());
                        map.put("bankID", gatewayId());
                        ParentActivity.navigateTo(this, this, this.navData != null ? this.navData.title : "Money Transfer", ServiceType.MTRANS_LIST, map, null,
                                16);
                        break;
                    }
                    case "3":
                        showOtpDialog();
                        break;
                    case "4":
                        showSelectionDialog();
                        break;
                    case "2":
                        showOtpDialog(new BillDao(0, this));
                        break;
                    default:
                        AlertHelper.show(2, this, "Error!", reply.optString("STMSG"));
                        break;
                }
            } else if (code.equals("0")) {
                if (kind == ActionKind.SUBMIT) {
                    if (this.otpDialog != null) {
                        this.otpDialog.dismiss();
                    }
                    // When OTPREQ is 1 the OTP dialog follows. Otherwise the success alert's
                    // action logs in again, and that reply lands in the FETCH branch.
                    if (reply.optInt("OTPREQ", 0) == 1) {
                        showOtpDialog(new BillDao(0, this));
                    } else {
                        AlertHelper.show(this, 1, "Success!", reply.optString("STMSG"), false, () -> {
                            requestCustomerLogin();
                            return Unit.INSTANCE;
                        });
                    }
                } else if (kind == ActionKind.CHECK) {
                    if (this.selectionDialog != null) {
                        this.selectionDialog.dismiss();
                    }
                    // After the alert the login is repeated, so the FETCH branch again decides
                    // which screen comes next.
                    AlertHelper.show(this, 1, "Success!", reply.optString("STMSG"), false, () -> {
                        requestCustomerLogin();
                        return Unit.INSTANCE;
                    });
                } else {
                    AlertHelper.show(1, this, "Success!", reply.optString("STMSG"));
                }
            } else {
                AlertHelper.show(2, this, "Error!", reply.optString("STMSG"));
            }
        } catch (Exception e) {
            // getMessage can be null, and concatenation then shows it as the text "null".
            AlertHelper.show(2, this, "Exception!", "Error reference : \n\n" + e.getMessage());
        }
    }
}
