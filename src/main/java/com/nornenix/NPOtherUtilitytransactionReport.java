/*
 * Drives a transaction report form with a status spinner, from and to date pickers, an operator
 * picker and a report button. onCreate picks reportType from the "pagenm" extra, fills the spinner
 * from two parallel resource arrays and sets both dates to today. It then loads the active saved
 * rows from the local ReportDatabase and, if there are none, asks the server for the service list.
 * The operator picker reports back through onServiceSelected, and populateReport fills the result
 * list from a reply.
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

import adapters.OnServiceSelectedListener;
import adapters.ReportRecyclerAdapter;
import adapters.StatusSpinnerAdapter;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.clicks.ActionClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;

import md.AppConfig;
import app.models.TransactionItem;

import app.listeners.ReportClickListener;
import app.listeners.ReportDatabase;
import app.listeners.ReportDatePickerClickListener;

import app.qrcode.DispatchTask;

public class NPOtherUtilitytransactionReport extends MainActivity implements OnServiceSelectedListener {

   public static final int defaultIndex = 0;
   /**
    * Shows the chosen operator's name; tapping it opens the operator picker.
    */
   public TextView txtselectopr;
   public Spinner statusSpinner;
   /**
    * Dates are kept as separate day, month (counted from 1) and year fields, and as d/m/yyyy text
    * without zero padding.
    */
   public int fromYear;
   public int fromMonth;
   public int toDay;
   public String fromDateText;
   public int toYear;
   public int toMonth;
   public int fromDayOfMonth;
   public String toDateText;
   public String selectedDate;
   public RecyclerView reportList;
   /**
    * Active rows last loaded from the database; onCreate sets it to an empty list, and a load
    * replaces it only when it finds at least one active row.
    */
   public ArrayList transactions;
   /** Report rows of the last UBTransactionRep replies (dispatch.CallbackDispatcher kind 27), handed on to NPOtherSerreport. */
   public ArrayList transactionList = new ArrayList();
   /** The "pagenm" this screen was opened with, passed on as the report's "page_type". */
   public String pageType = "";
   /**
    * Status label to status id, filled in onCreate from two resource arrays.
    */
   public HashMap statusMap;
   /**
    * 0 for the utility report and 1 for any other title; it stays 0 when there is no "pagenm"
    * extra, and it is sent as the OU field of the service-list request.
    */
   public int reportType;
   public final String emptyString = "";
   /**
    * Code of the operator picked in the dialog; it stays empty until onServiceSelected runs.
    */
   public String selectedOperatorCode;
   public String selectedOperatorId = "-1";
   public Dialog operatorDialog;
   public final ArrayList reportItems;
   public final ReportDatabase dbHelper;
   public ReportRecyclerAdapter othermAdapter;
   /** The operator picker's adapter (ActionClickListener 9), set when the picker opens. */
   public ReportRecyclerAdapter OthermAdapter;

   /**
    * The database name is fixed when the object is constructed, so AppConfig.appTitle and
    * dbVersion must already be set. A prefix of "NP" gives "NPNP".
    */
   public NPOtherUtilitytransactionReport() {
      this.selectedOperatorCode = this.emptyString;
      this.reportItems = new ArrayList();
      String dbName = "NP" + AppConfig.appTitle;
      this.dbHelper = new ReportDatabase(AppConfig.dbVersion, this, dbName);
   }

   /**
    * Reads every row of the report table and keeps only those whose active column is 1. If none
    * are active, the table is empty or the query throws, this.transactions is left as it was, so
    * the caller gets the earlier list, which onCreate makes empty before calling. The cursor and
    * the database are closed on every path.
    */
   public final ArrayList loadTransactionsFromDb() {
      ReportDatabase db = this.dbHelper;
      Cursor cursor = null;

      try {
         cursor = db.rawQuery("Select * From " + db.tableName);

         ArrayList list = new ArrayList();
         if (cursor != null && cursor.getCount() > 0) {
            // getCount was checked above, so moveToFirst lands on a row and the do-while reads it
            // before advancing.
            cursor.moveToFirst();

            do {
               // getColumnIndex returns -1 for a missing column, which makes getString throw; the
               // catch below then ends the load with the earlier list kept.
               String ref = cursor.getString(cursor.getColumnIndex(db.columnRef));
               String date = cursor.getString(cursor.getColumnIndex(db.columnDate));
               String title = cursor.getString(cursor.getColumnIndex(db.columnTitle));
               TransactionItem item = new TransactionItem();
               item.code = ref;
               item.date = date;
               item.name = title;
               item.detail = cursor.getString(cursor.getColumnIndex(db.columnDetail));
               item.active = cursor.getInt(cursor.getColumnIndex(db.columnActive));
               if (item.active == 1) {
                  list.add(item);
               }
            } while(cursor.moveToNext());

            if (list.size() > 0) {
               this.transactions = list;
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         if (cursor != null) {
            cursor.close();
         }
         db.close();
      }

      return this.transactions;
   }

   /**
    * An empty list leaves the previous adapter and rows on screen; otherwise a new adapter, given
    * the label "Report", replaces the old one and the list is set up again.
    */
   public static final void populateReport(NPOtherUtilitytransactionReport report, ArrayList list) {
      if (list.size() > 0) {
         report.othermAdapter = new ReportRecyclerAdapter(report, list, "Report");
         RecyclerView recyclerView = report.reportList;
         recyclerView.setLayoutManager(new LinearLayoutManager(report));
         recyclerView = report.reportList;
         recyclerView.setItemAnimator(new DefaultItemAnimator());
         recyclerView = report.reportList;
         recyclerView.setAdapter(report.othermAdapter);
      }
   }

   @Override
   public final void onServiceSelected(String sercode, String sernm) {
      Dialog dialog = this.operatorDialog;
      dialog.dismiss();
      this.selectedOperatorCode = sercode;
      TextView selectOprView = this.txtselectopr;
      selectOprView.setText(sernm);
   }

   @Override
   public final void onBackPressed() {
      // super finishes this screen, then the report list is started explicitly with a slide
      // transition.
      super.onBackPressed();
      this.startActivity(new Intent(this, NPReportList.class));
      this.overridePendingTransition(com.norvoria.R.anim.pull_in_left, com.norvoria.R.anim.push_out_right);
   }

   @Override
   public final void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      this.setContentView(com.norvoria.R.layout.activity_npwallet_report);
      int themeColor = Color.parseColor(AppConfig.themeColor);
      ColorDrawable colorDrawable = new ColorDrawable(themeColor);
      ActionBar actionBar = this.getSupportActionBar();
      actionBar.setBackgroundDrawable(colorDrawable);
      new ArrayList();
      this.statusMap = new HashMap();
      this.transactions = new ArrayList();
      Intent pagenm = this.getIntent();
      // Without the extra, pageType stays empty and reportType keeps its default of 0.
      if (pagenm.hasExtra("pagenm")) {
         String pid_type = pagenm.getStringExtra("pagenm");
         this.pageType = pid_type;
         // Any title other than the utility report string selects 1.
         if (pid_type.equals(this.getResources().getString(com.norvoria.R.string.utilityreport))) {
            this.reportType = 0;
         } else {
            this.reportType = 1;
         }
      }

      this.statusSpinner = (Spinner)this.findViewById(com.norvoria.R.id.wallet_status);
      TextView fromDateView = (TextView)this.findViewById(com.norvoria.R.id.setwalletFromdate);
      TextView toDateView = (TextView)this.findViewById(com.norvoria.R.id.setwalletTodate);
      View oprListView = this.findViewById(com.norvoria.R.id.txt_oprlist);
      this.txtselectopr = (TextView)oprListView;
      Button reportButton = (Button)this.findViewById(com.norvoria.R.id.btn_walletreport);
      EditText mobileNoText = (EditText)this.findViewById(com.norvoria.R.id.mobileno);
      LinearLayout ll_opr = (LinearLayout)findViewById(com.norvoria.R.id.ll_opr);
      ll_opr.setVisibility(View.VISIBLE);
      mobileNoText.setVisibility(View.GONE);
      String[] statusArray = this.getResources().getStringArray(com.norvoria.R.array.np_statusOption);
      String[] statusID = this.getResources().getStringArray(com.norvoria.R.array.np_statusID);
      // A list copy of the labels feeds the spinner, while the raw arrays feed statusMap.
      ArrayList statusList = new ArrayList(Arrays.asList(Arrays.copyOf(statusArray, statusArray.length)));
      TextView selectOprView = this.txtselectopr;
      selectOprView.setOnClickListener(new ActionClickListener(9, this));
      int length = statusArray.length;

      // map each status label to its id
      for(int i = 0; i < length; ++i) {
         // Labels and ids are paired by index, so np_statusID needs at least as many entries as
         // np_statusOption or this throws ArrayIndexOutOfBoundsException; a repeated label keeps
         // the last id.
         HashMap map = this.statusMap;
         String status = statusArray[i];
         String id = statusID[i];
         map.put(status, id);
      }

      StatusSpinnerAdapter statusAdapter = new StatusSpinnerAdapter(this, statusList);
      Spinner spinner = this.statusSpinner;
      spinner.setAdapter(statusAdapter);
      Calendar calendar = Calendar.getInstance();
      // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. MONTH counts from 0, hence
      // the +1, so the third month shows as 3; both ends of the range start at today.
      this.fromYear = calendar.get(1);
      this.fromMonth = calendar.get(2) + 1;
      this.fromDayOfMonth = calendar.get(5);
      this.toYear = this.fromYear;
      this.toMonth = this.fromMonth;
      this.toDay = this.fromDayOfMonth;
      this.fromDateText = this.fromDayOfMonth + "/" + this.fromMonth + "/" + this.fromYear;
      this.toDateText = this.toDay + "/" + this.toMonth + "/" + this.toYear;
      this.selectedDate = this.fromDayOfMonth + "/" + this.fromMonth + "/" + this.fromYear;
      // Both date views start with the same text, for example "7/3/" followed by the year on the
      // seventh day of the third month.
      fromDateView.setText(this.selectedDate);
      toDateView.setText(this.selectedDate);
      fromDateView.setOnClickListener(new ReportDatePickerClickListener(this, fromDateView, 0));
      toDateView.setOnClickListener(new ReportDatePickerClickListener(this, toDateView, 1));

      try {
         // The returned list is not null here, because this.transactions was set to an empty list
         // earlier in onCreate.
         ArrayList savedList = this.loadTransactionsFromDb();
         // nothing stored locally yet, fetch the service list
         if (savedList.size() <= 0) {
            // For reportType 1 the body is <REQTYPE>NPWAGSL</REQTYPE><OU>1</OU>, and the reply
            // goes to DispatchTask; when saved rows exist, no request is sent.
            this.sendRequest("<REQTYPE>NPWAGSL</REQTYPE><OU>" + this.reportType + "</OU>", "NPWA_GetServiceList", this, new DispatchTask(25, this));
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      // The report button's handler gets both date views and the mobile number field, which this
      // screen hides.
      reportButton.setOnClickListener(new ReportClickListener(this, fromDateView, toDateView, mobileNoText, 1));
   }
}
