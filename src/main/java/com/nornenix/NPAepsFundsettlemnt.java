/*
 * Runs the AEPS fund settlement screen. onCreate maps payment mode labels to ids from two resource
 * arrays and requests the agent bank list. It also launches ActivityLoadCoroutine for the
 * available amount field and requests the settlement info. It then wires the bank spinner and the
 * submit button. sendSettlementRequest posts a body to the AEPS service behind the progress
 * dialog, and reload simply repeats the settlement info request.
 */
package com.nornenix;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import androidx.lifecycle.i0;
import androidx.lifecycle.LifecycleOwnerKt;

import app.transport.SoapClientFactory;

import com.norvoria.R;
import com.nornenix.customEditTextView.NPCustomEditText;

import app.callbacks.ActivityLoadCoroutine;

import androidx.appcompat.app.ActionBar;

import app.clicks.ActionClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;

import selection.KycSelectionListener;

import md.AppConfig;

import app.adapters.SettlementAdapter;
import adapters.StatusSpinnerAdapter;

import kotlin.jvm.internal.Intrinsics;

import app.callbacks2.ResponseCallback;

import v3.a_2;

import app.qrcode.DispatchTask;

import kotlinx.coroutines.BuildersKt;

public final class NPAepsFundsettlemnt extends MainActivity {
    public static final int defaultResult = 0;
    public int selectedPosition;
    public String bankName;
    public String settlementId;
    public SettlementAdapter settlementAdapter;
    public String amountText = "";
    public ArrayList pendingItems;
    /**
     * Maps each np_paymentmode label to the np_paymentid entry at the same index; created in
     * onCreate, so it is null before then.
     */
    public HashMap<String, String> paymentModeIds;
    public String selectedBank;
    /**
     * Payment mode id returned by getGetdefaultPaymentMode.
     */
    public String defaultPaymentMode = "8";
    public final LinkedHashMap viewCache = new LinkedHashMap();

    /**
     * Looks up the cache first, calls findViewById on a miss and caches only non-null views, so a
     * missing id is searched again on each call.
     */
    public final View findView(int id) {
        LinkedHashMap linkedHashMap = this.viewCache;
        Integer num = Integer.valueOf(id);
        View view = (View) linkedHashMap.get(num);
        if (view == null) {
            View viewFindViewById = findViewById(id);
            if (viewFindViewById == null) {
                return null;
            }
            linkedHashMap.put(num, viewFindViewById);
            return viewFindViewById;
        }
        return view;
    }


    /**
     * Shows the progress dialog before sending; query is appended after "?" with no encoding.
     */
    public final void sendSettlementRequest(String query, String body) {
        showProgressDialog(this);
        a_2 request = SoapClientFactory.create("https://api.payments.example/NPWAPI/AEPS1Service.ashx?" + query);
        request.a = 2;
        request.k = "application/text";
        request.a(body);
        request.b().d(new DispatchTask(21, this));
    }

    /**
     * Any exception from starting the call is printed and swallowed, so a failure leaves the
     * screen without settlement info.
     */
    public final void loadSettlementInfo() {
        try {
            String requestXml = "<REQTYPE>NPWAGAFSI</REQTYPE>";
            String serviceUrl = "NPWA_GetAEPSFundSettlementInfo";
            Context context = this;
            i0 callback = new i0(20, this);
            callWebService(requestXml, serviceUrl, context, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_npaepssettlement);

        NPCustomEditText npCustomEditText = (NPCustomEditText) findViewById(R.id.etAvailableAmt);

        int parseColor = Color.parseColor(AppConfig.themeColor);
        ColorDrawable colorDrawable = new ColorDrawable(parseColor);
        ActionBar actionBarO = getSupportActionBar();
        Intrinsics.checkNotNull(actionBarO);
        actionBarO.setBackgroundDrawable(colorDrawable);

        this.paymentModeIds = new HashMap();
        String[] stringArray = getResources().getStringArray(R.array.np_paymentmode);
        Intrinsics.checkNotNullExpressionValue(stringArray, "resources.getStringArray(R.array.np_paymentmode)");
        String[] stringArray2 = getResources().getStringArray(R.array.np_paymentid);
        Intrinsics.checkNotNullExpressionValue(stringArray2, "resources.getStringArray(R.array.np_paymentid)");
        // Payment mode labels used as the payment mode spinner's data, in resource order.
        ArrayList arrayList = new ArrayList(Arrays.asList(Arrays.copyOf(stringArray, stringArray.length)));
        try {
            String requestXml = "<REQTYPE>NPWAGABL</REQTYPE>";
            String serviceUrl = "NPWA_GetAgentBankList";
            Context context = this;
            ResponseCallback callback = new ResponseCallback(20, this);
            // Bank list request; a failure to start it is printed and setup continues.
            callWebService(requestXml, serviceUrl, context, callback);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        // Runs on the activity's lifecycle scope, so it is cancelled when the activity is
        // destroyed.
        kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ActivityLoadCoroutine(npCustomEditText, null, 7));
        // The available amount the collector above shows.
        loadSettlementInfo();

        int length = stringArray.length;
        // np_paymentid must be at least as long as np_paymentmode, or the index lookup throws.
        for (int i = 0; i < length; i++) {
            HashMap map = this.paymentModeIds;
            Intrinsics.checkNotNull(map);
            String mode = stringArray[i];
            Intrinsics.checkNotNullExpressionValue(mode, "nppaymentmode[i]");
            String modeId = stringArray2[i];
            Intrinsics.checkNotNullExpressionValue(modeId, "nppaymentID[i]");
            map.put(mode, modeId);
        }
        StatusSpinnerAdapter statusSpinnerAdapter = new StatusSpinnerAdapter(this, arrayList);
        // findView returns null for a missing id, and the check below then throws.
        Spinner spinner = (Spinner) findView(R.id.sp_nppaymentmode);
        Intrinsics.checkNotNull(spinner);
        spinner.setAdapter(statusSpinnerAdapter);

        ((Spinner) findView(R.id.sp_npbanklist)).setOnItemSelectedListener(new KycSelectionListener(4, this));

        ((Button) findView(R.id.btn_fundnpsettsumbit)).setOnClickListener(new ActionClickListener(7, this));
    }

    /** Fetches the settlement info again (posted as a dispatch.CallbackDispatcher Runnable). */
    public final void reload() {
        loadSettlementInfo();
    }

    /** defaultPaymentMode under the name the submit click (ActionClickListener) sends as Method. */
    public final String getGetdefaultPaymentMode() {
        return this.defaultPaymentMode;
    }

    /** The Method of a settlement confirmed through ResponseDispatcher.onProceed, which stores it here and reads it back. */
    public String method;
}
