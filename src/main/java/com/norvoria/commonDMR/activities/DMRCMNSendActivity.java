/*
 * Drives a request screen. onCreate binds the layout by hand, reads the NAV_DATA extra for its
 * SPTP code and title, and attaches one observer to the view model's resultData before any request
 * is sent. Each request method sets requestType, builds a tag-delimited request string and passes
 * it to ServiceRequester with a method name, so every reply reaches the same observer. When SPTP
 * is "2", the screen fetches a bank-gateway list at start, and the chosen gateway goes into later
 * requests. Two dialogs are rebuilt on each show; they reuse amountText and the main mobile field
 * to collect further input.
 */
package com.norvoria.commonDMR.activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.MutableLiveData;
import androidx.viewbinding.ViewBindings;

import app.events.IntentCompat;

import androidx.activity.result.contract.ActivityResultContracts;

import b8.DmrRequests;
import ui.LayoutBillProcessingBinding;
import ui.LayoutLoginBinding;

import com.norvoria.activity.ParentActivity;
import com.norvoria.customViews.CommonSpinnerView;
import com.norvoria.customViews.SmartInputField;

import androidx.activity.result.ActivityResultLauncher;

import app.callbacks.DelegatingObserver;
import app.callbacks.ParentActivityHandler;

import service.ServiceType;

import app.core.ActionHandler;
import app.core.types.ActionKind;
import app.core.types.BiometricDevices;
import app.core.types.UserSession;

import app.clicks.ActionClickListener;

import dmr.ActivityResultHandler;
import app.dmr.ActivityValueProvider;
import app.dmr.ApiResponseHandler;
import app.dmr.SpinnerSelectionListener;
import app.dmr.TransferTypeSelectionListener;

import app.viewmodel.ServiceRequester;

import java.io.Serializable;
import java.util.ArrayList;

import databinding.ActivityDmrcmnsendBinding;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import models.NavData;
import models.TransferItem;

import app.widgets.AppDialog;

import app.text.QueryStringBuilder;

import util.RegexFinder;

import app.navigation.FragmentPlansBinding;

