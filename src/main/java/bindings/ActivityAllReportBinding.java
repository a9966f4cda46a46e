/*
 * Keeps the report screen's root layout, search field and list as passed to the constructor;
 * getRoot hands back that same root layout.
 */
package bindings;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.norvoria.customViews.SmartInputField;

/** View binding of activity_all_report: the search field over the list of reports. */
public final class ActivityAllReportBinding implements ViewBinding {
    public final LinearLayout root;
    /**
     * Typed as SmartInputField, so its own methods are reachable without a cast.
     */
    public final SmartInputField searchField;
    public final RecyclerView reportRecycler;

    public ActivityAllReportBinding(LinearLayout root, SmartInputField searchField, RecyclerView reportRecycler) {
        this.root = root;
        this.searchField = searchField;
        this.reportRecycler = reportRecycler;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
