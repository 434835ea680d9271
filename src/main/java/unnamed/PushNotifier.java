/*
 * Posts message notifications on one channel and removes them. The constructor creates the channel
 * before any notification is shown. Each notification is keyed by the conversation id string with
 * id 0, so a newer message in the same conversation replaces the older one, and cancelNotification
 * removes it by the same key.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.layer.sdk.messaging.Message;
import com.layer.sdk.messaging.MessagePart;
import com.syvinix.soundsapp.R;

/**
 * Shows the pushed messenger messages, one notification per conversation (tagged by its id), and
 * cancels them.
 */
public class PushNotifier {

    private static final String CHANNEL_ID = "Messenger";

    private final NotificationManager notificationManager;

    public PushNotifier(Context context) {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        SystemUtils.createNotificationChannel(context, context.getString(R.string.messages), CHANNEL_ID,
                notificationManager, NotificationManager.IMPORTANCE_DEFAULT);
    }

    /** Shows the message under its conversation; the push text, else the message's text, is the content. */
    public void showNotification(Context context, Message message, String pushText) {
        String text = pushText;
        // Without push text, the first text/plain part is used. If there is none, the content text
        // stays null.
        if (text == null) {
            for (MessagePart part : message.getMessageParts()) {
                if ("text/plain".equals(part.getMimeType())) {
                    // new String(bytes) decodes using the platform default charset.
                    text = new String(part.getData());
                    break;
                }
            }
        }
        Notification notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setContentTitle(context.getString(R.string.message))
                .setContentText(text)
                .setSmallIcon(R.drawable.ic_sounds_logo_96_ltr)
                .setAutoCancel(true)
                .build();
        notificationManager.notify(message.getConversation().getId().toString(), 0, notification);
    }

    /** Cancels the conversation's notification; without a conversation, all of them. */
    public void cancelNotification(Uri conversationId) {
        if (conversationId == null) {
            notificationManager.cancelAll();
        } else {
            // conversationId.toString() has to equal the tag built from getConversation().getId()
            // for the cancel to match.
            notificationManager.cancel(conversationId.toString(), 0);
        }
    }
}
