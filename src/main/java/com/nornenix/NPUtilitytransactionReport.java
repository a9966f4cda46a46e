/*
 * Collects an operator, a status and a date range for a service transaction report and hands them
 * to ReportClickListener mode 3. The launching intent's pagenm extra picks serviceID: 0 for the
 * utility report page and 1 for any other name. Operators come from a local ReportDatabase table
 * through loadStoredRows. When that yields no active rows, the screen shows an alert and requests
 * the list with NPWA_GetServiceList, whose reply goes to MultiRoleDelegate mode 1. The operator
 * picker reads reportRows and the dialog through the accessors, and onServiceSelected records the
 * choice in optrCode.
 */
package com.nornenix;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvoria.R;

import androidx.appcompat.app.ActionBar;

import app.clicks.ActionClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import app.listeners.MultiRoleDelegate;
import app.listeners.ReportClickListener;
import app.listeners.ReportDatabase;
import app.listeners.UtilityDatePickerListener;

import md.AppConfig;
import app.models.TransactionItem;

import adapters.OnServiceSelectedListener;
import adapters.ReportRecyclerAdapter;
import adapters.StatusSpinnerAdapter;

import androidx.recyclerview.widget.DefaultItemAnimator;

public class NPUtilitytransactionReport extends MainActivity implements OnServiceSelectedListener {

