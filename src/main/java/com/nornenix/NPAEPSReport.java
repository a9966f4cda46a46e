/*
 * Builds the AEPS report filter screen. onCreate fills the status and transaction-type spinners
 * through optionAdapter. It sets both date labels to today as unpadded day/month/year with a
 * one-based month. It then hands those labels, the mobile field and the Aadhaar/VID field to the
 * date-picker and Go listeners. Both spinners share operatorMap, so a single table maps every
 * label from both arrays to its code. Back returns to the report menu.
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

import app.listeners.AepsDatePickerClickListener;
import app.listeners.UserRole;

import com.norvoria.R;

import md.AppConfig;

/**
 * AEPS transaction report filter: status, transaction type, date range, customer mobile and
 * Aadhaar/VID. Go asks NPWA_AEPSTransactionRep and the rows open in NPAepsrptlist.
 */
public final class NPAEPSReport extends MainActivity {
    public Spinner statusSpinner;
    public Spinner operatorSpinner;
    /**
     * optionAdapter fills this map in call order, so status codes go in first. A label that
     * appears in both arrays keeps the code from the type array.
     */
    public HashMap operatorMap = new HashMap();
    public String serviceCode;
    public String operatorCode;
    public String fromDate;
    public String toDate;
    /**
     * Both ends of the range start at today. The month is one-based, so Calendar.MONTH 2 is stored
     * as 3.
     */
    public int fromDay, fromMonth, fromYear;
    public int toDay, toMonth, toYear;
    public final ArrayList reportList = new ArrayList();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.np_report_filter);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(AppConfig.themeColor)));
            actionBar.setTitle("AEPS Report");
        }
        this.statusSpinner = findViewById(R.id.sp_np_status);
        this.operatorSpinner = findViewById(R.id.sp_np_operator);
        // The status adapter is built first, and the type adapter after it. Swapping the order
        // changes which code wins in operatorMap for a label both arrays share.
        this.statusSpinner.setAdapter(optionAdapter(R.array.np_statusOption, R.array.np_statusID));
        this.operatorSpinner.setAdapter(optionAdapter(R.array.np_aepsTypeOption, R.array.np_aepsTypeID));
        Calendar today = Calendar.getInstance();
        this.fromYear = this.toYear = today.get(Calendar.YEAR);
        this.fromMonth = this.toMonth = today.get(Calendar.MONTH) + 1;
        this.fromDay = this.toDay = today.get(Calendar.DAY_OF_MONTH);
        TextView from = findViewById(R.id.tv_np_fromdate);
        TextView to = findViewById(R.id.tv_np_todate);
        // Labels carry no zero padding, so day 7 of month 3 reads "7/3/" followed by the year.
        // This text is what the listeners below receive through these TextViews.
        from.setText(this.fromDay + "/" + this.fromMonth + "/" + this.fromYear);
        to.setText(this.toDay + "/" + this.toMonth + "/" + this.toYear);
        // AepsDatePickerClickListener opens the to-date for mode 0 and the from-date otherwise.
        from.setOnClickListener(new AepsDatePickerClickListener(this, from, 1));
        to.setOnClickListener(new AepsDatePickerClickListener(this, to, 0));
        EditText mobile = findViewById(R.id.et_np_mobile);
        EditText uid = findViewById(R.id.et_np_uid);
        Button go = findViewById(R.id.btn_np_go);
        // The final 0 goes to UserRole along with the labels and inputs. NPAdharPayReport passes 1
        // to the same listener.
        go.setOnClickListener(new UserRole(this, from, to, mobile, uid, 0));
    }

    /** Labels of one array shown in a spinner; each label maps to the code at the same index. */
    private ArrayAdapter optionAdapter(int labelsRes, int codesRes) {
        String[] labels = getResources().getStringArray(labelsRes);
        String[] codes = getResources().getStringArray(codesRes);
        // Labels and codes are paired by index, so codesRes needs at least as many entries as
        // labelsRes. A shorter code array throws ArrayIndexOutOfBoundsException, and extra codes
        // are ignored.
        for (int i = 0; i < labels.length; i++) {
            this.operatorMap.put(labels[i], codes[i]);
        }
        // The labels are copied into an ArrayList, so the adapter holds a growable list rather
        // than the fixed-size list Arrays.asList returns.
        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, new ArrayList(Arrays.asList(labels)));
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return adapter;
    }

    @Override
    public final void onBackPressed() {
        // The default handling finishes this screen, and then the report menu is started as a new
        // screen.
        super.onBackPressed();
        startActivity(new Intent(this, NPReportList.class));
    }
}
