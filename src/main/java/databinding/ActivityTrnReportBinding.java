/*
 * Inflates the transaction report layout and keeps its filter button, list and error text view.
 * Each is found once by id under the LinearLayout root that getRoot returns.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.norvoria.R;

/** View binding over res/layout/activity_trn_report.xml (transaction report and status). */
public final class ActivityTrnReportBinding implements ViewBinding {
    public final LinearLayout root;
    public final Button btnFilter;
    public final RecyclerView recyclerView;
    public final TextView tvError;

    private ActivityTrnReportBinding(LinearLayout root) {
        this.root = root;
        this.btnFilter = root.findViewById(R.id.btnFilter);
        this.recyclerView = root.findViewById(R.id.recyclerView);
        this.tvError = root.findViewById(R.id.tvError);
    }

    public static ActivityTrnReportBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the layout's own root. The cast throws
        // ClassCastException if that root is not a LinearLayout.
        return new ActivityTrnReportBinding((LinearLayout) inflater.inflate(R.layout.activity_trn_report, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
