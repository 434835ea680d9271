/*
 * Spins an image view continuously at a steady rate.
 */
package unnamed

import android.animation.ObjectAnimator
import android.view.animation.LinearInterpolator
import android.widget.ImageView

class RotationAnimator {
    companion object {
        /**
         * Starts at once and repeats forever, making one full turn per durationMillis with linear
         * timing; the returned animator is the caller's only handle for cancelling it.
         */
        fun startRotation(imageView: ImageView, durationMillis: Long): ObjectAnimator {
            val rotationAnimator: ObjectAnimator
            rotationAnimator = ObjectAnimator.ofFloat(imageView, "rotation", 0f, 360f)
            rotationAnimator.repeatCount = ObjectAnimator.INFINITE
            rotationAnimator.repeatMode = ObjectAnimator.RESTART
            rotationAnimator.interpolator = LinearInterpolator()
            rotationAnimator.duration = durationMillis

            rotationAnimator.start()
            return rotationAnimator
        }
    }
}
