/*
 * Shows one SoundsTrack as a list row. bind loads the cover artwork through ImageLoader with the
 * given Picasso, fills in the title and artist name, and sends row clicks to the optional
 * callback. The companion supplies the row layout resource for whoever creates these holders.
 */
package com.syvinix.soundsapp.ui.player.full.adapter

import android.support.annotation.LayoutRes
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView

import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack

import rx.functions.Action1

import unnamed.BaseViewHolder
import unnamed.ImageLoader

class TrackViewHolder(itemView: View,
                      private val picasso: Picasso,
                      private val onTrackClick: Action1<SoundsTrack>?)
: BaseViewHolder<SoundsTrack>(itemView) {

    @BindView(R.id.item_track_cover)
    internal lateinit var cover: ImageView

    @BindView(R.id.item_track_title)
    internal lateinit var title: TextView

    @BindView(R.id.item_track_artist)
    internal lateinit var artist: TextView

    override fun bind(track: SoundsTrack) {
        val coverUrl = track.getBigOrDefaultArtwork()

        ImageLoader.load(picasso, coverUrl, cover)
        title.text = track.title
        // A track without an artist passes null here, which TextView shows as empty text.
        artist.text = track.artist?.name

        // The listener is replaced on every bind, so a recycled row reports the track it shows
        // now; with a null callback a click does nothing.
        itemView.setOnClickListener {
            onTrackClick?.call(track)
        }
    }

    companion object {
        @LayoutRes
        fun getLayoutRes(): Int {
            return R.layout.item_track_empty
        }
    }
}
