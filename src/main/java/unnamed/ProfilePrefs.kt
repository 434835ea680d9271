/*
 * Persists profile and messaging counters, plus one Boolean flag, as separate keys in the
 * profile.prefs file. Each property reads or writes its key directly. Reads return 0 or false for
 * keys that were never written.
 */
package unnamed

import android.content.Context
import com.syvinix.soundsapp.common.Log
import javax.inject.Inject

class ProfilePrefs @Inject constructor(context: Context) : BasePreferences(context, "profile.prefs") {

    /**
     * Each setter commits with apply, so the next get sees the new value at once while the disk
     * write happens in the background.
     */
    var profileViews: Int
        get() = prefs.getInt("coach_mark.bottom_bar.profile_views", 0)
        set(value) = prefs.edit().putInt("coach_mark.bottom_bar.profile_views", value).apply()

    var profileFollowers: Int
        get() = prefs.getInt("coach_mark.bottom_bar.profile_followers", 0)
        set(value) = prefs.edit().putInt("coach_mark.bottom_bar.profile_followers", value).apply()

    var moodLikes: Int
        get() = prefs.getInt("coach_mark.bottom_bar.mood_likes", 0)
        set(value) = prefs.edit().putInt("coach_mark.bottom_bar.mood_likes", value).apply()

    var moodId: Int
        get() = prefs.getInt("coach_mark.bottom_bar.mood_id", 0)
        set(value) = prefs.edit().putInt("coach_mark.bottom_bar.mood_id", value).apply()

    var notificationsCount: Int
        get() = prefs.getInt("coach_mark.notifications.count", 0)
        set(value) = prefs.edit().putInt("coach_mark.notifications.count", value).apply()

    var unreadConversationCount: Int
        get() = prefs.getInt("coach_mark.unread_conversation.count", 0)
        set(value) = prefs.edit().putInt("coach_mark.unread_conversation.count", value).apply()

    /**
     * This is the only Boolean property. Like the counters, it is read fresh from the preferences
     * on each access, so the object caches no value.
     */
    var shareMusicOnInstagram: Boolean
        get() = prefs.getBoolean("coach_mark.share_music_on_instagram", false)
        set(value) = prefs.edit().putBoolean("coach_mark.share_music_on_instagram", value).apply()

    companion object {
        private val tag = Log.tag(ProfilePrefs::class.java)
    }
}
