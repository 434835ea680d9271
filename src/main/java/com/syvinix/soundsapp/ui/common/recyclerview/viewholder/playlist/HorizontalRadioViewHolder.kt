/*
 * Shows a playlist as a radio tile. The playlist is wrapped in a SoundsRadio, and the tile gets a
 * fixed name, a resized artwork and an optional uppercase listener count. A tap passes the radio
 * and the PLAYLISTS origin to the callback.
 */
package com.syvinix.soundsapp.ui.common.recyclerview.viewholder.playlist

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.data.radio.SoundsRadio
import com.syvinix.soundsapp.data.sounds.keep.SoundsPlaylist
import com.syvinix.soundsapp.ui.radio.RadioActivity
import rx.functions.Action2
import unnamed.CommonViewHolder
import unnamed.formatCount
import unnamed.loadString

class HorizontalRadioViewHolder(itemView: View,
                                private val picasso: Picasso,
                                private val onRadioClick: Action2<SoundsRadio, RadioActivity.Via>)
    : CommonViewHolder<SoundsPlaylist>(itemView) {

    /**
     * Reassigned on each bind. The click lambda reads it at tap time, so a tap always reports the
     * radio bound last.
     */
    private lateinit var radio: SoundsRadio
    @BindView(R.id.radio_name) lateinit var radioName: TextView
    @BindView(R.id.radio_artwork) lateinit var radioPreview: ImageView
    @BindView(R.id.people_count) lateinit var listenersCount: TextView

    override fun bind(playlist: SoundsPlaylist) {
        radio = SoundsRadio(playlist)
        // The title is a fixed string resource, not the playlist's own name.
        radioName.text = context.getString(R.string.announcement_radio_name)
        picasso.loadString(radio.findArtworkUrl(), radioPreview, PREVIEW_SIZE)
        // Both branches set visibility, so a recycled tile that was GONE shows the count again
        // when likes are positive.
        if (radio.likes > 0) {
            listenersCount.text = context.getString(R.string.tile_people_count, formatCount(radio.likes)).toUpperCase()
            listenersCount.visibility = View.VISIBLE
        } else {
            listenersCount.visibility = View.GONE
        }

        itemView.setOnClickListener { onRadioClick.call(radio, RadioActivity.Via.PLAYLISTS) }
    }

    companion object {
        /**
         * Passed as the requested size when loading the artwork.
         */
        private val PREVIEW_SIZE = 180

        val placeholderRes = 2131361996
    }
}
