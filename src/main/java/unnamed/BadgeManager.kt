package unnamed

import android.content.Context
import android.content.Intent

/** Sets the number shown on the app's launcher icon, through the launchers' badge broadcast. */
object BadgeManager {

    private const val ACTION_BADGE_COUNT_UPDATE = "android.intent.action.BADGE_COUNT_UPDATE"

    @JvmStatic
    @Throws(BadgeException::class)
    fun applyCount(context: Context, count: Int) {
        // The launcher activity's component names the icon that the badge is shown on.
        val launcher = context.packageManager.getLaunchIntentForPackage(context.packageName)?.component
                ?: throw BadgeException("No launcher activity for ${context.packageName}")
        // The package and class extras identify which icon gets the count.
        val intent = Intent(ACTION_BADGE_COUNT_UPDATE)
                .putExtra("badge_count", count)
                .putExtra("badge_count_package_name", launcher.packageName)
                .putExtra("badge_count_class_name", launcher.className)
        // No receiver means no installed launcher takes the broadcast; throwing lets callers tell
        // that apart from success.
        if (context.packageManager.queryBroadcastReceivers(intent, 0).isEmpty()) {
            throw BadgeException("No launcher takes badge counts")
        }
        context.sendBroadcast(intent)
    }
}
