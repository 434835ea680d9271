/*
 * Shows one artist's avatar and name in a selectable grid or list. A tap flips the `selected` flag
 * stored on the adapter's item, redraws the selection layer, then notifies the optional callback.
 * Selection state lives in the item, not the view, so a recycled holder shows the right state when
 * it is bound again.
 */
package com.syvinix.soundsapp.ui.onboarding.followusers.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView

import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.data.artist.SoundsArtist
import com.syvinix.soundsapp.ui.common.view.ContactAvatarImageView

import rx.functions.Action1

import unnamed.ImageLoader
import unnamed.SelectArtistAdapter
import unnamed.toVisibility

/**
 * View holder for a selectable artist.
 */
class SelectArtistViewHolder(
        view: View,
        private val picasso: Picasso,
        private val onArtistClick: Action1<SoundsArtist>?
) : unnamed.BaseViewHolder<SelectArtistAdapter.SelectArtistItem>(view) {

    @BindView(R.id.follow_artist_row_avatar)
    lateinit var avatar: ContactAvatarImageView

    @BindView(R.id.follow_artist_row_name)
    lateinit var name: TextView

    @BindView(R.id.follow_artist_row_layer)
    lateinit var artistLayer: ImageView

    override fun bind(data: SelectArtistAdapter.SelectArtistItem) {
        // A null image URI is passed to the loader as an empty string.
        ImageLoader.load(picasso, data.artist.imageUri ?: "", avatar)

        name.text = data.artist.name

        bindArtistLayer(data)

        // The tap closure captures this bind's item, and rebinding replaces it, so a recycled row
        // never toggles a stale item.
        itemView?.setOnClickListener {
            // The flag is flipped before the callback runs, so the callback sees the new selection
            // state.
            data.selected = !data.selected
            bindArtistLayer(data)
            onArtistClick?.call(data.artist)
        }
    }

    /**
     * Shows the selection layer when the artist is selected.
     */
    private fun bindArtistLayer(itemData: SelectArtistAdapter.SelectArtistItem) {
        // `selected` true shows the overlay and false hides it, through `toVisibility`.
        artistLayer.visibility = itemData.selected.toVisibility()
    }

    companion object {
        private val LAYOUT_RES_ID = R.layout.adapter_follow_artist_row

        /**
         * Lets the adapter inflate the matching row layout for this holder.
         */
        fun getLayoutResId() = LAYOUT_RES_ID
    }

}
