/*
 * Loads money into a customer's wallet in two server calls. ActionClickListener mode 2 handles the
 * Add Money button and receives the mobile and amount fields. sendOtpRequest copies those fields
 * into mobilenumber and amount and sends NPWA_EPPWSendOTP, whose reply goes to SendOtpCallback
 * mode 1. showOtpDialog keeps the reply's reference and shows the OTP prompt. confirmLoad then
 * sends NPWA_EPPWAddMoney with the stored number, amount, reference and OTP, and the reply goes to
 * SendOtpCallback mode 2.
 */
package com.nornenix;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.norvoria.R;

import com.nornenix.customEditTextView.NPCustomEditText;

import androidx.appcompat.app.ActionBar;

import java.util.LinkedHashMap;

import app.listeners.ActionClickListener;
import app.listeners.SendOtpCallback;

import md.AppConfig;

public final class NPWallet extends MainActivity {
    /**
     * Captured by sendOtpRequest and reused unchanged by confirmLoad, so an edit to the fields
     * after the OTP was sent does not reach the second call.
     */
    public String mobilenumber = "";
    public String amount = "";
    public Dialog otpdialog;

    public static final int _code = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.np_wallet);

        int colorCode = Color.parseColor(AppConfig.themeColor);
        ColorDrawable colorDrawable = new ColorDrawable(colorCode);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setBackgroundDrawable(colorDrawable);
        final EditText edtmbl = (EditText) this.findViewById(R.id.npet_walletmobile);
        final EditText edtamount = (EditText) this.findViewById(R.id.npet_walletamount);

        // The button must exist in np_wallet, because a null result from the cache lookup fails on
        // setOnClickListener.
        Button btnAddMoney = (Button) findCachedView(R.id.npaddmoney_btn);
        btnAddMoney.setOnClickListener(new ActionClickListener(edtmbl, this, edtamount, 2));


    }

    @Override
    public final void onBackPressed() {
        // The default back handling finishes this screen before the home page is started with a
        // slide animation.
        super.onBackPressed();

        Intent h = new Intent(this, NPHomePage.class);
        startActivity(h);

        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }

    /**
     * Maps view IDs to views already found. Field initialisers run at construction, so the cache
     * is ready even though it is declared after onCreate.
     */
    public final LinkedHashMap viewCache = new LinkedHashMap();

    /**
     * Returns the cached view, or else searches once and caches what it finds. A lookup that finds
     * nothing is not cached, so the next call searches again. The int is boxed to an equal Integer
     * both when reading and when storing, so keys match.
     */
    public final View findCachedView(int index) {
        Integer key = index;
        View cached = (View) viewCache.get(key);
        if (cached == null) {
            View found = this.findViewById(index);
            if (found != null) {
                viewCache.put(index, found);

                return found;
            }
            return null;
        } else {
            return cached;
        }
    }

    public final void sendOtpRequest() {
        // Both fields must be NPCustomEditText views or these casts throw ClassCastException;
        // String.valueOf turns a null text into the four letters "null".
        mobilenumber = String.valueOf(((NPCustomEditText) this.findCachedView(R.id.npet_walletmobile)).getText());
        amount = String.valueOf(((NPCustomEditText) this.findCachedView(R.id.npet_walletamount)).getText());
        try {
            // Input is HTML-encoded so markup characters cannot break the request; "5&6" becomes
            // "5&amp;6".
            String sndXmlString1 = "<REQTYPE>NPWAEPPWSO</REQTYPE>" +
                    "<CMOBNO>" + TextUtils.htmlEncode(mobilenumber) + "</CMOBNO>" +
                    "<AMT>" + TextUtils.htmlEncode(amount) + "</AMT>";
            callWebService(sndXmlString1, "NPWA_EPPWSendOTP", NPWallet.this, new SendOtpCallback(1, NPWallet.this));
        } catch (Exception e) {
            // Any exception while building or sending the request is only printed.
            e.printStackTrace();
        }
    }

    /**
     * The OTP step of the load, set by showOtpDialog (null before the first OTP is sent).
     */
    public final Dialog getOtpDialog() {
        return this.otpdialog;
    }

    /** The reference of the OTP the last NPWA_EPPWSendOTP reply sent, handed back with the OTP. */
    public String otpReference = "";

    /**
     * Shows the OTP step of the load: the sent message, the OTP field, Confirm (confirmLoad) and
     * Cancel (app.clicks.ActionClickListener 12 dismisses it).
     */
    public final void showOtpDialog(String message, String reference) {
        // Each call replaces the dialog with a new one, and the reference is kept for confirmLoad.
        otpReference = reference;
        otpdialog = new Dialog(this);
        // Feature 1 is Window.FEATURE_NO_TITLE, which has to be requested before setContentView.
        otpdialog.requestWindowFeature(1);
        otpdialog.setContentView(R.layout.np_wallet_otp);
        // Not cancellable, so back and outside taps do not close it; only its buttons do.
        otpdialog.setCancelable(false);
        ((android.widget.TextView) otpdialog.findViewById(R.id.txt_npwalletotpmsg)).setText(message);
        final EditText edtotp = (EditText) otpdialog.findViewById(R.id.npet_walletotp);
        // The OTP is trimmed before confirmLoad sees it, so " 1234 " is sent as 1234 and blank
        // input counts as empty.
        otpdialog.findViewById(R.id.npbtn_walletotpconfirm).setOnClickListener(v -> confirmLoad(edtotp.getText().toString().trim()));
        otpdialog.findViewById(R.id.npbtn_walletotpcancel).setOnClickListener(new app.clicks.ActionClickListener(12, this));
        otpdialog.show();
    }

    /** Confirms the load of mobilenumber with amount by the OTP the customer received. */
    public final void confirmLoad(String otp) {
        // An empty OTP stops here with a toast, and no request is sent.
        if (otp.length() == 0) {
            MainActivity.showToast(R.drawable.nperror, this, "Please enter OTP");
            return;
        }
        // Repeats the number and amount from the OTP request and adds the reference and the OTP,
        // each HTML-encoded.
        String sndXmlString = "<REQTYPE>NPWAEPPWAM</REQTYPE>" +
                "<CMOBNO>" + TextUtils.htmlEncode(mobilenumber) + "</CMOBNO>" +
                "<AMT>" + TextUtils.htmlEncode(amount) + "</AMT>" +
                "<OTPREF>" + TextUtils.htmlEncode(otpReference) + "</OTPREF>" +
                "<OTP>" + TextUtils.htmlEncode(otp) + "</OTP>";
        callWebService(sndXmlString, "NPWA_EPPWAddMoney", NPWallet.this, new SendOtpCallback(2, NPWallet.this));
    }

}
