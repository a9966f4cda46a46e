/*
 * RecyclerView decoration that adds 10 dp of space below every item, 25 px at density 2.5, and
 * leaves the other sides at zero.
 */
package app.dialogs;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.RecyclerView.State;
import androidx.recyclerview.widget.RecyclerView.ItemDecoration;

public final class SpacingDecoration extends ItemDecoration {
    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView recyclerView, State state) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(outRect, "outRect");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(state, "state");
        // The int cast truncates, so density 1.75 gives 17 px rather than 17.5.
        outRect.bottom = (int) (10 * view.getResources().getDisplayMetrics().density);
    }
}
