/*
 * Binds one SoundsTrack into a RecyclerView row that shows artwork, title, artist, listener
 * thumbnails, an optional position and listener count, and a like button. The constructor injects
 * Picasso, the like manager, the event tracker and the profile store, so they are ready before
 * bind runs. Each bind replaces the held track and the live like subscription, and that
 * subscription's values drive applyLikedState. Taps on the like button go to toggleLike, which for
 * signed-in users flips the like state, records a statistics event and adjusts likeCount.
 */
package com.syvinix.soundsapp.ui.common.recyclerview.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import com.like.LikeButton
import com.like.OnLikeListener
import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.app.SoundsApp
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.data.music.model.Source
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack
import com.syvinix.soundsapp.data.statistics.RegisterActionEventFactory
import com.syvinix.soundsapp.ui.common.view.SoundsUserThumbnail
import javax.inject.Inject
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers
import unnamed.BaseViewHolder
import unnamed.EventTracker
import unnamed.ProfileStore
import unnamed.Screen
import unnamed.SystemUtils
import unnamed.ToolbarHelper
import unnamed.SoundsLikeManager
import unnamed.UiComponentImpl
import unnamed.toVisibility

/**
 * onTrackClick receives the adapter position, while onLikeClick receives the track and may be
 * null.
 */
class VerticalTrackViewHolder(
    itemView: View,
    private val showPosition: Boolean,
    private val showListenerCount: Boolean,
    private val onTrackClick: Action1<Int>,
    private val onLikeClick: Action1<SoundsTrack>?
) : BaseViewHolder<SoundsTrack>(itemView) {

    companion object {
        private val TAG = Log.tag(VerticalTrackViewHolder::class.java)
        val layout = R.layout.item_vertical_track
    }

    @BindView(R.id.track_like) lateinit var like: LikeButton
    @BindView(R.id.track_thumbnails) lateinit var thumbnails: SoundsUserThumbnail
    @BindView(R.id.track_artwork) lateinit var cover: ImageView
    @BindView(R.id.track_title) lateinit var title: TextView
    @BindView(R.id.track_artist) lateinit var artist: TextView
    @BindView(R.id.track_source) lateinit var source: ImageView
    @BindView(R.id.track_position) lateinit var trackPosition: TextView
    @BindView(R.id.track_number_listeners_icon) lateinit var listenerCountIcon: View
    @BindView(R.id.track_number_listeners) lateinit var listenerCountText: TextView

    @Inject lateinit var picasso: Picasso
    @Inject lateinit var likeManager: SoundsLikeManager
    @Inject lateinit var statisticsClient: EventTracker
    @Inject lateinit var authenticationPrefs: ProfileStore

    init {
        UiComponentImpl.builder()
                .setComponent(SoundsApp.getInstance().getAppComponent())
                .build().inject(this)
    }

    private lateinit var track: SoundsTrack

    private var likeSubscription: Subscription? = null

    override fun bind(item: SoundsTrack) {
        track = item

        val icon = picasso.load(track.getBigOrDefaultArtwork())
                .placeholder(R.drawable.artwork_placeholder)
                .error(R.drawable.artwork_placeholder)
        icon.into(cover)

        title.text = track.title
        artist.text = track.artist?.name
        // adapterPosition is read when the click happens, not at bind time, so a row that has
        // moved reports its current position.
        itemView.setOnClickListener { onTrackClick.call(adapterPosition) }

        val thumbnailSize = 100
        val ids = track.topListenersFacebookIds
        ToolbarHelper.loadUserThumbnails(picasso, ids, thumbnails,
                context.resources.getColor(android.R.color.white), thumbnailSize)

        source.setVisibility(
                if (track.sourceType == Source.SPOTIFY) View.VISIBLE else View.GONE)
        source.setColorFilter(context.resources.getColor(R.color.spotify_green))

        if (showPosition) {
            // The shown position is one-based: adapter position 0 displays "1".
            trackPosition.setText((adapterPosition + 1).toString())
        }
        trackPosition.setVisibility(showPosition.toVisibility())

        // The icon and the count appear together, and only when the flag is set, the count is
        // positive and the listener id list is non-null and non-empty. For example, a count of 5
        // with an empty id list hides both.
        if (showListenerCount && track.listenerCount > 0
                && track.topListenersFacebookIds != null
                && !track.topListenersFacebookIds!!.isEmpty()) {
            listenerCountText.setText(SystemUtils.formatCount(track.listenerCount))
            listenerCountIcon.setVisibility(View.VISIBLE)
            listenerCountText.setVisibility(View.VISIBLE)
        } else {
            listenerCountIcon.setVisibility(View.GONE)
            listenerCountText.setVisibility(View.GONE)
        }

        // A recycled holder would otherwise keep receiving like updates for its previous track and
        // write them onto the new one. On error, the button falls back to the track's stored
        // isLiked value.
        likeSubscription?.unsubscribe()
        likeSubscription = likeManager.observeLike(track)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { isLiked -> applyLikedState(isLiked) },
                        { t -> applyLikedState(track.isLiked) }
                )
        like.setVisibility(if (track.sourceType == Source.LIBRARY) View.GONE else View.VISIBLE)
        like.setOnLikeListener(object : OnLikeListener {
            override fun liked(button: LikeButton?) {
                toggleLike()
            }

            override fun unLiked(button: LikeButton?) {
                toggleLike()
            }
        })
        // This assignment overrides the one above it, so the button is visible when there is no
        // onLikeClick handler or when the track is not local.
        like.setVisibility(if (onLikeClick == null || !track.isLocal()) View.VISIBLE else View.GONE)
    }

    private fun toggleLike() {
        if (!authenticationPrefs.isLoggedIn) {
            // Not logged in: hand the track to the caller and undo the toggle
            if (like.isLiked()) {
                onLikeClick?.call(track)
                like.setLiked(false)
            }
            return
        }
        // Each emitted state is inverted. For example, with isLiked true and likeCount 10, the
        // track is unliked, likeCount becomes 9 and the button shows as not liked.
        likeManager.observeLike(track)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ isLiked ->
                    if (isLiked) {
                        statisticsClient.trackRegisterEvent(
                                RegisterActionEventFactory
                                        .musicUnliked(track, Screen.TRACK_LIST))
                        likeManager.unlikeTrack(track)
                        track.likeCount = track.likeCount - 1
                    } else {
                        statisticsClient.trackRegisterEvent(
                                RegisterActionEventFactory
                                        .musicLiked(track, Screen.TRACK_LIST))
                        likeManager.likeTrack(track)
                        track.likeCount = track.likeCount + 1
                    }
                    track.isLiked = !isLiked
                    applyLikedState(!isLiked)
                }, LikeErrorHandler)
    }

    /**
     * Failures while toggling are only logged, and the button keeps whatever state the tap gave
     * it.
     */
    private object LikeErrorHandler : Action1<Throwable> {
        override fun call(t: Throwable) {
            logLikeError(t)
        }

        fun logLikeError(err: Throwable) {
            Log.e(TAG,
                    "Error while setting like status of a song: " + err.message, err)
        }
    }

    /**
     * Keeps the model flag and the button in step. Both the bind subscription and toggleLike go
     * through here.
     */
    private fun applyLikedState(isLiked: Boolean) {
        track.isLiked = isLiked
        like.setLiked(isLiked)
    }
}
