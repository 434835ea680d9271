/*
 * Routes track set requests to the provider registered for the request's source and wraps the
 * result in a TrackSet. Providers are indexed once at construction by every source they declare.
 * Failures, whether a null id, an unknown source or a provider error, reach callers as observable
 * errors, and provider errors are converted to ErrorManager.SoundsError.
 */
package unnamed

import android.support.v4.util.SimpleArrayMap
import com.syvinix.soundsapp.common.ErrorManager
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.data.music.model.Source
import com.syvinix.soundsapp.data.music.model.TrackSet
import com.syvinix.soundsapp.data.music.model.TrackSetId
import retrofit.RetrofitError
import rx.Observable

class TrackSetRepository(vararg providers: TrackSource) {
    companion object {
        private val TAG = Log.tagFor(TrackSetRepository::class.java)
    }

    private val providerBySource = SimpleArrayMap<Source, TrackSource>(providers.size)

    init {
        for (provider in providers) {
            provider.sources.forEach {
                // A later provider that declares the same source replaces the earlier one.
                providerBySource.put(it, provider)
            }
        }
    }

    /** A set as the older screens ask for it, whole (refresh or not, each load asks the provider). */
    fun getTrackSet(id: TrackSetId?, refresh: Boolean): Observable<TrackSet> = loadTrackSets(id)

    /**
     * Generates a one-argument overload for Java callers, which loads page 0.
     */
    @JvmOverloads
    fun loadTrackSets(id: TrackSetId?, page: Int = 0): Observable<TrackSet> {
        Log.i(TAG, "Handling ${id} request, page: $page")

        if (id == null) {
            return Observable.error<TrackSet>(IllegalArgumentException("No provider for source"))
        }

        // Single tracks outside the library are served by the Sounds provider
        val source: Source = when {
            // Example: a SINGLE_TRACK id from any source but LIBRARY goes to SOUNDS; a LIBRARY
            // single track stays with LIBRARY.
            Source.LIBRARY != id.source && id.type == TrackSetId.TrackSetType.SINGLE_TRACK -> Source.SOUNDS
            else -> id.source
        }

        val provider = providerBySource[source]

        if (null == provider) {
            Log.d(TAG, "No provider for source ${source}")
            return Observable.error<TrackSet>(IllegalArgumentException("No provider for source $source"))
        }

        return provider.loadTracks(id, page)
                .map<TrackSet> {
                    when (it) {
                        // A null provider result becomes an empty set rather than an error.
                        null -> TrackSet(id, emptyList())
                        else -> TrackSet(id, it)
                    }
                }
                .onErrorResumeNext { throwable: Throwable? ->
                    var type: ErrorManager.Error = ErrorManager.Error.UNKNOWN
                    val cause = throwable

                    // Retrofit errors of any kind except UNEXPECTED count as network errors;
                    // everything else is UNKNOWN.
                    if (cause is RetrofitError && cause.kind !== RetrofitError.Kind.UNEXPECTED) {
                        type = ErrorManager.Error.NETWORK
                    }
                    Log.d(TAG, "Return SoundsError $cause")
                    // An existing SoundsError passes through unchanged; anything else is wrapped
                    // with the error type and the request id.
                    Observable.error<TrackSet>(
                            (cause as? ErrorManager.SoundsError)
                                    ?: ErrorManager.SoundsError(type, cause, "Error while requesting $id, $cause"))
                }
    }
}
