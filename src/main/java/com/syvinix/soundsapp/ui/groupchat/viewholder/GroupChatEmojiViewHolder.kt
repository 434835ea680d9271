/*
 * Shows one emoji option in the group chat picker. bind stores the item, sets its text and
 * switches the circled background between on and off drawables according to isSelected. Taps on
 * either the text or the background reach one handler, which passes only unselected items to the
 * listener. The background changes only when the item is bound again.
 */
package com.syvinix.soundsapp.ui.groupchat.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.syvinix.soundsapp.R
import rx.functions.Action1
import unnamed.BaseViewHolder
import unnamed.GroupChatAdapter.GroupChatEmoji

class GroupChatEmojiViewHolder(
        itemView: View,
        private val emojiSelectedListener: Action1<GroupChatEmoji>?
) : BaseViewHolder<GroupChatEmoji>(itemView) {

    @BindView(R.id.graphic_gradient_emoji)
    lateinit var emojiTxt: TextView

    @BindView(R.id.graphic_select)
    lateinit var backgroundImageView: ImageView

    private var emoji: GroupChatEmoji? = null

    init {
        ButterKnife.bind(this, itemView)
    }

    override fun bind(item: GroupChatEmoji) {
        emoji = item
        emojiTxt.text = item.emoji
        updateBackground()
    }

    @OnClick(R.id.graphic_gradient_emoji, R.id.graphic_select)
    fun onEmojiSelected() {
        // The emoji is null until the first bind, so earlier taps are dropped.
        val em = emoji ?: return

        // Tapping the current choice does nothing, so the listener hears only changes.
        if (em.isSelected) {
            return
        }

        emojiSelectedListener?.call(em)
    }

    private fun updateBackground() {
        emoji?.apply {
            val drawable = when {
                isSelected -> R.drawable.si_circled_on
                else -> R.drawable.si_circled
            }
            backgroundImageView.setImageResource(drawable)
        }
    }

    companion object {
        val layoutId = R.layout.li_graphic_emoji
    }
}
