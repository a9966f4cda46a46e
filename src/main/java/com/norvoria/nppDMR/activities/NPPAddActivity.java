/*
 * Builds a form from a layout whose views are checked one by one: a bank spinner plus
 * account-number, IFSC, recipient-name and mobile input fields. It then reads the NavData from the
 * launching Intent to get a bank id and a JSON reply. The reply's CMNO fills the customer number
 * and the mobile field, and its RVC fills the verification-charge text. Requests go out through
 * the shared ServiceRequester view model. Every reply comes back through that view model's
 * response LiveData, which is observed once in onCreate. requestType is set before each request,
 * so it names the latest one when its reply arrives.
 */
package com.norvoria.nppDMR.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.MutableLiveData;

import app.events.IntentCompat;

import b8.ClickGuard;
import b8.DmrRequests;

import androidx.viewbinding.ViewBindings;

import com.norvoria.R;
import com.norvoria.activity.ParentActivity;
import com.norvoria.customViews.CommonSpinnerView;
import com.norvoria.customViews.SmartInputField;

import app.callbacks.DelegatingObserver;
import app.callbacks.SelectionDispatcher;

import service.ServiceType;

import app.core.types.ActionKind;

import app.viewmodel.ServiceRequester;

import m5.DmrCmnAddBinding;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import org.json.JSONObject;

import models.NavData;

import app.beneficiary.BeneficiaryAction;
import callbacks.ViewModelSupplier;

import java.io.Serializable;
import java.util.ArrayList;

public final class NPPAddActivity extends ParentActivity {

    public static final int defaultCode;
    /**
     * Set only in onCreate, after every required view is found. Read it through getBinding, which
     * throws while it is still null.
     */
    public DmrCmnAddBinding binding;
    /**
     * Resolves the ServiceRequester lazily from the three suppliers built in the constructor.
     * getViewModel then returns the same instance on every call.
     */
    public final ViewModelLazy viewModel;
    public NavData navData;
    /**
     * Kind of the latest request sent: BANK from onCreate, OTP from sendOtp.
     */
    public ActionKind requestType;
    /**
     * Taken from the NavData extra bankID in onCreate and sent with the OTP request.
     * String.valueOf turns a missing entry into the text null.
     */
    public String bankId;
    /**
     * Cleared just before the bank-list request is sent in onCreate.
     */
    public boolean bankLoaded;
    public final java.util.ArrayList items;
    /**
     * JSON object parsed from the NavData extra data in onCreate. CMNO and RVC are read from it.
     */
    public JSONObject responseData;
    /**
     * CMNO from responseData, or 0 when that key is absent. It prefills etMobNo and is sent with
     * the OTP request.
     */
    public String customerNumber;

    static {
        defaultCode = 0;
    }

