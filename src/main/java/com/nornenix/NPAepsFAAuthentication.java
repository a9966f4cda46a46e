/*
 * Runs a two-factor biometric authentication screen for an Aadhaar number and a mobile number
 * taken from the launching intent. Two spinners are filled from resource arrays: one for the
 * capture service and one for the auth mode. Capture happens in other activities, and their
 * results come back through onActivityResult, told apart by three request codes. A discovery
 * result (7006) that passes its checks launches a fingerprint CAPTURE intent (7000). Fingerprint
 * results and face results (100) are parsed, HTML-encoded into captureData and confirmed in a
 * dialog whose OK button runs ConfirmClickListener. showProgressDialog must run before
 * getProgressDialog or dismissProgressDialog, which throw while no dialog has been created.
 */
package com.nornenix;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.i0;

import app.transport.FaceDataParser;
import app.transport.PidDataParser;
import app.transport.SoapClientFactory;

import com.norvoria.R;

import androidx.appcompat.app.ActionBar;

import app.clicks.ActionClickListener;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import selection.KycSelectionListener;

import app.listeners.ConfirmClickListener;
import app.listeners.DevFlagStore;
import app.listeners.SpinnerSelectionListener;

import alerts.AlertBuilder;

import md.AppConfig;

import adapters.StatusSpinnerAdapter;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Pair;

import app.callbacks2.ResponseCallback;

import v3.a_2;

import kotlin.Pair;

import kotlin.collections.CollectionsKt;

public final class NPAepsFAAuthentication extends MainActivity {
    /**
     * Assigned only by showProgressDialog; read through getProgressDialog, which throws while this
     * is still null.
     */
    public ProgressDialog progressDialog;
    public Spinner spNPServiceOption;
    public Spinner spNPKYCType;
    /**
     * Cache for findView, mapping a view id (Integer) to the View found for it.
     */
    public final LinkedHashMap viewCache;
    /**
     * Request code for face capture; a result with this code is parsed by FaceDataParser and
     * confirmed with mode 0.
     */
    public final int faceCaptureRequestCode;
    /**
     * Target package set on the fingerprint CAPTURE intent, so the chooser is limited to that
     * package's activities.
     */
    public String rdServicePackage;
    /**
     * Request code for the service discovery step; a good result with this code leads on to
     * fingerprint capture.
     */
    public final int rdServiceRequestCode;
    /**
     * Request code for fingerprint capture; a result with this code is parsed by PidDataParser and
     * confirmed with mode 1.
     */
    public final int fingerprintRequestCode;
    /**
     * Holds the last capture response: raw while it is checked, then HTML-encoded once it passes;
     * set back to "" when a face result fails.
     */
    public String captureData;
    /**
     * Set from the "AANO" intent extra in onCreate and shown in the confirmation dialog text.
     */
    public String aadhaarNumber;
    public String mobileNumber;
    /**
     * Set from the "Method" extra; the values "10" and "11" each show a pending-registration or
     * pending-authentication notice in onCreate.
     */
    public String authMethod;
    /** Id of the last face capture request. */
    public String txnId = "";
    /**
     * Labels from the NPRDserviceType array, filled in onCreate and used as the service spinner's
     * data.
     */
    public ArrayList serviceTypes;
    /**
     * Ids from the npkyctypeid2fa array, filled in onCreate.
     */
    public ArrayList kycTypeIds;
    public static final int defaultResult = 0;

    /**
     * Starts every string field as "" so they hold no null before onCreate replaces them.
     */
    public NPAepsFAAuthentication() {
        this.viewCache = new LinkedHashMap();

        this.faceCaptureRequestCode = 100;
        this.rdServicePackage = "";
        this.rdServiceRequestCode = 7006;
        this.fingerprintRequestCode = 7000;
        this.captureData = "";
        this.aadhaarNumber = "";
        this.mobileNumber = "";
        this.authMethod = "";
        this.serviceTypes = new ArrayList();
        this.kycTypeIds = new ArrayList();
    }

