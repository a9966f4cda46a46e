package com.nornenix;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.lifecycle.i0;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.listeners.ReportDatabase;
import app.models.TransactionItem;

import com.norvoria.R;

import md.AppConfig;

import adapters.ReportRecyclerAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Billers of one "other utility" category (sertype extra): NPWA_GetServiceList for the other
 * services (OU 1), listed for the user to pick. Leaving returns the message and service type.
 */
public final class NPOtherUtilityService extends MainActivity {
    public static final int requestCode = 0;
    public ReportDatabase database;
    public String categoryId = "";
    public String itemListener = "";
    public String resultMessage = "";
    public ReportRecyclerAdapter OthermAdapter;
    /** The services of the last service-list reply, shown again when the search text is cleared. */
    public ArrayList allServices;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.np_other_utility);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(AppConfig.themeColor)));
        }
        this.database = new ReportDatabase(AppConfig.dbVersion, this, "NP" + AppConfig.appTitle);
        this.categoryId = String.valueOf(getIntent().getStringExtra("sertype"));
        this.itemListener = String.valueOf(getIntent().getStringExtra("pagenm"));
        showProgressDialog(this);
        sendRequest("<REQTYPE>NPWAGSL</REQTYPE><OU>1</OU>", "NPWA_GetServiceList", this, this::showServices);
    }

    public final View findViewCached(int id) {
        return findViewById(id);
    }

    /** Lists the services of this category from the service-list reply. */
    private void showServices(JSONObject response) throws org.json.JSONException {
        hideProgressDialog();
        if (response.getInt("STCODE") != 0) {
            this.resultMessage = response.optString("STMSG");
            MainActivity.showAlert(R.drawable.nperror, this, this.resultMessage);
            return;
        }
        JSONArray rows = response.getJSONArray("STMSG");
        ArrayList list = new ArrayList();
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            if (this.categoryId.equals(row.optString("SERTYPE")) || this.categoryId.equals("null")) {
                TransactionItem item = new TransactionItem();
                item.code = row.optString("SERID");
                item.name = row.optString("SERNAME");
                item.type = row.optString("SERTYPE");
                list.add(item);
            }
        }
        this.allServices = list;
        findViewById(R.id.service_not_found).setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        this.OthermAdapter = new ReportRecyclerAdapter(this, list, this.itemListener);
        RecyclerView recycler = findViewById(R.id.categorylistrv);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(this.OthermAdapter);
    }

    @Override
    public final void onBackPressed() {
        if (AppConfig.sessionActive && !AppConfig.serType.equals("")) {
            callWebService("<REQTYPE>NPWASC</REQTYPE>", "NPWA_SessionClose", this, new i0(21, this));
            return;
        }
        super.onBackPressed();
        startActivity(new Intent(this, NPUtilityCategory.class).putExtra("pagenm", this.itemListener));
    }

    /** Shows the given services (the full list again after a cleared search). */
    public final void showServices(ArrayList list) {
        findViewById(R.id.service_not_found).setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        this.OthermAdapter = new ReportRecyclerAdapter(this, list, this.itemListener);
        RecyclerView recycler = findViewById(R.id.categorylistrv);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(this.OthermAdapter);
    }
}
