package unnamed

import android.content.Context
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack

/** State of the music info feature: the last track recognised from another player, the permission. */
class MusicInfoPrefs(context: Context) : BasePreferences(context, "soundsapp_music_info") {

    /** Null clears the stored track. */
    fun saveLastTrack(track: SoundsTrack?) {
        // Stored as Base64 of its parcel bytes; null removes the key rather than writing a value.
        prefs.edit().putParcelable(KEY_LAST_TRACK, track).apply()
    }

    fun isNotificationPermissionGranted(): Boolean = prefs.getBoolean(KEY_PERMISSION_GRANTED, false)

    fun setNotificationPermissionGranted() {
        // Nothing in this class sets the flag back to false.
        prefs.edit().putBoolean(KEY_PERMISSION_GRANTED, true).apply()
    }

    companion object {
        private const val KEY_LAST_TRACK = "music_info.last_track"
        private const val KEY_PERMISSION_GRANTED = "music_info.notification_permission_granted"
    }
}
