/*
 * Shows the settlement report rows as a vertical RecyclerView list under an action bar coloured
 * from AppConfig.themeColor. The rows are not passed in the intent. They are read from the shared
 * static AppConfig.walletrpt, so that list must hold the report before this screen starts. Back
 * returns to NPSettlementReport.
 */
package com.nornenix;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvoria.R;

import androidx.appcompat.app.ActionBar;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.listeners.TransactionListAdapter;

import md.AppConfig;

import androidx.recyclerview.widget.DefaultItemAnimator;

public final class NPSettlementrptlist extends MainActivity {

    public NPSettlementrptlist() {
        new LinkedHashMap<>();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();

        Intent h = new Intent(this, NPSettlementReport.class);
        startActivity(h);

        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_npwalletrptlist);
        // Color.parseColor throws IllegalArgumentException unless AppConfig.themeColor is a colour
        // string such as #RRGGBB, so the theme value must be valid before this screen opens.
        int colorCode = Color.parseColor(AppConfig.themeColor);
        ColorDrawable colorDrawable = new ColorDrawable(colorCode);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setBackgroundDrawable(colorDrawable);

        RecyclerView recyclerView = (RecyclerView) this.findViewById(R.id.list_walletReport);
        ArrayList rptlist = AppConfig.walletrpt;
        TransactionListAdapter mAdapter = new TransactionListAdapter(NPSettlementrptlist.this, rptlist);
        // RecyclerView lays out no rows until it has a layout manager, so this must be set for the
        // list to appear.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        recyclerView.setAdapter(mAdapter);

    }
}
