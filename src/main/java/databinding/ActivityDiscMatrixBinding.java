/*
 * Holds the views of the disc-matrix report: a search field, a report list, a pattern spinner and
 * an error text, each set once by the constructor. recyclerView and patternSpinner are the same
 * objects as rvReport and spPattern.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.norvoria.customViews.CommonSpinnerView;
import com.norvoria.customViews.SmartInputField;

/** View binding over res/layout/activity_disc_matrix.xml. */
public final class ActivityDiscMatrixBinding implements ViewBinding {
    public final LinearLayout root;
    public final SmartInputField etSearch;
    public final RecyclerView rvReport;
    public final CommonSpinnerView spPattern;
    public final TextView tvError;
    /** rvReport and spPattern, under the names the response handler reads. */
    public final RecyclerView recyclerView;
    public final CommonSpinnerView patternSpinner;

    public ActivityDiscMatrixBinding(LinearLayout root, SmartInputField etSearch, RecyclerView rvReport,
            CommonSpinnerView spPattern, TextView tvError) {
        this.root = root;
        this.etSearch = etSearch;
        this.rvReport = rvReport;
        this.spPattern = spPattern;
        // etSearch and tvError have no aliases.
        this.tvError = tvError;
        this.recyclerView = rvReport;
        this.patternSpinner = spPattern;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
