/*
 * Binds a SoundsTrack into a draggable playlist row with artwork, title, optional artist, a like
 * button and an optional update marker. bindTrack stores the track in a field that the cover, like
 * and menu handlers read later, so every tap acts on the most recently bound track. Callbacks
 * arrive as plain Action values and are cast to typed forms in init. A like toggle first notifies
 * onActionClick and only flips the button and the model when a profile is present.
 */
package com.syvinix.soundsapp.ui.playlist.adapter.viewholder

import android.support.annotation.LayoutRes
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.like.LikeButton
import com.like.OnLikeListener
import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack

import rx.functions.Action
import rx.functions.Action1
import rx.functions.Action2

import unnamed.ProfileStore
import unnamed.DraggableViewHolder
import unnamed.ImageLoader

class PlaylistTracksViewHolder(itemView: View,
                               private val picasso: Picasso,
                               private val authenticationPrefs: ProfileStore,
                               private val enabled: Boolean,
                               onTrackClick: Action?,
                               onExtraClick: Action?,
                               onActionClick: Action?) : DraggableViewHolder<SoundsTrack>(itemView) {

    @BindView(R.id.sp_playlist_track_item_background)
    lateinit var trackCover: ImageView

    @BindView(R.id.sp_playlist_track_item_favorite_icon)
    lateinit var trackLikeView: LikeButton

    @BindView(R.id.sp_playlist_track_item_title)
    lateinit var trackTitle: TextView

    @BindView(R.id.sp_playlist_track_item_artist)
    lateinit var trackArtist: TextView

    @BindView(R.id.sp_playlist_track_item_updated)
    lateinit var trackUpdateView: ImageView

    private val onTrackClick: Action1<SoundsTrack>?
    private val onActionClick: Action1<SoundsTrack>?
    private var track: SoundsTrack? = null

    /**
     * Gives the whole row to the drag base class as its view.
     */
    protected override fun getView(): View = itemView

    /**
     * Starting or ending a drag leaves the row's look unchanged.
     */
    override fun onItemSelected() {
    }

    override fun onItemClear() {
    }

    /**
     * Adapter binds never show the update marker; only a direct bindTrack call with newTrack true
     * does.
     */
    override fun bind(soundsTrack: SoundsTrack) {
        bindTrack(soundsTrack, false)
    }

    fun bindTrack(soundsTrack: SoundsTrack?, newTrack: Boolean) {
        // A null track returns early, so the row keeps whatever it showed before.
        if (soundsTrack == null) return

        track = soundsTrack
        val artworkUrl = soundsTrack.bigArtworkUri
        // Artwork is loaded through the injected Picasso into the cover view.
        ImageLoader.loadArtwork(picasso, artworkUrl, trackCover, 120)
        trackTitle.text = soundsTrack.title
        trackLikeView.setLiked(soundsTrack.isLiked)
        // The listener is set again on each bind, but both branches call toggleLike, which reads
        // the track field, so it always acts on the current track.
        trackLikeView.setOnLikeListener(object : OnLikeListener {
            override fun liked(likeButton: LikeButton?) {
                toggleLike()
            }

            override fun unLiked(likeButton: LikeButton?) {
                toggleLike()
            }
        })

        val artist = soundsTrack.artist
        // The artist line is hidden when there is no artist or the name is empty, so rows without
        // an artist take up no space for it.
        if (artist != null && !TextUtils.isEmpty(artist.name)) {
            trackArtist.visibility = View.VISIBLE
            trackArtist.text = artist.name
        } else {
            trackArtist.visibility = View.GONE
        }
        trackUpdateView.visibility = if (newTrack) View.VISIBLE else View.GONE

    }

    @OnClick(R.id.sp_playlist_track_item_background, R.id.sp_playlist_track_item_background_overlay)
    fun onTrackCoverClicked() {
        notifyTrackClick()
    }

    private fun notifyTrackClick() {
        // The stored track may be null if this runs before any bind.
        onTrackClick?.call(track)
    }

    private fun toggleLike() {
        // Does nothing if no track has been bound.
        track?.let {
            // The callback fires whether or not a profile exists.
            onActionClick?.call(it)
            // With a profile, the button and the model both flip; for a liked track, the button is
            // set to false and isLiked becomes false. Without one, neither changes.
            if (authenticationPrefs.profile != null) {
                trackLikeView.setLiked(!it.isLiked)
                it.isLiked = !it.isLiked
            }
        }
    }

    init {
        this.onTrackClick = onTrackClick as Action1<SoundsTrack>?
        this.onActionClick = onActionClick as Action1<SoundsTrack>?
        // The row's menu control opens the track menu (onExtraClick) on the bound track.
        itemView.findViewById<View>(R.id.sp_playlist_track_item_menu).setOnClickListener { v ->
            track?.let { (onExtraClick as Action2<SoundsTrack, View>?)?.call(it, v) }
        }
    }

    companion object {
        val layoutRes: Int
            @LayoutRes
            get() = R.layout.sp_playlist_track_item
    }
}
