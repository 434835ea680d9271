/*
 * Shows one drawable in two stacked image views that slide together forever, so the picture
 * appears to scroll without end. The attribute constructors read the drawable, duration and scale
 * type from XML, then inflate the layout and start the animation. startAnimation runs once per
 * started flag: it looks up the two views, applies the drawable and scale type, and drives a
 * repeating ValueAnimator whose update listener translates both views along the axis chosen by
 * setDirectionFlags. setDuration and setDirection clear the flag to rebuild the animator, and
 * detaching from the window cancels it.
 */
package com.syvinix.soundsapp.ui.common.view

import android.animation.ValueAnimator
import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import unnamed.ResourceIds

class InfiniteScrollingImageView : LinearLayout {

    /**
     * Sentinel resource id; setupImages treats -1 as no image set and skips loading the views.
     */
    private val defaultResourceId = -1

    /**
     * Default animator duration in milliseconds, the time for one cycle that moves the images by
     * one full image length.
     */
    private val defaultDuration = 3000

    internal var DEFAULT_DIRECTION = Directions.LEFT

    private var resourceId: Int = 0

    /**
     * Sign derived by setDirectionFlags: 1 for UP and LEFT, -1 for RIGHT and DOWN; the animator
     * runs from 0 to its negation.
     */
    private var directionFactor: Int = -1

    /**
     * Axis that startAnimation translates along; overwritten by setDirectionFlags.
     */
    internal var DEFAULT_ASYMPTOTE = Asymptotes.HORIZONTAL

    private var duration: Int = 0

    private var direction = Directions.UP

    private var animator: ValueAnimator? = null

    internal var DEFAULT_SCALE_TYPE = ScaleType.FIT_CENTER

    private var scaleType: ScaleType = ScaleType.CENTER_CROP

    private var firstImageView: ImageView? = null

    private var secondImageView: ImageView? = null

    /**
     * Guards startAnimation so the animator is rebuilt only after a setter clears this flag.
     */
    private var started: Boolean = false

    enum class Directions {
        UP, RIGHT, DOWN, LEFT
    }

    enum class Asymptotes {
        HORIZONTAL, VERTICAL
    }

    enum class ScaleType(val id: Int) {
        MATRIX(0),
        FIT_XY(1),
        FIT_START(2),
        FIT_CENTER(3),
        FIT_END(4),
        CENTER(5),
        CENTER_CROP(6),
        CENTER_INSIDE(7)
    }

