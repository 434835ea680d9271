/*
 * A TrackSetItem whose list entries are simply the wrapped track set's tracks, in their stored
 * order.
 */
package unnamed

import com.syvinix.soundsapp.data.music.model.TrackSet

class TrackSetSource(
    trackSet: TrackSet,
    name: String? = null,
    playAllItem: Boolean = false) :
    TrackSetItem(trackSet, name, playAllItem) {

    override fun getItems(): List<Any> {
        return trackSet.tracks
    }
}
