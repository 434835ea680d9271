package com.syvinix.soundsapp.ui.radio.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.data.radio.SoundsRadio
import com.syvinix.soundsapp.ui.common.recyclerview.listener.RadioListListener
import unnamed.CommonViewHolder
import unnamed.formatCount
import unnamed.loadString

/**
 * Radio tile of a horizontal radio list: artwork, name and listener count; a click opens the
 * radio. A placeholder item shows an empty tile while the radios load.
 */
class RadioHorizontalViewHolder(itemView: View,
                                private val picasso: Picasso,
                                private val listener: RadioListListener)
    : CommonViewHolder<RadioHorizontalViewHolder.Item>(itemView) {

    @BindView(R.id.radio_name) lateinit var radioName: TextView
    @BindView(R.id.radio_artwork) lateinit var radioArtwork: ImageView
    @BindView(R.id.people_count) lateinit var listenersCount: TextView

    override fun bind(item: Item) {
        val radio = item.radio
        // Holders are reused, so a placeholder resets every field a radio set. Clearing the
        // listener makes an empty tile ignore taps.
        if (radio == null) {
            radioName.text = ""
            listenersCount.visibility = View.GONE
            picasso.loadString(null, radioArtwork)
            itemView.setOnClickListener(null)
            return
        }
        radioName.text = radio.name
        picasso.loadString(radio.findArtworkUrl(), radioArtwork, PREVIEW_SIZE)
        // The likes count is shown as the listener count. Zero hides it, which has to be reset on
        // every bind.
        if (radio.likes > 0) {
            listenersCount.text = context.getString(R.string.tile_people_count, formatCount(radio.likes)).uppercase()
            listenersCount.visibility = View.VISIBLE
        } else {
            listenersCount.visibility = View.GONE
        }
        // the user's own radio with no track yet is the tile that creates it
        itemView.setOnClickListener { if (radio.isOwner && radio.trackCount == 0) listener.onCreateRadio() else listener.onRadioClicked(radio) }
    }

    /** A radio of the list, or a placeholder (no radio) while loading. */
    class Item(val radio: SoundsRadio?) {
        companion object {
            /**
             * placeholders(3) gives three empty tiles.
             */
            @JvmStatic fun placeholders(count: Int): List<Item> = List(count) { Item(null) }
            /**
             * A null list gives no items.
             */
            @JvmStatic fun fromRadios(radios: List<SoundsRadio>?): List<Item> = radios.orEmpty().map { Item(it) }
            @JvmStatic fun from(radios: List<SoundsRadio>?): List<Item> = fromRadios(radios)
            @JvmStatic fun fromRadio(radio: SoundsRadio): Item = Item(radio)
            @JvmStatic fun from(radio: SoundsRadio): Item = Item(radio)
        }
    }

    companion object {
        /**
         * The square size the artwork is loaded at.
         */
        private const val PREVIEW_SIZE = 180

        @JvmField val layout = R.layout.item_radio_horizontal
    }
}