    /**
     * Code-only constructor: attributes are not read, so resourceId and duration stay 0 and
     * scaleType stays CENTER_CROP until setters change them.
     */
    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // Attributes are read before initView because initView starts the animation with these
        // values.
        readAttributes(context, attrs, 0)
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        readAttributes(context, attrs, defStyleAttr)
        initView(context)
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        readAttributes(context, attrs, defStyleAttr)
        initView(context)
    }

    private fun readAttributes(context: Context, attrs: AttributeSet, defStyleAttr: Int) {
        val a = context.obtainStyledAttributes(attrs, ResourceIds.styleable.InfiniteScrollingImageView, defStyleAttr, 0)
        resourceId = a.getResourceId(ResourceIds.styleable.InfiniteScrollingImageView_sis_imageSrc, defaultResourceId)
        // The direction is not taken from attributes; index 0 is UP, so an XML-inflated view
        // starts scrolling up until setDirection is called.
        direction = Directions.values()[0]
        duration = a.getInt(ResourceIds.styleable.InfiniteScrollingImageView_sis_duration, defaultDuration)
        val scaleTypeId = a.getInt(ResourceIds.styleable.InfiniteScrollingImageView_sis_scaleType, DEFAULT_SCALE_TYPE.id)
        // first throws NoSuchElementException if the attribute holds an id outside 0..7.
        scaleType = ScaleType.values().first { it.id == scaleTypeId }
        setDirectionFlags(direction)
        // Releases the TypedArray; no attribute may be read from it after this.
        a.recycle()
    }

    private fun setDirectionFlags(direction: Directions) {
        // UP and LEFT give factor 1, so the animator runs 0 to -1 and the images move toward
        // negative coordinates; RIGHT and DOWN give -1, running 0 to 1 toward positive
        // coordinates.
        when (direction) {
            Directions.UP -> {
                directionFactor = -1 * -1
                DEFAULT_ASYMPTOTE = Asymptotes.VERTICAL
            }
            Directions.RIGHT -> {
                directionFactor = 1 * -1
                DEFAULT_ASYMPTOTE = Asymptotes.HORIZONTAL
            }
            Directions.DOWN -> {
                directionFactor = 1 * -1
                DEFAULT_ASYMPTOTE = Asymptotes.VERTICAL
            }
            Directions.LEFT -> {
                directionFactor = -1 * -1
                DEFAULT_ASYMPTOTE = Asymptotes.HORIZONTAL
            }
        }
    }

    private fun initView(context: Context) {
        View.inflate(context, ResourceIds.layout.widget_infinite_scrolling_image_view, this)
        startAnimation()
    }

    fun setDuration(duration: Int) {
        this.duration = duration
        // Clearing started lets startAnimation build a new animator with the new duration.
        started = false
        startAnimation()
    }

    fun setDirection(direction: Directions) {
        this.direction = direction
        started = false
        // Flags must be updated before startAnimation, which reads directionFactor and
        // DEFAULT_ASYMPTOTE.
        setDirectionFlags(direction)
        startAnimation()
    }

    /**
     * Does not restart the animation; requires both image views to have been looked up by
     * setupImages, otherwise the !! throws.
     */
    fun setResourceId(resourceId: Int) {
        this.resourceId = resourceId
        firstImageView!!.setImageResource(this.resourceId)
        secondImageView!!.setImageResource(this.resourceId)
    }

    fun setScaleType(scaleType: ScaleType) {
        // Throws when called before setupImages has found both views.
        if (firstImageView == null || secondImageView == null) {
            throw NullPointerException()
        }
        // Maps this class's enum onto the platform ImageView.ScaleType one to one.
        val rawScaleType = when (scaleType) {
            InfiniteScrollingImageView.ScaleType.MATRIX -> android.widget.ImageView.ScaleType.MATRIX
            InfiniteScrollingImageView.ScaleType.FIT_XY -> android.widget.ImageView.ScaleType.FIT_XY
            InfiniteScrollingImageView.ScaleType.FIT_START -> android.widget.ImageView.ScaleType.FIT_START
            InfiniteScrollingImageView.ScaleType.FIT_CENTER -> android.widget.ImageView.ScaleType.FIT_CENTER
            InfiniteScrollingImageView.ScaleType.FIT_END -> android.widget.ImageView.ScaleType.FIT_END
            InfiniteScrollingImageView.ScaleType.CENTER -> android.widget.ImageView.ScaleType.CENTER
            InfiniteScrollingImageView.ScaleType.CENTER_CROP -> android.widget.ImageView.ScaleType.CENTER_CROP
            InfiniteScrollingImageView.ScaleType.CENTER_INSIDE -> android.widget.ImageView.ScaleType.CENTER_INSIDE
        }
        this.scaleType = scaleType
        firstImageView!!.scaleType = rawScaleType
        secondImageView!!.scaleType = rawScaleType
    }

    private fun startAnimation() {
        if (started){
            return
        }
        started = true

        setupImages()

        animator?.removeAllUpdateListeners()
        animator?.cancel()
        // A new animator is created on every restart; the old animator's update listeners are
        // removed and it is cancelled before the new one replaces it.
        animator = ValueAnimator.ofFloat(0f, directionFactor * -1f)
        animator!!.repeatCount = ValueAnimator.INFINITE
        animator!!.interpolator = LinearInterpolator()
        animator!!.duration = duration.toLong()

        // Both images move together, the second one offset by one full image size, so the scroll loops seamlessly
        when (DEFAULT_ASYMPTOTE) {
            Asymptotes.HORIZONTAL -> {
                animator!!.addUpdateListener { animation ->
                    val totalWidth = (directionFactor * -1 * firstImageView!!.width).toFloat()
                    // Example, LEFT with width 400 at animated value -0.5: totalWidth -400,
                    // position -1 * -0.5 * -400 = -200, second view at -200 + 400 = 200, so the
                    // second view fills the gap the first leaves.
                    val position = directionFactor * -1 * animation.animatedValue as Float * totalWidth
                    firstImageView!!.translationX = position
                    secondImageView!!.translationX = position - totalWidth
                }
            }

            Asymptotes.VERTICAL -> {
                animator!!.addUpdateListener { animation ->
                    val totalHeight = (directionFactor * -1 * firstImageView!!.height).toFloat()
                    val position = directionFactor * -1 * animation.animatedValue as Float * totalHeight
                    firstImageView!!.translationY = position
                    secondImageView!!.translationY = position - totalHeight
                }
            }
        }

        animator!!.start()
    }

    private fun setupImages() {
        // Logs and returns without looking up the views, leaving firstImageView and
        // secondImageView unchanged.
        if (resourceId == -1) {
            Log.e(TAG, "image must be initialized before it can be used. You can use in XML like this: (app:imageSrc=\"@drawable/yourImage\") ")
            return
        }

        firstImageView = this.findViewById(ResourceIds.id.scrolling_image_view_1)
        secondImageView = this.findViewById(ResourceIds.id.scrolling_image_view_2)

        firstImageView!!.setImageResource(resourceId)
        secondImageView!!.setImageResource(resourceId)
        // Applies the stored scale type now that both views exist.
        setScaleType(scaleType)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // started stays true, so reattaching does not restart the animation; only setDuration or
        // setDirection rebuild it.
        animator?.cancel()
    }

    companion object {
        private val TAG = "InfiniteScrollingImageView"
    }
}
