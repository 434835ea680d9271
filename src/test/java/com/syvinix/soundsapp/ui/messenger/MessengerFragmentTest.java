package com.syvinix.soundsapp.ui.messenger;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.ralderio.messenger.data.sounds.SoundsConversation;
import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.TestApp;
import com.syvinix.soundsapp.data.user.SoundsUser;
import com.syvinix.soundsapp.ui.notification.NotificationActivity;
import com.syvinix.stubserver.ReplacementServers;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static com.syvinix.soundsapp.TestApp.component;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 9 on the older inbox screens (MessengerFragment, ConversationFragment): a conversation with a message shows
 * with that message, and its row opens its chat.
 */
@RunWith(RobolectricTestRunner.class)
public class MessengerFragmentTest {

    @BeforeClass
    public static void servers() {
        ReplacementServers.start();
    }

    /**
     * Clearing the Facebook token after each test means the next one signs up from signed out.
     */
    @After
    public void signOut() {
        com.facebook.AccessToken.setCurrentAccessToken(null);
    }

    @Test
    public void theInboxShowsAConversationThatOpensItsChat() {
        // Each test uses its own token, so it signs up its own user and shows its own message.
        showsAndOpens("fb-token-rita", MessengerFragment.newInstance(true));
    }

    @Test
    public void theConversationListShowsAConversationThatOpensItsChat() {
        showsAndOpens("fb-token-hugo", ConversationFragment.newInstance(true));
    }

    private static void showsAndOpens(String facebookToken, Fragment inbox) {
        TestApp.signUp(facebookToken);
        // User 12 is fetched from the replacement server to be the other member.
        SoundsUser bob = component().soundsClient().getUserData(12, Collections.emptyList()).toBlocking().single().getUser();
        // The conversation is created, then loaded in full, because the send and the later id
        // check need the loaded conversation.
        SoundsConversation conversation = component().soundsClient().createConversation(Collections.singletonList(bob))
                .flatMap(created -> component().messengerClientV2().loadConversation(created.getConversationId()))
                .toBlocking().single();
        // last() blocks until the send's final emission, so the message exists before the inbox
        // opens.
        component().messengerClientV2().sendTextMessage(conversation, "see you " + facebookToken).toBlocking().last();

        NotificationActivity host = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(R.id.container, inbox).commit();
        // The text includes the token, so it matches only this test's message.
        TestApp.waitForText(host, "see you " + facebookToken);
        TestApp.row(host, "see you " + facebookToken).performClick();
        Intent chat = shadowOf(host).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat must get the same conversation, compared by id.
        assertEquals(conversation.id, chat.<SoundsConversation>getParcelableExtra("extra_conversation").id);
    }
}
