package app.animation

import android.animation.TimeInterpolator
import android.animation.ValueAnimator

/**
 * A circular reveal driven by animator: on each frame the interpolated fraction becomes
 * state.progress (0 hidden, 1 fully revealed), which the revealed view draws from.
 */
class CircleRevealTransition(
    val animator: ValueAnimator,
    val interpolator: TimeInterpolator
) {
    class State {
        var progress = 0f
    }

    val state = State()
}
