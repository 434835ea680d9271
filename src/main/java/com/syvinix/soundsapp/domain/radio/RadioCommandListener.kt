/*
 * Contract through which playback events for a radio station and its tracks are reported; every
 * parameter is nullable, so any implementer must cope with a missing radio or track.
 */
package com.syvinix.soundsapp.domain.radio

import com.syvinix.soundsapp.data.radio.SoundsRadio
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack

interface RadioCommandListener {
    fun onBuffering(radio: SoundsRadio?, track: SoundsTrack?)
    fun isRunning(isRunning: Boolean, radio: SoundsRadio?, track: SoundsTrack?, playing: Boolean)
    fun onRadioStopped(radio: SoundsRadio?)
    fun onRadioStart(radio: SoundsRadio?)
    fun onTrackPlayed(track: SoundsTrack?)
    fun onTrackPaused(track: SoundsTrack?)
    fun onTrackResumed(track: SoundsTrack?)
    fun onUnmute(track: SoundsTrack?)
    fun onMute(track: SoundsTrack?)

}
