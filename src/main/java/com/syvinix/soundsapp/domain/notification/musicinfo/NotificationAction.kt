/*
 * Turns a JSON list of notification actions, read from a remote variable with a built-in fallback,
 * into NotificationAction objects. Each action's Type supplies its icon and login requirement.
 * createPendingIntent maps that type to what a tap does. getShareAction picks the action flagged
 * as default, or builds a Share action if none is.
 */
package com.syvinix.soundsapp.domain.notification.musicinfo

import android.app.PendingIntent
import android.content.Context
import com.leanplum.Var
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack
import com.syvinix.soundsapp.ui.edit.EditMusicActivity
import org.json.JSONArray
import org.json.JSONObject
import unnamed.ErrorReporter
import unnamed.Screen

/**
 * The icon and login requirement are copied from type at construction, so callers read them
 * without seeing the type itself.
 */
class NotificationAction(private val type: NotificationAction.Type, val title: String,
                              val isDefault: Boolean) {
    val icon: Int
    val loginRequired: Boolean

    init {
        this.icon = type.icon
        this.loginRequired = type.loginRequired
    }

    fun createPendingIntent(context: Context, soundsTrack: SoundsTrack): PendingIntent {
        // Like and add-to-radio send broadcasts built by NotificationActionService. Share opens
        // EditMusicActivity, tagged with the outside-player notification screen. All three use
        // request code 0.
        return when (type) {
            NotificationAction.Type.like -> PendingIntent.getBroadcast(context, 0, NotificationActionService.createLikeIntent(context, soundsTrack), 0)

            NotificationAction.Type.add_to_radio -> PendingIntent.getBroadcast(context, 0, NotificationActionService.createAddToRadioIntent(context, soundsTrack), 0)

            // FLAG_ONE_SHOT | FLAG_UPDATE_CURRENT
            NotificationAction.Type.share -> PendingIntent.getActivity(context, 0, EditMusicActivity.createIntentFromAction(context, soundsTrack, Screen.OUTSIDE_PLAYER_NOTIFICATION.getTrackingName(), Screen.OUTSIDE_PLAYER_NOTIFICATION, EditMusicActivity.Via.NONE), 1207959552)
        }
    }

    enum class Type(val icon: Int, val loginRequired: Boolean) {
        like(R.drawable.ic_notification_like, true),
        add_to_radio(R.drawable.ic_notification_add_to_playlist, true),
        share(R.drawable.ic_notification_share, false)
    }


    companion object {
		private val TAG = Log.makeTag(NotificationAction::class.java)
		/**
		 * Fallback used when the remote variable has no value. Only Share is marked default.
		 */
		private const val DEFAULT_ACTIONS = "[{\"type\":\"like\",\"title\":\"Like\",\"default\":false},{\"type\":\"add_to_playlist\",\"title\":\"Add to radio\",\"default\":false},{\"type\":\"share\",\"title\":\"Share\",\"default\":true}]"

        fun parse(json: JSONObject?): NotificationAction? {
            if (json == null) {
                return null
            }
            try {
                // A missing type gives null, so valueOf throws. An unknown name throws too. The
                // catch below turns both into a null result.
                val type = json.optString("type", null)
				val ret = NotificationAction(
					Type.valueOf(if (type == "add_to_playlist") Type.add_to_radio.name else type),
					json.optString("title", null),
					json.optBoolean("default", false))
                return ret
            } catch (e: Exception) {
                return null
            }

        }

        fun loadActions(): List<NotificationAction> {
            val list = ArrayList<NotificationAction>()
            try {
                val actions = Var.define("notification.external_player.actions",
                        DEFAULT_ACTIONS)?.value() ?: DEFAULT_ACTIONS
                val array = JSONArray(actions)
				// An empty array gives the range 0..-1, so the loop runs zero times. Null or
				// unparsable entries are skipped.
				for(i in 0..(array.length() - 1)) {
					val action = parse(array.optJSONObject(i))
                    if(action != null) {
						list.add(action)
                    }
                }
            } catch (e: Exception) {
                // A failure part-way through keeps the actions already parsed, so the list may be
                // partial or empty.
                Log.d(TAG, "Error while getting actions for share notification: ${e.message}")
                ErrorReporter.report(e)
            }

            return list
        }

        fun getShareAction(context: Context): NotificationAction {
            val actions = loadActions()
            var share: NotificationAction? = null
			// The first default wins. With DEFAULT_ACTIONS that is Share, the third entry.
			share = actions.firstOrNull { it.isDefault }
            if (share == null) {
				// Built when nothing is flagged default, using the localized share title.
				share = NotificationAction(Type.share, context.getString(R.string.share), true)
            }
            return share
        }
    }
}
