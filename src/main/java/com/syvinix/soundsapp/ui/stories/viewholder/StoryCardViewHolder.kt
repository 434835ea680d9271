package com.syvinix.soundsapp.ui.stories.viewholder

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.data.common.VideoData
import com.syvinix.soundsapp.data.stories.Story
import rx.functions.Action1
import unnamed.BaseViewHolder
import unnamed.loadRoundedImage

/**
 * A story's card in a row of stories: its picture, its author's avatar and name, the overlay
 * dimmed once the story was viewed. A tap hands the story to the click action.
 */
class StoryCardViewHolder(itemView: View,
                          private val picasso: Picasso,
                          private val onStoryClick: Action1<Story>?) : BaseViewHolder<Any>(itemView) {

    lateinit var cardBackground: ImageView
    lateinit var overlayBackground: FrameLayout
    lateinit var avatar: ImageView
    lateinit var nameText: TextView

    override fun bind(item: Any) {
        when (item) {
            is Story -> {
                val picture = item.thumbnail?.url ?: item.media?.url
                if (!picture.isNullOrEmpty()) {
                    picasso.load(picture).into(cardBackground)
                }
                picasso.loadRoundedImage(item.user.profilePicture, avatar)
                nameText.text = item.user.name
                overlayBackground.alpha = if (item.isViewed) 0.5f else 0f
                itemView.setOnClickListener { onStoryClick?.call(item) }
            }
            is VideoData -> {
                if (!item.pic.isNullOrEmpty()) {
                    picasso.load(item.pic).into(cardBackground)
                }
                nameText.text = ""
                itemView.setOnClickListener(null)
            }
        }
    }

    companion object {
        val layout: Int
            get() = R.layout.item_story_card
    }
}
