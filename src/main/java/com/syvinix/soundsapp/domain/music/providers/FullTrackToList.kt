/*
 * Wraps the one track of a SoundsFullTrack in a single-element list, so a single-track stream can
 * be emitted as a track list.
 */
package com.syvinix.soundsapp.domain.music.providers

import com.syvinix.soundsapp.data.sounds.keep.SoundsFullTrack
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack
import rx.functions.Func1

internal object FullTrackToList : Func1<SoundsFullTrack, List<SoundsTrack>> {

    override fun call(stream: SoundsFullTrack): List<SoundsTrack> {
        return listOf(stream.track)
    }
}
