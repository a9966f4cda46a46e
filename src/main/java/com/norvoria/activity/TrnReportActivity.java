/*
 * Shows a transaction report: onCreate reads a NavData from the NAV_DATA intent extra, uses its
 * title for the toolbar and sends its extras map through requestReport. requestReport turns the
 * map into an XML-tagged TRNREP request on the shared ServiceRequester view model. Replies come
 * back through the results LiveData, observed with TrnReportCallback kind 0. The filter button is
 * wired to TrnReportCallback kind 1. items is emptied before every request, and showMessage
 * switches the screen between the error text and the list.
 */
package com.norvoria.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.ViewModelLazy;

import app.adapter.ReportAdapter;
import app.callbacks.DelegatingObserver;
import app.callbacks.TrnReportCallback;
import app.callbacks.TrnReportValueSupplier;
import app.clicks.ActionClickListener;
import app.events.IntentCompat;
import service.ServiceType;
import app.viewmodel.ServiceRequester;

import com.norvoria.R;

import databinding.ActivityTrnReportBinding;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import models.NavData;

/**
 * Recharge and bill transactions of a date range (GetTransactionReport), filtered by status, customer
 * number and member from the NAV_DATA extras or the filter dialog.
 */
public final class TrnReportActivity extends ParentActivity {

    public static final int DEFAULT_MODE = 0;
    /**
     * Set in onCreate; read it through getBinding, which fails rather than returning null before
     * then.
     */
    public ActivityTrnReportBinding binding;
    public ReportAdapter adapter;
    /**
     * Rows for the list; each requestReport call clears it, so rows from an earlier filter are not
     * kept.
     */
    public final ArrayList items = new ArrayList();

    /**
     * The view model is created on the first getValue call; the suppliers of kinds 1, 0 and 2 give
     * ViewModelLazy its store, factory and creation extras, in that order.
     */
    public final ViewModelLazy viewModel = new ViewModelLazy(
            Reflection.getOrCreateKotlinClass(ServiceRequester.class),
            new TrnReportValueSupplier(this, 1),
            new TrnReportValueSupplier(this, 0),
            new TrnReportValueSupplier(this, 2));

    /**
     * The throw after throwUninitializedPropertyAccessException is never reached; it only ends the
     * method.
     */
    public final ActivityTrnReportBinding getBinding() {
        ActivityTrnReportBinding binding = this.binding;
        if (binding != null) return binding;
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    // An absent filter value is sent as an empty tag.
    public static String filterValue(HashMap filter, String key) {
        Object value = filter.get(key);
        // htmlEncode escapes characters such as < and &, so a value cannot break the surrounding
        // tags; "A&B" is sent as "A&amp;B".
        return value == null ? "" : TextUtils.htmlEncode(value.toString());
    }

    public final void requestReport(HashMap filter) {
        Intrinsics.checkNotNullParameter(filter, "filter");
        this.items.clear();
        // KEY_TRN_NO fills the CMOBNO tag. With only KEY_MCODE "M1" in the map, the request is
        // <REQTYPE>TRNREP</REQTYPE><MEMBERCODE>M1</MEMBERCODE><FDT></FDT><TDT></TDT><ST></ST><CMOBNO></CMOBNO>.
        String req = "<REQTYPE>TRNREP</REQTYPE><MEMBERCODE>" + filterValue(filter, "KEY_MCODE") + "</MEMBERCODE><FDT>"
                + filterValue(filter, "KEY_FROM_DT") + "</FDT><TDT>" + filterValue(filter, "KEY_TO_DT") + "</TDT><ST>"
                + filterValue(filter, "KEY_STATUS") + "</ST><CMOBNO>" + filterValue(filter, "KEY_TRN_NO") + "</CMOBNO>";
        // Nothing is returned here; the reply arrives later through the results LiveData observed
        // in onCreate.
        ServiceRequester.request((ServiceRequester) this.viewModel.getValue(), this, req, "GetTransactionReport", ServiceType.SERVICE, false, 48);
    }

    /**
     * When isEmpty is true, tvError shows the no_data_emoji text with msg on the next line and the
     * list is hidden; when false, the reverse.
     */
    public final void showMessage(String msg, boolean isEmpty) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        if (isEmpty) {
            // 0 is View.VISIBLE and 8 is View.GONE, so the hidden view also takes no space in the
            // layout.
            getBinding().tvError.setVisibility(0);
            getBinding().recyclerView.setVisibility(8);
            getBinding().tvError.setText(getString(R.string.no_data_emoji) + "\n" + msg);
            return;
        }
        getBinding().tvError.setVisibility(8);
        getBinding().recyclerView.setVisibility(0);
        // msg is still stored on tvError even though the view is hidden.
        getBinding().tvError.setText(msg);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = ActivityTrnReportBinding.inflate(getLayoutInflater());
        // The results observer is registered with the activity as lifecycle owner, so it gets
        // values only while the activity is started and is removed when the activity is destroyed.
        setContentView(getBinding().root);
        ((ServiceRequester) this.viewModel.getValue()).results.observe(this, new DelegatingObserver(new TrnReportCallback(this, 0), 19));
        Intent intent = getIntent();
        Serializable serializable;
        // From API 33 a typed lookup helper reads the extra. On older versions the untyped extra
        // is kept only when it is a NavData; anything else becomes null.
        if (Build.VERSION.SDK_INT >= 33) {
            serializable = IntentCompat.getSerializableNavData(intent);
        } else {
            Serializable serializableExtra = intent.getSerializableExtra("NAV_DATA");
            serializable = serializableExtra instanceof NavData ? serializableExtra : null;
        }
        NavData navData = (NavData) serializable;
        // Throws when NAV_DATA is missing or of another type, so the screen must be started with
        // one.
        Intrinsics.checkNotNull(navData);
        // Concatenating with "" turns a null title into the text "null" rather than failing.
        setToolbarTitle("" + navData.title);
        // The first request uses the caller's extras map; a null map fails the not-null check in
        // requestReport.
        requestReport(navData.extras);
        getBinding().btnFilter.setOnClickListener(new ActionClickListener(1, new TrnReportCallback(this, 1)));
    }
}
