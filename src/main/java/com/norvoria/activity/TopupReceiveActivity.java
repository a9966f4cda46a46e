/*
 * Shows a list fetched for a date range, status and payment mode read from the launching intent's
 * NavData extras. onCreate binds the views and attaches the results observer to the shared
 * ServiceRequester. It then reads NavData, sets the toolbar title, sends the first TRL request
 * through loadReceiveList, and wires the filter button last. loadReceiveList takes its filter map
 * as a parameter instead of reading a field, so each caller supplies the values to send.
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

import androidx.viewbinding.ViewBindings;

import app.adapter.ReportAdapter;

import app.callbacks.DelegatingObserver;
import app.callbacks.TopupReceiveCallback;
import app.callbacks.TopupReceiveProvider;

import app.clicks.ActionClickListener;

import app.events.IntentCompat;

import service.ServiceType;

import app.viewmodel.ServiceRequester;

import com.norvoria.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import app.binding.VoucherSumBinding;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import models.NavData;

public final class TopupReceiveActivity extends ParentActivity {

    public static final int DEFAULT_VALUE = 0;
    public ReportAdapter adapter;
    public VoucherSumBinding binding;

    /**
     * Created lazily. The observer in onCreate and every loadReceiveList call get the same
     * instance through getValue.
     */
    public final ViewModelLazy viewModel = new ViewModelLazy(
            Reflection.getOrCreateKotlinClass(ServiceRequester.class),
            new TopupReceiveProvider(this, 1),
            new TopupReceiveProvider(this, 0),
            new TopupReceiveProvider(this, 2));

    public final ArrayList items = new ArrayList();

    /**
     * Throws UninitializedPropertyAccessException if used before onCreate assigns binding. The
     * trailing throw is never reached.
     */
    public final VoucherSumBinding getBinding() {
        VoucherSumBinding binding = this.binding;
        if (binding != null) return binding;
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * A null map throws at once. Each value is read with String.valueOf, so a missing key is sent
     * as the text "null"; for example, no KEY_STATUS gives <ST>null</ST>.
     */
    public final void loadReceiveList(HashMap extraData) {
        Intrinsics.checkNotNullParameter(extraData, "extraData");
        String fromDate = String.valueOf(extraData.get("KEY_FROM_DT"));
        String toDate = String.valueOf(extraData.get("KEY_TO_DT"));
        String status = String.valueOf(extraData.get("KEY_STATUS"));
        String trnMode = String.valueOf(extraData.get("KEY_TRN_MODE"));
        this.items.clear();
        StringBuilder req = new StringBuilder();
        // The tag order is request type, an always-empty member code, pay mode, from date, to
        // date, then status. For example, mode M, dates F and T and status S give
        // <REQTYPE>TRL</REQTYPE><MEMBERCODE></MEMBERCODE><PAYMODE>M</PAYMODE><FDT>F</FDT><TDT>T</TDT><ST>S</ST>.
        req.append("<REQTYPE>TRL</REQTYPE>");
        req.append("<MEMBERCODE>");
        req.append("");
        req.append("</MEMBERCODE>");
        req.append("<PAYMODE>");
        req.append(trnMode);
        req.append("</PAYMODE>");
        req.append("<FDT>");
        req.append(fromDate);
        req.append("</FDT>");
        req.append("<TDT>");
        req.append(toDate);
        req.append("</TDT>");
        req.append("<ST>");
        req.append(status);
        req.append("</ST>");
        // The result comes back through the results observer under the action name
        // GetTopupReceiveList, not as a return value.
        ServiceRequester.execute$default((ServiceRequester) this.viewModel.getValue(), this, req.toString(), "GetTopupReceiveList", ServiceType.SERVICE, false, 48);
    }

    public final void showMessage(String msg, boolean isEmpty) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        // 0 is View.VISIBLE and 8 is View.GONE. When isEmpty is true only tvError shows, prefixed
        // with the no-data string and a newline; when it is false only the list shows.
        if (isEmpty) {
            getBinding().tvError.setVisibility(0);
            getBinding().rvReport.setVisibility(8);
            getBinding().tvError.setText(getString(R.string.no_data_emoji) + "\n" + msg);
            return;
        }
        getBinding().tvError.setVisibility(8);
        getBinding().rvReport.setVisibility(0);
        // msg is still written into the error text while that text is hidden.
        getBinding().tvError.setText(msg);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated without a parent; setContentView attaches the root below.
        View view = getLayoutInflater().inflate(R.layout.activity_topup_receive, null, false);
        // missingId always holds the id being looked up, so a failed lookup makes the exception at
        // the end name that view.
        int missingId = R.id.btnFilter;
        Button btnFilter = (Button) ViewBindings.findChildViewById(view, R.id.btnFilter);
        if (btnFilter != null) {
            // The root must be a LinearLayout; any other root throws ClassCastException here.
            LinearLayout root = (LinearLayout) view;
            missingId = R.id.rvReport;
            RecyclerView rvReport = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rvReport);
            if (rvReport != null) {
                missingId = R.id.tvError;
                TextView tvError = (TextView) ViewBindings.findChildViewById(view, R.id.tvError);
                if (tvError != null) {
                    this.binding = new VoucherSumBinding(root, btnFilter, rvReport, tvError);
                    setContentView(getBinding().root);
                    ((ServiceRequester) this.viewModel.getValue()).results.observe(this, new DelegatingObserver(new TopupReceiveCallback(this, 1), 17));
                    Intent intent = getIntent();
                    Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
                    Serializable serializable;
                    // Android 13 and later use the typed extra lookup
                    if (Build.VERSION.SDK_INT >= 33) {
                        serializable = IntentCompat.getSerializableNavData(intent);
                    } else {
                        Serializable serializableExtra = intent.getSerializableExtra("NAV_DATA");
                        // Before API 33 the untyped lookup is used, and any value that is not a
                        // NavData becomes null.
                        serializable = serializableExtra instanceof NavData ? serializableExtra : null;
                    }
                    NavData navData = (NavData) serializable;
                    // A missing or wrongly typed NAV_DATA extra throws NullPointerException here,
                    // before any request is sent.
                    Intrinsics.checkNotNull(navData);
                    setToolbarTitle("" + navData.title);
                    // navData.extras is passed through directly, so its keys must be the KEY_
                    // names that loadReceiveList reads.
                    loadReceiveList(navData.extras);
                    // Wired only after the first load has been sent. TopupReceiveCallback gets 0
                    // here and 1 in the observer above.
                    getBinding().btnFilter.setOnClickListener(new ActionClickListener(1, new TopupReceiveCallback(this, 0)));
                    return;
                }
            }
        }
        // Reached only when one of the three lookups returned null.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
