/*
 * Binds a FeedActivities card from the track of the first activity, but only when that activity's
 * feed data is an IFeedDataTrack. The card shows cover art, avatar, title, artist, top listener
 * thumbnails, listener count and the like counter. Without such a track, the text fields and
 * footer are hidden. A like tap goes through TrackLikeListener and dispatchTrackLike to
 * toggleTrackLike, which asks the option listener for consent. The holder then changes the shared
 * SoundsTrack object in place through onTrackLiked or onTrackUnLiked. Finally, updateLikeState
 * repaints the counter and the button.
 */
package com.syvinix.soundsapp.ui.feed.viewholder

import android.support.annotation.LayoutRes
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import com.like.LikeButton
import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.data.feed.FeedActivities
import com.syvinix.soundsapp.data.feed.IFeedDataTrack
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack
import com.syvinix.soundsapp.ui.common.recyclerview.listener.FeedOptionListener
import com.syvinix.soundsapp.ui.common.square.SquareFrameLayout
import com.syvinix.soundsapp.ui.common.view.SoundsUserThumbnail
import kotlin.jvm.JvmField
import unnamed.ImageLoader
import unnamed.SystemUtils
import unnamed.ToolbarHelper

class FeedCardActivitiesViewHolder(itemView: View, private val picasso: Picasso, feedItemListener: FeedItemListener, feedOptionListener: FeedOptionListener) : AFeedActivitiesViewHolder<FeedActivities>(itemView, feedItemListener, feedOptionListener) {

    companion object {
        @JvmField
        val TAG: String = Log.tag(FeedCardActivitiesViewHolder::class.java)
        @LayoutRes
        fun getLayoutId() = R.layout.item_feed_card_activities

        /**
         * This static entry point lets TrackLikeListener reach the private toggleTrackLike without
         * holding any state of its own.
         */
        fun dispatchTrackLike(holder: FeedCardActivitiesViewHolder, track: SoundsTrack) {
            holder.toggleTrackLike(track)
        }
    }

    //*********************************************** Cover ************************************************************

    @BindView(R.id.trackArtwork)
    lateinit var trackArtwork: ImageView
    @BindView(R.id.artistAvatar)
    lateinit var artistAvatar: ImageView
    @BindView(R.id.songTitle)
    lateinit var songTitle: TextView
    @BindView(R.id.artistName)
    lateinit var artistName: TextView
    @BindView(R.id.coverLayout)
    lateinit var coverLayout: SquareFrameLayout

    //*********************************************** Footer ***********************************************************

    @BindView(R.id.likeTrackIcon)
    lateinit var likeTrackIcon: LikeButton
    @BindView(R.id.likeTrackCounter)
    lateinit var likeTrackCounter: TextView
    @BindView(R.id.listenerThumbnails)
    lateinit var listenerThumbnails: SoundsUserThumbnail
    @BindView(R.id.countListener)
    lateinit var countListener: TextView
    @BindView(R.id.footer)
    lateinit var footer: View

    /**
     * Only the square cover layout is handed to the base class as this card's view group.
     */
    override val viewGroups: List<ViewGroup> get() {
        return (arrayListOf(coverLayout) as List<ViewGroup>)
    }

