/*
 * Renders a user-created picture in the feed. bind first lets the base class bind the shared data,
 * then loads userMedia.url into the picture view, with a width that ToolbarHelper derives from the
 * context and 560. The Picasso instance is passed into the constructor, and viewGroups hands
 * feedLayout to the base class.
 */
package com.syvinix.soundsapp.ui.feed.viewholder

import android.support.annotation.LayoutRes
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import butterknife.BindView

import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.data.feed.FeedData
import com.syvinix.soundsapp.ui.common.recyclerview.listener.FeedOptionListener

import unnamed.ImageLoader
import unnamed.ToolbarHelper

/**
 * Renders a picture created within the feed.
 */
class FeedPictureCreatedViewHolder(itemView: View,
                                   private val picasso: Picasso,
                                   feedItemListener: FeedItemListener,
                                   feedOptionListener: FeedOptionListener) :
        AFeedDataViewHolder<FeedData.Companion.FeedPictureCreated>(itemView, feedItemListener, feedOptionListener) {
    companion object {
        @JvmField
        val TAG: String = Log.tag(FeedStatusCreatedViewHolder::class.java)

        /**
         * The id of the corresponding layout in the resource directory.
         */
        @LayoutRes
        fun getLayoutId(): Int {
            return R.layout.feed_picture_created
        }
    }

    @BindView(R.id.feed_layout)
    lateinit var feedLayout: ViewGroup

    @BindView(R.id.picture)
    lateinit var picture: ImageView

    @BindView(R.id.send_message)
    lateinit var sendMessage: View

    override val viewGroups: List<ViewGroup> get() =
            arrayListOf(feedLayout)

    override fun bind(feedData: FeedData.Companion.FeedPictureCreated) {
        // The base bind runs first, so the common feed fields are filled before the
        // picture-specific views.
        super.bind(feedData)

        // Load picture
        val url = feedData.userMedia.url

        ImageLoader.load(picasso, url, picture,
                ToolbarHelper.getImageWidth(context, 560))

        // This is reset on every bind, so the send-message control never shows on this card, even
        // after recycling.
        sendMessage.visibility = View.GONE
    }
}
