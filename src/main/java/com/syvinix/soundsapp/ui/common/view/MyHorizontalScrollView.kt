/*
 * Reports each horizontal scroll position of a `HorizontalScrollView` to one optional listener,
 * after the framework's own handling.
 */
package com.syvinix.soundsapp.ui.common.view

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView

class MyHorizontalScrollView : HorizontalScrollView {

    /**
     * Holds a single listener: assigning replaces the previous one, and null stops reporting.
     */
    var onScrollListener: OnScrollListener? = null

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)


    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // Only the new left offset is passed, so scrolling from 0 to 120 pixels reports 120.
        onScrollListener?.onScrollChanged(l)
    }


    interface OnScrollListener {
        fun onScrollChanged(offset: Int)
    }
}
