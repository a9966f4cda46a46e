/*
 * Runs an AEPS transaction screen. onCreate binds the views, fills the service, transaction-type
 * and KYC spinners from string arrays, wires the listeners and the recent-banks strip, and posts a
 * bank-list request. Biometric capture is a two-step activity chain: a discovery result goes to
 * handleRdService, which launches a capture app, and onActivityResult stores the HTML-escaped
 * reply in faceCaptureData or fingerprintData. setOtpMode, setCaptureMode and updateConsentState
 * share those capture strings, the OTP fields and the visibility of the OTP and capture layouts,
 * and each resets part of that state. requestService, submitAepsRequest and onCreate each show the
 * progress dialog before enqueueing a request whose reply goes to a dispatcher holding this
 * activity, while saveRecentBank keeps the latest banks in shared preferences.
 */
package com.nornenix;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.lifecycle.MutableLiveData;
import app.banks.RecentBankHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ActivityLambda;

import app.transport.FaceDataParser;
import app.transport.PidDataParser;
import app.transport.SoapClientFactory;

import com.nornenix.customEditTextView.NPCustomEditText;

import androidx.appcompat.app.ActionBar;
import android.app.Dialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import functions.VoucherEntryBinding;

import com.nornenix.adpter.AepsReceiptWebViewClient;
import app.listeners.DelegatingHandler;
import app.listeners.DevFlagStore;
import app.listeners.BankItemClickListener;
import app.listeners.OtpStateObserver;
import app.listeners.SpinnerSelectionListener;
import app.listeners.TypeSelectionListener;
import app.listeners.ClickHandler;
import app.listeners.ConfirmClickListener;

import app.adapters.BankList;
import adapters.StatusSpinnerAdapter;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONObject;

import app.callbacks2.ResponseDispatcher;

import app.banks.RecentBank;

import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import kotlin.Pair;

import dispatch.CallbackDispatcher;

import kotlin.collections.CollectionsKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.CollectionsKt;

import app.qrcode.DispatchTask;

import app.adapter.MultiViewAdapter;

import md.AppConfig;

import alerts.AlertBuilder;

import app.callbacks.TextWatcherDispatcher;

import requests.SoapRequest;


/**
 * Builds on MainActivity, whose static showAlert and instance callService it calls, and overrides
 * its progress-dialog hooks so that every request in this screen shows and hides the same kind of
 * dialog.
 */
public final class NPAeps extends MainActivity {
    public static final int UNUSED_ZERO = 0;
    /**
     * These request codes route onActivityResult. A result for discovery code 7001 starts capture
     * 7000, and 7002 starts 7003. The values must differ from each other and from faceRequestCode,
     * because the dispatch is an if-else chain where the first equal code wins.
     */
    public final int discoveryRequestCode = 7001;  public final int captureRequestCode = 7000;  public final int secondDiscoveryRequestCode = 7002;
    /**
     * progressDialog stays null until the first showProgressDialog call and is replaced on each
     * later call, so getProgressDialog throws before the first call and afterwards returns only
     * the newest dialog.
     */
    public final int secondCaptureRequestCode = 7003;  public ProgressDialog progressDialog; public BankList requestHandler;
    public EditText walletAmountEditText;
    /**
     * kycTypeIds is filled in onCreate from the npkyctypeid array, in the same order as the
     * npkyctypeoption entries given to the KYC spinner.
     */
    public ArrayList kycTypeIds = new ArrayList();
    /**
     * transactionType is set to "2" in onCreate when the first transaction type is selected.
     */
    public String transactionType = "";
    /**
     * binCode and bankName are sent as BIN and BNM by submitAepsRequest, and bankName also appears
     * in the capture confirmation message.
     */
    public long binCode = 608112L;
    public String bankName = "";
    /**
     * faceCaptureData holds the escaped reply from a successful capture under captureRequestCode
     * or faceRequestCode, and fingerprintData holds the escaped reply under
     * secondCaptureRequestCode. setCaptureMode and updateConsentState empty both.
     */
    public String faceCaptureData = "";
    public String fingerprintData = "";
    /**
     * amount is sent as AMT and appears in the confirmation message only when the transaction
     * spinner is at position 0.
     */
    public int amount;
    /**
     * serviceTypes holds the NPRDserviceType entries shown by the npserviceOption spinner.
     */
    public ArrayList serviceTypes = new ArrayList();
    public final int optionOne = 1;
    public final int optionTwo = 2;
    public final ArrayList pendingItems = new ArrayList();
    /**
     * otpEnabled decides whether handleRdService puts the trimmed OTP text into the PID options.
     */
    public boolean otpEnabled;
    /**
     * faceRequestCode tags the face capture result. It is handled on its own path, without a
     * discovery step.
     */
    public final int faceRequestCode = 100;
    public TextView resendView;
    public EditText otpEditText;
    /**
     * setCaptureMode shows exactly one of these two layouts. setOtpMode also toggles
     * llCaptureView.
     */
    public LinearLayout llCaptureView;  public LinearLayout otpLayout;
    public Button generateOtpButton;
    public Spinner kycTypeSpinner;
    /**
     * handleRdService limits the capture intent to this package with setPackage.
     */
    public String rdServicePackage = "";
    /**
     * consentLiveData is observed in onCreate by an OtpStateObserver. updateConsentState posts
     * false to it.
     */
    public final MutableLiveData consentLiveData = new MutableLiveData();
    /**
     * isBackFlow is read from the "isBack" intent extra in onCreate and defaults to false.
     */
    public boolean isBackFlow;

    /**
     * These OTP reference values are reset to empty by setCaptureMode.
     */
    public String otpRefId = "";
    public String otpTxnId = "";
    public String otpToken = "";


    /**
     * recentBankHelper is assigned once the recent-banks wiring in onCreate finishes.
     * saveRecentBank throws if it runs before that.
     */
    public RecentBankHelper recentBankHelper;

    /**
     * amountWatcher is the single watcher that updateConsentState attaches to the amount field. It
     * is null until the first checked call.
     */
    private TextWatcherDispatcher amountWatcher;

    /**
     * Returns the OTP field bound in onCreate. If it is not yet bound, Kotlin's
     * UninitializedPropertyAccessException names etOtp, so no caller ever receives null.
     */
    public final EditText getOtpEditText() {
        EditText editText = this.otpEditText;
        if (editText != null) {
            return editText;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("etOtp");
            // This line is unreachable because the call above always throws. It lets the method
            // compile without returning a value.
            throw null;
        }
    }