    override fun bind(feedActivities: FeedActivities) {
        super.bind(feedActivities)

        // Only the first activity is used. Any feed data that is not an IFeedDataTrack, or that
        // has no track, falls through to the hiding code at the end.
        feedActivities.feedActivities.get(0)
            ?.feedData
            ?.let { it as? IFeedDataTrack }
            ?.track?.let { track ->

            // Load cover artwork.
            ImageLoader.loadArtwork(picasso, track.getBigOrDefaultArtwork(), trackArtwork,  ToolbarHelper.toPixels(context, 560))
            ImageLoader.loadAvatar(picasso, track.avatar?.toString(), artistAvatar, 100,
                    context.resources.getColor(android.R.color.white))

            // Bind artist name and title of the track.
            artistName.text = track.artist?.name
            songTitle.text = track.title

            // Load top listeners.
            var topListeners: List<String>? = track.topListenersFacebookIds
            topListeners?.let {
                // Long lists are trimmed before loading. For example, six ids become the first
                // four via subList(0, 4), while five or fewer ids pass through unchanged.
                if (it.size > 5) {
                    topListeners = it.subList(0, 4)
                }
                listenerThumbnails.setOnClickListener { notifyUserListClicked() }
                listenerThumbnails.countListenersRight?.visibility = View.GONE
                listenerThumbnails.visibility = View.VISIBLE
                listenerThumbnails.loadImagesWithSize(picasso, topListeners,
                        ToolbarHelper.toPixels(itemView.context, 100))
            } ?: run {
                listenerThumbnails.setOnClickListener(null)
                listenerThumbnails.visibility = View.GONE
            }
            countListener.text = SystemUtils.formatCount(track.listenerCount)

            // If formatCount yields no text, the counter shows "0" instead of an empty label.
            if (countListener.text.isNullOrEmpty()) {
                countListener.text = "0"
            }

            // Bind simple like listener and init properties.
            likeTrackIcon.setOnLikeListener(TrackLikeListener(track, this))
            updateLikeState(track)

            // Set visibility to visible.
            artistName.visibility = View.VISIBLE
            songTitle.visibility = View.VISIBLE
            countListener.visibility = View.VISIBLE
            footer.visibility = View.VISIBLE

            // Returning here skips the hiding block below, which applies only when no track was
            // found.
            return
        }

        // Hide items.
        artistName.visibility = View.GONE
        songTitle.visibility = View.GONE
        countListener.visibility = View.GONE
        footer.visibility = View.GONE
    }

    private fun toggleTrackLike(track: SoundsTrack) {
        // This must only run while an item is bound, because the !! operators throw otherwise. A
        // false answer from the option listener leaves the track and UI untouched. The direction
        // comes from the track's current isLiked flag: a liked track is unliked.
        if (optionListener.onTrackLikeClick(feedActivities!!.feedActivities[0]?.feedData!!, track)) {
            if (track.isLiked) {
                onTrackUnLiked()
            } else {
                onTrackLiked()
            }
        }
    }

    override fun onTrackLiked() {
        super.onTrackLiked()
        // The same first-activity lookup as in bind finds the track, which is changed in place.
        // For example, a count of 7 becomes 8 and the flag becomes true before the repaint.
        feedActivities?.feedActivities
                ?.get(0)
                ?.feedData
                ?.let { it as? IFeedDataTrack }
                ?.track?.let { track ->
            track.isLiked = true
            track.likeCount += 1
            updateLikeState(track)
        }
    }

    override fun onTrackUnLiked() {
        super.onTrackUnLiked()
        feedActivities?.feedActivities
                ?.get(0)
                ?.feedData
                ?.let { it as? IFeedDataTrack }
                ?.track?.let { track ->
            track.isLiked = false
            // This mirrors onTrackLiked: a count of 8 becomes 7 and the flag is cleared.
            track.likeCount -= 1
            updateLikeState(track)
        }
    }

    /**
     * The counter text, its colour and the button's liked state are all taken from the track, so
     * they always match whatever onTrackLiked or onTrackUnLiked last stored.
     */
    private fun updateLikeState(track: SoundsTrack) {
        likeTrackCounter.text = SystemUtils.formatCount(track.likeCount)
        if (track.isLiked) {
            likeTrackCounter.setTextColor(context.resources.getColor(com.pierfrancescosoffritti.androidyoutubeplayer.R.color.red))
            likeTrackIcon.setLiked(true)
        } else {
            likeTrackCounter.setTextColor(context.resources.getColor(R.color.banner_title_color))
            likeTrackIcon.setLiked(false)
        }
    }
}
