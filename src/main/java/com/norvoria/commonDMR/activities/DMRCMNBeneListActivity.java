/*
 * Shows a sender's beneficiaries and sends that sender's login, transaction-charge and transfer
 * requests. onCreate binds the layout, reads SPTP, bank id and the last response from the NAV_DATA
 * extra, starts observing the ServiceRequester's response and fills the screen through
 * bindBeneficiaries. Each request method reads the sender mobile number back from the view that
 * bindBeneficiaries filled, records the request kind in action and hands an XML-like body with a
 * request tag to the shared ServiceRequester. sendTransaction and checkTransactionCharge also need
 * selectedBene to be set first.
 */
package com.norvoria.commonDMR.activities;

import app.tasks.JsonUtils;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.events.CallbackDispatcher;
import app.events.IntentCompat;

import androidx.activity.result.contract.ActivityResultContracts;

import common.DocumentScanner;
import b8.DmrRequests;

import androidx.viewbinding.ViewBindings;

import com.norvoria.R;
import com.norvoria.activity.ParentActivity;

import androidx.activity.result.ActivityResultLauncher;

import app.adapter.MultiViewAdapter2;

import service.ServiceType;

import app.core.types.ActionKind;
import app.core.types.BiometricDevices;

import app.dmr.DmrDataHandler;
import callbacks.OwnerProvider;

import java.io.Serializable;
import java.util.ArrayList;

import androidx.lifecycle.ViewModelProvider;

import app.models.DmrBeneItem;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.widgets.AppDialog;

import app.text.QueryStringBuilder;

import app.callbacks.DelegatingObserver;
import app.clicks.ActionClickListener;

import listeners.ActionListener;

import util.RegexFinder;

import app.viewmodel.ServiceRequester;

import models.NavData;

import app.payment.state.PaymentViewModel;

/** Lists the beneficiaries of a common DMR sender. */
public final class DMRCMNBeneListActivity extends ParentActivity {

    /**
     * Zero, the single value behind both aliases below.
     */
    public static final int INITIAL_CODE = 0;
    // INITIAL_CODE under the name the delete task reads.
    public static final int DEFAULT_FLAG = INITIAL_CODE;
    // INITIAL_CODE under the name the add-beneficiary result callback reads.
    public static final int BENE_LIST_CODE = INITIAL_CODE;
    /**
     * Kind of the last request sent: FETCH from fetchCustomer, SUBMIT from sendTransaction, CHECK
     * from checkTransactionCharge.
     */
    public ActionKind action;
    /**
     * Set once in onCreate; read it through getBinding, which throws while it is still null.
     */
    public DocumentScanner binding;
    /**
     * Registered in onCreate, before the activity starts, which is when registerForActivityResult
     * accepts a registration.
     */
    public ActivityResultLauncher launcher;
    /**
     * These two are true only when the last bound response carried IMPS, respectively NEFT, equal
     * to 1; any other value or a missing key gives false.
     */
    public boolean impsEnabled;
    public boolean neftEnabled;
    /**
     * Taken from the NAV_DATA extra in onCreate; it must be present, because the reads right after
     * it fail on null.
     */
    public NavData navData;
    /**
     * Rebuilt by bindBeneficiaries on every non-empty response, over the same beneList instance.
     */
    public MultiViewAdapter2 adapter;
    /**
     * Beneficiary the charge and transfer requests are for; both throw while it is null.
     */
    public DmrBeneItem selectedBene;
    public AppDialog dialog;
    /**
     * Creates the ServiceRequester on the first getValue call and returns that same instance
     * afterwards.
     */
    public final ViewModelLazy viewModelLazy;
    public JSONObject responseData;
    /**
     * One list kept for the activity's life; bindBeneficiaries clears and refills it rather than
     * replacing it, so every adapter built over it sees the same object.
     */
    public final ArrayList<DmrBeneItem> beneList;
    /**
     * SPTP and bank id from the navigation extras, copied into every request; empty until onCreate
     * reads them.
     */
    public String sptp;
    public String bankId;
    public String extraA;
    public String extraB;
    public String extraC;
    // Amount and mode ("1" NEFT, "2" IMPS) of the transfer being confirmed.
    public String amount = "";
    public String transactionType = "";

