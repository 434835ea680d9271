/*
 * Keeps track wrappers whose own isValid flag is true, as an Rx filter predicate.
 */
package unnamed

import com.syvinix.soundsapp.data.sounds.keep.SoundsTrackWrapper
import rx.functions.Func1

internal object ValidTrackWrapperFilter: Func1<SoundsTrackWrapper, Boolean> {

    override fun call(wrapper: SoundsTrackWrapper): Boolean {
        return wrapper.isValid
    }

}
