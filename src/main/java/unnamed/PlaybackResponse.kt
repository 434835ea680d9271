/*
 * Models a playback payload nesting state, current entry and track, all lateinit, so reading one
 * the JSON left unset throws.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack

class PlaybackResponse {
    @SerializedName("state")
    lateinit var state: PlaybackState

    inner class PlaybackState {
        @SerializedName("current")
        lateinit var current: CurrentTrack
    }

    inner class CurrentTrack {
        @SerializedName("track")
        lateinit var track: SoundsTrack

        /**
         * Stays -1 when start_in is absent.
         */
        @SerializedName("start_in")
        var startIn: Int = -1
            private set
    }
}
