/*
 * Reports whether the app's notifications are enabled in system settings, and treats a null
 * context as disabled.
 */
package unnamed

import android.content.Context
import android.support.v4.app.NotificationManagerCompat

object NotificationsEnabledChecker {

    fun areNotificationsEnabled(context: Context?): Boolean {
        return context
                ?.let { NotificationManagerCompat.from(it).areNotificationsEnabled() }
                ?: false
    }
}
