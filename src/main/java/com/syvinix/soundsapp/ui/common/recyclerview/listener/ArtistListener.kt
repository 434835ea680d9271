/*
 * Callback contract through which list code reports a clicked artist.
 */
package com.syvinix.soundsapp.ui.common.recyclerview.listener

import com.syvinix.soundsapp.data.artist.SoundsArtist

interface ArtistListener {
    fun onArtistClick(artist: SoundsArtist)
}
