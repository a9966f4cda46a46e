/*
 * Shows a sender's beneficiary list built from the JSON text passed in the launching Intent's
 * NavData, and starts follow-up requests for that sender. onCreate checks each view of the layout,
 * reads bankID and data from NavData, and gets the PaymentViewModel. It then observes the
 * ServiceRequester's response LiveData and hands the parsed JSON to bindResponse. bindResponse
 * fills the transfer flags, maximum amounts, header texts and the DmrBeneItem list behind the
 * RecyclerView. fetchCustomer and fetchTransactionCharge set requestType and send requests whose
 * replies reach that single observer. openPaymentDialog needs onCreate to have set
 * paymentViewModel, and fetchTransactionCharge needs senderInfo to be set.
 */
package com.norvoria.nppDMR.activities;

import app.tasks.JsonUtils;

import kotlinx.coroutines.flow.MutableStateFlow;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider.Factory;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.events.IntentCompat;

import androidx.activity.result.contract.ActivityResultContracts;

import b8.DmrRequests;

import androidx.viewbinding.ViewBindings;

import com.norvoria.R;
import com.norvoria.activity.ParentActivity;
import com.norvoria.customViews.SmartInputField;
import databinding.ActivityNppBeneListBinding;

import androidx.activity.result.ActivityResultLauncher;

import app.flow.PaymentSheetFragment;

import app.callbacks.DelegatingObserver;
import app.callbacks.TextWatcherDispatcher;

import app.payment.state.PaymentViewModel;

import listeners.ActionListener;

import app.adapter.MultiViewAdapter2;

import app.clicks.ActionClickListener;

import util.RegexFinder;

import service.ServiceType;

import app.core.types.ActionKind;
import app.core.types.BiometricDevices;

import app.viewmodel.ServiceRequester;

import androidx.lifecycle.ViewModelProvider;

import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.internal.ClassReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import models.NavData;

import app.widgets.AppDialog;

import app.beneficiary.BeneListCallback;
import app.beneficiary.MultiTaskRunner;
import callbacks.ViewModelSupplier;

import app.text.QueryStringBuilder;

import app.models.DmrBeneItem;

import app.navigation.FragmentPlansBinding;

import java.io.Serializable;
import java.util.ArrayList;

public final class NPPBeneListActivity extends ParentActivity {

    public static final int defaultFlag;
    // defaultFlag under the name the delete task reads.
    public static final int DEFAULT_FLAG = 0;
    /**
     * Assigned in onCreate once every required view is found. Read it through getBinding.
     */
    public ActivityNppBeneListBinding binding;
    /**
     * Rebuilt by bindResponse whenever the parsed list is non-empty.
     */
    public MultiViewAdapter2 adapter;
    /**
     * Resolved on the first getViewModel call through the three ViewModelSupplier producers set in
     * the constructor.
     */
    public final ViewModelLazy viewModel;
    /**
     * Kind of the latest request sent: FETCH from fetchCustomer, CHECK from
     * fetchTransactionCharge.
     */
    public ActionKind requestType;
    /**
     * JSON parsed from the NavData data extra in onCreate and passed to bindResponse.
     */
    public JSONObject responseData;
    /**
     * DmrBeneItem rows built from the RECP array. bindResponse clears it before refilling, and
     * each adapter it creates is given this same list.
     */
    public final java.util.ArrayList beneficiaries;
    /**
     * From the NavData bankID extra, where String.valueOf turns a missing entry into the text
     * null. It is sent with the customer-login request and as BNKPP in the charge request.
     */
    public String bankId;
    public final boolean searchEnabled;
    /**
     * Starts null. fetchTransactionCharge reads its receiverNo as RNO and fails at checkNotNull
     * while senderInfo is still null.
     */
    public DmrBeneItem senderInfo;
    /**
     * Set by bindResponse. Each flag is true only when IMPS or NEFT equals 1, and each maximum
     * defaults to 0.0 when its key is missing.
     */
    public boolean impsEnabled;
    public boolean neftEnabled;
    public double impsMaxAmount;
    public double neftMaxAmount;
    public String mobileNumber;
    public String customerName;
    public String customerCode;
    /**
     * Registered in onCreate with a MultiTaskRunner as the result callback.
     */
    public ActivityResultLauncher resultLauncher;
    public String defaultAmount;
    // BATCHNO of the last transfer reply, sent again with the next part of a split transfer.
    public String batchNo = "";
    public int pendingCount;
    /**
     * Obtained in onCreate under the default ViewModelProvider key. openPaymentDialog throws while
     * it is unset.
     */
    public PaymentViewModel paymentViewModel;
    public AppDialog amountHelper;
    public NavData navData;

