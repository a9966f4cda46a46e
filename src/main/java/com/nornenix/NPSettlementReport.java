/*
 * Lets the user choose a status and a date range for the settlement report, then hands the two
 * date fields to the Go button's handler. onCreate fills the status spinner from two parallel
 * string arrays and keeps a map from each label to its ID. It starts both date fields at today's
 * date and attaches a SettlementDatePickerListener to each. ActionClickListener mode 1 receives
 * both date fields when Go is pressed, and back returns to NPReportList.
 */
package com.nornenix;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.norvoria.R;

import androidx.appcompat.app.ActionBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import app.listeners.ActionClickListener;
import app.listeners.SettlementDatePickerListener;

import md.AppConfig;

import adapters.StatusSpinnerAdapter;

public class NPSettlementReport extends MainActivity {

    public static final int _code = 0;
    public int _day, _month, _year;
    public String selecteddate, fromDate, endDate;
    public int tday, tmonth, tyear;
    public Spinner statusSpin;
    public HashMap<String, String> HashMapstatus;
    public final ArrayList<String> statusSpininnerlist = new ArrayList<String>();
    /** Settlement report rows parsed from the reply (androidx.lifecycle.i0 type 23), then shown by NPSettlementrptlist. */
    public final ArrayList statusList = new ArrayList();
    public String label;

    public NPSettlementReport() {
        new LinkedHashMap<>();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        Intent h = new Intent(this, NPReportList.class);
        startActivity(h);

        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_npwallet_report);
        int colorCode = Color.parseColor(AppConfig.themeColor);
        ColorDrawable colorDrawable = new ColorDrawable(colorCode);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setBackgroundDrawable(colorDrawable);

        List<String> status = new ArrayList<String>();
        HashMapstatus = new HashMap<String, String>();
        statusSpin = (Spinner) findViewById(R.id.wallet_status);
        TextView frmdt = (TextView) findViewById(R.id.setwalletFromdate);
        TextView todt = (TextView) findViewById(R.id.setwalletTodate);
        Button btnGo = (Button) findViewById(R.id.btn_walletreport);
        EditText edmob =(EditText)findViewById(R.id.mobileno);

        // This screen shares the wallet report layout, so it shows the status spinner and hides
        // the mobile number field, which it does not use.
        if (statusSpin != null) {
            statusSpin.setVisibility(View.VISIBLE);
        }
        edmob.setVisibility(View.GONE);
        String[] statusArray = getResources().getStringArray(R.array.np_statusOption);
        String[] statusID = getResources().getStringArray(R.array.np_statusID);

        ArrayList<String> statusList = new ArrayList<String>(Arrays.asList(statusArray));


        // Labels and IDs are paired by index, so np_statusID needs at least as many entries as
        // np_statusOption or this loop throws ArrayIndexOutOfBoundsException; a repeated label
        // keeps the ID of its last occurrence.
        for (int i = 0; i < statusArray.length; i++) {
            HashMapstatus.put(statusArray[i], statusID[i]);

        }

        StatusSpinnerAdapter new_adapter = new StatusSpinnerAdapter(this, statusList);
        statusSpin.setAdapter(new_adapter);
        final Calendar c = Calendar.getInstance();
        _year = c.get(Calendar.YEAR);
        _month = c.get(Calendar.MONTH);
        // Calendar.MONTH is zero-based, so March comes back as 2 and is stored as 3.
        _month += 1;
        _day = c.get(Calendar.DAY_OF_MONTH);

        tyear = _year;
        tmonth = _month;
        tday = _day;

        // Dates are written day/month/year without zero padding, so the fifth of March reads 5/3/
        // followed by the year; the from and to values both start at today.
        fromDate = _day + "/" + _month + "/" + _year;

        endDate = tday + "/" + tmonth + "/" + tyear;

        selecteddate = _day + "/" + _month + "/" + _year;
        frmdt.setText(selecteddate);
        todt.setText(selecteddate);


        // Each picker gets the field it updates and an index: 0 for the from field, 1 for the to
        // field.
        frmdt.setOnClickListener(new SettlementDatePickerListener(this, frmdt, 0));

        todt.setOnClickListener(new SettlementDatePickerListener(this, todt, 1));

        // The Go handler receives the two date views themselves, with mode 1 passed as its last
        // argument.
        btnGo.setOnClickListener(new ActionClickListener(this, frmdt, todt, 1));


    }


}
