/*
 * Report filter screen that fills a status spinner from two parallel string resources, keeps a
 * label-to-ID map for the statuses, and presets the from and to date fields to today. Each date
 * field gets a picker listener, and the report button's listener receives both date views and the
 * mobile number field.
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

import adapters.StatusSpinnerAdapter;

import androidx.appcompat.app.ActionBar;

import com.norvoria.R;

import md.AppConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;

import app.listeners.DatePickerClickListener;
import app.listeners.ReportClickListener;

/**
 * @description Class to show IP Credit Card Report
 */
public class NP_IPCreditcardReport extends MainActivity {

    public final ArrayList<app.models.StatementItem> items = new ArrayList<>();
    /**
     * Current day fields with the month stored 1-based; the default fields hold the same values,
     * taken at creation.
     */
    public int year, month, day;
    public int defaultYear, defaultMonth, defaultDay;
    public String selectedDate, selectedDateBackup;
    public String fromDateDefault, toDateDefault;

    public static final int DEFAULT_INDEX = 0;
    public Spinner statusSpinner;
    /**
     * Maps each status label shown in the spinner to its ID from np_statusID, keyed by the label
     * text.
     */
    public HashMap statusMap;

    /**
     * @description Called when the activity is starting.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        int appColor;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_npipcreditcard_report);
        appColor = Color.parseColor(AppConfig.themeColor);
        ColorDrawable colorDrawable = new ColorDrawable(appColor);
        ActionBar supportActionBar = getSupportActionBar();
        supportActionBar.setBackgroundDrawable(colorDrawable);
        new ArrayList();
        this.statusMap = new HashMap();
        this.statusSpinner = (Spinner) findViewById(R.id.npcredit_status);
        TextView fromDate = (TextView) findViewById(R.id.setnpcreditFromdate);
        TextView toDate = (TextView) findViewById(R.id.setnpcreditTodate);
        Button btnReport = (Button) findViewById(R.id.btn_npcreditreport);
        EditText etMobileNo = (EditText) findViewById(R.id.et_creditmobileno);
        Spinner spinner = this.statusSpinner;
        if (spinner != null) {
            // 0 is View.VISIBLE, so the status spinner is shown whatever its layout setting is.
            spinner.setVisibility(0);
        }
        String[] stringArray = getResources().getStringArray(R.array.np_statusOption);
        String[] stringArray2 = getResources().getStringArray(R.array.np_statusID);
        ArrayList arrayList = new ArrayList(Arrays.asList(Arrays.copyOf(stringArray, stringArray.length)));
        int length = stringArray.length;
        // Pairs labels and IDs by index, so np_statusID must have at least as many entries as
        // np_statusOption or this loop throws ArrayIndexOutOfBoundsException; a repeated label
        // keeps the last ID.
        for (int i = 0; i < length; i++) {
            HashMap hashMap = this.statusMap;
            Object obj = stringArray[i];
            Object obj2 = stringArray2[i];
            hashMap.put(obj, obj2);
        }
        StatusSpinnerAdapter statusSpinnerAdapter = new StatusSpinnerAdapter(this, arrayList);
        Spinner spinner2 = this.statusSpinner;
        // Requires the layout to contain npcredit_status, since the adapter is set on the spinner
        // directly.
        spinner2.setAdapter(statusSpinnerAdapter);
        Calendar instance = Calendar.getInstance();
        // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH; MONTH counts from 0, so
        // adding 1 turns its value 2 into 3 for the third month.
        this.year = instance.get(1);
        this.month = instance.get(2) + 1;
        this.day = instance.get(5);
        this.defaultYear = this.year;
        this.defaultMonth = this.month;
        this.defaultDay = this.day;

        // Dates are written as day/month/year with no zero padding, so day 5 of month 3 starts the
        // text with 5/3/; the from and to defaults are the same value at creation.
        this.fromDateDefault = this.day + "/" + this.month + "/" + this.year;
        this.toDateDefault = this.defaultDay + "/" + this.defaultMonth + "/" + this.defaultYear;

        this.selectedDate = this.day + "/" + this.month + "/" + this.year;
        fromDate.setText(this.selectedDate);
        toDate.setText(this.selectedDate);
        // Each date view gets its own picker listener, told apart by kind 0 or 1; the report
        // button's listener is kind 5.
        fromDate.setOnClickListener(new DatePickerClickListener(this, fromDate, 0));
        toDate.setOnClickListener(new DatePickerClickListener(this, toDate, 1));
        btnReport.setOnClickListener(new ReportClickListener(this, fromDate, toDate, etMobileNo, 5));

    }

    /**
     * @description Returns to the report list screen.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Starts the report list screen with a slide animation after super.onBackPressed() has
        // run.
        startActivity(new Intent(this, NPReportList.class));
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }
}
