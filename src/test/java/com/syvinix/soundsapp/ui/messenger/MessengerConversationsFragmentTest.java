package com.syvinix.soundsapp.ui.messenger;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.layer.sdk.LayerClient;
import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.TestApp;
import com.syvinix.soundsapp.ui.notification.NotificationActivity;
import com.syvinix.stubserver.ReplacementServers;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 9 on the older messenger conversations screen: with the messenger signed in, a friend's conversation shows,
 * opens to its messages, and a reply sent there shows.
 */
@RunWith(RobolectricTestRunner.class)
public class MessengerConversationsFragmentTest {

    @BeforeClass
    public static void servers() {
        ReplacementServers.start();
    }

    @Test
    public void aConversationOpensToItsMessagesWhereAReplyShows() {
        TestApp.signUp("fb-token-nina");
        String me = String.valueOf(TestApp.component().authenticationPrefs().getUser().getIntId());
        LayerClient layer = new LayerPushReceiver().layerClient;
        // The Layer client is signed in directly as the app user, with no Digits step.
        layer.connect();
        layer.answerAuthenticationChallenge(me);
        // The stored token is the same user id the client authenticated with.
        TestApp.component().generalPrefs().setLayerToken(me);
        LayerClient friend = LayerClient.newInstance(RuntimeEnvironment.getApplication(), "friend");
        friend.connect();
        friend.answerAuthenticationChallenge("11");
        // Friend "11" opens a conversation with this user and sends one message into it.
        friend.newConversation(me).send(friend.newMessage(friend.newMessagePart("hi there")));

        NotificationActivity host = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(R.id.container, new MessengerConversationsFragment()).commit();
        // A conversation row shows its participants' ids, the friend's first.
        TestApp.waitForText(host, "11, " + me);
        clickText(host.findViewById(R.id_old.conversations_list), "11, " + me);

        TestApp.waitForText(host, "11: hi there");
        ((EditText) host.findViewById(R.id.messenger_messages_text)).setText("hello");
        TestApp.click(host, R.id.messenger_messages_send);
        TestApp.waitForText(host, me + ": hello");
    }

    /**
     * This clicks every row that shows the text. With no match it does nothing, and the next wait
     * then fails.
     */
    private static void clickText(View list, String text) {
        ViewGroup rows = (ViewGroup) list;
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (TestApp.shows(rows.getChildAt(i), text)) rows.getChildAt(i).performClick();
        }
    }
}
