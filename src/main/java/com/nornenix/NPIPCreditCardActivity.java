/*
 * Runs the credit-card bill payment form. onCreate binds the card number, holder name, mobile,
 * amount and remark fields, formats the card number as it is typed, and wires the pay button to
 * ActionClickListener action 8. Callers read the card number through cardNumber, which strips the
 * grouping spaces. They send requests through submitRequest, which shows the progress dialog
 * before calling the web service. Back closes an open session and finishes on the reply, and
 * otherwise returns to the NP home page.
 */
package com.nornenix;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import app.clicks.ActionClickListener;
import app.listeners.CardNumberFormatWatcher;
import app.network.JsonResponseCallback;

import com.norvoria.R;

import md.AppConfig;

/**
 * Credit-card bill payment: card number (grouped by four as typed), holder name, mobile and
 * amount. Proceed asks NPWA_IPCCBillRequest; after the confirmation NPWA_IPCCBillPayment pays.
 * holderNameEditText, cardNameInput and holderNameField name the same field, as do mobileEditText
 * and mobileInput, and amountEditText, amountInput and amountField.
 */
public final class NPIPCreditCardActivity extends MainActivity {
    public static final int CARD_CODE = 0;
    public int amount;
    public EditText cardNumberInput;
    public EditText holderNameEditText;
    public EditText cardNameInput;
    public TextView holderNameField;
    public EditText mobileEditText;
    public EditText mobileInput;
    public EditText amountEditText;
    public EditText amountInput;
    public TextView amountField;
    public TextView remarkField;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.np_ipcreditcard);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(AppConfig.themeColor)));
            actionBar.setTitle("Credit Card Bill Payment");
        }
        this.cardNumberInput = findViewById(R.id.et_npcardno);
        // The chained assignment makes both fields point to one EditText, so reading either gives
        // the same text.
        this.holderNameEditText = this.cardNameInput = findViewById(R.id.et_npcardname);
        // EditText extends TextView, so this alias needs no cast.
        this.holderNameField = this.holderNameEditText;
        this.mobileEditText = this.mobileInput = findViewById(R.id.et_npcardmobile);
        this.amountEditText = this.amountInput = findViewById(R.id.et_npcardamount);
        this.amountField = this.amountEditText;
        this.remarkField = findViewById(R.id.et_npcardremark);
        // The formatting puts spaces into the field text, which is why cardNumber removes them
        // before the number is used.
        this.cardNumberInput.addTextChangedListener(new CardNumberFormatWatcher(this));
        Button pay = findViewById(R.id.btn_npcardpay);
        pay.setOnClickListener(new ActionClickListener(8, this));
    }

    public final EditText getCardNumberInput() {
        return this.cardNumberInput;
    }

    /**
     * Returns the same view as getCardNumberInput, typed as a TextView.
     */
    public final TextView getCardNumberField() {
        return this.cardNumberInput;
    }

    /** The card number as typed, without the grouping spaces. */
    public final String cardNumber() {
        // For example, "1234 5678 9012" becomes "123456789012". Only plain space characters are
        // removed.
        return this.cardNumberInput.getText().toString().replace(" ", "");
    }

    public final String getCardNumber() {
        return cardNumber();
    }

    /**
     * Shows the progress dialog first, then passes the same four arguments unchanged to
     * callWebService.
     */
    public final void submitRequest(String requestXml, String method, android.content.Context context, JsonResponseCallback callback) {
        showProgressDialog(this);
        callWebService(requestXml, method, context, callback);
    }

    @Override
    public final void onBackPressed() {
        // The session is closed only when it is active and a service type is set. The reply just
        // finishes this screen and does not open the home page.
        if (AppConfig.sessionActive && !AppConfig.serType.equals("")) {
            callWebService("<REQTYPE>NPWASC</REQTYPE>", "NPWA_SessionClose", this, response -> finish());
            return;
        }
        // Otherwise the default handling finishes the screen, and the NP home page is started.
        super.onBackPressed();
        startActivity(new Intent(this, NPHomePage.class));
    }
}
