package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * View binding over res/layout/bottomsheet_discount_slabs.xml: the close button (first), the slab
 * list (second) and the empty text (third).
 */
public final class SessionStore implements ViewBinding {
    public final LinearLayout root;
    public final View first;
    public final View second;
    public final View third;

    public SessionStore(LinearLayout root, View first, View second, View third) {
        this.root = root;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
