package com.syvinix.soundsapp.ui.radio.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.data.radio.SoundsRadio
import rx.functions.Action1
import unnamed.CommonViewHolder
import unnamed.formatCount
import unnamed.loadString

/**
 * Row of a flat radio list: artwork, name and listener count; a click reports the radio.
 */
class RadioViewHolder(itemView: View,
                      private val picasso: Picasso,
                      private val onRadioClick: Action1<SoundsRadio>?)
    : CommonViewHolder<SoundsRadio>(itemView) {

    @BindView(R.id.radio_name) lateinit var radioName: TextView
    @BindView(R.id.radio_artwork) lateinit var radioArtwork: ImageView
    @BindView(R.id.people_count) lateinit var listenersCount: TextView

    override fun bind(item: SoundsRadio) {
        radioName.text = item.getDisplayName(itemView.context)
        picasso.loadString(item.findArtworkUrl(), radioArtwork)
        // Likes serve as the listener count. Zero hides it, and visibility is reset on every bind
        // because rows are reused.
        if (item.likes > 0) {
            listenersCount.text = itemView.context.getString(R.string.tile_people_count, formatCount(item.likes))
            listenersCount.visibility = View.VISIBLE
        } else {
            listenersCount.visibility = View.GONE
        }
        // Without a click action, a tap does nothing.
        itemView.setOnClickListener { onRadioClick?.call(item) }
    }

    companion object {
        @JvmField val layout = R.layout.item_radio
    }
}
