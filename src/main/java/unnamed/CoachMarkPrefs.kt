/*
 * Records which first-use coach marks and prompts the user has already seen, as boolean flags in
 * the "coach_mark.prefs" store. Each property reads its own key and writes it back through the
 * store's editor. shouldShowCoachMark turns a media controller type into the matching flag, so
 * callers can ask per control and then set the flag once the mark has been shown. A missing key
 * reads as false, so on a fresh install every mark counts as unseen.
 */
package unnamed

import android.content.Context
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.data.player.MediaControllerType
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CoachMarkPrefs @Inject constructor(context: Context)
    : BasePreferences(context, "coach_mark.prefs") {
    companion object {
        private const val KEY_EDIT_COACH_MARK = "coach_mark.fue.edit"
        private const val KEY_SHARE_COACH_MARK = "coach_mark.fue.share"
        private const val KEY_LIKE_COACH_MARK = "coach_mark.fue.like"
        private const val KEY_PLAYLIST_COACH_MARK = "coach_mark.fue.playlist"
        private const val KEY_SEARCH_COACH_MARK = "coach_mark.fue.search"
        private const val KEY_PLAY_COACH_MARK = "coach_mark.fue.play"
        private const val KEY_QUICK_SHARE_COACH_MARK = "coach_mark.player.quick_share"
        private const val KEY_SNAPCHAT_COACH_MARK = "coach_mark.player.snapchat"
        private const val KEY_SHAKE_DIALOG = "display_shake_dialog"

        private val TAG = Log.tag(CoachMarkPrefs::class.java)
    }

    /**
     * Every setter here calls apply(), which changes the in-memory value at once and writes to
     * disk in the background, so a read right after a set already sees the new value.
     */
    var isEditCoachMarkSeen: Boolean
        get() = prefs.getBoolean(KEY_EDIT_COACH_MARK, false)

        set(seen) = prefs.edit().putBoolean(KEY_EDIT_COACH_MARK, seen).apply()

    var isShareCoachMarkSeen: Boolean
        get() = prefs.getBoolean(KEY_SHARE_COACH_MARK, false)

        set(seen) = prefs.edit().putBoolean(KEY_SHARE_COACH_MARK, seen).apply()

    var isLikeCoachMarkSeen: Boolean
        get() = prefs.getBoolean(KEY_LIKE_COACH_MARK, false)

        set(seen) = prefs.edit().putBoolean(KEY_LIKE_COACH_MARK, seen).apply()

    var isPlaylistCoachMarkSeen: Boolean
        get() = prefs.getBoolean(KEY_PLAYLIST_COACH_MARK, false)

        set(seen) = prefs.edit().putBoolean(KEY_PLAYLIST_COACH_MARK, seen).apply()

    var isSearchCoachMarkSeen: Boolean
        get() = prefs.getBoolean(KEY_SEARCH_COACH_MARK, false)

        set(seen) = prefs.edit().putBoolean(KEY_SEARCH_COACH_MARK, seen).apply()

    var isPlayCoachMarkSeen: Boolean
        get() = prefs.getBoolean(KEY_PLAY_COACH_MARK, false)

        set(seen) = prefs.edit().putBoolean(KEY_PLAY_COACH_MARK, seen).apply()

    var isQuickShareCoachMarkSeen: Boolean
        get() = prefs.getBoolean(KEY_QUICK_SHARE_COACH_MARK, false)

        set(seen) = prefs.edit().putBoolean(KEY_QUICK_SHARE_COACH_MARK, seen).apply()

    var isSnapchatCoachMarkSeen: Boolean
        get() = prefs.getBoolean(KEY_SNAPCHAT_COACH_MARK, false)

        set(seen) = prefs.edit().putBoolean(KEY_SNAPCHAT_COACH_MARK, seen).apply()

    /**
     * Returns true only while the mapped flag is still false. EDIT and EDIT_INSTAGRAM share the
     * edit flag, so seeing either hides both. Any type not listed, such as one with no flag of its
     * own, gets false and never shows a mark. The search and play flags are not reached from this
     * method.
     */
    fun shouldShowCoachMark(type: MediaControllerType): Boolean = when (type) {
        MediaControllerType.ADD_TO_PLAYLIST -> !isPlaylistCoachMarkSeen
        MediaControllerType.LIKE -> !isLikeCoachMarkSeen
        MediaControllerType.EDIT, MediaControllerType.EDIT_INSTAGRAM ->
                !isEditCoachMarkSeen
        MediaControllerType.SHARE -> !isShareCoachMarkSeen
        MediaControllerType.QUICK_SHARE -> !isQuickShareCoachMarkSeen
        MediaControllerType.SNAPCHAT -> !isSnapchatCoachMarkSeen
        else -> false
    }

    /**
     * This key has no "coach_mark." prefix but lives in the same store as the coach-mark flags.
     */
    var isShakeDialogSeen: Boolean
        get() = prefs.getBoolean(KEY_SHAKE_DIALOG, false)

        set(seen) = prefs.edit().putBoolean(KEY_SHAKE_DIALOG, seen).apply()
}
