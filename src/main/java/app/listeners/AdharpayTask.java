/*
 * Runs one of several actions on an NPAdharpay screen, chosen by the kind given to the
 * constructor. Kinds 0 and 1 build one JSON request from three sources: UID and mobile typed on
 * screen, the bank, amount, OTP identifiers and pidData kept on the activity, and session values
 * from AppConfig. They then Base64-encode it through the activity and post it with a Method query
 * fragment. Kinds 2 to 6 reset the form and the activity's bank, amount and pidData fields. The
 * rest switch the activity's OTP mode on or off.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.norvoria.R;
import com.nornenix.NPAdharpay;
import com.nornenix.customEditTextView.NPCustomEditText;

import java.util.ArrayList;

import java.lang.Runnable;
import md.AppConfig;
import kotlin.jvm.internal.Intrinsics;
import org.json.JSONObject;

/**
 * Pairs an activity with a kind code so one Runnable class can be posted for several screen
 * actions. Every run reads or writes the activity's views, so it has to run where Android allows
 * view access, on the main thread.
 */
public final class AdharpayTask implements Runnable {
    // Selects which of the merged callbacks this instance runs.
    public final int kind;
    /**
     * The activity whose views and request fields each case reads or resets; it is not checked
     * when the task is built, but checkNotNullParameter throws at run time if it is null.
     */
    public final NPAdharpay owner;

    /**
     * No range check is made on the kind; an unexpected value does not fail here but falls into
     * the default branch when run.
     */
    public AdharpayTask(NPAdharpay npAdharpay, int i) {
        this.kind = i;
        owner = npAdharpay;
    }

