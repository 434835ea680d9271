/*
 * Binds a SoundsPlaylistInfo into a dialog row that shows its name, track count and a tinted icon.
 * A tap anywhere on the row hands that playlist to the optional onPlaylistClick callback.
 */
package com.syvinix.soundsapp.ui.playlist.adapter.viewholder

import android.support.annotation.LayoutRes
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView

import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.data.sounds.keep.SoundsPlaylistInfo

import rx.functions.Action1

import unnamed.BaseViewHolder

class PlaylistDialogPlaylistViewHolder(itemView: View, private val onPlaylistClick: Action1<SoundsPlaylistInfo>?)
    : BaseViewHolder<SoundsPlaylistInfo>(itemView) {

    @BindView(R.id.sp_add_to_playlist_item_playlist_name)
    lateinit var playlistName: TextView

    @BindView(R.id.sp_add_to_playlist_item_playlist_tracks_count)
    lateinit var playlistTackCount: TextView

    @BindView(R.id.sp_add_to_playlist_item_playlist_icon)
    lateinit var playlistIcon: ImageView

    override fun bind(playlist: SoundsPlaylistInfo) {
        playlistName.text = playlist.name
        // trackCount is shown through toString, so a count of 12 shows as "12".
        playlistTackCount.text = playlist.trackCount.toString()
        // The tint is set on every bind, so a recycled row always ends up with the gray_dark
        // filter.
        playlistIcon.setColorFilter(context.resources.getColor(R.color.gray_dark))
        // The listener is replaced on each bind, so a recycled row reports the playlist it shows
        // now; with a null callback the tap does nothing.
        itemView.setOnClickListener { onPlaylistClick?.call(playlist) }
    }

    companion object {
        val layoutRes: Int
            @LayoutRes
            get() = R.layout.sp_add_to_playlist_item
    }
}
