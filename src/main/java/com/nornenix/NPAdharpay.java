/*
 * Runs an Aadhaar-based payment screen. onCreate binds the form, fills the KYC and service
 * spinners from string arrays, wires the click, text and LiveData listeners, and posts an initial
 * Method=1 request to the AEPS service endpoint. requestOtp and sendServiceRequest send Base64
 * payloads to that endpoint and pass this activity to the callback objects that receive the
 * replies. Capture results come back through onActivityResult under three request codes. The RD
 * service discovery reply launches fingerprint capture, and an accepted fingerprint or face reply
 * is HTML-escaped into pidData before a confirmation dialog hands off to AdharpayTask.
 * showProgressDialog must run before dismissProgressDialog, and printReceipt renders a finished
 * transaction as an HTML receipt.
 */
package com.nornenix;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.i0;

import app.adapters.BankList;
import adapters.StatusSpinnerAdapter;

import app.databinding.ActivityLambda;

import kotlin.collections.CollectionsKt;

import com.norvoria.R;
import com.nornenix.customEditTextView.NPCustomEditText;

import md.AppConfig;

import alerts.AlertBuilder;

import dispatch.CallbackDispatcher;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.ActionBar;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import listeners.ActionClickListener;
import app.listeners.AdharpayTask;
import com.nornenix.adpter.AepsReceiptWebViewClient;
import app.listeners.BankItemClickListener;
import app.listeners.OtpStateObserver;
import app.listeners.SpinnerSelectionListener;

import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

import requests.SoapRequest;

import selection.KycSelectionListener;

import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import app.qrcode.DispatchTask;

import app.transport.FaceDataParser;
import app.transport.SoapClientFactory;

import app.callbacks.TextWatcherDispatcher;

/**
 * Extends MainActivity: it uses that class's showAlert and callWebService helpers and overrides
 * its showProgressDialog and dismissProgressDialog. Every field is public, so the listener and
 * callback objects constructed with this activity can read and write them.
 */
public final class NPAdharpay extends MainActivity {
    public static final int NO_RESULT = 0;
    public static final int UNUSED_ZERO = 0;
    /**
     * Maps view ids to views found by findCachedViewById. It is filled lazily and nothing in this
     * class clears it, so entries last as long as the activity.
     */
    public final LinkedHashMap viewCache = new LinkedHashMap();
    public EditText amountEditText;
    public EditText otpEditText;
    public LinearLayout otpLayout;
    public LinearLayout captureLayout;
    public Button generateOtpButton;
    public TextView resendTextView;
    /** resendTextView under the name the pay reply handler (dispatch.CallbackDispatcher kind 21) uses. */
    public TextView tvResend;
    /**
     * Stays null until the first showProgressDialog call, and each later call replaces it with a
     * new dialog; getPleaseWaitDialog throws while it is null.
     */
    public ProgressDialog npPleaseWaitDialog;
    /**
     * 7000 + 6 = 7006. This keeps it distinct from captureRequestCode (7000) and
     * faceCaptureRequestCode (100), so onActivityResult can tell which activity replied.
     */
    public final int rdServiceRequestCode = 7000 + 6;
    public final int captureRequestCode = 7000;
    public String serviceId = "5";
    /**
     * Sent as the BIN field of the OTP request built in requestOtp.
     */
    public long binNumber = 608112L;

    /**
     * Package the fingerprint capture intent is restricted to in the RD service branch of
     * onActivityResult; setPackage receives whatever value it holds when that intent is built.
     */
    public String rdServicePackage = "";

    /**
     * Sent as AMT by requestOtp; the confirmation dialogs read the amount field's text instead of
     * this value.
     */
    public int amount;
    public BankList pendingRequest;
    /**
     * Sent as BNM by requestOtp and shown in both confirmation messages built in onActivityResult.
     */
    public String bankName = "";

    /**
     * Holds the raw reply from the fingerprint or face capture, then its HTML-escaped form once
     * the reply passes its checks; rejected face replies reset it to empty.
     */
    public String pidData = "";
    /**
     * Chooses which PidOptions XML is built. When true, the otp attribute carries the trimmed OTP
     * field text; when false, it is empty.
     */
    public boolean usePidOtp = false;
    /**
     * Labels from R.array.NPRDserviceType shown in the npserviceOption spinner; label i pairs with
     * package i of R.array.NPRDservicePackage.
     */
    public ArrayList serviceTypes = new ArrayList();
    public Spinner kycSpinner;
    public final ArrayList pendingList = new ArrayList();
    public final int faceCaptureRequestCode = 100;
    /**
     * Ids from R.array.npkyctypeid, matched by position to the KYC spinner labels taken from
     * R.array.npkyctypeoption.
     */
    public ArrayList kycTypeIds = new ArrayList();
    /**
     * Observed in onCreate by OtpStateObserver bound to this activity; as LiveData, it delivers
     * values only while the activity is at least started.
     */
    public final MutableLiveData lifecycleObserver = new MutableLiveData();
    public String pendingTxnId = "";
    public String pendingMember = "";
    public String pendingDetail = "";
    /** The message handed back with the result when the screen closes (androidx.lifecycle.i0 type 18). */
    public String resultMessage = "";

