/*
 * Routes callbacks from several listener roles to the screen or helper held in target, casting
 * target to whatever type each role expects. In the methods shared by several screens, the kind
 * number picks the branch, so the kind given at construction must match the runtime type of
 * target, or the cast fails with ClassCastException. Server replies arrive either as JSON objects
 * or as raw strings. They are read field by field and end in view updates, message dialogs,
 * follow-up requests or a move to another screen. Some branches also write shared static state,
 * such as NewsState and AppConfig.utilitytrnrpt, which other screens read later.
 */
package dispatch;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import app.dialogs.AlertHelper;
import alerts.CompletionListener;


import app.callbacks.ApiCallResultListener;
import app.callbacks.TopupConfirmListener;

import com.norvoria.R;
import com.norvoria.activity.HomeActivity;
import com.norvoria.activity.SelfBankActivity;
import com.norvoria.commonDMR.activities.DMRCMNBeneListActivity;
import com.nornenix.MainActivity;
import com.nornenix.NPAdharpay;
import com.nornenix.NPAeps;
import com.nornenix.NPAepsFundsettlemnt;
import com.nornenix.NPEditeProfile;
import com.nornenix.NPHomePage;
import com.nornenix.NPIPCreditCardActivity;
import com.nornenix.NPOtherSerreport;
import com.nornenix.NPOtherUtilitytransactionReport;
import com.nornenix.NPSelfBank;
import com.nornenix.NPSerreport;
import com.nornenix.NPUtilityCategory;
import com.nornenix.customEditTextView.NPCustomEditText;

import md.AppConfig;
import app.models.TransactionItem;





import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;



import app.listeners.AdharpayTask;
import listeners.AepsDialogAction;
import app.listeners.ServiceReportAdapter;

import kotlin.jvm.internal.Intrinsics;

import news.NewsState;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import picker.PickResult;
import app.documents.DocumentType;
import picker.ScanStore;

import java.lang.Runnable;

import app.security.RootProbe;

import app.core.types.ActionKind;
import app.core.types.UserSession;

import app.network.JsonResponseCallback;

import kotlin.text.StringsKt;


/**
 * One instance serves one role: the constructor fixes kind and target, and the interface method
 * the caller invokes decides which code runs. d and both onResponse overloads switch on kind.
 * onResult, onPicked, onPickFailed, onComplete and run ignore kind and cast target straight to the
 * one type each of them serves.
 */
