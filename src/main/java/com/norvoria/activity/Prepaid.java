/*
 * Drives the prepaid recharge screen. onCreate builds a view holder from the inflated layout,
 * reads the screen title from the launching intent and starts a load coroutine. It then observes
 * the view model's state, wires the mobile-number watcher and guarded click handlers, and sends
 * the circle-list request. The other instance methods change field visibility and content when an
 * operator is chosen, the form is reset or plan controls are enabled, and they open HTML or plan
 * pickers. The four static parsers turn differently shaped JSON plan responses into
 * insertion-ordered maps from category name to PlanItem lists, the map type that showPlansSheet
 * passes to the bottom sheet. Every method that touches views needs onCreate to have assigned the
 * binding first.
 */
package com.norvoria.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.MutableLiveData;
import androidx.viewbinding.ViewBindings;

import app.adapter.OperatorAdapter;

import app.callbacks.ActivityLoadCoroutine;
import app.callbacks.DelegatingObserver;
import app.callbacks.MultiTaskCallback;
import callbacks.OwnerProvider;
import app.callbacks.PrepaidCallback;
import app.callbacks.TextWatcherDispatcher;

import b8.ClickGuard;

import com.norvoria.R;
import com.norvoria.customViews.CommonSpinnerView;
import com.norvoria.customViews.SmartInputField;
import com.norvoria.preference.AppDatabase;

import app.images.ImageLoader;

import app.events.IntentCompat;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.listeners.BillDao;
import listeners.PageFinishedClient;

import models.NavData;
import app.models.OperatorItem;
import app.models.PlanItem;

import org.json.JSONArray;
import org.json.JSONObject;

import screens.ReportScreenHolder;


import app.core.types.UserSession;

import app.dialogs.PlansBottomSheet;

import app.viewmodel.ServiceRequester;

import app.databinding.ActivityBinding;

import kotlinx.coroutines.BuildersKt;
import service.ServiceType;

/**
 * Extends ParentActivity, whose setToolbarTitle onCreate uses for the heading. Three fields carry
 * state between methods: selectedOperator is cleared by resetForm, binding is assigned once in
 * onCreate, and mode starts as RECHARGE and is switched to CIRCLE just before the circle-list
 * request.
 */
public final class Prepaid extends ParentActivity {

    public static final int DEFAULT_FLAG = 0;
    /** Read by MultiTaskCallback (kinds 1 and 2) before its null check; no value of its own. */
    public static int DEFAULT_VALUE;

    // Operators for which the top-up / scheme choice is hidden
    public final String[] skipOperatorCodes = {"1", "4", "3", "5", "6", "9", "17", "18"};

    /**
     * Set to null by resetForm, so any reader must expect null after a reset.
     */
    public OperatorItem selectedOperator;
    /**
     * View holder filled once in onCreate after every required view is found; read it through
     * getBinding, which throws if onCreate has not assigned it yet.
     */
    public ReportScreenHolder binding;
    public int selectedPosition;

    /**
     * Built on the first getValue through the three OwnerProvider suppliers and then cached by
     * ViewModelLazy, so every getViewModel call returns the same ServiceRequester.
     */
    public final ViewModelLazy viewModel;

    public OperatorAdapter oprAdapter;
    public BillDao repository;

    /**
     * Starts as RECHARGE in the constructor; onCreate sets it to CIRCLE right before sending the
     * circle-list request.
     */
    public app.callbacks.ServiceType mode;
    public final ArrayList planItems;
    public final ArrayList packItems;
    public final ArrayList extraItems;
    public String lastCircle;

