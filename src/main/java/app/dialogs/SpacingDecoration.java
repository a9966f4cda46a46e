package app.dialogs;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import u1.e1_2;
import u1.q0_2;

/**
 * Adds bottom spacing under every item and leaves the other sides as given.
 */
public final class SpacingDecoration extends q0_2 {
    @Override
    public final void a(Rect outRect, View view, RecyclerView recyclerView, e1_2 state) {
        ne.Intrinsics.e(outRect, "outRect");
        ne.Intrinsics.e(view, "view");
        ne.Intrinsics.e(state, "state");
        // A 10 dp gap converted to pixels. At density 2.0 this is 20 px, and the cast truncates
        // any fraction.
        outRect.bottom = (int) (10 * view.getResources().getDisplayMetrics().density);
    }
}
