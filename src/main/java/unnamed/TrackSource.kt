/*
 * Base for track providers: each declares its Source values and loads a page of tracks for a set
 * id and an offset.
 */
package unnamed

import com.syvinix.soundsapp.data.music.model.Source
import com.syvinix.soundsapp.data.music.model.TrackSetId
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack
import rx.Observable

abstract class TrackSource protected constructor(val sources: List<Source>) {
    abstract fun loadTracks(id: TrackSetId, offset: Int): Observable<List<SoundsTrack>>
}
