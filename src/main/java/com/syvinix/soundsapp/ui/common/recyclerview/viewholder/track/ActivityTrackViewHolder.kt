/*
 * Shows one activity row: a track's cover, title and artist, plus the avatar and name of the user
 * attached to it, all taken from a SoundsTrackWrapper. The constructor resolves the click target
 * once: the track set comes from the playlist and the callback from the action. Rows must be
 * filled with bind(wrapper, position), because the single-argument bind leaves the views
 * untouched. A click then hands that track set and the bound position to the callback.
 */
package com.syvinix.soundsapp.ui.common.recyclerview.viewholder.track

import android.support.annotation.LayoutRes
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.data.music.model.TrackSet
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrackWrapper
import com.syvinix.soundsapp.data.user.UniversalUser
import com.syvinix.soundsapp.ui.common.view.UserImageView
import rx.functions.Action
import rx.functions.Action2
import unnamed.BaseViewHolder
import unnamed.ImageLoader
import unnamed.SoundsTrackSet
import unnamed.TrackSetItem

class ActivityTrackViewHolder(
        itemView: View,
        private val picasso: Picasso,
        action: Action?,
        playlist: TrackSetItem
) : BaseViewHolder<SoundsTrackWrapper>(itemView) {

    @BindView(R.id.cover_image_view)
    lateinit var cover: ImageView

    @BindView(R.id.title)
    lateinit var title: TextView

    @BindView(R.id.artist)
    lateinit var artist: TextView

    @BindView(R.id.avatar_image_view)
    lateinit var avatar: UserImageView

    @BindView(R.id.user_name)
    lateinit var userName: TextView

    /**
     * Null when the action is not an Action2; the type arguments cannot be checked at runtime, so
     * only the Action2 type itself is verified.
     */
    private val clickAction = action as? Action2<TrackSet, Int>

    private var trackSet: TrackSet? = null

    init {
        // For any other playlist type the track set stays null, and clicks on this row do nothing.
        if (playlist is SoundsTrackSet) {
            this.trackSet = playlist.trackSet
        }
    }

    override fun bind(track: SoundsTrackWrapper) {
        // Does nothing; use bind(wrapper, position)
    }

    fun bind(wrapper: SoundsTrackWrapper, position: Int) {
        val s = wrapper.track

        // The divider colour fills the cover both while the image loads and when loading fails.
        val drawable = R.color.divider
        picasso.load(s.bigArtworkUri)
                .placeholder(drawable).error(drawable).into(cover)

        title.text = s.title

        // Visibility is set on every bind because a recycled view may still be hidden from an
        // earlier track with no artist.
        artist.visibility = if (s.artist != null) View.VISIBLE else View.GONE
        val trackArtist = s.artist
        if (trackArtist != null) {
            artist.text = trackArtist.name
        }

        // Each bind replaces the listener, so a click always reports the position passed to the
        // latest bind.
        itemView.setOnClickListener {
            if (trackSet != null) clickAction?.call(trackSet, position)
        }

        // The user may be null; the loader is still called, and the name text then becomes null.
        val user: UniversalUser? = wrapper.user
        ImageLoader.load(picasso, user, avatar)
        userName.text = wrapper.user?.name
    }

    companion object {

        // ================================================================================
        // Constants
        // ================================================================================

        @LayoutRes
        fun getLayoutRes(): Int = R.layout.item_track_activity
    }

}
