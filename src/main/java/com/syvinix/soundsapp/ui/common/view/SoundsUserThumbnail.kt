/*
 * Shows up to three overlapping listener avatars together with a count label, choosing an expanded
 * or compact layout from a styled boolean. Initialization inflates and binds the chosen layout,
 * collects the three image views into a list exposed as imageViews, and shows the right-hand
 * count. onMeasure then spreads the avatars apart by half the view's height plus an optional extra
 * offset. The count text appears in either a right-hand or a bottom label, switched by
 * setCountsVisible, while the loaders pass this view to ImageLoader with a pixel size converted
 * from dp.
 */
package com.syvinix.soundsapp.ui.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.facebook.R
import com.squareup.picasso.Picasso
import kotlin.jvm.JvmField
import unnamed.ImageLoader
import unnamed.ResourceIds
import unnamed.ToolbarHelper

class SoundsUserThumbnail : FrameLayout {

    @BindView(R.id.iv_following_first) lateinit var firstListener: ImageView
    @BindView(R.id.iv_following_second) lateinit var secondListener: ImageView
    @BindView(R.id.iv_following_third) lateinit var thirdListener: ImageView
    /**
     * Both count labels are reached only through safe calls, so every method here tolerates a null
     * binding.
     */
    @BindView(R.id.tv_count) @JvmField var countListenersRight: TextView? = null
    @BindView(R.id.tv_count_bottom) @JvmField var countListenersBottom: TextView? = null

    /**
     * This is extra spacing added per avatar step in onMeasure; the setter only stores it, so it
     * takes effect at the next measure.
     */
    private var leftMarginOffset: Int = 0

    private val imageViewList : MutableList<ImageView>
            = ArrayList()

    /**
     * Returns the backing list itself under a read-only type, not a copy.
     */
    val imageViews : List<ImageView>
        get() {
            return imageViewList
        }

    constructor(context: Context) : super(context) {
        initialize(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initialize(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initialize(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        initialize(context, attrs)
    }

    private fun initialize(context: Context, attrs: AttributeSet?) {
        val typedArray = context.theme.obtainStyledAttributes(attrs,  ResourceIds.Styleable.SoundsUserThumbnail, 0, 0)
        try {

            // Attribute index 0 picks the layout; when the attribute is absent, the compact layout
            // is used.
            val expanded = typedArray.getBoolean(0, false)
            val layout = if(expanded) R.layout.user_thumbnail_layout else R.layout.user_thumbnail_layout_compact

            ButterKnife.bind(this, View.inflate(this.context, layout, this))

            // In the layout editor the list stays empty, so the loop in onMeasure does nothing
            // there; otherwise the right-hand count label starts visible.
            if(!isInEditMode) {
                imageViewList.add(firstListener)
                imageViewList.add(secondListener)
                imageViewList.add(thirdListener)
                setCountsVisible(false)
            }
        } finally {
            typedArray.recycle()
        }
    }

    fun setText(text: String) {
        // Only the right label hides on empty text; the bottom label keeps whatever visibility it
        // already has.
        countListenersRight?.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
        countListenersRight?.text = text
        countListenersBottom?.text = text
    }

    fun setTextColor(color: Int) {
        // Forces the right label visible even after setCountsVisible(true) has hidden it.
        countListenersRight?.visibility = View.VISIBLE
        countListenersRight?.setTextColor(color)
        countListenersBottom?.setTextColor(color)
    }

    fun setCountsVisible(compact: Boolean) {
        // Exactly one label is visible: true shows the bottom label, false shows the right one.
        countListenersRight?.visibility = if(compact) View.GONE else View.VISIBLE
        countListenersBottom?.visibility = if(!compact) View.GONE else View.VISIBLE
    }

    fun loadImages(picasso: Picasso, listeners: List<String>?): Boolean {
        // A null list and an empty list both return false without loading anything.
        if ((listeners?.size ?: 0) > 0) {
            // Avatars are requested at defaultSize, 100dp, converted to pixels, with white passed
            // as the color.
            val mainColor = resources.getColor(android.R.color.white)
            // loads images with specified dps
            ImageLoader.loadImages(picasso, listeners, this, mainColor, ToolbarHelper.dpToPx(context, defaultSize))
            return true
        }

        return false
    }

    fun loadImagesWithSize(picasso: Picasso, listeners: List<String>, size: Int = defaultSize): Boolean {
        // Always returns true, even for an empty list; here the pixel size comes before the color,
        // unlike the call in loadImages.
        ImageLoader.loadImagesSized(picasso, listeners, this, ToolbarHelper.dpToPx(context, size), resources.getColor(android.R.color.white))

        return true
    }

    fun setLeftMarginOffset(offset: Int) {
        leftMarginOffset = offset
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Example: a measured height of 40 gives an offset of 20, so with leftMarginOffset 4 the
        // second avatar's margin becomes 24 and the third's 48. The margins are changed in place
        // without calling requestLayout.
        val offset = measuredHeight / 2

        // The loop starts at index 1, so the first avatar keeps its own margin; for an empty list
        // the range 1..-1 is empty.
        for (i in 1..imageViewList.size - 1) {
            val imageView = imageViewList[i]

            val params = imageView.layoutParams as ViewGroup.MarginLayoutParams
            params.leftMargin = (leftMarginOffset + offset) * i
        }
    }

    companion object {
        /**
         * Both loaders treat this value as dp.
         */
        private val defaultSize = 100
    }
}
