/*
 * Returns a playlist item's track, which may be null, so each flattened top-plays item can be
 * mapped into a track for regrouping.
 */
package com.syvinix.soundsapp.domain.music.providers

import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack
import com.syvinix.soundsapp.data.sounds.keep.SoundsUserData
import rx.functions.Func1

internal object PlaylistItemTrackTop : Func1<SoundsUserData.PlaylistItem, SoundsTrack?> {

    override fun call(playlistItem: SoundsUserData.PlaylistItem): SoundsTrack? {
        return playlistItem.track
    }
}
