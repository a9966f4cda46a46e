/*
 * Shows a discount matrix list with a search field and, for non-retailer users, a pattern spinner.
 * onCreate builds the binding, sets the toolbar title from the required NavData extra, observes
 * ServiceRequester responses through a DiscountResponseHandler and attaches a text watcher to the
 * search field. Retailers go straight to fetchDiscountMatrix with pattern 0, while other roles
 * first request the pattern list. requestType records which of the two requests was sent last, and
 * showMessage switches the screen between the list and an error text.
 */
package com.norvoria.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelLazy;
import databinding.ActivityDiscMatrixBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.events.IntentCompat;

import androidx.viewbinding.ViewBindings;

import com.norvoria.R;
import com.norvoria.customViews.CommonSpinnerView;
import com.norvoria.customViews.SmartInputField;

import app.callbacks.DelegatingObserver;
import app.callbacks.DiscountActivitySupplier;
import app.callbacks.DiscountResponseHandler;
import app.callbacks.TextWatcherDispatcher;

import app.adapter.DiscountMatrixAdapter;

import service.ServiceType;

import app.core.types.ActionKind;
import app.core.types.UserRole;
import app.core.types.UserSession;

import app.viewmodel.ServiceRequester;

import java.io.Serializable;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import models.NavData;

public final class DiscMatrixActivity extends ParentActivity {

    public static final int REQUEST_CODE_NONE = 0;
    public ActivityDiscMatrixBinding binding;
    /**
     * Created on first getValue. The DiscountActivitySupplier instances fill the store, factory
     * and extras producer slots with indexes 1, 0 and 2.
     */
    public final ViewModelLazy viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ServiceRequester.class), new DiscountActivitySupplier(this, 1), new DiscountActivitySupplier(this, 0), new DiscountActivitySupplier(this, 2));
    public final ArrayList items = new ArrayList();
    /**
     * Starts as PATTERN, matching the pattern-list request that non-retailers send first.
     * fetchDiscountMatrix switches it to FETCH.
     */
    public ActionKind requestType = ActionKind.PATTERN;
    public DiscountMatrixAdapter adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpBindingAndClickListener();

        Intent intent = getIntent();
        Serializable serializable;
        if (Build.VERSION.SDK_INT >= 33) {
            serializable = IntentCompat.getNavData(intent);
        } else {
            Serializable extra = intent.getSerializableExtra("NAV_DATA");
            serializable = extra instanceof NavData ? extra : null;
        }
        NavData navData = (NavData) serializable;

        // Throws NullPointerException when the extra is absent or is not a NavData.
        Intrinsics.checkNotNull(navData);
        setToolbarTitle(navData.title + "");

        ((ServiceRequester) viewModel.getValue()).response.observe(this, new DelegatingObserver(new DiscountResponseHandler(this, 0), 4));

        ((SmartInputField) getBinding().etSearch).addTextChangedListener(new TextWatcherDispatcher(this, 1));

        // The user role decides the first request. Retailers get the spinner hidden (8 is
        // View.GONE) and the matrix fetched at once. Every other role gets the spinner shown (0 is
        // View.VISIBLE) and the pattern list requested.
        if (UserSession.INSTANCE.getUserRole2() == UserRole.RETAILER) {
            ((CommonSpinnerView) getBinding().spPattern).setVisibility(8);
            fetchDiscountMatrix();
        } else {
            ((CommonSpinnerView) getBinding().spPattern).setVisibility(0);
            // Set again right before sending, so the field names this request whatever value it
            // held before.
            requestType = ActionKind.PATTERN;
            ServiceRequester.request((ServiceRequester) viewModel.getValue(), this, "<REQTYPE>GPL</REQTYPE><SDDP>0</SDDP>", "GetPatternList", ServiceType.SERVICE, false, 48);
        }
    }

    /**
     * Marks the pending request as FETCH, then sends GetDiscountMatrix with the pattern id in the
     * PATID element. Retailers always send 0; other roles send the spinner's selected value. For a
     * selected value 7 the body is <REQTYPE>GDM</REQTYPE><PATID>7</PATID><TYPE></TYPE>. A null
     * selection throws at the parameter check before anything is sent.
     */
    public final void fetchDiscountMatrix() {
        requestType = ActionKind.FETCH;
        String patternID = UserSession.INSTANCE.getUserRole2() == UserRole.RETAILER
                ? "0"
                : ((CommonSpinnerView) getBinding().spPattern).getSelectedValue();

        Intrinsics.checkNotNullParameter(patternID, "patternID");
        String xml = "<REQTYPE>GDM</REQTYPE><PATID>" + patternID + "</PATID><TYPE></TYPE>";
        ServiceRequester.request((ServiceRequester) viewModel.getValue(), this, xml, "GetDiscountMatrix", ServiceType.SERVICE, false, 48);
    }

    /**
     * With showEmptyState true, hides the list and search field and shows the no_data_emoji
     * string, a newline, then the message. With false, shows the list and search field again, and
     * the message is written to the error view, which is hidden.
     */
    public final void showMessage(String message, boolean showEmptyState) {
        Intrinsics.checkNotNullParameter(message, "msg");
        if (showEmptyState) {
            ((TextView) getBinding().tvError).setVisibility(0);
            ((RecyclerView) getBinding().rvReport).setVisibility(8);
            ((SmartInputField) getBinding().etSearch).setVisibility(8);
            ((TextView) getBinding().tvError).setText(getString(R.string.no_data_emoji) + "\n" + message);
        } else {
            ((TextView) getBinding().tvError).setVisibility(8);
            ((RecyclerView) getBinding().rvReport).setVisibility(0);
            ((SmartInputField) getBinding().etSearch).setVisibility(0);
            ((TextView) getBinding().tvError).setText(message);
        }
    }

    /**
     * throwUninitializedPropertyAccessException always throws, so callers never receive null from
     * this accessor.
     */
    public final ActivityDiscMatrixBinding getBinding() {
        ActivityDiscMatrixBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            return null;
        }
        return binding;
    }

    /**
     * Four children are looked up: etSearch, rvReport, spPattern and tvError. The inflated root
     * itself becomes the binding root and must be a LinearLayout. Only a complete chain assigns
     * the binding and sets the content view.
     */
    private void setUpBindingAndClickListener() {
        View view = getLayoutInflater().inflate(R.layout.activity_disc_matrix, null, false);
        // Each required view is looked up in turn; the id of a missing one is reported below
        int missingId = R.id.etSearch;
        SmartInputField etSearch = (SmartInputField) ViewBindings.findChildViewById(view, R.id.etSearch);
        if (etSearch != null) {
            LinearLayout root = (LinearLayout) view;
            missingId = R.id.rvReport;
            RecyclerView rvReport = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rvReport);
            if (rvReport != null) {
                missingId = R.id.spPattern;
                CommonSpinnerView spPattern = (CommonSpinnerView) ViewBindings.findChildViewById(view, R.id.spPattern);
                if (spPattern != null) {
                    missingId = R.id.tvError;
                    TextView tvError = (TextView) ViewBindings.findChildViewById(view, R.id.tvError);
                    if (tvError != null) {
                        this.binding = new ActivityDiscMatrixBinding(root, etSearch, rvReport, spPattern, tvError);
                        setContentView((LinearLayout) getBinding().root);
                        return;
                    }
                }
            }
        }
        // If, say, rvReport is absent, missingId still holds rvReport's id, and the exception
        // names that resource.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
