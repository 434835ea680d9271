package com.syvinix.soundsapp.ui.stories.viewholder

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.data.stories.Story
import rx.functions.Action1
import unnamed.BaseViewHolder

/**
 * A story as a card in the feed: its thumbnail (or picture), the author's avatar and name, and a
 * dimmed overlay once the story was viewed. A click opens the story.
 */
class StoryCardViewHolder(itemView: View,
                          private val picasso: Picasso,
                          private val onStoryClick: Action1<Story>?) : BaseViewHolder<Story>(itemView) {

    lateinit var cardBackground: ImageView
    lateinit var overlayBackground: FrameLayout
    lateinit var avatar: ImageView
    lateinit var nameText: TextView

    override fun bind(item: Story) {
        val picture = item.thumbnail?.url?.takeIf { it.isNotEmpty() } ?: item.media?.url
        if (picture.isNullOrEmpty()) {
            cardBackground.setImageDrawable(null)
        } else {
            picasso.load(picture).into(cardBackground)
        }
        val avatarUrl = item.user.profilePicture
        if (avatarUrl.isNullOrEmpty()) {
            avatar.setImageDrawable(null)
        } else {
            picasso.load(avatarUrl).into(avatar)
        }
        nameText.text = item.user.displayName
        overlayBackground.visibility = if (item.isViewed) View.VISIBLE else View.GONE
        itemView.setOnClickListener { onStoryClick?.call(item) }
    }

    companion object {
        @JvmField
        val layout: Int = R.layout.item_story_card
    }
}
