package app.sync;

import java.util.ArrayList;
import java.util.List;

import app.animation.AnimationEndListener;
import app.animation.ValueAnimation;
import app.layer.AnimationHost;
import app.shape.ShapeParams;

/**
 * Holds three animations built from one ShapeParams and passes their value changes on to
 * registered listeners.
 */
public final class CompositeTask implements ContentItem, AnimationEndListener {
    public final ValueAnimation firstAnimation;
    public final ValueAnimation secondAnimation;
    public final ValueAnimation thirdAnimation;
    public final boolean enabled;
    public final int repeatCount;
    public final ArrayList listeners = new ArrayList();

    public CompositeTask(AnimationHost bridge, ShapeParams params) {
        this.enabled = params.enabled;
        this.repeatCount = params.repeatCount;
        this.firstAnimation = params.first.createAnimation();
        this.secondAnimation = params.second.createAnimation();
        this.thirdAnimation = params.third.createAnimation();
        // Each animation is added to the host first and then reports back to this task, so
        // listeners hear changes from all three.
        bridge.addAnimation(firstAnimation);
        bridge.addAnimation(secondAnimation);
        bridge.addAnimation(thirdAnimation);
        firstAnimation.addListener(this);
        secondAnimation.addListener(this);
        thirdAnimation.addListener(this);
    }

    public final void addTask(AnimationEndListener task) {
        listeners.add(task);
    }

    // Forwards the change to every registered listener.
    @Override
    public final void onValueChanged() {
        // The size is re-read on every pass, so a listener added during forwarding is also called
        // in the same round.
        for (int i = 0; i < listeners.size(); i++) {
            ((AnimationEndListener) listeners.get(i)).onValueChanged();
        }
    }

    @Override
    public final void setContents(List keys, List errorCodes) {
    }
}
