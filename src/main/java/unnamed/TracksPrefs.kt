package unnamed

import android.content.Context
import com.syvinix.soundsapp.data.music.model.TrackSet

/** Keeps the track set handed to the tracks screen, so the screen can show it once opened. */
class TracksPrefs(context: Context) : BasePreferences(context, "soundsapp_tracks") {

    val lastTrackSet: TrackSet?
        get() = prefs.getParcelable(KEY_LAST_TRACK_SET, TrackSet::class.java)

    /** Null clears the stored set. */
    fun saveTrackSet(trackSet: TrackSet?) {
        prefs.edit().putParcelable(KEY_LAST_TRACK_SET, trackSet).apply()
    }

    companion object {
        /**
         * Sets saved earlier are stored under this key; changing it loses them.
         */
        private const val KEY_LAST_TRACK_SET = "tracks.last_track_set"
    }
}
