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

/**
 * Add-money screen. It takes a mobile number and an amount, and its button leads to an OTP
 * request.
 */
public final class NPWallet extends MainActivity {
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

        // Looked up through the cache so that later lookups of this id reuse the same view.
        Button btnAddMoney = (Button) findCachedView(R.id.npaddmoney_btn);
        btnAddMoney.setOnClickListener(new ActionClickListener(edtmbl, this, edtamount, 2));


    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();

        Intent h = new Intent(this, NPHomePage.class);
        startActivity(h);

        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }

    /**
     * Keyed by view id. Entries stay valid only while the first content view is shown; calling
     * setContentView again would leave stale views here.
     */
    public final LinkedHashMap viewCache = new LinkedHashMap();

    /**
     * Returns null when no view has the id. Misses are not cached, so the next call searches
     * again.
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
        // The views with these ids must be NPCustomEditText, or the cast throws
        // ClassCastException.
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
            e.printStackTrace();
        }
    }

    /**
     * This class never assigns otpdialog, so this returns null until it is set from outside.
     */
    public final Dialog getOtpDialog() {
        return this.otpdialog;
    }

}
