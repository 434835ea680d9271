/*
 * Renders one track in the feed: a small cover, a larger background artwork, the artist and title,
 * and, when present, a strip of top-listener thumbnails. Rendering happens in bindTrack, which
 * takes a Picasso instance and a SoundsTrack, not in a bind override. It is open and generic over
 * FeedData, so subclasses choose the data type and call bindTrack themselves. viewGroups hands
 * feedLayout to the base class.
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
import com.syvinix.soundsapp.data.feed.FeedData
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack
import com.syvinix.soundsapp.ui.common.recyclerview.listener.FeedOptionListener
import com.syvinix.soundsapp.ui.common.view.SoundsUserThumbnail

import unnamed.ImageLoader
import unnamed.SystemUtils

/**
 * Renders an track within the feed.
 */
open class FeedMiniTrackViewHolder<T : FeedData>(
        itemView: View,
        feedItemListener: FeedItemListener,
        feedOptionListener: FeedOptionListener) :
        AFeedDataViewHolder<T>(itemView, feedItemListener, feedOptionListener) {
    companion object {
        @JvmField
        val TAG = Log.tag(FeedMiniTrackViewHolder::class.java)
        /**
         * The id of the corresponding layout in the resource directory.
         */
        @LayoutRes
        fun getLayoutId(): Int {
            return R.layout.feed_mini_track
        }
    }

    @BindView(R.id.track_cover)
    lateinit var trackCover: ImageView

    @BindView(R.id.track_artwork_background)
    lateinit var trackArtworkBackground: ImageView

    @BindView(R.id.artist_name)
    lateinit var artistName: TextView

    @BindView(R.id.track_name)
    lateinit var trackName: TextView

    @BindView(R.id.feed_layout)
    lateinit var feedLayout: ViewGroup

    @BindView(R.id.usersThumbnail)
    lateinit var usersThumbnail: SoundsUserThumbnail

    override val viewGroups: List<ViewGroup> get() =
            arrayListOf(feedLayout)

    fun bindTrack(picasso: Picasso, track: SoundsTrack) {
        // Load artwork
        ImageLoader.load(picasso, track.artwork, trackCover, 120)
        // The background loads getBigOrDefaultArtwork() with a larger size argument than the
        // cover, which uses plain artwork.
        ImageLoader.load(picasso, track.getBigOrDefaultArtwork(), trackArtworkBackground, 560)

        artistName.text = track.artistName

        // Update title
        trackName.text = track.title

        // Update Listeners
        (track.topListenersFacebookIds ?: emptyList()).let {
            if (it.isNotEmpty()) {
                // Visibility is set in both branches because holders are recycled. Otherwise one
                // track's state would carry over to the next.
                usersThumbnail.visibility = View.VISIBLE
                usersThumbnail.loadImages(picasso, it)
                // The label shows the formatted listenerCount, not the number of ids loaded.
                usersThumbnail.setText(SystemUtils.formatCount(track.listenerCount))
                usersThumbnail.setTextColor(itemView.resources.getColor(android.R.color.white))
            } else {
                usersThumbnail.visibility = View.GONE
            }
        }
    }
}
