/*
 * Maps a response to true when its status is "ok"; any other status throws, ending an Rx chain
 * with an error.
 */
package unnamed

import com.syvinix.soundsapp.data.sounds.keep.SoundsResponse
import rx.functions.Func1

internal object FriendsReadyCheck: Func1<SoundsResponse, Boolean> {

    override fun call(response: SoundsResponse): Boolean {
        if (response.status != "ok") {
            throw Exception("Friends not ready")
        }
        return true
    }

}
