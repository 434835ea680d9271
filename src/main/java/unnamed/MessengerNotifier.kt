/*
 * Turns incoming messenger messages into Android notifications on a single channel. The channel is
 * created at construction, so it exists before the first notify. displayNewMessage builds the body
 * text from the message type and skips the message entirely when no text can be built. Otherwise
 * it creates a notification that opens HomeActivity and posts it under an id derived from the
 * conversation id, so a newer message in the same conversation replaces the older notification.
 */
package unnamed

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.support.v4.app.NotificationCompat
import android.text.Html
import com.ralderio.messenger.data.sounds.SoundsMessage
import com.ralderio.messenger.data.sounds.SoundsMimeType
import com.ralderio.messenger.domain.MessengerNotificationPresenter
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.ui.home.HomeActivity

class MessengerNotifier(private val context: Context) : MessengerNotificationPresenter {
    private val tag = Logger.tagFor(MessengerNotifier::class.java)

    private val channelId = "Messenger"
    private var notificationManager: NotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    init {
        SystemUtils.createNotificationChannel(context, context.getString(R.string.messages), channelId, notificationManager, NotificationManager.IMPORTANCE_DEFAULT)
    }

    override fun displayNewMessage(soundsMessage: SoundsMessage) {
        val text = buildMessageText(soundsMessage)

        // Null text, from a missing author name or an unhandled type, means no notification.
        text?.let {
            val title = context.getString(R.string.message)

            // No large icon is passed here, so buildNotification sets none.
            val builder = buildNotification(context, null, title, it)

            val intent = Intent(context, HomeActivity::class.java)
            // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one pending
            // intent, refreshed on each call; FLAG_ONE_SHOT lets it fire once.
            val pendingIntent = PendingIntent.getActivity(
                    context,
                    0,
                    intent,
                    PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT)
            builder.setContentIntent(pendingIntent)

            val notification = builder.build()
            // Example: two messages with conversation id "c1" both use "c1".hashCode(), so the
            // second overwrites the first.
            notificationManager.notify(soundsMessage.message.conversationId.hashCode(), notification)

            Logger.log(tag, "Display notification: ${soundsMessage.message.data}")
        }
    }


    private fun buildNotification(context: Context, largeIcon: Bitmap?, title: String, content: String): NotificationCompat.Builder {
        val res = context.resources
        // Auto-cancel removes the notification when tapped; DEFAULT_ALL applies the default sound,
        // vibration and lights.
        val notification = NotificationCompat.Builder(context, channelId)
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(R.drawable.ic_sounds_logo_96_ltr)
                .setColor(res.getColor(R.color.site_primary))
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL)
                .setPriority(Notification.PRIORITY_HIGH)

        if (largeIcon != null) {
            notification.setLargeIcon(largeIcon)
        }

        return notification
    }

    private fun buildMessageText(message: SoundsMessage): String? {
        message.author?.name?.let { authorName ->
            when (message.message.mimeType) {
                // Html.fromHtml strips the markup, so the body shows plain text after the author
                // name.
                SoundsMimeType.TEXT -> return "$authorName: ${Html.fromHtml(message.message.data)}"
                SoundsMimeType.IMAGE -> return context.getString(R.string.image_added, authorName)
                // If there is no music info, the text reads "name: null".
                SoundsMimeType.MUSIC, SoundsMimeType.PLAYLIST_TRACK_ADDED -> return authorName + ": " + message.message.getMusicInfo()?.getActor()
                else -> return null
            }
        }

        return null
    }
}
