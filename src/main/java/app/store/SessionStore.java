package app.store;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of a two-view list row, kind picking the row: 1 is a discount matrix row
 * (res/layout/adapter_discount_matrix.xml: tvDiscount, tvSerName), 2 an operator row
 * (res/layout/adapter_operator_view.xml: imgIcon, txtMenu). The views of the other kind stay null.
 */
public final class SessionStore implements ViewBinding {
    public final LinearLayout root;
    public final int kind;
    public final View tvDiscount;
    public final View tvSerName;
    public final View icon;
    public final View title;

    public SessionStore(LinearLayout root, View first, View second, int kind) {
        this.root = root;
        this.kind = kind;
        this.tvDiscount = kind == 1 ? first : null;
        this.tvSerName = kind == 1 ? second : null;
        this.icon = kind == 2 ? first : null;
        this.title = kind == 2 ? second : null;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
