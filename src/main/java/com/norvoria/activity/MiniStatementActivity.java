/*
 * Shows a list screen backed by a lazily created ServiceRequester view model. onCreate binds a
 * RecyclerView and an error TextView and titles the toolbar from the intent's NavData. It then
 * observes the view model's responseLiveData and sends the "GetLastRecharge" request. showMessage
 * switches between the list and the error text, and works only once onCreate has set the binding.
 */
package com.norvoria.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.RecyclerView;

import app.events.IntentCompat;

import app.core.MultiActionHandler;

import androidx.viewbinding.ViewBindings;

import app.callbacks.DelegatingObserver;
import app.callbacks.MiniStatementProvider;

import app.adapter.ReportAdapter;

import service.ServiceType;

import app.viewmodel.ServiceRequester;

import m5.MiniStatementBinding;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import models.NavData;

import java.io.Serializable;
import java.util.ArrayList;

public final class MiniStatementActivity extends ParentActivity {

    /**
     * Created on first getValue(); by the androidx ViewModelLazy constructor order, provider kind
     * 1 supplies the store, kind 0 the factory and kind 2 the creation extras.
     */
    public final ViewModelLazy viewModel;

    public final ArrayList items;

    public ReportAdapter clickListener;
    public static final int DEFAULT_FLAGS = 0;
    /** The statement rows shown in the list. */
    public ReportAdapter miniStsAdapter;

    public MiniStatementBinding miniStatementBinding;

    public static final int ZERO_CODE = 0;

    public MiniStatementActivity() {
        MiniStatementProvider factoryProducer = new MiniStatementProvider(this, 0);
        this.viewModel = new ViewModelLazy(
                Reflection.getOrCreateKotlinClass(ServiceRequester.class),
                new MiniStatementProvider(this, 1),
                factoryProducer,
                new MiniStatementProvider(this, 2)
        );
        this.items = new ArrayList();
    }

    /**
     * Before onCreate assigns the binding, throwUninitializedPropertyAccessException throws, so
     * the trailing return null is never reached.
     */
    public final MiniStatementBinding getBinding() {
        MiniStatementBinding binding = this.miniStatementBinding;
        if (binding != null) {
            return binding;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("miniStatementBinding");
            return null;
        }
    }

    /**
     * When showEmpty is true, the error view is shown (0 is View.VISIBLE) and the list is removed
     * (8 is View.GONE); the text is the no_data_emoji string, a newline, then msg. When false, the
     * list returns and msg is still written into the hidden error view.
     */
    public final void showMessage(String msg, boolean showEmpty) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        if (showEmpty) {
            this.getBinding().tvError.setVisibility(ZERO_CODE);
            this.getBinding().rvReport.setVisibility(8);
            TextView errorView = this.getBinding().tvError;
            String text = this.getString(com.norvoria.R.string.no_data_emoji) + "\n" + msg;
            errorView.setText(text);
        } else {
            this.getBinding().tvError.setVisibility(8);
            this.getBinding().rvReport.setVisibility(ZERO_CODE);
            this.getBinding().tvError.setText(msg);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = this.getLayoutInflater();
        View view = layoutInflater.inflate(com.norvoria.R.layout.activity_mini_statement, null, false);
        LinearLayout layout = (LinearLayout) view;
        // Each required view is looked up in turn; the id of the first missing one is reported
        int missingId = com.norvoria.R.id.rvReport;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, com.norvoria.R.id.rvReport);
        if (recyclerView != null) {
            missingId = com.norvoria.R.id.tvError;
            TextView errorView = (TextView) ViewBindings.findChildViewById(view, com.norvoria.R.id.tvError);
            if (errorView != null) {
                this.miniStatementBinding = new MiniStatementBinding(layout, recyclerView, errorView);
                this.setContentView(this.getBinding().root);
                Intent intent = this.getIntent();
                Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
                NavData navData;
                // API 33 and up reads the extra through IntentCompat; older versions use
                // getSerializableExtra("NAV_DATA") and treat a value of another type as absent.
                if (Build.VERSION.SDK_INT >= 33) {
                    navData = (NavData) IntentCompat.getNavData(intent);
                } else {
                    Serializable serializableExtra;
                    serializableExtra = intent.getSerializableExtra("NAV_DATA");
                    if (serializableExtra instanceof NavData) {
                        navData = (NavData) serializableExtra;
                    } else {
                        navData = null;
                    }
                }
                NavData navData1 = navData;
                // A missing NavData throws NullPointerException here, before any request is sent;
                // a null title is shown as the text "null".
                Intrinsics.checkNotNull(navData1);
                this.setToolbarTitle("" + navData1.title);
                ((ServiceRequester) this.viewModel.getValue()).responseLiveData.observe(this, new DelegatingObserver(new MultiActionHandler(3, this), 8));
                // Sent after the observer is registered; that observer follows this activity's
                // lifecycle, so responses reach it only while the activity is started.
                ServiceRequester.callService((ServiceRequester) this.viewModel.getValue(), this, "<REQTYPE>LASTRECH</REQTYPE>", "GetLastRecharge", ServiceType.SERVICE, false, 48);
                return;
            }
        }
        // A lookup returned null; getResourceName gives package:id/entry, e.g. a missing tvError
        // ends the message with ":id/tvError".
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
