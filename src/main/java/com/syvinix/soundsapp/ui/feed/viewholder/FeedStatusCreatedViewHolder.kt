/*
 * Shows a feed entry in which a user posted a status about a track: the caption, the artwork, the
 * artist's avatar and name, the title, up to five top-listener avatars, the listener count and a
 * like control. bind first runs the base class binding, then fills each view from the status's
 * track. A like tap goes through toggleLike, which reports it to the option listener and then
 * flips the track's liked flag and like count in place. Both bind and toggleLike end in
 * updateLikeUi, so the first render and later taps draw the like state the same way.
 */
package com.syvinix.soundsapp.ui.feed.viewholder

import android.support.annotation.LayoutRes
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView

import com.like.LikeButton
import com.like.OnLikeListener
import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.data.feed.FeedData
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack
import com.syvinix.soundsapp.ui.common.recyclerview.listener.FeedOptionListener
import com.syvinix.soundsapp.ui.common.square.SquareFrameLayout
import com.syvinix.soundsapp.ui.common.view.SoundsUserThumbnail

import unnamed.ImageLoader
import unnamed.SystemUtils
import unnamed.ToolbarHelper

class FeedStatusCreatedViewHolder(itemView: View,
                                  private val picasso: Picasso,
                                  feedItemListener: FeedItemListener,
                                  feedOptionListener: FeedOptionListener)
    : AFeedDataViewHolder<FeedData.Companion.FeedStatusCreated>(itemView, feedItemListener, feedOptionListener) {

    @BindView(R.id.feed_status_created_artist_avatar) lateinit var artistAvatar: ImageView
    @BindView(R.id.feed_status_created_artist_name) lateinit var artistName: TextView
    @BindView(R.id.feed_status_created_song_title) lateinit var songTitle: TextView
    @BindView(R.id.feed_status_created_friends_listened) lateinit var listenerThumbnails: SoundsUserThumbnail
    @BindView(R.id.feed_status_created_cover_layout) lateinit var coverLayout: SquareFrameLayout
    @BindView(R.id.feed_status_created_track_artwork) lateinit var trackArtwork: ImageView
    @BindView(R.id.feed_status_created_media_footer) lateinit var footer: View
    @BindView(R.id.feed_status_created_caption) lateinit var caption: TextView
    @BindView(R.id.feed_status_created_count_listener) lateinit var countListener: TextView
    @BindView(R.id.feed_status_created_like_track_counter) lateinit var likeTrackCounter: TextView
    @BindView(R.id.like_button) lateinit var likeTrackIcon: LikeButton

    /**
     * Builds a new single-item list on each read, exposing only the square cover layout to the
     * base class.
     */
    override val viewGroups: List<ViewGroup> get() {
        return arrayListOf<ViewGroup>(coverLayout)
    }

    override fun bind(feedData: FeedData.Companion.FeedStatusCreated) {
        super.bind(feedData)

        val track = feedData.status.track

        // Set the message
        caption.setText(feedData.status.text)

        val artwork = track.getBigOrDefaultArtwork()
        // The artwork is requested at 560dp converted to pixels for this device.
        ImageLoader.loadImage(picasso, artwork, trackArtwork, ToolbarHelper.dpToPx(context, 560))

        val avatar = track.avatar
        // A missing avatar is passed on as null rather than as the string "null".
        val avatarString = if (null != avatar) avatar.toString() else null
        ImageLoader.loadCircleImage(picasso, avatarString, artistAvatar, 100, context.resources.getColor(android.R.color.white))
        artistName.setText(track.artist?.name)
        songTitle.setText(track.title)

        // Maximum of 5 avatars can be set
        var idsList = track.topListenersFacebookIds
        if (null != idsList) {
            // Example: eight listener ids are cut to the first five by subList. The result is a
            // view over the original list, not a copy.
            if (idsList.size > 5) {
                idsList = idsList.subList(0, 5)
            }

            listenerThumbnails.setOnClickListener(object: View.OnClickListener {
                override fun onClick(v: View) {
                    notifyUserListClicked()
                }
            })

            // The right-hand counter is optional on the thumbnail view and is hidden only when it
            // exists.
            listenerThumbnails.countListenersRight?.setVisibility(View.GONE)
            listenerThumbnails.setVisibility(View.VISIBLE)
            listenerThumbnails.loadImagesWithSize(picasso, idsList, ToolbarHelper.dpToPx(itemView.context, 100))
        } else {
            // The click listener is cleared so a recycled holder does not keep the handler from an
            // earlier entry with listeners.
            listenerThumbnails.setOnClickListener(null)
            listenerThumbnails.setVisibility(View.GONE)
        }
        countListener.setText(SystemUtils.formatCount(track.listenerCount))

        // Falls back to "0" when formatCount gives empty or null text for the listener count.
        if (countListener.text == null || countListener.text.length == 0) {
            countListener.setText("0")
        }

        // Both callbacks go to the same toggle. The new state is taken from track.isLiked, not
        // from the button's state.
        likeTrackIcon.setOnLikeListener(object: OnLikeListener {
            override fun liked(button: LikeButton?) {
                toggleLike(track)
            }

            override fun unLiked(button: LikeButton?) {
                toggleLike(track)
            }
        })
        updateLikeUi(track)
    }

    private fun toggleLike(track: SoundsTrack) {
        // Reports the tap before changing local state, and needs the base class's feedData to be
        // set, since the non-null assertion throws otherwise.
        optionListener.onTrackLikeClick(feedData!!, track)
        if (track.isLiked) {
            track.isLiked = false
            // Example: a liked track with 12 likes becomes unliked with 11, and the counter then
            // shows formatCount(11).
            track.likeCount--
        } else {
            track.isLiked = true
            track.likeCount++
        }
        updateLikeUi(track)
    }

    private fun updateLikeUi(track: SoundsTrack) {
        likeTrackCounter.setText(SystemUtils.formatCount(track.likeCount))

        // setLiked is called in both branches so a recycled button always matches the track's own
        // state, not the previous entry's.
        if (track.isLiked) {
            likeTrackCounter.setTextColor(context.resources.getColor(R.color.red))
            likeTrackIcon.setLiked(true)
        } else {
            likeTrackCounter.setTextColor(context.resources.getColor(R.color.icon_color_medium_dark))
            likeTrackIcon.setLiked(false)
        }
    }

    companion object {
        @JvmField
        val TAG: String = Log.tag(FeedStatusCreatedViewHolder::class.java)

        @LayoutRes
        fun getLayoutId(): Int {
            return R.layout.feed_status_created_layout
        }
    }
}
