/*
 * Shows a report list from AppConfig.aepsrnrpt in a RecyclerView through MultiViewAdapter2. The
 * "page_type" intent extra picks the adapter mode "matm" or "aeps". The back press runs the
 * inherited handling and then opens NPAEPSReport.
 */
package com.nornenix;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvoria.R;

import androidx.appcompat.app.ActionBar;

import app.adapter.MultiViewAdapter2;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import md.AppConfig;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.DefaultItemAnimator;

import kotlin.text.StringsKt;

public final class NPAepsrptlist extends MainActivity {
    public NPAepsrptlist() {
        new LinkedHashMap();
    }

    @Override
    public final void onBackPressed() {
        // The inherited handling runs first; NPAEPSReport is then started with a slide-out
        // animation.
        super.onBackPressed();
        startActivity(new Intent(this, NPAEPSReport.class));
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_npwalletrptlist);

        int parseColor = Color.parseColor(AppConfig.themeColor);
        ColorDrawable colorDrawable = new ColorDrawable(parseColor);
        ActionBar actionBarO = getSupportActionBar();
        Intrinsics.checkNotNull(actionBarO);
        actionBarO.setBackgroundDrawable(colorDrawable);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.list_walletReport);

        String page_type = getIntent().getStringExtra("page_type");
        // The comparison is case-sensitive and null-safe: a missing page_type, or any other value,
        // uses the "aeps" mode.
        if (StringsKt.equals(page_type, "matm", false)) {
            ArrayList aepsrnrpt = AppConfig.aepsrnrpt;
            Intrinsics.checkNotNullExpressionValue(aepsrnrpt, "getaepsrnrpt()");
            MultiViewAdapter2 matmReportAdapter = new MultiViewAdapter2(aepsrnrpt, this, "matm");
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(matmReportAdapter);

        } else {
            // Both branches pass the same shared list; only the mode string given to the adapter
            // differs.
            ArrayList aepsrnrpt = AppConfig.aepsrnrpt;
            Intrinsics.checkNotNullExpressionValue(aepsrnrpt, "getaepsrnrpt()");
            MultiViewAdapter2 aepsReportAdapter = new MultiViewAdapter2(aepsrnrpt, this, "aeps");
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(aepsReportAdapter);
        }
    }
}
