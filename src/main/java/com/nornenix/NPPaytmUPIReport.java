/*
 * Shows the UPI report filter on the shared report layout. statusMap pairs each status label with
 * the code at the same index. The operator spinner and the Aadhaar/VID field are hidden, leaving
 * status, dates and mobile. The date fields and both labels start at today with a one-based month.
 * The from and to labels go to the date-picker listener with modes 0 and 1, and Go passes both
 * labels and the mobile field to ReportClickListener with mode 2.
 */
package com.nornenix;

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

import app.listeners.PaytmUpiDatePickerClickListener;
import app.listeners.ReportClickListener;

import com.norvoria.R;

import md.AppConfig;

/**
 * Paytm UPI transaction report filter: status, date range and customer mobile. Go asks
 * NPWA_PayTMUPITransactionRep and the rows open in NPUPIPaytm_rptlist.
 */
public final class NPPaytmUPIReport extends MainActivity {
    public static final int defaultIndex = 0;
    public Spinner statusSpinner;
    /**
     * Keyed by the spinner label. If a label repeats in the array, the later code replaces the
     * earlier one.
     */
    public HashMap<String, String> statusMap = new HashMap<>();
    public String selectedStatusCode;
    public String fromDate;
    public String toDate;
    public int fromDay, fromMonth, fromYear;
    public int toDay, toMonth, toYear;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.np_report_filter);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(AppConfig.themeColor)));
            actionBar.setTitle("Paytm UPI Report");
        }
        this.statusSpinner = findViewById(R.id.sp_np_status);
        String[] labels = getResources().getStringArray(R.array.np_statusOption);
        String[] codes = getResources().getStringArray(R.array.np_statusID);
        // Labels and codes are paired by index, so the code array needs at least as many entries
        // as the label array.
        for (int i = 0; i < labels.length; i++) {
            this.statusMap.put(labels[i], codes[i]);
        }
        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, new ArrayList(Arrays.asList(labels)));
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.statusSpinner.setAdapter(adapter);
        findViewById(R.id.sp_np_operator).setVisibility(View.GONE);
        // This report takes no Aadhaar/VID, so that field is hidden along with the operator
        // spinner.
        findViewById(R.id.et_np_uid).setVisibility(View.GONE);
        Calendar today = Calendar.getInstance();
        this.fromYear = this.toYear = today.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so December (11) is stored as 12.
        this.fromMonth = this.toMonth = today.get(Calendar.MONTH) + 1;
        this.fromDay = this.toDay = today.get(Calendar.DAY_OF_MONTH);
        TextView from = findViewById(R.id.tv_np_fromdate);
        TextView to = findViewById(R.id.tv_np_todate);
        from.setText(this.fromDay + "/" + this.fromMonth + "/" + this.fromYear);
        to.setText(this.toDay + "/" + this.toMonth + "/" + this.toYear);
        // The mode numbers here run opposite to NPAEPSReport, where the from label gets 1 and the
        // to label gets 0.
        from.setOnClickListener(new PaytmUpiDatePickerClickListener(this, from, 0));
        to.setOnClickListener(new PaytmUpiDatePickerClickListener(this, to, 1));
        EditText mobile = findViewById(R.id.et_np_mobile);
        Button go = findViewById(R.id.btn_np_go);
        go.setOnClickListener(new ReportClickListener(this, from, to, mobile, 2));
    }

    @Override
    public final void onBackPressed() {
        // The default handling finishes this screen, and then the report menu is started.
        super.onBackPressed();
        startActivity(new Intent(this, NPReportList.class));
    }
}
