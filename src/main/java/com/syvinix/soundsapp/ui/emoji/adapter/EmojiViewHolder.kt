/*
 * ViewHolder that shows one Emoji's unicode text in an EmojiTextView and passes taps to an
 * optional callback. The companion exposes the layout resource to inflate for it.
 */
package com.syvinix.soundsapp.ui.emoji.adapter

import android.support.annotation.LayoutRes
import android.view.View

import butterknife.BindView

import com.vanniktech.emoji.EmojiTextView
import com.syvinix.soundsapp.R

import rx.functions.Action1

import unnamed.BaseViewHolder
import unnamed.Emoji

/**
 * When onEmojiClicked is null, taps on the item do nothing.
 */
class EmojiViewHolder(itemView: View, private val onEmojiClicked: Action1<Emoji>?) : BaseViewHolder<Emoji>(itemView) {
    companion object {

        @LayoutRes
        fun getLayoutRes(): Int {
            return R.layout.m_layout_emoji_suggestion
        }
    }

    @BindView(R.id.emoji) lateinit var emojiView: EmojiTextView
    private var currentEmoji: Emoji? = null

    override fun bind(emoji: Emoji) {
        currentEmoji = emoji
        emojiView.setText(emoji.unicode)

        // The listener is replaced on every bind and captures that emoji, so a recycled holder
        // reports the emoji it now shows.
        itemView.setOnClickListener {
            onEmojiClicked?.call(emoji)
        }
    }
}
