/*
 * Shows the NP report menu. REPORTS supplies the list labels, and SCREENS supplies the activity
 * opened for the same position. A tap starts the chosen screen with a pagenm extra and finishes
 * the menu. Back closes an open session, or otherwise returns to the NP home page.
 */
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
 * Menu of the NP module's reports. Back closes the session when the host opened the module on a
 * single service, else returns to the NP home page.
 */
public final class NPReportList extends MainActivity {
    public static final int requestCode = 0;
    /**
     * Position i opens SCREENS[i], so both arrays must keep the same order and length. A new
     * report goes into both arrays at the same index.
     */
    private static final String[] REPORTS = {"Wallet Report", "Utility Report", "Other Utility Report", "Settlement Report",
            "Credit Card Report", "AEPS Report", "Aadhaar Pay Report", "Paytm UPI Report"};
    private static final Class[] SCREENS = {NPWalletReport.class, NPUtilitytransactionReport.class, NPOtherUtilitytransactionReport.class,
            NPSettlementReport.class, NP_IPCreditcardReport.class, NPAEPSReport.class, NPAdharPayReport.class, NPPaytmUPIReport.class};

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.np_list);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(AppConfig.themeColor)));
            actionBar.setTitle("Reports");
        }
        ListView list = findViewById(R.id.lv_np_list);
        list.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1, REPORTS));
        list.setOnItemClickListener((parent, view, position, id) -> {
            // The utility report screens tell the utility report from the other utility one by the page name.
            startActivity(new Intent(this, SCREENS[position]).putExtra("pagenm", REPORTS[position].equals("Other Utility Report")
                    ? getString(R.string.npotherutilityreport) : getString(R.string.utilityreport)));
            // Finishing keeps the menu off the back stack. The report filter screens start it
            // again from their own Back.
            finish();
        });
    }

    @Override
    public final void onBackPressed() {
        // The session is closed only when it is active and a service type is set. Otherwise the
        // menu returns to the NP home page.
        if (AppConfig.sessionActive && !AppConfig.serType.equals("")) {
            callWebService("<REQTYPE>NPWASC</REQTYPE>", "NPWA_SessionClose", this, new i0(22, this));
            return;
        }
        super.onBackPressed();
        startActivity(new Intent(this, NPHomePage.class));
    }
}