    /**
     * Same null-guarded access for the amount field bound in onCreate, reported under the name
     * etamt.
     */
    public final EditText getAmountEditText() {
        EditText editText = this.walletAmountEditText;
        if (editText != null) {
            return editText;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("etamt");
            throw null;
        }
    }

    /**
     * Null-guarded access to the capture layout, which setOtpMode, setCaptureMode and
     * updateConsentState all toggle.
     */
    public final LinearLayout getCaptureLayout() {
        LinearLayout layout = this.llCaptureView;
        if (layout != null) {
            return layout;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("llCaptureView");
            throw null;
        }
    }

    /**
     * Throws until showProgressDialog has run once. After that it returns the dialog created most
     * recently.
     */
    public final ProgressDialog getProgressDialog() {
        ProgressDialog dialog = this.progressDialog;
        if (dialog != null) {
            return dialog;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("NPpleaseWaitDialog");
            throw null;
        }
    }

    /**
     * viewCache maps boxed view ids to views found by findCachedView.
     */
    public final LinkedHashMap viewCache = new LinkedHashMap();
    /** The name the listeners use for findCachedView. */
    public final View findViewCached(int id) {
        return findCachedView(id);
    }

    /**
     * Checks viewCache first and falls back to findViewById. Only non-null results are cached, so
     * an id missing from the layout is searched again on every call and returns null. Entries are
     * never removed, so they assume the content view set in onCreate stays in place.
     */
    public final View findCachedView(int caller) {
        Integer key = caller;
        LinkedHashMap cache = this.viewCache;
        View view = (View) cache.get(key);
        if (view == null) {
            View found = this.findViewById(caller);
            if (found != null) {
                cache.put(caller, found);
                return found;
            }
            return null;
        }

        return view;
    }

    /**
     * Shows the progress dialog, then posts cData as the CData body parameter with a text content
     * type. txnParams is appended directly after the query separator, so it must already be in
     * query form. The reply goes to a ResponseDispatcher holding this activity.
     */
    public final void requestService(String txnParams, String cData) {
        this.showProgressDialog(this);
        SoapRequest request = SoapClientFactory.create("https://api.recharge-service.example/NPWAPIWH/AEPS1Service.ashx?" + txnParams);
        request.method = 2;
        request.bodyParams.put("CData", cData);
        request.contentType = "application/text";
        request.build().enqueue(new ResponseDispatcher(21, this));
    }

