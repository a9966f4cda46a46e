/*
 * Shows a list fetched from the service for a date range and member code, both taken from the
 * launching intent's NavData extras. onCreate binds the views and stores NavData in the navData
 * field. It then sets the toolbar title, wires the filter button and the results observer, and
 * finally calls loadTopupList. loadTopupList builds a GTL request string and passes it to the
 * shared ServiceRequester, whose response reaches the observer rather than a return value.
 * showMessage switches between the error text and the list.
 */
package com.norvoria.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.RecyclerView;

import app.events.IntentCompat;

import androidx.viewbinding.ViewBindings;

import app.callbacks.DelegatingObserver;
import app.callbacks.TopupListHandler;
import app.callbacks.TopupListProvider;

import app.clicks.ActionClickListener;

import service.ServiceType;

import com.norvoria.R;

import java.io.Serializable;
import java.util.ArrayList;

import app.binding.VoucherSumBinding;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import models.NavData;

import app.viewmodel.ServiceRequester;

public final class TopupListActivity extends ParentActivity {

    public static final int DEFAULT_VALUE = 0;
    public VoucherSumBinding binding;
    /**
     * Set once in onCreate from the intent. loadTopupList asserts it is non-null, so calling that
     * method before onCreate throws NullPointerException.
     */
    public NavData navData;

    public final ArrayList items = new ArrayList();

    /**
     * Created on the first getValue call and reused after that. The request sent in loadTopupList
     * and the results observed in onCreate therefore belong to the same ServiceRequester.
     */
    public final ViewModelLazy viewModel = new ViewModelLazy(
            Reflection.getOrCreateKotlinClass(ServiceRequester.class),
            new TopupListProvider(this, 1),
            new TopupListProvider(this, 0),
            new TopupListProvider(this, 2));

    /**
     * Throws UninitializedPropertyAccessException if called before onCreate assigns binding. The
     * trailing throw is never reached.
     */
    public final VoucherSumBinding getBinding() {
        VoucherSumBinding binding = this.binding;
        if (binding != null) return binding;
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public final void loadTopupList() {
        NavData navData = this.navData;
        Intrinsics.checkNotNull(navData);
        // String.valueOf turns a missing key into the text "null", which is then sent as it is.
        // For example, an extras map with no KEY_FROM_DT produces <FDT>null</FDT>.
        String fromDate = String.valueOf(navData.extras.get("KEY_FROM_DT"));
        NavData navData2 = this.navData;
        Intrinsics.checkNotNull(navData2);
        String toDate = String.valueOf(navData2.extras.get("KEY_TO_DT"));
        NavData navData3 = this.navData;
        Intrinsics.checkNotNull(navData3);
        String memberCode = String.valueOf(navData3.extras.get("KEY_MCODE"));
        this.items.clear();
        // The tags follow a fixed order: request type, member code, from date, to date. For
        // example, member M1 with dates F and T gives
        // <REQTYPE>GTL</REQTYPE><MEMBERCODE>M1</MEMBERCODE><FDT>F</FDT><TDT>T</TDT>.
        StringBuilder req = new StringBuilder();
        req.append("<REQTYPE>GTL</REQTYPE>");
        req.append("<MEMBERCODE>");
        req.append(memberCode);
        req.append("</MEMBERCODE>");
        req.append("<FDT>");
        req.append(fromDate);
        req.append("</FDT>");
        req.append("<TDT>");
        req.append(toDate);
        req.append("</TDT>");
        // GetTopupList is the action name sent with the request. The response comes back through
        // the results observer registered in onCreate.
        ServiceRequester.execute$default((ServiceRequester) this.viewModel.getValue(), this, req.toString(), "GetTopupList", ServiceType.SERVICE, false, 48);
    }

    /**
     * The visibility ints are the View constants: 0 is VISIBLE and 8 is GONE. When isEmpty is true
     * only the error text shows; when it is false only the list shows.
     */
    public final void showMessage(String msg, boolean isEmpty) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        if (isEmpty) {
            getBinding().tvError.setVisibility(0);
            getBinding().rvReport.setVisibility(8);
            // In the empty case the message is prefixed with the no-data string and a newline. For
            // example, msg "No records" shows as that string, a line break, then No records.
            getBinding().tvError.setText(getString(R.string.no_data_emoji) + "\n" + msg);
            return;
        }
        getBinding().tvError.setVisibility(8);
        getBinding().rvReport.setVisibility(0);
        // msg is still written into the error text even though that text is hidden here.
        getBinding().tvError.setText(msg);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated without a parent; setContentView attaches the root below.
        View view = getLayoutInflater().inflate(R.layout.activity_topup_list, null, false);
        // missingId always holds the id currently being looked up. When a lookup returns null, the
        // exception at the end names that exact view.
        int missingId = R.id.btnFilter;
        Button btnFilter = (Button) ViewBindings.findChildViewById(view, R.id.btnFilter);
        if (btnFilter != null) {
            // The root must be a LinearLayout; any other root type throws ClassCastException here.
            LinearLayout root = (LinearLayout) view;
            missingId = R.id.rvReport;
            RecyclerView rvReport = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rvReport);
            if (rvReport != null) {
                missingId = R.id.tvError;
                TextView tvError = (TextView) ViewBindings.findChildViewById(view, R.id.tvError);
                if (tvError != null) {
                    this.binding = new VoucherSumBinding(root, btnFilter, rvReport, tvError);
                    setContentView(getBinding().root);
                    Intent intent = getIntent();
                    Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
                    Serializable serializable;
                    // Android 13 and later use the typed extra lookup
                    if (Build.VERSION.SDK_INT >= 33) {
                        serializable = IntentCompat.getSerializableNavData(intent);
                    } else {
                        Serializable serializableExtra = intent.getSerializableExtra("NAV_DATA");
                        // Before API 33 the untyped lookup is used, and any value that is not a
                        // NavData becomes null. checkNotNull below then turns that null into a
                        // NullPointerException.
                        serializable = serializableExtra instanceof NavData ? serializableExtra : null;
                    }
                    // Kept in a field because loadTopupList reads it again on every call.
                    this.navData = (NavData) serializable;
                    NavData navData = this.navData;
                    Intrinsics.checkNotNull(navData);
                    setToolbarTitle("" + navData.title);
                    // Two separate TopupListHandler instances are created: one with 0 for the
                    // filter click and one with 1 inside the results observer.
                    getBinding().btnFilter.setOnClickListener(new ActionClickListener(1, new TopupListHandler(this, 0)));
                    ((ServiceRequester) this.viewModel.getValue()).results.observe(this, new DelegatingObserver(new TopupListHandler(this, 1), 16));
                    // Runs last because it needs navData to be stored first.
                    loadTopupList();
                    return;
                }
            }
        }
        // Reached only when one of the three lookups returned null.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