    public DMRCMNBeneListActivity() {
        // ViewModelLazy takes the class, then the store, factory and extras producers, so the
        // providers made with 1 and 2 supply store and extras and the one made with 0 supplies the
        // factory.
        OwnerProvider factoryProducer = new OwnerProvider(this, 0);
        this.viewModelLazy = new ViewModelLazy(
                Reflection.getOrCreateKotlinClass(ServiceRequester.class),
                new OwnerProvider(this, 1),
                factoryProducer,
                new OwnerProvider(this, 2));
        // Non-null defaults so these fields can be read before onCreate fills them.
        this.responseData = new JSONObject();
        this.beneList = new ArrayList<>();
        this.sptp = "";
        this.bankId = "";
        this.extraA = "";
        this.extraB = "";
        this.extraC = "";
    }


     /**
      * Logs the sender in again with the mobile number shown on screen, so it relies on
      * bindBeneficiaries having filled tvSenderMobNo; the request carries the tag
      * DMRCMN_CustomerLogin.
      */
     public final void fetchCustomer() {
         this.action = ActionKind.FETCH;
         String string = ((TextView) this.getBinding().tvSenderMobNo).getText().toString();
         String dmrCmnCustomerLogin = DmrRequests.buildCustomerLogin(string, this.sptp, this.bankId);
        ServiceRequester.sendRequest$default(this.getServiceRequester(), this, dmrCmnCustomerLogin, "DMRCMN_CustomerLogin", ServiceType.APP, false, 48);
    }

     /**
      * Sends the transfer (REQTYPE DMRTR) from the displayed sender number to selectedBene's
      * receiver number. amount, mode and otpRef must be non-null; value fills OTP and value3 fills
      * KYCTYPE, while deviceModel, deviceVendor and deviceStatus from BiometricDevices fill LT, LG
      * and GAC.
      */
     public final void sendTransaction(
             String amount,
             String mode,
             String value,
             String otpRef,
             String value3) {
         Intrinsics.checkNotNullParameter(amount, "amount");
         Intrinsics.checkNotNullParameter(mode, "mode");
         Intrinsics.checkNotNullParameter(otpRef, "otpRef");
         this.action = ActionKind.SUBMIT;
         String value4 = ((TextView) this.getBinding().tvSenderMobNo).getText().toString();
         DmrBeneItem dmrBeneItem = this.selectedBene;
         // Throws a NullPointerException when no beneficiary was selected, before anything is
         // built or sent.
         Intrinsics.checkNotNull(dmrBeneItem);
         String dmrBeneItem2 = dmrBeneItem.receiverNo;
         String networkType = this.sptp;
         String value5 = this.bankId;
         Intrinsics.checkNotNullParameter(value4, "mobNo");
         Intrinsics.checkNotNullParameter(networkType, "sptp");
         Intrinsics.checkNotNullParameter(value5, "bankID");
         String value6 = BiometricDevices.deviceModel;
         String value7 = BiometricDevices.deviceVendor;
         String value8 = BiometricDevices.deviceStatus;
         // Every value is passed through xmlText so it cannot open or close an element; a sptp of
         // "A&B" is sent as "A&amp;B". The element order is fixed, and GI and PID are always sent
         // empty.
         StringBuilder dmrCmnTransactionData = QueryStringBuilder.builderOf("<REQTYPE>DMRTR</REQTYPE><SPTP>", xmlText(networkType), "</SPTP><BNKPP>", xmlText(value5), "</BNKPP><CM>");
        QueryStringBuilder.appendAll(dmrCmnTransactionData, xmlText(value4), "</CM><RNO>", xmlText(dmrBeneItem2), "</RNO><AMT>");
        QueryStringBuilder.appendAll(dmrCmnTransactionData, xmlText(amount), "</AMT><TTYP>", xmlText(mode), "</TTYP><GI></GI><TMOD>APP</TMOD><OTP>");
        QueryStringBuilder.appendAll(dmrCmnTransactionData, xmlText(value), "</OTP><OTPREF>", xmlText(otpRef), "</OTPREF><PID></PID><KYCTYPE>");
        QueryStringBuilder.appendAll(dmrCmnTransactionData, xmlText(value3), "</KYCTYPE><LT>", xmlText(value6), "</LT><LG>");
        String transactionRequest = RegexFinder.appendAndBuild(dmrCmnTransactionData, xmlText(value7), "</LG><GAC>", xmlText(value8), "</GAC>");
        ServiceRequester.sendRequest$default(this.getServiceRequester(), this, transactionRequest, "DMRCMN_TransactionRequest", ServiceType.APP, false, 48);
    }

