/*
 * Pairs a wrapper's track with its user; a wrapper whose user is null throws at the !! check.
 */
package unnamed

import com.syvinix.soundsapp.data.sounds.keep.SoundsTrackWrapper
import com.syvinix.soundsapp.data.user.UserWrapTrack
import rx.functions.Func1

internal object UserWrapTrackMapper: Func1<SoundsTrackWrapper, UserWrapTrack> {

    override fun call(wrapper: SoundsTrackWrapper): UserWrapTrack {
        return UserWrapTrack(wrapper.track, wrapper.user!!)
    }

}