    /**
     * Only initialises fields; the view model is not created until it is first accessed, so
     * construction touches no views or lifecycle state.
     */
    public Prepaid() {
        this.mode = app.callbacks.ServiceType.RECHARGE;
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ServiceRequester.class), new OwnerProvider(this, 1), new OwnerProvider(this, 0), new OwnerProvider(this, 2));
        this.planItems = new ArrayList();
        this.packItems = new ArrayList();
        this.extraItems = new ArrayList();
        this.lastCircle = "";
    }

    /**
     * Reads an object whose keys are categories, each holding an array of plans, and keeps the
     * keys in the order JSONObject.keys yields them. A key whose value is not an array is skipped,
     * and so is any array entry that is not an object; a key with an empty array still maps to an
     * empty list. For example {"TOPUP":[{"rs":"10","desc":"d","validity":"7"}],"note":"x"} gives
     * {TOPUP=[PlanItem("10","d","7","","",0)]}. On an exception the partly filled map is returned
     * instead of the error.
     */
    public static LinkedHashMap parseKeyedPlans(JSONObject jsonObject) {
        LinkedHashMap planMap = new LinkedHashMap();
        try {
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                JSONArray jsonArray = jsonObject.optJSONArray(key);
                if (jsonArray == null) {
                    continue;
                }
                ArrayList planList = new ArrayList();
                int length = jsonArray.length();
                for (int i = 0; i < length; i++) {
                    JSONObject jsonPlanObject = jsonArray.optJSONObject(i);
                    if (jsonPlanObject != null) {
                        String rs = jsonPlanObject.optString("rs");
                        String desc = jsonPlanObject.optString("desc");
                        String validity = jsonPlanObject.optString("validity");
                        // last_update and planstatus fall back to empty when absent, and
                        // popularity is always 0 for this response shape.
                        String lastUpdate = jsonPlanObject.optString("last_update", "");
                        String planStatus = jsonPlanObject.optString("planstatus", "");
                        planList.add(new PlanItem(rs, desc, validity, lastUpdate, planStatus, 0));
                    }
                }
                planMap.put(key, planList);
            }
            return planMap;
        } catch (Exception exception) {
            exception.printStackTrace();
            return planMap;
        }
    }

    /**
     * Uses the same category-to-plans layout, but nested under a required "records" object and
     * read with strict getters. A missing "records" key, a non-array category or a non-object
     * entry throws, and the catch returns what was built so far. Categories finished earlier stay,
     * but the failing category is lost entirely because it is only put after its loop completes.
     * Plan status is always empty here.
     */
    public static LinkedHashMap parseRecords(JSONObject jsonObject) {
        LinkedHashMap planMap = new LinkedHashMap();
        try {
            JSONObject jsonObject2 = jsonObject.getJSONObject("records");
            Iterator<String> iterator = jsonObject2.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                JSONArray jsonArray = jsonObject2.getJSONArray(key);
                ArrayList planList = new ArrayList();
                int length = jsonArray.length();
                for (int i = 0; i < length; i++) {
                    JSONObject jsonPlanObject = jsonArray.getJSONObject(i);
                    String rs = jsonPlanObject.optString("rs");
                    String desc = jsonPlanObject.optString("desc");
                    String validity = jsonPlanObject.optString("validity");
                    String lastUpdate = jsonPlanObject.optString("last_update");
                    planList.add(new PlanItem(rs, desc, validity, lastUpdate, "", 0));
                }
                planMap.put(key, planList);
            }
            return planMap;
        } catch (Exception exception) {
            exception.printStackTrace();
            return planMap;
        }
    }

    /**
     * Reads the flat array at data.plans and groups plans by their planName field, with keys
     * ordered by first appearance. For example, plans named Data (19), Talktime (10) and Data (29)
     * give {Data=[19, 29], Talktime=[10]}. Each plan is appended as soon as it is parsed, so an
     * exception midway leaves the earlier plans in the returned map.
     */
    public static LinkedHashMap parsePlansByName(JSONObject jsonObject) {
        LinkedHashMap planMap = new LinkedHashMap();
        try {
            JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("plans");
            ArrayList planList = new ArrayList();
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject jsonPlanObject = jsonArray.getJSONObject(i);
                String amount = jsonPlanObject.optString("amount");
                String planDescription = jsonPlanObject.optString("planDescription");
                String validity = jsonPlanObject.optString("validity");
                String updatedOn = jsonPlanObject.optString("updatedOn");
                String planName = jsonPlanObject.optString("planName");
                String specialTag = jsonPlanObject.optString("specialTag");
                // specialTag goes into the fifth PlanItem slot, which the other parsers fill with
                // a plan status. isPopular defaults to 0 when it is missing or not numeric.
                int isPopular = jsonPlanObject.optInt("isPopular", 0);
                PlanItem planItem = new PlanItem(amount, planDescription, validity, updatedOn, specialTag, isPopular);
                planList.add(planItem);
                // Creates the group list the first time a name is seen, so the get that follows
                // always finds a list.
                if (!planMap.containsKey(planName)) {
                    planMap.put(planName, new ArrayList());
                }
                Object obj = planMap.get(planName);
                Intrinsics.checkNotNull(obj);
                ((List) obj).add(planItem);
            }
            return planMap;
        } catch (Exception exception) {
            exception.printStackTrace();
            return planMap;
        }
    }

    /**
     * Takes a bare array whose entries use upper-case RS and DESC keys and carry no validity or
     * update date; the fifth slot is fixed to N/A. All offers go under the single key R-Offer,
     * which is added only when at least one object entry was found. An empty array, or one holding
     * only non-objects, therefore yields an empty map.
     */
    public static LinkedHashMap parseROffers(JSONArray jsonArray) {
        LinkedHashMap planMap = new LinkedHashMap();
        try {
            ArrayList planList = new ArrayList();
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject jsonPlanObject = jsonArray.optJSONObject(i);
                if (jsonPlanObject != null) {
                    String rs = jsonPlanObject.optString("RS");
                    String desc = jsonPlanObject.optString("DESC");
                    planList.add(new PlanItem(rs, desc, "", "", "N/A", 0));
                }
            }
            if (!planList.isEmpty()) {
                planMap.put("R-Offer", planList);
            }
            return planMap;
        } catch (Exception exception) {
            exception.printStackTrace();
            return planMap;
        }
    }

    public final ReportScreenHolder getBinding() {
        ReportScreenHolder reportScreenHolder = this.binding;
        if (reportScreenHolder != null) {
            return reportScreenHolder;
        }
        // Throws UninitializedPropertyAccessException naming prepaidBinding whenever this is
        // called before onCreate has assigned the holder.
        Intrinsics.throwUninitializedPropertyAccessException("prepaidBinding");
        throw null;
    }

    public final ServiceRequester getViewModel() {
        return (ServiceRequester) this.viewModel.getValue();
    }

    /** The screen's request view-model, under the name the mobile-number watcher uses. */
    public final ServiceRequester getRequestClient() {
        return getViewModel();
    }

    /**
     * Reveals the operator row, mobile field and recharge button, plus the confirm-mobile field
     * when the session asks for confirmation. Plan, R-Offer and circle controls appear only when
     * one of the three session plan flags is on. Otherwise the method returns early and the circle
     * label in str is ignored; when they do appear, the circle spinner is moved to the entry whose
     * label matches str.
     */
    public final void showFields(String str) {
        getBinding().operatorLayout.setVisibility(0);
        getBinding().mobileField.setVisibility(0);
        UserSession userSession = UserSession.INSTANCE;
        if (userSession.isConfirmFields2()) {
            getBinding().confMobileField.setVisibility(0);
        }
        ((Button) getBinding().rechargeButton).setVisibility(0);
        if (!userSession.isMPlan2() && !userSession.isEZTMPlan2() && !userSession.isMobikwik2()) {
            return;
        }
        ((Button) getBinding().planButton).setVisibility(0);
        getBinding().rOfferButton.setVisibility(0);
        getBinding().circleSpinner.setVisibility(0);
        getBinding().circleSpinner.selectByLabel(str);
    }

    /**
     * Applies the same visibility rules as showFields but selects no circle.
     */
    public final void showFieldsAndTrigger() {
        getBinding().operatorLayout.setVisibility(0);
        ((Button) getBinding().rechargeButton).setVisibility(0);
        getBinding().mobileField.setVisibility(0);
        UserSession userSession = UserSession.INSTANCE;
        if (userSession.isConfirmFields2()) {
            getBinding().confMobileField.setVisibility(0);
        }
        if (userSession.isMPlan2() || userSession.isEZTMPlan2() || userSession.isMobikwik2()) {
            getBinding().circleSpinner.setVisibility(0);
            getBinding().rOfferButton.setVisibility(0);
            ((Button) getBinding().planButton).setVisibility(0);
        }
        // Simulates a tap on the operator row, so the handler onCreate attached to it runs as if
        // the user had tapped.
        getBinding().operatorLayout.performClick();
    }

    /**
     * Returns the screen to its no-operator state: the operator card is hidden (GONE), the name
     * reverts to the placeholder, the circle text shows N/A and the spinner goes back to its first
     * entry. The amount and confirm-mobile fields are cleared whatever the flag.
     */
    public final void resetForm(boolean clearAmount) {
        this.selectedOperator = null;
        getBinding().amountField.clear();
        ((CardView) getBinding().oprCard).setVisibility(8);
        ((TextView) getBinding().oprNameText).setText("Select Operator");
        getBinding().circleText.setText("N/A");
        getBinding().circleSpinner.setDefaultSelection(0);
        getBinding().confMobileField.clear();
        // Pass false to keep the typed mobile number while the operator, amount and circle are reset.
        if (clearAmount) {
            getBinding().mobileField.clear();
        }
    }

    /**
     * Shows the chosen operator's name and logo, reveals the circle spinner under the same
     * plan-flag rule as showFields, and moves focus to the mobile field. serviceID and oprImage
     * must be non-null; if either is null, checkNotNull throws a NullPointerException before the
     * logo load.
     */
    public final void onOperatorSelected(OperatorItem it) {
        Intrinsics.checkNotNullParameter(it, "it");
        View operatorView = getBinding().operatorLayout;
        // Reused below as the scheme group's visibility: 0 (VISIBLE) unless it is switched to 8
        // (GONE).
        int visible = 0;
        operatorView.setVisibility(0);
        ((CardView) getBinding().oprCard).setVisibility(0);
        ((TextView) getBinding().oprNameText).setText(it.serviceName);
        String code = it.serviceID;
        Intrinsics.checkNotNull(code);
        String logoUrl = it.oprImage;
        Intrinsics.checkNotNull(logoUrl);
        ImageLoader.load(this, "pr", logoUrl, code, getBinding().oprImage, new MultiTaskCallback(2));
        UserSession userSession = UserSession.INSTANCE;
        if (userSession.isMPlan2() || userSession.isEZTMPlan2() || userSession.isMobikwik2()) {
            getBinding().circleSpinner.setVisibility(0);
        }
        getBinding().mobileField.requestFocus();
        String operatorCode = it.serviceID;
        if (operatorCode != null) {
            RadioGroup radioGroup = (RadioGroup) getBinding().schemeGroup;
            // The top-up/scheme choice is shown only when the session's ATS status is true and the
            // code is not in skipOperatorCodes. For example, code 4 hides it even with ATS on,
            // while code 2 with ATS on shows it.
            if (!((Boolean) UserSession.isATSStatusProperty.getValue(userSession, UserSession.properties[45])).booleanValue() || ArraysKt.contains(this.skipOperatorCodes, operatorCode)) {
                visible = 8;
            }
            radioGroup.setVisibility(visible);
        }
    }

    /**
     * Renders the HTML string str in a WebView with JavaScript and DOM storage enabled, inside a
     * cancelable dialog. The page-finished client gets a callback object built before the dialog
     * exists, and that object receives the dialog reference only at the end.
     */
    public final void showHtmlDialog(String str) {
        ActivityBinding callback = new ActivityBinding(this, str, new PrepaidCallback(this, 1));
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new PageFinishedClient(4, callback));
        // With a null base URL, relative references in the markup resolve against about:blank; the
        // data is declared as UTF-8 HTML.
        webView.loadDataWithBaseURL(null, str, "text/html", "UTF-8", null);
        Dialog dialog = new Dialog(this);
        dialog.setContentView(webView);
        dialog.setCancelable(true);
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            // -1 is the ARGB int 0xFFFFFFFF, opaque white.
            window.setBackgroundDrawable(new ColorDrawable(-1));
            // Sized to 92% of screen width and 80% of screen height, truncated to whole pixels: a
            // 1080 by 2400 display gives 993 by 1920. A null window skips both the background and
            // the sizing.
            window.setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.92), (int) (getResources().getDisplayMetrics().heightPixels * 0.8));
        }
        // Assigned after show(), so the dialog is already on screen by the time the callback holds
        // it.
        callback.dialog = dialog;
    }

    /**
     * Opens the plans bottom sheet with a list and a map of the shape the static parsers return,
     * tagged PlansBottomSheet in the fragment manager, with PrepaidCallback kind 2 as its
     * callback.
     */
    public final void showPlansSheet(ArrayList arrayList, LinkedHashMap linkedHashMap) {
        new PlansBottomSheet(arrayList, linkedHashMap, new PrepaidCallback(this, 2)).show(getSupportFragmentManager(), "PlansBottomSheet");
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Inflated with no parent and not attached, so setContentView below is what puts it on
        // screen.
        View rootView = getLayoutInflater().inflate(R.layout.activity_prepaid, null, false);
        // Id of the view being looked up, reported if it is missing from the layout
        int missingId = R.id.btnPlan;
        Button btnPlan = (Button) ViewBindings.findChildViewById(rootView, R.id.btnPlan);
        if (btnPlan != null) {
            // missingId is advanced before each lookup, so whichever lookup fails, the error at
            // the end names that view.
            missingId = R.id.btnROffer;
            Button btnROffer = (Button) ViewBindings.findChildViewById(rootView, R.id.btnROffer);
            if (btnROffer != null) {
                missingId = R.id.btnRecharge;
                Button btnRecharge = (Button) ViewBindings.findChildViewById(rootView, R.id.btnRecharge);
                if (btnRecharge != null) {
                    missingId = R.id.cvOprImg;
                    CardView cvOprImg = (CardView) ViewBindings.findChildViewById(rootView, R.id.cvOprImg);
                    if (cvOprImg != null) {
                        missingId = R.id.etAmount;
                        SmartInputField etAmount = (SmartInputField) ViewBindings.findChildViewById(rootView, R.id.etAmount);
                        if (etAmount != null) {
                            missingId = R.id.etConfMobileNo;
                            SmartInputField etConfMobileNo = (SmartInputField) ViewBindings.findChildViewById(rootView, R.id.etConfMobileNo);
                            if (etConfMobileNo != null) {
                                missingId = R.id.etMobileNo;
                                SmartInputField etMobileNo = (SmartInputField) ViewBindings.findChildViewById(rootView, R.id.etMobileNo);
                                if (etMobileNo != null) {
                                    missingId = R.id.ivOprImg;
                                    ImageView ivOprImg = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivOprImg);
                                    if (ivOprImg != null) {
                                        missingId = R.id.llOperator;
                                        LinearLayout llOperator = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.llOperator);
                                        if (llOperator != null) {
                                            // The root view itself must be a NestedScrollView, or
                                            // this cast throws ClassCastException.
                                            NestedScrollView scrollRoot = (NestedScrollView) rootView;
                                            missingId = R.id.rbScheme;
                                            RadioButton rbScheme = (RadioButton) ViewBindings.findChildViewById(rootView, R.id.rbScheme);
                                            if (rbScheme != null) {
                                                missingId = R.id.rbTopup;
                                                RadioButton rbTopup = (RadioButton) ViewBindings.findChildViewById(rootView, R.id.rbTopup);
                                                if (rbTopup != null) {
                                                    missingId = R.id.rgTopScheme;
                                                    RadioGroup rgTopScheme = (RadioGroup) ViewBindings.findChildViewById(rootView, R.id.rgTopScheme);
                                                    if (rgTopScheme != null) {
                                                        missingId = R.id.spCircle;
                                                        CommonSpinnerView spCircle = (CommonSpinnerView) ViewBindings.findChildViewById(rootView, R.id.spCircle);
                                                        if (spCircle != null) {
                                                            missingId = R.id.tvCircle;
                                                            TextView tvCircle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvCircle);
                                                            if (tvCircle != null) {
                                                                missingId = R.id.tvOprName;
                                                                TextView tvOprName = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvOprName);
                                                                if (tvOprName != null) {
                                                                    // Every lookup above succeeded, so the holder is
                                                                    // assigned here, and getBinding works from this
                                                                    // point on.
                                                                    this.binding = new ReportScreenHolder(scrollRoot, btnPlan, btnROffer, btnRecharge, cvOprImg, etAmount, etConfMobileNo, etMobileNo, ivOprImg, llOperator, rbScheme, rgTopScheme, spCircle, tvCircle, tvOprName);
                                                                    setContentView((NestedScrollView) getBinding().scrollRoot);
                                                                    // The repository wraps the operator DAO taken from
                                                                    // the database instance that
                                                                    // AppDatabase.lock.getInstance returns for this
                                                                    // context.
                                                                    this.repository = new BillDao(AppDatabase.lock.getInstance(this).getOperatorDao());
                                                                    Intent intent = getIntent();
                                                                    Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
                                                                    Serializable serializable;
                                                                    // From API 33 the typed lookup goes through
                                                                    // IntentCompat.getNavData; older versions read the
                                                                    // NAV_DATA extra directly and treat a value of any
                                                                    // other type as null.
                                                                    if (Build.VERSION.SDK_INT >= 33) {
                                                                        serializable = IntentCompat.getNavData(intent);
                                                                    } else {
                                                                        Serializable serializableExtra = intent.getSerializableExtra("NAV_DATA");
                                                                        serializable = (NavData) (!(serializableExtra instanceof NavData) ? null : serializableExtra);
                                                                    }
                                                                    NavData navData = (NavData) serializable;
                                                                    // A launching intent without NavData makes this
                                                                    // throw, so the screen cannot open without it.
                                                                    Intrinsics.checkNotNull(navData);
                                                                    setToolbarTitle("" + navData.title);
                                                                    // Launched on the activity's lifecycle scope, so the
                                                                    // load coroutine is cancelled when the activity is
                                                                    // destroyed.
                                                                    kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ActivityLoadCoroutine(this, null, 4));
                                                                    MutableLiveData stateData = getViewModel().stateLiveData;
                                                                    PrepaidCallback prepaidCallback = new PrepaidCallback(this, 0);
                                                                    // Observing with the activity as owner delivers
                                                                    // state changes only while it is at least started,
                                                                    // and removes the observer on destroy.
                                                                    stateData.observe(this, new DelegatingObserver(prepaidCallback, 11));
                                                                    getBinding().mobileField.addTextWatcher(new TextWatcherDispatcher(this, 4));
                                                                    UserSession session = UserSession.INSTANCE;
                                                                    // Only when no plan flag is on and the operator
                                                                    // check is off does the amount field get the
                                                                    // operator row as its next field id.
                                                                    if (!session.isMPlan2() && !session.isEZTMPlan2() && !session.isMobikwik2() && !(Boolean) UserSession.isOperatorCheckProperty.getValue(session, UserSession.properties[59])) {
                                                                        getBinding().amountField.setNextFieldId(R.id.llOperator);
                                                                    }
                                                                    // Each guarded tap goes to a PrepaidCallback told
                                                                    // apart by its kind number: 3 to 6 for the operator
                                                                    // row, R-Offer, plans and recharge, in that order.
                                                                    ClickGuard.attach(getBinding().operatorLayout, new PrepaidCallback(this, 3));
                                                                    ClickGuard.attach(getBinding().rOfferButton, new PrepaidCallback(this, 4));
                                                                    ClickGuard.attach((Button) getBinding().planButton, new PrepaidCallback(this, 5));
                                                                    ClickGuard.attach((Button) getBinding().rechargeButton, new PrepaidCallback(this, 6));
                                                                    // Set before sending, so mode already reads CIRCLE
                                                                    // when this request's results come back through the
                                                                    // observer.
                                                                    this.mode = app.callbacks.ServiceType.CIRCLE;
                                                                    ServiceRequester.sendRequest(getViewModel(), this, "<REQTYPE>GCRL</REQTYPE>", "GetMplanCircleList", ServiceType.OTHER, false, 48);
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
        // Reached only when a lookup returned null, and missingId still holds that view's id. A
        // missing tvCircle, for example, gives a message ending in its full resource name, of the
        // form package:id/tvCircle.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
