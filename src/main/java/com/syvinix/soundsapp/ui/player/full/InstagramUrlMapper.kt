/*
 * Maps a full track to a Uri parsed from its shortUrl, for the player's Instagram share caption.
 */
package com.syvinix.soundsapp.ui.player.full

import android.net.Uri

import com.syvinix.soundsapp.data.sounds.keep.SoundsFullTrack

import rx.functions.Func1

internal object InstagramUrlMapper : Func1<SoundsFullTrack, Uri> {

    override fun call(track: SoundsFullTrack): Uri {
        return Uri.parse(track.shortUrl)
    }

}
