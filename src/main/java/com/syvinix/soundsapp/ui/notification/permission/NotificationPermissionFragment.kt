package com.syvinix.soundsapp.ui.notification.permission

import android.app.AlertDialog
import android.app.Dialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.support.v4.app.DialogFragment
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.domain.notification.musicinfo.NotificationMusicListener
import unnamed.Screen
import unnamed.setTrackingArgs

/**
 * Asks the user to let the app read the notifications of other music players (notification
 * access), which the music info feature needs to recognise what is playing.
 */
class NotificationPermissionFragment : DialogFragment() {

    /**
     * The ids are the tracking values. NONE has an empty id.
     */
    enum class Via(override val id: String) : com.syvinix.soundsapp.data.common.Via {
        NONE(""),
        EXTERNAL_PLAYER("external player"),
        SETTINGS("settings")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
            AlertDialog.Builder(activity)
                    .setTitle("Notification access")
                    .setMessage("Allow notification access so that the music you play in other apps can be shared.")
                    .setPositiveButton("Allow") { _, _ -> openNotificationListenerSettings() }
                    .setNegativeButton(android.R.string.cancel) { _, _ -> dismiss() }
                    .create()

    private fun openNotificationListenerSettings() {
        // Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS only exists from API 22. Below that, the
        // same action is spelled out as a raw string.
        val action = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1)
            Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS
        else
            "android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"
        // Some devices have no activity for this action. startActivity then throws, and the error
        // is logged instead of crashing the dialog.
        try {
            startActivity(Intent(action))
        } catch (e: Exception) {
            Log.error(TAG, "Cannot open the notification access settings: $e", e)
        }
    }

    companion object {
        @JvmField
        val TAG: String = Log.tag(NotificationPermissionFragment::class.java)

        /**
         * The screen and via are stored as tracking arguments on the new fragment.
         */
        @JvmStatic
        fun newInstance(from: Screen, via: Via): NotificationPermissionFragment =
                NotificationPermissionFragment().apply { setTrackingArgs(from, via) }

        /** True while the app's notification listener has not been granted notification access. */
        @JvmStatic
        fun needsPermission(context: Context): Boolean {
            // The secure setting holds the granted listeners as flattened component names joined
            // by ':'. Null means none are granted, so access is needed.
            val enabled = Settings.Secure.getString(context.contentResolver, "enabled_notification_listeners")
                    ?: return true
            val listener = ComponentName(context, NotificationMusicListener::class.java)
            // Entries are parsed rather than compared as strings, so the short ".Class" form and
            // the full class name both match. A malformed entry parses to null and never matches.
            return enabled.split(':').none { ComponentName.unflattenFromString(it) == listener }
        }
    }
}