    public NPPAddActivity() {
        ViewModelSupplier aVar = new ViewModelSupplier(this, 0);
        final int i = 1;
        // ViewModelLazy takes the store producer, then the factory producer, then the extras
        // producer. So supplier 1 gives the store, supplier 0 the factory and supplier 2 the
        // creation extras. Nothing is created until getValue is first called.
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ServiceRequester.class), new ViewModelSupplier(this, i), aVar, new ViewModelSupplier(this, 2));
        // Empty defaults keep these fields non-null until onCreate replaces them.
        this.bankId = "";
        this.items = new java.util.ArrayList();
        this.responseData = new JSONObject();
        this.customerNumber = "";
    }

    /**
     * Resets the spinner and clears all four input fields. It then sets result code -1, which is
     * Activity.RESULT_OK, before finish so the launching activity receives that code.
     */
    public final void finishWithResult() {
        getBinding().spBank.reset();
        getBinding().etAcNo.clearText();
        getBinding().etIfsc.clearText();
        getBinding().etRecName.clearText();
        getBinding().etMobNo.clearText();
        setResult(-1);
        finish();
    }

    /**
     * Sends customerNumber and bankId as captured in onCreate, not the text currently in etMobNo.
     * requestType already reads OTP when the reply reaches the response observer.
     */
    public final void sendOtp() {
        this.requestType = ActionKind.OTP;
        final String stringRequest = DmrRequests.buildOtpRequest(this.customerNumber, this.bankId);
        ServiceRequester.request(this.getViewModel(), this, stringRequest, "NPP_GenerateOTP", ServiceType.DMR, false, 48);
    }

    /**
     * Returns binding once onCreate has built it. Any earlier call throws
     * UninitializedPropertyAccessException, so the trailing throw null is never reached.
     */
    public final DmrCmnAddBinding getBinding() {
        final DmrCmnAddBinding dmrCmnAddBinding = this.binding;
        if (dmrCmnAddBinding != null) return dmrCmnAddBinding;
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * The first call creates or fetches the ServiceRequester from the activity's ViewModelStore.
     * Later calls return the cached instance.
     */
    public final ServiceRequester getViewModel() {
        return (ServiceRequester)this.viewModel.getValue();
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        try {
            super.onCreate(bundle);
            LayoutInflater layoutInflater = this.getLayoutInflater();
            View view = layoutInflater.inflate(R.layout.activity_npp_add, null, false);
            // Before each lookup, missingId is set to the id being looked up. So when a lookup
            // returns null, control falls through to the exception at the end, which names that
            // id.
            int missingId = R.id.btnSearch;
            Button searchButton = (Button) ViewBindings.findChildViewById(view, R.id.btnSearch);
            if (searchButton != null) {
                missingId = R.id.btnSubmit;
                Button submitButton = (Button) ViewBindings.findChildViewById(view, R.id.btnSubmit);
                if (submitButton != null) {
                    missingId = R.id.btnVerify;
                    Button verifyButton = (Button) ViewBindings.findChildViewById(view, R.id.btnVerify);
                    if (verifyButton != null) {
                        missingId = R.id.etAcNo;
                        SmartInputField acNoField = (SmartInputField) ViewBindings.findChildViewById(view, R.id.etAcNo);
                        if (acNoField != null) {
                            missingId = R.id.etIfsc;
                            SmartInputField ifscField = (SmartInputField) ViewBindings.findChildViewById(view, R.id.etIfsc);
                            if (ifscField != null) {
                                missingId = R.id.etMobNo;
                                SmartInputField mobNoField = (SmartInputField) ViewBindings.findChildViewById(view,
                                        R.id.etMobNo);
                                if (mobNoField != null) {
                                    missingId = R.id.etRecName;
                                    SmartInputField recNameField = (SmartInputField) ViewBindings.findChildViewById(view,
                                            R.id.etRecName);
                                    if (recNameField != null) {
                                        missingId = R.id.ivRefresh;
                                        ImageView refreshView = (ImageView) ViewBindings.findChildViewById(view,
                                                R.id.ivRefresh);
                                        if (refreshView != null) {
                                            // The inflated root itself is the ScrollView, so it
                                            // needs no lookup.
                                            ScrollView rootView = (ScrollView) view;
                                            missingId = R.id.spBank;
                                            CommonSpinnerView bankSpinner = (CommonSpinnerView) ViewBindings.findChildViewById(view,
                                                    R.id.spBank);
                                            if (bankSpinner != null) {
                                                missingId = R.id.tvCharge;
                                                TextView chargeView = (TextView) ViewBindings.findChildViewById(view,
                                                        R.id.tvCharge);
                                                if (chargeView != null) {
                                                    // All ten child views were found. Only now is
                                                    // binding assigned, so getBinding fails for any
                                                    // access before this point.
                                                    this.binding = new DmrCmnAddBinding(rootView, searchButton, submitButton,
                                                            verifyButton, acNoField, ifscField, mobNoField, recNameField,
                                                            refreshView, bankSpinner, chargeView);
                                                    this.setContentView(this.getBinding().root);
                                                    final Intent intent = this.getIntent();
                                                    Intrinsics.checkNotNullExpressionValue((Object)intent, "getIntent(...)");
                                                    Serializable serializable;
                                                    // On API level 33 and above, the NavData is read
                                                    // through IntentCompat.getSerializableCompat. Below
                                                    // that, the NAV_DATA extra is read directly, and
                                                    // anything that is not a NavData becomes null.
                                                    if (Build.VERSION.SDK_INT >= 33) {
                                                        serializable = IntentCompat.getSerializableCompat(intent);
                                                    }
                                                    else {
                                                        final Serializable serializableExtra = intent.getSerializableExtra("NAV_DATA");
                                                        NavData registryEntry;
                                                        if (serializableExtra instanceof NavData) {
                                                            registryEntry = (NavData)serializableExtra;
                                                        }
                                                        else {
                                                            registryEntry = null;
                                                        }
                                                        serializable = registryEntry;
                                                    }
                                                    this.navData = (NavData)serializable;
                                                    // Stops with a NullPointerException when the Intent
                                                    // carried no NavData, before its extras are read.
                                                    Intrinsics.checkNotNull((Object)serializable);
                                                    this.bankId = String.valueOf(this.navData.extras.get("bankID"));
                                                    final NavData navData = this.navData;
                                                    Intrinsics.checkNotNull((Object)navData);
                                                    final String data = String.valueOf(navData.extras.get("data"));
                                                    // The data extra must be JSON object text, or new
                                                    // JSONObject throws JSONException, which the catch
                                                    // rethrows. Example: {"CMNO":"X","RVC":"5.00"} gives
                                                    // customerNumber X and a charge text ending in 5.00.
                                                    // Without CMNO, customerNumber becomes 0.
                                                    final String optString = (this.responseData = new JSONObject(data)).optString("CMNO", "0");
                                                    Intrinsics.checkNotNullExpressionValue((Object)optString, "optString(...)");
                                                    this.customerNumber = optString;
                                                    String value2;
                                                    if (this.navData != null) {
                                                        value2 = this.navData.title;
                                                    }
                                                    else {
                                                        value2 = null;
                                                    }
                                                    this.setToolbarTitle(value2 + " Beneficiaries");
                                                    final MutableLiveData response = this.getViewModel().response;
                                                    final BeneficiaryAction animationEndListener = new BeneficiaryAction(this, 4);
                                                    // Registered once with this activity as lifecycle
                                                    // owner, so replies are delivered only while the
                                                    // activity is at least started. The observer is
                                                    // removed when the activity is destroyed. Both the
                                                    // bank-list reply and the OTP reply arrive here.
                                                    response.observe(this, new DelegatingObserver(animationEndListener, 27));
                                                    // The text is the label, then the app_rupees string,
                                                    // then RVC, or 0.00 when RVC is absent. RVC is read
                                                    // as text, so no number formatting is applied.
                                                    this.getBinding().tvCharge.setText("A/c Verify Charge " + this.getString(R.string.app_rupees) + this.responseData.optString("RVC", "0.00"));
                                                    this.getBinding().etMobNo.setText(this.customerNumber);
                                                    final ImageView refreshIcon = this.getBinding().ivRefresh;
                                                    // Refresh, search, submit and verify each get a
                                                    // BeneficiaryAction with its own index, installed
                                                    // through ClickGuard.setGuardedClick.
                                                    BeneficiaryAction onClickListener = new BeneficiaryAction(this, 0);
                                                    ClickGuard.setGuardedClick(refreshIcon, onClickListener);
                                                    final Button searchBtn = this.getBinding().btnSearch;
                                                    onClickListener = new BeneficiaryAction(this, 1);
                                                    ClickGuard.setGuardedClick(searchBtn, onClickListener);
                                                    final Button submitBtn = this.getBinding().btnSubmit;
                                                    onClickListener = new BeneficiaryAction(this, 2);
                                                    ClickGuard.setGuardedClick(submitBtn, onClickListener);
                                                    final Button verifyBtn = this.getBinding().btnVerify;
                                                    onClickListener = new BeneficiaryAction(this, 3);
                                                    ClickGuard.setGuardedClick(verifyBtn, onClickListener);
                                                    // Bank selections go to a SelectionDispatcher built
                                                    // with index 6 and this activity.
                                                    this.getBinding().spBank.setOnItemSelectedListener(new SelectionDispatcher(6, this));
                                                    // The observer and all listeners are in place before
                                                    // the bank-list request goes out. requestType is set
                                                    // to BANK and bankLoaded is cleared for its reply.
                                                    this.bankLoaded = false;
                                                    this.requestType = ActionKind.BANK;
                                                    // The bank-list request is a fixed body. Unlike the
                                                    // OTP request, it carries no customer number or bank
                                                    // id.
                                                    ServiceRequester.request(this.getViewModel(), this, "<REQTYPE>NGBL</REQTYPE>", "NPP_GetBankList", ServiceType.DMR, false, 48);
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup returned null. getResourceName turns missingId into its
            // full resource name for the message.
            String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
            throw new NullPointerException(message);
        } catch (Throwable throwable) {
            // Any failure in onCreate, including a JSONException from parsing the data extra,
            // leaves unchanged through sneakyThrow. The outer throw is never reached because
            // sneakyThrow never returns normally.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original Throwable is thrown as it is,
        // whether checked or not. The RuntimeException return type only lets callers write throw
        // in front of the call.
        throw (T) thrown;
    }
}
