/*
 * Passes a list of track wrappers through unchanged, serving as an Rx identity mapping function.
 */
package unnamed

import com.syvinix.soundsapp.data.sounds.keep.SoundsTrackWrapper
import rx.functions.Func1

internal object IdentityTrackWrapperList: Func1<List<SoundsTrackWrapper>, List<SoundsTrackWrapper>> {

    override fun call(list: List<SoundsTrackWrapper>): List<SoundsTrackWrapper> {
        return list
    }

}
