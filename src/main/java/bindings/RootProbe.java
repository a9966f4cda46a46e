package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding over res/layout/activity_dmrcmnreport.xml and activity_npp_report.xml (the two
 * money-transfer report screens): filter button, report list and the no-data text.
 */
public final class RootProbe implements ViewBinding {
    public final LinearLayout root;
    public final Button btnFilter;
    public final RecyclerView rvReport;
    public final TextView tvError;

    public RootProbe(LinearLayout root, Button btnFilter, RecyclerView rvReport, TextView tvError) {
        this.root = root;
        this.btnFilter = btnFilter;
        this.rvReport = rvReport;
        this.tvError = tvError;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
