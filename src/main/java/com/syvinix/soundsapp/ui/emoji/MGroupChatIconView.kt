/*
 * Custom FrameLayout that shows a group chat icon: either an emoji drawn over a colour-tinted
 * rounded mask, or a plain image with the emoji hidden. Every constructor calls initView, which
 * inflates the layout into this view and then binds the background ImageView and emoji TextView.
 * The bound fields are lateinit and set only by that bind call, so the setters work only once
 * construction is done. setGroupChatIcon is the only setter that makes the emoji visible. Each
 * other setter hides it and replaces the background image.
 */
package com.syvinix.soundsapp.ui.emoji

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.data.groupchat.GroupChatIconData

import unnamed.ImageLoader

class MGroupChatIconView : FrameLayout {

    constructor(context: Context?) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        initView()
    }

    /**
     * Set by ButterKnife.bind in initView. Reading it before bind has run throws
     * UninitializedPropertyAccessException.
     */
    @BindView(R.id.group_chat_background) lateinit var background: ImageView
    @BindView(R.id.emoji) lateinit var emojiTextView: TextView

    private fun initView() {
        // inflate attaches the layout's children to this view, so bind must come after it to find
        // the ids.
        inflate(context, R.layout.m_view_group_chat_icon, this)
        ButterKnife.bind(this)
    }

    override fun performClick(): Boolean {
        super.performClick()
        return true
    }

    fun setGroupChatIcon(icon: GroupChatIconData, textSize: Float) {

        // Must be made visible again because the other setters set it to GONE, and the same view
        // may be reused.
        emojiTextView.visibility = View.VISIBLE
        emojiTextView.text = icon.emoji
        // TextView.setTextSize(float) treats the value as scaled pixels (sp).
        emojiTextView.textSize = textSize

        // The mask is set first, then icon.color is blended over it with OVERLAY mode.
        background.setImageResource(R.drawable.m_rounded_corners_8dp_mask)
        background.setColorFilter(icon.color, PorterDuff.Mode.OVERLAY)
    }

    fun setDrawable(drawable: Drawable) {
        emojiTextView.visibility = View.GONE
        background.setImageDrawable(drawable)
    }

    fun setBackgroundImageResource(drawable: Int) {
        emojiTextView.visibility = View.GONE
        background.setImageResource(drawable)
    }

    fun setSingleImage(picasso: Picasso, url: String) {

        emojiTextView.visibility = View.GONE
        // Loading goes through ImageLoader, using the given Picasso instance and this view's
        // background as the target.
        ImageLoader.load(picasso, url, background)
    }

}
