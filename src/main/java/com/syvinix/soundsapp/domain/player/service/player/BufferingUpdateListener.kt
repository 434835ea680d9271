/*
 * Records how far a prepared SoundsPlayer's stream has buffered, in milliseconds, so that seeks
 * can be capped to that point.
 */
package com.syvinix.soundsapp.domain.player.service.player

import android.media.MediaPlayer
import android.net.Uri

internal class BufferingUpdateListener(
        private val mediaPlayer: MediaPlayer,
        private val soundsPlayer: SoundsPlayer,
        private val uri: Uri?) : MediaPlayer.OnBufferingUpdateListener {

    override fun onBufferingUpdate(player: MediaPlayer, percent: Int) {
        if (soundsPlayer.prepared) {
            // For example, 50% of a 200000 ms track gives (10000000 - 1) / 100 = 99999.
            soundsPlayer.loadedUntil = Math.max(0, (percent * mediaPlayer.duration - 1) / 100)
        }
    }
}