    /**
     * Hides the OTP controls and builds a JSON body from the session keys, the trimmed UID and
     * mobile fields, the bank, the amount and the location. It Base64-encodes the UTF-8 bytes and
     * posts them as CData. Any exception while building, such as a JSON error or a failed cast of
     * a looked-up view, ends in an error alert and no request is sent.
     */
    public final void submitAepsRequest() {
        this.setOtpMode(false);
        JSONObject jsonRequestDataObj = new JSONObject();
        try {
            jsonRequestDataObj.put("SSNID", AppConfig.ssnId);
            jsonRequestDataObj.put("ASKEY", AppConfig.askey);
            jsonRequestDataObj.put("Method", "19");
            jsonRequestDataObj.put("UID", StringsKt.trim(String.valueOf(((NPCustomEditText) this.findCachedView(com.norvoria.R.id.npet_uid)).getText())).toString());
            jsonRequestDataObj.put("CNO", StringsKt.trim(String.valueOf(((NPCustomEditText) this.findCachedView(com.norvoria.R.id.npet_mobile)).getText())).toString());
            jsonRequestDataObj.put("BIN", this.binCode);
            jsonRequestDataObj.put("BNM", this.bankName);
            jsonRequestDataObj.put("AMT", this.amount);
            jsonRequestDataObj.put("TMD", "31");
            jsonRequestDataObj.put("LAT", AppConfig.latitude);
            jsonRequestDataObj.put("LNG", AppConfig.longitude);
            String requestJson = jsonRequestDataObj.toString();
            Intrinsics.checkNotNullExpressionValue(requestJson, "jsonRequestDataObj.toString()");
            byte[] requestBytes = requestJson.getBytes(Charsets.UTF_8);
            Intrinsics.checkNotNullExpressionValue(requestBytes, "this as java.lang.String).getBytes(charset)");
            // Flag 0 is Base64.DEFAULT, which breaks long output into lines. The encoded text is
            // sent exactly as produced.
            String encodedData = Base64.encodeToString(requestBytes, 0);
            if (encodedData == null) {
                MainActivity.showAlert(com.norvoria.R.drawable.nperror, this, "Failed To Encode Data");
                return;
            }
            // The dialog is shown only after encoding succeeds, so the failure paths above leave
            // no dialog open.
            this.showProgressDialog(this);
            SoapRequest request = SoapClientFactory.create("https://api.recharge-service.example/NPWAPIWH/AEPS1Service.ashx?&Method=19");
            request.method = 2;
            request.bodyParams.put("CData", encodedData);
            request.build().enqueue(new CallbackDispatcher(22, this));
        } catch (Exception e) {
            MainActivity.showAlert(com.norvoria.R.drawable.nperror, this, "Failed to parse JSON data :" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * With true, hides the generate-OTP button and shows the OTP field, the resend link and the
     * capture layout. With false, it reverses all four. The OTP text is cleared first either way.
     * If resendView is unbound, the method throws after the button and the OTP field have already
     * changed.
     */
    public final void setOtpMode(boolean visible) {
        this.getOtpEditText().getText().clear();
        View otpButton;
        View resend;
        if (visible) {
            otpButton = this.generateOtpButton;
            if (otpButton != null) {
                // In this class, visibility 8 is View.GONE and 0 is View.VISIBLE.
                otpButton.setVisibility(8);
                this.getOtpEditText().setVisibility(0);
                resend = this.resendView;
                if (resend != null) {
                    resend.setVisibility(0);
                    this.getCaptureLayout().setVisibility(0);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("tvResend");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("btnGenerateOTP");
                throw null;
            }
        } else {
            otpButton = this.generateOtpButton;
            if (otpButton != null) {
                otpButton.setVisibility(0);
                this.getOtpEditText().setVisibility(8);
                resend = this.resendView;
                if (resend != null) {
                    resend.setVisibility(8);
                    this.getCaptureLayout().setVisibility(8);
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

    /**
     * With showOtp true, shows otpLayout and hides the capture layout; with false, the reverse.
     * Either way it then discards the OTP text, the OTP reference values and both captured
     * strings, and restores the default capture button background, so any switch requires a fresh
     * capture.
     */
    public final void setCaptureMode(boolean showOtp) {
        if (showOtp) {
            View otpView = this.otpLayout;
            if (otpView != null) {
                otpView.setVisibility(0);
                this.getCaptureLayout().setVisibility(8);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("llOTPView");
                throw null;
            }
        } else {
            View otpView = this.otpLayout;
            if (otpView != null) {
                otpView.setVisibility(8);
                this.getCaptureLayout().setVisibility(0);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("llOTPView");
                throw null;
            }
        }

        this.getOtpEditText().getText().clear();
        this.otpRefId = "";
        this.otpTxnId = "";
        this.otpToken = "";
        this.fingerprintData = "";
        this.faceCaptureData = "";
        ((TextView)this.findCachedView(com.norvoria.R.id.buttoncustcap)).setBackground(this.getDrawable(com.norvoria.R.drawable.np_edittext_background));
    }

    /**
     * Shows a dialog without a title bar, since window feature 1 is FEATURE_NO_TITLE, with desc in
     * txt_edtagentconst. requestWindowFeature has to come before setContentView, because Android
     * rejects feature requests once content is added.
     */
    public final void showAgentConstDialog(String desc) {
        Dialog dialog = new Dialog(this, com.norvoria.R.style.NPDialogAnimation);
        dialog.requestWindowFeature(1);
        dialog.setContentView(com.norvoria.R.layout.np_aeconstdialog);
        ((TextView)dialog.findViewById(com.norvoria.R.id.txt_edtagentconst)).setText((CharSequence)desc);
        dialog.show();
    }

    /**
     * Concatenates the thirteen values into fixed HTML rows in this order: member, transaction ID,
     * type, date, bank, customer number, Aadhaar number, bank reference, available balance,
     * status, amount, fee and total. The page is loaded into a new WebView with an
     * AepsReceiptWebViewClient. The amount parameter shadows the int field, so the Amount row
     * shows the caller's string.
     */
    public final void showReceipt(String strMember, String strTrnID, String strTrnType, String strTrnDate, String strBankName, String strMobileOrCarno, String strAadhaarno, String strBankRefNo, String strStatus, String amount, String strSCharge, String strTotalAmount, String strAvailBalance) {
        WebView webview = new WebView(this);
        webview.setWebViewClient(new AepsReceiptWebViewClient(this, 0));
        StringBuilder htmlLooks = new StringBuilder();
        htmlLooks.append("<!DOCTYPE html><html xmlns=\"http://www.w3.org/1999/xhtml\"><head><title>AEPS</title><style type=\"text/css\">body {font-family: 'Gill Sans', 'Gill Sans MT', Calibri, 'Trebuchet MS', sans-serif;}.auto-style2 {text-align: justify;}.auto-style4 {text-align: right;height: 2px;margin-top: 0px;}tr {border-bottom: 1px solid black;border-collapse: collapse;}\u200b.newStyle1 {font-family: Georgia, \"Times New Roman\", Times, serif;}.newStyle2 {border-collapse: collapse;}</style></head><body ><table style=\"width: 500px; margin: 0px auto auto auto; border: none; height: 100px;\"><tr><td style=\"border-bottom: none\"><table ><tr><td class=\"auto-style2\">&nbsp;</td><td class=\"auto-style2\" id=\"baLogo\" style=\"text-align:center;\"><img alt=\"logo\" longdesc=\"logo comp\" src=\"");
        // The logo image is read from the app's bundled assets folder.
        htmlLooks.append("file:///android_asset/images/aeps_logo.png");
        htmlLooks.append("\" style=\"height:70px;width:auto;\" /></td></tr></table></td></tr><tr><td><table style=\"width: 100%; padding: 3px 3px 3px 3px; border-top: none;margin-bottom: auto; border-radius: 10px 10px; height: 100px; align:center;\"><tr><td colspan=\"4\"><hr style=\"height:-12px\"/></td></tr><tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Member</td><td class=\"auto-style2\">:</td><td id=\"txtMember\" colspan=\"1\">");
        htmlLooks.append(strMember);
        htmlLooks.append("</td></tr><tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr><tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Transaction ID</td><td class=\"auto-style2\">:</td><td id=\"txtTrnID\" colspan=\"1\">");
        htmlLooks.append(strTrnID);
        htmlLooks.append("</td></tr><tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr><tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Transaction Type</td><td class=\"auto-style2\">:</td><td id=\"txtTrnType\">");
        htmlLooks.append(strTrnType);
        htmlLooks.append("</td></tr><tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr><tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Transaction Date</td><td class=\"auto-style2\">:</td><td id=\"txtTrnDate\">");
        htmlLooks.append(strTrnDate);
        htmlLooks.append("</td></tr><tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr><tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Bank Name</td><td class=\"auto-style2\">:</td><td id=\"txtBankName\" colspan=\"1\">");
        htmlLooks.append(strBankName);
        htmlLooks.append("</td></tr><tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr><tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Customer No</td><td class=\"auto-style2\">:</td ><td id=\"txtMobileNo\" colspan=\"1\">");
        htmlLooks.append(strMobileOrCarno);
        htmlLooks.append("</td></tr><tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr><tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Aadhaar No</td><td class=\"auto-style2\">:</td><td id=\"txtAadhaarNo\" colspan=\"1\">");
        htmlLooks.append(strAadhaarno).append("</td></tr><tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr><tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Bank Ref No</td><td class=\"auto-style2\">:</td><td id=\"txtBankRefNo\" colspan=\"1\">");
        htmlLooks.append(strBankRefNo);
        htmlLooks.append("</td></tr><tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr><tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Available Balance</td><td class=\"auto-style2\">:</td><td id=\"txtBankRefNo\" colspan=\"1\">");
        htmlLooks.append(strAvailBalance);
        htmlLooks.append("</td></tr><tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr><tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Status</td><td class=\"auto-style2\">:</td><td id=\"txtStatus\">");
        htmlLooks.append(strStatus);
        htmlLooks.append("</td></tr><tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr><tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Amount</td><td class=\"auto-style2\">:</td><td id=\"txtAmount\">");
        htmlLooks.append(amount);
        htmlLooks.append("</td></tr><tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr><tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Customer Convenience Fees</td><td class=\"auto-style2\">:</td><td id=\"txtSCharge\">");
        htmlLooks.append(strSCharge);
        htmlLooks.append("</td></tr><tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr><tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Total amount</td><td class=\"auto-style2\">:</td><td id=\"txtTotalAmount\">");
        htmlLooks.append(strTotalAmount);
        htmlLooks.append("</td></tr><tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr></table></td></tr><tr><td style=\"text-align: center\" id=\"txtFooter\"><font name=\"Times new Roman\"> <span class=\"newStyle1\">Thanks for your Business !</span> </font></td></tr></table></body></html>");
        String html = htmlLooks.toString();
        // There is no base URL. Loading is asynchronous, so the client's page callbacks run after
        // this method returns.
        webview.loadDataWithBaseURL(null, html, "text/HTML", "UTF-8", null);
    }

    /**
     * Handles a discovery reply. It rejects a service whose RD_SERVICE_INFO contains NOTREADY
     * (case-sensitive) or is empty. Otherwise it opens a chooser for the capture intent, limited
     * to rdServicePackage. requestCode is the capture code that onActivityResult will route: 7000
     * after the first discovery and 7003 after the second.
     */
    public final void handleRdService(Intent data, int requestCode) {
        Bundle b = data.getExtras();
        if (b != null) {
            // The empty default stands in for a missing key, so an absent info value reaches the
            // empty-info alert below rather than the NOTREADY check.
            String serviceInfo = b.getString("RD_SERVICE_INFO", "");
            if (serviceInfo != null) {
                if (StringsKt.contains(serviceInfo, "NOTREADY", false)) {
                    MainActivity.showAlert(com.norvoria.R.drawable.nperror, this, this.getString(com.norvoria.R.string.nprdservicestatus));
                    return;
                }
                String serviceStatus = b.getString("RD_SERVICE_INFO", "");
                if (serviceStatus != null && !serviceStatus.equals("") && serviceStatus.length() != 0) {
                    try {
                        Intent intent = new Intent("in.gov.uidai.rdservice.fp.CAPTURE");
                        intent.setPackage(this.rdServicePackage);
                        String dvcinfo;
                        try {
                            dvcinfo = b.getString("DEVICE_INFO", "");
                            Intrinsics.checkNotNullExpressionValue(dvcinfo, "b.getString(\"DEVICE_INFO\", \"\")");
                            // 17 is the length of the opening tag, so the tail starts right after
                            // it. A missing closing tag makes substring fail with index -1, and
                            // the inner catch prints that and continues.
                            if (StringsKt.contains(dvcinfo, "<additional_info>", false)) {
                                // The extracted additional info block is not used further
                                String infoTail = dvcinfo.substring(StringsKt.indexOf(dvcinfo, "<additional_info>", 0, false) + 17);
                                Intrinsics.checkNotNullExpressionValue(infoTail, "this as java.lang.String).substring(startIndex)");
                                String key = infoTail.substring(0, StringsKt.indexOf(infoTail, "</additional_info>", 0, false));
                                Intrinsics.checkNotNullExpressionValue(key, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        // dvcinfo is replaced here whatever DEVICE_INFO held. The two option
                        // strings differ only in the otp attribute, which gets the trimmed OTP
                        // text when otpEnabled is true.
                        if (!this.otpEnabled) {
                            dvcinfo = "<PidOptions ver=\"1.0\" env=\"P\"><Opts fCount=\"1\" fType=\"2\" iCount=\"0\" iType=\"0\" pCount=\"0\" pType=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" otp=\"\" wadh=\"\" posh=\"UNKNOWN\" /><CustOpts><Param name=\"txnId\" value=\"76435891\"/><Param name=\"purpose\" value=\"auth\"/><Param name=\"language\" value=\"en\"/></CustOpts></PidOptions>";
                        } else {
                            dvcinfo = "<PidOptions ver=\"1.0\" env=\"P\"><Opts fCount=\"1\" fType=\"2\" iCount=\"0\" iType=\"0\" pCount=\"0\" pType=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" otp=\"" + StringsKt.trim(this.getOtpEditText().getText().toString()).toString() + "\" wadh=\"\" posh=\"UNKNOWN\" /><CustOpts><Param name=\"txnId\" value=\"76435891\"/><Param name=\"purpose\" value=\"auth\"/><Param name=\"language\" value=\"en\"/></CustOpts></PidOptions>";
                        }

                        intent.putExtra("PID_OPTIONS", dvcinfo);
                        // The chooser lets the user pick the capture app, and requestCode tags the
                        // result that onActivityResult dispatches on.
                        this.startActivityForResult(Intent.createChooser(intent, "Select app for fingerprint capture"), requestCode);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    MainActivity.showAlert(com.norvoria.R.drawable.nperror, this, this.getString(com.norvoria.R.string.nprdservicestatusother));
                }
            }
        } else {
            // Missing extras give only a toast, and no capture is started.
            Toast toast = Toast.makeText((Context) this, "b null " , Toast.LENGTH_LONG);
            toast.show();
        }

    }

    /**
     * Reacts to the consent checkbox. Each true call replaces the earlier text watcher on the
     * amount field, so only one is attached. A false call publishes false, switches to capture mode and
     * hides the OTP layout. Both paths clear the capture strings and reset the capture button
     * background.
     */
    public final void updateConsentState(boolean checked) {
        if (checked) {
            this.getAmountEditText().removeTextChangedListener(this.amountWatcher);
            this.amountWatcher = new TextWatcherDispatcher(this, 8);
            this.getAmountEditText().addTextChangedListener(this.amountWatcher);
        } else {
            // postValue delivers to the observer later on the main thread, after the synchronous
            // view changes below have run.
            this.consentLiveData.postValue(Boolean.FALSE);
            this.setCaptureMode(false);
            View otpView = this.otpLayout;
            if (otpView != null) {
                // This hides the OTP layout and clears the OTP again, though setCaptureMode(false)
                // has already done both, and it shows the capture layout.
                otpView.setVisibility(8);
                this.getOtpEditText().getText().clear();
                this.getCaptureLayout().setVisibility(0);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("llOTPView");
                throw null;
            }
        }

        ((TextView)this.findCachedView(com.norvoria.R.id.buttoncustcap)).setBackground(this.getDrawable(com.norvoria.R.drawable.np_edittext_background));
        this.faceCaptureData = "";
        this.fingerprintData = "";
    }

    @Override
    public final void dismissProgressDialog() {
        if (this.getProgressDialog().isShowing()) this.getProgressDialog().dismiss();
    }

    @Override
    public final void showProgressDialog(Context c) {
        Intrinsics.checkNotNullParameter(c, "c");

        try {
            this.progressDialog = new ProgressDialog(c);

            this.getProgressDialog().show();
            if (this.getProgressDialog().getWindow() != null) {
                Window dialogWindow = this.getProgressDialog().getWindow();
                Intrinsics.checkNotNull(dialogWindow);
                // Color 0 is fully transparent, so only the custom layout shows.
                dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
            }

            this.getProgressDialog().setContentView(com.norvoria.R.layout.npprogress_dialog);
            this.getProgressDialog().setIndeterminate(true);
            this.getProgressDialog().setCancelable(false);
            this.getProgressDialog().setCanceledOnTouchOutside(false);
        } catch (ClassCastException castExc) {
            castExc.printStackTrace();
            String errorTitle = c.getResources().getString(com.norvoria.R.string.nperror_occured);
            MainActivity.showAlert(com.norvoria.R.drawable.nperror, c, errorTitle);
        }

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int faceRequestCode = this.faceRequestCode;
        int secondDiscoveryRequestCode = this.secondDiscoveryRequestCode;
        int secondCaptureRequestCode = this.secondCaptureRequestCode;
        int discoveryRequestCode = this.discoveryRequestCode;
        int captureRequestCode = this.captureRequestCode;

        // -1 is Activity.RESULT_OK. Cancelled or failed activities take the alert chain at the
        // end.
        if (resultCode == -1) {
            Bundle b;
            if (requestCode == captureRequestCode) {
                String pidData;
                if (data != null) {
                    b = data.getExtras();
                    if (b != null) {
                        pidData = b.getString("PID_DATA", "");
                        if (pidData != null && pidData.length() != 0) {
                            // PidDataParser returns an error code and message pair. Only code "0"
                            // counts as success; any other code is shown followed by the suffix,
                            // so a code of "1" gives "1 Corrupt Data!".
                            Pair parsedPid = PidDataParser.parse(pidData);
                            String errorCode = (String)parsedPid.getFirst();
                            String errorMsg = (String)parsedPid.getSecond();
                            if ("0".equals(errorCode)) {
                                // Stored escaped; for example, '<' becomes '&lt;'.
                                String encodedPidData = TextUtils.htmlEncode(pidData);
                                Intrinsics.checkNotNullExpressionValue(encodedPidData, "htmlEncode(pidData)");
                                this.faceCaptureData = encodedPidData;

                                String builder = "";
                                try {
                                    // If a view lookup here returns null, the NullPointerException
                                    // is caught and an error alert shows. The confirmation dialog
                                    // below still opens with whatever text was built, which may be
                                    // empty.
                                    builder = "Please Confirm Transaction \n                Type : " + ((TextView)this.findCachedView(com.norvoria.R.id.txnaction)).getText() + "\n                Bank : " + this.bankName + "\n                 ";
                                    // The amount line is added only at position 0, which onCreate
                                    // labels Cash Withdraw.
                                    if (((Spinner)this.findCachedView(com.norvoria.R.id.sp_trntype)).getSelectedItemPosition() == 0) {
                                        builder = builder + "Amount : " + this.amount;
                                    }
                                } catch (NullPointerException e) {
                                    e.printStackTrace();
                                    MainActivity.showAlert(com.norvoria.R.drawable.nperror, this, this.getResources().getString(com.norvoria.R.string.nperror_occured));
                                }

                                AlertBuilder dialog = new AlertBuilder(this);
                                dialog.setTitle(AppConfig.appTitle);
                                dialog.setMessage(builder);
                                dialog.setBackgroundColor(com.norvoria.R.color.dialogInfoBackgroundColor);
                                dialog.setIcon(com.norvoria.R.drawable.ic_dialog_info);
                                ((Dialog)dialog.dialog).setCancelable(true);
                                dialog.setPositiveButtonText(this.getString(com.norvoria.R.string.dialog_ok_button));
                                dialog.setPositiveButtonColor(com.norvoria.R.color.dialogInfoBackgroundColor);
                                // Confirming goes through ConfirmClickListener. Because the dialog
                                // can also be cancelled, faceCaptureData may stay set with nothing
                                // submitted.
                                dialog.setOnPositiveClick(new ConfirmClickListener(this, 0));
                                dialog.show();
                            } else {
                                MainActivity.showAlert(com.norvoria.R.drawable.nperror, this, errorCode + " Corrupt Data!");
                            }
                        } else {
                            MainActivity.showAlert(com.norvoria.R.drawable.nperror, this, "Captured Data Not Found, Please Try Again");
                        }
                    } else {
                        MainActivity.showAlert(com.norvoria.R.drawable.nperror, this, "Empty Captured Data Found, Please Try Again");
                    }

                    return;
                }
            } else if (requestCode == discoveryRequestCode) {
                if (data != null) {
                    // The first discovery leads to the capture stored in faceCaptureData, and the
                    // second, below, leads to the one stored in fingerprintData.
                    this.handleRdService(data, captureRequestCode);
                    return;
                }
            } else if (requestCode == secondCaptureRequestCode) {
                if (data != null) {
                    b = data.getExtras();
                    if (b != null) {
                        // The raw reply is stored before it is checked, so an empty reply leaves
                        // fingerprintData empty on the error path.
                        String NPAGTRDCI = b.getString("PID_DATA", "");
                        Intrinsics.checkNotNullExpressionValue(NPAGTRDCI, "b.getString(\"PID_DATA\", \"\")");
                        this.fingerprintData = NPAGTRDCI;
                        // For a non-null string these two checks agree, and both reject only an
                        // empty reply.
                        if (!NPAGTRDCI.equals("") && this.fingerprintData.length() != 0) {
                            NPAGTRDCI = TextUtils.htmlEncode(this.fingerprintData);
                            Intrinsics.checkNotNullExpressionValue(NPAGTRDCI, "htmlEncode(NPAGTRDCI)");
                            this.fingerprintData = NPAGTRDCI;
                            MainActivity.showAlert(com.norvoria.R.drawable.npsuccess, this, "Customer Finger Print Data Access Successfully.");
                            return;
                        }

                        MainActivity.showAlert(com.norvoria.R.drawable.nperror, this, "Empty data capture , please try again");
                        return;
                    }
                }
            } else if (requestCode == secondDiscoveryRequestCode) {
                if (data != null) {
                    this.handleRdService(data, secondCaptureRequestCode);
                    return;
                }
            } else if (requestCode == faceRequestCode) {
                if (data != null) {
                    b = data.getExtras();
                    if (b != null) {
                        // faceCaptureData is cleared and then set to the raw reply. Every failure
                        // path below empties it again, so after this branch it holds either
                        // nothing or the escaped reply.
                        this.faceCaptureData = "";
                        String faceResponse = b.getString("response", "");
                        Intrinsics.checkNotNullExpressionValue(faceResponse, "b.getString(\"response\", \"\")");
                        this.faceCaptureData = faceResponse;
                        if (faceResponse.length() == 0) {
                            MainActivity.showAlert(com.norvoria.R.drawable.nperror, this, "Empty data capture , please try again");
                            return;
                        }

                        // A null result from parseCode is reported as an XML parse failure. For a
                        // parsed reply, only error code "0" is accepted.
                        Pair faceResult = FaceDataParser.parseCode(this.faceCaptureData);
                        if (faceResult != null) {
                            String errorCode = (String)faceResult.getFirst();
                            String errorMsg = (String)faceResult.getSecond();
                            if ("0".equals(errorCode)) {
                                String encodedFaceData = TextUtils.htmlEncode(this.faceCaptureData);
                                Intrinsics.checkNotNullExpressionValue(encodedFaceData, "htmlEncode(NPCURDCI)");
                                this.faceCaptureData = encodedFaceData;
                                ((TextView)this.findCachedView(com.norvoria.R.id.buttoncustcap)).setBackground(this.getDrawable(com.norvoria.R.drawable.np_edittext_greenbackground));
                                MainActivity.showAlert(com.norvoria.R.drawable.npsuccess, this, "Customer Face Data Access Successfully.");
                            } else {
                                this.faceCaptureData = "";
                                MainActivity.showAlert(com.norvoria.R.drawable.nperror, this, errorMsg);
                            }
                        } else {
                            this.faceCaptureData = "";
                            MainActivity.showAlert(com.norvoria.R.drawable.nperror, this, "Failed to parse XML Data");
                        }
                    }
                }
            }

            return;
        } else if (requestCode == captureRequestCode) {
            MainActivity.showAlert(com.norvoria.R.drawable.nperror, this, "Fingerprint capture failed! , please try again");
            return;
        } else if (requestCode == discoveryRequestCode) {
            MainActivity.showAlert(com.norvoria.R.drawable.nperror, this, "Service Discovery Failed! , please try again");
            return;
        } else if (requestCode == secondCaptureRequestCode) {
            MainActivity.showAlert(com.norvoria.R.drawable.nperror, this, "Fingerprint capture failed! , please try again");
            return;
        } else if (requestCode == secondDiscoveryRequestCode) {
            MainActivity.showAlert(com.norvoria.R.drawable.nperror, this, "Service Discovery Failed! , please try again");
            return;
        } else if (requestCode == faceRequestCode) {
            MainActivity.showAlert(com.norvoria.R.drawable.nperror, this, "Face capture failed! , please try again");
            return;
        } else {
            MainActivity.showAlert(com.norvoria.R.drawable.nperror, this, "Something went wrong! , please try again");
        }

    }

    @Override
    public final void onBackPressed() {
        if (AppConfig.sessionActive && !Intrinsics.areEqual(AppConfig.ssnId, ""))  {
            Log.e("TAG", "onBackPressed: Service Call" );
            String requestXml = "<REQTYPE>" + "NPWASC" + "</REQTYPE>";

            this.callService(requestXml, "NPWA_SessionClose", this, new ActivityLambda(22, this));


        } else {
            Log.e("TAG", "onBackPressed: Service Failed" );
            Intent onBackIntent = new Intent(this, NPHomePage.class);
            this.startActivity(onBackIntent);
            // overridePendingTransition has to follow startActivity to apply to that transition.
            this.overridePendingTransition(com.norvoria.R.anim.pull_in_left, com.norvoria.R.anim.push_out_right);
            this.finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.norvoria.R.layout.np_aeps);

        // parseColor throws for a malformed AppConfig.themeColor, and a missing action bar fails
        // the null check. Either one stops onCreate before any view is bound.
        int themeColor = Color.parseColor(AppConfig.themeColor);
        ColorDrawable colorDrawable = new ColorDrawable(themeColor);
        ActionBar actionBar = this.getSupportActionBar();
        Intrinsics.checkNotNull(actionBar);
        actionBar.setBackgroundDrawable(colorDrawable);
        EditText aepsmRCHARGETv = (EditText) findViewById(com.norvoria.R.id.npet_walletmobile);
        View view = this.findViewById(com.norvoria.R.id.npet_walletamount);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById<EditText>(R.id.npet_walletamount)");
        this.walletAmountEditText = (EditText)view;
        view = this.findViewById(com.norvoria.R.id.etOtp);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById<EditText>(R.id.etOtp)");
        this.otpEditText = (EditText)view;
        view = this.findViewById(com.norvoria.R.id.tvResend);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById<TextView>(R.id.tvResend)");
        this.resendView = (TextView)view;
        view = this.findViewById(com.norvoria.R.id.llOTPView);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById<LinearLayout>(R.id.llOTPView)");
        this.otpLayout = (LinearLayout)view;
        view = this.findViewById(com.norvoria.R.id.llCaptureView);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById<LinearLayout>(R.id.llCaptureView)");
        this.llCaptureView = (LinearLayout)view;
        view = this.findViewById(com.norvoria.R.id.btnGenerateOtp);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById<Button>(R.id.btnGenerateOtp)");
        this.generateOtpButton = (Button)view;
        // This lookup has no null check. The later checkNotNull calls throw NullPointerException
        // if the layout lacks the spinner.
        this.kycTypeSpinner = (Spinner)this.findViewById(com.norvoria.R.id.sp_np_kyc_type);
        view = this.findViewById(com.norvoria.R.id.llRecentBanks);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById<LinearLayout>(R.id.llRecentBanks)");
        LinearLayout rvRecentBanks = (LinearLayout)view;
        // The helper gets the recent-banks container, the bank AutoCompleteTextView, a selection
        // callback and a store built on this activity. Its adapter feeds a horizontal
        // RecyclerView, since orientation 0 is HORIZONTAL.
        AutoCompleteTextView bankListTV = (AutoCompleteTextView) findCachedView(com.norvoria.R.id.bankList);
        Intrinsics.checkNotNullExpressionValue(bankListTV, "bankList");
        VoucherEntryBinding bankSelectedCallback = new VoucherEntryBinding(1, this);
        RecentBankHelper helper = new RecentBankHelper();
        helper.container = rvRecentBanks;
        helper.bankList = bankListTV;
        helper.onBankSelected = bankSelectedCallback;
        helper.store = new DelegatingHandler(this);
        view = rvRecentBanks.findViewById(com.norvoria.R.id.rvRecentBanks);
        Intrinsics.checkNotNullExpressionValue(view, "recentBanksView.findViewById(R.id.rvRecentBanks)");
        RecyclerView recyclerView = (RecyclerView)view;
        VoucherEntryBinding itemCallback = new VoucherEntryBinding(3, helper);
        MultiViewAdapter recentBanksAdapter = new MultiViewAdapter(itemCallback);
        helper.adapter = recentBanksAdapter;
        Context recentBanksContext = rvRecentBanks.getContext();
        LinearLayoutManager layoutManager = new LinearLayoutManager(recentBanksContext, 0, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(recentBanksAdapter);
        // refresh runs only after the adapter and layout manager are attached, so the first load
        // has a list to show in.
        helper.refresh();
        this.recentBankHelper = helper;
        String[] kycStringList = this.getResources().getStringArray(com.norvoria.R.array.npkyctypeoption);
        Intrinsics.checkNotNullExpressionValue(kycStringList, "resources.getStringArray(R.array.npkyctypeoption)");
        // The resource arrays are copied into ArrayLists to get mutable lists that the spinner
        // adapters receive.
        List kycList = CollectionsKt.listOf(Arrays.copyOf(kycStringList, kycStringList.length));
        ArrayList kycTypes = new ArrayList(kycList);
        String[] kycTypeIdsArray = this.getResources().getStringArray(com.norvoria.R.array.npkyctypeid);
        Intrinsics.checkNotNullExpressionValue(kycTypeIdsArray, "resources.getStringArray(R.array.npkyctypeid)");
        List kycTypeIdsList = CollectionsKt.listOf(Arrays.copyOf(kycTypeIdsArray, kycTypeIdsArray.length));
        kycTypeIds = new ArrayList(kycTypeIdsList);

        isBackFlow = getIntent().getBooleanExtra("isBack", false);
        // Maps each RD service type to its package name
        HashMap servicePackages = new HashMap();
        String[] serviceTypeArray = this.getResources().getStringArray(com.norvoria.R.array.NPRDserviceType);
        Intrinsics.checkNotNullExpressionValue(serviceTypeArray, "resources.getStringArray(R.array.NPRDserviceType)");
        String[] serviceOptionList = this.getResources().getStringArray(com.norvoria.R.array.NPRDservicePackage);
        Intrinsics.checkNotNullExpressionValue(serviceOptionList, "resources.getStringArray\u2026array.NPRDservicePackage)");

        List botype = CollectionsKt.listOf(Arrays.copyOf(serviceTypeArray, serviceTypeArray.length));
        this.serviceTypes = new ArrayList(botype);

        String[] statusOptions = this.getResources().getStringArray(com.norvoria.R.array.np_statusttOption);
        Intrinsics.checkNotNullExpressionValue(statusOptions, "resources.getStringArray\u2026.array.np_statusttOption)");

        List serviceOptionList2 = CollectionsKt.listOf(Arrays.copyOf(statusOptions, statusOptions.length));
        ArrayList transTypeList = new ArrayList(serviceOptionList2);
        // remove drops only the first "All Type" entry, if there is one, so the transaction
        // spinner's position 0 is the first remaining status option.
        transTypeList.remove("All Type");
        int i = 0;

        // Types and packages are paired by index. The package array must be at least as long as
        // the type array, or indexing throws ArrayIndexOutOfBoundsException, and a repeated type
        // name keeps the last package.
        for(int count = serviceTypeArray.length; i < count; ++i) {
            servicePackages.put(serviceTypeArray[i], serviceOptionList[i]);
        }

        StatusSpinnerAdapter serviceTypeAdapter = new StatusSpinnerAdapter(this, this.serviceTypes);
        Spinner serviceType = (Spinner)this.findCachedView(com.norvoria.R.id.npserviceOption);
        Intrinsics.checkNotNull(serviceType);
        serviceType.setAdapter(serviceTypeAdapter);
        serviceType = (Spinner)this.findCachedView(com.norvoria.R.id.npserviceOption);
        Intrinsics.checkNotNull(serviceType);
        // Restores the service spinner position returned by DevFlagStore.getSelectedPosition.
        serviceType.setSelection(DevFlagStore.getSelectedPosition(this));
        StatusSpinnerAdapter trnTypeAdapter = new StatusSpinnerAdapter(this, transTypeList);
        Spinner eTransType = (Spinner)this.findCachedView(com.norvoria.R.id.sp_trntype);
        Intrinsics.checkNotNull(eTransType);
        eTransType.setAdapter(trnTypeAdapter);
        StatusSpinnerAdapter kycTypeAdapter = new StatusSpinnerAdapter(this, kycTypes);
        serviceType = this.kycTypeSpinner;
        Intrinsics.checkNotNull(serviceType);
        serviceType.setAdapter(kycTypeAdapter);
        serviceType = this.kycTypeSpinner;
        Intrinsics.checkNotNull(serviceType);
        serviceType.setOnItemSelectedListener(new TypeSelectionListener(this, 0));
        AppCompatCheckBox agentConsent = (AppCompatCheckBox)this.findCachedView(com.norvoria.R.id.chkAgentConsent);
        agentConsent.setOnClickListener(new ClickHandler(this, 0));
        AppCompatCheckBox customerConsent = (AppCompatCheckBox)this.findCachedView(com.norvoria.R.id.chkCustomerConsent);
        // The listeners wired here and below each receive this activity and a variant number. The
        // service spinner's listener also gets servicePackages.
        customerConsent.setOnClickListener(new ClickHandler(this, 8));
        ((AutoCompleteTextView)this.findCachedView(com.norvoria.R.id.bankList)).setOnItemClickListener(new BankItemClickListener(this, 1));
        ((Spinner)this.findCachedView(com.norvoria.R.id.npserviceOption)).setOnItemSelectedListener(new SpinnerSelectionListener(this, servicePackages, 1));
        ((Spinner)this.findCachedView(com.norvoria.R.id.sp_trntype)).setOnItemSelectedListener(new TypeSelectionListener(this, 1));
        ((Button)this.findCachedView(com.norvoria.R.id.buttonConfirm)).setOnClickListener(new ClickHandler(this, 9));
        ((Button)this.findCachedView(com.norvoria.R.id.buttonReset)).setOnClickListener(new ClickHandler(this, 10));
        ((TextView)this.findCachedView(com.norvoria.R.id.fivehundred)).setOnClickListener(new ClickHandler(this, 11));
        ((TextView)this.findCachedView(com.norvoria.R.id.thousand)).setOnClickListener(new ClickHandler(this, 1));
        ((TextView)this.findCachedView(com.norvoria.R.id.hundred)).setOnClickListener(new ClickHandler(this, 2));
        ((TextView)this.findCachedView(com.norvoria.R.id.txt_twothousand)).setOnClickListener(new ClickHandler(this, 3));
        ((TextView)this.findCachedView(com.norvoria.R.id.txt_threethousand)).setOnClickListener(new ClickHandler(this, 4));
        ((TextView)this.findCachedView(com.norvoria.R.id.txt_fivethousand)).setOnClickListener(new ClickHandler(this, 5));
        // Bank list fetch: the dialog is shown first, and the DispatchTask callback receives this
        // activity.
        this.showProgressDialog((Context)this);
        Log.e("TAG_BANK-->", "fetchBankList: ");
        SoapRequest bankListRequest = SoapClientFactory.create("https://api.recharge-service.example/NPWAPIWH/AEPS1Service.ashx?Method=1");
        bankListRequest.method = 2;
        // The bank list request is sent with an empty CData body.
        bankListRequest.bodyParams.put("CData", "");
        bankListRequest.build().enqueue(new DispatchTask(20, this));
        ((Button)this.findCachedView(com.norvoria.R.id.npaepsaddmoney_btn)).setVisibility(8);
        ((Button)this.findCachedView(com.norvoria.R.id.buttonConfirm)).setVisibility(0);
        ((Spinner)this.findCachedView(com.norvoria.R.id.sp_trntype)).setVisibility(0);
        ((LinearLayout)this.findCachedView(com.norvoria.R.id.llbank)).setVisibility(0);
        ((Spinner)this.findCachedView(com.norvoria.R.id.sp_trntype)).setSelection(0);
        // This is true whenever the transaction list has at least one item, because the selection
        // was just set to 0. It sets the Cash Withdraw label, shows the amount views and sets
        // transactionType to "2".
        if (((Spinner)this.findCachedView(com.norvoria.R.id.sp_trntype)).getSelectedItemPosition() == 0) {
            ((TextView)this.findCachedView(com.norvoria.R.id.txnaction)).setText("Cash Withdraw");
            this.getAmountEditText().setVisibility(0);
            ((LinearLayout)this.findCachedView(com.norvoria.R.id.lltvamtref1)).setVisibility(0);
            ((LinearLayout)this.findCachedView(com.norvoria.R.id.lltvamtref2)).setVisibility(0);
            this.transactionType = "2";
        }

        // With this activity as lifecycle owner, consent updates arrive only while the screen is
        // started, and the observer is removed on destroy.
        OtpStateObserver consentObserver = new OtpStateObserver(this, 1);
        this.consentLiveData.observe(this, consentObserver);
        // The generate-OTP button and the resend link get their click handlers last. Both fields
        // were bound earlier in onCreate.
        View clickTarget = this.generateOtpButton;
        if (clickTarget != null) {
            clickTarget.setOnClickListener(new ClickHandler(this, 6));
            clickTarget = this.resendView;
            if (clickTarget != null) {
                clickTarget.setOnClickListener(new ClickHandler(this, 7));

            } else {
                Intrinsics.throwUninitializedPropertyAccessException("tvResend");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("btnGenerateOTP");
            throw null;
        }
    }

    /**
     * Validates the bank, loads the stored list, removes the entries the VoucherEntryBinding
     * predicate matches for the new bank, puts the new bank at index 0 and saves the list as JSON
     * under recent_banks. Any failure is rethrown unchanged.
     */
    public static final void saveRecentBank(NPAeps aeps, String bankCode, String bankName) {
        try {
            RecentBankHelper helper = aeps.recentBankHelper;
            if (helper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("recentBankHelper");
                throw null;
            }
            RecentBank bank = new RecentBank(bankCode, bankName);
            DelegatingHandler store = helper.store;
            // Locking on the store keeps two saves through this method from interleaving their
            // read-modify-write of the list.
            synchronized (store) {
                // A blank code or name skips the write, but both refresh calls below still run.
                if (!StringsKt.isBlank(bankCode) && !StringsKt.isBlank(bankName)) {
                    ArrayList recentBanks = (ArrayList) CollectionsKt.toMutableList(store.loadRecentBanks());
                    CollectionsKt.removeAll(recentBanks, new VoucherEntryBinding(4, bank));
                    recentBanks.add(0, bank);
                    // Only the ten most recent banks are kept
                    Iterable banksToSave = CollectionsKt.take(recentBanks, 10);
                    JSONArray jsonArray = new JSONArray();
                    for (RecentBank entry : (Iterable<RecentBank>) banksToSave) {
                        JSONObject bankJson = new JSONObject();
                        bankJson.put("bankCode", entry.bankCode);
                        bankJson.put("bankName", entry.bankName);
                        jsonArray.put(bankJson);
                    }
                    ((SharedPreferences) store.target).edit().putString("recent_banks", jsonArray.toString()).apply();
                }
            }

            // apply updates the in-memory preferences at once and writes to disk later, so a read
            // through the same preferences right after sees the new list.
            helper.refresh();

            // The field is read again and its helper refreshed a second time. Unless the field
            // changed, this is the same helper as above.
            RecentBankHelper refreshedHelper = aeps.recentBankHelper;
            if (refreshedHelper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("recentBankHelper");
                throw null;
            }
            refreshedHelper.refresh();
        } catch (Throwable thrown) {
            // A checked JSONException from put passes through here unchanged, without being
            // wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast to T unchecked at run time, so the throwable leaves as it is and
        // no return value is ever produced.
        throw (T) thrown;
    }


    /** getOtpEditText() under the name the AEPS reply handler calls. */
    public final EditText getOtpInput() {
        return getOtpEditText();
    }

    /** getCaptureLayout() under the name the AEPS reply handler calls. */
    public final LinearLayout getOtpTimer() {
        // This returns the same capture layout that setOtpMode and setCaptureMode toggle.
        return getCaptureLayout();
    }

    /** saveRecentBank under the name the AEPS reply handler calls after a successful transaction. */
    public static final void updateBalance(NPAeps aeps, String bankCode, String bankName) {
        // This only updates the recent-bank list and its views. Nothing here reads or changes a
        // balance.
        saveRecentBank(aeps, bankCode, bankName);
    }
}
