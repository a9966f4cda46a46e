/*
 * Shows the credit card report rows held in AppConfig.npCreditCardList as a vertical list under an
 * action bar in the theme colour. Back always reopens the credit card report screen with a slide
 * transition instead of relying on the previous screen in the stack.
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

import app.listeners.TransactionListAdapter;

public final class NPCreditReportList extends MainActivity {
   @Override
   public final void onBackPressed() {
      super.onBackPressed();
      // super finishes this screen first, then the report screen is started explicitly; the
      // transition call replaces the default animation of that start.
      this.startActivity(new Intent(this, NP_IPCreditcardReport.class));
      this.overridePendingTransition(com.norvoria.R.anim.pull_in_left, com.norvoria.R.anim.push_out_right);
   }

   @Override
   public final void onCreate(Bundle caller) {
      super.onCreate(caller);
      this.setContentView(com.norvoria.R.layout.activity_ipcreditrptlist_layout);
      // Parsing throws IllegalArgumentException if AppConfig.themeColor is not a valid colour
      // string, and getSupportActionBar is null when the theme has no action bar, so both must be
      // in place before this screen opens.
      ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor(AppConfig.themeColor));
      ActionBar actionBar = this.getSupportActionBar();
      actionBar.setBackgroundDrawable(colorDrawable);
      RecyclerView npcrdrcpt_recycler_view = (RecyclerView)this.findViewById(com.norvoria.R.id.list_creditReport);
      // The rows come from the shared AppConfig field as it stands when the screen is created, so
      // it must be filled before this activity starts.
      ArrayList creditList = AppConfig.npCreditCardList;
      TransactionListAdapter npcreditReportAdapter = new TransactionListAdapter(this, creditList);
      npcrdrcpt_recycler_view.setLayoutManager(new LinearLayoutManager(this));
      npcrdrcpt_recycler_view.setItemAnimator(new DefaultItemAnimator());
      npcrdrcpt_recycler_view.setAdapter(npcreditReportAdapter);
   }
}
