package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the report list screens (a filter button, the list and the empty/error text),
 * built by each screen over its own layout.
 */
public final class VoucherSumBinding implements ViewBinding {
    public final LinearLayout root;
    public final Button btnFilter;
    public final RecyclerView rvReport;
    public final TextView tvError;
    /** The list under the name the ledger's response handler reads. */
    public final RecyclerView ledgerList;

    public VoucherSumBinding(LinearLayout root, Button btnFilter, RecyclerView rvReport, TextView tvError) {
        this.root = root;
        this.btnFilter = btnFilter;
        this.rvReport = rvReport;
        this.tvError = tvError;
        this.ledgerList = rvReport;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
