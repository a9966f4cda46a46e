/*
 * Keeps the plan sheet's views together: a tab strip over a pager, under one vertical layout that
 * getRoot returns.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/** View binding over res/layout/bottomsheet_plans.xml: plan categories as tabs over a pager. */
public final class FragmentPlansBinding implements ViewBinding {
    public final LinearLayout root;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;

    public FragmentPlansBinding(LinearLayout root, TabLayout tabLayout, ViewPager viewPager) {
        this.root = root;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    /**
     * The root is the LinearLayout given to the constructor.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
