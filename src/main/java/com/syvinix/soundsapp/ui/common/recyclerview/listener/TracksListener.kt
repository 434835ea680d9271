package com.syvinix.soundsapp.ui.common.recyclerview.listener

import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack

/**
 * Callback for taps on track items.
 */
interface TracksListener {

    /**
     * Called when the user taps on a track item in the recycler view.
     *
     * @param track Sounds track clicked, associated with the item that was clicked.
     */
    fun onTrackClick(track: SoundsTrack)
}