    @Override
    public final void showProgressDialog(Context c) {
        Intrinsics.checkNotNullParameter(c, "c");
        try {
            this.progressDialog = new ProgressDialog(c);
            // The dialog is shown first and the custom layout is set on the already-created window
            // afterwards.
            getProgressDialog().show();
            if (getProgressDialog().getWindow() != null) {
                Window window = getProgressDialog().getWindow();
                Intrinsics.checkNotNull(window);
                // ColorDrawable(0) is a fully transparent colour, so only the npprogress_dialog
                // layout draws anything.
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
            getProgressDialog().setContentView(R.layout.npprogress_dialog);
            getProgressDialog().setIndeterminate(true);
            // Neither back presses nor outside touches close it; it stays up until
            // dismissProgressDialog runs.
            getProgressDialog().setCancelable(false);
            getProgressDialog().setCanceledOnTouchOutside(false);
        } catch (ClassCastException e) {
            e.printStackTrace();
            String message = c.getResources().getString(R.string.nperror_occured);
            MainActivity.showMessageDialog(R.drawable.nperror, c, message);
        }
    }

    /**
     * On a cache hit the stored view is returned. On a miss, findViewById runs and a non-null
     * result is cached. A null result is not cached, so a missing id is looked up again on every
     * call.
     */
    public final View findView(int id) {
        LinkedHashMap linkedHashMap = this.viewCache;
        Integer num = Integer.valueOf(id);
        View view = (View) linkedHashMap.get(num);
        if (view == null) {
            View viewFindViewById = findViewById(id);
            if (viewFindViewById == null) {
                return null;
            }
            linkedHashMap.put(num, viewFindViewById);
            return viewFindViewById;
        }
        return view;
    }

    /**
     * Shows the progress dialog before sending. query is appended to the URL after "?" exactly as
     * passed, with no encoding here.
     */
    public final void sendAepsRequest(String query, String data) {
        showProgressDialog(this);
        a_2 request = SoapClientFactory.create("https://api.payments.example/NPWAPIWH/AEPS1Service.ashx?" + query);
        request.a = 2;
        // The payload is sent under the "CData" key.
        request.f.put("CData", data);
        request.k = "application/text";
        request.b().d(new i0(19, this));
    }

    /**
     * Returns a PidOptions XML string with env "P", fType 2, pidVer 2.0, a 10000 timeout and
     * CustOpts for txnId, purpose "auth" and language "en".
     */
    public final String buildPidOptions(String txnId) {
        Intrinsics.checkNotNullParameter(txnId, "txnId");
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA256");
            String str = "1000PYNNN";
            Charset charset = kotlin.text.Charsets.UTF_8;
            byte[] bytes = str.getBytes(charset);
            Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
            byte[] bytesDigest = messageDigest.digest(bytes);
            String strEncodeToString = Base64.encodeToString(bytesDigest, 2);
            Intrinsics.checkNotNullExpressionValue(strEncodeToString, "encodeToString(hash, Base64.NO_WRAP)");
            return "<PidOptions ver=\"1.0\" env=\"P\">" +
                    "<Opts fCount=\"\" fType=\"2\" iCount=\"\" iType=\"\" " +
                    "pCount=\"\" pType=\"\" format=\"\" pidVer=\"2.0\" timeout=\"10000\" " +
                    "otp=\"\" wadh=\"\" posh=\"\" />" +
                    "<CustOpts>" +
                    "<Param name=\"txnId\" value=\"76435891\"/>" +
                    "<Param name=\"purpose\" value=\"auth\"/>" +
                    "<Param name=\"language\" value=\"en\"/>" +
                    "</CustOpts></PidOptions>";
        } catch (NoSuchAlgorithmException e) {
            // A missing digest algorithm is rethrown unchecked, so the caller gets no string.
            throw new RuntimeException(e);
        }
    }

