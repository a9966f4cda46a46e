/*
 * Lists the UPI/Paytm report rows in a vertical RecyclerView under an action bar coloured from
 * AppConfig.themeColor. The rows come from the shared static AppConfig.paytmrptlist rather than
 * from the launching intent, so that list has to be filled before this screen opens. Back returns
 * to NPPaytmUPIReport.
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

public final class NPUPIPaytm_rptlist extends MainActivity {

    public NPUPIPaytm_rptlist() {
        new LinkedHashMap<>();
    }

    @Override
    public final void onBackPressed() {
        // The default back handling finishes this screen; the report form is then started again
        // with a slide animation.
        super.onBackPressed();

        Intent h = new Intent(this, NPPaytmUPIReport.class);
        startActivity(h);

        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_npupipaytm_rptlist);
        int colorCode = Color.parseColor(AppConfig.themeColor);
        ColorDrawable colorDrawable = new ColorDrawable(colorCode);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setBackgroundDrawable(colorDrawable);
        RecyclerView recyclerView = (RecyclerView) this.findViewById(R.id.list_upipaytmReport);
        Intent i = this.getIntent();
        ArrayList rptlist = AppConfig.paytmrptlist;
        // Here the list comes before the activity, the reverse of the settlement list's call, so a
        // different TransactionListAdapter constructor is chosen.
        TransactionListAdapter mAdapter = new TransactionListAdapter(rptlist, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        recyclerView.setAdapter(mAdapter);

    }
}
