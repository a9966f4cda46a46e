/*
 * Sets up a voucher entry form with amount, reference number, remarks and date inputs and a member
 * dropdown, titled from the navigation data passed in the intent. onCreate binds the views and
 * attaches callbacks to the date field's click, the member selection and the submit button. It
 * then subscribes to the view model's responseLiveData so that replies from the service layer
 * reach a VoucherEntryCallback. voucherType starts as 1.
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

import app.events.IntentCompat;

import androidx.viewbinding.ViewBindings;

import com.norvoria.customViews.CommonSpinnerView;
import com.norvoria.customViews.SmartInputField;

import app.callbacks.DelegatingObserver;
import app.callbacks.SelectionDispatcher;
import callbacks.VoucherEntryCallback;
import app.callbacks.VoucherEntryProvider;

import app.clicks.ActionClickListener;

import app.callbacks2.ResponseCallback;
import app.callbacks2.ResponseDispatcher;

import app.viewmodel.ServiceRequester;

import java.io.Serializable;

import databinding.ActivityVoucherEntryBinding;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import models.NavData;

public final class VoucherEntryActivity extends ParentActivity {
    public static final int DEFAULT_TYPE = 0;
    public ActivityVoucherEntryBinding binding;
    public final ViewModelLazy viewModel;
    public String voucherType;
    /**
     * Set in onCreate to a ResponseCallback holding this activity.
     */
    public ResponseCallback responseHandlerState;

    public VoucherEntryActivity() {
        VoucherEntryProvider factory = new VoucherEntryProvider(this, 0);
        // ViewModelLazy takes the store, factory and creation-extras suppliers in that order, and
        // the view model is created on the first getValue.
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ServiceRequester.class), new VoucherEntryProvider(this, 1), factory,  new VoucherEntryProvider(this, 2));
        this.voucherType = "1";
    }

    /**
     * Throws until onCreate has assigned the binding.
     */
    public final ActivityVoucherEntryBinding getBinding() {
        ActivityVoucherEntryBinding current = this.binding;
        if (current != null) {
            return current;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            return null;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = this.getLayoutInflater();
        // Each required view is looked up in turn with id set first, so a missing view is named by
        // its resource name when the method ends by throwing.
        View rootView = inflater.inflate(com.norvoria.R.layout.activity_voucher_entry, null, false);
        int id = com.norvoria.R.id.btnSubmit;
        Button btnSubmit = (Button)ViewBindings.findChildViewById(rootView, com.norvoria.R.id.btnSubmit);
        if (btnSubmit != null) {
            id = com.norvoria.R.id.etAmount;
            SmartInputField etAmount = (SmartInputField)ViewBindings.findChildViewById(rootView, com.norvoria.R.id.etAmount);
            if (etAmount != null) {
                id = com.norvoria.R.id.etRefNo;
                SmartInputField etRefNo = (SmartInputField)ViewBindings.findChildViewById(rootView, com.norvoria.R.id.etRefNo);
                if (etRefNo != null) {
                    id = com.norvoria.R.id.etRemarks;
                    SmartInputField etRemarks = (SmartInputField)ViewBindings.findChildViewById(rootView, com.norvoria.R.id.etRemarks);
                    if (etRemarks != null) {
                        id = com.norvoria.R.id.etVoucherDate;
                        SmartInputField etVoucherDate = (SmartInputField)ViewBindings.findChildViewById(rootView, com.norvoria.R.id.etVoucherDate);
                        if (etVoucherDate != null) {
                            id = com.norvoria.R.id.llMemDetails;
                            LinearLayout llMemDetails = (LinearLayout)ViewBindings.findChildViewById(rootView, com.norvoria.R.id.llMemDetails);
                            if (llMemDetails != null) {
                                id = com.norvoria.R.id.spMember;
                                CommonSpinnerView spMember = (CommonSpinnerView)ViewBindings.findChildViewById(rootView, com.norvoria.R.id.spMember);
                                if (spMember != null) {
                                    id = com.norvoria.R.id.tvMemDetails;
                                    TextView tvMemDetails = (TextView)ViewBindings.findChildViewById(rootView, com.norvoria.R.id.tvMemDetails);
                                    if (tvMemDetails != null) {
                                        this.binding = new ActivityVoucherEntryBinding((LinearLayout)rootView, btnSubmit, etAmount, etRefNo, etRemarks, etVoucherDate, llMemDetails, spMember, tvMemDetails);
                                        this.setContentView((LinearLayout)this.getBinding().root);
                                        Intent intent = this.getIntent();
                                        Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
                                        Serializable navSerializable;
                                        // On API 33 and above the extra is read through
                                        // IntentCompat; below that, NAV_DATA is kept only when it
                                        // is a NavData.
                                        if (Build.VERSION.SDK_INT >= 33) {
                                            navSerializable = IntentCompat.getSerializable(intent);
                                        } else {
                                            Serializable serializableExtra = intent.getSerializableExtra("NAV_DATA");
                                            if (!(serializableExtra instanceof NavData)) {
                                                serializableExtra = null;
                                            }

                                            navSerializable = (NavData)serializableExtra;
                                        }

                                        NavData navData = (NavData)navSerializable;
                                        // A launch without navigation data throws here.
                                        Intrinsics.checkNotNull(navData);
                                        this.setToolbarTitle("" + navData.title);
                                        this.pendingHelper = new ResponseDispatcher(7, this);
                                        // The click listener goes on the date field's inner edit
                                        // text rather than on the wrapper view.
                                        View editText = ((SmartInputField)this.getBinding().etVoucherDate).getEditText();
                                        Intrinsics.checkNotNullExpressionValue(editText, "getEditText(...)");
                                        VoucherEntryCallback openPicker = new VoucherEntryCallback(this, 0);
                                        editText.setOnClickListener(new ActionClickListener(1, openPicker));
                                        this.responseHandlerState = new ResponseCallback(6, this);
                                        // getMemberList(true) runs before the selection listener
                                        // is attached to spMember.
                                        this.getMemberList(true);
                                        ((CommonSpinnerView)this.getBinding().spMember).setOnItemSelectedListener(new SelectionDispatcher(2, this));
                                        View submitButton = (Button)this.getBinding().btnSubmit;
                                        VoucherEntryCallback submitClick = new VoucherEntryCallback(this, 1);
                                        submitButton.setOnClickListener(new ActionClickListener(1, submitClick));
                                        // Observing with this activity as lifecycle owner means
                                        // replies are only delivered while it is started.
                                        MutableLiveData responseLiveData = ((ServiceRequester)this.viewModel.getValue()).responseLiveData;
                                        VoucherEntryCallback responseHandlerCallback = new VoucherEntryCallback(this, 2);
                                        DelegatingObserver responseObserver = new DelegatingObserver(responseHandlerCallback, 21);
                                        responseLiveData.observe(this, responseObserver);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup above found nothing; id names that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