    /**
     * Throws an UninitializedPropertyAccessException while onCreate has not yet set binding; the
     * throw null after it is never reached.
     */
    public final DocumentScanner getBinding() {
        DocumentScanner dmrcmnBeneListBinding = this.binding;
		if (dmrcmnBeneListBinding == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			throw null;
		}
		return dmrcmnBeneListBinding;
    }

    /**
     * Asks for the charge (REQTYPE DMRGTC) of sending amount by mode to selectedBene. The body
     * matches sendTransaction's up to AMT, then carries MODE instead of TTYP and has no GI, TMOD,
     * OTP, OTPREF, PID or KYCTYPE before the same LT, LG and GAC device fields.
     */
    public final void checkTransactionCharge(String amount, String mode) {
         Intrinsics.checkNotNullParameter(amount, "amount");
         Intrinsics.checkNotNullParameter(mode, "mode");
         this.action = ActionKind.CHECK;
         String sendMobile = ((TextView) this.getBinding().tvSenderMobNo).getText().toString();
         DmrBeneItem selectedReceiver = this.selectedBene;
         Intrinsics.checkNotNull(selectedReceiver);
         String dmrBeneItem = selectedReceiver.receiverNo;
         String network = this.sptp;
         String bankID = this.bankId;
         Intrinsics.checkNotNullParameter(sendMobile, "mobNo");
         Intrinsics.checkNotNullParameter(network, "sptp");
         Intrinsics.checkNotNullParameter(bankID, "bankID");
         String networkName = BiometricDevices.deviceModel;
         String neId = BiometricDevices.deviceVendor;
         String isCaptured = BiometricDevices.deviceStatus;
         // Values are escaped through xmlText as in sendTransaction; amount "100" and mode "2"
         // give ...<AMT>100</AMT><MODE>2</MODE><LT>... in the body.
         StringBuilder dmrDetailsRequest = QueryStringBuilder.builderOf("<REQTYPE>DMRGTC</REQTYPE><SPTP>", xmlText(network), "</SPTP><BNKPP>", xmlText(bankID), "</BNKPP><CM>");
        QueryStringBuilder.appendAll(dmrDetailsRequest, xmlText(sendMobile), "</CM><RNO>", xmlText(dmrBeneItem), "</RNO><AMT>");
        QueryStringBuilder.appendAll(dmrDetailsRequest, xmlText(amount), "</AMT><MODE>", xmlText(mode), "</MODE><LT>");
        QueryStringBuilder.appendAll(dmrDetailsRequest, xmlText(networkName), "</LT><LG>", xmlText(neId), "</LG><GAC>");
        String chargeRequest = QueryStringBuilder.appendAndBuild(dmrDetailsRequest, xmlText(isCaptured), "</GAC>");

        ServiceRequester.sendRequest$default(this.getServiceRequester(), this, chargeRequest, "DMRCMN_GetTransactionCharge", ServiceType.APP, false, 48);
    }

    /**
     * Resolves through viewModelLazy, so the first call creates the view model and later calls
     * return the same one.
     */
    public final ServiceRequester getServiceRequester() {
        return (ServiceRequester) this.viewModelLazy.getValue();
    }