public final class CallbackDispatcher implements ApiCallResultListener, ScanStore,
        CompletionListener, JsonResponseCallback, y3.a_2,
        Runnable {
    // Selects which of the implemented callback roles this instance serves.
    public final int kind;
    /**
     * The screen, adapter holder or helper that the callbacks act on. Its runtime type must match
     * the cast in the branch that kind selects. It is not final, so callers may swap it after
     * construction. It stays null when the kind-only constructor is used with any kind other than
     * 16.
     */
    public Object target;

    /**
     * General constructor that pairs a branch selector with the object it acts on. For example,
     * kind 22 with an NPAeps screen makes d and onResponse(String) take their NPAeps branches.
     */
    public CallbackDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Error callback. Every branch hides the target screen's progress dialog before showing an
     * error message on that screen. Kind 21 expects an NPAdharpay and kind 22 an NPAeps; every
     * other kind treats target as an NPSelfBank.
     */
    @Override
    public void d(x3.a_2 error) {
        switch (kind) {
            case 21:
                {
                    NPAdharpay activity = (NPAdharpay) target;
                    activity.hideProgressDialog();
                    // The message is the fixed prefix "Anerror" joined directly to error.l, with
                    // no space or separator between them.
                    MainActivity.showMessage(R.drawable.nperror, activity, "Anerror" + error.l);
                    return;
                }
            case 22:
                {
                    NPAeps activity = (NPAeps) target;
                    activity.hideProgressDialog();
                    // Unlike the other two branches, this one shows the error object's whole
                    // toString() text rather than error.l.
                    MainActivity.showMessage(R.drawable.nperror, activity, error.toString());
                    return;
                }
            default:
                {
                    // Any kind other than 21 or 22 lands here, so a target that is not an
                    // NPSelfBank throws ClassCastException before the progress dialog is hidden.
                    MainActivity activity = (NPSelfBank) target;
                    activity.hideProgressDialog();
                    MainActivity.showMessage(R.drawable.nperror, activity, "Anerror" + error.l);
                    return;
                }
        }
    }

    /**
     * Home-screen events. BALANCE refreshes the three money labels from UserSession, NEWS shows
     * the text passed in s on the ticker, and UPDATE only logs s. Any other event value falls
     * through every check and changes nothing.
     */
    @Override
    public void onResult(ActionKind event, String s) {
        HomeActivity activity = (HomeActivity) target;
        if (event == ActionKind.BALANCE) {
            // session is the Kotlin singleton instance. The commission and extra-balance labels
            // are written from it after either balance form below, and the extra balance is read
            // through its property delegate rather than through a LiveData.
            UserSession session = UserSession.INSTANCE;
            // The balance comes from the session's LiveData. A null value is treated as empty
            // text, so the label then shows the rupee string, a space, and nothing after it.
            String balance = (String) UserSession.balanceLiveData.getValue();
            if (balance == null) {
                balance = "";
            }
            // A "|" means the value holds two wallets: the text before it is the regular balance
            // and the text after it is the DMR balance. For "120.50|30.00" the split gives
            // ["120.50", "30.00"]. The label then reads the rupee string and " 120.50 (Regular)",
            // a line break, then the rupee string and " 30.00 (DMR)".
            if (kotlin.text.StringsKt.contains(balance, "|", false)) {
                List list = kotlin.text.StringsKt.split(balance, new String[]{"|"}, false, 0);
                TextView balanceView = (TextView) activity.getActivityHomeBinding().balanceText;
                String string = activity.getString(R.string.app_rupees);
                // Each part falls back to "0" when the split list is too short to hold the index
                // being read.
                Object regular = list.size() > 0 ? list.get(0) : "0";
                String string1 = activity.getString(R.string.app_rupees);
                Object dmr = 1 < list.size() ? list.get(1) : "0";
                balanceView.setText(string + " " + regular + " (Regular)\n" + string1 + " " + dmr + " (DMR)");
            } else {
                ((TextView) activity.getActivityHomeBinding().balanceText)
                        .setText(activity.getString(R.string.app_rupees) + " " + balance);
            }
            ((TextView) activity.getActivityHomeBinding().commissionText)
                    .setText(activity.getString(R.string.app_rupees) + session.getCommission2());
            ((TextView) activity.getActivityHomeBinding().extraBalanceText)
                    .setText(activity.getString(R.string.app_rupees)
                            + (String) UserSession.extraBalance.getValue(session, UserSession.delegatedProperties[37]));
            return;
        }
        // For NEWS the ticker is made visible, selected and single-line before s is set, so it
        // stays visible even when s is empty.
        if (event == ActionKind.NEWS) {
            ((TextView) activity.getActivityHomeBinding().newsText).setVisibility(0);
            ((TextView) activity.getActivityHomeBinding().newsText).setSelected(true);
            ((TextView) activity.getActivityHomeBinding().newsText).setSingleLine(true);
            ((TextView) activity.getActivityHomeBinding().newsText).setText(s);
            return;
        }
        // UPDATE only writes to the error log under the tag "TAG". concat throws
        // NullPointerException if s is null.
        if (event == ActionKind.UPDATE) {
            Log.e("TAG", "onEvent: ".concat(s));
        }
    }

    /**
     * Result of a document pick on the self-bank screen. The picked document type and the full
     * result are passed together to setAttachmentImage.
     */
    @Override
    public void onPicked(PickResult result) {
        SelfBankActivity activity = (SelfBankActivity) target;
        DocumentType pickedType = result.type;
        // A result without a type throws NullPointerException here, so this path never calls
        // setAttachmentImage with a null type.
        Intrinsics.checkNotNull(pickedType);
        activity.setAttachmentImage(pickedType, result);
    }

    /**
     * JSON reply handler, where kind selects the screen. Most branches treat STCODE 0 as success
     * and read STMSG either as a message string or as the payload. Branches 26 and 28 have no
     * try/catch, so their JSONExceptions leave through the declared throws clause. Branches 20,
     * 24, 25 and 27 catch errors and log them.
     */
    @Override
    public void onResponse(JSONObject object) throws JSONException {
        switch (kind) {
            case 20:
                {
                    ServiceReportAdapter holder = (ServiceReportAdapter) target;
                    NPSerreport reportActivity = holder.activity;
                    MainActivity baseActivity = holder.baseActivity;
                    try {
                        // STCODE 0 means the complaint was registered. STMSG then holds the
                        // details as an array, as a single object, or as some other value.
                        if (object.getInt("STCODE") == 0) {
                            Object o = object.get("STMSG");
                            String message;
                            String complaintId;
                            String assignedTo;
                            if (o instanceof JSONArray) {
                                JSONArray jsonArray = object.getJSONArray("STMSG");
                                int length = jsonArray.length();
                                message = "";
                                complaintId = "";
                                assignedTo = "";
                                // Each pass overwrites the three strings, so with several entries
                                // only the last entry's MSG, CMPID and CASS reach the message. For
                                // two entries with MSG "a" then "b", the text starts with "b". An
                                // empty array leaves all three strings empty.
                                for (int index = 0; index < length; index++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(index);
                                    message = jsonObject.getString("MSG");
                                    complaintId = jsonObject.getString("CMPID");
                                    assignedTo = jsonObject.getString("CASS");
                                }
                            } else if (o instanceof JSONObject) {
                                JSONObject jsonObject = object.getJSONObject("STMSG");
                                message = jsonObject.getString("MSG");
                                complaintId = jsonObject.getString("CMPID");
                                assignedTo = jsonObject.getString("CASS");
                            } else {
                                // Any other STMSG type, such as a plain string, leaves all three
                                // strings empty. The message then reads "\nComplaint Id :
                                // \nComplaint Assigned : ".
                                assignedTo = "";
                                complaintId = "";
                                message = "";
                            }
                            // A null reportActivity throws NullPointerException here. The
                            // surrounding catch handles only JSONException, so that exception
                            // leaves this method.
                            Intrinsics.checkNotNull(reportActivity);
                            String text = message + "\nComplaint Id : " + complaintId + "\nComplaint Assigned : "
                                    + assignedTo;
                            // The getClass() result is unused, but the call throws
                            // NullPointerException when baseActivity is null, before any message
                            // is shown.
                            baseActivity.getClass();
                            MainActivity.showMessage(R.drawable.npsuccess, reportActivity, text);
                            TextView complaintText = holder.complaintText;
                            Intrinsics.checkNotNull(complaintText);
                            complaintText.setText("");
                            // The complaint field is emptied and the dialog closed only after the
                            // success message is shown. On a failure code, the dialog and the
                            // typed text stay as they were.
                            Dialog dialog = holder.dialog;
                            Intrinsics.checkNotNull(dialog);
                            dialog.dismiss();
                        } else {
                            // On a failure code, STMSG is read as a plain message string.
                            Intrinsics.checkNotNull(reportActivity);
                            String string = object.getString("STMSG");
                            baseActivity.getClass();
                            MainActivity.showMessage(R.drawable.nperror, reportActivity, string);
                        }
                    } catch (JSONException e1) {
                        // Only the stack trace is printed. Any step already done, such as a
                        // message shown or a field cleared, is not undone.
                        e1.printStackTrace();
                    }
                    return;
                }
            // Profile load for the edit screen. It copies each STMSG field onto the activity,
            // fills the form from those fields, then sets which controls are editable from the KYC
            // status.
            case 24:
                {
                    NPEditeProfile activity = (NPEditeProfile) target;
                    try {
                        // STCODE is read as a string, and getString turns numbers into text, so
                        // both the number 0 and the text "0" count as success.
                        if (Intrinsics.areEqual(object.getString("STCODE"), "0")) {
                            JSONObject jsonObject = object.getJSONObject("STMSG");
                            String string = jsonObject.getString("FRNM");
                            activity.firstName = string;
                            String string1 = jsonObject.getString("AGTCD");
                            activity.agentCode = string1;
                            String string2 = jsonObject.getString("AGTNM");
                            activity.agentName = string2;
                            String string3 = jsonObject.getString("MOBNO");
                            activity.mobileNo = string3;
                            String string4 = jsonObject.getString("ADD");
                            activity.address = string4;
                            String string5 = jsonObject.getString("STTID");
                            activity.stateId = string5;
                            String string6 = jsonObject.getString("CITY");
                            activity.city = string6;
                            String string7 = jsonObject.getString("PINCD");
                            activity.pinCode = string7;
                            String string8 = jsonObject.getString("PANNO");
                            activity.panNo = string8;
                            String string9 = jsonObject.getString("ADRNO");
                            activity.aadharNo = string9;
                            // STATUS is read but not kept. The read still throws if the key is
                            // absent, which sends the branch to the catch below before any form
                            // field is filled.
                            jsonObject.getString("STATUS");
                            String string10 = jsonObject.getString("KYCST");
                            activity.kycStatus = string10;
                            String string11 = jsonObject.getString("KYCSTMSG");
                            activity.kycStatusMessage = string11;
                            String string12 = jsonObject.getString("EMLID");
                            activity.email = string12;
                            String string13 = jsonObject.getString("PANNM");
                            activity.panName = string13;
                            String string14 = jsonObject.getString("PANDOB");
                            activity.panDob = string14;
                            ((NPCustomEditText) activity.findCachedViewById(R.id.npeditpro_fname)).setText(activity.firstName);
                            ((NPCustomEditText) activity.findCachedViewById(R.id.npeditpro_agentname)).setText(activity.agentName);
                            ((NPCustomEditText) activity.findCachedViewById(R.id.npeditpro_agentcode)).setText(activity.agentCode);
                            ((NPCustomEditText) activity.findCachedViewById(R.id.npeditpro_address1)).setText(activity.address);
                            ((NPCustomEditText) activity.findCachedViewById(R.id.npet_walletmobile)).setText(activity.mobileNo);
                            ((NPCustomEditText) activity.findCachedViewById(R.id.edt_nppancard)).setText(activity.panNo);
                            ((NPCustomEditText) activity.findCachedViewById(R.id.edt_npaadharno)).setText(activity.aadharNo);
                            ((NPCustomEditText) activity.findCachedViewById(R.id.edt_nppincode)).setText(activity.pinCode);
                            ((NPCustomEditText) activity.findCachedViewById(R.id.npedt_emailiD)).setText(activity.email);
                            ((NPCustomEditText) activity.findCachedViewById(R.id.npedt_pancardname)).setText(activity.panName);
                            ((TextView) activity.findCachedViewById(R.id.npedt_dobpan)).setText(activity.panDob);
                            ((Button) activity.findCachedViewById(R.id.npbtn_ekyc)).setVisibility(8);
                            // KYC status "1" locks the form: the message, if any, is shown as a
                            // success, the KYC and edit buttons are hidden, and the core fields
                            // and the state spinner are disabled. The email, PAN-name and
                            // date-of-birth fields are left enabled.
                            if (Intrinsics.areEqual(activity.kycStatus, "1")) {
                                if (activity.kycStatusMessage.length() > 0) {
                                    MainActivity.showMessage(R.drawable.npsuccess, activity, activity.kycStatusMessage);
                                }
                                ((Button) activity.findCachedViewById(R.id.npbtn_kyc)).setVisibility(8);
                                ((Button) activity.findCachedViewById(R.id.btn_npeditpro)).setVisibility(8);
                                ((NPCustomEditText) activity.findCachedViewById(R.id.npeditpro_fname)).setEnabled(false);
                                ((NPCustomEditText) activity.findCachedViewById(R.id.npeditpro_agentname)).setEnabled(false);
                                ((NPCustomEditText) activity.findCachedViewById(R.id.npeditpro_agentcode)).setEnabled(false);
                                ((NPCustomEditText) activity.findCachedViewById(R.id.npeditpro_address1)).setEnabled(false);
                                ((NPCustomEditText) activity.findCachedViewById(R.id.npet_walletmobile)).setEnabled(false);
                                ((NPCustomEditText) activity.findCachedViewById(R.id.edt_nppancard)).setEnabled(false);
                                ((NPCustomEditText) activity.findCachedViewById(R.id.edt_npaadharno)).setEnabled(false);
                                ((NPCustomEditText) activity.findCachedViewById(R.id.edt_nppincode)).setEnabled(false);
                                Spinner spinner = activity.stateSpinner;
                                Intrinsics.checkNotNull(spinner);
                                spinner.setEnabled(false);
                            } else if (Intrinsics.areEqual(activity.kycStatus, "6")) {
                                ((Button) activity.findCachedViewById(R.id.npbtn_ekyc)).setVisibility(0);
                                // Status "6" shows the e-KYC button that was hidden above and
                                // calls setupEkyc. The KYC and edit buttons keep whatever
                                // visibility they already had.
                                activity.setupEkyc();
                            } else {
                                // Any other status shows the message, if any, as an error and
                                // makes the KYC and edit buttons visible.
                                if (activity.kycStatusMessage.length() > 0) {
                                    MainActivity.showMessage(R.drawable.nperror, activity, activity.kycStatusMessage);
                                }
                                ((Button) activity.findCachedViewById(R.id.npbtn_kyc)).setVisibility(0);
                                ((Button) activity.findCachedViewById(R.id.btn_npeditpro)).setVisibility(0);
                            }
                            // This runs after all three status paths. stateId is used directly as
                            // a spinner position, so "5" selects the sixth entry. A non-numeric
                            // value throws NumberFormatException, and the catch below logs it
                            // after the form has already been filled.
                            AdapterView view = activity.stateSpinner;
                            Intrinsics.checkNotNull(view);
                            view.setSelection(Integer.parseInt(activity.stateId));
                        } else {
                            MainActivity.showMessage(R.drawable.nperror, activity, object.getString("STMSG"));
                        }
                    } catch (Exception e1) {
                        // This catches any Exception, including failed null checks and number
                        // parsing, and only prints it, so no message reaches the user from this
                        // branch.
                        e1.printStackTrace();
                    }
                    return;
                }
            // Home news fetch. A successful reply adds each NEWS item to the screen's builder and
            // to NewsState.newsItems, then shows the joined text on the ticker.
            case 25:
                {
                    NPHomePage activity = (NPHomePage) target;
                    try {
                        if (object.getInt("STCODE") == 0) {
                            // The progress dialog is hidden before STMSG is parsed. The failure
                            // branch hides it as well.
                            activity.hideProgressDialog();
                            Object o = object.get("STMSG");
                            if (o instanceof JSONArray) {
                                JSONArray jsonArray = object.getJSONArray("STMSG");
                                int length = jsonArray.length();
                                // newsBuilder and NewsState.newsItems are appended to, never
                                // cleared here, so each successful call adds to what earlier calls
                                // left. Items "A" and "B" on an empty builder give "A..B..".
                                for (int index = 0; index < length; index++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(index);
                                    // NEWSID is read and dropped. If it is missing, the read
                                    // throws and the reply goes to the catch, after any earlier
                                    // array items were already appended.
                                    jsonObject.getString("NEWSID");
                                    activity.currentNews = jsonObject.getString("NEWS");
                                    StringBuilder newsBuilder = activity.newsBuilder;
                                    Intrinsics.checkNotNull(newsBuilder);
                                    newsBuilder.append(activity.currentNews);
                                    StringBuilder newsBuilder1 = activity.newsBuilder;
                                    Intrinsics.checkNotNull(newsBuilder1);
                                    newsBuilder1.append("..");
                                    ArrayList newsList = NewsState.newsItems;
                                    Intrinsics.checkNotNull(newsList);
                                    String currentNews = activity.currentNews;
                                    Intrinsics.checkNotNull(currentNews);
                                    newsList.add(currentNews);
                                }
                            } else if (o instanceof JSONObject) {
                                // A single object is handled like a one-element array. When STMSG
                                // is neither an array nor an object, nothing is appended, but the
                                // ticker still shows whatever the builder already holds.
                                JSONObject jsonObject = object.getJSONObject("STMSG");
                                jsonObject.getString("NEWSID");
                                activity.currentNews = jsonObject.getString("NEWS");
                                StringBuilder newsBuilder = activity.newsBuilder;
                                Intrinsics.checkNotNull(newsBuilder);
                                newsBuilder.append(activity.currentNews);
                                StringBuilder newsBuilder1 = activity.newsBuilder;
                                Intrinsics.checkNotNull(newsBuilder1);
                                newsBuilder1.append("..");
                                ArrayList newsList = NewsState.newsItems;
                                Intrinsics.checkNotNull(newsList);
                                String currentNews = activity.currentNews;
                                Intrinsics.checkNotNull(currentNews);
                                newsList.add(currentNews);
                            }
                            // NewsState.newsText becomes the builder's full content, including
                            // text left by earlier calls. String.valueOf turns a null builder into
                            // the text "null".
                            NewsState.newsText = String.valueOf(activity.newsBuilder);
                            View newsView = activity.newsView;
                            Intrinsics.checkNotNull(newsView);
                            newsView.setVisibility(0);
                            TextView newsView1 = activity.newsView;
                            Intrinsics.checkNotNull(newsView1);
                            newsView1.setText(NewsState.newsText);
                            TextView newsView2 = activity.newsView;
                            Intrinsics.checkNotNull(newsView2);
                            newsView2.setSelected(true);
                            TextView newsView3 = activity.newsView;
                            Intrinsics.checkNotNull(newsView3);
                            newsView3.setSingleLine(true);
                        } else {
                            // A failure code hides the ticker and empties the shared newsText, but
                            // leaves newsItems and the builder untouched.
                            activity.hideProgressDialog();
                            View newsView = activity.newsView;
                            Intrinsics.checkNotNull(newsView);
                            newsView.setVisibility(8);
                            NewsState.newsText = "";
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                        // Any exception, including a failed null check on a view or the builder,
                        // is logged and then reported with a generic error message.
                        MainActivity.showMessage(R.drawable.nperror, activity, "Something goes wrong");
                    }
                    return;
                }
            case 26:
                {
                    // Payment reply for the card screen. On success, STMSG is shown and the card
                    // number, holder name, amount and remark fields are cleared so the form is
                    // empty for the next entry.
                    NPIPCreditCardActivity activity = (NPIPCreditCardActivity) target;
                    // There is no catch in this branch, so a missing or non-numeric STCODE throws
                    // JSONException to the caller.
                    if (object.getInt("STCODE") == 0) {
                        activity.hideProgressDialog();
                        MainActivity.showMessage(R.drawable.npsuccess, activity, object.getString("STMSG"));
                        // Each remaining field is null-checked just before it is cleared. A null
                        // one throws after the earlier fields have already been emptied.
                        activity.getCardNumberField().setText("");
                        TextView holderNameField = activity.holderNameField;
                        Intrinsics.checkNotNull(holderNameField);
                        holderNameField.setText("");
                        TextView amountField = activity.amountField;
                        Intrinsics.checkNotNull(amountField);
                        amountField.setText("");
                        TextView remarkField = activity.remarkField;
                        Intrinsics.checkNotNull(remarkField);
                        remarkField.setText("");
                    } else {
                        activity.hideProgressDialog();
                        MainActivity.showMessage(R.drawable.nperror, activity, object.getString("STMSG"));
                    }
                    return;
                }
            case 28:
                {
                    // The bill request's reply (NPWA_IPCCBillRequest): the charge is shown for the
                    // user to confirm, and confirming pays (app.events.CallbackDispatcher.run, whose
                    // reply comes to kind 26).
                    NPIPCreditCardActivity activity = (NPIPCreditCardActivity) target;
                    // The progress dialog is hidden before STCODE is read, so it closes even when
                    // that read throws.
                    activity.hideProgressDialog();
                    if (object.getInt("STCODE") != 0) {
                        MainActivity.showMessage(R.drawable.nperror, activity, object.getString("STMSG"));
                        return;
                    }
                    // setCancelable(false) stops back press and outside touch from closing the
                    // dialog, so it closes only through a button. Cancel has a null listener and
                    // just dismisses it.
                    new android.app.AlertDialog.Builder(activity).setTitle(AppConfig.appTitle).setIcon(R.drawable.npsuccess)
                            .setMessage(object.getString("STMSG")).setCancelable(false)
                            .setNegativeButton("Cancel", null)
                            .setPositiveButton("Confirm", (dialog, which) -> new app.events.CallbackDispatcher(0, activity).run())
                            .create().show();
                    return;
                }
            // Utility transaction report. Each STMSG entry becomes a TransactionItem, and a
            // non-empty list then opens the report screen.
            case 27:
                {
                    NPOtherUtilitytransactionReport activity = (NPOtherUtilitytransactionReport) target;
                    // list is the activity's own transactionList, so new items join any already
                    // there. AppConfig.utilitytrnrpt below is assigned the same list object, not a
                    // copy.
                    ArrayList list = activity.transactionList;
                    // Records the list size before this reply, so the catch can remove exactly the
                    // items this reply added.
                    int listStart = list.size();
                    try {
                        if (object.getInt("STCODE") == 0) {
                            Object o = object.get("STMSG");
                            if (o instanceof JSONArray) {
                                JSONArray jsonArray = object.getJSONArray("STMSG");
                                int length = jsonArray.length();
                                for (int index = 0; index < length; index++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(index);
                                    // All eleven keys must be present. A missing key throws
                                    // partway through an entry, and items from earlier entries of
                                    // the same reply stay in the list until the catch removes
                                    // them.
                                    TransactionItem item = new TransactionItem();
                                    item.transactionNo = jsonObject.getString("TRNNO");
                                    item.transactionDate = jsonObject.getString("TRNDATE");
                                    item.serviceId = jsonObject.getString("SERID");
                                    item.providerId = jsonObject.getString("PROID");
                                    item.serviceName = jsonObject.getString("SERNAME");
                                    item.serviceType = jsonObject.getString("SERTYPE");
                                    item.customerNo = jsonObject.getString("CUSTNO");
                                    item.amount = jsonObject.getString("AMT");
                                    item.operatorId = jsonObject.getString("OPRID");
                                    item.statusDescription = jsonObject.getString("STTDSC");
                                    item.statusMessage = jsonObject.getString("STTMSG");
                                    list.add(item);
                                }
                            } else {
                                // Any non-array STMSG is read as a single object. A plain string
                                // here throws JSONException and ends in the catch.
                                JSONObject jsonObject = object.getJSONObject("STMSG");
                                TransactionItem item = new TransactionItem();
                                item.transactionNo = jsonObject.getString("TRNNO");
                                item.transactionDate = jsonObject.getString("TRNDATE");
                                item.serviceId = jsonObject.getString("SERID");
                                item.providerId = jsonObject.getString("PROID");
                                item.serviceName = jsonObject.getString("SERNAME");
                                item.serviceType = jsonObject.getString("SERTYPE");
                                item.customerNo = jsonObject.getString("CUSTNO");
                                item.amount = jsonObject.getString("AMT");
                                item.operatorId = jsonObject.getString("OPRID");
                                item.statusDescription = jsonObject.getString("STTDSC");
                                item.statusMessage = jsonObject.getString("STTMSG");
                                list.add(item);
                            }
                            // The size check also counts items from earlier replies. With an empty
                            // STMSG array, an already-filled list still navigates, while an empty
                            // list does nothing and shows no message.
                            if (list.size() > 0) {
                                // The report screen picks up the list through this static field.
                                AppConfig.utilitytrnrpt = list;
                                Intent intent = new Intent(activity, NPOtherSerreport.class);
                                intent.putExtra("page_type", activity.pageType);
                                activity.startActivity(intent);
                                activity.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                                // finish() runs after the report screen starts, so Back from the
                                // report does not return here. The slide animations are set
                                // between the two calls.
                                activity.finish();
                            }
                        } else {
                            MainActivity.showMessage(R.drawable.nperror, activity, object.getString("STMSG"));
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                        // Rolls back only this reply's additions. With 3 items before and a
                        // failure on the second new entry, the list holds 4, subList(3, 4) is
                        // cleared, and 3 items remain.
                        list.subList(listStart, list.size()).clear();
                        MainActivity.showAlert(R.drawable.nperror, activity, "Unable to read the report.");
                    }
                    return;
                }
            default:
                // Every kind not handled above goes to NPUtilityCategory's static handler, with
                // target cast to that screen type.
                NPUtilityCategory.handleResponse((NPUtilityCategory) target, object);
                return;
        }
    }

    /**
     * Pick failure on the self-bank screen. The message is shown in an error alert, then the
     * attachment for that document type is cleared by passing null.
     */
    @Override
    public void onPickFailed(String message, DocumentType type) {
        SelfBankActivity activity = (SelfBankActivity) target;
        AlertHelper.show(2, activity, "Error!", message);
        activity.setAttachmentImage(type, null);
    }

    /**
     * Completion callback for the beneficiary list. The string argument is ignored and the list is
     * reloaded.
     */
    @Override
    public void onComplete(String s) {
        DMRCMNBeneListActivity activity = (DMRCMNBeneListActivity) target;
        try {
            activity.refreshBeneficiaries();
            return;
        } catch (Exception e1) {
            // Any exception from the reload is shown in an alert. String.valueOf turns a null
            // message into the text "null".
            AlertHelper.show(2, activity, "Exception!", String.valueOf(e1.getMessage()));
            return;
        }
    }

    /**
     * Ignores kind and reloads the fund-settlement screen every time it runs.
     */
    @Override
    public void run() {
        ((NPAepsFundsettlemnt) target).reload();
    }

    /**
     * Raw-string reply handler. Replies that start with "{" are parsed as JSON with Success and
     * Error keys, where the literal text "null" counts as absent; any other text is shown as it
     * is. Each dialog button is wired to a listener built with the activity and a different number
     * for each outcome.
     */
    @Override
    public void onResponse(String response) {
        // Wraps the whole switch so that JSONException, which this signature does not declare,
        // leaves through rethrow unchanged and unwrapped.
        try {
            switch (kind) {
                case 21:
                    {
                        NPAdharpay activity = (NPAdharpay) target;
                        // The check is case-sensitive and looks at the very first character, so a
                        // reply with whitespace before the brace takes the plain-text branch.
                        if (StringsKt.startsWith(response, "{", false)) {
                            activity.hideProgressDialog();
                            activity.getOtpEditText().getText().clear();
                            // The pending transaction data and the captured PID data are cleared
                            // before the JSON reply is read. Whether the reply is a success or an
                            // error, none of it carries over to the next attempt.
                            activity.pendingTxnId = "";
                            activity.pendingMember = "";
                            activity.pendingDetail = "";
                            activity.pidData = "";
                            ((TextView) activity.findCachedViewById(R.id.buttoncustcap))
                                    .setBackground(activity.getDrawable(R.drawable.np_edittext_background));
                            // In PID-OTP mode the screen returns to its first step: the generate
                            // button is shown, and the OTP field, resend link and capture layout
                            // are hidden.
                            if (activity.usePidOtp) {
                                View view = activity.generateOtpButton;
                                view.setVisibility(0);
                                activity.getOtpEditText().setVisibility(8);
                                View view1 = activity.tvResend;
                                view1.setVisibility(8);
                                activity.getCaptureLayout().setVisibility(8);
                            }
                            JSONObject object = new JSONObject(response);
                            if (object.has("Success")) {
                                // A Success value of "null" falls through to the Error check. If
                                // Error is also absent or "null", no dialog appears.
                                if (!Intrinsics.areEqual(object.getString("Success"), "null")) {
                                    alerts.AlertBuilder dialog = new alerts.AlertBuilder(activity);
                                    dialog.setTitle(AppConfig.appTitle);
                                    // The success dialog asks whether to show a receipt. Yes goes
                                    // to a TopupConfirmListener that holds the whole reply object,
                                    // and No goes to an AdharpayTask.
                                    dialog.setMessage(object.getString("Success") + "\n DO you want receipt ?");
                                    dialog.setBackgroundColor(R.color.dialogSuccessBackgroundColor);
                                    dialog.setIcon(R.drawable.succes);
                                    ((androidx.appcompat.app.AlertDialog) dialog.dialog).setCancelable(true);
                                    dialog.setPositiveButtonText(activity.getString(R.string.dialog_yes_button));
                                    dialog.setNegativeButtonText(activity.getString(R.string.dialog_no_button));
                                    dialog.setNegativeButtonColor(R.color.dialogInfoBackgroundColor);
                                    dialog.setPositiveButtonColor(R.color.dialogInfoBackgroundColor);
                                    dialog.hideNegativeButton();
                                    dialog.showNegativeButton();
                                    dialog.setOnPositiveClick(new TopupConfirmListener(7, object, activity));
                                    dialog.setOnNegativeClick(new AdharpayTask(activity, 2));
                                    dialog.show();
                                } else if (object.has("Error") && !Intrinsics.areEqual(object.getString("Error"), "null")) {
                                    alerts.AlertBuilder dialog = new alerts.AlertBuilder(activity);
                                    dialog.setTitle(AppConfig.appTitle);
                                    dialog.setMessage(object.getString("Error"));
                                    dialog.setBackgroundColor(R.color.dialogErrorBackgroundColor);
                                    dialog.setIcon(R.drawable.ic_dialog_error);
                                    ((androidx.appcompat.app.AlertDialog) dialog.dialog).setCancelable(true);
                                    dialog.setPositiveButtonText(activity.getString(R.string.dialog_ok_button));
                                    dialog.setPositiveButtonColor(R.color.dialogErrorBackgroundColor);
                                    dialog.hideNegativeButton();
                                    dialog.setOnPositiveClick(new AdharpayTask(activity, 3));
                                    dialog.show();
                                }
                            } else if (object.has("Error")) {
                                if (!Intrinsics.areEqual(object.getString("Error"), "null")) {
                                    alerts.AlertBuilder dialog = new alerts.AlertBuilder(activity);
                                    dialog.setTitle(AppConfig.appTitle);
                                    dialog.setMessage(object.getString("Error"));
                                    dialog.setBackgroundColor(R.color.dialogErrorBackgroundColor);
                                    dialog.setIcon(R.drawable.ic_dialog_error);
                                    ((androidx.appcompat.app.AlertDialog) dialog.dialog).setCancelable(true);
                                    dialog.setPositiveButtonText(activity.getString(R.string.dialog_ok_button));
                                    dialog.setPositiveButtonColor(R.color.dialogErrorBackgroundColor);
                                    dialog.hideNegativeButton();
                                    dialog.setOnPositiveClick(new AdharpayTask(activity, 4));
                                    dialog.show();
                                }
                            } else {
                                // A JSON reply with neither key is shown with every brace removed.
                                // For example, {"Message":"x"} becomes "Message":"x".
                                String message = StringsKt.replace(StringsKt.replace(response, "{", "", false), "}", "", false);
                                alerts.AlertBuilder dialog = new alerts.AlertBuilder(activity);
                                dialog.setTitle(AppConfig.appTitle);
                                dialog.setMessage(message);
                                dialog.setBackgroundColor(R.color.dialogInfoBackgroundColor);
                                dialog.setIcon(R.drawable.ic_dialog_info);
                                ((androidx.appcompat.app.AlertDialog) dialog.dialog).setCancelable(true);
                                dialog.setPositiveButtonText(activity.getString(R.string.dialog_ok_button));
                                dialog.setPositiveButtonColor(R.color.dialogInfoBackgroundColor);
                                dialog.hideNegativeButton();
                                dialog.setOnPositiveClick(new AdharpayTask(activity, 5));
                                dialog.show();
                            }
                        } else {
                            // Non-JSON text is shown unchanged in an info dialog. The pending data
                            // cleared on the JSON path is left as it is here.
                            activity.hideProgressDialog();
                            alerts.AlertBuilder dialog = new alerts.AlertBuilder(activity);
                            dialog.setTitle(AppConfig.appTitle);
                            dialog.setMessage(response);
                            dialog.setBackgroundColor(R.color.dialogInfoBackgroundColor);
                            dialog.setIcon(R.drawable.ic_dialog_info);
                            ((androidx.appcompat.app.AlertDialog) dialog.dialog).setCancelable(true);
                            dialog.setPositiveButtonText(activity.getString(R.string.dialog_ok_button));
                            dialog.setPositiveButtonColor(R.color.dialogInfoBackgroundColor);
                            dialog.hideNegativeButton();
                            dialog.setOnPositiveClick(new AdharpayTask(activity, 6));
                            dialog.show();
                        }
                        return;
                    }
                // AEPS reply. It follows the same Success/Error/plain-text layout as kind 21, but
                // every dialog here is non-cancelable, so only its button closes it.
                case 22:
                    {
                        NPAeps activity = (NPAeps) target;
                        if (StringsKt.startsWith(response, "{", false)) {
                            activity.hideProgressDialog();
                            JSONObject object = new JSONObject(response);
                            if (object.has("Success")) {
                                if (!Intrinsics.areEqual(object.getString("Success"), "null")) {
                                    // TrnID and CTRNO are read and dropped, so a reply missing
                                    // either one throws before any ID is stored. TxnID, UTRNO and
                                    // UIDAITxnID are saved on the activity before the success
                                    // dialog opens.
                                    object.getString("TrnID");
                                    String string = object.getString("TxnID");
                                    activity.otpTxnId = string;
                                    String string1 = object.getString("UTRNO");
                                    activity.otpRefId = string1;
                                    object.getString("CTRNO");
                                    String string2 = object.getString("UIDAITxnID");
                                    activity.otpToken = string2;
                                    alerts.AlertBuilder dialog = new alerts.AlertBuilder(activity);
                                    dialog.setTitle(AppConfig.appTitle);
                                    dialog.setMessage(object.getString("Success"));
                                    dialog.setBackgroundColor(R.color.dialogSuccessBackgroundColor);
                                    dialog.setIcon(R.drawable.succes);
                                    ((androidx.appcompat.app.AlertDialog) dialog.dialog).setCancelable(false);
                                    dialog.setPositiveButtonText(activity.getString(R.string.dialog_yes_button));
                                    dialog.setPositiveButtonColor(R.color.dialogInfoBackgroundColor);
                                    dialog.hideNegativeButton();
                                    dialog.setOnPositiveClick(new AepsDialogAction(activity, 1));
                                    dialog.show();
                                } else if (object.has("Error") && !Intrinsics.areEqual(object.getString("Error"), "null")) {
                                    alerts.AlertBuilder dialog = new alerts.AlertBuilder(activity);
                                    dialog.setTitle(AppConfig.appTitle);
                                    dialog.setMessage(object.getString("Error"));
                                    dialog.setBackgroundColor(R.color.dialogErrorBackgroundColor);
                                    dialog.setIcon(R.drawable.ic_dialog_error);
                                    ((androidx.appcompat.app.AlertDialog) dialog.dialog).setCancelable(false);
                                    dialog.setPositiveButtonText(activity.getString(R.string.dialog_ok_button));
                                    dialog.setPositiveButtonColor(R.color.dialogErrorBackgroundColor);
                                    dialog.hideNegativeButton();
                                    dialog.setOnPositiveClick(new AepsDialogAction(activity, 2));
                                    dialog.show();
                                }
                            } else if (object.has("Error")) {
                                if (!Intrinsics.areEqual(object.getString("Error"), "null")) {
                                    alerts.AlertBuilder dialog = new alerts.AlertBuilder(activity);
                                    dialog.setTitle(AppConfig.appTitle);
                                    dialog.setMessage(object.getString("Error"));
                                    dialog.setBackgroundColor(R.color.dialogErrorBackgroundColor);
                                    dialog.setIcon(R.drawable.ic_dialog_error);
                                    ((androidx.appcompat.app.AlertDialog) dialog.dialog).setCancelable(false);
                                    dialog.setPositiveButtonText(activity.getString(R.string.dialog_ok_button));
                                    dialog.setPositiveButtonColor(R.color.dialogErrorBackgroundColor);
                                    dialog.hideNegativeButton();
                                    dialog.setOnPositiveClick(new AepsDialogAction(activity, 3));
                                    dialog.show();
                                }
                            } else {
                                // Same brace stripping as kind 21: {"Message":"x"} is shown as
                                // "Message":"x".
                                String message = StringsKt.replace(StringsKt.replace(response, "{", "", false), "}", "", false);
                                alerts.AlertBuilder dialog = new alerts.AlertBuilder(activity);
                                dialog.setTitle(AppConfig.appTitle);
                                dialog.setMessage(message);
                                dialog.setBackgroundColor(R.color.dialogInfoBackgroundColor);
                                dialog.setIcon(R.drawable.ic_dialog_info);
                                ((androidx.appcompat.app.AlertDialog) dialog.dialog).setCancelable(false);
                                dialog.setPositiveButtonText(activity.getString(R.string.dialog_ok_button));
                                dialog.setPositiveButtonColor(R.color.dialogInfoBackgroundColor);
                                dialog.hideNegativeButton();
                                dialog.setOnPositiveClick(new AepsDialogAction(activity, 4));
                                dialog.show();
                            }
                        } else {
                            activity.hideProgressDialog();
                            alerts.AlertBuilder dialog = new alerts.AlertBuilder(activity);
                            dialog.setTitle(AppConfig.appTitle);
                            dialog.setMessage(response);
                            dialog.setBackgroundColor(R.color.dialogInfoBackgroundColor);
                            dialog.setIcon(R.drawable.ic_dialog_info);
                            ((androidx.appcompat.app.AlertDialog) dialog.dialog).setCancelable(false);
                            dialog.setPositiveButtonText(activity.getString(R.string.dialog_ok_button));
                            dialog.setPositiveButtonColor(R.color.dialogInfoBackgroundColor);
                            dialog.hideNegativeButton();
                            dialog.setOnPositiveClick(new AepsDialogAction(activity, 5));
                            dialog.show();
                        }
                        return;
                    }
                // Self-bank reply. Only text starting with "{" is handled, and within it only the
                // Success and Error keys are looked at, so a reply with neither key shows nothing.
                default:
                    {
                        NPSelfBank activity = (NPSelfBank) target;
                        if (StringsKt.startsWith(response, "{", false)) {
                            activity.hideProgressDialog();
                            JSONObject object = new JSONObject(response);
                            if (object.has("Success")) {
                                // Request type "7" with a real Success clears the bank form and
                                // reloads the agent's bank list. A Success under any other request
                                // type goes on to the Error check only.
                                if (activity.requestType.equals("7") && !Intrinsics.areEqual(object.getString("Success"), "null")) {
                                    activity.requestType = "7";
                                    ((NPCustomEditText) activity.findCachedViewById(R.id.edt_npifsc)).setText("");
                                    ((NPCustomEditText) activity.findCachedViewById(R.id.edt_npaccountno)).setText("");
                                    ((AutoCompleteTextView) activity.findCachedViewById(R.id.np_edtbankList)).setText("");
                                    try {
                                        // The bank-list request is sent before the success message
                                        // appears, and its reply comes back through a
                                        // CallbackRouter built with 24 and this activity. A
                                        // failure to send is only logged, so the success message
                                        // still shows.
                                        activity.sendRequest("<REQTYPE>NPWAGABL</REQTYPE>", "NPWA_GetAgentBankList",
                                                activity, new app.callbacks2.CallbackRouter(24, activity));
                                    } catch (Exception e1) {
                                        e1.printStackTrace();
                                    }
                                    MainActivity.showMessage(R.drawable.npsuccess, activity, object.getString("Success"));
                                } else if (object.has("Error") && !Intrinsics.areEqual(object.getString("Error"), "null")) {
                                    MainActivity.showMessage(R.drawable.nperror, activity, object.getString("Error"));
                                }
                            }
                        }
                        return;
                    }
            }
        } catch (Throwable thrown) {
            // rethrow never returns; the throw here only satisfies the compiler. The original
            // Throwable, checked or not, reaches the caller as it is.
            throw rethrow(thrown);
        }
    }

    /**
     * Kind-only constructor. target stays null except for kind 16.
     */
    public CallbackDispatcher(int kind) {
        this.kind = kind;
        switch (kind) {
            case 16:
                // With a count of 1, a single countDown() call releases every thread waiting in
                // await().
                target = new CountDownLatch(1);
                return;
            default:
                return;
        }
    }

    /**
     * Kind 10, with target set to a RootProbe built from the given context.
     */
    public CallbackDispatcher(Context context) {
        kind = 10;
        RootProbe probe = new RootProbe(context);
        target = probe;
    }

    /**
     * Kind 11, with target set to the beneficiary-list screen passed in.
     */
    public CallbackDispatcher(DMRCMNBeneListActivity activity, m5.f_2 dialog) {
        kind = 11;
        target = activity;
    }

    // Lets checked exceptions leave methods whose signatures do not declare them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so it never fails and the original
        // Throwable is thrown as it is. Callers see only the RuntimeException return type.
        throw (T) thrown;
    }
}
