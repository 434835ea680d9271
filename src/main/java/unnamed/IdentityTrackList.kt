/*
 * Passes a list of tracks through unchanged, as an Rx identity mapping function.
 */
package unnamed

import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack
import rx.functions.Func1

internal object IdentityTrackList: Func1<List<SoundsTrack>, List<SoundsTrack>> {

    override fun call(list: List<SoundsTrack>): List<SoundsTrack> {
        return list
    }

}