    static {
        defaultFlag = 0;
    }

    public NPPBeneListActivity() {
        ViewModelSupplier aVar = new ViewModelSupplier(this, 0);
        final int i = 1;
        // ViewModelLazy takes the store, factory and extras producers in that order. So supplier 1
        // gives the store, supplier 0 the factory and supplier 2 the extras, and nothing is
        // created before the first getValue.
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ServiceRequester.class), new ViewModelSupplier(this, i), aVar, new ViewModelSupplier(this, 2));
        this.responseData = new JSONObject();
        this.beneficiaries = new java.util.ArrayList();
        this.bankId = "";
        this.searchEnabled = true;
        this.mobileNumber = "";
        this.customerName = "";
        this.customerCode = "";
        this.defaultAmount = "0";
    }

    /**
     * Static helper that takes the activity explicitly. It resets the payment state to null and
     * the message to empty text, so neither holds values from an earlier payment when the sheet
     * opens. It then shows a PaymentSheetFragment tagged payment_dialog.
     */
    public static final void openPaymentDialog(NPPBeneListActivity activity, double totalAmount, double splitAmount, String payload) {
        final PaymentViewModel paymentViewModel = activity.paymentViewModel;
        // paymentViewModel is set only in onCreate. Calling this method earlier throws
        // UninitializedPropertyAccessException.
        if (paymentViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("paymentViewModel");
            throw null;
        }
        paymentViewModel._paymentState.setValue(null);
        final MutableStateFlow paymentMessage = paymentViewModel._messageState;
        paymentMessage.setValue("");
        final PaymentSheetFragment fragment = new PaymentSheetFragment();
        final Bundle bundle = new Bundle();
        // The sheet receives both amounts as Bundle arguments under total_amount and split_amount.
        bundle.putDouble("total_amount", totalAmount);
        bundle.putDouble("split_amount", splitAmount);
        fragment.setArguments(bundle);
        // The navigator is built from 20, the activity and payload, and it is attached before
        // show.
        fragment.navigator = new FragmentPlansBinding(20, activity, payload);
        fragment.show(activity.getSupportFragmentManager(), "payment_dialog");
    }

    /**
     * Sends the mobile number currently shown in tvSenderMobNo, which bindResponse fills from
     * CMNO, together with bankId. requestType reads FETCH when the reply arrives.
     */
    public final void fetchCustomer() {
        this.requestType = ActionKind.FETCH;
        final String stringRequest = DmrRequests.buildCustomerLoginRequest(((TextView) this.getBinding().tvSenderMobNo).getText().toString(), this.bankId);
        ServiceRequester.request(this.getViewModel(), this, stringRequest, "NPP_CustomerLogin", ServiceType.DMR, false, 48);
    }

    /**
     * Returns binding once onCreate has built it. Any earlier call throws
     * UninitializedPropertyAccessException, so the trailing throw null is never reached.
     */
    public final ActivityNppBeneListBinding getBinding() {
        final ActivityNppBeneListBinding c = this.binding;
        if (c != null) {
            return c;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Sends an NGTC request. Elements in order: REQTYPE, BNKPP=bankId, CM=mobile text,
     * RNO=senderInfo.receiverNo, AMT=amount, MODE=mode, LT, LG, GAC. The last three are the
     * BiometricDevices model, vendor and status. senderInfo must already be set, because nothing
     * in this method assigns it.
     */
    public final void fetchTransactionCharge(String amount, final String mode) {
        Intrinsics.checkNotNullParameter((Object)amount, "amount");
        Intrinsics.checkNotNullParameter((Object)mode, "mode");
        // CHECK is recorded before sending, so it is current when the charge reply reaches the
        // response observer.
        this.requestType = ActionKind.CHECK;
        // The mobile number comes from the header text that bindResponse set, not from any input
        // field.
        final String mobNo = ((TextView) this.getBinding().tvSenderMobNo).getText().toString();
        final DmrBeneItem senderInfo = this.senderInfo;
        Intrinsics.checkNotNull((Object)senderInfo);
        final String a = senderInfo.receiverNo;
        final String bankId = this.bankId;
        // These checks report the names mobNo and bankID if either value is null.
        Intrinsics.checkNotNullParameter((Object)mobNo, "mobNo");
        Intrinsics.checkNotNullParameter((Object)bankId, "bankID");
        // Device values are read from BiometricDevices' static fields at call time. They are not
        // stored in the activity.
        final String model = BiometricDevices.deviceModel;
        final String vendor = BiometricDevices.deviceVendor;
        final String status = BiometricDevices.deviceStatus;
        // One StringBuilder is passed through each helper in turn. The String returned by
        // appendAndBuild is the request that gets sent.
        StringBuilder sb = QueryStringBuilder.builderOf("<REQTYPE>NGTC</REQTYPE><BNKPP>", bankId, "</BNKPP><CM>", mobNo, "</CM><RNO>");
        QueryStringBuilder.appendAll(sb, a, "</RNO><AMT>", amount, "</AMT><MODE>");
        QueryStringBuilder.appendAll(sb, mode, "</MODE><LT>", model, "</LT><LG>");
        final String stringRequest = RegexFinder.appendAndBuild(sb, vendor, "</LG><GAC>", status, "</GAC>");
        ServiceRequester.request(this.getViewModel(), this, stringRequest, "NPP_GetTransactionCharge", ServiceType.DMR, false, 48);
    }

    /**
     * The first call creates or fetches the ServiceRequester from this activity's ViewModelStore.
     * Later calls return the cached instance.
     */
    public final ServiceRequester getViewModel() {
        return (ServiceRequester)this.viewModel.getValue();
    }

    /**
     * Replaces the screen's state from one reply object. Example: IMPS 1 and NEFT 0 give
     * impsEnabled true and neftEnabled false, and a missing IMAXAMT gives impsMaxAmount 0.0.
     * LIMIT, CMNO and CNM fill the three header texts, each shown as 00/00 when absent.
     */
    public final void bindResponse(final JSONObject responseData) throws JSONException {
        Intrinsics.checkNotNullParameter((Object)responseData, "stMSGObj");
        // Cleared first, so a second call replaces the list instead of appending to it.
        this.beneficiaries.clear();
        responseData.optString("RVC", "0.00");
        final boolean b = true;
        boolean impsEnabled = false;
        // Only the value 1 enables IMPS; any other number, or a missing key read as 0, leaves it
        // false.
        if (responseData.optInt("IMPS", 0) == 1) {
            impsEnabled = b;
        }
        this.impsEnabled = impsEnabled;
        this.neftEnabled = (responseData.optInt("NEFT", 0) == 1);
        this.impsMaxAmount = responseData.optDouble("IMAXAMT", 0.0);
        responseData.optDouble("IMIXAMT", 0.0);
        this.neftMaxAmount = responseData.optDouble("NMAXAMT", 0.0);
        responseData.optDouble("NMIXAMT", 0.0);
        responseData.optDouble("SPLITAMT", 0.0);
        ((TextView) this.getBinding().tvLimit).setText(responseData.optString("LIMIT", "00/00"));
        ((TextView) this.getBinding().tvSenderMobNo).setText(responseData.optString("CMNO", "00/00"));
        ((TextView) this.getBinding().tvSenderName).setText(responseData.optString("CNM", "00/00"));
        // Without a RECP key, the add prompt is shown and both the add icon and the list are
        // hidden. Visibility 0 is View.VISIBLE and 8 is View.GONE.
        if (responseData.has("RECP")) {
            final JSONArray jsonArray = JsonUtils.getJsonArray(responseData, "RECP", "get(...)");
            for (int length = jsonArray.length(), i = 0; i < length; ++i) {
                // getJSONObject throws JSONException for any element that is not an object, and
                // this method declares that exception.
                final JSONObject jsonObject = jsonArray.getJSONObject(i);
                // Each non-empty object becomes one DmrBeneItem. The first value of each pair is
                // read with optString and the second through JsonUtils.getStringValue with the
                // next key, giving the order RNO, RID, RNM, RMNO, BKID, RBNM, RIFSC, RACNO.
                if (jsonObject.length() > 0) {
                    final String rno = jsonObject.optString("RNO");
                    final String value = JsonUtils.getStringValue(rno, "optString(...)", jsonObject, "RID", "optString(...)");
                    final String rnm = jsonObject.optString("RNM");
                    final String value2 = JsonUtils.getStringValue(rnm, "optString(...)", jsonObject, "RMNO", "optString(...)");
                    final String bkid = jsonObject.optString("BKID");
                    final String value3 = JsonUtils.getStringValue(bkid, "optString(...)", jsonObject, "RBNM", "optString(...)");
                    final String rifsc = jsonObject.optString("RIFSC");
                    final String value4 = JsonUtils.getStringValue(rifsc, "optString(...)", jsonObject, "RACNO", "optString(...)");
                    // True only when ASTATUS equals 1. A missing key counts as 0.
                    final boolean b2 = jsonObject.optInt("ASTATUS", 0) == 1 && b;
                    this.beneficiaries.add((Object)new DmrBeneItem(rno, value, rnm, value2, bkid, value3, rifsc, value4, b2));
                }
                else {
                    ((LinearLayout)this.getBinding().llAddBene).setVisibility(0);
                    ((RecyclerView)this.getBinding().rvList).setVisibility(8);
                }
            }
            // Checked after the loop, so one added item overrides the empty-object branch. For
            // example, RECP [{}, {"RNO":"A"}] ends with the list and add icon visible and the add
            // prompt gone. For an empty RECP array, nothing in this branch changes visibility.
            if (!this.beneficiaries.isEmpty()) {
                ((LinearLayout)this.getBinding().llAddBene).setVisibility(8);
                ((ImageView)this.getBinding().ivAddBene).setVisibility(0);
                ((RecyclerView)this.getBinding().rvList).setVisibility(0);
                // Each non-empty call builds a fresh adapter with an ActionListener of index 3. It
                // also installs a new LinearLayoutManager, so the list is rebound from scratch.
                this.adapter = new MultiViewAdapter2(this, this.beneficiaries, new ActionListener(3, this));
                final RecyclerView rvList = (RecyclerView)this.getBinding().rvList;
                rvList.setHasFixedSize(false);
                rvList.setLayoutManager(new LinearLayoutManager(this));
                rvList.setAdapter(this.adapter);
            }
        }
        else {
            ((LinearLayout)this.getBinding().llAddBene).setVisibility(0);
            ((ImageView)this.getBinding().ivAddBene).setVisibility(8);
            ((RecyclerView)this.getBinding().rvList).setVisibility(8);
        }
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        try {
            super.onCreate(bundle);
            LayoutInflater layoutInflater = this.getLayoutInflater();
            View view = layoutInflater.inflate(R.layout.activity_npp_bene_list, null, false);
            // Before each lookup, missingId is set to the id being looked up. So when a lookup
            // returns null, control falls through to the exception at the end, which names that
            // id.
            int missingId = R.id.etSearch;
            SmartInputField searchField = (SmartInputField) ViewBindings.findChildViewById(view, R.id.etSearch);
            if (searchField != null) {
                missingId = R.id.ivAddBene;
                ImageView addBeneView = (ImageView) ViewBindings.findChildViewById(view, R.id.ivAddBene);
                if (addBeneView != null) {
                    missingId = R.id.llAddBene;
                    LinearLayout addBeneLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.llAddBene);
                    if (addBeneLayout != null) {
                        // The inflated root itself is the LinearLayout, so it needs no lookup.
                        LinearLayout rootLayout = (LinearLayout) view;
                        missingId = R.id.rvList;
                        RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rvList);
                        if (listView != null) {
                            missingId = R.id.tvLimit;
                            TextView limitView = (TextView) ViewBindings.findChildViewById(view, R.id.tvLimit);
                            if (limitView != null) {
                                missingId = R.id.tvRemaining;
                                // tvRemaining and tvUsed must exist in the layout, but the binding
                                // does not keep them.
                                if ((TextView) ViewBindings.findChildViewById(view, R.id.tvRemaining) != null) {
                                    missingId = R.id.tvSenderMobNo;
                                    TextView mobNoView = (TextView) ViewBindings.findChildViewById(view, R.id.tvSenderMobNo);
                                    if (mobNoView != null) {
                                        missingId = R.id.tvSenderName;
                                        TextView nameView = (TextView) ViewBindings.findChildViewById(view,
                                                R.id.tvSenderName);
                                        if (nameView != null) {
                                            missingId = R.id.tvUsed;
                                            if ((TextView) ViewBindings.findChildViewById(view, R.id.tvUsed) != null) {
                                                // binding is assigned only after every lookup
                                                // succeeded, so getBinding fails for any access
                                                // before this point.
                                                this.binding = new ActivityNppBeneListBinding(rootLayout, searchField, addBeneView, addBeneLayout, listView, limitView, mobNoView, nameView);
                                                this.setContentView((LinearLayout) this.getBinding().root);
                                                final Intent intent = this.getIntent();
                                                Intrinsics.checkNotNullExpressionValue((Object)intent, "getIntent(...)");
                                                Serializable serializable;
                                                // On API level 33 and above, NavData is read through
                                                // IntentCompat.getSerializableCompat. Below that,
                                                // the NAV_DATA extra is read directly, and a
                                                // non-NavData value becomes null.
                                                if (Build.VERSION.SDK_INT >= 33) {
                                                    serializable = IntentCompat.getSerializableCompat(intent);
                                                }
                                                else {
                                                    final Serializable serializableExtra = intent.getSerializableExtra("NAV_DATA");
                                                    NavData registryEntry;
                                                    if (serializableExtra instanceof NavData) {
                                                        registryEntry = (NavData)serializableExtra;
                                                    }
                                                    else {
                                                        registryEntry = null;
                                                    }
                                                    serializable = registryEntry;
                                                }
                                                this.navData = (NavData)serializable;
                                                // Stops with a NullPointerException when the Intent
                                                // carried no NavData, before its extras are read.
                                                Intrinsics.checkNotNull((Object)serializable);
                                                this.bankId = String.valueOf(this.navData.extras.get("bankID"));
                                                String title;
                                                if (this.navData != null) {
                                                    title = this.navData.title;
                                                }
                                                else {
                                                    title = null;
                                                }
                                                this.setToolbarTitle(title + " Beneficiaries");
                                                // Builds a provider over this activity's store,
                                                // default factory and creation extras. The key is
                                                // the DefaultKey prefix plus the qualified class
                                                // name, the same key ViewModelProvider.get(Class)
                                                // uses, so this returns the instance any default
                                                // lookup on this store gets.
                                                final ViewModelStore store = this.getViewModelStore();
                                                final Factory factory = this.getDefaultViewModelProviderFactory();
                                                final CreationExtras extras = this.getDefaultViewModelCreationExtras();
                                                Intrinsics.checkNotNullParameter((Object)factory, "factory");
                                                final ViewModelProvider provider = new ViewModelProvider(store, factory, extras);
                                                final kotlin.reflect.KClass modelClass = new ClassReference(PaymentViewModel.class);
                                                final String qualifiedName = modelClass.getQualifiedName();
                                                // A null qualified name means a local or anonymous
                                                // class, which cannot be turned into a key.
                                                if (qualifiedName == null) {
                                                    throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
                                                }
                                                this.paymentViewModel = (PaymentViewModel) provider.get(
                                                        "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), modelClass);
                                                final NavData navData2 = this.navData;
                                                Intrinsics.checkNotNull((Object)navData2);
                                                final String data = String.valueOf(navData2.extras.get("data"));
                                                // The data extra must be JSON object text, or new
                                                // JSONObject throws JSONException, which the catch
                                                // below rethrows.
                                                this.responseData = new JSONObject(data);
                                                final MutableLiveData response = this.getViewModel().response;
                                                final BeneListCallback beneListCallback = new BeneListCallback(this, 0);
                                                // Registered once with this activity as lifecycle
                                                // owner, so replies from fetchCustomer and
                                                // fetchTransactionCharge arrive here only while the
                                                // activity is at least started.
                                                response.observe(this, new DelegatingObserver(beneListCallback, 28));
                                                // The list is first drawn from the reply passed in
                                                // NavData, before any request is sent from this
                                                // screen.
                                                bindResponse(this.responseData);
                                                // registerForActivityResult must be called before
                                                // the activity is started, which is why it runs in
                                                // onCreate. The returned launcher is kept in
                                                // resultLauncher.
                                                this.resultLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new MultiTaskRunner(0, this));
                                                final View iBtnRefresh = (ImageView) this.getBinding().ivAddBene;
                                                BeneListCallback aVar = new BeneListCallback(this, 2);
                                                iBtnRefresh.setOnClickListener(new ActionClickListener(1, aVar));
                                                final View iBtnAdd = (ImageView) this.getBinding().ivAddBene;
                                                BeneListCallback aVar2 = new BeneListCallback(this, 3);
                                                iBtnAdd.setOnClickListener(new ActionClickListener(1, aVar2));
                                                // The add-prompt layout gets an ActionClickListener
                                                // wrapping BeneListCallback with index 4. Typing in
                                                // etSearch then goes to a TextWatcherDispatcher
                                                // built with this activity and index 11.
                                                final View q = (LinearLayout) this.getBinding().llAddBene;
                                                BeneListCallback aVar3 = new BeneListCallback(this, 4);
                                                q.setOnClickListener(new ActionClickListener(1, aVar3));
                                                ((SmartInputField)this.getBinding().etSearch).addTextWatcher(new TextWatcherDispatcher(this, 11));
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
            // Reached only when a lookup returned null. getResourceName turns missingId into its
            // full resource name for the message.
            String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
            throw new NullPointerException(message);
        } catch (Throwable throwable) {
            // Any failure in onCreate, including a JSONException from the data extra or from
            // bindResponse, leaves unchanged through sneakyThrow. The outer throw is never
            // reached.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original Throwable is thrown as it is,
        // whether checked or not. The return type only lets callers write throw in front of the
        // call.
        throw (T) thrown;
    }
}
