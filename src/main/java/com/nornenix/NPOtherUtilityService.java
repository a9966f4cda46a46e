/*
 * Lists the services of one category. onCreate opens the local ReportDatabase, reads the sertype
 * and pagenm extras, and requests the service list. showServices(JSONObject) keeps the rows whose
 * SERTYPE matches the category, or every row when no category was passed. The kept rows become
 * allServices, replace the category's rows in the database, and fill the recycler.
 * invalidateOptionsMenu then lets onCreateOptionsMenu add a search box that forwards query text to
 * ResponseDispatcher, and showServices(ArrayList) redraws the list for any given set of services.
 */
package com.nornenix;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.i0;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.callbacks2.ResponseDispatcher;
import app.listeners.ReportDatabase;
import app.models.TransactionItem;

import com.norvoria.R;

import md.AppConfig;

import search.SearchListener;

import adapters.ReportRecyclerAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Billers of one "other utility" category (sertype extra): NPWA_GetServiceList for the other
 * services (OU 1), listed for the user to pick and kept for the action bar's search. Leaving returns
 * the message and service type.
 */
public final class NPOtherUtilityService extends MainActivity {
    public static final int requestCode = 0;
    /**
     * Created in onCreate with AppConfig.dbVersion and a name of "NP" plus the app title.
     * showServices stores each category's rows here.
     */
    public ReportDatabase database;
    /**
     * String.valueOf turns a missing extra into the text "null". showServices treats that value as
     * "no filter".
     */
    public String categoryId = "";
    /**
     * The page name from the pagenm extra. It is handed to every list adapter and sent back to the
     * category screen on Back, and it is also "null" when the extra is absent.
     */
    public String itemListener = "";
    /**
     * Holds the STMSG text of the last failed service-list reply.
     */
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
        // The progress dialog shown above stays up until showServices(JSONObject) hides it as its
        // first step.
        sendRequest("<REQTYPE>NPWAGSL</REQTYPE><OU>1</OU>", "NPWA_GetServiceList", this, this::showServices);
    }

    public final View findViewCached(int id) {
        return findViewById(id);
    }

    /** Lists the services of this category from the service-list reply. */
    private void showServices(JSONObject response) throws org.json.JSONException {
        hideProgressDialog();
        // Any STCODE other than 0 counts as failure. In that case STMSG is read as message text
        // rather than the row array, and the list, database and menu are left as they were.
        if (response.getInt("STCODE") != 0) {
            this.resultMessage = response.optString("STMSG");
            MainActivity.showAlert(R.drawable.nperror, this, this.resultMessage);
            return;
        }
        JSONArray rows = response.getJSONArray("STMSG");
        ArrayList list = new ArrayList();
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            // For example, with categoryId "5", a row with SERTYPE "5" is kept and one with "6" is
            // skipped. With "null", every row is kept.
            if (this.categoryId.equals(row.optString("SERTYPE")) || this.categoryId.equals("null")) {
                TransactionItem item = new TransactionItem();
                item.code = row.optString("SERID");
                item.name = row.optString("SERNAME");
                item.type = row.optString("SERTYPE");
                // id repeats code, and serviceType repeats type, so each pair carries the same
                // value.
                item.id = item.code;
                item.serviceType = item.type;
                item.status = 1;
                list.add(item);
            }
        }
        this.allServices = list;
        // Kept for the search (ResponseDispatcher.onSearchTextChanged reads this category's rows).
        this.database.getWritableDatabase().delete(this.database.tableName, this.database.columnCategory + " = ?", new String[]{this.categoryId});
        this.database.insertRows(this.database.tableName, list);
        // Rebuilds the options menu now that allServices is set, so a non-empty list gets the
        // search item.
        invalidateOptionsMenu();
        // The not-found view shows exactly when no row matched the category.
        findViewById(R.id.service_not_found).setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        this.OthermAdapter = new ReportRecyclerAdapter(this, list, this.itemListener);
        RecyclerView recycler = findViewById(R.id.categorylistrv);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(this.OthermAdapter);
    }

    /** The search of the services shown, once there are some (as NPUtilityService's). */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No search item is added before the reply arrives, or when no service matched.
        if (this.allServices != null && this.allServices.size() > 0) {
            getMenuInflater().inflate(R.menu.np_search_category, menu);
            SearchListener search = new ResponseDispatcher(0, this);
            ((SearchView) menu.findItem(R.id.action_search).getActionView()).setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    search.onSearchSubmitted(query);
                    // Returning false leaves the SearchView's default submit handling in place
                    // after the listener runs.
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String text) {
                    search.onSearchTextChanged(text);
                    // Returning true marks each text change as handled here.
                    return true;
                }
            });
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onBackPressed() {
        if (AppConfig.sessionActive && !AppConfig.serType.equals("")) {
            callWebService("<REQTYPE>NPWASC</REQTYPE>", "NPWA_SessionClose", this, new i0(21, this));
            return;
        }
        super.onBackPressed();
        // Sends the same page name back, so the category screen opens on the page it came from.
        startActivity(new Intent(this, NPUtilityCategory.class).putExtra("pagenm", this.itemListener));
    }

    /** Shows the given services (the full list again after a cleared search). */
    public final void showServices(ArrayList list) {
        // Each call builds a new adapter and layout manager rather than updating the existing
        // adapter.
        findViewById(R.id.service_not_found).setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        this.OthermAdapter = new ReportRecyclerAdapter(this, list, this.itemListener);
        RecyclerView recycler = findViewById(R.id.categorylistrv);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(this.OthermAdapter);
    }
}