    @Override
    public final void showProgressDialog(Context context) {
        Context context1 = context;
        // Fails fast with a null-parameter exception naming c if no context is passed.
        Intrinsics.checkNotNullParameter(context1, "c");
        try {
            // Each call builds a new dialog and overwrites the field, so dismissProgressDialog
            // reaches only the most recently created one.
            this.npPleaseWaitDialog = new ProgressDialog(context1);
            // The dialog is shown first and its content is swapped for the custom layout
            // afterwards; the window background is set to colour 0 (transparent), so only that
            // layout is visible.
            getPleaseWaitDialog().show();
            if (getPleaseWaitDialog().getWindow() != null) {
                Window window = getPleaseWaitDialog().getWindow();
                Intrinsics.checkNotNull(window);
                window.setBackgroundDrawable(new ColorDrawable(0));
            }

            getPleaseWaitDialog().setContentView(R.layout.npprogress_dialog);
            getPleaseWaitDialog().setIndeterminate(true);
            // Back presses and outside touches cannot close it, so it stays up until
            // dismissProgressDialog runs.
            getPleaseWaitDialog().setCancelable(false);
            getPleaseWaitDialog().setCanceledOnTouchOutside(false);
        } catch (ClassCastException e) {
            e.printStackTrace();
            MainActivity.showAlert(R.drawable.nperror, context1, context1.getResources().getString(R.string.nperror_occured));
        }

    }

    /** The names AdharpayTask uses for encodeBase64, sendServiceRequest and setOtpViewVisible. */
    public final String base64Encode(String b) {
        return encodeBase64(b);
    }

    public final void postServiceRequest(String url, String b) {
        sendServiceRequest(url, b);
    }

    public final void setOtpMode(boolean displayOtpView) {
        setOtpViewVisible(displayOtpView);
    }

    /** The name the listeners use for findCachedViewById. */
    public final View findViewCached(int id) {
        return findCachedViewById(id);
    }

    // Looks up a view by id, caching the result.
    public final View findCachedViewById(int id) {
        // A hit returns the stored view. A miss calls findViewById and stores the result only when
        // it is non-null, so an id absent from the layout is looked up again on every call and
        // returns null each time.
        Map cache = this.viewCache;
        Integer key = id;
        Object view = cache.get(key);
        if (view == null) {
            View found = this.findViewById(id);
            if (found == null) {
                return null;
            }

            view = found;
            cache.put(key, found);
        }

        return (View) view;
    }

    public final void sendServiceRequest(String url, String b) {
        // The wait dialog is raised before the request is queued, and nothing in this method
        // dismisses it.
        showProgressDialog(this);
        // The caller's url text is appended after the question mark unchanged, with no escaping,
        // so it is expected to be ready-made query text.
        SoapRequest request = SoapClientFactory.create("https://api.recharge-service.example/NPWAPIWH/AEPS1Service.ashx?" + url);
        request.requestType = 2;
        request.contentType = "application/text";
        // The payload b travels in a CData header rather than in the body; requestOtp, by
        // contrast, sets the body.
        request.headers.put("CData", b);
        // The call runs asynchronously, and its reply goes to a CallbackDispatcher of kind 21 that
        // holds this activity.
        request.build().enqueue(new CallbackDispatcher(21, this));
    }

    public final String buildPidOptions(String txnId) {
        // Returns one of two fixed PidOptions documents. The CustOpts values inside the XML are
        // identical whatever txnId is passed.
        Intrinsics.checkNotNullParameter(txnId, "txnId");
        byte[] hash;

        try {
            MessageDigest digest = MessageDigest.getInstance("SHA256");
            String seed = "1000PYNNN";
            Charset charset = Charsets.UTF_8;
            byte[] seedBytes = seed.getBytes(charset);
            Intrinsics.checkNotNullExpressionValue(seedBytes, "this as java.lang.String).getBytes(charset)");

            hash = digest.digest(seedBytes);

            Intrinsics.checkNotNullExpressionValue(Base64.encodeToString(hash, 2), "encodeToString(hash, Base64.NO_WRAP)");
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }

        // With usePidOtp set, the trimmed OTP text fills the otp attribute; for example, " 123456
        // " becomes otp="123456". Otherwise otp is empty. Every other attribute is the same in
        // both strings.
        return this.usePidOtp ? "<PidOptions ver=\"1.0\" env=\"P\">" + "<Opts fCount=\"1\" fType=\"2\" iCount=\"0\" iType=\"0\" pCount=\"0\" pType=\"0\" " + "format=\"0\" pidVer=\"2.0\" timeout=\"10000\" otp=\"" + StringsKt.trim(this.getOtpEditText().getText().toString()) + "\" " + "wadh=\"\" posh=\"UNKNOWN\" /><CustOpts><Param name=\"txnId\" value=\"76435891\"/><Param name=\"purpose\" value=\"auth\"/><Param name=\"language\" value=\"en\"/></CustOpts></PidOptions>" : "<PidOptions ver=\"1.0\" env=\"P\">" + "<Opts fCount=\"1\" fType=\"2\" iCount=\"0\" iType=\"0\" pCount=\"0\" pType=\"0\" " + "format=\"0\" pidVer=\"2.0\" timeout=\"10000\" otp=\"\" " + "wadh=\"\" posh=\"UNKNOWN\" /><CustOpts><Param name=\"txnId\" value=\"76435891\"/><Param name=\"purpose\" value=\"auth\"/><Param name=\"language\" value=\"en\"/></CustOpts></PidOptions>";
    }

    public final String encodeBase64(String b) {
        // Encodes the UTF-8 bytes with flag 0 (Base64.DEFAULT), which inserts a line break every
        // 76 output characters; buildPidOptions uses flag 2 (NO_WRAP) instead.
        byte[] bytes = b.getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
        return Base64.encodeToString(bytes, 0);
    }

