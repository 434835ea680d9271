/*
 * Binds a SoundsPlaylist to a horizontal list row. The row shows the name, a preview built from
 * the last track artworks, formatted track and like counts, and thumbnails of the last likers'
 * profile pictures. The Picasso instance given at construction loads every image. A click passes
 * the bound playlist to the optional Action1 callback.
 */
package com.syvinix.soundsapp.ui.common.recyclerview.viewholder.playlist

import android.view.View
import android.widget.TextView

import butterknife.BindView

import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.data.sounds.keep.SoundsPlaylist
import com.syvinix.soundsapp.ui.common.view.SoundsUserThumbnail
import com.syvinix.soundsapp.ui.playlist.view.PlaylistPreviewView

import rx.functions.Action1

import unnamed.BaseViewHolder
import unnamed.SystemUtils
import unnamed.ToolbarHelper

/**
 * Deprecated!!
 */
class DeprecatedHorizontalPlaylistViewHolder : BaseViewHolder<SoundsPlaylist> {

    @BindView(R.id.playlist_name)
    lateinit var playlistName: TextView

    @BindView(R.id.playlistPreview)
    lateinit var playlistPreview: PlaylistPreviewView

    @BindView(R.id.playlist_likes)
    lateinit var likesCount: TextView

    @BindView(R.id.track_count)
    lateinit var tracksCount: TextView

    @BindView(R.id.users_likes)
    lateinit var usersLikes: SoundsUserThumbnail

    private val picasso: Picasso

    private val onPlaylistClick: Action1<SoundsPlaylist>?

    private var playlist: SoundsPlaylist? = null

    constructor(itemView: View,
                picasso: Picasso,
                onPlaylistClick: Action1<SoundsPlaylist>?) : super(itemView) {

        this.picasso = picasso
        this.onPlaylistClick = onPlaylistClick
    }

    override fun bind(playlist: SoundsPlaylist) {

        // The holder keeps the last bound playlist in this field.
        this.playlist = playlist

        playlistName.text = playlist.name
        playlistPreview.setPicturesUrls(picasso, playlist.lastTrackArtworks, previewSize)

        val context = this.context
        // The track count is formatted by SystemUtils before it is inserted into the tracks string
        // resource.
        tracksCount.text = context.getString(R.string.tracks, SystemUtils.formatCount(playlist.trackCount))
        likesCount.text = SystemUtils.formatCount(playlist.likes)
        // Falls back to "0" when formatCount yields null or empty text, so the likes label is
        // never left blank.
        if (likesCount.text == null || likesCount.text.isEmpty()) {
            likesCount.text = "0"
        }
        // Liker thumbnails are loaded into usersLikes, with white passed as the colour argument
        // and 120 as the final argument.
        ToolbarHelper.loadImages(picasso,
                playlist.lastLikersProfilePicturesUrls,
                usersLikes,
                context.resources.getColor(android.R.color.white), 120)

        itemView.setOnClickListener {
            // The lambda captures this bind's playlist parameter. When no callback was given,
            // clicks are ignored.
            onPlaylistClick?.call(playlist)
        }
    }

    companion object {

        fun getDefaultImageResId(): Int {
            return defaultImageResId
        }

        private val defaultImageResId = 2131361995
        /**
         * The size of each of the bounds of a preview image
         */
        @JvmField
        val previewSize = 200
    }
}