    /**
     * Encodes the UTF-8 bytes with flag 0 (Base64.DEFAULT), which wraps long output and ends it
     * with a newline; for example "ab" gives "YWI=\n". A null input throws a NullPointerException.
     */
    public final String base64Encode(String input) {
        byte[] input2 = input.getBytes(kotlin.text.Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(input2, "this as java.lang.String).getBytes(charset)");
        return Base64.encodeToString(input2, 0);
    }

    public final void setTxnId(String txnId) {
        this.txnId = txnId;
    }

    /**
     * Kotlin-style lateinit access: throws UninitializedPropertyAccessException naming
     * "NPpleaseWaitDialog" if showProgressDialog has not yet run.
     */
    public final ProgressDialog getProgressDialog() {
        ProgressDialog progressDialog = this.progressDialog;
        if (progressDialog != null) {
            return progressDialog;
        }
        Intrinsics.throwUninitializedPropertyAccessException("NPpleaseWaitDialog");
        throw null;
    }

    /**
     * Same guard for the auth mode spinner, which is assigned in onCreate; calling this before
     * onCreate throws.
     */
    public final Spinner getKycTypeSpinner() {
        Spinner spinner = this.spNPKYCType;
        if (spinner != null) {
            return spinner;
        }
        Intrinsics.throwUninitializedPropertyAccessException("spNPKYCType");
        throw null;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        String confirmText;
        String pidData;
        androidx.core.util.Pair parsedResponse;
        super.onActivityResult(requestCode, resultCode, data);
        String csXmlData = "";
        int faceCode = this.faceCaptureRequestCode;
        int rdCode = this.rdServiceRequestCode;
        int fingerprintCode = this.fingerprintRequestCode;
        // -1 is Activity.RESULT_OK; any other code, including a user cancel (0), ends with an
        // error dialog.
        if (resultCode != -1) {
            if (requestCode == fingerprintCode) {
                String message = "Fingerprint capture failed! , please try again";
                MainActivity.showMessageDialog(R.drawable.nperror, this, message);
                return;
            } else if (requestCode == rdCode) {
                String message2 = "Service Discovery Failed! , please try again";
                MainActivity.showMessageDialog(R.drawable.nperror, this, message2);
                return;
            } else if (requestCode == faceCode) {
                String message3 = "Face capture failed! , please try again";
                MainActivity.showMessageDialog(R.drawable.nperror, this, message3);
                return;
            } else {
                String message4 = "Something went wrong! , please try again";
                MainActivity.showMessageDialog(R.drawable.nperror, this, message4);
                return;
            }
        }
        // Branch order: codes other than fingerprint are checked first (face inside the
        // non-discovery case, then discovery), and the fingerprint code falls through to the code
        // after these branches.
        if (requestCode != fingerprintCode) {
            if (requestCode != rdCode) {
                // An OK result with an unknown request code, or with no intent or extras, returns
                // without any message.
                if (requestCode == faceCode) {
                    if (data != null) {
                        Bundle extras = data.getExtras();

                        if (extras != null) {
                            this.captureData = "";
                            // The default "" makes a missing "response" extra count as an empty
                            // capture.
                            String response = extras.getString("response", "");
                            Intrinsics.checkNotNullExpressionValue(response, "b.getString(\"response\", \"\")");
                            this.captureData = response;
                            if (response.length() == 0) {
                                String error = "Empty data capture , please try again";
                                MainActivity.showMessageDialog(R.drawable.nperror, this, error);
                                return;
                            } else {
                                // The parser returns the error code and the error text as a pair;
                                // a null pair drops to the "Failed to parse XML Data" message.
                                parsedResponse = FaceDataParser.parse(this.captureData);
                                if (parsedResponse != null) {
                                    String errCode2 = (String) parsedResponse.first;
                                    String errInfo = (String) parsedResponse.second;
                                    // Only the code "0" counts as success. Comparing from the
                                    // literal side also treats a null code as failure, which
                                    // clears captureData and shows errInfo.
                                    if (!"0".equals(errCode2)) {
                                        this.captureData = "";
                                        MainActivity.showMessageDialog(R.drawable.nperror, this, errInfo);
                                        return;
                                    }
                                    try {
                                        String message6 = "Please Confirm Authentication \n                AadhaarNo : " + this.aadhaarNumber + "\n                MobileNo : " + this.mobileNumber + "\n                 ";
                                        confirmText = message6;
                                    } catch (NullPointerException e) {
                                        e.printStackTrace();
                                        String message5 = this.getResources().getString(R.string.nperror_occured);
                                        MainActivity.showMessageDialog(R.drawable.nperror, this, message5);
                                        confirmText = "";
                                    }
                                    // Encoding happens after parsing, so the parser sees the raw
                                    // XML while the stored value has markup escaped; for example
                                    // "<Resp>" becomes "&lt;Resp&gt;".
                                    this.captureData = TextUtils.htmlEncode(this.captureData);
                                    AlertBuilder builder = new AlertBuilder(this);
                                    builder.setTitle(AppConfig.appTitle);
                                    builder.setMessage(confirmText);
                                    builder.setBackgroundColor(R.color.dialogInfoBackgroundColor);
                                    builder.setIcon(R.drawable.ic_dialog_info);
                                    ((androidx.appcompat.app.AlertDialog) builder.dialog).setCancelable(true);
                                    String okText = getString(R.string.dialog_ok_button);
                                    builder.setPositiveButtonText(okText);
                                    builder.setPositiveButtonColor(R.color.dialogInfoBackgroundColor);
                                    builder.hideNegativeButton();
                                    // The second argument 0 marks a face confirmation; the
                                    // fingerprint path passes 1.
                                    builder.setOnPositiveClick(new ConfirmClickListener(this, 0));
                                    builder.show();
                                    return;
                                }
                                this.captureData = "";
                                String err2 = "Failed to parse XML Data";
                                MainActivity.showMessageDialog(R.drawable.nperror, this, err2);
                                return;
                            }
                        }
                        return;
                    }
                    return;
                }
                return;
            }
            if (data != null) {
                Bundle extras2 = data.getExtras();

                if (extras2 != null) {
                    String rdServiceInfo = extras2.getString("RD_SERVICE_INFO", "");
                    if (rdServiceInfo != null) {
                        // The check is case-sensitive (ignoreCase false), so a lowercase
                        // "notready" passes on to capture.
                        if (kotlin.text.StringsKt.contains(rdServiceInfo, "NOTREADY", false)) {
                            String message7 = getString(R.string.nprdservicestatus);
                            MainActivity.showMessageDialog(R.drawable.nperror, this, message7);
                            return;
                        }
                        // The same extra is read again with the same default, so this value equals
                        // the one checked above.
                        String rdServiceInfoCheck = extras2.getString("RD_SERVICE_INFO", "");
                        if (rdServiceInfoCheck != null) {
                            if (rdServiceInfoCheck.equals("")) {
                                String message8 = getString(R.string.nprdservicestatusother);
                                MainActivity.showMessageDialog(R.drawable.nperror, this, message8);
                                return;
                            } else if (rdServiceInfoCheck.length() != 0) {
                                try {
                                    // This is the standard RD service fingerprint capture action,
                                    // launched for a result with fingerprintCode.
                                    String captureAction = "in.gov.uidai.rdservice.fp.CAPTURE";
                                    Intent intent = new Intent(captureAction);
                                    intent.setPackage(this.rdServicePackage);
                                    try {
                                        // Cuts out the text between the additional_info tags: the
                                        // start index plus 17 (the length of the opening tag)
                                        // skips past the tag. For
                                        // "<a><additional_info>xy</additional_info>" this gives
                                        // "xy". A missing closing tag makes the end index -1,
                                        // which throws; the exception is caught and printed.
                                        String deviceInfo = extras2.getString("DEVICE_INFO", "");
                                        Intrinsics.checkNotNullExpressionValue(deviceInfo, "b.getString(\"DEVICE_INFO\", \"\")");
                                        if (kotlin.text.StringsKt.contains(deviceInfo, "<additional_info>", false)) {
                                            String additionalInfo = deviceInfo.substring(kotlin.text.StringsKt.indexOf(deviceInfo, "<additional_info>", 0, false) + 17);
                                            Intrinsics.checkNotNullExpressionValue(additionalInfo, "this as java.lang.String).substring(startIndex)");
                                            additionalInfo = additionalInfo.substring(0, kotlin.text.StringsKt.indexOf(additionalInfo, "</additional_info>", 0, false));
                                            Intrinsics.checkNotNullExpressionValue(additionalInfo, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // Asks for one finger (fCount 1) with pidVer 2.0 and a 10000
                                    // timeout.
                                    intent.putExtra("PID_OPTIONS", "<PidOptions ver=\"1.0\" env=\"P\"><Opts fCount=\"1\" fType=\"2\" iCount=\"0\" iType=\"0\" pCount=\"0\" pType=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" otp=\"\" wadh=\"\" posh=\"UNKNOWN\" /><CustOpts><Param name=\"txnId\" value=\"76435891\"/><Param name=\"purpose\" value=\"auth\"/><Param name=\"language\" value=\"en\"/></CustOpts></PidOptions>");
                                    // The chooser lets the user pick the capture app; its result
                                    // comes back here under fingerprintCode.
                                    startActivityForResult(Intent.createChooser(intent, "Select app for fingerprint capture"), fingerprintCode);
                                    return;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    return;
                                }
                            } else {
                                String message9 = getString(R.string.nprdservicestatusother);
                                MainActivity.showMessageDialog(R.drawable.nperror, this, message9);
                                return;
                            }
                        } else {
                            String message9 = getString(R.string.nprdservicestatusother);
                            MainActivity.showMessageDialog(R.drawable.nperror, this, message9);
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    // Toast duration 1 is Toast.LENGTH_LONG.
                    Toast.makeText(this, "b null ", 1).show();
                    return;
                }
            }
            return;
        }
        // Fingerprint branch; a result with no intent ends silently, while missing extras show an
        // error.
        if (data == null) {
            return;
        }
        Bundle extras3 = data.getExtras();

        if (extras3 == null) {
            String message11 = "Empty Captured Data Found, Please Try Again";
            MainActivity.showMessageDialog(R.drawable.nperror, this, message11);
            return;
        }
        // A null or empty PID_DATA skips the parse and falls to the "Captured Data Not Found"
        // message at the end.
        String pidXml = extras3.getString("PID_DATA", "");
        if (pidXml != null && pidXml.length() != 0) {
            Pair fingerprintResponse = PidDataParser.parse(pidXml);
            String errCode = (String) fingerprintResponse.getFirst();
            String errInfo = (String) fingerprintResponse.getSecond();
            // Only "0" passes; for example, an error code of "710" shows "710 Corrupt Data!".
            if (!"0".equals(errCode)) {
                MainActivity.showMessageDialog(R.drawable.nperror, this, errCode + " Corrupt Data!");
                return;
            }
            try {
                pidData = "Please Confirm Authentication \n                                    AadhaarNo : " + this.aadhaarNumber + "\n                                    MobileNo : " + this.mobileNumber + "\n                                    ";
            } catch (NullPointerException e) {
                e.printStackTrace();
                String message12 = getResources().getString(R.string.nperror_occured);
                MainActivity.showMessageDialog(R.drawable.nperror, this, message12);
                pidData = "";
            }
            // The raw PID XML is escaped and kept in captureData for the confirm listener.
            csXmlData = TextUtils.htmlEncode(pidXml);
            Intrinsics.checkNotNullExpressionValue(csXmlData, "htmlEncode(pidData)");
            this.captureData = csXmlData;
            AlertBuilder builder2 = new AlertBuilder(this);
            builder2.setTitle(AppConfig.appTitle);
            builder2.setMessage(pidData);
            builder2.setBackgroundColor(R.color.dialogInfoBackgroundColor);
            builder2.setIcon(R.drawable.ic_dialog_info);
            ((androidx.appcompat.app.AlertDialog) builder2.dialog).setCancelable(true);
            String okText2 = getString(R.string.dialog_ok_button);
            builder2.setPositiveButtonText(okText2);
            builder2.setPositiveButtonColor(R.color.dialogInfoBackgroundColor);
            builder2.hideNegativeButton();
            // Mode 1 marks a fingerprint confirmation, as opposed to 0 for face.
            builder2.setOnPositiveClick(new ConfirmClickListener(this, 1));
            builder2.show();
            return;
        }
        String message13 = "Captured Data Not Found, Please Try Again";
        MainActivity.showMessageDialog(R.drawable.nperror, this, message13);
    }

    @Override
    public final void onBackPressed() {
        // With no active session or an empty ssnId, it goes back to NPHomePage with a slide
        // animation and finishes. Otherwise it calls the NPWA_SessionClose service and does not
        // finish here.
        if (!AppConfig.sessionActive || Intrinsics.areEqual(AppConfig.ssnId, "")) {
            Log.e("TAG", "onBackPressed: Service Failed");
            startActivity(new Intent(this, NPHomePage.class));
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
            finish();
            return;
        }
        Log.e("TAG", "onBackPressed: Service Call");
        String requestXml = "<REQTYPE>NPWASC</REQTYPE>";
        String serviceUrl = "NPWA_SessionClose";
        Context context = this;
        ResponseCallback callback = new ResponseCallback(19, this);
        // The inherited back handling is not called on this path, so the activity stays open until
        // the callback acts.
        callWebService(requestXml, serviceUrl, context, callback);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.np_aepsfaauthentication);
        // Color.parseColor throws IllegalArgumentException if AppConfig.themeColor is not a valid
        // colour string.
        int parseColor = Color.parseColor(AppConfig.themeColor);
        ColorDrawable colorDrawable = new ColorDrawable(parseColor);
        ActionBar actionBar = getSupportActionBar();
        // Throws if the theme provides no action bar.
        Intrinsics.checkNotNull(actionBar);
        actionBar.setBackgroundDrawable(colorDrawable);

        TextView txtMob = (TextView) findViewById(R.id.npet_mobile);
        TextView txtUid = (TextView) findViewById(R.id.npet_uid);
        Button button = (Button) findViewById(R.id.buttonConfirm);
        this.spNPServiceOption = (Spinner) findViewById(R.id.npserviceOption);
        View spinnerNPKYCType = findViewById(R.id.sp_np_kyc_type);
        Intrinsics.checkNotNullExpressionValue(spinnerNPKYCType, "findViewById<Spinner>(R.id.sp_np_kyc_type)");
        this.spNPKYCType = (Spinner) spinnerNPKYCType;
        Intent intent = getIntent();

        // String.valueOf turns a missing extra into the text "null" rather than a null reference.
        String saNo = String.valueOf(intent.getStringExtra("AANO"));
        this.aadhaarNumber = saNo;
        String smob = String.valueOf(intent.getStringExtra("Mob"));
        this.mobileNumber = smob;
        String smed = String.valueOf(intent.getStringExtra("Method"));
        this.authMethod = smed;
        // The pending notices are informational and do not stop the rest of the setup.
        if (smed.equals("10")) {
            String infoMessage = "Agent 2FA Registration is pending";
            MainActivity.showMessageDialog(R.drawable.ic_dialog_info, this, infoMessage);
        }
        if (Intrinsics.areEqual(this.authMethod, "11")) {
            String infoMessage = "Agent 2FA Authentication is pending";
            MainActivity.showMessageDialog(R.drawable.ic_dialog_info, this, infoMessage);
        }
        // 0 is View.VISIBLE.
        getKycTypeSpinner().setVisibility(0);
        txtUid.setText(this.aadhaarNumber);
        txtMob.setText(this.mobileNumber);
        HashMap hmSpinnerKeyValue = new HashMap();
        String[] stringArray = getResources().getStringArray(R.array.NPRDserviceType);
        Intrinsics.checkNotNullExpressionValue(stringArray, "resources.getStringArray(R.array.NPRDserviceType)");
        String[] stringArray2 = getResources().getStringArray(R.array.NPRDservicePackage);
        Intrinsics.checkNotNullExpressionValue(stringArray2, "resources.getStringArray\u2026array.NPRDservicePackage)");
        String[] stringArray3 = getResources().getStringArray(R.array.npkyctypeoption2fa);
        Intrinsics.checkNotNullExpressionValue(stringArray3, "resources.getStringArray\u2026array.npkyctypeoption2fa)");
        List kycOptionList = CollectionsKt.listOf(Arrays.copyOf(stringArray3, stringArray3.length));
        ArrayList arrayList = new ArrayList(kycOptionList);
        String[] stringArray4 = getResources().getStringArray(R.array.npkyctypeid2fa);
        Intrinsics.checkNotNullExpressionValue(stringArray4, "resources.getStringArray(R.array.npkyctypeid2fa)");
        List kycIdList = CollectionsKt.listOf(Arrays.copyOf(stringArray4, stringArray4.length));
        this.kycTypeIds = new ArrayList(kycIdList);
        List serviceTypeList = CollectionsKt.listOf(Arrays.copyOf(stringArray, stringArray.length));
        this.serviceTypes = new ArrayList(serviceTypeList);
        // Pairs each service type with the package at the same index; NPRDservicePackage must have
        // at least as many entries as NPRDserviceType, or this throws
        // ArrayIndexOutOfBoundsException.
        int length = stringArray.length;
        for (int i = 0; i < length; i++) {
            hmSpinnerKeyValue.put(stringArray[i], stringArray2[i]);
        }
        StatusSpinnerAdapter statusSpinnerAdapter = new StatusSpinnerAdapter(this, this.serviceTypes);
        Spinner spinner = this.spNPServiceOption;
        Intrinsics.checkNotNull(spinner);
        spinner.setAdapter(statusSpinnerAdapter);
        Spinner spinner2 = this.spNPServiceOption;
        Intrinsics.checkNotNull(spinner2);
        // The initial service selection comes from DevFlagStore rather than defaulting to the
        // first item.
        spinner2.setSelection(DevFlagStore.getServiceIndex(this));
        StatusSpinnerAdapter statusSpinnerAdapter2 = new StatusSpinnerAdapter(this, arrayList);
        getKycTypeSpinner().setAdapter(statusSpinnerAdapter2);
        getKycTypeSpinner().setOnItemSelectedListener(new KycSelectionListener(3, this));
        Spinner spinner3 = this.spNPServiceOption;
        Intrinsics.checkNotNull(spinner3);
        // The selection listener receives the type-to-package map built above.
        spinner3.setOnItemSelectedListener(new SpinnerSelectionListener(this, hmSpinnerKeyValue, 2));
        button.setOnClickListener(new ActionClickListener(6, this));
    }

    @Override
    public final void dismissProgressDialog() {
        if (getProgressDialog().isShowing()) {
            getProgressDialog().dismiss();
        }
    }

    /** The auth mode spinner (spNPKYCType): position 0 fingerprint, any other face capture. */
    public final Spinner authModeSpinner() {
        return getKycTypeSpinner();
    }

    /** faceCaptureRequestCode under the name the face capture click uses. */
    public final int getFaceRequestCode() {
        return this.faceCaptureRequestCode;
    }
}
