package com.syvinix.soundsapp.ui.common.recyclerview.listener

import com.syvinix.soundsapp.data.sounds.keep.SoundsPlaylist

/**
 * Callback for taps on playlist items.
 */
interface PlaylistsListener {

    /**
     * Called when the user taps on a playlist item in the recycler view.
     *
     * @param playlist Sounds playlist clicked, associated with the item that was clicked.
     */
    fun onPlaylistClick(playlist: SoundsPlaylist)
}
