package app.core.types;

import android.animation.ValueAnimator;


/** Moves the side drawer's panel from where it starts to its open place as the animator runs. */
public final class DrawerOpenAnimator implements ValueAnimator.AnimatorUpdateListener {
    public final SideDrawer drawer;
    public final float start;

    public DrawerOpenAnimator(SideDrawer drawer, float start) {
        this.drawer = drawer;
        this.start = start;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        drawer.drawer.setTranslationX(start * (1f - animator.getAnimatedFraction()));
    }
}
