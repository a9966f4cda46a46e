package app.animation

import android.animation.ValueAnimator
import android.view.View

import app.dialogs.PinEntryDialog

import kotlin.ranges.coerceIn

import com.airbnb.lottie.AsyncUpdates
import com.airbnb.lottie.LottieDrawable
import com.norvoria.customViews.SmartInputField
import com.norvoria.receiptUtils.PrinterAnimationView

import kotlin.math.sin

class AnimatorUpdateHandler(
    private val kind: Int,
    private val target: Any
) : ValueAnimator.AnimatorUpdateListener {

    /**
     * This constructor always selects kind 6.
     */
    constructor(target: p3.c_2, view: View) : this(6, target)

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The kind fixes the target's type, so a mismatched pair throws ClassCastException on the
        // first frame.
        when (kind) {
            0 -> {
                val transition = target as CircleRevealTransition
                transition.state.progress =
                    transition.interpolator.getInterpolation(transition.animator.animatedFraction)
            }
            1 -> {
                val dr = target as LottieDrawable
                // A null setting counts as AUTOMATIC; only ENABLED calls invalidateSelf.
                val asyncUpdates = dr.U ?: AsyncUpdates.AUTOMATIC
                if (asyncUpdates == AsyncUpdates.ENABLED) {
                    dr.invalidateSelf()
                } else {
                    dr.x?.r(dr.k.a())
                }
            }
            2 -> (target as View).setBackgroundColor(animation.animatedValue as Int)
            3 -> (target as SmartInputField).textView.setTextColor(animation.animatedValue as Int)
            4 -> {
                val value = animation.animatedValue as Float
                (target as PinEntryDialog).lockGlow.alpha = value
            }
            5 -> {
                val value = animation.animatedValue as Float
                (target as n9.j_2).d.setAlpha(value)
            }
            6 -> {
                val view = ((target as p3.c_2).k as g.j0_2).d.parent as View
                view.invalidate()
            }
            7 -> {
                val fade = target as t8.c_2
                val value = animation.animatedValue as Float
                // Maps the 0–1 value to an alpha of 0–255, so 0.5 gives 127.
                fade.j.setAlpha((255.0f * value).toInt())
                fade.x = value
            }
            else -> {
                val view = target as PrinterAnimationView
                val value = animation.animatedValue as Float
                // Short wobble during the first 30% of the animation
                view.bounceScale = if (value < 0.3f)
                    // Runs 1.5 sine cycles with 6% amplitude and returns to 1.0 when value reaches
                    // 0.3; value 0.05 gives 1.06.
                    1.0f + sin(value / 0.3f * Math.PI * 3).toFloat() * 0.06f
                else 1.0f
                // The argument goes from 0 at value 0.25 to 1 at value 0.82.
                view.printProgress = ((value - 0.25f) / 0.57f).coerceIn(0f, 1f)
                // The argument goes from 0 at value 0.78 to 1 at value 1.0.
                view.finishProgress = ((value - 0.78f) / 0.22000003f).coerceIn(0f, 1f)
                view.highlightAlpha = view.finishProgress * 0.35f
                view.invalidate()
            }
        }
    }
}
