/*
 * Loads the sounds context, preferring the copy cached in preferences. On a cache hit it emits the
 * cached value at once and starts a detached refresh on the io scheduler, whose result only
 * updates the cache. On a miss the caller gets the fetch itself. Every successful fetch writes its
 * value back to preferences.
 */
package unnamed

import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.data.sounds.keep.SoundsContext
import javax.inject.Inject
import rx.Observable
import rx.schedulers.Schedulers

class ContextManager @Inject constructor(
        private val generalPrefs: SoundsPrefs,
        private val soundsClient: SoundsRepository
) {

    companion object {
        private val TAG: String = Log.tag(ContextManager::class.java)
    }

    fun loadContext(): Observable<SoundsContext> {
        val cachedContext = generalPrefs.getSoundsContext()

        val res = if (cachedContext != null) {
            val res = Observable.just(cachedContext)
            // This subscription is neither returned nor kept, so the caller cannot cancel it, and
            // its outcome goes only to the no-op actions.
            fetchAllContexts()
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(ContextLoadedAction, ContextErrorAction)

            res

        } else {
            fetchAllContexts()
        }
        return res
    }

    private fun fetchAllContexts(): Observable<SoundsContext> {
        // retry(2) resubscribes up to twice, so a failing source is tried three times before the
        // error reaches the subscriber.
        return soundsClient
                .context()
                .retry(2)
                .map {
                    Log.debug(TAG, "Resolve context $it")
                    // Saving inside map makes caching a side effect of every subscription,
                    // including the one returned on a cache miss.
                    generalPrefs.saveSoundsContext(it)
                    it
                }
    }

}
