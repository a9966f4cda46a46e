/*
 * Sets up a form screen. It inflates the layout into a DthBinding, reads the required NavData
 * extra for the toolbar title, opens a BillDao over the app database's operator DAO and starts a
 * loading coroutine in the lifecycle scope. Replies from the shared ServiceRequester view model
 * are observed through a DthActionHandler, and four tap targets are wired to further
 * DthActionHandler instances through ClickGuard. loadItems shows the items list in a dialog backed
 * by an OperatorAdapter, and showDetails records the chosen OperatorItem in selectedInfo and fills
 * the operator row. The binding must be built first, because every later step reads views through
 * getBinding.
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

import app.callbacks.ActivityLoadCoroutine;
import app.callbacks.DelegatingObserver;
import app.callbacks.DthActionHandler;
import app.callbacks.DthDataSupplier;
import app.callbacks.MultiTaskCallback;

import b8.ClickGuard;

import app.transport.SmartDialogs;
import androidx.viewbinding.ViewBindings;

import app.functions.ActivityCallback;

import com.norvoria.R;
import com.norvoria.customViews.SmartInputField;
import com.norvoria.preference.AppDatabase;

import app.adapter.OperatorAdapter;

import app.core.types.ActionKind;

import app.images.ImageLoader;

import app.viewmodel.ServiceRequester;

import java.io.Serializable;
import java.util.ArrayList;

import app.listeners.BillDao;

import app.databinding.DthBinding;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import models.NavData;
import app.models.OperatorItem;

import kotlinx.coroutines.BuildersKt;

/**
 * All mutable state is kept in public fields, so the callback objects that receive this activity
 * as an argument can reach items, selectedInfo, requestType, repository and the binding.
 */
public final class DTHActivity extends ParentActivity {

