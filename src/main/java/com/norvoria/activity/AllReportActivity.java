/*
 * Shows a searchable vertical list of the report menu entries available to the current user role.
 * onCreate binds the search field and the list, sets the toolbar title and attaches a text watcher
 * to the search field. It then builds the REPORT items and points both reports and menuList at
 * that one list, which feeds a MultiViewAdapter2 shown with a staggered fade-in.
 */
package com.norvoria.activity;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LayoutAnimationController;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MultiViewAdapter2;
import bindings.ActivityAllReportBinding;
import app.callbacks.TextWatcherDispatcher;
import app.core.MultiActionHandler;
import androidx.viewbinding.ViewBindings;
import app.core.types.MenuCategory;
import app.core.types.MenuHelper;
import app.core.types.UserSession;

import com.norvoria.R;
import com.norvoria.customViews.SmartInputField;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class AllReportActivity extends ParentActivity {

    public AllReportActivity() {
        super();
    }

    public static final int DEFAULT_VALUE = 0;
    public static final int DEFAULT_REPORT_FLAGS = 0;
    /**
     * Null until onCreate finds both required views; each later read checks it and throws if it is
     * still unset.
     */
    public ActivityAllReportBinding reportBinding;
    public MultiViewAdapter2 menuAdapter;
    /**
     * Starts as an empty list and is replaced in onCreate by the same list object that menuList
     * holds.
     */
    public ArrayList reports = new ArrayList<>();
    /** The full menu list the search filters; the same list object as reports. */
    public ArrayList menuList = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_all_report, null, false);
        // Holds the id reported if a lookup fails; it changes to rvReportMenus only when the
        // search field exists but the list does not.
        int id = R.id.etSearch;
        SmartInputField searchField = (SmartInputField) ViewBindings.findChildViewById(view, R.id.etSearch);
        if (searchField != null) {
            LinearLayout root = (LinearLayout) view;
            RecyclerView reportRecycler = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rvReportMenus);
            if (reportRecycler != null) {
                this.reportBinding = new ActivityAllReportBinding(root, searchField, reportRecycler);
                this.setContentView(root);
                String title = getString(R.string.all_reports);
                Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                setToolbarTitle(title);
                ActivityAllReportBinding binding = this.reportBinding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("allReportBinding");
                    throw null;
                }
                ((SmartInputField) binding.searchField)
                        .addTextWatcher(new TextWatcherDispatcher(this, 0));
                // Report entries depend only on the session's role; the value 12 goes to
                // MenuHelper unchanged.
                ArrayList menuList = MenuHelper.buildServiceItems(
                        MenuHelper.instance,
                        MenuCategory.REPORT,
                        UserSession.INSTANCE.getUserRole2(),
                        12
                );

                // Both fields point to one list, so any change made through one is seen through
                // the other and by the adapter built on it.
                this.reports = menuList;
                this.menuList = menuList;
                // The adapter gets the list, a MultiActionHandler in mode 1 bound to this
                // activity, and the value 2.
                this.menuAdapter = new MultiViewAdapter2(this, menuList, new MultiActionHandler(1, this), 2);
                MultiViewAdapter2 adapter = this.menuAdapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("menuAdapter");
                    throw null;
                }

                ActivityAllReportBinding listBinding = this.reportBinding;
                if (listBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("allReportBinding");
                    throw null;
                }
                RecyclerView recycler = (RecyclerView) listBinding.reportRecycler;
                recycler.setHasFixedSize(false);
                // A LinearLayoutManager lays the reports out as a single vertical column.
                recycler.setLayoutManager(new LinearLayoutManager(this));
                recycler.setAdapter((MultiViewAdapter2) adapter);

                Animation animation = AnimationUtils.loadAnimation(recycler.getContext(), android.R.anim.fade_in);
                animation.setInterpolator(new DecelerateInterpolator());
                // Each row starts fading in 0.15 of the animation's duration after the row before
                // it.
                LayoutAnimationController controller = new LayoutAnimationController(animation, 0.15F);
                recycler.setLayoutAnimation(controller);
                recycler.scheduleLayoutAnimation();
                return;
            }
            // Reached when the search field was found but the list was not, so the exception names
            // the list.
            id = R.id.rvReportMenus;
        }
        // Throws with the resource name of the first required view that was missing.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