    /** getServiceRequester() under the name the delete task calls. */
    public final ServiceRequester getViewModel() {
        return getServiceRequester();
    }

    /** getServiceRequester() under the name the OTP callbacks call. */
    public final ServiceRequester getApiClient() {
        return getServiceRequester();
    }

     /**
      * Replaces the header and list with one login response. Header texts fall back to "00/00"
      * when a key is missing, and the list shows only when at least one non-empty RECP entry
      * exists; otherwise the add panel shows. With RECP [{}, {"RNO":...}] the empty entry first
      * makes the panel visible, then the one collected item switches the list on and the panel
      * off.
      */
     public final void bindBeneficiaries(JSONObject stMSGObj) throws JSONException {
        Intrinsics.checkNotNullParameter(stMSGObj, "stMSGObj");
        ArrayList<DmrBeneItem> arrayList = this.beneList;
        // Cleared first so a repeated response does not append duplicates.
        arrayList.clear();
        Intrinsics.checkNotNullExpressionValue(stMSGObj.optString("RVC", "0.00"), "optString(...)");
        // Of the flags and amounts read here only IMPS and NEFT are stored; a value of 1 enables
        // each mode.
        this.impsEnabled = stMSGObj.optInt("IMPS", 0) == 1;
        this.neftEnabled = stMSGObj.optInt("NEFT", 0) == 1;
        stMSGObj.optDouble("IMAXAMT", 0.0);
        stMSGObj.optDouble("IMIXAMT", 0.0);
        stMSGObj.optDouble("NMAXAMT", 0.0);
        stMSGObj.optDouble("NMIXAMT", 0.0);
        stMSGObj.optDouble("SPLITAMT", 0.0);
        ((TextView) getBinding().tvLimit).setText(stMSGObj.optString("LIMIT", "00/00"));
        ((TextView) getBinding().tvSenderMobNo).setText(stMSGObj.optString("CMNO", "00/00"));
        ((TextView) getBinding().tvSenderName).setText(stMSGObj.optString("CNM", "00/00"));
        // A missing RECP key falls through to the empty-state views at the end.
        if (stMSGObj.has("RECP")) {
            JSONArray recipients = JsonUtils.getArray(stMSGObj, "RECP", "get(...)");
            int length = recipients.length();
            for (int i = 0; i < length; i++) {
                 JSONObject recipient = recipients.getJSONObject(i);
                // Empty objects add no item; they switch to the add panel, which the check after
                // the loop can undo.
                if (recipient.length() > 0) {
                    String receiverNo = recipient.optString("RNO");
                    String receiverId = JsonUtils.optStringChecked(receiverNo, "optString(...)", recipient, "RID", "optString(...)");
                    String receiverName = recipient.optString("RNM");
                    String receiverMobile = JsonUtils.optStringChecked(receiverName, "optString(...)", recipient, "RMNO", "optString(...)");
                    String bankCode = recipient.optString("BKID");
                    String bankName = JsonUtils.optStringChecked(bankCode, "optString(...)", recipient, "RBNM", "optString(...)");
                    String ifsc = recipient.optString("RIFSC");
                    String accountNo = JsonUtils.optStringChecked(ifsc, "optString(...)", recipient, "RACNO", "optString(...)");
                     // An ASTATUS of 1 becomes true; 0, another number or a missing key becomes
                     // false.
                     DmrBeneItem beneItem = new DmrBeneItem(receiverNo, receiverId, receiverName, receiverMobile, bankCode, bankName, ifsc, accountNo, recipient.optInt("ASTATUS", 0) == 1);
                    arrayList.add(beneItem);
                } else {
                    ((LinearLayout) getBinding().llAddBene).setVisibility(View.VISIBLE);
                    ((RecyclerView) getBinding().rvList).setVisibility(View.GONE);
                }
            }
            // Visibility is decided by the collected items, not by the raw array length, so an
            // array of only empty objects counts as empty.
            if (!arrayList.isEmpty()) {
                ((LinearLayout) getBinding().llAddBene).setVisibility(View.GONE);
                ((ImageView) getBinding().ivAddBene).setVisibility(View.VISIBLE);
                ((RecyclerView) getBinding().rvList).setVisibility(View.VISIBLE);
                // A fresh adapter is made on every non-empty bind, backed by beneList itself, and
                // receives this activity through ActionListener.
                this.adapter = new MultiViewAdapter2(this, arrayList, new ActionListener(1, this));
                ((RecyclerView) getBinding().rvList).setHasFixedSize(false);
                ((RecyclerView) getBinding().rvList).setLayoutManager(new LinearLayoutManager(this));
                ((RecyclerView) getBinding().rvList).setAdapter(this.adapter);
                return;
            }
            ((LinearLayout) getBinding().llAddBene).setVisibility(0);
            ((ImageView) getBinding().ivAddBene).setVisibility(8);
            ((RecyclerView) getBinding().rvList).setVisibility(View.GONE);
            return;
        }
        ((LinearLayout) getBinding().llAddBene).setVisibility(View.VISIBLE);
        ((ImageView) getBinding().ivAddBene).setVisibility(View.GONE);
        ((RecyclerView) getBinding().rvList).setVisibility(View.GONE);
    }

