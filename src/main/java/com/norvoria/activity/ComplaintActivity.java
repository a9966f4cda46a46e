/*
 * Runs a complaint form with a complaint type spinner, a reason spinner, a details field and a
 * submit button. onCreate checks the required views one inside another, then reads the NavData
 * extra. It fills the type spinner from the complaintType string array and the reason spinner from
 * the fixed reasonOptions list. When the extras carry a transaction number, the details field is
 * locked to that number. Submit clicks and the ServiceRequester result go to
 * ComplaintResultHandler in modes 0 and 1; getBinding() and apiClient give those handlers the
 * binding and the view model.
 */
package com.norvoria.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelLazy;
import databinding.ActivityComplaintBinding;

import app.callbacks.ComplaintResultHandler;
import app.callbacks.ComplaintSupplier;
import app.callbacks.DelegatingObserver;
import app.clicks.ActionClickListener;
import app.events.IntentCompat;
import models.NavData;
import app.viewmodel.ServiceRequester;
import androidx.viewbinding.ViewBindings;

import com.norvoria.R;
import com.norvoria.customViews.CommonSpinnerView;
import com.norvoria.customViews.SmartInputField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.CollectionsKt;

public final class ComplaintActivity extends ParentActivity {
	
	public static final int DEFAULT_VALUE = 0;
	// DEFAULT_VALUE under the name the complaint handlers read.
	public static final int DEFAULT_COMPLAINT_FLAGS = DEFAULT_VALUE;
	/**
	 * Resolves the ServiceRequester view model on first access; apiClient hands out this same
	 * instance.
	 */
	public final ViewModelLazy viewModelDelegate;
	public ActivityComplaintBinding complaintBinding;
	
	/**
	 * Fixed in the constructor; onCreate copies it into a new ArrayList before handing it to the
	 * reason spinner.
	 */
	public final List<String> reasonOptions;
	
	/**
	 * Throws instead of returning null when called before onCreate has built the binding.
	 */
	public final ActivityComplaintBinding binding() {
		ActivityComplaintBinding binding = this.complaintBinding;
		if (binding == null) {
			Intrinsics.throwUninitializedPropertyAccessException("complaintBinding");
			throw null;
		} else {
			return binding;
		}
	}

