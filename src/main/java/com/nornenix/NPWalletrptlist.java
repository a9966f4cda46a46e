/*
 * Screen listing wallet report entries. It tints the action bar with the configured theme color
 * and shows the shared AppConfig.walletrpt list in a vertical RecyclerView. Back navigation
 * returns to the wallet report screen with a slide animation.
 */
package com.nornenix;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.DefaultItemAnimator;

import com.norvoria.R;

import md.AppConfig;

import java.util.ArrayList;

import app.listeners.TransactionListAdapter;

/**
 * @description Class for listing wallet reports
 */
public final class NPWalletrptlist extends MainActivity {

    /**
     * @description Called when the activity is first created.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        int appColor;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_npwalletrptlist);
        // Color.parseColor throws IllegalArgumentException if AppConfig.themeColor is not a valid
        // color string such as #RRGGBB.
        appColor = Color.parseColor(AppConfig.themeColor);
        ColorDrawable colorDrawable = new ColorDrawable(appColor);
        ActionBar supportActionBar = getSupportActionBar();
        supportActionBar.setBackgroundDrawable(colorDrawable);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.list_walletReport);
        ArrayList getwalletrpt = AppConfig.walletrpt;
        // The adapter is handed the shared static list, so the entries placed in
        // AppConfig.walletrpt before this screen opens are what it shows.
        TransactionListAdapter transactionListAdapter = new TransactionListAdapter(this, getwalletrpt);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(transactionListAdapter);
    }

    /**
     * @description Returns to the wallet report screen.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Explicitly starts the wallet report screen after super.onBackPressed() has run for this
        // one.
        startActivity(new Intent(this, NPWalletReport.class));
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }
}
