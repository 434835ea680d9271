package com.syvinix.soundsapp.ui.artist

import com.syvinix.soundsapp.data.artist.SoundsArtistUser

/**
 * Callback for whoever needs to know when an artist user has finished loading.
 */
interface ArtistLoadedListener {
    /**
     * Called when an artist user is loaded.
     *
     * @param artist the loaded artist.
     */
    fun onArtistUserLoaded(artist: SoundsArtistUser)
}
