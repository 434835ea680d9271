/*
 * Fills a feed card for a radio activity: cover art, a title made from the current track's artist
 * and title, the creator's name, a count and thumbnails of recent likers. bind acts only when the
 * activity is a FeedActivitiesFactory FeedActivityRadio whose playlist data is a SoundsRadio. For
 * any other activity, the views keep whatever the base bind set.
 */
package com.syvinix.soundsapp.ui.feed.viewholder

import android.support.annotation.LayoutRes
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.data.feed.FeedActivities
import com.syvinix.soundsapp.data.feed.FeedActivitiesFactory
import com.syvinix.soundsapp.data.radio.SoundsRadio
import com.syvinix.soundsapp.ui.common.recyclerview.listener.FeedOptionListener
import com.syvinix.soundsapp.ui.common.view.SoundsUserThumbnail
import unnamed.ImageLoader
import unnamed.SystemUtils

class FeedRadioViewHolder(itemView: View,
                          private val picasso: Picasso,
                          feedItemListener: FeedItemListener,
                          feedOptionListener: FeedOptionListener) : AFeedActivitiesViewHolder<FeedActivities>(itemView, feedItemListener, feedOptionListener) {


    companion object {
        @JvmField
        val TAG: String = Log.tag(FeedRadioViewHolder::class.java)

        /**
         * A constant layout resource exposed as a function; the suppression covers its unchanging
         * return value.
         */
        @SuppressWarnings("SameReturnValue")
        @LayoutRes
        fun layoutRes(): Int = R.layout.item_feed_radio
    }

    @BindView(R.id.feed_item_card)
    lateinit var card: ViewGroup

    @BindView(R.id.feed_radio_track_cover)
    lateinit var trackCover: ImageView

    @BindView(R.id.feed_radio_title)
    lateinit var title: TextView

    @BindView(R.id.feed_radio_creator)
    lateinit var radioCreator: TextView

    @BindView(R.id.feed_radio_listeners)
    lateinit var listenerCount: TextView

    @BindView(R.id.feed_radio_listeners_thumbnails)
    lateinit var listeners: SoundsUserThumbnail

    override val viewGroups: List<ViewGroup> get() {
        return arrayListOf(card)
    }

    override fun bind(feedActivities: FeedActivities) {
        super.bind(feedActivities)

        // Make sure we have some data
        if (!feedActivities.isValid()) {
            return
        }

        // Any FeedActivities that is not a FeedActivityRadio leaves data null, and nothing below
        // runs.
        val data = if (feedActivities is FeedActivitiesFactory.Companion.FeedActivityRadio) feedActivities else null
        if (data != null) {
            // The cast throws ClassCastException if dataPlaylist is not a SoundsRadio.
            val dataRadio = data.dataPlaylist as SoundsRadio
            val trackCoverUrl = dataRadio.findArtworkUrl()

            ImageLoader.loadImage(picasso, trackCoverUrl, trackCover, 100)

            // The thumbnail strip is shown only when at least one URL exists; a null or empty list
            // hides it.
            val si = dataRadio.lastLikersProfilePicturesUrls
            if (si != null && !si.isEmpty()) {
                listeners.visibility = View.VISIBLE
                ImageLoader.loadThumbnails(picasso, dataRadio.lastLikersProfilePicturesUrls, listeners, 40)
            } else {
                listeners.visibility = View.GONE
            }

            // When currentTrack is null, both format arguments are null.
            val format = context.getString(R.string.radio_title_string, dataRadio.currentTrack?.artistName, dataRadio.currentTrack?.title)
            title.text = format

            radioCreator.text = dataRadio.getDisplayName(context)
            // The listener-count label shows the radio's like count.
            listenerCount.text = SystemUtils.formatCount(dataRadio.likes, "0")
        }
    }
}
