package com.syvinix.soundsapp.ui.messenger;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.layer.sdk.LayerClient;
import com.layer.sdk.messaging.Conversation;
import com.layer.sdk.messaging.Message;
import com.syvinix.soundsapp.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 16, the messenger's push receiver (registered in the manifest): a pushed message of a conversation of the
 * user is shown under its conversation and cancelled with it; a push of a message the client can't fetch shows
 * nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class LayerPushReceiverTest {

    @Test
    public void aPushedMessageIsShownUnderItsConversationUntilCancelled() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The receiver's own client is signed in as "12", the user the friend writes to.
        signIn(new LayerPushReceiver().layerClient, "12");
        // A second client under another name lets two users talk in one process.
        LayerClient friend = signIn(LayerClient.newInstance(app, "friend"), "11");
        Conversation conversation = friend.newConversation("12");
        Message message = friend.newMessage(friend.newMessagePart("hi there"));
        conversation.send(message);

        // A message id the client can't fetch must show nothing.
        new LayerPushReceiver().onReceive(app, push(Uri.parse("layer:///messages/unknown"), conversation));
        // Idling first means any posted notification work has already run when the count is
        // checked.
        ShadowLooper.idleMainLooper();
        assertEquals(0, shadowOf(notifications).size());

        new LayerPushReceiver().onReceive(app, push(message.getId(), conversation));
        TestApp.waitFor("the message's notification", () -> shadowOf(notifications).size() == 1);
        // The shown text is the push's own text.
        assertEquals("Nina: hi there", shadowOf(notifications.getActiveNotifications()[0].getNotification()).getContentText());

        // Cancelling names only the conversation. The notification shown under it must go.
        new LayerPushReceiver().onReceive(app, new Intent("com.syvinix.getsoundsapp.CANCEL_PUSH").putExtra("layer-conversation-id", conversation.getId()));
        TestApp.waitFor("the notification cancelled", () -> shadowOf(notifications).size() == 0);
    }

    /**
     * The client connects and answers the challenge with the user id. Idling lets the sign-in run
     * before the client is used.
     */
    private static LayerClient signIn(LayerClient client, String userId) {
        client.connect();
        client.answerAuthenticationChallenge(userId);
        ShadowLooper.idleMainLooper();
        return client;
    }

    /**
     * Only the message id differs between pushes. The text and conversation stay fixed.
     */
    private static Intent push(Uri messageId, Conversation conversation) {
        return new Intent("com.layer.sdk.PUSH")
                .putExtra("layer-push-message", "Nina: hi there")
                .putExtra("layer-message-id", messageId)
                .putExtra("layer-conversation-id", conversation.getId());
    }
}
