/*
 * Sizes the pager to its tallest child instead of filling the height its parent offers.
 */
package com.syvinix.soundsapp.ui.common.viewpager

import android.content.Context
import android.support.v4.view.ViewPager
import android.util.AttributeSet

/**
 * Custom viewpager for wrapping content height
 */
class WrapContentHeightViewPager : ViewPager {
    constructor(context: Context) : super(context) {}

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {}

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var maxHeight = 0
        for (i in 0..childCount - 1) {
            val view = getChildAt(i)
            // An UNSPECIFIED height lets each child report its natural height, not one capped by
            // the parent.
            view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
            val viewHeight = view.measuredHeight
            if (viewHeight > maxHeight) maxHeight = viewHeight
        }

        // With children 120 and 300 tall, the pager is measured at exactly 300. If there are no
        // children or all measure 0, the parent's spec is used unchanged.
        val maxHeightMeasureSpec = if (maxHeight != 0)
            MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY)
        else
            heightMeasureSpec

        super.onMeasure(widthMeasureSpec, maxHeightMeasureSpec)
    }
}
