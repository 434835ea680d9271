/*
 * Returns the play item list as it is, letting flatMapIterable split one emitted list into
 * separate items before each maps to a track.
 */
package com.syvinix.soundsapp.domain.music.providers

import com.syvinix.soundsapp.data.sounds.keep.SoundsUserData
import rx.functions.Func1

internal object PlaylistItemsPlays : Func1<List<SoundsUserData.PlaylistItem>, List<SoundsUserData.PlaylistItem>> {

    override fun call(playlistItems: List<SoundsUserData.PlaylistItem>): List<SoundsUserData.PlaylistItem> {
        return playlistItems
    }
}
