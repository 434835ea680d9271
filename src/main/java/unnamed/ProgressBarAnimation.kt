/*
 * Animates a ProgressBar from one value to another. At each frame it interpolates linearly and
 * writes the truncated integer.
 */
package unnamed

import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.ProgressBar

class ProgressBarAnimation(
        private val progressBar: ProgressBar,
        private val from: Float,
        private val to: Float)
    : Animation() {

    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        super.applyTransformation(interpolatedTime, t)
        // For example, from 20 to 80 at time 0.5 gives 50; 50.9 would become 50.
        val value = from + (to - from) * interpolatedTime
        progressBar.progress = value.toInt()
    }

}
