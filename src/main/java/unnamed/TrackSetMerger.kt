/*
 * Merges two track sets for Rx zip by appending the second set's tracks to the first set's list,
 * then mutates and returns that list.
 */
package unnamed

import com.syvinix.soundsapp.data.music.model.TrackSet
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack
import rx.functions.Func2

object TrackSetMerger : Func2<TrackSet, TrackSet, MutableList<SoundsTrack>> {
    override fun call(trackSet1: TrackSet, trackSet2: TrackSet): MutableList<SoundsTrack> {
        trackSet1.tracks.addAll(trackSet2.tracks)
        return trackSet1.tracks
    }
}
