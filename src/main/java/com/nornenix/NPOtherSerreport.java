/*
 * Shows the other-utility transaction rows held in AppConfig.utilitytrnrpt as a vertical list, but
 * only when the opening intent carries a "page_type" extra; without it the list is left without an
 * adapter. Back reopens the transaction report form rather than returning to whatever was
 * underneath.
 */
package com.nornenix;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import md.AppConfig;

import app.adapter.MultiViewAdapter;

public final class NPOtherSerreport extends MainActivity {
   @Override
   public final void onBackPressed() {
      super.onBackPressed();
      Intent serrportIntent = new Intent(this, NPOtherUtilitytransactionReport.class);
      // The "pagenm" extra is the other-utility report title, which the form compares with its
      // utility-report title to choose reportType, so changing this string changes the report type
      // requested there.
      serrportIntent.putExtra("pagenm", this.getResources().getString(com.norvoria.R.string.npotherutilityreport));
      this.startActivity(serrportIntent);
      this.overridePendingTransition(com.norvoria.R.anim.pull_in_left, com.norvoria.R.anim.push_out_right);
   }

   @Override
   public final void onCreate(Bundle caller) {
      super.onCreate(caller);
      this.setContentView(com.norvoria.R.layout.activity_npserreport);
      // Parsing throws IllegalArgumentException if AppConfig.themeColor is not a valid colour
      // string.
      int actionBarColor = Color.parseColor(AppConfig.themeColor);
      ColorDrawable colorDrawable = new ColorDrawable(actionBarColor);
      ActionBar actionBar = this.getSupportActionBar();
      actionBar.setBackgroundDrawable(colorDrawable);
      RecyclerView recyclerView_list_serviceReport = (RecyclerView)this.findViewById(com.norvoria.R.id.list_serReport);
      if (this.getIntent().hasExtra("page_type")) {
         RecyclerView recyclerView = (RecyclerView)this.findViewById(com.norvoria.R.id.list_serReport);
         ArrayList utilityReportList = AppConfig.utilitytrnrpt;
         MultiViewAdapter serviceReportAdapter = new MultiViewAdapter(utilityReportList, this);
         recyclerView.setLayoutManager(new LinearLayoutManager(this));
         recyclerView.setItemAnimator(new DefaultItemAnimator());
         recyclerView.setAdapter(serviceReportAdapter);
      }
   }
}
