/*
 * Shows a voucher report: onCreate binds the view by hand, reads NavData from the launching
 * intent, titles the toolbar and at once calls fetchReport with the NavData extras. fetchReport
 * clears reportRows and sends a VREP request built from the date range, member code and wallet
 * type through the lazily created ServiceRequester view model. Replies arrive on that view model's
 * resultLiveData through a VoucherListener observer, and the filter button gets a second
 * VoucherListener. showMessage switches between the error text and the report list, and like
 * getBinding it needs onCreate to have set binding first.
 */
package com.norvoria.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.events.IntentCompat;

import androidx.viewbinding.ViewBindings;

import com.norvoria.R;

import app.callbacks.DelegatingObserver;
import app.callbacks.VoucherListener;
import callbacks.ViewModelSupplier;

import app.clicks.ActionClickListener;

import util.RegexFinder;

import service.ServiceType;

import app.core.types.ActionKind;

import app.viewmodel.ServiceRequester;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import app.binding.VoucherSumBinding;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import models.NavData;

import app.text.QueryStringBuilder;

public final class VoucherSumActivity extends ParentActivity {
    public static final int NO_FLAG = 0;
    /**
     * Raw list of report rows; fetchReport empties it before every new request, so rows from an
     * earlier query are not kept.
     */
    public final ArrayList reportRows = new ArrayList<>();
    public final ViewModelLazy viewModel;
    public VoucherSumBinding binding;
    public NavData navData;
    public ActionKind step;


    public VoucherSumActivity() {
        ViewModelSupplier new_alwaysTrue = new ViewModelSupplier(this, NO_FLAG);
        ViewModelSupplier new_getDefaultViewModelProviderFactory = new ViewModelSupplier(this, 1);
        ViewModelSupplier new_getDefaultViewModelCreationExtras = new ViewModelSupplier(this, 2);
        // androidx ViewModelLazy takes store, factory and extras producers in that order, so the
        // kind-1 supplier fills the store slot, kind 0 the factory slot and kind 2 the extras
        // slot; the ServiceRequester is created on the first getValue() and reused after that.
        this.viewModel = new ViewModelLazy(
                Reflection.getOrCreateKotlinClass(ServiceRequester.class),
                new_getDefaultViewModelProviderFactory, new_alwaysTrue, new_getDefaultViewModelCreationExtras
        );
    }

    public final VoucherSumBinding getBinding() {
        VoucherSumBinding voucherSumBinding = this.binding;
        if (voucherSumBinding != null) {
            return voucherSumBinding;
        }
        // Reached only before onCreate has assigned binding; this call throws
        // UninitializedPropertyAccessException, so the throw below never runs.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public final void fetchReport(HashMap extraData) {
        Intrinsics.checkNotNullParameter(extraData, "extraData");
        // String.valueOf turns a missing key into the text "null", so an absent KEY_FROM_DT is
        // sent as the FDT value null rather than failing.
        String fromDate = String.valueOf(extraData.get("KEY_FROM_DT"));
        String toDate = String.valueOf(extraData.get("KEY_TO_DT"));
        String memberCode = String.valueOf(extraData.get("KEY_MCODE"));
        String walletType = String.valueOf(extraData.get("KEY_WTYPE"));
        this.reportRows.clear();
        this.step = ActionKind.OTHER;
        // The request is a tagged string: REQTYPE VREP, then MEMBERCODE, FDT, TDT and WT in that
        // order, each value placed between its opening and closing tags.
        StringBuilder _sb = QueryStringBuilder.start("<REQTYPE>VREP</REQTYPE><MEMBERCODE>", memberCode, "</MEMBERCODE><FDT>", fromDate, "</FDT><TDT>");
        String request = RegexFinder.build(_sb, toDate, "</TDT><WT>", walletType, "</WT>");
        ServiceRequester.request((ServiceRequester) this.viewModel.getValue(), this, request, "GetVoucherReport", ServiceType.SERVICE, false, 48);
    }

    public final void showMessage(String msg, boolean isEmpty) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        // Exactly one of tvError and rvReport is left visible; only the empty case adds the
        // no-data emoji and a newline before msg.
        if (isEmpty) {
            getBinding().tvError.setVisibility(View.VISIBLE);
            getBinding().rvReport.setVisibility(View.GONE);
            TextView textView = getBinding().tvError;
            StringBuilder _sb = new StringBuilder();
            _sb.append(getString(R.string.no_data_emoji));
            _sb.append("\n");
            _sb.append(msg);
            textView.setText(_sb.toString());
            return;
        }
        getBinding().tvError.setVisibility(View.GONE);
        getBinding().rvReport.setVisibility(View.VISIBLE);
        getBinding().tvError.setText(msg);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = getLayoutInflater();
        // Inflated with no parent and not attached; setContentView attaches it once every required
        // child has been found.
        View view = layoutInflater.inflate(R.layout.activity_voucher_sum, null, false);
        // viewId always holds the id being looked up, so when a lookup returns null the exception
        // below names that view, e.g. rvReport if the list is missing.
        int viewId = R.id.btnFilter;
        Button button = (Button) ViewBindings.findChildViewById(view, R.id.btnFilter);
        if (button != null) {
            LinearLayout layout = (LinearLayout) view;
            viewId = R.id.rvReport;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rvReport);
            if (recyclerView != null) {
                viewId = R.id.tvError;
                TextView errorView = (TextView) ViewBindings.findChildViewById(view, R.id.tvError);
                if (errorView != null) {
                    this.binding = new VoucherSumBinding(layout, button, recyclerView, errorView);
                    setContentView(getBinding().root);

                    Intent intent = getIntent();
                    Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
                    Serializable serializable;
                    if (Build.VERSION.SDK_INT >= 33) {
                        serializable = IntentCompat.getSerializable(intent);
                    } else {
                        // Below API 33 the extra is read untyped, and any value that is not
                        // NavData becomes null so the cast cannot throw ClassCastException.
                        Serializable serializableExtra = intent.getSerializableExtra("NAV_DATA");
                        if (!(serializableExtra instanceof NavData)) {
                            serializableExtra = null;
                        }
                        serializable = (NavData) serializableExtra;
                    }
                    this.navData = (NavData) serializable;
                    // Throws NullPointerException when the intent carried no NavData, before the
                    // title or extras are read.
                    Intrinsics.checkNotNull(this.navData);
                    // Concatenating with "" makes a null title show as the text "null" instead of
                    // throwing.
                    setToolbarTitle("" + this.navData.title);
                    getBinding().btnFilter.setOnClickListener(new ActionClickListener(1, new VoucherListener(this, 0)));
                    MutableLiveData liveData = ((ServiceRequester) this.viewModel.getValue()).resultLiveData;
                    VoucherListener voucherListener = new VoucherListener(this, 1);
                    // With this activity as lifecycle owner, results are delivered only while it
                    // is started and the observer is removed when it is destroyed.
                    liveData.observe(this, new DelegatingObserver(voucherListener, 22));
                    Intrinsics.checkNotNull(this.navData);
                    // The first report loads straight away from the launching extras, without
                    // waiting for a filter tap.
                    fetchReport(this.navData.extras);
                    return;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
