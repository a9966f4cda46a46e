/*
 * Manages the agent's settlement bank account. onCreate shows the progress dialog and posts AEPS
 * service method 1 with an empty CData, and ResponseDispatcher 0, given this activity, handles the
 * reply. Picking an entry in the bank selector stores its name and id. The add button goes to
 * ActionClickListener action 10. sendBankRequest posts a request built from the given query text
 * and CData, and CallbackDispatcher 0 handles its reply.
 */
package com.nornenix;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;

import androidx.appcompat.app.ActionBar;

import java.util.ArrayList;

import adapters.BankListAdapter;

import app.callbacks2.ResponseDispatcher;
import app.clicks.ActionClickListener;
import app.transport.SoapClientFactory;

import com.norvoria.R;

import dispatch.CallbackDispatcher;

import md.AppConfig;

import models.BankItem;

import requests.SoapRequest;

/**
 * The agent's own bank accounts for AEPS settlement: the bank list (AEPS service method 1) feeds
 * the bank picker, and Add Bank sends the account (method 7) and reloads the agent's banks.
 */
public final class NPSelfBank extends MainActivity {
    /**
     * Each request appends its own "&Method=..." query text to this base address.
     */
    private static final String AEPS_SERVICE = "https://api.recharge-service.example/NPWAPIWH/AEPS1Service.ashx?";
    public String bankName = "";
    public String bankId = "";
    /**
     * Both fields start as "7", and sendBankRequest copies paymentMethod into requestType before
     * each send.
     */
    public String paymentMethod = "7";
    public String requestType = "7";
    public View bankView;
    public AutoCompleteTextView bankSelector;
    public BankListAdapter bankAdapter;
    public final ArrayList bankList = new ArrayList();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.np_selfbank);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(AppConfig.themeColor)));
            actionBar.setTitle("My Bank");
        }
        this.bankSelector = findViewById(R.id.np_edtbankList);
        this.bankView = this.bankSelector;
        this.bankSelector.setOnItemClickListener((parent, view, position, id) -> {
            BankItem bank = (BankItem) parent.getItemAtPosition(position);
            this.bankName = bank.bankName;
            // bankId is stored as text. Both fields stay empty until an entry is picked from the
            // selector's list.
            this.bankId = String.valueOf(bank.bankId);
        });
        Button add = findViewById(R.id.btn_npselfbank_add);
        add.setOnClickListener(new ActionClickListener(10, this));
        showProgressDialog(this);
        SoapRequest request = SoapClientFactory.create(AEPS_SERVICE + "&Method=1");
        request.method = 2;
        request.bodyParams.put("CData", "");
        request.build().enqueue(new ResponseDispatcher(0, this));
    }

    public final View findView(int id) {
        return findViewById(id);
    }

    public final View findCachedViewById(int id) {
        return findViewById(id);
    }

    /** Sends the bank account (txnParams: "&Method=..&CData=.."); the reply clears the form. */
    public final void sendBankRequest(String txnParams, String cData) {
        this.requestType = this.paymentMethod;
        showProgressDialog(this);
        SoapRequest request = SoapClientFactory.create(AEPS_SERVICE + txnParams);
        request.method = 2;
        request.bodyParams.put("CData", cData);
        // Only this request sets contentType. The bank-list request in onCreate leaves it at its
        // default.
        request.contentType = "application/text";
        request.build().enqueue(new CallbackDispatcher(0, this));
    }

    @Override
    public final void onBackPressed() {
        // The default handling finishes this screen, and then the NP home page is started.
        super.onBackPressed();
        startActivity(new Intent(this, NPHomePage.class));
    }
}
