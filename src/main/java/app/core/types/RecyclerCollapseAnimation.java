package app.core.types;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Height animation of a menu grid: mode 0 shrinks it from targetHeight to nothing and hides it at
 * the end, mode 1 grows it from 0 to targetHeight.
 */
public final class RecyclerCollapseAnimation extends Animation {
    private final View view;
    private final int targetHeight;
    private final int mode;

    public RecyclerCollapseAnimation(View view, int targetHeight, int mode) {
        this.view = view;
        this.targetHeight = targetHeight;
        this.mode = mode;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        if (mode == 0) {
            if (interpolatedTime >= 1f) {
                view.setVisibility(View.GONE);
            } else {
                view.getLayoutParams().height = targetHeight - (int) (targetHeight * interpolatedTime);
                view.requestLayout();
            }
        } else {
            view.getLayoutParams().height = interpolatedTime >= 1f ? targetHeight : (int) (targetHeight * interpolatedTime);
            view.requestLayout();
        }
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
