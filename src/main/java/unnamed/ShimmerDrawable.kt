package unnamed

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.graphics.drawable.Drawable
import com.syvinix.soundsapp.ui.common.animation.shimmer.Shimmer

/**
 * Drawable sweeping a light band across its bounds, over what was drawn before it.
 */
class ShimmerDrawable : Drawable() {

    private val paint = Paint().apply {
        isAntiAlias = true
        // SRC_ATOP keeps the band only where something was already drawn: earlier pixels are lit
        // and transparent ones stay clear.
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
    }
    private var shimmer: Shimmer? = null
    private var animator: ValueAnimator? = null

    fun setShimmer(shimmer: Shimmer) {
        this.shimmer = shimmer
        // A running animation restarts with the new duration; a stopped one stays stopped.
        val running = animator?.isStarted == true
        animator?.cancel()
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = shimmer.duration
            // Loops until stop() cancels it.
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener { invalidateSelf() }
        }
        updateShader()
        if (running) animator?.start()
        invalidateSelf()
    }

    fun start() {
        // Starts only once a callback is set, so a detached drawable does not animate.
        if (animator?.isStarted == false && callback != null) animator?.start()
    }

    fun stop() {
        animator?.cancel()
    }

    fun startShimmer() = start()

    fun stopShimmer() = stop()

    override fun onBoundsChange(bounds: android.graphics.Rect) {
        super.onBoundsChange(bounds)
        updateShader()
    }

    private fun updateShader() {
        val s = shimmer ?: return
        val width = bounds.width()
        // With zero width no gradient is made, and draw does nothing until the bounds change.
        if (width <= 0) return
        // Width 400 and widthRatio 0.5 give a 200px band: base color at its edges, highlight at
        // its middle.
        val band = width * s.widthRatio
        paint.shader = LinearGradient(0f, 0f, band, 0f,
                intArrayOf(s.baseColor, s.highlightColor, s.baseColor),
                floatArrayOf(0f, 0.5f, 1f), Shader.TileMode.CLAMP)
    }

    override fun draw(canvas: Canvas) {
        val s = shimmer ?: return
        if (paint.shader == null || bounds.isEmpty) return
        val fraction = (animator?.animatedValue as? Float) ?: 0f
        val band = bounds.width() * s.widthRatio
        // The band slides from fully left of the bounds to fully right. With width 400 and band
        // 200: fraction 0 gives -200, 0.5 gives 100, 1 gives 400.
        val dx = -band + (bounds.width() + band) * fraction
        canvas.save()
        canvas.translate(dx, 0f)
        // Offsetting by -dx keeps the rect over the bounds, so only the gradient moves.
        canvas.drawRect(-dx + bounds.left, bounds.top.toFloat(), -dx + bounds.right, bounds.bottom.toFloat(), paint)
        canvas.restore()
    }

    /**
     * Alpha and color filters are ignored.
     */
    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    @Suppress("OVERRIDE_DEPRECATION")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
