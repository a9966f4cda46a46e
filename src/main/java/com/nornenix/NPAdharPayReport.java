/*
 * Shows the Aadhaar Pay report filter on the shared report layout. It has one status spinner,
 * whose labels map to codes in operatorMap, and the operator spinner is hidden. Both date labels
 * start at today. Tapping a label opens pickDate, which parses the label text back into a date, so
 * the chosen dates live only in that text. Go passes the labels and the mobile and Aadhaar/VID
 * fields to UserRole with mode 1.
 */
package com.nornenix;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;

import app.listeners.UserRole;

import com.norvoria.R;

import md.AppConfig;

/**
 * Aadhaar Pay transaction report filter: status, date range, customer mobile and Aadhaar/VID. Go
 * asks NPWA_AEPSTransactionRep for Aadhaar Pay transactions.
 */
public final class NPAdharPayReport extends MainActivity {
    public Spinner statusSpinner;
    public HashMap operatorMap = new HashMap();
    public String serviceCode;
    public String operatorCode;
    public String fromDate;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.np_report_filter);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(AppConfig.themeColor)));
            actionBar.setTitle("Aadhaar Pay Report");
        }
        this.statusSpinner = findViewById(R.id.sp_np_status);
        String[] labels = getResources().getStringArray(R.array.np_statusOption);
        String[] codes = getResources().getStringArray(R.array.np_statusID);
        // Each label is paired with the code at the same index, so the code array must be at least
        // as long as the label array. A repeated label keeps its last code.
        for (int i = 0; i < labels.length; i++) {
            this.operatorMap.put(labels[i], codes[i]);
        }
        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, new ArrayList(Arrays.asList(labels)));
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.statusSpinner.setAdapter(adapter);
        // This layout is shared with other report screens, and here only the status spinner is
        // used.
        findViewById(R.id.sp_np_operator).setVisibility(View.GONE);
        TextView from = findViewById(R.id.tv_np_fromdate);
        TextView to = findViewById(R.id.tv_np_todate);
        Calendar today = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so January (0) is shown as 1. pickDate subtracts 1 again
        // when it reads this text back.
        String date = today.get(Calendar.DAY_OF_MONTH) + "/" + (today.get(Calendar.MONTH) + 1) + "/" + today.get(Calendar.YEAR);
        from.setText(date);
        to.setText(date);
        from.setOnClickListener(v -> pickDate(from));
        to.setOnClickListener(v -> pickDate(to));
        EditText mobile = findViewById(R.id.et_np_mobile);
        EditText uid = findViewById(R.id.et_np_uid);
        Button go = findViewById(R.id.btn_np_go);
        go.setOnClickListener(new UserRole(this, from, to, mobile, uid, 1));
    }

    /** Opens a date picker on the date shown (day/month/year) and writes the picked date back. */
    private void pickDate(TextView view) {
        // Expects exactly "d/m/y" as onCreate and the picker callback write it. Other text makes
        // the index-2 access or parseInt throw.
        String[] parts = view.getText().toString().split("/");
        // The picker reports a zero-based month, so month 11 is written as 12. This matches the
        // one-based text that onCreate writes.
        new DatePickerDialog(this, (picker, year, month, day) -> view.setText(day + "/" + (month + 1) + "/" + year),
                Integer.parseInt(parts[2]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[0])).show();
    }

    @Override
    public final void onBackPressed() {
        // The default handling finishes this screen, and then the report menu is started.
        super.onBackPressed();
        startActivity(new Intent(this, NPReportList.class));
    }
}