    @Override
    public final void run() {
        final NPAdharpay npAdharpay = this.owner;
        // Each case ends in its own return, so control never falls through into the next case.
        switch (this.kind) {
            case 0:
                final int i = NPAdharpay.UNUSED_ZERO;
                Intrinsics.checkNotNullParameter(npAdharpay, "this$0");
                final JSONObject jSONObject = new JSONObject();
                // Any exception while filling fields is printed, and then no request is encoded
                // or posted.
                try {
                    // Session credentials come from AppConfig's static fields, and Method repeats
                    // the activity's serviceId, which is also sent separately in the query
                    // fragment built below.
                    jSONObject.put("SSNID", AppConfig.ssnId);
                    jSONObject.put("ASKEY", AppConfig.askey);
                    jSONObject.put("Method", npAdharpay.serviceId);
                    // UID and mobile are read from the screen's text fields at the moment the task
                    // runs, not from stored activity fields, so whatever is typed then is what
                    // gets sent.
                    final NPCustomEditText npet_uid = (NPCustomEditText) npAdharpay.findViewCached(R.id.npet_uid);
                    jSONObject.put("UID", npet_uid.getText());
                    final NPCustomEditText npet_mobile = (NPCustomEditText) npAdharpay.findViewCached(R.id.npet_mobile);
                    jSONObject.put("CNO", npet_mobile.getText());
                    jSONObject.put("BIN", npAdharpay.binNumber);
                    jSONObject.put("BNM", npAdharpay.bankName);
                    jSONObject.put("AMT", npAdharpay.amount);
                    // The three OTP identifiers come from the activity; OtpStateObserver sets them
                    // to empty strings on every mode change, so they stay empty unless something
                    // assigns them after the latest change.
                    jSONObject.put("OTPTxnID", npAdharpay.pendingTxnId);
                    jSONObject.put("OTPRefID", npAdharpay.pendingMember);
                    jSONObject.put("UIDAITxnID", npAdharpay.pendingDetail);
                    // TXID is always sent as an empty string and TMD as the fixed string shown, in
                    // both request kinds.
                    jSONObject.put("TXID", "");
                    jSONObject.put("TMD", "31");
                    jSONObject.put("LAT", AppConfig.latitude);
                    jSONObject.put("LNG", AppConfig.longitude);
                    // Leading and trailing whitespace is stripped from pidData before sending, so,
                    // for example, a value ending in a newline goes out without it.
                    jSONObject.put("RDCI", kotlin.text.StringsKt.trim((CharSequence) npAdharpay.pidData).toString());
                    final ArrayList kycTypeIds = npAdharpay.kycTypeIds;
                    final AdapterView kycSpinner = npAdharpay.kycSpinner;
                    // A null spinner makes checkNotNull throw here, and the catch below turns that
                    // into a printed trace with nothing posted.
                    Intrinsics.checkNotNull(kycSpinner);
                    // The spinner position indexes kycTypeIds directly, so both must list KYC
                    // types in the same order. With no selection the position is -1, get throws,
                    // and no request is posted.
                    jSONObject.put("KYCTYP", kycTypeIds.get(kycSpinner.getSelectedItemPosition()));
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }
                // The request is built only when every field was filled.
                final String string2 = jSONObject.toString();
                Intrinsics.checkNotNullExpressionValue(string2, "jsonRequestDataObj.toString()");
                // The whole JSON text is encoded by the activity and passed as the body argument,
                // while Method travels separately as a query fragment; with serviceId "5",
                // methodParam is "&Method=5".
                final String base64Encode = npAdharpay.base64Encode(string2);
                final String methodParam = "&Method=" + npAdharpay.serviceId;
                // This check sits outside the try, so a null encoding throws out of run instead of
                // being printed and ignored like a field error.
                Intrinsics.checkNotNull(base64Encode);
                npAdharpay.postServiceRequest(methodParam, base64Encode);
                return;

            // Builds and posts the same fields as kind 0; only where TMD sits in the JSON text
            // differs, which leaves the key-value content unchanged.
            case 1:
                final int i2 = NPAdharpay.UNUSED_ZERO;
                Intrinsics.checkNotNullParameter(npAdharpay, "this$0");
                final JSONObject jSONObject2 = new JSONObject();
                try {
                    jSONObject2.put("SSNID", AppConfig.ssnId);
                    jSONObject2.put("ASKEY", AppConfig.askey);
                    jSONObject2.put("Method", npAdharpay.serviceId);
                    final NPCustomEditText npet_uid = (NPCustomEditText) npAdharpay.findViewCached(R.id.npet_uid);
                    jSONObject2.put("UID", npet_uid.getText());
                    final NPCustomEditText npet_mobile = (NPCustomEditText) npAdharpay.findViewCached(R.id.npet_mobile);
                    jSONObject2.put("CNO", npet_mobile.getText());
                    jSONObject2.put("BIN", npAdharpay.binNumber);
                    jSONObject2.put("BNM", npAdharpay.bankName);
                    jSONObject2.put("AMT", npAdharpay.amount);
                    jSONObject2.put("TMD", "31");
                    jSONObject2.put("OTPTxnID", npAdharpay.pendingTxnId);
                    jSONObject2.put("OTPRefID", npAdharpay.pendingMember);
                    jSONObject2.put("UIDAITxnID", npAdharpay.pendingDetail);
                    jSONObject2.put("TXID", "");
                    jSONObject2.put("LAT", AppConfig.latitude);
                    jSONObject2.put("LNG", AppConfig.longitude);
                    jSONObject2.put("RDCI", kotlin.text.StringsKt.trim((CharSequence) npAdharpay.pidData).toString());
                    final ArrayList kycTypeIds2 = npAdharpay.kycTypeIds;
                    final AdapterView kycSpinner2 = npAdharpay.kycSpinner;
                    Intrinsics.checkNotNull(kycSpinner2);
                    jSONObject2.put("KYCTYP", kycTypeIds2.get(kycSpinner2.getSelectedItemPosition()));
                } catch (Exception ex2) {
                    ex2.printStackTrace();
                    return;
                }
                final String string3 = jSONObject2.toString();
                Intrinsics.checkNotNullExpressionValue(string3, "jsonRequestDataObj.toString()");
                final String base64Encode2 = npAdharpay.base64Encode(string3);
                final String methodParam2 = "&Method=" + npAdharpay.serviceId;
                Intrinsics.checkNotNull(base64Encode2);
                npAdharpay.postServiceRequest(methodParam2, base64Encode2);
                return;

            // Clears the form for a new transaction. The amount, UID and bank fields are emptied,
            // the add-money button replaces the confirm button, and both consent boxes are ticked.
            case 2:
                Intrinsics.checkNotNullParameter(npAdharpay, "this$0");
                npAdharpay.getAmountEditText().setText("");
                ((Button) npAdharpay.findViewCached(R.id.npaepsaddmoney_btn)).setVisibility(View.VISIBLE);
                ((Button) npAdharpay.findViewCached(R.id.buttonConfirm)).setVisibility(View.GONE);
                ((NPCustomEditText) npAdharpay.findViewCached(R.id.npet_uid)).setText("");
                ((AutoCompleteTextView) npAdharpay.findViewCached(R.id.bankList)).setText("");
                // Kinds 0 and 1 read these fields directly, so resetting them keeps a later
                // request from carrying the previous bank, BIN, amount or pidData; the three OTP
                // identifiers are not touched here.
                npAdharpay.bankName = "";
                npAdharpay.binNumber = 0L;
                npAdharpay.amount = 0;
                npAdharpay.pidData = "";
                ((AppCompatCheckBox) npAdharpay.findViewCached(R.id.chkAgentConsent)).setChecked(true);
                ((AppCompatCheckBox) npAdharpay.findViewCached(R.id.chkCustomerConsent)).setChecked(true);
                ((NPCustomEditText) npAdharpay.findViewCached(R.id.npet_mobile)).setText("");
                ((Spinner) npAdharpay.findViewCached(R.id.npserviceOption)).setSelection(0);
                ((LinearLayout) npAdharpay.findViewCached(R.id.llbank)).setVisibility(View.GONE);
                ((NPCustomEditText) npAdharpay.findViewCached(R.id.npet_uid)).requestFocus();
                return;

            // Same reset as kind 2, except two things. serviceId is first set to "5", so the next
            // request from kind 0 or 1 carries Method 5 in both the JSON and the query. The
            // consent boxes keep their current state.
            case 3:
                Intrinsics.checkNotNullParameter(npAdharpay, "this$0");
                npAdharpay.serviceId = "5";
                npAdharpay.getAmountEditText().setText("");
                ((Button) npAdharpay.findViewCached(R.id.npaepsaddmoney_btn)).setVisibility(View.VISIBLE);
                ((Button) npAdharpay.findViewCached(R.id.buttonConfirm)).setVisibility(View.GONE);
                ((NPCustomEditText) npAdharpay.findViewCached(R.id.npet_uid)).setText("");
                ((NPCustomEditText) npAdharpay.findViewCached(R.id.npet_mobile)).setText("");
                ((AutoCompleteTextView) npAdharpay.findViewCached(R.id.bankList)).setText("");
                npAdharpay.bankName = "";
                npAdharpay.binNumber = 0L;
                npAdharpay.amount = 0;
                npAdharpay.pidData = "";
                ((NPCustomEditText) npAdharpay.findViewCached(R.id.npet_mobile)).setText("");
                ((Spinner) npAdharpay.findViewCached(R.id.npserviceOption)).setSelection(0);
                ((LinearLayout) npAdharpay.findViewCached(R.id.llbank)).setVisibility(View.GONE);
                ((NPCustomEditText) npAdharpay.findViewCached(R.id.npet_uid)).requestFocus();
                return;

            // Kinds 4, 5 and 6 perform the same reset as kind 3 but leave serviceId at whatever
            // value it already had.
            case 4:
                Intrinsics.checkNotNullParameter(npAdharpay, "this$0");
                npAdharpay.getAmountEditText().setText("");
                ((Button) npAdharpay.findViewCached(R.id.npaepsaddmoney_btn)).setVisibility(View.VISIBLE);
                ((Button) npAdharpay.findViewCached(R.id.buttonConfirm)).setVisibility(View.GONE);
                ((NPCustomEditText) npAdharpay.findViewCached(R.id.npet_uid)).setText("");
                ((NPCustomEditText) npAdharpay.findViewCached(R.id.npet_mobile)).setText("");
                ((AutoCompleteTextView) npAdharpay.findViewCached(R.id.bankList)).setText("");
                npAdharpay.bankName = "";
                npAdharpay.binNumber = 0L;
                npAdharpay.amount = 0;
                npAdharpay.pidData = "";
                ((NPCustomEditText) npAdharpay.findViewCached(R.id.npet_mobile)).setText("");
                ((Spinner) npAdharpay.findViewCached(R.id.npserviceOption)).setSelection(0);
                ((LinearLayout) npAdharpay.findViewCached(R.id.llbank)).setVisibility(View.GONE);
                ((NPCustomEditText) npAdharpay.findViewCached(R.id.npet_uid)).requestFocus();
                return;

            case 5:
                Intrinsics.checkNotNullParameter(npAdharpay, "this$0");
                npAdharpay.getAmountEditText().setText("");
                ((Button) npAdharpay.findViewCached(R.id.npaepsaddmoney_btn)).setVisibility(View.VISIBLE);
                ((Button) npAdharpay.findViewCached(R.id.buttonConfirm)).setVisibility(View.GONE);
                ((NPCustomEditText) npAdharpay.findViewCached(R.id.npet_uid)).setText("");
                ((NPCustomEditText) npAdharpay.findViewCached(R.id.npet_mobile)).setText("");
                ((AutoCompleteTextView) npAdharpay.findViewCached(R.id.bankList)).setText("");
                npAdharpay.bankName = "";
                npAdharpay.binNumber = 0L;
                npAdharpay.amount = 0;
                npAdharpay.pidData = "";
                ((NPCustomEditText) npAdharpay.findViewCached(R.id.npet_mobile)).setText("");
                ((Spinner) npAdharpay.findViewCached(R.id.npserviceOption)).setSelection(0);
                ((LinearLayout) npAdharpay.findViewCached(R.id.llbank)).setVisibility(View.GONE);
                ((NPCustomEditText) npAdharpay.findViewCached(R.id.npet_uid)).requestFocus();
                return;

            case 6:
                Intrinsics.checkNotNullParameter(npAdharpay, "this$0");
                npAdharpay.getAmountEditText().setText("");
                ((Button) npAdharpay.findViewCached(R.id.npaepsaddmoney_btn)).setVisibility(View.VISIBLE);
                ((Button) npAdharpay.findViewCached(R.id.buttonConfirm)).setVisibility(View.GONE);
                ((NPCustomEditText) npAdharpay.findViewCached(R.id.npet_uid)).setText("");
                ((NPCustomEditText) npAdharpay.findViewCached(R.id.npet_mobile)).setText("");
                ((AutoCompleteTextView) npAdharpay.findViewCached(R.id.bankList)).setText("");
                npAdharpay.bankName = "";
                npAdharpay.binNumber = 0L;
                npAdharpay.amount = 0;
                npAdharpay.pidData = "";
                ((NPCustomEditText) npAdharpay.findViewCached(R.id.npet_mobile)).setText("");
                ((Spinner) npAdharpay.findViewCached(R.id.npserviceOption)).setSelection(0);
                ((LinearLayout) npAdharpay.findViewCached(R.id.llbank)).setVisibility(View.GONE);
                ((NPCustomEditText) npAdharpay.findViewCached(R.id.npet_uid)).requestFocus();
                return;

            // Kind 7 is the only kind that turns OTP mode on; kinds 8, 9, 10 and every unlisted
            // kind turn it off through the same call.
            case 7:
                Intrinsics.checkNotNullParameter(npAdharpay, "this$0");
                npAdharpay.setOtpMode(true);
                return;

            case 8:
                Intrinsics.checkNotNullParameter(npAdharpay, "this$0");
                npAdharpay.setOtpMode(false);
                return;

            case 9:
                Intrinsics.checkNotNullParameter(npAdharpay, "this$0");
                npAdharpay.setOtpMode(false);
                return;

            case 10:
                Intrinsics.checkNotNullParameter(npAdharpay, "this$0");
                npAdharpay.setOtpMode(false);
                return;

            default:
                Intrinsics.checkNotNullParameter(npAdharpay, "this$0");
                npAdharpay.setOtpMode(false);
        }
    }
}
