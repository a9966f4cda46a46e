/*
 * Shows an enquiry form of name, firm, mobile, reference mobile, email and city fields plus a
 * member-type spinner, with the inherited toolbar hidden. onCreate builds the binding and fills
 * the spinner from two parallel lists of labels and codes. It wires the submit button to an
 * EnquirySubmitListener wrapped in an ActionClickListener and observes ServiceRequester responses
 * through a second EnquirySubmitListener. The binding must exist before any of this, since each
 * step reads views through getBinding.
 */
package com.norvoria.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.lifecycle.ViewModelLazy;

import androidx.viewbinding.ViewBindings;

import com.norvoria.R;
import com.norvoria.customViews.CommonSpinnerView;
import com.norvoria.customViews.SmartInputField;

import app.callbacks.DelegatingObserver;
import app.callbacks.EnquirySubmitListener;
import app.callbacks.EnquiryViewModelSupplier;

import app.clicks.ActionClickListener;

import app.viewmodel.ServiceRequester;

import java.util.ArrayList;
import java.util.List;

import databinding.ActivityEnquiryBinding;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlin.collections.CollectionsKt;

public final class EnquiryActivity extends ParentActivity {

    public static final int REQUEST_CODE_NONE = 0;
    public ActivityEnquiryBinding binding;
    /**
     * Created on first getValue. The EnquiryViewModelSupplier instances fill the store, factory
     * and extras producer slots with indexes 1, 0 and 2.
     */
    public final ViewModelLazy viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ServiceRequester.class), new EnquiryViewModelSupplier(this, 1), new EnquiryViewModelSupplier(this, 0), new EnquiryViewModelSupplier(this, 2));
    /**
     * Labels and codes are parallel lists: the label at each index goes with the code at the same
     * index, so Retailer pairs with 3. Both lists must keep the same length and order.
     */
    public final List memberTypes = CollectionsKt.listOf(new String[]{"Super Distributor", "Distributor", "Retailer", "End User"});
    public final List memberCodes = CollectionsKt.listOf(new String[]{"1", "2", "3", "4"});

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpBindingAndClickListener();
        // llToolbar is inherited, not declared here. If it was never set, the accessor exception
        // is thrown and the rest of onCreate does not run.
        View toolbar = llToolbar;
        if (toolbar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("llToolbar");
            return;
        }
        // GONE hides the toolbar and also removes the space it took in the layout.
        toolbar.setVisibility(View.GONE);

        // Each list is copied element by element into a new ArrayList. Order is kept, so label and
        // code indexes still line up in the spinner.
        ArrayList<String> memberTypeList = new ArrayList<>();
        kotlin.collections.CollectionsKt.toCollection(memberTypes, memberTypeList);

        ArrayList<String> memberCodeList = new ArrayList<>();
        kotlin.collections.CollectionsKt.toCollection(memberCodes, memberCodeList);

        // Labels are passed first and codes second, matching the parallel order of memberTypes and
        // memberCodes.
        CommonSpinnerView.setItemsWithDefaults((CommonSpinnerView) getBinding().spMemType, memberTypeList, memberCodeList, 4);

        ((Button) getBinding().btnSubmit).setOnClickListener(new ActionClickListener(1, new EnquirySubmitListener(this, 1)));

        ((ServiceRequester) viewModel.getValue()).response.observe(this, new DelegatingObserver(new EnquirySubmitListener(this, 0), 5));
    }

    /**
     * throwUninitializedPropertyAccessException always throws, so the return null is never
     * reached.
     */
    public final ActivityEnquiryBinding getBinding() {
        ActivityEnquiryBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            return null;
        }
        return binding;
    }

    /**
     * Nine children are checked, ending with spMemType. The root is the inflated view, cast to
     * ScrollView once the eight button and input lookups have succeeded.
     */
    private void setUpBindingAndClickListener() {
        View view = getLayoutInflater().inflate(R.layout.activity_enquiry, null, false);
        // Each required view is looked up in turn; the id of a missing one is reported below
        int missingId = R.id.btnSubmit;
        Button btnSubmit = (Button) ViewBindings.findChildViewById(view, R.id.btnSubmit);
        if (btnSubmit != null) {
            missingId = R.id.etCity;
            SmartInputField etCity = (SmartInputField) ViewBindings.findChildViewById(view, R.id.etCity);
            if (etCity != null) {
                missingId = R.id.etEmail;
                SmartInputField etEmail = (SmartInputField) ViewBindings.findChildViewById(view, R.id.etEmail);
                if (etEmail != null) {
                    missingId = R.id.etFirmName;
                    SmartInputField etFirmName = (SmartInputField) ViewBindings.findChildViewById(view, R.id.etFirmName);
                    if (etFirmName != null) {
                        missingId = R.id.etFirstName;
                        SmartInputField etFirstName = (SmartInputField) ViewBindings.findChildViewById(view, R.id.etFirstName);
                        if (etFirstName != null) {
                            missingId = R.id.etLastName;
                            SmartInputField etLastName = (SmartInputField) ViewBindings.findChildViewById(view,
                                    R.id.etLastName);
                            if (etLastName != null) {
                                missingId = R.id.etMobNo;
                                SmartInputField etMobNo = (SmartInputField) ViewBindings.findChildViewById(view,
                                        R.id.etMobNo);
                                if (etMobNo != null) {
                                    missingId = R.id.etRefMob;
                                    SmartInputField etRefMob = (SmartInputField) ViewBindings.findChildViewById(view,
                                            R.id.etRefMob);
                                    if (etRefMob != null) {
                                        ScrollView root = (ScrollView) view;
                                        missingId = R.id.spMemType;
                                        CommonSpinnerView spMemType = (CommonSpinnerView) ViewBindings.findChildViewById(view,
                                                R.id.spMemType);
                                        if (spMemType != null) {
                                            // Ten views go into the binding in constructor order:
                                            // the root, the submit button, seven input fields and
                                            // the spinner.
                                            this.binding = new ActivityEnquiryBinding(root, btnSubmit, etCity, etEmail, etFirmName,
                                                    etFirstName, etLastName, etMobNo, etRefMob, spMemType);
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
        // If, for example, etEmail is absent, missingId still holds etEmail's id, and the
        // exception names that resource.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
