package m5;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of res/layout/activity_mini_statement.xml: the statement list and the message shown
 * in its place. recyclerView names the same view as rvReport.
 */
public final class MiniStatementBinding implements ViewBinding {
    public final LinearLayout root;
    public final RecyclerView rvReport;
    public final RecyclerView recyclerView;
    public final TextView tvError;

    public MiniStatementBinding(LinearLayout root, RecyclerView rvReport, TextView tvError) {
        this.root = root;
        this.rvReport = rvReport;
        this.recyclerView = rvReport;
        this.tvError = tvError;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
