/*
 * Applies each animator tick to one target, with the constructor's kind choosing both the type the
 * target is cast to and what gets written. Kinds 0, 2, 3 and 4 each set one value, and any other
 * kind drives the printer view through overlapping phases from one float.
 */
package app.animation

import android.animation.ValueAnimator
import android.view.View

import app.dialogs.PinEntryDialog

import kotlin.ranges.coerceIn

import com.norvoria.customViews.SmartInputField
import com.norvoria.receiptUtils.PrinterAnimationView

import kotlin.math.sin

class AnimatorUpdateHandler(
    private val kind: Int,
    private val target: Any
) : ValueAnimator.AnimatorUpdateListener {


    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                // Kind 0 ignores the animation argument and reads the transition's own animator,
                // passing its fraction through the transition's interpolator.
                val transition = target as CircleRevealTransition
                transition.state.progress =
                    transition.interpolator.getInterpolation(transition.animator.animatedFraction)
            }
            2 -> (target as View).setBackgroundColor(animation.animatedValue as Int)
            3 -> (target as SmartInputField).textView.setTextColor(animation.animatedValue as Int)
            4 -> {
                val value = animation.animatedValue as Float
                (target as PinEntryDialog).lockGlow.alpha = value
            }
            else -> {
                val view = target as PrinterAnimationView
                val value = animation.animatedValue as Float
                // Short wobble during the first 30% of the animation
                view.bounceScale = if (value < 0.3f)
                    1.0f + sin(value / 0.3f * Math.PI * 3).toFloat() * 0.06f
                else 1.0f
                // Printing runs over values 0.25 to 0.82 and is clamped outside that range, so
                // value 0.535 gives 0.285 / 0.57 = 0.5.
                view.printProgress = ((value - 0.25f) / 0.57f).coerceIn(0f, 1f)
                view.finishProgress = ((value - 0.78f) / 0.22000003f).coerceIn(0f, 1f)
                view.highlightAlpha = view.finishProgress * 0.35f
                view.invalidate()
            }
        }
    }
}
