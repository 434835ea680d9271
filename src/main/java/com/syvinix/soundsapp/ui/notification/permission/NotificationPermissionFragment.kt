package com.syvinix.soundsapp.ui.notification.permission

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.provider.Settings
import android.support.v4.app.DialogFragment
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.ui.common.BaseActivity
import unnamed.FragmentArgs
import unnamed.Screen

/**
 * Asks for notification access, which lets the app see what other music players play. Accepting
 * opens the system's notification access settings.
 */
class NotificationPermissionFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
            AlertDialog.Builder(activity)
                    .setMessage(R.string.notification_permission_message)
                    .setPositiveButton(R.string.label_action_settings) { _, _ ->
                        (activity as? BaseActivity)?.navigator?.openNotificationListenerSettings()
                    }
                    .setNegativeButton(android.R.string.cancel, null)
                    .create()

    enum class Via(private val id: String) : com.syvinix.soundsapp.data.common.Via {
        NONE("");

        override fun getId(): String = id
    }

    companion object {
        @JvmField
        val TAG: String = Log.tag(NotificationPermissionFragment::class.java)

        /**
         * True while this app is not among the notification listeners the user allowed.
         */
        @JvmStatic
        fun needsPermission(context: Context): Boolean {
            val listeners = Settings.Secure.getString(context.contentResolver, "enabled_notification_listeners")
            return listeners == null || !listeners.contains(context.packageName)
        }

        @JvmStatic
        fun newInstance(from: Screen, via: Via): NotificationPermissionFragment {
            val fragment = NotificationPermissionFragment()
            FragmentArgs.setTrackingArgs(fragment = fragment, from = from, via = via)
            return fragment
        }
    }
}
