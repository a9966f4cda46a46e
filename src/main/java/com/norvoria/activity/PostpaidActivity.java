/*
 * Runs a form screen holding mobile, confirm-mobile and amount inputs, an operator image and name,
 * a customer-details panel, and customer-info and proceed buttons. onCreate verifies every
 * required view and builds the binding. It then opens the operator DAO into repository and titles
 * the toolbar from the intent's NavData. After that it launches a load coroutine, observes
 * ServiceRequester responses and wires three click targets to PostpaidAction kinds 2, 3 and 4.
 * loadOperators opens a selection dialog over the shared operators list; getBinding fails until
 * onCreate has set the binding.
 */
package com.norvoria.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelLazy;

import app.events.IntentCompat;

import results.ResultHandler;

import app.transport.SmartDialogs;
import androidx.viewbinding.ViewBindings;

import com.norvoria.customViews.SmartInputField;
import com.norvoria.preference.AppDatabase;

import app.callbacks.ActivityLoadCoroutine;
import app.callbacks.DelegatingObserver;
import app.callbacks.PostpaidAction;
import app.callbacks.PostpaidTabSupplier;

import app.adapter.OperatorAdapter;

import app.clicks.ActionClickListener;

import app.core.types.ActionKind;
import app.core.types.UserSession;

import app.viewmodel.ServiceRequester;

import app.databinding.PostpaidBinding;

import app.listeners.BillDao;

import models.NavData;
import app.models.OperatorItem;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.BuildersKt;

import java.io.Serializable;
import java.util.ArrayList;

public final class PostpaidActivity extends ParentActivity {

    public PostpaidBinding binding;

    /**
     * Created on first getValue(); by the androidx ViewModelLazy constructor order, provider kind
     * 1 supplies the store, kind 0 the factory and kind 2 the creation extras.
     */
    public final ViewModelLazy viewModel;

    /**
     * Starts empty; within this class it is only read, by loadOperators, which hands the same list
     * object to both the dialog and its adapter.
     */
    public final ArrayList operators;

    /**
     * Typed OperatorItem, unlike the NavData local of the same name in onCreate, which holds the
     * intent extra.
     */
    public OperatorItem navData;

    /**
     * Null until onCreate wraps the database's operator DAO in it.
     */
    public BillDao repository;

    /**
     * Starts as ActionKind.OTHER; no code in this class assigns it again.
     */
    public ActionKind operatorType;

    public static final int ZERO_CODE = 0;
    /** Read by MultiTaskCallback (kinds 1 and 2) before its null check; no value of its own. */
    public static int DEFAULT_VALUE;

    public PostpaidActivity() {
        PostpaidTabSupplier factoryProducer = new PostpaidTabSupplier(this, 0);
        this.viewModel = new ViewModelLazy(
                Reflection.getOrCreateKotlinClass(ServiceRequester.class),
                new PostpaidTabSupplier(this, 1),
                factoryProducer,
                new PostpaidTabSupplier(this, 2)
        );
        this.operators = new ArrayList();
        this.operatorType = ActionKind.OTHER;
    }

    /**
     * Before onCreate assigns the binding, throwUninitializedPropertyAccessException throws, so
     * the trailing return null is never reached.
     */
    public final PostpaidBinding getBinding() {
        PostpaidBinding binding = this.binding;
        if (binding != null) {
            return binding;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            return null;
        }
    }

