/*
 * Stores a mood string per track, both in KeyValueStore and on the track, and sends it to the
 * server through SoundsRepository. getMood prefers the stored value over the track's own field.
 */
package unnamed

import android.content.Context
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.data.sounds.keep.SoundsResponse
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack
import rx.Observable
import rx.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SoundsMoodsManager @Inject
constructor(private val context: Context, private val soundsClient: SoundsRepository) {

    init {
        // Sync the persistent key value store.
        KeyValueStore.of(context).sync()
    }

    fun getMood(track: SoundsTrack): String? {
        return KeyValueStore.get<String>(moodKey(track), null) ?: track.mood
    }

    fun updateMood(track: SoundsTrack, mood: String): Observable<SoundsResponse> {
        track.mood = mood
        KeyValueStore.put(moodKey(track), mood)
        // globalId!! throws if the track has no global id, and by then the mood is already saved
        // locally.
        return soundsClient.sendMood(track.globalId()!!, mood)
    }

    /** Sets the mood and sends it in the background; a failed send is only logged. */
    fun setMood(track: SoundsTrack, mood: String) {
        updateMood(track, mood)
                .subscribeOn(Schedulers.io())
                .subscribe({ }, { Log.a(TAG, "Error while sending mood: ${it.message}", it) })
    }


    private fun moodKey(track: SoundsTrack): String {
        // For example, global id "abc" gives key "abc:mood"; a null id would give "null:mood".
        return track.globalId() + ":mood"
    }

    companion object {

        private val TAG = Log.a(SoundsMoodsManager::class.java)
    }
}
