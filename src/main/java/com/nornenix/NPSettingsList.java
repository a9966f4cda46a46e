package com.nornenix;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.lifecycle.i0;

import com.norvoria.R;

import md.AppConfig;

/**
 * Settings menu of the NP module: e-KYC and profile, the agent's own bank accounts, and fund
 * settlement. Back closes the session when the host opened the module on a single service, else
 * returns to the NP home page.
 */
public final class NPSettingsList extends MainActivity {
    private static final String[] SETTINGS = {"KYC / Profile", "My Bank", "Settlement"};
    private static final Class[] SCREENS = {NPEditeProfile.class, NPSelfBank.class, NPAepsFundsettlemnt.class};

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.np_list);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(AppConfig.themeColor)));
            actionBar.setTitle("Settings");
        }
        ListView list = findViewById(R.id.lv_np_list);
        list.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1, SETTINGS));
        list.setOnItemClickListener((parent, view, position, id) -> {
            startActivity(new Intent(this, SCREENS[position]));
            finish();
        });
    }

    @Override
    public final void onBackPressed() {
        if (AppConfig.sessionActive && !AppConfig.serType.equals("")) {
            callWebService("<REQTYPE>NPWASC</REQTYPE>", "NPWA_SessionClose", this, new i0(22, this));
            return;
        }
        super.onBackPressed();
        startActivity(new Intent(this, NPHomePage.class));
    }
}
