package com.norvoria.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.s0_2;

import app.callbacks.DelegatingObserver;
import app.callbacks.TopReqListHandler;
import app.core.types.ActionKind;
import app.events.IntentCompat;
import service.ServiceType;
import app.viewmodel.ServiceRequester;

import com.norvoria.R;

import databinding.ActivityTopReqListBinding;

import java.io.Serializable;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import models.NavData;

/**
 * The topup requests waiting for this member's decision (GetTopupRequestList); a row opens the
 * approve/reject dialog, whose choice is sent with submitTopupRequest and reloads the list.
 */
public final class TopReqListActivity extends ParentActivity {

    public static final int INITIAL_VALUE = 0;
    public ActivityTopReqListBinding binding;
    public final ArrayList requestList = new ArrayList();
    // Which request the next reply answers: OTHER the list, SUBMIT a decision.
    public ActionKind requestType;

    public final ViewModelLazy viewModel = new ViewModelLazy(
            Reflection.getOrCreateKotlinClass(ServiceRequester.class),
            () -> getViewModelStore(),
            () -> getDefaultViewModelProviderFactory(),
            () -> getDefaultViewModelCreationExtras());

    public final ActivityTopReqListBinding getBinding() {
        ActivityTopReqListBinding binding = this.binding;
        if (binding != null) return binding;
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * When isEmpty is true, tvError shows the no_data_emoji text with msg on the next line and the
     * list is hidden; when false, the reverse.
     */
    public final void showMessage(String msg, boolean isEmpty) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        if (isEmpty) {
            getBinding().tvError.setVisibility(0);
            getBinding().recyclerView.setVisibility(8);
            getBinding().tvError.setText(getString(R.string.no_data_emoji) + "\n" + msg);
            return;
        }
        getBinding().tvError.setVisibility(8);
        getBinding().recyclerView.setVisibility(0);
        getBinding().tvError.setText(msg);
    }

    /**
     * Status "1" approves and "9" rejects the order.
     */
    public final void submitTopupRequest(String orderId, String amount, String remarks, String status, String memberCode) {
        this.requestType = ActionKind.SUBMIT;
        String req = "<REQTYPE>STR</REQTYPE><ORDERID>" + TextUtils.htmlEncode(orderId) + "</ORDERID><AMT>"
                + TextUtils.htmlEncode(amount) + "</AMT><REMARKS>" + TextUtils.htmlEncode(remarks) + "</REMARKS><ST>"
                + status + "</ST><MEMBERCODE>" + TextUtils.htmlEncode(memberCode) + "</MEMBERCODE>";
        ServiceRequester.request((ServiceRequester) this.viewModel.getValue(), this, req, "SubmitTopupRequest", ServiceType.SERVICE, false, 48);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = ActivityTopReqListBinding.inflate(getLayoutInflater());
        setContentView(getBinding().root);
        Intent intent = getIntent();
        Serializable serializable;
        if (Build.VERSION.SDK_INT >= 33) {
            serializable = IntentCompat.getSerializableNavData(intent);
        } else {
            Serializable serializableExtra = intent.getSerializableExtra("NAV_DATA");
            serializable = serializableExtra instanceof NavData ? serializableExtra : null;
        }
        NavData navData = (NavData) serializable;
        if (navData != null) {
            setToolbarTitle("" + navData.title);
        }
        ((ServiceRequester) this.viewModel.getValue()).results.observe(this, new DelegatingObserver(new TopReqListHandler(this, 0), 14));
        // The same action reloads the list after each decision.
        new s0_2(6, this).invoke();
    }
}