    /**
     * Rows come from an OperatorAdapter tagged "po" over operators, with PostpaidAction kind 1 as
     * row click handler and ResultHandler kind 4 as dismiss handler. The dialog and the adapter
     * share the list, so both reflect its contents when called.
     */
    public final void loadOperators() {
        PostpaidAction clickListener = new PostpaidAction(this, 1);
        ResultHandler dismissListener = new ResultHandler(4, this);
        SmartDialogs.showSelectionDialog(this, operators, new OperatorAdapter(this, "po", operators, clickListener, dismissListener), true);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent, so the returned view is the layout root; the cast further
        // down requires that root to be a ScrollView.
        View view = this.getLayoutInflater().inflate(com.norvoria.R.layout.activity_postpaid, null, false);
        // Each required view is looked up in turn; the id of the first missing one is reported
        int missingId = com.norvoria.R.id.btnCustInfo;
        Button btnCustInfo = (Button) ViewBindings.findChildViewById(view, com.norvoria.R.id.btnCustInfo);
        if (btnCustInfo != null) {
            missingId = com.norvoria.R.id.btnProceed;
            Button btnProceed = (Button) ViewBindings.findChildViewById(view, com.norvoria.R.id.btnProceed);
            if (btnProceed != null) {
                missingId = com.norvoria.R.id.cvOprImg;
                CardView oprImageCard = (CardView) ViewBindings.findChildViewById(view, com.norvoria.R.id.cvOprImg);
                if (oprImageCard != null) {
                    missingId = com.norvoria.R.id.etAmount;
                    SmartInputField amountField = (SmartInputField) ViewBindings.findChildViewById(view, com.norvoria.R.id.etAmount);
                    if (amountField != null) {
                        missingId = com.norvoria.R.id.etConfMobNo;
                        SmartInputField confirmMobileField = (SmartInputField) ViewBindings.findChildViewById(view, com.norvoria.R.id.etConfMobNo);
                        if (confirmMobileField != null) {
                            missingId = com.norvoria.R.id.etMobNo;
                            SmartInputField mobileField = (SmartInputField) ViewBindings.findChildViewById(view, com.norvoria.R.id.etMobNo);
                            if (mobileField != null) {
                                missingId = com.norvoria.R.id.ivOprImg;
                                ImageView oprImageView = (ImageView) ViewBindings.findChildViewById(view, com.norvoria.R.id.ivOprImg);
                                if (oprImageView != null) {
                                    missingId = com.norvoria.R.id.llCustDetails;
                                    LinearLayout custDetailsLayout = (LinearLayout) ViewBindings.findChildViewById(view,
                                            com.norvoria.R.id.llCustDetails);
                                    if (custDetailsLayout != null) {
                                        missingId = com.norvoria.R.id.llOperator;
                                        LinearLayout operatorLayout = (LinearLayout) ViewBindings.findChildViewById(view,
                                                com.norvoria.R.id.llOperator);
                                        if (operatorLayout != null) {
                                            // The root cast sits among the lookups, so a root of
                                            // another type throws ClassCastException only after
                                            // the earlier views have all been found.
                                            ScrollView scrollView = (ScrollView) view;
                                            missingId = com.norvoria.R.id.rbScheme;
                                            // rbScheme, rbTopup, rgTopScheme and tvCircle are only
                                            // checked for presence and are not passed to the
                                            // binding, yet a missing one still aborts onCreate
                                            // with its id.
                                            if ((RadioButton) ViewBindings.findChildViewById(view, com.norvoria.R.id.rbScheme) != null) {
                                                missingId = com.norvoria.R.id.rbTopup;
                                                if ((RadioButton) ViewBindings.findChildViewById(view, com.norvoria.R.id.rbTopup)
                                                        != null) {
                                                    missingId = com.norvoria.R.id.rgTopScheme;
                                                    if ((RadioGroup) ViewBindings.findChildViewById(view,
                                                            com.norvoria.R.id.rgTopScheme) != null) {
                                                        missingId = com.norvoria.R.id.tvCircle;
                                                        if ((TextView) ViewBindings.findChildViewById(view,
                                                                com.norvoria.R.id.tvCircle) != null) {
                                                            missingId = com.norvoria.R.id.tvCustDetails;
                                                            TextView custDetailsView = (TextView) ViewBindings.findChildViewById(view,
                                                                    com.norvoria.R.id.tvCustDetails);
                                                            if (custDetailsView != null) {
                                                                missingId = com.norvoria.R.id.tvOprName;
                                                                TextView oprNameView = (TextView) ViewBindings.findChildViewById(view,
                                                                        com.norvoria.R.id.tvOprName);
                                                                if (oprNameView != null) {
                                                                    // Arguments follow the PostpaidBinding constructor
                                                                    // order: root, both buttons, card, the three input
                                                                    // fields, image, both layouts, then both text views.
                                                                    this.binding = new PostpaidBinding(scrollView, btnCustInfo, btnProceed,
                                                                            oprImageCard, amountField, confirmMobileField, mobileField,
                                                                            oprImageView, custDetailsLayout, operatorLayout,
                                                                            custDetailsView, oprNameView);
                                                                    this.setContentView((ScrollView) this.getBinding().root);
                                                                    // getInstance returns the shared database;
                                                                    // repository is set here, before the coroutine and
                                                                    // the click listeners exist, so code they run finds
                                                                    // it assigned.
                                                                    AppDatabase database = AppDatabase.Companion.getInstance(this);
                                                                    this.repository = new BillDao(database.getOperatorDao());
                                                                    Intent intent = this.getIntent();
                                                                    Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
                                                                    NavData navData;
                                                                    // API 33 and up reads the extra through
                                                                    // IntentCompat; older versions use
                                                                    // getSerializableExtra("NAV_DATA") and treat a value
                                                                    // of another type as absent.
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
                                                                    // Throws NullPointerException when the intent
                                                                    // carried no NavData, so the coroutine, observer and
                                                                    // listeners are never set up; a null title shows as
                                                                    // "null".
                                                                    Intrinsics.checkNotNull(navData1);
                                                                    this.setToolbarTitle("" + navData1.title);
                                                                    // Default start schedules ActivityLoadCoroutine kind
                                                                    // 3 at once; lifecycleScope cancels it when the
                                                                    // activity is destroyed.
                                                                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ActivityLoadCoroutine(this, null, 3));
                                                                    ((ServiceRequester) this.viewModel.getValue()).responseLiveData.observe(this, new DelegatingObserver(new PostpaidAction(this, 0), 10));
                                                                    // The observer above follows this activity's
                                                                    // lifecycle. isConfirmFields2 decides whether the
                                                                    // confirm-mobile field shows (0, View.VISIBLE) or is
                                                                    // removed from layout (8, View.GONE).
                                                                    if (UserSession.INSTANCE.isConfirmFields2()) {
                                                                        ((SmartInputField) this.getBinding().confirmMobileField).setVisibility(ZERO_CODE);
                                                                    } else {
                                                                        ((SmartInputField) this.getBinding().confirmMobileField).setVisibility(8);
                                                                    }
                                                                    // Each click target gets its own PostpaidAction kind
                                                                    // (2, 3, 4) wrapped in an ActionClickListener of
                                                                    // kind 1; the action variable is only a reused
                                                                    // temporary.
                                                                    LinearLayout operatorRow = (LinearLayout) this.getBinding().detailsLayout;
                                                                    PostpaidAction action = new PostpaidAction(this, 2);
                                                                    operatorRow.setOnClickListener(new ActionClickListener(1, action));
                                                                    Button custInfoButton = (Button) this.getBinding().btnCustInfo;
                                                                    action = new PostpaidAction(this, 3);
                                                                    custInfoButton.setOnClickListener(new ActionClickListener(1, action));
                                                                    Button proceedButton = (Button) this.getBinding().btnProceed;
                                                                    action = new PostpaidAction(this, 4);
                                                                    proceedButton.setOnClickListener(new ActionClickListener(1, action));
                                                                    return;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // A lookup returned null; getResourceName gives package:id/entry, e.g. a missing rbTopup
        // ends the message with ":id/rbTopup".
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
