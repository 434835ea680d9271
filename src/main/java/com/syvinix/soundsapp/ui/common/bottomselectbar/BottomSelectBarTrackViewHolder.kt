/*
 * Shows one selectable track in the bottom select bar. The item view, Picasso and the optional
 * click callback go straight to SelectableViewHolder, and bind adds the track's artwork to the
 * cover view once the base class has bound the item.
 */
package com.syvinix.soundsapp.ui.common.bottomselectbar

import android.support.annotation.LayoutRes
import android.view.View
import android.widget.ImageView

import butterknife.BindView

import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack
import com.syvinix.soundsapp.ui.common.recyclerview.viewholder.track.SelectableTrackSuggestionViewHolder

import unnamed.ImageLoader
import unnamed.SelectableItem
import unnamed.SelectableViewHolder
import unnamed.ToolbarHelper

import rx.functions.Action1

class BottomSelectBarTrackViewHolder(
        itemView: View,
        picasso : Picasso,
        onElementClicked: Action1<SelectableItem<SoundsTrack>>?) :
SelectableViewHolder<SoundsTrack>(itemView, picasso,onElementClicked)
{

    /**
     * Callers can read the layout id before any holder exists; this holder reuses the album track
     * element layout.
     */
    companion object {
        @LayoutRes
        fun getLayoutId() = R.layout.album_track_element
    }

    /**
     * This view must be bound before bind runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    @BindView(R.id.track_suggestion_cover)
    lateinit var cover: ImageView

    /**
     * The base bind runs first. item.data must be non-null, or the !! throws. ImageLoader loads
     * the big artwork into the cover, using a placeholder resource looked up through ToolbarHelper
     * from the item view's context.
     */
    override fun bind(item: SelectableItem<out SoundsTrack>)
    {
        super.bind(item)
        ImageLoader.load(picasso,
                item.data!!.getBigOrDefaultArtwork(),
                cover,
                ToolbarHelper.resolveResourceId(itemView.context,
                        SelectableTrackSuggestionViewHolder.placeholderRes))
    }
}
