/*
 * Collects a new beneficiary's bank, account number, IFSC, name and mobile number and sends DMRCMN
 * requests for it through a lazily created ServiceRequester view model. onCreate binds ten child
 * views by hand, reads SPTP, bankID and a JSON data string from the NavData in the launching
 * intent, shows the verify charge, wires the click handlers, spinner listener and result observer,
 * and then asks for the bank list. generateOtp and verifyBeneficiary reuse the mobileNo,
 * senderType and bankGateway set there, and each records its request kind in step before sending.
 * finishWithResult clears the form and closes with a success result.
 */
package com.norvoria.commonDMR.activities;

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

import util.RegexFinder;

import service.ServiceType;

import app.core.types.ActionKind;
import app.core.types.BiometricDevices;

import app.dmr.DmrCallbackHandler;
import app.dmr.DmrValueSupplier;

import app.viewmodel.ServiceRequester;

import java.io.Serializable;
import java.util.ArrayList;

import m5.DmrCmnAddBinding;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import org.json.JSONObject;

import models.NavData;

import app.text.QueryStringBuilder;

public final class DMRCMNAddActivity extends ParentActivity {
    public static final int NO_FLAG = 0;
    public final ViewModelLazy viewModel;
    public DmrCmnAddBinding binding;
    public NavData navData;
    /**
     * senderType and bankGateway are filled from the SPTP and bankID extras in onCreate; both
     * start as "" so the not-null checks in verifyBeneficiary pass even before that.
     */
    public String senderType;
    public String bankGateway;
    public ActionKind step;
    public final ArrayList beneficiaries;
    /**
     * Sender mobile number taken from CMNO in the response JSON; it fills the CM tag of the verify
     * request and is prefilled in etMobNo.
     */
    public String mobileNo;


    public DMRCMNAddActivity() {
        DmrValueSupplier new_alwaysTrue = new DmrValueSupplier(this, 0);
        DmrValueSupplier new_getDefaultViewModelProviderFactory = new DmrValueSupplier(this, 1);
        DmrValueSupplier new_getDefaultViewModelCreationExtras = new DmrValueSupplier(this, 2);
        // ViewModelLazy takes store, factory and extras producers in that order, so kind 1 is the
        // store producer, kind 0 the factory producer and kind 2 the extras producer; nothing is
        // created until getViewModel first calls getValue().
        this.viewModel = new ViewModelLazy(
                Reflection.getOrCreateKotlinClass(ServiceRequester.class),
                new_getDefaultViewModelProviderFactory, new_alwaysTrue, new_getDefaultViewModelCreationExtras
        );
        this.senderType = "";
        this.bankGateway = "";
        this.beneficiaries = new ArrayList<>();
        // Empty until onCreate replaces it with the JSON parsed from the data extra, so optString
        // reads made before then return their defaults.
        this.responseJson = new JSONObject();
        this.mobileNo = "";
    }

    /** View-model producers handed to the lazy above (DmrValueSupplier kinds 0, 1 and 2). */
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultFactory() {
        return getDefaultViewModelProviderFactory();
    }

    /**
     * Exposes the activity's own ViewModelStore; a view model kept there survives configuration
     * changes and is cleared when the activity finishes for good.
     */
    public final androidx.lifecycle.ViewModelStore getModelStore() {
        return getViewModelStore();
    }

    public final androidx.lifecycle.viewmodel.CreationExtras getCreationExtras() {
        return getDefaultViewModelCreationExtras();
    }
    /**
     * Set to false in onCreate just before the bank list is requested.
     */
    public boolean bankListLoaded;
    public JSONObject responseJson;
    /**
     * Clears the bank selection and the four input fields, then sets result -1, which is
     * Activity.RESULT_OK, so the launching screen sees success when this one closes.
     */
    public final void finishWithResult() {
        getBinding().spBank.clearSelection();
        getBinding().etAcNo.clear();
        getBinding().etIfsc.clear();
        getBinding().etRecName.clear();
        getBinding().etMobNo.clear();
        setResult(-1);
        finish();
    }

