/*
 * Holds the view references for a feed card about a shared track: artwork, artist, title, like
 * counter and listener thumbnails. Binding and clicks are left to AFeedDataViewHolder, which
 * receives both listeners. The only behavior here is viewGroups, which gives the base class the
 * cover layout.
 */
package com.syvinix.soundsapp.ui.feed.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView

import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.data.feed.FeedData
import com.syvinix.soundsapp.ui.common.recyclerview.listener.FeedOptionListener
import com.syvinix.soundsapp.ui.common.square.SquareFrameLayout
import com.syvinix.soundsapp.ui.common.view.SoundsUserThumbnail

/**
 * [AFeedDataViewHolder] implementation for "[FeedTrackShared]" elements.
 */
class FeedTrackSharedViewHolder(itemView: View, picasso: Picasso, feedItemListener: FeedItemListener,
                                feedOptionListener: FeedOptionListener) :
        AFeedDataViewHolder<FeedData.Companion.FeedTrackShared>(itemView, feedItemListener, feedOptionListener) {

    @BindView(R.id.artwork)
    lateinit var trackArtwork: ImageView

    @BindView(R.id.artistAvatar)
    lateinit var artistAvatar: ImageView

    @BindView(R.id.artistName)
    lateinit var artistName: TextView

    @BindView(R.id.songTitle)
    lateinit var songTitle: TextView

    @BindView(R.id.likeTrack)
    lateinit var likeTrackIcon: ImageView

    @BindView(R.id.likeTrackCounter)
    lateinit var likeTrackCounter: TextView

    /**
     * This is paired with countListener, which sits beside it in the layout.
     */
    @BindView(R.id.listenerThumbnails)
    lateinit var listenerThumbnails: SoundsUserThumbnail

    @BindView(R.id.count_listeners)
    lateinit var countListener: TextView

    /**
     * The cover image sits in this square frame. It is the only group that viewGroups exposes.
     */
    @BindView(R.id.coverImageLayout)
    lateinit var coverLayout: SquareFrameLayout

    @BindView(R.id.footer)
    lateinit var footer: View

    /**
     * The getter builds a new one-element list on each read, so callers can't change a shared
     * list.
     */
    override val viewGroups: List<ViewGroup> get() {
        return arrayListOf(coverLayout)
    }

    companion object {
        @JvmField
        val TAG: String = Log.tag(FeedTrackSharedViewHolder::class.java)
    }
}
