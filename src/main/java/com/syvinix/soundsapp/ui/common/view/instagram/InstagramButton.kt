/*
 * Builds a compound button from an inflated layout: a clickable container, a title label and a
 * progress spinner. The constructor binds these views, sets the title from a styled attribute and
 * starts in the enabled state. After that, enableButton, disableButton and showLoading each set
 * the container flags, title color and spinner visibility together.
 */
package com.syvinix.soundsapp.ui.common.view.instagram

import android.content.Context
import android.support.design.R
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import unnamed.ResourceIds

/**
 * Custom loadable button.
 */
class InstagramButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    @BindView(R.id.container)
    lateinit var container: View
    @BindView(R.id.progress)
    lateinit var progress: ProgressBar
    @BindView(com.facebook.R.id.title)
    lateinit var title: TextView

    init {
        // Binding has to happen before any of the lateinit views are used below, or reading them
        // would throw.
        ButterKnife.bind(this, View.inflate(getContext(), R.layout.layout_instagram_button, this))
        val array = context.theme.obtainStyledAttributes(attrs, ResourceIds.Styleable.InstagramButton, 0, 0)

        try {
            // For example, "LOG IN" becomes "log in" and then "Log in"; if the attribute is
            // missing, the title is set to empty text.
            title.text = array.getString(0)?.toLowerCase()?.capitalize() ?: ""
        } finally {
            // Recycling in finally releases the TypedArray even if setting the text throws.
            array.recycle()
        }

        enableButton()
    }

    fun enableButton() {
        container.isEnabled = true
        container.isClickable = true
        title.setTextColor(resources.getColor(android.R.color.white))
        progress.visibility = View.GONE
    }

    fun disableButton() {
        container.isEnabled = false
        container.isClickable = false
        title.setTextColor(resources.getColor(R.color.title_color))
        progress.visibility = View.GONE
    }

    fun showLoading() {
        container.isEnabled = false
        container.isClickable = false
        title.setTextColor(resources.getColor(android.R.color.white))
        progress.visibility = View.VISIBLE
    }

    /**
     * This is true only after showLoading, because enableButton and disableButton both hide the
     * spinner.
     */
    val isLoading: Boolean
        get() = progress.visibility == View.VISIBLE

    /**
     * The listener goes on the inner container, so disabling or loading it also blocks clicks.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        container.setOnClickListener(l)
    }
}
