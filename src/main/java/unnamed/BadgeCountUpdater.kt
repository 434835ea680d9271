/*
 * Pushes the sum of the notification count and the unread conversation count to BadgeManager. A
 * BadgeException is passed to report instead of propagating.
 */
package unnamed

import android.content.Context
import javax.inject.Inject

class BadgeCountUpdater @Inject constructor(
        private val context: Context,
        private val profilePrefs: ProfilePrefs) {

    fun updateBadge() {
        try {
            val count = profilePrefs.notificationsCount + profilePrefs.unreadConversationCount
            BadgeManager.applyCount(context, count)

        } catch (e: BadgeException) {
            report(e)
        }
    }
}
