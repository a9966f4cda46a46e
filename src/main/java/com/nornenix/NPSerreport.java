package com.nornenix;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.models.TransactionItem;

import com.norvoria.R;

import md.AppConfig;

/**
 * Utility transactions found by the utility report (AppConfig.serviceReportList): service,
 * customer number, amount, date and status of each.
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
        recycler.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public int getItemCount() {
                return rows.size();
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_multi_row, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                TransactionItem item = (TransactionItem) rows.get(position);
                ((android.widget.TextView) holder.itemView.findViewById(R.id.tvRowTitle)).setText(item.serviceName + "   " + item.amount);
                ((android.widget.TextView) holder.itemView.findViewById(R.id.tvRowDetail))
                        .setText(item.customerNo + "   " + item.transactionNo + "   " + item.transactionDate);
                ((android.widget.TextView) holder.itemView.findViewById(R.id.tvRowExtra)).setText(item.statusDescription + " " + item.statusMessage);
            }
        });
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(this, NPUtilitytransactionReport.class));
    }
}
