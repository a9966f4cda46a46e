/*
 * Library parts moved out of app.animation.AnimatorUpdateHandler (kept out of the build).
 * R8 merged several library AnimatorUpdateListeners into this app class:
 *  - kind 1: Lottie's LottieDrawable progress listener; it reads LottieDrawable's private members
 *    (U = asyncUpdates, x = compositionLayer, k = animator), which the real Lottie does not expose.
 *  - kind 5 (n9.j_2), kind 6 (p3.c_2 with g.j0_2, and the constructor that selects kind 6) and kind 7
 *    (t8.c_2): listeners of obfuscated library classes that nobody can identify with certainty
 *    (Material / AppCompat drawable internals), so they cannot compile against a real library.
 * No app code builds the handler with kinds 1, 5, 6 or 7; the app uses kinds 0, 2, 3, 4 and the printer kind.
 */
package app.animation

import android.animation.ValueAnimator
import android.view.View

import com.airbnb.lottie.AsyncUpdates
import com.airbnb.lottie.LottieDrawable

class AnimatorUpdateHandlerLibraryParts(
    private val kind: Int,
    private val target: Any
) {

    /**
     * This constructor always selects kind 6.
     */
    constructor(target: p3.c_2, view: View) : this(6, target)

    fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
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
        }
    }
}
