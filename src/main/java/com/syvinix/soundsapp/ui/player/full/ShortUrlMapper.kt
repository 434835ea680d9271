package com.syvinix.soundsapp.ui.player.full

import android.net.Uri

import com.syvinix.soundsapp.data.sounds.keep.SoundsFullTrack

import rx.functions.Func1

/**
 * Util class mapping a track to its short url
 */
internal object ShortUrlMapper : Func1<SoundsFullTrack, Uri> {

    /**
     * Maps a track from the share call to its short url for copying. An unparsable string still
     * yields a Uri.
     */
    override fun call(track: SoundsFullTrack): Uri {
        return Uri.parse(track.shortUrl)
    }

}