public final class DMRCMNSendActivity extends ParentActivity {
    public static final int DEFAULT_FLAG = 0;
    public ActivityDmrcmnsendBinding binding;
    public NavData navData;
    /**
     * SPTP value from the navigation data, kept as text. "2" turns on the bank-gateway spinner
     * here and the amount field in the OTP dialog. It stays "" until onCreate reads it.
     */
    public String sptpCode = "";
    public String constantKey = "18f4CEiXeXcfGXvgWA/blxD+w2pw7hfQPY45JMytkPw=";
    public final ArrayList<TransferItem> pendingList = new ArrayList<>();
    public String reference1 = "";
    public String reference2 = "";
    /**
     * Amount shown in both dialogs. While it is empty the amount fields there are editable; once
     * it is set they are shown locked. submitCustomerLogin clears it along with both references.
     */
    public String amountText = "";
    /**
     * Kind of the request last sent. Each request method assigns it just before handing the
     * request to the view model.
     */
    public ActionKind requestType;
    /**
     * Built on the first getViewModel() call from three providers bound to this activity, then
     * reused for the rest of the activity's life.
     */
    public final ViewModelLazy viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ServiceRequester.class), new ActivityValueProvider(this, 1), new ActivityValueProvider(this, 0), new ActivityValueProvider(this, 2));
    public final ActivityResultLauncher resultLauncher;
    public final ActivityResultLauncher secondResultLauncher;
    public AppDialog otpDialog;
    public AppDialog spinnerDialog;

    public DMRCMNSendActivity() {
        // Result launchers have to be registered before the activity reaches STARTED, and
        // registering them in the constructor meets that. Each handler gets this activity and its
        // own index.
        this.resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultHandler(this, 0));
        this.secondResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultHandler(this, 1));
    }


    public final ServiceRequester getViewModel() {
        return (ServiceRequester) this.viewModel.getValue();
    }

    public final ActivityDmrcmnsendBinding getBinding() {
        // If this runs before onCreate assigns binding, it throws an uninitialized-property
        // exception, so the null return after it is never reached.
        ActivityDmrcmnsendBinding activityDmrcmnsendBinding = this.binding;
        if (activityDmrcmnsendBinding != null) {
            return activityDmrcmnsendBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = getLayoutInflater();
        // Inflated with no parent, so that the ScrollView root can become the content view.
        View view = layoutInflater.inflate(com.norvoria.R.layout.activity_dmrcmnsend, null, false);
        // Id of the view being looked up, reported if it is missing from the layout
        int missingId = com.norvoria.R.id.btnRefund;
        // Each required view is looked up in turn. missingId is moved forward before each lookup,
        // so the exception at the end names the first view that is absent.
        Button btnRefund = (Button) ViewBindings.findChildViewById(view, com.norvoria.R.id.btnRefund);
        if (btnRefund != null) {
            missingId = com.norvoria.R.id.btnReport;
            Button btnReport = (Button) ViewBindings.findChildViewById(view, com.norvoria.R.id.btnReport);
            if (btnReport != null) {
                missingId = com.norvoria.R.id.btnSubmit;
                Button btnSubmit = (Button) ViewBindings.findChildViewById(view, com.norvoria.R.id.btnSubmit);
                if (btnSubmit != null) {
                    missingId = com.norvoria.R.id.etMobNo;
                    SmartInputField mobileField = (SmartInputField) ViewBindings.findChildViewById(view, com.norvoria.R.id.etMobNo);
                    if (mobileField != null) {
                        missingId = com.norvoria.R.id.spBankGate;
                        CommonSpinnerView bankGateSpinner = (CommonSpinnerView) ViewBindings.findChildViewById(view,
                                com.norvoria.R.id.spBankGate);
                        if (bankGateSpinner != null) {
                            // The binding is built only once all five views are found, and the
                            // root is cast to ScrollView.
                            this.binding = new ActivityDmrcmnsendBinding((ScrollView) view, btnRefund, btnReport, btnSubmit, mobileField, bankGateSpinner);
                            setContentView(getBinding().root);
                            Intent intent = getIntent();
                            Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
                            Serializable serializableExtra;
                            // From API 33 the typed lookup is used. Earlier releases read the raw
                            // extra and replace anything that is not NavData with null.
                            if (Build.VERSION.SDK_INT >= 33) {
                                serializableExtra = IntentCompat.getSerializable(intent);
                            } else {
                                Serializable serializableExtra2 = intent.getSerializableExtra("NAV_DATA");
                                if (!(serializableExtra2 instanceof NavData)) {
                                    serializableExtra2 = null;
                                }
                                serializableExtra = serializableExtra2;
                            }
                            NavData navData = (NavData) serializableExtra;
                            this.navData = navData;
                            // A missing or wrongly typed NAV_DATA extra fails here, before any
                            // field reads from it.
                            Intrinsics.checkNotNull(navData);
                            // String.valueOf turns a null entry into the text "null", which
                            // matches neither branch below.
                            this.sptpCode = String.valueOf(navData.params.get("SPTP"));
                            NavData navData3 = this.navData;
                            setToolbarTitle(String.valueOf((navData3 != null ? navData3.title : null)));
                            MutableLiveData resultData = getViewModel().resultData;
                            // Registered before any request, including the gateway list below, so
                            // no reply is missed. It stays tied to this activity's lifecycle.
                            resultData.observe(this, new DelegatingObserver(new ApiResponseHandler(this, 5), 26));
                            // For SPTP "2" the gateway spinner is shown (0 is VISIBLE) and the
                            // gateway list is requested at once. Any other code hides the spinner
                            // (8 is GONE).
                            if (Intrinsics.areEqual(this.sptpCode, "2")) {
                                getBinding().bankGateSpinner.setVisibility(0);
                                this.requestType = ActionKind.BANK;
                                String sptp = this.sptpCode;
                                Intrinsics.checkNotNullParameter(sptp, "sptp");
                                // For example, SPTP "2" gives
                                // <REQTYPE>DMRBGL</REQTYPE><SPTP>2</SPTP><BNKPP></BNKPP>, with the
                                // gateway tag empty because no gateway is chosen yet.
                                String requestXml = "<REQTYPE>DMRBGL</REQTYPE><SPTP>" + sptp + "</SPTP><BNKPP></BNKPP>";
                                ServiceRequester.request$default(getViewModel(), this, requestXml, "DMRCMN_BankGatewayList", ServiceType.APP, false, 48);
                            } else {
                                getBinding().bankGateSpinner.setVisibility(8);
                            }
                            // Each button is wrapped in ActionClickListener with its own
                            // ApiResponseHandler index; the spinner gets a selection listener.
                            getBinding().btnReport.setOnClickListener(new ActionClickListener(1, new ApiResponseHandler(this, 2)));
                            getBinding().btnRefund.setOnClickListener(new ActionClickListener(1, new ApiResponseHandler(this, 3)));
                            getBinding().bankGateSpinner.setOnItemSelectedListener(new TransferTypeSelectionListener(this, 1));
                            getBinding().btnSubmit.setOnClickListener(new ActionClickListener(1, new ApiResponseHandler(this, 4)));
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above returned null; missingId still holds that view's id.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final void submitCustomerLogin() {
        // A new login drops the references and amount from any earlier customer, so both dialogs
        // then open with an editable amount.
        this.reference1 = "";
        this.reference2 = "";
        this.amountText = "";
        this.requestType = ActionKind.FETCH;
        String mobile = getBinding().mobileField.getText();
        Intrinsics.checkNotNullExpressionValue(mobile, "getText(...)");
        // The gateway value comes from getSelectedValue, which falls back to the shown name when
        // the spinner holds no ids.
        String requestXml = DmrRequests.buildLoginRequest(mobile, this.sptpCode, getBinding().bankGateSpinner.getSelectedValue());
        ServiceRequester.request$default(getViewModel(), this, requestXml, "DMRCMN_CustomerLogin", ServiceType.APP, false, 48);
    }

    public final void resendCustomerOtp() {
        this.requestType = ActionKind.RESEND;
        String sptp = this.sptpCode;
        String bankId = getBinding().bankGateSpinner.getSelectedValue();
        String mobile = getBinding().mobileField.getText();
        Intrinsics.checkNotNullExpressionValue(mobile, "getText(...)");
        Intrinsics.checkNotNullParameter(sptp, "sptp");
        Intrinsics.checkNotNullParameter(bankId, "bankID");
        String latitude = BiometricDevices.deviceModel;
        String longitude = BiometricDevices.deviceVendor;
        String gac = BiometricDevices.deviceStatus;
        // The request reads
        // <REQTYPE>DMRCO</REQTYPE><SPTP>…</SPTP><BNKPP>…</BNKPP><CM>mobile</CM><LT>…</LT><LG>…</LG><GAC>…</GAC>,
        // with the last three filled from the BiometricDevices values read above. The pieces are
        // passed in the order they appear in the string.
        StringBuilder builder = QueryStringBuilder.newBuilder("<REQTYPE>DMRCO</REQTYPE><SPTP>", sptp, "</SPTP><BNKPP>", bankId,
                "</BNKPP><CM>");
        QueryStringBuilder.appendAll(builder, mobile, "</CM><LT>", latitude, "</LT><LG>");
        String requestXml = RegexFinder.appendAndBuild(builder, longitude, "</LG><GAC>", gac, "</GAC>");
        ServiceRequester.request$default(getViewModel(), this, requestXml, "DMRCMN_ResendCOTP", ServiceType.APP, false, 48);
    }

    public final void showSpinnerDialog() {
        LayoutLoginBinding dmrRequests = LayoutLoginBinding.inflate(getLayoutInflater());
        CommonSpinnerView documentScanner = (CommonSpinnerView) dmrRequests.deviceSpinner;
        SmartInputField smartInputField4 = (SmartInputField) dmrRequests.pincodeField;
        // Any earlier dialog reference is dropped and a new dialog is built, so the values and
        // listeners below are set afresh on each call.
        this.spinnerDialog = null;
        this.spinnerDialog = new AppDialog(this);
        AppDialog appDialog = this.spinnerDialog;
        if (appDialog != null) {
            // Feature 1 is FEATURE_NO_TITLE, and it must be requested before setContentView.
            appDialog.requestWindowFeature(1);
        }
        Dialog dialog = this.spinnerDialog;
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // A transparent window background leaves the inflated layout to supply what is
                // visible.
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
        }
        AppDialog appDialog2 = this.spinnerDialog;
        if (appDialog2 != null) {
            appDialog2.setContentView((LinearLayout) dmrRequests.root);
        }
        ((SmartInputField) dmrRequests.mobileField).setText(getBinding().mobileField.getText());
        smartInputField4.setText(this.amountText);
        // The amount is locked when one is already known, and editable only while amountText is
        // empty.
        smartInputField4.setEnabled(this.amountText.length() == 0);
        ArrayList biometricDeviceView3 = new ArrayList<>();
        kotlin.collections.CollectionsKt.toCollection(BiometricDevices.deviceNames, biometricDeviceView3);
        ArrayList arrayList = new ArrayList<>();
        kotlin.collections.CollectionsKt.toCollection(BiometricDevices.devicePackages, arrayList);
        // Mask 4 leaves bit 2 clear, so the package list is kept as ids, and each device name maps
        // to the package at the same position.
        CommonSpinnerView.setItemsWithDefaults$default(documentScanner, biometricDeviceView3, arrayList, 4);
        CommonSpinnerView smartInputField5 = (CommonSpinnerView) dmrRequests.amountField;
        ArrayList arrayList2 = new ArrayList<>();
        kotlin.collections.CollectionsKt.toCollection(BiometricDevices.biometricTypes, arrayList2);
        ArrayList arrayList3 = new ArrayList<>();
        kotlin.collections.CollectionsKt.toCollection(BiometricDevices.biometricCodes, arrayList3);
        // The second spinner pairs each biometric type name with the code at the same index, again
        // keeping the ids.
        CommonSpinnerView.setItemsWithDefaults$default(smartInputField5, arrayList2, arrayList3, 4);
        smartInputField5.setOnItemSelectedListener(new SpinnerSelectionListener(this, dmrRequests, 0));
        documentScanner.setOnItemSelectedListener(new TransferTypeSelectionListener(this, 0));
        View smartInputField3 = (Button) dmrRequests.submitButton;
        // The submit handler receives the dialog binding and this activity, so it can read the
        // dialog's fields when pressed.
        smartInputField3.setOnClickListener(new ActionClickListener(1, new ActionHandler(16, dmrRequests, this)));
        View closeImage = (ImageView) dmrRequests.closeImage;
        closeImage.setOnClickListener(new ActionClickListener(1, new ApiResponseHandler(this, 0)));
        AppDialog appDialog3 = this.spinnerDialog;
        if (appDialog3 != null) {
            appDialog3.show();
        }
    }

    public final void showOtpDialog() {
        LayoutBillProcessingBinding layoutBillProcessingBinding = LayoutBillProcessingBinding.inflate(getLayoutInflater());
        SmartInputField cityField = (SmartInputField) layoutBillProcessingBinding.cityField;
        SmartInputField addressField = (SmartInputField) layoutBillProcessingBinding.addressField;
        SmartInputField cardView = (SmartInputField) layoutBillProcessingBinding.amountField;
        this.otpDialog = null;
        // Rebuilt the same way as in showSpinnerDialog. This dialog also cannot be dismissed by
        // back or by an outside touch, so its own buttons are the only way out.
        this.otpDialog = new AppDialog(this);
        AppDialog appDialog = this.otpDialog;
        if (appDialog != null) {
            appDialog.requestWindowFeature(1);
        }
        Dialog dialog = this.otpDialog;
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
        }
        AppDialog appDialog2 = this.otpDialog;
        if (appDialog2 != null) {
            appDialog2.setContentView((LinearLayout) layoutBillProcessingBinding.root);
        }
        AppDialog appDialog3 = this.otpDialog;
        if (appDialog3 != null) {
            appDialog3.setCancelable(false);
        }
        AppDialog appDialog4 = this.otpDialog;
        if (appDialog4 != null) {
            appDialog4.setCanceledOnTouchOutside(false);
        }
        ((SmartInputField) layoutBillProcessingBinding.mobileField).setText(getBinding().mobileField.getText());
        // The amount field appears only for SPTP "2", matching the gateway spinner shown in
        // onCreate.
        if (Intrinsics.areEqual(this.sptpCode, "2")) {
            cardView.setVisibility(0);
            cardView.setText(this.amountText);
            cardView.setEnabled(this.amountText.length() == 0);
        } else {
            cardView.setVisibility(8);
        }
        // Address, city and pin code start from the firm details in the shared session.
        UserSession session = UserSession.INSTANCE;
        addressField.setText(session.getFirmAddress());
        cityField.setText(session.getFirmCity());
        pendingHelper = new FragmentPlansBinding(9, this, layoutBillProcessingBinding);
        runTask(new ParentActivityHandler(this, layoutBillProcessingBinding, 2));
        ((SmartInputField) layoutBillProcessingBinding.etPincode).setText(session.getFirmPinCode());
        cityField.setText(session.getFirmCity());
        addressField.setText(session.getFirmAddress());
        View confirmButton = (Button) layoutBillProcessingBinding.confirmButton;
        confirmButton.setOnClickListener(new ActionClickListener(1, new ApiResponseHandler(this, 1)));
        View cancelButton = (Button) layoutBillProcessingBinding.cancelButton;
        // The cancel handler receives this activity and the dialog binding.
        cancelButton.setOnClickListener(new ActionClickListener(1, new ActionHandler(17, this, layoutBillProcessingBinding)));
        AppDialog appDialog5 = this.otpDialog;
        if (appDialog5 != null) {
            appDialog5.show();
        }
    }

    /** Runs the state-list callback as ParentActivity.launchCoroutine does. */
    public final void runTask(kotlin.jvm.functions.Function2 callback) {
        launchCoroutine(callback);
    }

    /** A sender not yet registered (login code "3") gets the registration form. */
    public final void startRegistration() {
        showOtpDialog();
    }

    /** resendCustomerOtp() under the name the OTP sheet's listener calls. */
    public final void resendOtp() {
        resendCustomerOtp();
    }

    /**
     * The step that follows a reply: an OTP listener opens the OTP sheet with it, anything else is
     * a Runnable run on the UI thread.
     */
    public final void postAction(Object action) {
        // Anything that is neither an OTP listener nor a Runnable fails the cast below with
        // ClassCastException.
        if (action instanceof app.dialogs.OtpListener) {
            showOtpDialog((app.dialogs.OtpListener) action);
            return;
        }
        runOnUiThread((Runnable) action);
    }
}
