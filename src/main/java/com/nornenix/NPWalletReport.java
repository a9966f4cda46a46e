/*
 * Collects a status, a date range and a mobile number for the wallet report and hands them to
 * ReportClickListener mode 4. onCreate fills the status spinner from two parallel string arrays
 * and keeps a map from each label to its ID. It starts both date fields at today and attaches a
 * WalletDatePickerListener to each. Unlike the settlement screen on the same layout, this screen
 * leaves the mobile field visible and passes it to the Go handler.
 */
package com.nornenix;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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

import app.listeners.ReportClickListener;
import app.listeners.WalletDatePickerListener;

import md.AppConfig;

import adapters.StatusSpinnerAdapter;

public class NPWalletReport extends MainActivity {

    public static final int _code = 0;
    public int _day, _month, _year;
    public String selecteddate, fromDate, endDate;
    public int tday, tmonth, tyear;
    public Spinner statusSpin;
    public HashMap<String, String> HashMapstatus;
    public final ArrayList<String> statusSpininnerlist = new ArrayList<String>();
    public String label;
    // The names ReportClickListener (mode 4) reads and writes these fields by.
    public static final int defaultCode = _code;

    public final Spinner getStatusSpinner() {
        return statusSpin;
    }

    public final HashMap<String, String> getStatusMap() {
        return HashMapstatus;
    }

    public final String getToDate() {
        return endDate;
    }

    public final void setToDate(String value) {
        // Replaces the to-date that onCreate initially sets to today.
        endDate = value;
    }

    public NPWalletReport() {
        new LinkedHashMap<>();
    }

    @Override
    public final void onBackPressed() {
        // The default back handling finishes this screen; NPReportList is then started with a
        // slide animation.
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
        EditText edmob = (EditText) findViewById(R.id.mobileno);

        // No visibility is changed here, so the spinner and the mobile field appear as the layout
        // declares them.
        String[] statusArray = getResources().getStringArray(R.array.np_statusOption);
        String[] statusID = getResources().getStringArray(R.array.np_statusID);

        ArrayList<String> statusList = new ArrayList<String>(Arrays.asList(statusArray));

        // Labels and IDs are paired by index, so np_statusID must be at least as long as
        // np_statusOption or this throws ArrayIndexOutOfBoundsException; a repeated label keeps
        // its last ID.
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
        // followed by the year; from and to both start at today.
        fromDate = _day + "/" + _month + "/" + _year;

        endDate = tday + "/" + tmonth + "/" + tyear;

        selecteddate = _day + "/" + _month + "/" + _year;
        frmdt.setText(selecteddate);
        todt.setText(selecteddate);


        // Each picker gets the field it updates and an index: 0 for the from field, 1 for the to
        // field.
        frmdt.setOnClickListener(new WalletDatePickerListener(this, frmdt, 0));

        todt.setOnClickListener(new WalletDatePickerListener(this, todt, 1));

        // The mobile field goes to the Go handler along with the two date fields.
        btnGo.setOnClickListener(new ReportClickListener(this, frmdt, todt, edmob, 4));


    }


}
