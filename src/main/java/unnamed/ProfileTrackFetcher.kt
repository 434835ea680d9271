/*
 * Fetches a user's profile track wrappers with the given token and unwraps them into a list of
 * tracks. Wrappers whose track is null or invalid are dropped and counted, and one warning reports
 * the count.
 */
package unnamed

import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrackWrapper
import rx.Observable
import rx.functions.Func1

internal class ProfileTrackFetcher(private val tracksFunc:
                                   Func1<String, Observable<List<SoundsTrackWrapper>>>,
                                   private val userId: String):
        (String) -> Observable<List<SoundsTrack>> {

    override fun invoke(token: String): Observable<List<SoundsTrack>> {
        return tracksFunc.call(token).map { list ->
            Log.info(SoundsRepository.logTag, "Handling profile/" + userId)

            // Sized for the whole input; e.g. 5 wrappers with 2 null or invalid tracks give 3
            // tracks and a warning of 2 rejects.
            val tracks = ArrayList<SoundsTrack>(list.size)
            var reject = 0
            for (wrapper in list) {
                val track = wrapper.track
                if (track != null && track.isValid) {
                    tracks.add(track)
                } else {
                    reject++
                }
            }
            // The warning is logged only when something was dropped, so an empty input gives an
            // empty list and no warning.
            if (reject > 0) {
                Log.warn(SoundsRepository.logTag,
                        "Reject " + reject + " invalid profile/" + userId)
            }
            tracks
        }
    }

}
