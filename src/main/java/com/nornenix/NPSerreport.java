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

import app.listeners.ReportClickListener;
import app.listeners.ServiceReportAdapter;
import app.models.TransactionItem;

import com.norvoria.R;

import md.AppConfig;

/**
 * Utility transactions found by the utility report (AppConfig.serviceReportList): service,
 * customer number, amount, date and status of each; tapping one asks an extra charge and shows the
 * transaction's receipt.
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
                holder.itemView.setOnClickListener(v -> showReceiptDialog(item));
            }
        });
    }

    /** Asks the extra charge to add, then fetches the transaction's receipt (NPWA_UBTrnRecData). */
    private void showReceiptDialog(TransactionItem item) {
        android.widget.EditText charge = new android.widget.EditText(this);
        charge.setHint("Extra Charge");
        charge.setInputType(android.text.InputType.TYPE_CLASS_NUMBER | android.text.InputType.TYPE_NUMBER_FLAG_DECIMAL);
        android.widget.Button receipt = new android.widget.Button(this);
        receipt.setText("Receipt");
        android.widget.LinearLayout content = new android.widget.LinearLayout(this);
        content.setOrientation(android.widget.LinearLayout.VERTICAL);
        content.setPadding(32, 32, 32, 32);
        content.addView(charge);
        content.addView(receipt);
        android.app.Dialog dialog = new android.app.Dialog(this);
        dialog.setContentView(content);
        ServiceReportAdapter screens = new ServiceReportAdapter(this, this);
        screens.dialog = dialog;
        receipt.setOnClickListener(new ReportClickListener(charge, item, screens, this));
        dialog.show();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(this, NPUtilitytransactionReport.class));
    }
}
