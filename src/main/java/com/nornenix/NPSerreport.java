package com.nornenix;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.listeners.ServiceReportAdapter;

import com.norvoria.R;

import md.AppConfig;

/**
 * Utility transactions found by the utility report (AppConfig.serviceReportList): service,
 * customer number, amount, date and status of each; tapping one asks an extra charge and shows the
 * transaction's receipt, and its button registers a complaint or checks one.
 */
public final class NPSerreport extends MainActivity {
    public String pageName = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.np_other_utility);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(AppConfig.themeColor)));
            actionBar.setTitle("Utility Transactions");
        }
        this.pageName = String.valueOf(getIntent().getStringExtra("page_type"));
        ArrayList rows = AppConfig.serviceReportList;
        findViewById(R.id.service_not_found).setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
        RecyclerView recycler = findViewById(R.id.categorylistrv);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        // Each row's tap asks the extra charge and shows the receipt (DispatchClickListener 3); its
        // button opens the complaint dialog (DispatchClickListener 4).
        recycler.setAdapter(new ServiceReportAdapter(this, rows));
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(this, NPUtilitytransactionReport.class));
    }
}
