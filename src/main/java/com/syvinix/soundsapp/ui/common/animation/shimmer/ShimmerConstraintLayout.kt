/*
 * Draws a shimmer over this layout's children. startShimmer creates the drawable on first call,
 * configures it and sizes it to the view; onLayout keeps its bounds matched to the view;
 * dispatchDraw paints it after the children so it sits on top. stopShimmer, also run on detach,
 * stops and drops it, so the next start builds a fresh one.
 */
package com.syvinix.soundsapp.ui.common.animation.shimmer

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.view.View
import unnamed.ShimmerDrawable

class ShimmerConstraintLayout : ConstraintLayout {
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr)

    private var shimmerDrawable: ShimmerDrawable? = null

    private fun setupShimmer() {
        // The shimmer drawable is drawn by this view, so drawing has to be enabled;
        // see verifyDrawable.
        setWillNotDraw(false)

        // Ensure that the Drawable callbacks are set up.
        shimmerDrawable?.setCallback(this)

        // Built with the builder's defaults; its useHardwareLayer flag picks the layer type below.
        val shimmer = Shimmer.Builder().build()
        shimmerDrawable?.setShimmer(shimmer)

        // Use a hardware layer only when the shimmer asks for it.
        if (shimmer.useHardwareLayer) {
            setLayerType(View.LAYER_TYPE_HARDWARE, Paint())
        } else {
            setLayerType(View.LAYER_TYPE_NONE, null)
        }
    }

    fun startShimmer() {
        if (shimmerDrawable == null) {
            shimmerDrawable = ShimmerDrawable()
            setupShimmer()
            // Width and height are 0 if the view is not laid out yet; the next onLayout then
            // resizes it.
            shimmerDrawable?.setBounds(0, 0, width, height)
        }
        shimmerDrawable?.start()
    }

    fun stopShimmer() {
        shimmerDrawable?.apply {
            stop()
        }
        shimmerDrawable = null
        // Undoes any hardware layer that setupShimmer set.
        setLayerType(View.LAYER_TYPE_NONE, null)
    }

    public override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        shimmerDrawable?.setBounds(0, 0, width, height)
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopShimmer()
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        shimmerDrawable?.draw(canvas)
    }

    override fun verifyDrawable(who: Drawable): Boolean {
        // Without this match, the View would ignore invalidations the shimmer requests through its
        // callback, so it would not redraw.
        return super.verifyDrawable(who) || who == shimmerDrawable
    }

}
