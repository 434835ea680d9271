/*
 * Keeps an in-memory map of like states per track and sends like and unlike requests through
 * SoundsRepository. observeLike seeds the map from the track's own flag on first access. likeTrack
 * and unlikeTrack overwrite that entry at once, without waiting for the server. Request results
 * are only logged by the nested loggers, so a failed request leaves the local state changed.
 */
package unnamed

import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack
import rx.Observable
import rx.functions.Action1
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SoundsLikeManager @Inject
constructor(private val soundsClient: SoundsRepository) {

    // Keyed by SoundsTrack, so lookups depend on its equals and hashCode; entries are never
    // removed, and 5 is only the initial capacity.
    private val likes = HashMap<SoundsTrack, Boolean>(5)

    fun observeLike(track: SoundsTrack): Observable<Boolean> {
        if (likes[track] == null) {
            likes[track] = track.isLiked
        }
        // Emits the current value once; later like or unlike calls do not reach this Observable.
        return Observable.just(likes.getValue(track))
    }

    fun likeTrack(track: SoundsTrack) {
        soundsClient
                .likeTrack(track)
                .subscribe(LikeSuccessLogger, LikeErrorLogger(track))
        // Set right after subscribing, so the local state is true even if the request later fails.
        likes[track] = true
    }

    fun unlikeTrack(track: SoundsTrack) {
        soundsClient
                .unlikeTrack(track)
                .subscribe(UnlikeSuccessLogger, UnlikeErrorLogger(track))
        likes[track] = false
    }

    private class LikeErrorLogger internal constructor(private val track: SoundsTrack) : Action1<Throwable> {
        override fun call(e: Throwable) {
            logLikeError(e)
        }

        private fun logLikeError(e: Throwable) {
            Log.d(TAG, "Failed to like " + track + ", " + e)
        }
    }

    private object LikeSuccessLogger : Action1<SoundsTrack> {
        override fun call(track: SoundsTrack) {
            logLikeSuccess(track)
        }

        private fun logLikeSuccess(track: SoundsTrack) {
            Log.b(TAG, "Like done for " + track)
        }
    }

    private class UnlikeErrorLogger internal constructor(private val track: SoundsTrack) : Action1<Throwable> {
        override fun call(e: Throwable) {
            logUnlikeError(e)
        }

        private fun logUnlikeError(e: Throwable) {
            Log.d(TAG, "Failed to unlike " + track + ", " + e)
        }
    }

    private object UnlikeSuccessLogger : Action1<SoundsTrack> {
        override fun call(track: SoundsTrack) {
            logUnlikeSuccess(track)
        }

        private fun logUnlikeSuccess(track: SoundsTrack) {
            Log.b(TAG, "Unlike done for " + track)
        }
    }

    companion object {

        private val TAG = Log.a(SoundsLikeManager::class.java)
    }
}
