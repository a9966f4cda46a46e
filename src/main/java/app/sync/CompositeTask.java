/*
 * Connects the start, end and offset keyframe animations of a Lottie trim path to a layer and
 * relays their updates. The constructor adds each animation to the given layer and subscribes
 * itself to it. A change in any of the three then calls onValueChanged, which notifies every
 * listener added through addTask, in the order they were added.
 */
package app.sync;

import java.util.ArrayList;
import java.util.List;

import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation.AnimationListener;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.model.content.ShapeTrimPath;

/**
 * Holds three animations built from one ShapeTrimPath and passes their value changes on to
 * registered listeners.
 */
public final class CompositeTask implements Content, AnimationListener {
    public final BaseKeyframeAnimation firstAnimation;
    public final BaseKeyframeAnimation secondAnimation;
    public final BaseKeyframeAnimation thirdAnimation;
    public final boolean enabled;
    public final int repeatCount;
    public final ArrayList listeners = new ArrayList();
    private final String name;

    public CompositeTask(BaseLayer bridge, ShapeTrimPath params) {
        this.name = params.getName();
        // Holds the trim path's hidden flag, so true means the path is hidden.
        this.enabled = params.isHidden();
        // Stores the ordinal of the trim path's type.
        this.repeatCount = params.getType().ordinal();
        this.firstAnimation = params.getStart().createAnimation();
        this.secondAnimation = params.getEnd().createAnimation();
        this.thirdAnimation = params.getOffset().createAnimation();
        bridge.addAnimation(firstAnimation);
        bridge.addAnimation(secondAnimation);
        bridge.addAnimation(thirdAnimation);
        firstAnimation.addUpdateListener(this);
        secondAnimation.addUpdateListener(this);
        thirdAnimation.addUpdateListener(this);
    }

    public final void addTask(AnimationListener task) {
        listeners.add(task);
    }

    // Forwards the change to every registered listener.
    @Override
    public final void onValueChanged() {
        // The size is read again on each pass, so a listener added during a callback is also
        // notified in the same pass.
        for (int i = 0; i < listeners.size(); i++) {
            ((AnimationListener) listeners.get(i)).onValueChanged();
        }
    }

    @Override
    public final void setContents(List keys, List errorCodes) {
    }

    @Override
    public final String getName() {
        return name;
    }
}
