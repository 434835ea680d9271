/*
 * Base for selectable track suggestion rows, which fill a cover, title and artist from the wrapped
 * SoundsTrack. Subclasses decide what selection means through onSelect and how it is shown through
 * refreshSelection. Both can read selectableData, which bind sets before it calls either of them.
 */
package com.syvinix.soundsapp.ui.common.recyclerview.viewholder.track

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack
import unnamed.BaseViewHolder
import unnamed.ImageLoader
import unnamed.SelectableItem
import unnamed.ToolbarHelper

abstract class SelectableTrackSuggestionViewHolder(
        itemView: View,
        private val picasso: Picasso
) : BaseViewHolder<SelectableItem<out SoundsTrack>>(itemView) {

    @BindView(R.id.cover_image_view)
    lateinit var cover: ImageView

    @BindView(R.id.title)
    lateinit var title: TextView

    @BindView(R.id.artist)
    lateinit var artist: TextView

    /**
     * Set by bind; reading it before the first bind throws because the property is still
     * uninitialised.
     */
    protected lateinit var selectableData: SelectableItem<out SoundsTrack>

    abstract fun refreshSelection()

    abstract fun onSelect()

    override fun bind(t: SelectableItem<out SoundsTrack>) {
        selectableData = t

        val data = t.data
        // The cover size is given in dp and converted to pixels for the loader, so 150 dp becomes
        // 300 px on a density of 2.
        ImageLoader.load(picasso, data.getBigOrDefaultArtwork(), cover,
                ToolbarHelper.dpToPx(itemView.context, coverSize))
        title.text = data.title
        artist.text = data.artistName
        refreshSelection()

        // Calls onSelect and then refreshSelection, so the row redraws right after its state
        // changes.
        itemView.setOnClickListener {
            onSelect()
            refreshSelection()
        }
    }

    companion object {

        // ================================================================================
        // Constants
        // ================================================================================

        val coverSize = 150

        /** The artwork shown while a cover loads. */
        val placeholderRes = R.drawable.artwork_placeholder
    }
}