    /**
     * Binds the layout, reads the navigation data, then wires the observer, launcher and click
     * handlers in that order; a malformed data extra leaves as the original JSONException,
     * rethrown unchecked.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        try {
            super.onCreate(bundle);
            LayoutInflater layoutInflater = getLayoutInflater();
            View view = layoutInflater.inflate(R.layout.activity_dmrcmnbene_list, null, false);
            // Every view of the layout must be present; the first missing one is reported.
            DocumentScanner bound = null;
            // tvRemaining and tvUsed must exist for the binding to be built but are not kept in
            // it.
            int missingId = R.id.ivAddBene;
            ImageView ivAddBene = (ImageView) ViewBindings.findChildViewById(view, R.id.ivAddBene);
            if (ivAddBene != null) {
                missingId = R.id.llAddBene;
                LinearLayout llAddBene = (LinearLayout) ViewBindings.findChildViewById(view, R.id.llAddBene);
                if (llAddBene != null) {
                    // The inflated root itself is cast to LinearLayout; a layout with another root
                    // type fails here with ClassCastException.
                    LinearLayout root = (LinearLayout) view;
                    missingId = R.id.rvList;
                    RecyclerView rvList = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rvList);
                    if (rvList != null) {
                        missingId = R.id.tvLimit;
                        TextView tvLimit = (TextView) ViewBindings.findChildViewById(view, R.id.tvLimit);
                        if (tvLimit != null) {
                            missingId = R.id.tvRemaining;
                            if ((TextView) ViewBindings.findChildViewById(view, R.id.tvRemaining) != null) {
                                missingId = R.id.tvSenderMobNo;
                                TextView tvSenderMobNo = (TextView) ViewBindings.findChildViewById(view, R.id.tvSenderMobNo);
                                if (tvSenderMobNo != null) {
                                    missingId = R.id.tvSenderName;
                                    TextView tvSenderName = (TextView) ViewBindings.findChildViewById(view, R.id.tvSenderName);
                                    if (tvSenderName != null) {
                                        missingId = R.id.tvUsed;
                                        if ((TextView) ViewBindings.findChildViewById(view, R.id.tvUsed) != null) {
                                            bound = new DocumentScanner(root, ivAddBene, llAddBene, rvList, tvLimit, tvSenderMobNo, tvSenderName);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            if (bound == null) {
                // getResourceName turns the id into its package:type/name form for the message.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
            this.binding = bound;
            setContentView((LinearLayout) getBinding().root);
            Intent intent = getIntent();
            Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
            Serializable serializable;
            // On API 33 and later the read goes through IntentCompat.getNavData; before that the
            // untyped getSerializableExtra is used and anything that is not a NavData becomes
            // null.
            if (Build.VERSION.SDK_INT >= 33) {
                serializable = IntentCompat.getNavData(intent);
            } else {
                Serializable serializableExtra = intent.getSerializableExtra("NAV_DATA");
                serializable = serializableExtra instanceof NavData ? serializableExtra : null;
            }
            this.navData = (NavData) serializable;
            NavData navForSptp = this.navData;
            // A missing NAV_DATA extra fails here with a NullPointerException.
            Intrinsics.checkNotNull(navForSptp);
            // If get returns null, String.valueOf gives the text "null", and that text is what
            // later requests send in SPTP; bankID below works the same way.
            this.sptp = String.valueOf(navForSptp.extras.get("SPTP"));
             NavData navForBank = this.navData;
            Intrinsics.checkNotNull(navForBank);
            this.bankId = String.valueOf(navForBank.extras.get("bankID"));
            NavData navForTitle = this.navData;
            // A null title would be concatenated as the text "null" before " Beneficiaries".
            setToolbarTitle((navForTitle != null ? navForTitle.title : null) + " Beneficiaries");
            NavData navForData = this.navData;
            Intrinsics.checkNotNull(navForData);
            // The data extra must be JSON object text; otherwise a JSONException is raised and
            // rethrown at the end of onCreate.
            this.responseData = new JSONObject(String.valueOf(navForData.extras.get("data")));
            ViewModelStore viewModelStore = getViewModelStore();
            ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
            CreationExtras creationExtras = getDefaultViewModelCreationExtras();
            Intrinsics.checkNotNullParameter(factory, "factory");
            ViewModelProvider resolver = new ViewModelProvider(viewModelStore, factory, creationExtras);
            KClass modelClass = Reflection.getOrCreateKotlinClass(PaymentViewModel.class);
            String qualifiedName = modelClass.getQualifiedName();
            if (qualifiedName != null) {
                // Same key ViewModelProvider.get(Class) uses, so this returns the activity's
                // existing PaymentViewModel or creates one in its store.
                PaymentViewModel paymentViewModel = (PaymentViewModel) resolver.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), modelClass);
                LiveData response = getServiceRequester().response;
                // Observed with this activity as owner before the list is bound, so answers to
                // later requests arrive only while the activity is active and the observer is
                // dropped on destroy.
                response.observe(this, new DelegatingObserver(new DmrDataHandler(this, 1), 24));
                bindBeneficiaries(this.responseData);
                // Registered here in onCreate; registering after the activity has started throws
                // IllegalStateException.
                this.launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new CallbackDispatcher(11, this));
                 ((LinearLayout) getBinding().llAddBene).setOnClickListener(new ActionClickListener(1, new DmrDataHandler(this, 2)));
                 ((ImageView) getBinding().ivAddBene).setOnClickListener(new ActionClickListener(1, new DmrDataHandler(this, 3)));
                return;
            }
            // Reached only when the class has no qualified name, as for local or anonymous
            // classes.
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        } catch (JSONException e) {
            // Lets the checked JSONException leave onCreate, which declares no checked exceptions,
            // without wrapping it.
            throw sneakyThrow(e);
        }
    }

    /** Encodes a value for use as XML element text. */
    private static String xmlText(String value) {
        // htmlEncode escapes <, >, &, ' and ", so "a<b" becomes "a&lt;b"; null passes through as
        // null.
        return value == null ? null : TextUtils.htmlEncode(value);
    }

    /** Rethrows a checked exception without wrapping it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site, so the cast is unchecked and the
        // original exception is thrown as-is; the return type only lets callers write throw.
        throw (T) thrown;
    }

    /** After a beneficiary was added on the screen this one launched: logs the sender in again, which reloads the list. */
    public final void refreshBeneficiaries() {
        // Sends a new login request with the displayed mobile number; nothing on screen is cleared
        // here, only when a response is bound.
        fetchCustomer();
    }
}
