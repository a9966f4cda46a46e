/*
 * Shows plans in a bottom sheet that opens fully expanded and cannot be dragged, with a tab strip
 * tied to a paging view. B inflates the layout and builds the binding by hand. L gives the plans,
 * the plan details and a CallbackDispatcher to a PlansPagerAdapter on the child fragment manager.
 * D drops the binding, and L dereferences it without a check, so L depends on B having run and D
 * not yet.
 */
package app.dialogs;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import app.adapter.PlansPagerAdapter;
import app.binding.FragmentPlansBinding;
import app.callbacks.PrepaidCallback;
import app.events.CallbackDispatcher;

import androidx.viewbinding.ViewBindings;

import com.norvoria.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/** Bottom sheet that shows the plans in tabbed pages. */
@SuppressWarnings("all")
public final class PlansBottomSheet extends app.base.BaseBottomSheetFragment {

    /**
     * Non-null only between B and D.
     */
    public FragmentPlansBinding binding;
    public final ArrayList plans;
    public final LinkedHashMap planDetails;
    public final PrepaidCallback planSelectListener;

    public PlansBottomSheet(ArrayList plans,
                             LinkedHashMap planDetails,
                             PrepaidCallback planSelectListener) {
        this.plans            = plans;
        this.planDetails      = planDetails;
        this.planSelectListener = planSelectListener;
    }

    @Override
    public final View B(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.bottomsheet_plans, container, false);
        // id of the first required child that is missing, for the error message
        int missingId = R.id.tabLayout;
        TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, R.id.tabLayout);
        if (tabLayout != null) {
            missingId = R.id.vpPager;
            // Advanced only after tabLayout was found, so a layout lacking both ids reports
            // tabLayout in the error message.
            ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(view, R.id.vpPager);
            if (viewPager != null) {
                // The cast needs the layout's root to be a LinearLayout; any other root type
                // throws ClassCastException.
                LinearLayout root = (LinearLayout) view;
                binding = new FragmentPlansBinding(root, tabLayout, viewPager);
                return root;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void D() {
        super.D();
        // Cleared when the view is torn down, so a later use in L would throw.
        binding = null;
    }

    @Override
    public final void J() {
        super.J();
        Dialog dialog = q0_3;
        if (dialog != null) {
            View sheet = dialog.findViewById(R.id.design_bottom_sheet);
            if (sheet != null) {
                BottomSheetBehavior behavior = BottomSheetBehavior.from(sheet);
                // 3 is BottomSheetBehavior.STATE_EXPANDED, so the sheet opens at full height; with
                // dragging off, it cannot be swiped down or collapsed.
                behavior.setState(3);
                behavior.setDraggable(false);
            }
        }
    }

    @Override
    public final void L(View view) {
        androidx.fragment.app.FragmentManager fm = getChildFragmentManager();
        // The adapter must be set before setupWithViewPager, which builds the tabs from the
        // pager's adapter, so the tab strip follows the adapter's pages.
        PlansPagerAdapter adapter = new PlansPagerAdapter(fm, plans,
                new CallbackDispatcher(21, this), planDetails);

        ((ViewPager) binding.viewPager).setAdapter(adapter);
        ((TabLayout) binding.tabLayout).setupWithViewPager((ViewPager) binding.viewPager);
    }
}