    public final void requestOtp() {
        // Resetting to the non-OTP layout first hides the OTP field and capture area and clears
        // any earlier OTP text before a new OTP is requested.
        this.setOtpViewVisible(false);
        JSONObject jsonRequestDataObj = new JSONObject();
        String encodedData;
        try {
            // UID and CNO are read from the npet_uid and npet_mobile custom edit texts. BIN, BNM
            // and AMT come from this activity's fields, and LAT and LNG from AppConfig.
            jsonRequestDataObj.put("SSNID", AppConfig.ssnId);
            jsonRequestDataObj.put("ASKEY", AppConfig.askey);
            jsonRequestDataObj.put("Method", "19");
            jsonRequestDataObj.put("UID", ((NPCustomEditText) findCachedViewById(R.id.npet_uid)).getText());
            jsonRequestDataObj.put("CNO", ((NPCustomEditText) findCachedViewById(R.id.npet_mobile)).getText());
            jsonRequestDataObj.put("BIN", this.binNumber);
            jsonRequestDataObj.put("BNM", this.bankName);
            jsonRequestDataObj.put("AMT", this.amount);
            jsonRequestDataObj.put("TMD", "31");
            jsonRequestDataObj.put("LAT", AppConfig.latitude);
            jsonRequestDataObj.put("LNG", AppConfig.longitude);

            String requestData = jsonRequestDataObj.toString();
            Intrinsics.checkNotNullExpressionValue(requestData, "jsonRequestDataObj.toString()");
            encodedData = encodeBase64(requestData);
            if (encodedData == null) {
                MainActivity.showAlert(R.drawable.nperror, this, "Failed To Encode Data");
                return;
            }
        } catch (Exception e) {
            MainActivity.showAlert(R.drawable.nperror, this, "Failed to parse JSON data :" + e.getMessage());
            e.printStackTrace();
            return;
        }

        this.showProgressDialog(this);

        // Unlike sendServiceRequest, the Method=19 selector is fixed in the URL and the Base64
        // JSON goes in the request body.
        SoapRequest otpRequest = SoapClientFactory.create("https://api.recharge-service.example/NPWAPIWH/AEPS1Service.ashx?Method=19");
        otpRequest.requestType = 2;
        otpRequest.setBody(encodedData);
        // The reply is handed to an ActivityLambda of kind 21 holding this activity.
        otpRequest.build().enqueue(new ActivityLambda(21, this));
    }

    /**
     * Throws UninitializedPropertyAccessException naming etOtp if called before onCreate assigns
     * the field; the getters below follow the same pattern with their own names.
     */
    public final EditText getOtpEditText() {
        EditText editText = this.otpEditText;
        if (editText != null) {
            return editText;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("etOtp");
            throw null;
        }
    }


    public final EditText getAmountEditText() {
        EditText editText = this.amountEditText;
        if (editText != null) {
            return editText;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("etamt");
            throw null;
        }
    }


    public final LinearLayout getCaptureLayout() {
        LinearLayout layout = this.captureLayout;
        if (layout != null) {
            return layout;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("llCaptureView");
            throw null;
        }
    }

    /**
     * Throws until showProgressDialog has run at least once.
     */
    public final ProgressDialog getPleaseWaitDialog() {
        ProgressDialog dialog = this.npPleaseWaitDialog;
        if (dialog != null) {
            return dialog;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("NPpleaseWaitDialog");
            throw null;
        }
    }

