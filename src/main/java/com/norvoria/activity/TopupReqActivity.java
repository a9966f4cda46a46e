/*
 * Drives a request form. A mode spinner picks which input fields are visible, a bank spinner is
 * filled from server lists for either the admin side or the user's own side, and a scanned
 * document can be attached. onCreate binds fourteen child views, sets the title and today's date,
 * and decides from the session's channel id and role whether the request-to choice is shown. It
 * then creates the scanner, starts a lifecycle coroutine, attaches the results observer and wires
 * the click, selection and check handlers. updateVisibility, also reached as applySelection, calls
 * loadBankList for bank modes. loadBankList either refills the spinner from cached lists or sends
 * a GBL request and records its side in apiCallType.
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

import androidx.lifecycle.FunctionAdapter;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelLazy;

import app.events.IntentCompat;

import app.scanner.DocumentScanner;

import androidx.viewbinding.ViewBindings;

import com.norvoria.R;
import com.norvoria.customViews.CommonSpinnerView;
import com.norvoria.customViews.SmartInputField;

import app.callbacks.ActivityLoadCoroutine;
import app.callbacks.CheckedChangeDispatcher;
import app.callbacks.DelegatingObserver;
import app.callbacks.SelectionDispatcher;
import app.callbacks.TopupActionSupplier;
import app.callbacks.TopupReqHandler;
import app.callbacks.TopupReqWhenMappings;

import app.clicks.ActionClickListener;

import service.ServiceType;

import app.core.types.ActionKind;
import app.core.types.UserRole;
import app.core.types.UserSession;

import app.viewmodel.ServiceRequester;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;

import app.databinding.TopupReqBinding;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.documents.DocumentType;
import app.documents.ScanResult;

import models.NavData;

import kotlinx.coroutines.BuildersKt;

public final class TopupReqActivity extends ParentActivity {

    public static final int DEFAULT_VALUE = 0;
    public TopupReqBinding binding;
    /**
     * Created in onCreate; docScanner refers to this same object.
     */
    public DocumentScanner dateSelector;
    /**
     * Set only by handleResult when the mapping gives case 1 and the result is non-null. It stays
     * null until such a result arrives.
     */
    public ScanResult selectedFile;
    /**
     * Holds ADMIN_BANK or BANK for the side of the latest GBL request sent. It is left unchanged
     * whenever loadBankList reuses cached lists.
     */
    public ActionKind apiCallType;

    /**
     * These are per-side caches. The admin side uses adminBanks as spinner values and
     * adminBankLabels as labels; the own side uses bankNames as values and bankList as labels. The
     * third list on each side is only checked for emptiness in this class.
     */
    public final ArrayList adminBanks = new ArrayList();
    public final ArrayList adminBankLabels = new ArrayList();
    public final ArrayList adminBranches = new ArrayList();
    public final ArrayList bankNames = new ArrayList();
    public final ArrayList bankList = new ArrayList();
    public final ArrayList bankBranches = new ArrayList();
    /**
     * The names TopupReqHandler fills the lists under, one per list above: bank names are the
     * labels, bank ids the values and account numbers the third list of each side.
     */
    public final ArrayList adminBankNames = adminBankLabels;
    /**
     * Each alias is the very same ArrayList object as its partner, so adding to adminBankIds also
     * adds to adminBanks. Clearing either name empties both.
     */
    public final ArrayList adminBankIds = adminBanks;
    public final ArrayList adminAccountNumbers = adminBranches;
    public final ArrayList bankIds = bankNames;
    public final ArrayList bankAccountNumbers = bankBranches;
    /** The scanner TopupReqHandler starts; the same one as dateSelector, set in onCreate. */
    public DocumentScanner docScanner;

    /**
     * Created on the first getValue call. loadBankList and the observer attached in onCreate share
     * this instance.
     */
    public final ViewModelLazy viewModel = new ViewModelLazy(
            Reflection.getOrCreateKotlinClass(ServiceRequester.class),
            new TopupActionSupplier(this, 1),
            new TopupActionSupplier(this, 0),
            new TopupActionSupplier(this, 2));

    public final ArrayList pendingItems = new ArrayList();

    /**
     * Cached lists are reused only when all three lists of the chosen side are non-empty; if any
     * one is empty, a fresh request for that side is sent. For example, with admin checked,
     * adminBanks and adminBankLabels filled but adminBranches empty, the method sends TYPE 3 again
     * instead of using the two filled lists.
     */
    public final void loadBankList() {
        // The selection is cleared on both the cached and the request path, so a change of side
        // never keeps a bank picked from the other side's list.
        getBinding().spBank.clearSelection();
        String action;
        String req;
        // rbAdmin decides the side. Checked means the admin lists and TYPE 3; unchecked means the
        // own-side lists and TYPE 2.
        if (getBinding().rbAdmin.isChecked()) {
            if (!this.adminBanks.isEmpty() && !this.adminBankLabels.isEmpty() && !this.adminBranches.isEmpty()) {
                CommonSpinnerView spBank = getBinding().spBank;
                ArrayList labels = this.adminBankLabels;
                ArrayList values = this.adminBanks;
                CommonSpinnerView.setItemsWithDefaults(spBank, labels, values, 4);
                return;
            }
            // Assigned just before the request is built, so it always names the side of the most
            // recent request sent.
            this.apiCallType = ActionKind.ADMIN_BANK;
            action = "GetBankList";
            req = "<REQTYPE>GBL</REQTYPE><TYPE>3</TYPE>";
        } else {
            if (!this.bankList.isEmpty() && !this.bankNames.isEmpty() && !this.bankBranches.isEmpty()) {
                CommonSpinnerView spBank2 = getBinding().spBank;
                ArrayList labels2 = this.bankList;
                ArrayList values2 = this.bankNames;
                CommonSpinnerView.setItemsWithDefaults(spBank2, labels2, values2, 4);
                return;
            }
            this.apiCallType = ActionKind.BANK;
            action = "GetBankList";
            req = "<REQTYPE>GBL</REQTYPE><TYPE>2</TYPE>";
        }
        // Reached only when the cache check failed. Nothing here fills the lists; they are filled
        // outside this method.
        ServiceRequester.execute$default((ServiceRequester) this.viewModel.getValue(), this, req, action, ServiceType.SERVICE, false, 48);
    }

    /**
     * Throws UninitializedPropertyAccessException before onCreate assigns binding. The trailing
     * throw is never reached.
     */
    public final TopupReqBinding getBinding() {
        TopupReqBinding binding = this.binding;
        if (binding != null) return binding;
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * A null scanResult keeps any earlier selectedFile and icon. Every document type that maps to
     * a case other than 1 is ignored.
     */
    public final void handleResult(DocumentType type, ScanResult scanResult) {
        Intrinsics.checkNotNullParameter(type, "type");
        // The mapping table turns the enum constant into the case number of the original branch
        switch (TopupReqWhenMappings.$EnumSwitchMapping$0[type.ordinal()]) {
            case 1:
                if (scanResult != null) {
                    this.selectedFile = scanResult;
                    // Replaces the chevron image with the success drawable to mark that a document
                    // has been attached.
                    getBinding().ivRowChevron.setImageDrawable(getDrawable(R.drawable.ic_success));
                }
                break;
            default:
                break;
        }
    }

    /** updateVisibility under the name the mode spinner and request-to radio handlers call. */
    public final void applySelection(int visibilityType) {
        updateVisibility(visibilityType);
    }

    /** Same rule onCreate uses to decide whether the request target choice is shown. */
    private boolean canChooseRequestTo() {
        // Returns true only when the channel id is at most 1 and the role is not MD. For example,
        // channel 2 gives false whatever the role, and channel 1 with role MD also gives false.
        UserSession userSession = UserSession.INSTANCE;
        return ((Number) UserSession.channelId$delegate.getValue(userSession,
                UserSession.$$delegatedProperties[49])).intValue() <= 1
                && userSession.getUserRole() != UserRole.MD;
    }

    /**
     * Cases 1 to 5 call loadBankList first, which may send a request, and then set visibility.
     * Cases 0 and 6 and the default never touch the bank lists. Case 0 and the default show the
     * same fields, but only case 0 also hides llRequestTo and checks rbParent.
     */
    public final void updateVisibility(int visibilityType) {
        switch (visibilityType) {
            // Shows only the reference number among the optional fields, hides the request-to row
            // and checks rbParent.
            case 0:
                getBinding().etRefNo.setVisibility(View.VISIBLE);
                getBinding().spBank.setVisibility(View.GONE);
                getBinding().llDocumentUpload.setVisibility(View.GONE);
                ((LinearLayout) getBinding().llDateSelection).setVisibility(View.GONE);
                getBinding().etBranchName.setVisibility(View.GONE);
                ((LinearLayout) getBinding().llRequestTo).setVisibility(View.GONE);
                ((RadioButton) getBinding().rbParent).setChecked(true);
                break;
            // Shows the bank spinner, date row and branch name, and hides the reference number and
            // upload row.
            case 1:
                loadBankList();
                ((LinearLayout) getBinding().llRequestTo).setVisibility(canChooseRequestTo() ? View.VISIBLE : View.GONE);
                getBinding().etRefNo.setVisibility(View.GONE);
                getBinding().spBank.setVisibility(View.VISIBLE);
                ((LinearLayout) getBinding().llDateSelection).setVisibility(View.VISIBLE);
                getBinding().etBranchName.setVisibility(View.VISIBLE);
                getBinding().llDocumentUpload.setVisibility(View.GONE);
                break;
            // For example, type 3 loads the bank list, then shows bank, upload, reference number
            // and date and hides branch name. Types 2, 4 and 5 take exactly the same path.
            case 2:
            case 3:
            case 4:
            case 5:
                loadBankList();
                ((LinearLayout) getBinding().llRequestTo).setVisibility(canChooseRequestTo() ? View.VISIBLE : View.GONE);
                getBinding().spBank.setVisibility(View.VISIBLE);
                getBinding().llDocumentUpload.setVisibility(View.VISIBLE);
                getBinding().etRefNo.setVisibility(View.VISIBLE);
                ((LinearLayout) getBinding().llDateSelection).setVisibility(View.VISIBLE);
                getBinding().etBranchName.setVisibility(View.GONE);
                break;
            // Type 6 shows the request target (where allowed) and reference number, but no bank,
            // date or upload.
            case 6:
                ((LinearLayout) getBinding().llRequestTo).setVisibility(canChooseRequestTo() ? View.VISIBLE : View.GONE);
                getBinding().etRefNo.setVisibility(View.VISIBLE);
                getBinding().spBank.setVisibility(View.GONE);
                getBinding().llDocumentUpload.setVisibility(View.GONE);
                ((LinearLayout) getBinding().llDateSelection).setVisibility(View.GONE);
                getBinding().etBranchName.setVisibility(View.GONE);
                break;
            // Any other value, such as 7 or -1, shows only the reference number. llRequestTo and
            // rbParent keep whatever state they had.
            default:
                getBinding().etRefNo.setVisibility(View.VISIBLE);
                getBinding().spBank.setVisibility(View.GONE);
                getBinding().llDocumentUpload.setVisibility(View.GONE);
                ((LinearLayout) getBinding().llDateSelection).setVisibility(View.GONE);
                getBinding().etBranchName.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated without a parent; setContentView attaches the root once all
        // lookups succeed.
        View view = getLayoutInflater().inflate(R.layout.activity_topup_req, null, false);
        // missingId is updated before each lookup, so the exception at the end names the first
        // view that was not found.
        int missingId = R.id.btnSubmit;
        Button btnSubmit = (Button) ViewBindings.findChildViewById(view, R.id.btnSubmit);
        if (btnSubmit != null) {
            missingId = R.id.etAmount;
            SmartInputField etAmount = (SmartInputField) ViewBindings.findChildViewById(view, R.id.etAmount);
            if (etAmount != null) {
                missingId = R.id.etBranchName;
                SmartInputField etBranchName = (SmartInputField) ViewBindings.findChildViewById(view, R.id.etBranchName);
                if (etBranchName != null) {
                    missingId = R.id.etRefNo;
                    SmartInputField etRefNo = (SmartInputField) ViewBindings.findChildViewById(view, R.id.etRefNo);
                    if (etRefNo != null) {
                        missingId = R.id.etRemarks;
                        SmartInputField etRemarks = (SmartInputField) ViewBindings.findChildViewById(view, R.id.etRemarks);
                        if (etRemarks != null) {
                            missingId = R.id.ivRowChevron;
                            ImageView ivRowChevron = (ImageView) ViewBindings.findChildViewById(view, R.id.ivRowChevron);
                            if (ivRowChevron != null) {
                                missingId = R.id.llDateSelection;
                                LinearLayout llDateSelection = (LinearLayout) ViewBindings.findChildViewById(view,
                                        R.id.llDateSelection);
                                if (llDateSelection != null) {
                                    missingId = R.id.llDocumentUpload;
                                    LinearLayout llDocumentUpload = (LinearLayout) ViewBindings.findChildViewById(view,
                                            R.id.llDocumentUpload);
                                    if (llDocumentUpload != null) {
                                        missingId = R.id.llRequestTo;
                                        LinearLayout llRequestTo = (LinearLayout) ViewBindings.findChildViewById(view,
                                                R.id.llRequestTo);
                                        if (llRequestTo != null) {
                                            // The root is cast only after the first eight lookups
                                            // succeed. A root that is not a ScrollView throws
                                            // ClassCastException here.
                                            ScrollView root = (ScrollView) view;
                                            missingId = R.id.rbAdmin;
                                            RadioButton rbAdmin = (RadioButton) ViewBindings.findChildViewById(view,
                                                    R.id.rbAdmin);
                                            if (rbAdmin != null) {
                                                missingId = R.id.rbParent;
                                                RadioButton rbParent = (RadioButton) ViewBindings.findChildViewById(view,
                                                        R.id.rbParent);
                                                if (rbParent != null) {
                                                    missingId = R.id.rgRequestTo;
                                                    // rgRequestTo is required to exist but is not kept
                                                    // in the binding.
                                                    if ((RadioGroup) ViewBindings.findChildViewById(view,
                                                            R.id.rgRequestTo) != null) {
                                                        missingId = R.id.spBank;
                                                        CommonSpinnerView spBank = (CommonSpinnerView) ViewBindings.findChildViewById(view,
                                                                R.id.spBank);
                                                        if (spBank != null) {
                                                            missingId = R.id.spTrnMode;
                                                            CommonSpinnerView spTrnMode = (CommonSpinnerView) ViewBindings.findChildViewById(view,
                                                                    R.id.spTrnMode);
                                                            if (spTrnMode != null) {
                                                                missingId = R.id.tvDate;
                                                                TextView tvDate = (TextView) ViewBindings.findChildViewById(view,
                                                                        R.id.tvDate);
                                                                if (tvDate != null) {
                                                                    // Every argument is non-null here, because each
                                                                    // lookup above returned early to the throw on null.
                                                                    this.binding = new TopupReqBinding(root, btnSubmit, etAmount,
                                                                            etBranchName, etRefNo, etRemarks, ivRowChevron,
                                                                            llDateSelection, llDocumentUpload, llRequestTo,
                                                                            rbAdmin, rbParent, spBank, spTrnMode, tvDate);
                                                                    // binding must be assigned before this call, since
                                                                    // getBinding throws while it is unset.
                                                                    setContentView((ScrollView) getBinding().root);

                                                                    Intent intent = getIntent();
                                                                    Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
                                                                    Serializable serializable;
                                                                    // Android 13 and later use the typed extra lookup
                                                                    if (Build.VERSION.SDK_INT >= 33) {
                                                                        serializable = IntentCompat.getSerializableNavData(intent);
                                                                    } else {
                                                                        Serializable serializableExtra = intent.getSerializableExtra("NAV_DATA");
                                                                        // Before API 33 the untyped lookup is used, and any
                                                                        // value that is not a NavData becomes null.
                                                                        serializable = serializableExtra instanceof NavData ? serializableExtra : null;
                                                                    }
                                                                    NavData navData = (NavData) serializable;
                                                                    // A missing or wrongly typed NAV_DATA extra throws
                                                                    // NullPointerException here.
                                                                    Intrinsics.checkNotNull(navData);
                                                                    setToolbarTitle("" + navData.title);
                                                                    // tvDate starts at the current date, formatted with
                                                                    // dateFormat.
                                                                    getBinding().tvDate.setText(dateFormat.format(Calendar.getInstance().getTime()));

                                                                    UserSession userSession = UserSession.INSTANCE;
                                                                    // A channel id above 1 hides the choice and checks
                                                                    // rbParent. Otherwise the MD role hides it without
                                                                    // touching the radios, and every other user sees it.
                                                                    // This is the rule canChooseRequestTo applies,
                                                                    // except that only the channel case forces rbParent
                                                                    // here.
                                                                    if (((Number) UserSession.channelId$delegate.getValue(userSession,
                                                                            UserSession.$$delegatedProperties[49])).intValue() > 1) {
                                                                        ((LinearLayout) getBinding().llRequestTo).setVisibility(View.GONE);
                                                                        ((RadioButton) getBinding().rbParent).setChecked(true);
                                                                    } else if (userSession.getUserRole() == UserRole.MD) {
                                                                        ((LinearLayout) getBinding().llRequestTo).setVisibility(View.GONE);
                                                                    } else {
                                                                        ((LinearLayout) getBinding().llRequestTo).setVisibility(View.VISIBLE);
                                                                    }

                                                                    // docScanner is pointed at the same object straight
                                                                    // away, so both names reach one scanner.
                                                                    this.dateSelector = new DocumentScanner(this, new FunctionAdapter(6, this));
                                                                    this.docScanner = this.dateSelector;
                                                                    // Launched in lifecycleScope, so the coroutine is
                                                                    // cancelled when the activity is destroyed.
                                                                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ActivityLoadCoroutine(this, null, 5));

                                                                    ((ServiceRequester) this.viewModel.getValue()).results.observe(this, new DelegatingObserver(new TopupReqHandler(this, 0), 18));

                                                                    // tvDate and llDateSelection get separate handlers,
                                                                    // 1 and 2. btnSubmit gets 3, and the results
                                                                    // observer above uses 0.
                                                                    getBinding().tvDate.setOnClickListener(new ActionClickListener(1, new TopupReqHandler(this, 1)));
                                                                    ((LinearLayout) getBinding().llDateSelection).setOnClickListener(new ActionClickListener(1, new TopupReqHandler(this, 2)));
                                                                    ((CommonSpinnerView) getBinding().spTrnMode).setOnItemSelectedListener(new SelectionDispatcher(1, this));
                                                                    // loadBankList chooses its side from rbAdmin, so
                                                                    // this radio controls which bank lists the spinner
                                                                    // shows.
                                                                    getBinding().rbAdmin.setOnCheckedChangeListener(new CheckedChangeDispatcher(this, 1));
                                                                    // The listeners are wired only after the binding,
                                                                    // scanner and observer exist.
                                                                    getBinding().btnSubmit.setOnClickListener(new ActionClickListener(1, new TopupReqHandler(this, 3)));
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
        // Reached only when one of the fifteen lookups returned null; the message names that
        // view's resource.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