    /**
     * Only bankID and otpRef are null-checked; the other arguments go into the request as given.
     */
    public final void verifyBeneficiary(String bankID, String beneficiaryName, String accountNo, String ifsc, String otp, String otpRef) {
        Intrinsics.checkNotNullParameter(bankID, "bankID");
        Intrinsics.checkNotNullParameter(otpRef, "otpRef");
        this.step = ActionKind.VERIFY;
        // The sender fields are copied to locals and checked again; after onCreate, senderType and
        // bankGateway hold the text "null" rather than null when their extra was missing.
        String mobNo = this.mobileNo;
        String senderType = this.senderType;
        String bankGateway = this.bankGateway;
        Intrinsics.checkNotNullParameter(mobNo, "mobNo");
        Intrinsics.checkNotNullParameter(senderType, "sptp");
        Intrinsics.checkNotNullParameter(bankGateway, "bankGateway");
        String device = BiometricDevices.deviceModel;
        String vendor = BiometricDevices.deviceVendor;
        String status = BiometricDevices.deviceStatus;
        // Tag order: REQTYPE DMRVB, SPTP, BNKPP, BKID, CM, BN, ACNO, IFSC, fixed TMOD APP and
        // empty PID, OTPREF, OTP, fixed KYCTYPE 0, then LT, LG and GAC taken from the
        // BiometricDevices model, vendor and status.
        StringBuilder _sb = QueryStringBuilder.start("<REQTYPE>DMRVB</REQTYPE><SPTP>", senderType, "</SPTP><BNKPP>", bankGateway, "</BNKPP><BKID>");
        QueryStringBuilder.append(_sb, bankID, "</BKID><CM>", mobNo, "</CM><BN>");
        QueryStringBuilder.append(_sb, beneficiaryName, "</BN><ACNO>", accountNo, "</ACNO><IFSC>");
        QueryStringBuilder.append(_sb, ifsc, "</IFSC><TMOD>APP</TMOD><PID></PID><OTPREF>", otpRef, "</OTPREF><OTP>");
        QueryStringBuilder.append(_sb, otp, "</OTP><KYCTYPE>0</KYCTYPE><LT>", device, "</LT><LG>");
        String request = RegexFinder.build(_sb, vendor, "</LG><GAC>", status, "</GAC>");
        ServiceRequester.request(getViewModel(), this, request, "DMRCMN_VerifyBeneficiary", ServiceType.APP, false, 48);
    }

    public final void generateOtp() {
        // step is switched to OTP before the request goes out, the same order verifyBeneficiary
        // and onCreate use for VERIFY and BANK.
        this.step = ActionKind.OTP;
        String otpRequest = DmrRequests.buildOtpRequest(this.mobileNo, this.senderType, this.bankGateway);
        ServiceRequester.request(getViewModel(), this, otpRequest, "DMRCMN_GenerateOTP", ServiceType.APP, false, 48);
    }

