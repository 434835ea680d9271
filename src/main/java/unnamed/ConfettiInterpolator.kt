/*
 * Gives a fade value that holds at 0.9 until input 0.7, then falls linearly to zero.
 */
package unnamed

import android.view.animation.Interpolator

internal object ConfettiInterpolator : Interpolator {
    override fun getInterpolation(input: Float): Float {
        if (input < 0.7f) {
            return 0.9f
        }
        // For example, 0.8 gives 0.5; the value reaches zero at 0.925.
        val ret = 0.9f - (input - 0.7f) * 4f
        return if (ret < 0) 0.0f else ret
    }
}
