/*
 * A compound view that inflates the follow-info layout into itself and binds its count and title
 * text views. Every constructor ends in initView, so the children are bound whichever constructor
 * the framework or code uses.
 */
package com.syvinix.soundsapp.ui.user.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.syvinix.soundsapp.R

class FollowInfoView : FrameLayout {

    @BindView(R.id.follow_count)
    lateinit var followCount: TextView
    @BindView(R.id.follow_title)
    lateinit var followTitle: TextView

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    /**
     * The four-argument FrameLayout constructor exists only from API level 21.
     */
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) :
            super(context, attrs, defStyleAttr, defStyleRes) {
        initView(context)
    }

    private fun initView(context: Context) {
        // Passing this as the parent attaches the inflated children to this FrameLayout, and the
        // call returns this view, which is then the binding root.
        val root = inflate(getContext(), R.layout.user_follow_info_view, this)
        ButterKnife.bind(this, root)
    }
}