	/** binding() under the name the complaint handlers call. */
	public final ActivityComplaintBinding getBinding() {
		return binding();
	}
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = getLayoutInflater().inflate(R.layout.activity_complaint, null, false);
		// id follows each lookup so the exception at the end names the first view that was
		// missing.
		int id = R.id.btnSubmit;
		Button btnSubmit = (Button) ViewBindings.findChildViewById(view, R.id.btnSubmit);
		if (btnSubmit != null) {
			id = R.id.etDetails;
			SmartInputField etDetails = (SmartInputField) ViewBindings.findChildViewById(view, R.id.etDetails);
			if (etDetails != null) {
				// Assumes the layout root is a LinearLayout; any other root type throws
				// ClassCastException here.
				LinearLayout root = (LinearLayout) view;
				id = R.id.spCompReason;
				CommonSpinnerView spCompReason = (CommonSpinnerView) ViewBindings.findChildViewById(view, R.id.spCompReason);
				if (spCompReason != null) {
					id = R.id.spCompType;
					CommonSpinnerView spCompType = (CommonSpinnerView) ViewBindings.findChildViewById(view, R.id.spCompType);
					if (spCompType != null) {
						this.complaintBinding = new ActivityComplaintBinding(root, btnSubmit, etDetails, spCompReason, spCompType);
						this.setContentView((LinearLayout) this.binding().root);
						Intent intent = ComplaintActivity.this.getIntent();
						Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");

						Serializable serializable;
						// On API 33 and above the IntentCompat helper reads the extra; older
						// releases read "NAV_DATA" and turn a value of any other type into null.
						if (Build.VERSION.SDK_INT >= 33) {
							serializable = IntentCompat.getSerializableExtra(intent);
						} else {
							Serializable extra = intent.getSerializableExtra("NAV_DATA");
							serializable = (NavData) (extra instanceof NavData ? extra : null);
						}
						
						NavData data = (NavData) serializable;
						// A missing NavData, or one of the wrong type, throws here, so the screen
						// needs that extra to open.
						Intrinsics.checkNotNull(data);
						String[] complaintTypes = this.getResources().getStringArray(R.array.complaintType);
						Intrinsics.checkNotNullExpressionValue(complaintTypes, "getStringArray(...)");
						CommonSpinnerView typeSpinner = (CommonSpinnerView) this.binding().spCompType;
						ArrayList complaintTypeList = new ArrayList<>();
						ArraysKt.toCollection(complaintTypes, complaintTypeList);
						// The type list is a fresh ArrayList copied from the resource array and
						// passed with null and 6 to the spinner helper.
						CommonSpinnerView.setItemsWithDefaults(typeSpinner, complaintTypeList, null, 6);
						// The first entry ("Select Complaint Type") shows until a type is chosen.
						typeSpinner.setDefaultSelection(0);
						CommonSpinnerView reasonSpinner = (CommonSpinnerView) this.binding().spCompReason;
						ArrayList reasonList = new ArrayList<>();
						CollectionsKt.toCollection(reasonOptions, reasonList);
						CommonSpinnerView.setItemsWithDefaults(reasonSpinner, reasonList, null, 6);
						// A stored null counts the same as no key. With KEY_TRN_NO set to 12345
						// the field shows "Trn No.: 12345" and cannot be edited; otherwise it
						// stays editable and keeps its text.
						if (data.extras.get("KEY_TRN_NO") != null) {
							((SmartInputField) this.binding().etDetails).setFieldEnabled(false);
							((SmartInputField) this.binding().etDetails).setText("Trn No.: " + data.extras.get("KEY_TRN_NO"));
						} else {
							((SmartInputField) this.binding().etDetails).setFieldEnabled(true);
						}
						((Button) this.binding().btnSubmit).setOnClickListener(new ActionClickListener(1,
								new ComplaintResultHandler(this, 0)));
						this.setToolbarTitle("" + data.title);
						// This first getValue() creates the view model; results reach handler mode
						// 1 only while the activity is at least started.
						MutableLiveData result = ((ServiceRequester) this.viewModelDelegate.getValue()).result;
						ComplaintResultHandler resultHandler = new ComplaintResultHandler(ComplaintActivity.this, 1);
						result.observe(this, new DelegatingObserver(resultHandler, 1));
						return;
					}
				}
			}
		}
		// Reached when any nested lookup fails; id then names the view that was missing.
		String resourceName = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}
	
	/**
	 * The constructor runs before onCreate, so the view model delegate and the reason list already
	 * exist when onCreate uses them.
	 */
	public ComplaintActivity() {
		super();
		ComplaintSupplier factoryProducer = new ComplaintSupplier(this, 0);
		// ViewModelLazy takes the class, then the store, factory and extras producers, so supplier
		// mode 1 gives the store, mode 0 the factory and mode 2 the extras.
		this.viewModelDelegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ServiceRequester.class), new ComplaintSupplier(this, 1), factoryProducer,
				new ComplaintSupplier(this, 2));
		this.reasonOptions = CollectionsKt.listOf(new String[]{"Customer Not Get Balance", "Wrong Operator Recharge", "Wrong Sub ID Recharge", "Wrong Number Recharge",
				"Wrong Amount Recharge", "Late Recharge Success", "Wrong Benefit Recharge", "Double Recharge Success"});
	}

	/** The view model under the name the complaint confirm callback reads: viewModelDelegate's. */
	public final kotlin.Lazy apiClient = new kotlin.Lazy() {
		@Override
		public Object getValue() {
			// Forwards to viewModelDelegate, so apiClient and the activity share one view model
			// instance instead of creating a second.
			return viewModelDelegate.getValue();
		}

		@Override
		public boolean isInitialized() {
			return viewModelDelegate.isInitialized();
		}
	};
}