    public final DmrCmnAddBinding getBinding() {
        DmrCmnAddBinding dmrCmnAddBinding = this.binding;
        if (dmrCmnAddBinding != null) {
            return dmrCmnAddBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * The first call creates the ServiceRequester through ViewModelLazy; later calls return the
     * same instance.
     */
    public final ServiceRequester getViewModel() {
        return (ServiceRequester) this.viewModel.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The whole body is wrapped because new JSONObject below throws the checked JSONException,
        // which onCreate cannot declare; the catch hands every throwable to rethrow unchanged.
        try {
            super.onCreate(savedInstanceState);
            LayoutInflater layoutInflater = getLayoutInflater();
            View view = layoutInflater.inflate(R.layout.activity_dmrcmnadd, null, false);
            // viewId is updated before each lookup, so the exception at the end names the first
            // missing view, e.g. etIfsc when the IFSC field is absent.
            int viewId = R.id.btnSearch;
            Button searchButton = (Button) ViewBindings.findChildViewById(view, R.id.btnSearch);
            if (searchButton != null) {
                viewId = R.id.btnSubmit;
                Button submitButton = (Button) ViewBindings.findChildViewById(view, R.id.btnSubmit);
                if (submitButton != null) {
                    viewId = R.id.btnVerify;
                    Button verifyButton = (Button) ViewBindings.findChildViewById(view, R.id.btnVerify);
                    if (verifyButton != null) {
                        viewId = R.id.etAcNo;
                        SmartInputField acNoField = (SmartInputField) ViewBindings.findChildViewById(view, R.id.etAcNo);
                        if (acNoField != null) {
                            viewId = R.id.etIfsc;
                            SmartInputField ifscField = (SmartInputField) ViewBindings.findChildViewById(view, R.id.etIfsc);
                            if (ifscField != null) {
                                viewId = R.id.etMobNo;
                                SmartInputField mobNoField = (SmartInputField) ViewBindings.findChildViewById(view,
                                        R.id.etMobNo);
                                if (mobNoField != null) {
                                    viewId = R.id.etRecName;
                                    SmartInputField recNameField = (SmartInputField) ViewBindings.findChildViewById(view,
                                            R.id.etRecName);
                                    if (recNameField != null) {
                                        viewId = R.id.ivRefresh;
                                        ImageView refreshView = (ImageView) ViewBindings.findChildViewById(view,
                                                R.id.ivRefresh);
                                        if (refreshView != null) {
                                            // The root is cast to ScrollView only after the first
                                            // eight children are found; it becomes the binding's
                                            // root.
                                            ScrollView rootView = (ScrollView) view;
                                            viewId = R.id.spBank;
                                            CommonSpinnerView bankSpinner = (CommonSpinnerView) ViewBindings.findChildViewById(view,
                                                    R.id.spBank);
                                            if (bankSpinner != null) {
                                                viewId = R.id.tvCharge;
                                                TextView chargeView = (TextView) ViewBindings.findChildViewById(view,
                                                        R.id.tvCharge);
                                                if (chargeView != null) {
                                                    this.binding = new DmrCmnAddBinding(rootView, searchButton, submitButton,
                                                            verifyButton, acNoField, ifscField, mobNoField, recNameField,
                                                            refreshView, bankSpinner, chargeView);
                                                    setContentView(getBinding().root);
                                                    Intent intent = getIntent();
                                                    Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
                                                    Serializable serializable;
                                                    if (Build.VERSION.SDK_INT >= 33) {
                                                        serializable = IntentCompat.getSerializable(intent);
                                                    } else {
                                                        // Below API 33 a non-NavData extra becomes null
                                                        // instead of failing the cast; checkNotNull then
                                                        // throws NullPointerException when no NavData
                                                        // arrived.
                                                        Serializable serializableExtra = intent.getSerializableExtra("NAV_DATA");
                                                        if (!(serializableExtra instanceof NavData)) {
                                                            serializableExtra = null;
                                                        }
                                                        serializable = (NavData) serializableExtra;
                                                    }
                                                    this.navData = (NavData) serializable;
                                                    Intrinsics.checkNotNull(this.navData);
                                                    // String.valueOf stores the text "null" when SPTP or
                                                    // bankID is missing.
                                                    this.senderType = String.valueOf(this.navData.extras.get("SPTP"));
                                                    Intrinsics.checkNotNull(this.navData);
                                                    this.bankGateway = String.valueOf(this.navData.extras.get("bankID"));
                                                    Intrinsics.checkNotNull(this.navData);
                                                    // A missing data extra becomes the string "null",
                                                    // which JSONObject rejects with JSONException
                                                    // because it is not an object; that exception leaves
                                                    // onCreate through rethrow.
                                                    this.responseJson = new JSONObject(String.valueOf(this.navData.extras.get("data")));
                                                    // CMNO defaults to "0", so without it the mobile
                                                    // field shows 0 and the verify request carries CM 0.
                                                    String optString = this.responseJson.optString("CMNO", "0");
                                                    Intrinsics.checkNotNullExpressionValue(optString, "optString(...)");
                                                    this.mobileNo = optString;
                                                    NavData currentNavData = this.navData;
                                                    // The title is the NavData title followed by "
                                                    // Beneficiaries", e.g. "Payout" gives "Payout
                                                    // Beneficiaries"; a null title prints as "null
                                                    // Beneficiaries".
                                                    setToolbarTitle((currentNavData != null ? currentNavData.title : null) + " Beneficiaries");
                                                    MutableLiveData liveData = getViewModel().resultLiveData;
                                                    DmrCallbackHandler dmrCallbackHandler = new DmrCallbackHandler(this, 4);
                                                    liveData.observe(this, new DelegatingObserver(dmrCallbackHandler, 23));
                                                    // With RVC 5.00 the label reads "A/c Verify Charge "
                                                    // plus the rupee string and 5.00; without RVC it
                                                    // ends in 0.00.
                                                    TextView textView = getBinding().tvCharge;
                                                    StringBuilder _sb = new StringBuilder();
                                                    _sb.append("A/c Verify Charge ");
                                                    _sb.append(getString(R.string.app_rupees));
                                                    _sb.append(this.responseJson.optString("RVC", "0.00"));
                                                    textView.setText(_sb.toString());
                                                    getBinding().etMobNo.setText(this.mobileNo);
                                                    // Handler kinds 0 to 3 go to refresh, search, submit
                                                    // and verify; kind 4 is the result observer above.
                                                    ClickGuard.attach(getBinding().ivRefresh, new DmrCallbackHandler(this, 0));
                                                    ClickGuard.attach(getBinding().btnSearch, new DmrCallbackHandler(this, 1));
                                                    ClickGuard.attach(getBinding().btnSubmit, new DmrCallbackHandler(this, 2));
                                                    ClickGuard.attach(getBinding().btnVerify, new DmrCallbackHandler(this, 3));
                                                    getBinding().spBank.setOnItemSelectedListener(new SelectionDispatcher(5, this));
                                                    // bankListLoaded is reset and step set to BANK
                                                    // before the fixed DMRGBL request, which carries no
                                                    // parameters.
                                                    this.bankListLoaded = false;
                                                    this.step = ActionKind.BANK;
                                                    ServiceRequester.request(getViewModel(), this, "<REQTYPE>DMRGBL</REQTYPE>", "DMRCMN_GetBankList",
                                                            ServiceType.APP, false, 48);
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
            // Reached only when a lookup returned null; viewId then holds that view's id.
            String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(viewId));
            throw new NullPointerException(message);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as is; at the
        // call site T is inferred as RuntimeException, so no throws clause is needed, and the
        // RuntimeException return type lets callers write throw rethrow(th).
        throw (T) thrown;
    }
}
