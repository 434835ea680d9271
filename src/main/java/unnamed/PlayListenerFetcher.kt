/*
 * Network function for the token wrappers that fetches up to limit listener plays of one track
 * from the repository API.
 */
package unnamed

import com.syvinix.soundsapp.data.sounds.keep.SoundsListenerPlay
import rx.Observable

internal class PlayListenerFetcher(private val trackId: String,
                                   private val repository: SoundsRepository,
                                   private val limit: Int): (String) -> Observable<List<SoundsListenerPlay>> {

    override fun invoke(it: String): Observable<List<SoundsListenerPlay>> {
        // The token argument is not passed on; the request uses only trackId and limit.
        return repository.api.retrievePlayListener(trackId, limit)
    }

}
