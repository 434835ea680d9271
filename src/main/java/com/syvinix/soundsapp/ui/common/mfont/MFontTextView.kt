/*
 * The app's custom typeface is applied here, and the view can switch to a skeleton placeholder
 * look with an optional shimmer. Each constructor records the chosen typeface and the starting
 * text color, so turning skeleton mode off restores both after the skeleton font and faded color
 * were applied. The shimmer drawable is created on its first start and sized in onLayout. It is
 * drawn over the content in dispatchDraw, and verifyDrawable accepts it so its invalidations
 * redraw the view. Stopping the shimmer or detaching the view discards the drawable, so the next
 * start builds a new one.
 */
package com.syvinix.soundsapp.ui.common.mfont

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.ui.common.animation.shimmer.Shimmer
import com.syvinix.soundsapp.ui.common.mfont.TypefaceManager.TypeFace
import com.syvinix.soundsapp.ui.common.skeleton.SkeletonView

import unnamed.FontUtils
import unnamed.ShimmerDrawable

/**
 * TextView applying the app's custom fonts, with skeleton mode support.
 */
class MFontTextView : TextView, SkeletonView {

    private var shimmerDrawable: ShimmerDrawable? = null

    /**
     * This is fixed at construction. The context-only constructor uses the default typeface
     * instead of reading attributes.
     */
    private val typeFace: TypeFace
    /**
     * The color is read after the super constructor has run, so it includes any text color set by
     * attributes or style.
     */
    private val defaultTextColor: Int

    constructor(context: Context?) : super(context) {
        typeFace = TypefaceManager.defaultTypeFace
        defaultTextColor = this.currentTextColor
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        this.typeFace = TypefaceManager.mfont(this, context, attrs)
        defaultTextColor = this.currentTextColor
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        this.typeFace = TypefaceManager.mfont(this, context, attrs)
        defaultTextColor = this.currentTextColor
    }

    /**
     * Sets the [MFontTextView] typeface.
     *
     * @param font the [TypeFace] to be used
     */
    fun setFont(font: TypeFace) = FontUtils.applyTypeface(this, TypefaceManager.getFontSet(context, font))

    /**
     * Turning the mode on with shimmer false only swaps the font and color. Turning it off always
     * stops the shimmer and releases it.
     */
    override fun skeletonModeEnabled(modeEnabled: Boolean, shimmerEnabledForCurrentMode:Boolean)
    {
        if (modeEnabled)
        {
            setFont(TypeFace.BLOKK_REGULAR)
            setTextColor(context.resources.getColor(R.color.white_30))

            if (shimmerEnabledForCurrentMode)
            {
                startShimmer()
            }
        }
        else
        {
            setFont(typeFace)
            setTextColor(defaultTextColor)

            stopShimmer()
        }
    }

    /**
     * A null text leaves the current text and visibility alone, but the skeleton state is still
     * applied. For example, (true, false, null) switches the existing text to the skeleton font
     * without a shimmer.
     */
    fun setTextOrSkeleton(skeletonModeEnabled: Boolean,
                          skeletonShimmerEnabled: Boolean,
                          text: CharSequence?)
    {
        if (text != null)
        {
            setText(text)
            visibility = View.VISIBLE
        }

        skeletonModeEnabled(skeletonModeEnabled, skeletonShimmerEnabled)
    }

    /**
     * Clearing the will-not-draw flag keeps the view's own drawing pass from being skipped. The
     * drawable's callback is set to this view so that its animation invalidations reach it. The
     * layer type follows the shimmer's hardware-layer setting.
     */
    private fun initShimmer()
    {
        setWillNotDraw(false)

        shimmerDrawable?.setCallback(this)
        val shimmer = Shimmer.Builder().build()

        shimmerDrawable?.setShimmer(shimmer)

        if (shimmer.useHardwareLayer)
        {
            setLayerType(View.LAYER_TYPE_HARDWARE, Paint())
        }
        else
        {
            setLayerType(View.LAYER_TYPE_NONE, null)
        }
    }

    /**
     * Repeated calls reuse the existing drawable. If this runs before layout, width and height are
     * 0, and onLayout resizes the drawable later.
     */
    private fun startShimmer()
    {
        if (shimmerDrawable == null)
        {
            shimmerDrawable = ShimmerDrawable()
            initShimmer()
            shimmerDrawable?.setBounds(0, 0, width, height)
        }

        shimmerDrawable?.startShimmer()
    }

    private fun stopShimmer()
    {
        shimmerDrawable?.stopShimmer()
        shimmerDrawable = null
    }

    /**
     * Keeps the shimmer covering the whole view after every layout pass.
     */
    public override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int)
    {
        super.onLayout(changed, left, top, right, bottom)
        shimmerDrawable?.setBounds(0, 0, width, height)
    }

    /**
     * Detaching discards the shimmer, and reattaching does not restart it. skeletonModeEnabled has
     * to be called again.
     */
    public override fun onDetachedFromWindow()
    {
        super.onDetachedFromWindow()
        stopShimmer()
    }

    /**
     * Drawing after super places the shimmer on top of the text.
     */
    override fun dispatchDraw(canvas: Canvas)
    {
        super.dispatchDraw(canvas)
        shimmerDrawable?.draw(canvas)
    }

    override fun verifyDrawable(who: Drawable): Boolean
    {
        return super.verifyDrawable(who) || who === shimmerDrawable
    }

    /**
     * Always reports the click as handled, whatever the superclass returned.
     */
    override fun performClick(): Boolean
    {
        super.performClick()

        return true
    }
}
