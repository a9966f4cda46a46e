package app.views;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

/** Binding of a summary row of MultiViewAdapter2 (SummaryHolder, RelativeViewHolder): the row's root layout. */
public final class PostpaidBinding implements ViewBinding {
    public final RelativeLayout root;

    public PostpaidBinding(RelativeLayout root) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
