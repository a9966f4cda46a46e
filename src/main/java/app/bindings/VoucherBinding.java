package app.bindings;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of an order row of MultiViewAdapter2 (held by app.adapter.OrderHolder); the row
 * views are added as the adapter reads them.
 */
public final class VoucherBinding implements ViewBinding {
    public final LinearLayout root;

    public VoucherBinding(LinearLayout root) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
