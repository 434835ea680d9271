package com.syvinix.soundsapp.ui.onboarding.radios.adapter

import android.view.View
import android.widget.FrameLayout
import butterknife.BindView
import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack
import com.syvinix.soundsapp.ui.common.recyclerview.viewholder.track.SelectableTrackSuggestionViewHolder
import rx.functions.Action1

/**
 * Track tile of the onboarding radios list: a click selects the track and reports it, and the
 * selected overlay shows while the track is selected.
 */
class RadiosSuggestionViewHolder(itemView: View,
                                 picasso: Picasso,
                                 private val onTrackClick: Action1<SoundsTrack>?)
    : SelectableTrackSuggestionViewHolder(itemView, picasso) {

    @BindView(R.id.selected_layout)
    lateinit var selectedLayout: FrameLayout

    override fun refreshSelection() {
        // The overlay follows the selected flag of the current item.
        selectedLayout.visibility = if (selectableData.isSelected()) View.VISIBLE else View.GONE
    }

    override fun onSelect() {
        // A click toggles selection, so a second click on the same tile deselects it; the callback
        // fires on both clicks.
        selectableData.setIsSelected(!selectableData.isSelected())
        onTrackClick?.call(selectableData.data)
    }

    companion object {
        /**
         * The item layout that adapters inflate for this holder.
         */
        @JvmField val layout = R.layout.item_radio_suggestion
    }
}
