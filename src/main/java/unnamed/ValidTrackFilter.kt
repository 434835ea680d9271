/*
 * Keeps tracks whose isValid flag is true when used as an Rx filter.
 */
package unnamed

import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack
import rx.functions.Func1

internal object ValidTrackFilter: Func1<SoundsTrack, Boolean> {

    override fun call(track: SoundsTrack): Boolean {
        return track.isValid
    }

}