    public static final int _code = 0;
    public int _day, _month, _year;
    public String selecteddate, fromDate, endDate;
    /**
     * serviceID is 0 for the utility report and 1 for any other page name, stays 0 when no pagenm
     * extra is given, and is sent as OU in the service-list request.
     */
    public int tday, tmonth, tyear, serviceID;
    public Spinner statusSpin;
    public HashMap<String, String> HashMapstatus;
    /**
     * sezID starts as "-1"; optrCode stays empty until an operator is picked through
     * onServiceSelected.
     */
    public String sezID = "-1", optrCode = "";
    public TextView txtselectopr;
    /**
     * onServiceSelected dismisses this dialog, so it must be set through setOperatorDialog before
     * a selection arrives.
     */
    public Dialog dialog;
    public final ArrayList<TransactionItem> arrayOfRows = new ArrayList<TransactionItem>();
    public RecyclerView reportList;
    public ReportRecyclerAdapter OthermAdapter;
    /**
     * Created in the constructor, so it exists before onCreate runs; loadStoredRows closes it
     * after every read.
     */
    public final ReportDatabase database;
    public String pagenm = "";
    // The names ReportClickListener (mode 3) reads and writes these fields by.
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
        endDate = value;
    }

    public final String getDefaultOperatorCode() {
        return sezID;
    }

    public final void setDefaultOperatorCode(String value) {
        sezID = value;
    }

    public final String getOperatorCode() {
        return optrCode;
    }

    public final int getServiceType() {
        return serviceID;
    }

    /**
     * The database is built with this activity as context before onCreate runs, so
     * AppConfig.appTitle and AppConfig.dbVersion must already hold their values when the activity
     * is constructed; a title of X gives the name NPX.
     */
    public NPUtilitytransactionReport() {
        new LinkedHashMap<>();
        // The database is named "NP" plus AppConfig.appTitle and opened at
        // AppConfig.dbVersion.
        String name = "NP" + AppConfig.appTitle;
        int version = AppConfig.dbVersion;
        database = new ReportDatabase(version, this, name);
    }

    @Override
    public final void onServiceSelected(String sercode, String sernm) {
        dialog.dismiss();
        optrCode = sercode;
        txtselectopr.setText(sernm);
    }

    /**
     * Builds and attaches a new adapter only when there are rows; an empty list leaves whatever
     * reportList already shows. The caller must have assigned reportList, because onCreate never
     * looks it up.
     */
    public static final void populateReport(NPUtilitytransactionReport report, ArrayList reports) {
        if (reports.size() > 0) {
            report.OthermAdapter = new ReportRecyclerAdapter(report, reports, "Report");
            RecyclerView list = report.reportList;
            list.setLayoutManager(new LinearLayoutManager(report));
            list = report.reportList;
            list.setItemAnimator(new DefaultItemAnimator());
            list = report.reportList;
            list.setAdapter(report.OthermAdapter);
        }

    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        Intent h = new Intent(this, NPReportList.class);
        startActivity(h);

        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }

    public ArrayList<TransactionItem> reportRows;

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
        // reportRows must exist before loadStoredRows runs, because that method returns it
        // unchanged when the table has no active rows.
        reportRows = new ArrayList<TransactionItem>();
        Intent intent = getIntent();

        // Without the extra, pagenm stays empty and serviceID keeps its default of 0.
        if (intent.hasExtra("pagenm")) {
            pagenm = intent.getStringExtra("pagenm");
            if (pagenm.equals(getResources().getString(R.string.utilityreport))) {
                serviceID = 0;
            } else {
                serviceID = 1;
            }
        }

        statusSpin = (Spinner) findViewById(R.id.wallet_status);
        TextView frmdt = (TextView) findViewById(R.id.setwalletFromdate);
        TextView todt = (TextView) findViewById(R.id.setwalletTodate);
        txtselectopr = (TextView) findViewById(R.id.txt_oprlist);
        Button btnGo = (Button) findViewById(R.id.btn_walletreport);
        EditText edmob = (EditText) findViewById(R.id.mobileno);

        // This screen shares the wallet report layout, so it shows the operator row and hides the
        // mobile number field.
        LinearLayout opr = (LinearLayout) findViewById(R.id.ll_opr);
        opr.setVisibility(View.VISIBLE);
        edmob.setVisibility(View.GONE);
        String[] statusArray = getResources().getStringArray(R.array.np_statusOption);
        String[] statusID = getResources().getStringArray(R.array.np_statusID);

        ArrayList<String> statusList = new ArrayList<String>(Arrays.asList(statusArray));

        txtselectopr.setOnClickListener(new ActionClickListener(11, this));

        // Labels and IDs are paired by index, so np_statusID must be at least as long as
        // np_statusOption; a repeated label keeps the ID of its last occurrence.
        for (int i = 0; i < statusArray.length; i++) {
            HashMapstatus.put(statusArray[i], statusID[i]);
        }

        StatusSpinnerAdapter new_adapter = new StatusSpinnerAdapter(this, statusList);
        statusSpin.setAdapter(new_adapter);
        final Calendar c = Calendar.getInstance();
        _year = c.get(Calendar.YEAR);
        _month = c.get(Calendar.MONTH);
        // Calendar.MONTH is zero-based, so 1 is added to get the calendar month, for example 2
        // becomes 3 for March.
        _month += 1;
        _day = c.get(Calendar.DAY_OF_MONTH);

        tyear = _year;
        tmonth = _month;
        tday = _day;

        // Day/month/year without zero padding; from and to both start at today.
        fromDate = _day + "/" + _month + "/" + _year;

        endDate = tday + "/" + tmonth + "/" + tyear;

        selecteddate = _day + "/" + _month + "/" + _year;
        frmdt.setText(selecteddate);
        todt.setText(selecteddate);


        frmdt.setOnClickListener(new UtilityDatePickerListener(this, frmdt, 0));

        todt.setOnClickListener(new UtilityDatePickerListener(this, todt, 1));

        try {
            ArrayList<TransactionItem> storedRows = loadStoredRows();
            // nothing stored locally: ask the server for the service list
            if (storedRows.size() <= 0) {
                MainActivity.showAlert(R.drawable.nperror, NPUtilitytransactionReport.this, "Operator Not Found,Please try after sometime or Invalid Operator Character");
                // The request carries only the service type; for example, serviceID 1 gives
                // <REQTYPE>NPWAGSL</REQTYPE><OU>1</OU>.
                String sndXmlString = "<REQTYPE>NPWAGSL</REQTYPE>" +
                        "<OU>" + serviceID + "</OU>";

                callWebService(sndXmlString, "NPWA_GetServiceList", NPUtilitytransactionReport.this, new MultiRoleDelegate(1, NPUtilitytransactionReport.this));
            }
        } catch (Exception e) {
            // A failure here is only printed, and the Go button below is still wired.
            e.printStackTrace();
        }
        btnGo.setOnClickListener(new ReportClickListener(this, frmdt, todt, edmob, 3));


    }


    /**
     * Reads every row of the operator table, keeps the rows whose active column is 1, and replaces
     * reportRows only when at least one row is kept. For three stored rows with active values 1, 0
     * and 1, the result holds the first and third. If none is active, or a read throws (for
     * example because a column is missing), the rows read so far are dropped and the previous
     * reportRows is returned.
     */
    public final ArrayList<TransactionItem> loadStoredRows() {
        ReportDatabase db = database;
        Cursor cursor = null;

        try {
            cursor = db.query("Select * From " + db.tableName);
            ArrayList<TransactionItem> rows = new ArrayList<TransactionItem>();
            if (cursor != null && cursor.getCount() > 0) {
                // A new cursor sits before the first row, so moveToFirst is needed; the do-while
                // loop then visits each row once.
                cursor.moveToFirst();

                do {
                    String code = cursor.getString(cursor.getColumnIndex(db.codeColumn));
                    String name = cursor.getString(cursor.getColumnIndex(db.nameColumn));
                    String detail = cursor.getString(cursor.getColumnIndex(db.detailColumn));
                    TransactionItem item = new TransactionItem();
                    item.code = code;
                    item.name = name;
                    item.detail = detail;
                    item.date = cursor.getString(cursor.getColumnIndex(db.dateColumn));
                    item.active = cursor.getInt(cursor.getColumnIndex(db.activeColumn));

                    // only active entries are listed
                    if (item.active == 1) {
                        rows.add(item);
                    }

                } while (cursor.moveToNext());

                if (rows.size() > 0) {
                    reportRows = rows;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            // The cursor and the database are both closed on every path, including after an
            // exception.
            if (cursor != null) {
                cursor.close();
            }
            db.close();

        }

        return reportRows;
    }

    /** dialog under the name the operator picker (ActionClickListener 11) uses. */
    public final Dialog getOperatorDialog() {
        return this.dialog;
    }

    public final void setOperatorDialog(Dialog operatorDialog) {
        this.dialog = operatorDialog;
    }

    /** The stored operators (reportRows) the operator picker lists. */
    public final ArrayList<TransactionItem> getTransactions() {
        return this.reportRows;
    }
}
