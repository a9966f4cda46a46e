/*
 * Inflates the top request list layout and keeps its list and error text view, both found once by
 * id under the LinearLayout root that getRoot returns.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.norvoria.R;

/** View binding over res/layout/activity_top_req_list.xml. */
public final class ActivityTopReqListBinding implements ViewBinding {
    public final LinearLayout root;
    public final RecyclerView recyclerView;
    public final TextView tvError;

    private ActivityTopReqListBinding(LinearLayout root) {
        this.root = root;
        this.recyclerView = root.findViewById(R.id.recyclerView);
        this.tvError = root.findViewById(R.id.tvError);
    }

    public static ActivityTopReqListBinding inflate(LayoutInflater inflater) {
        // This inflates without a parent, so the layout's own root comes back. The cast throws
        // ClassCastException if that root element is not a LinearLayout.
        return new ActivityTopReqListBinding((LinearLayout) inflater.inflate(R.layout.activity_top_req_list, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