    public static final int REQUEST_CODE_NONE = 0;
    /**
     * Created on the first getValue call, not here. The three DthDataSupplier instances, told
     * apart by their index argument, fill the ViewModelLazy constructor slots in order: store
     * producer (index 1), factory producer (index 0) and extras producer (index 2).
     */
    public final ViewModelLazy viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ServiceRequester.class), new DthDataSupplier(this, 1), new DthDataSupplier(this, 0), new DthDataSupplier(this, 2));
    // viewModel under the name the DTH action handler reads.
    public final ViewModelLazy viewModelLazy = viewModel;
    /**
     * Assigned only by setUpBindingAndClickListener. Until then it is null, and getBinding throws
     * on every call.
     */
    public DthBinding binding;
    /**
     * The same list object is handed to both the adapter and the dialog in loadItems, so whatever
     * entries it holds at that moment are the ones listed.
     */
    public final ArrayList items = new ArrayList();
    public BillDao repository;
    /**
     * Stays null until showDetails runs for a chosen operator.
     */
    public OperatorItem selectedInfo;
    /**
     * Starts as OTHER; nothing shown in this class changes it.
     */
    public ActionKind requestType = ActionKind.OTHER;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before any getBinding call. Every later step in onCreate reads views through
        // the binding this builds, and reading it earlier throws.
        setUpBindingAndClickListener();
        AppDatabase db = AppDatabase.Companion.getDatabase(this);
        // The repository wraps the operator DAO of the database that AppDatabase returns for this
        // context.
        repository = new BillDao(db.getOperatorDao());

        Intent intent = getIntent();
        Serializable serializable;
        // The NAV_DATA extra is required. From API 33 it is read through IntentCompat. Below that,
        // getSerializableExtra is used and any value that is not a NavData counts as absent.
        if (Build.VERSION.SDK_INT >= 33) {
            serializable = IntentCompat.getNavData(intent);
        } else {
            Serializable extra = intent.getSerializableExtra("NAV_DATA");
            serializable = extra instanceof NavData ? extra : null;
        }
        NavData navData = (NavData) serializable;

        // A missing extra, or one that is not a NavData, leaves navData null. This check then
        // throws NullPointerException, and onCreate stops here.
        Intrinsics.checkNotNull(navData);
        // String concatenation turns a null title into the literal text null instead of throwing.
        setToolbarTitle(navData.title + "");

        // Start the loading coroutine in the activity's lifecycle scope
        kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ActivityLoadCoroutine(this, null, 0));

        ((ServiceRequester) viewModel.getValue()).response.observe(this, new DelegatingObserver(new DthActionHandler(this, 5), 3));

        // Each tap target gets its own DthActionHandler, told apart by the index argument: 0, 2, 3
        // and 4 here. Index 1 goes to the adapter in loadItems and index 5 to the response
        // observer. Registration goes through ClickGuard.guard, not a plain click listener.
        ClickGuard.guard((LinearLayout) getBinding().llOperator, new DthActionHandler(this, 0));
        ClickGuard.guard(getBinding().btnVerify, new DthActionHandler(this, 2));
        ClickGuard.guard(getBinding().btnCustInfo, new DthActionHandler(this, 3));
        ClickGuard.guard((Button) getBinding().btnProceed, new DthActionHandler(this, 4));
    }

    /**
     * throwUninitializedPropertyAccessException always throws, so the return null after it is
     * never reached. Callers get either the binding or an exception.
     */
    public final DthBinding getBinding() {
        DthBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            return null;
        }
        return binding;
    }

    /**
     * Builds a new OperatorAdapter on every call over the shared items list. The adapter is given
     * a DthActionHandler with index 1 and an ActivityCallback bound to this activity.
     * SmartDialogs.showList then shows the list with that adapter. An empty items list is passed
     * on unchanged.
     */
    public final void loadItems() {
        OperatorAdapter adapter = new OperatorAdapter(
                this,
                "d",
                items,
                new DthActionHandler(this, 1),
                new ActivityCallback(1, this)
        );
        SmartDialogs.showList(this, items, adapter, true);
    }

    /**
     * Stores the item in selectedInfo, makes the operator row and image card visible (0 is
     * View.VISIBLE) and shows serviceName. It then loads the operator image into ivOprImg using
     * oprImage and serviceID. A null oprImage or serviceID makes its check throw, but only after
     * selectedInfo and the visible views have already changed.
     */
    public final void showDetails(OperatorItem item) {
        Intrinsics.checkNotNullParameter(item, "it");
        this.selectedInfo = item;
        ((LinearLayout) getBinding().llOperator).setVisibility(0);
        ((CardView) getBinding().cvOprImg).setVisibility(0);
        getBinding().tvOprName.setText(item.serviceName);
        String image = item.oprImage;
        Intrinsics.checkNotNull(image);
        String code = item.serviceID;
        Intrinsics.checkNotNull(code);
        ImageLoader.load(this, "d", image, code, getBinding().ivOprImg, new MultiTaskCallback(4));
    }

    /**
     * The first missing child ends the lookup chain. rbScheme, rbTopup, rgTopScheme and tvCircle
     * must be present but are not kept in the binding. The inflated root itself must be a
     * ScrollView, and on success it becomes the content view.
     */
    private void setUpBindingAndClickListener() {
        View view = getLayoutInflater().inflate(R.layout.activity_dthactivity, null, false);
        // Each required view is looked up in turn; the id of a missing one is reported below
        int missingId = R.id.btnCustInfo;
        Button btnCustInfo = (Button) ViewBindings.findChildViewById(view, R.id.btnCustInfo);
        if (btnCustInfo != null) {
            missingId = R.id.btnProceed;
            Button btnProceed = (Button) ViewBindings.findChildViewById(view, R.id.btnProceed);
            if (btnProceed != null) {
                missingId = R.id.btnVerify;
                TextView btnVerify = (TextView) ViewBindings.findChildViewById(view, R.id.btnVerify);
                if (btnVerify != null) {
                    missingId = R.id.cvOprImg;
                    CardView cvOprImg = (CardView) ViewBindings.findChildViewById(view, R.id.cvOprImg);
                    if (cvOprImg != null) {
                        missingId = R.id.etAmount;
                        SmartInputField etAmount = (SmartInputField) ViewBindings.findChildViewById(view, R.id.etAmount);
                        if (etAmount != null) {
                            missingId = R.id.etCustConfIDNo;
                            SmartInputField etCustConfIDNo = (SmartInputField) ViewBindings.findChildViewById(view,
                                    R.id.etCustConfIDNo);
                            if (etCustConfIDNo != null) {
                                missingId = R.id.etCustIDNo;
                                SmartInputField etCustIDNo = (SmartInputField) ViewBindings.findChildViewById(view,
                                        R.id.etCustIDNo);
                                if (etCustIDNo != null) {
                                    missingId = R.id.ivOprImg;
                                    ImageView ivOprImg = (ImageView) ViewBindings.findChildViewById(view, R.id.ivOprImg);
                                    if (ivOprImg != null) {
                                        missingId = R.id.llCustDetails;
                                        LinearLayout llCustDetails = (LinearLayout) ViewBindings.findChildViewById(view,
                                                R.id.llCustDetails);
                                        if (llCustDetails != null) {
                                            missingId = R.id.llOperator;
                                            LinearLayout llOperator = (LinearLayout) ViewBindings.findChildViewById(view,
                                                    R.id.llOperator);
                                            if (llOperator != null) {
                                                // The root is not a child lookup: the inflated view
                                                // itself is cast here, once the first ten lookups
                                                // have succeeded.
                                                ScrollView root = (ScrollView) view;
                                                missingId = R.id.rbScheme;
                                                if ((RadioButton) ViewBindings.findChildViewById(view, R.id.rbScheme)
                                                        != null) {
                                                    missingId = R.id.rbTopup;
                                                    if ((RadioButton) ViewBindings.findChildViewById(view, R.id.rbTopup)
                                                            != null) {
                                                        missingId = R.id.rgTopScheme;
                                                        if ((RadioGroup) ViewBindings.findChildViewById(view,
                                                                R.id.rgTopScheme) != null) {
                                                            missingId = R.id.tvCircle;
                                                            if ((TextView) ViewBindings.findChildViewById(view,
                                                                    R.id.tvCircle) != null) {
                                                                missingId = R.id.tvCustDetails;
                                                                TextView tvCustDetails = (TextView) ViewBindings.findChildViewById(view,
                                                                        R.id.tvCustDetails);
                                                                if (tvCustDetails != null) {
                                                                    missingId = R.id.tvOprName;
                                                                    TextView tvOprName = (TextView) ViewBindings.findChildViewById(view,
                                                                            R.id.tvOprName);
                                                                    if (tvOprName != null) {
                                                                        // Reached only when every lookup succeeded. Thirteen
                                                                        // views go into the binding in constructor order,
                                                                        // starting with the root.
                                                                        this.binding = new DthBinding(root, btnCustInfo, btnProceed,
                                                                                btnVerify, cvOprImg, etAmount, etCustConfIDNo,
                                                                                etCustIDNo, ivOprImg, llCustDetails, llOperator,
                                                                                tvCustDetails, tvOprName);
                                                                        // The binding field is assigned just before this
                                                                        // call, so getBinding cannot throw here.
                                                                        setContentView((ScrollView) getBinding().root);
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
        }
        // Reached only when the chain stops early. missingId then holds the id of the first view
        // not found. For example, if btnCustInfo through cvOprImg exist but etAmount does not, it
        // holds etAmount's id, and the message gives that id's full resource name.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