    public final void setOtpViewVisible(boolean displayOtpView) {
        // The OTP text is cleared on every toggle, in both directions.
        this.getOtpEditText().getText().clear();
        View view;
        // true hides the generate button and shows the OTP field, the resend link and the capture
        // area; false reverses all four. If a required view field is unset, an
        // UninitializedPropertyAccessException naming it is thrown.
        if (displayOtpView) {

            view = this.generateOtpButton;
            if (view != null) {
                view.setVisibility(View.GONE);
                this.getOtpEditText().setVisibility(View.VISIBLE);
                view = this.resendTextView;
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                    this.getCaptureLayout().setVisibility(View.VISIBLE);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("tvResend");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("btnGenerateOTP");
                throw null;
            }
        } else {

            view = this.generateOtpButton;
            if (view != null) {
                view.setVisibility(View.VISIBLE);
                this.getOtpEditText().setVisibility(View.GONE);
                view = this.resendTextView;
                if (view != null) {
                    view.setVisibility(View.GONE);
                    this.getCaptureLayout().setVisibility(View.GONE);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("tvResend");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("btnGenerateOTP");
                throw null;
            }
        }

    }

    public final void printReceipt(String userId, String transactionId, String walletBal, String transactionType,
             String bank, String phoneNo,
             String authCode, String gatewayId, String tType, String ttAmt,
             String serviceCharge, String netAvBal, String ssnId) {

        // The WebView is created here and not attached to any layout in this method; what follows
        // the load is up to an AepsReceiptWebViewClient of kind 2 bound to this activity.
        WebView wv = new WebView(this);
        wv.setWebViewClient(new AepsReceiptWebViewClient(this, 2));
        String header = "<!DOCTYPE html><html xmlns=\"http://www.w3.org/1999/xhtml\"><head><title>AEPS</title><style type=\"text/css\">body {font-family: 'Gill Sans', 'Gill Sans MT', Calibri, 'Trebuchet MS', sans-serif;}.auto-style2 {text-align: justify;}.auto-style4 {text-align: right;height: 2px;margin-top: 0px;}tr {border-bottom: 1px solid black;border-collapse: collapse;}\u200b.newStyle1 {font-family: Georgia, \"Times New Roman\", Times, serif;}.newStyle2 {border-collapse: collapse;}</style></head><body ><table style=\"width: 500px; margin: 0px auto auto auto; border: none; height: 100px;\"><tr><td style=\"border-bottom: none\"><table ><tr><td class=\"auto-style2\">&nbsp;</td><td class=\"auto-style2\" id=\"baLogo\" style=\"text-align:center;\"><img alt=\"logo\" longdesc=\"logo comp\" src=\"file:///android_asset/images/aeps_logo.png\" style=\"height:70px;width:auto;\" /></td></tr></table></td></tr><tr><td><table style=\"width: 100%; padding: 3px 3px 3px 3px; border-top: none;margin-bottom: auto; border-radius: 10px 10px; height: 100px; align:center;\"><tr><td colspan=\"4\"><hr style=\"height:-12px\"/></td></tr><tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Member</td><td class=\"auto-style2\">:</td><td id=\"txtMember\" colspan=\"1\">";
        StringBuilder html = new StringBuilder();
        html.append(header);
        // Values are appended as given, with no HTML escaping, and rows are filled by position.
        // The third argument fills Transaction Type, the fourth Transaction Date, and the last
        // (ssnId) fills Available Balance, which comes before the Status, Amount, fees and Total
        // rows.
        html.append(userId);
        html.append("</td></tr><tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr><tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Transaction ID</td><td class=\"auto-style2\">:</td><td id=\"txtTrnID\" colspan=\"1\">");
        html.append(transactionId);
        html.append("</td></tr><tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr><tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Transaction Type</td><td class=\"auto-style2\">:</td><td id=\"txtTrnType\">");
        html.append(walletBal);
        html.append("</td></tr><tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr><tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Transaction Date</td><td class=\"auto-style2\">:</td><td id=\"txtTrnDate\">");
        html.append(transactionType);
        html.append("</td></tr><tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr><tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Bank Name</td><td class=\"auto-style2\">:</td><td id=\"txtBankName\" colspan=\"1\">");
        html.append(bank);
        html.append("</td></tr><tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr><tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Customer No</td><td class=\"auto-style2\">:</td ><td id=\"txtMobileNo\" colspan=\"1\">");
        html.append(phoneNo);
        html.append("</td></tr><tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr><tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Aadhaar No</td><td class=\"auto-style2\">:</td><td id=\"txtAadhaarNo\" colspan=\"1\">");
        html.append(authCode);
        html.append("</td></tr><tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr><tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Bank Ref No</td><td class=\"auto-style2\">:</td><td id=\"txtBankRefNo\" colspan=\"1\">");
        html.append(gatewayId);
        html.append("</td></tr><tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr><tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Available Balance</td><td class=\"auto-style2\">:</td><td id=\"txtBankRefNo\" colspan=\"1\">");
        html.append(ssnId);
        html.append("</td></tr><tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr><tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Status</td><td class=\"auto-style2\">:</td><td id=\"txtStatus\">");
        html.append(tType);
        html.append("</td></tr><tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr><tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Amount</td><td class=\"auto-style2\">:</td><td id=\"txtAmount\">");
        html.append(ttAmt);
        html.append("</td></tr><tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr><tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Customer Convenience Fees</td><td class=\"auto-style2\">:</td><td id=\"txtSCharge\">");
        html.append(serviceCharge);
        html.append("</td></tr><tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr><tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Total amount</td><td class=\"auto-style2\">:</td><td id=\"txtTotalAmount\">");
        html.append(netAvBal);
        html.append("</td></tr><tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr></table></td></tr><tr><td style=\"text-align: center\" id=\"txtFooter\"><font name=\"Times new Roman\"> <span class=\"newStyle1\">Thanks for your Business !</span> </font></td></tr></table></body></html>");
        // The assembled page is loaded as UTF-8 HTML with no base URL and no history URL.
        wv.loadDataWithBaseURL(null, html.toString(), "text/HTML", "UTF-8", null);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A resultCode of -1 is Activity.RESULT_OK. Any other code, cancellation included, only
        // shows an alert chosen by which request code came back.
        super.onActivityResult(requestCode, resultCode, data);
        int faceCode = this.faceCaptureRequestCode;
        int rdServiceCode = this.rdServiceRequestCode;
        final int captureCode = this.captureRequestCode;
        final Bundle extras;
        if (resultCode != -1) {
            if (requestCode == captureCode) {
                MainActivity.showAlert(R.drawable.nperror, this, "Fingerprint capture failed! , please try again");
            } else if (requestCode == rdServiceCode) {
                MainActivity.showAlert(R.drawable.nperror, this, "Service Discovery Failed! , please try again");
            } else if (requestCode == faceCode) {
                MainActivity.showAlert(R.drawable.nperror, this, "Face capture failed! , please try again");
            } else {
                MainActivity.showAlert(R.drawable.nperror, this, "Something went wrong! , please try again");
            }
        } else {
            String value;
            // Fingerprint capture reply. A null intent or null extras end the method without any
            // alert.
            if (requestCode == captureCode) {
                if (data != null) {
                    extras = data.getExtras();
                    if (extras != null) {
                        // A missing PID_DATA key yields the default and takes the empty-capture
                        // alert branch.
                        String pid = extras.getString("PID_DATA", "");
                        Intrinsics.checkNotNullExpressionValue(pid, "b.getString(\"PID_DATA\", \"\")");
                        this.pidData = pid;
                        // The reply is accepted only if it is non-empty and, lower-cased with
                        // Locale.ROOT, contains resp errcode="0"; lower-casing lets, for example,
                        // <Resp errCode="0" match.
                        if (!pid.equals("") && this.pidData.length() != 0) {
                            String message = this.pidData;
                            Locale locale = Locale.ROOT;
                            Intrinsics.checkNotNullExpressionValue(locale, "ROOT");

                            value = message.toLowerCase(locale);
                            Intrinsics.checkNotNullExpressionValue(value, "this as java.lang.String).toLowerCase(locale)");
                            if (StringsKt.contains(value, "resp errcode=\"0\"", false)) {
                                try {
                                    // The message embeds the current amount field text and
                                    // bankName. A NullPointerException while building it shows an
                                    // error alert and falls back to an empty message, and the
                                    // dialog still opens.
                                    StringBuilder builder = new StringBuilder();
                                    builder.append("Please Confirm Transaction \n                Amount : ");
                                    Editable amountText = this.getAmountEditText().getText();
                                    builder.append(amountText);
                                    builder.append("\n                Bank : ");
                                    builder.append(this.bankName);
                                    builder.append("\n                 ");
                                    message = builder.toString();
                                } catch (NullPointerException e) {
                                    e.printStackTrace();
                                    MainActivity.showAlert(R.drawable.nperror, this, this.getResources().getString(R.string.nperror_occured));
                                    message = "";
                                }

                                value = this.pidData;
                                // The PID XML is escaped in place, turning < into &lt; and " into
                                // &quot;, before the dialog is shown; its positive button hands
                                // this activity to AdharpayTask kind 0.
                                value = TextUtils.htmlEncode(value);
                                Intrinsics.checkNotNullExpressionValue(value, "htmlEncode(NPRDCI)");
                                this.pidData = value;
                                AlertBuilder confirmDialog = new AlertBuilder(this);
                                confirmDialog.setTitle(AppConfig.appTitle);
                                confirmDialog.setMessage(message);
                                confirmDialog.setBackgroundColor(R.color.dialogInfoBackgroundColor);

                                confirmDialog.setIcon(R.drawable.ic_dialog_info);
                                ((AlertDialog) confirmDialog.dialog).setCancelable(true);
                                confirmDialog.setPositiveButtonText(this.getString(R.string.dialog_ok_button));
                                confirmDialog.setPositiveButtonColor(R.color.dialogInfoBackgroundColor);
                                confirmDialog.setOnPositiveClick(new AdharpayTask(this, 0));
                                confirmDialog.show();
                            } else {
                                MainActivity.showAlert(R.drawable.nperror, this, "Capture Failed");
                            }
                        } else {
                            MainActivity.showAlert(R.drawable.nperror, this, "Empty data capture , please try again");
                        }
                    }
                }

            } else if (requestCode == rdServiceCode) {

                // RD service discovery reply. A NOTREADY status stops with one alert and an empty
                // status with another; otherwise a capture intent is launched whose reply
                // re-enters this method under captureRequestCode.
                if (data != null) {
                    extras = data.getExtras();
                    if (extras != null) {
                        String deviceInfo1 = extras.getString("RD_SERVICE_INFO", "");
                        if (deviceInfo1 != null) {
                            if (StringsKt.contains(deviceInfo1, "NOTREADY", false)) {
                                MainActivity.showAlert(R.drawable.nperror, this, this.getString(R.string.nprdservicestatus));
                            } else {
                                // RD_SERVICE_INFO is read again for the empty check, so a missing
                                // key yields the default and takes this alert-and-return branch.
                                String deviceInfo2 = extras.getString("RD_SERVICE_INFO", "");
                                if (deviceInfo2 == null || deviceInfo2.equals("") || deviceInfo2.length() == 0) {
                                    MainActivity.showAlert(R.drawable.nperror, this, this.getString(R.string.nprdservicestatusother));
                                    return;
                                }

                                try {
                                    // The standard RD service fingerprint capture action,
                                    // restricted to rdServicePackage; Intent.createChooser still
                                    // wraps it so the user picks the handling app.
                                    final Intent rdDeviceIntent = new Intent("in.gov.uidai.rdservice.fp.CAPTURE");
                                    rdDeviceIntent.setPackage(this.rdServicePackage);
                                    try {
                                        value = extras.getString("DEVICE_INFO", "");
                                        Intrinsics.checkNotNullExpressionValue(value, "b.getString(\"DEVICE_INFO\", \"\")");
                                        if (StringsKt.contains(value, "<additional_info>", false)) {
                                            // 17 is the length of "<additional_info>", so
                                            // startIndex points just past the opening tag, and the
                                            // closing-tag search then runs on the shortened
                                            // string. If the closing tag is missing, endIndex is
                                            // -1 and substring throws. The inner catch logs that
                                            // exception, so the capture is still launched.
                                            int startIndex = StringsKt.indexOf(value, "<additional_info>", 0, false) + 17;

                                            value = value.substring(startIndex);
                                            Intrinsics.checkNotNullExpressionValue(value, "this as java.lang.String).substring(startIndex)");
                                            int endIndex = StringsKt.indexOf(value, "</additional_info>", 0, false);

                                            String additionalInfo = value.substring(0, endIndex);
                                            Intrinsics.checkNotNullExpressionValue(additionalInfo, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    // The same two PidOptions variants as buildPidOptions, chosen
                                    // by usePidOtp.
                                    if (this.usePidOtp) {
                                        StringBuilder options = new StringBuilder();
                                        options.append("<PidOptions ver=\"1.0\" env=\"P\">");
                                        options.append("<Opts fCount=\"1\" fType=\"2\" iCount=\"0\" iType=\"0\" pCount=\"0\" pType=\"0\" ");
                                        options.append("format=\"0\" pidVer=\"2.0\" timeout=\"10000\" otp=\"");
                                        options.append(StringsKt.trim(this.getOtpEditText().getText().toString()));
                                        options.append("\" ");
                                        options.append("wadh=\"\" posh=\"UNKNOWN\" /><CustOpts><Param name=\"txnId\" value=\"76435891\"/><Param name=\"purpose\" value=\"auth\"/><Param name=\"language\" value=\"en\"/></CustOpts></PidOptions>");
                                        value = options.toString();
                                    } else {
                                        value = "<PidOptions ver=\"1.0\" env=\"P\">" + "<Opts fCount=\"1\" fType=\"2\" iCount=\"0\" iType=\"0\" pCount=\"0\" pType=\"0\" " + "format=\"0\" pidVer=\"2.0\" timeout=\"10000\" otp=\"\" " + "wadh=\"\" posh=\"UNKNOWN\" /><CustOpts><Param name=\"txnId\" value=\"76435891\"/><Param name=\"purpose\" value=\"auth\"/><Param name=\"language\" value=\"en\"/></CustOpts></PidOptions>";
                                    }

                                    rdDeviceIntent.putExtra("PID_OPTIONS", value);
                                    // Passing captureCode routes the capture reply back to the
                                    // first branch of this method.
                                    this.startActivityForResult(Intent.createChooser(rdDeviceIntent, "Select app for fingerprint capture"), captureCode);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } else {
                        // Missing extras in this branch raise only a toast; duration 1 is
                        // Toast.LENGTH_LONG.
                        Toast.makeText(this, "b null ", 1).show();
                    }
                }
            } else if (requestCode == faceCode) {
                // Face capture reply, read from the response extra. An empty value, including a
                // missing key, stops with an alert.
                if (data != null) {
                    extras = data.getExtras();
                    if (extras != null) {
                        this.pidData = "";
                        String response = extras.getString("response", "");
                        Intrinsics.checkNotNullExpressionValue(response, "b.getString(\"response\", \"\")");
                        this.pidData = response;
                        if (this.pidData.length() == 0) {
                            MainActivity.showAlert(R.drawable.nperror, this, "Empty data capture , please try again");
                            return;
                        }

                        // parseCode yields a (code, message) pair. A null pair means the XML could
                        // not be parsed and ends the method; a code other than "0" clears pidData
                        // and shows the message; only "0" continues to the confirmation.
                        Pair result = FaceDataParser.parseCode(this.pidData);
                        confirmTransaction: {
                            if (result != null) {
                                value = (String) result.getFirst();
                                String msg = (String) result.getSecond();
                                if (!"0".equals(value)) {
                                    this.pidData = "";
                                    MainActivity.showAlert(R.drawable.nperror, this, msg);
                                    // Breaking out of the labeled block skips building the
                                    // confirmation dialog.
                                    break confirmTransaction;
                                }
                            } else {
                                this.pidData = "";
                                MainActivity.showAlert(R.drawable.nperror, this, "Failed to parse XML Data");
                                return;
                            }

                            String message;
                            try {
                                final StringBuilder builder = new StringBuilder();
                                builder.append("Please Confirm Transaction \n                Amount : ");
                                Editable amountText = this.getAmountEditText().getText();
                                builder.append(amountText);
                                builder.append("\n                Bank : ");
                                builder.append(this.bankName);
                                builder.append("\n                 ");
                                message = builder.toString();
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                                MainActivity.showAlert(R.drawable.nperror, this, this.getResources().getString(R.string.nperror_occured));
                                message = "";
                            }

                            value = this.pidData;
                            value = TextUtils.htmlEncode(value);
                            Intrinsics.checkNotNullExpressionValue(value, "htmlEncode(NPRDCI)");
                            this.pidData = value;
                            AlertBuilder dialog3 = new AlertBuilder(this);
                            dialog3.setTitle(AppConfig.appTitle);
                            dialog3.setMessage(message);
                            dialog3.setBackgroundColor(R.color.dialogInfoBackgroundColor);
                            dialog3.setIcon(R.drawable.ic_dialog_info);
                            ((AlertDialog) dialog3.dialog).setCancelable(true);
                            dialog3.setPositiveButtonText(this.getString(R.string.dialog_ok_button));
                            dialog3.setPositiveButtonColor(R.color.dialogInfoBackgroundColor);
                            // Same confirmation as the fingerprint path, but the positive button
                            // hands off to AdharpayTask kind 1.
                            dialog3.setOnPositiveClick(new AdharpayTask(this, 1));
                            dialog3.show();
                        }

                    }
                }
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // With an active session and a non-empty ssnId, the close-session request is sent and this
        // method does not navigate; otherwise it goes straight to NPHomePage and finishes.
        if (AppConfig.sessionActive && !Intrinsics.areEqual(AppConfig.ssnId, "")) {
            Log.e("TAG", "onBackPressed: Service Call");
            callWebService("<REQTYPE>NPWASC</REQTYPE>", "NPWA_SessionClose", this, new i0(18, this));
        } else {
            Log.e("TAG", "onBackPressed: Service Failed");
            Intent intent = new Intent(this, NPHomePage.class);
            this.startActivity(intent);
            // The slide animation pair applies to the transition into the home page, set before
            // finish.
            this.overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
            this.finish();
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.np_aeps);
        // Color.parseColor throws IllegalArgumentException if AppConfig.themeColor is not a valid
        // colour string; for example, "#FF0000" parses and "red-ish" does not.
        int color = Color.parseColor(AppConfig.themeColor);
        ActionBar actionBar = getSupportActionBar();
        // A missing action bar fails here with a NullPointerException, so the activity theme must
        // provide one.
        Intrinsics.checkNotNull(actionBar);
        actionBar.setBackgroundDrawable(new ColorDrawable(color));
        EditText mobile = (EditText) findViewById(R.id.npet_walletmobile);

        View view = this.findViewById(R.id.npet_walletamount);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById<EditText>(R.id.npet_walletamount)");
        this.amountEditText = (EditText) view;
        this.kycSpinner = (Spinner) this.findViewById(R.id.sp_np_kyc_type);
        view = this.findViewById(R.id.etOtp);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById<EditText>(R.id.etOtp)");
        this.otpEditText = (EditText) view;
        view = this.findViewById(R.id.llOTPView);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById<LinearLayout>(R.id.llOTPView)");
        this.otpLayout = (LinearLayout) view;
        view = this.findViewById(R.id.llCaptureView);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById<LinearLayout>(R.id.llCaptureView)");
        this.captureLayout = (LinearLayout) view;
        view = this.findViewById(R.id.btnGenerateOtp);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById<Button>(R.id.btnGenerateOtp)");
        this.generateOtpButton = (Button) view;
        view = this.findViewById(R.id.tvResend);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById<TextView>(R.id.tvResend)");
        this.resendTextView = (TextView) view;
        this.tvResend = this.resendTextView;

        String stValue = this.getIntent().getStringExtra("pagenm");
        String[] kycOption = this.getResources().getStringArray(R.array.npkyctypeoption);
        Intrinsics.checkNotNullExpressionValue(kycOption, "resources.getStringArray(R.array.npkyctypeoption)");
        // KYC labels and ids come from two string arrays matched by position; the spinner's
        // selection listener is a KycSelectionListener of kind 2 holding this activity.
        List kycLst = CollectionsKt.listOf(Arrays.copyOf(kycOption, kycOption.length));
        ArrayList kycArr = new ArrayList(kycLst);
        String[] kycIds = this.getResources().getStringArray(R.array.npkyctypeid);
        Intrinsics.checkNotNullExpressionValue(kycIds, "resources.getStringArray(R.array.npkyctypeid)");
        kycLst = CollectionsKt.listOf(Arrays.copyOf(kycIds, kycIds.length));
        this.kycTypeIds = new ArrayList(kycLst);
        StatusSpinnerAdapter kycSpinnerAdapter = new StatusSpinnerAdapter(this, kycArr);
        Spinner kycTypeSpinner = this.kycSpinner;
        Intrinsics.checkNotNull(kycTypeSpinner);
        kycTypeSpinner.setAdapter(kycSpinnerAdapter);
        AdapterView kycAdapterView = this.kycSpinner;
        Intrinsics.checkNotNull(kycAdapterView);
        kycAdapterView.setOnItemSelectedListener(new KycSelectionListener(2, this));
        HashMap serviceMap = new HashMap();
        String[] serviceOption = this.getResources().getStringArray(R.array.NPRDserviceType);
        Intrinsics.checkNotNullExpressionValue(serviceOption, "resources.getStringArray(R.array.NPRDserviceType)");
        String[] servicePackage = this.getResources().getStringArray(R.array.NPRDservicePackage);
        Intrinsics.checkNotNullExpressionValue(servicePackage, "resources.getStringArray\u2026array.NPRDservicePackage)");
        List serviceOptLst = CollectionsKt.listOf(Arrays.copyOf(serviceOption, serviceOption.length));
        this.serviceTypes = new ArrayList(serviceOptLst);
        String[] trnTypeOpt = this.getResources().getStringArray(R.array.np_statusttOption);
        Intrinsics.checkNotNullExpressionValue(trnTypeOpt, "resources.getStringArray\u2026.array.np_statusttOption)");
        List serviceTypeLst = CollectionsKt.listOf(Arrays.copyOf(trnTypeOpt, trnTypeOpt.length));
        ArrayList serviceTypeArr = new ArrayList(serviceTypeLst);
        serviceTypeArr.remove("All Type");

        // Pairs each service label with the package at the same index. The loop runs over
        // serviceOption's length, so R.array.NPRDservicePackage needs at least as many entries or
        // an ArrayIndexOutOfBoundsException is thrown.
        for (int index = 0; index < serviceOption.length; ++index) {
            serviceMap.put(serviceOption[index], servicePackage[index]);
        }

        ArrayList serviceTypeList = this.serviceTypes;
        StatusSpinnerAdapter serviceTypeAdapter = new StatusSpinnerAdapter(this, serviceTypeList);
        Spinner serviceSpinner = (Spinner) this.findCachedViewById(R.id.npserviceOption);
        Intrinsics.checkNotNull(serviceSpinner);
        serviceSpinner.setAdapter(serviceTypeAdapter);
        ((Spinner) this.findCachedViewById(R.id.sp_trntype)).setVisibility(View.GONE);
        ((TableLayout) this.findCachedViewById(R.id.cardTable2)).setVisibility(View.GONE);
        ((TextView) this.findCachedViewById(R.id.buttoncustcap)).setVisibility(View.GONE);

        for (int index = 0; index < servicePackage.length; ++index) {
            // Restores the saved service: the activity-private preference under np_selectedservies
            // is compared with each package name, and the spinner selects the matching index. If
            // several match, the last one wins; if none match, the default selection stays.
            boolean isSelected = this.getPreferences(Context.MODE_PRIVATE).getString(this.getString(R.string.np_selectedservies), "").equals(servicePackage[index].toString());
            if (isSelected) {
                ((Spinner) this.findCachedViewById(R.id.npserviceOption)).setSelection(index);
            }
        }

        AutoCompleteTextView bankList = (AutoCompleteTextView) this.findCachedViewById(R.id.bankList);
        BankItemClickListener bankListClickListener = new BankItemClickListener(this, 0);
        bankList.setOnItemClickListener(bankListClickListener);

        serviceSpinner = (Spinner) this.findCachedViewById(R.id.npserviceOption);
        // SpinnerSelectionListener kind 0 is given serviceMap, the label-to-package map built
        // above.
        SpinnerSelectionListener serviceSelectionListener = new SpinnerSelectionListener(this, serviceMap, 0);
        serviceSpinner.setOnItemSelectedListener(serviceSelectionListener);
        EditText amountText = this.getAmountEditText();
        // TextWatcherDispatcher kind 7 is notified of every edit to the amount field.
        amountText.addTextChangedListener(new TextWatcherDispatcher(this, 7));
        MutableLiveData otpState = this.lifecycleObserver;
        OtpStateObserver otpStateObserver = new OtpStateObserver(this, 0);
        // The observer is tied to this activity's lifecycle and is removed when the activity is
        // destroyed.
        otpState.observe(this, otpStateObserver);
        Button otpButton = this.generateOtpButton;
        if (otpButton != null) {
            // ActionClickListener kinds each bind one control: 6 the generate-OTP button, 7 the
            // resend link, 8 the confirm button, 9 and 0 to 4 the quick-amount texts, and 5 the
            // add-money button.
            ActionClickListener generateOtpListener = new ActionClickListener(this, 6);
            otpButton.setOnClickListener(generateOtpListener);
            TextView resendText = this.resendTextView;
            if (resendText != null) {
                ActionClickListener resendListener = new ActionClickListener(this, 7);
                resendText.setOnClickListener(resendListener);
                ((Button) this.findCachedViewById(R.id.buttonConfirm)).setOnClickListener(new ActionClickListener(this, 8));
                ((TextView) this.findCachedViewById(R.id.fivehundred)).setOnClickListener(new ActionClickListener(this, 9));
                ((TextView) this.findCachedViewById(R.id.thousand)).setOnClickListener(new ActionClickListener(this, 0));
                ((TextView) this.findCachedViewById(R.id.hundred)).setOnClickListener(new ActionClickListener(this, 1));
                ((TextView) this.findCachedViewById(R.id.txt_twothousand)).setOnClickListener(new ActionClickListener(this, 2));
                ((TextView) this.findCachedViewById(R.id.txt_threethousand)).setOnClickListener(new ActionClickListener(this, 3));
                ((TextView) this.findCachedViewById(R.id.txt_fivethousand)).setOnClickListener(new ActionClickListener(this, 4));
                // The initial Method=1 request is sent with an empty body after most listeners are
                // wired. The wait dialog stays up, and a DispatchTask of kind 19 holding this
                // activity receives the reply.
                this.showProgressDialog(this);
                SoapRequest serviceRequest = SoapClientFactory.create("https://api.recharge-service.example/NPWAPIWH/AEPS1Service.ashx?&Method=1");
                serviceRequest.requestType = 2;
                serviceRequest.setBody("");
                serviceRequest.build().enqueue(new DispatchTask(19, this));
                ((Button) this.findCachedViewById(R.id.npaepsaddmoney_btn)).setOnClickListener(new ActionClickListener(this, 5));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("tvResend");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("btnGenerateOTP");
            throw null;
        }
    }

    @Override
    public final void dismissProgressDialog() {
        // Dismisses only while showing, so repeated calls do nothing once the dialog exists;
        // before showProgressDialog has ever run, getPleaseWaitDialog throws instead.
        if (this.getPleaseWaitDialog().isShowing()) {
            this.getPleaseWaitDialog().dismiss();
        }

    }



    /** UNUSED_ZERO under the name the Aadhaar Pay reply handler reads. */
    public static final int requestCode = UNUSED_ZERO;

    /** printReceipt under the name the Aadhaar Pay reply handler calls; same order of fields. */
    public final void showReceipt(String member, String transactionId, String transactionType, String transactionDate,
            String bankName, String mobileNo, String aadhaarNo, String bankReference, String status, String amount,
            String serviceCharge, String totalAmount, String availableBalance) {
        // Arguments are forwarded by position, so availableBalance reaches printReceipt's last
        // parameter, ssnId, which fills the Available Balance row.
        printReceipt(member, transactionId, transactionType, transactionDate, bankName, mobileNo, aadhaarNo,
                bankReference, status, amount, serviceCharge, totalAmount, availableBalance);
    }
}
