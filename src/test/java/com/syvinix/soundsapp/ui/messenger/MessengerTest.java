package com.syvinix.soundsapp.ui.messenger;

import android.content.Intent;

import com.ralderio.messenger.data.sounds.SoundsConversation;
import com.ralderio.messenger.data.sounds.SoundsMessage;
import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.TestApp;
import com.syvinix.soundsapp.ui.home.HomeActivity;
import com.syvinix.soundsapp.ui.user.profile.UserProfileActivity;
import com.syvinix.stubserver.ReplacementServers;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import unnamed.Screen;

import static com.syvinix.soundsapp.TestApp.click;
import static com.syvinix.soundsapp.TestApp.component;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Job 9, messenger: a chat with someone the user follows is made on the server, a sent message is held there and shown in the chat and the conversation list. */
@RunWith(RobolectricTestRunner.class)
public class MessengerTest {

    @BeforeClass
    public static void servers() {
        ReplacementServers.start();
    }

    @After
    public void signOut() {
        com.facebook.AccessToken.setCurrentAccessToken(null);
    }

    private static UserProfileActivity profileOfBob() {
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class, UserProfileActivity.createUserIdIntent(
                RuntimeEnvironment.getApplication(), 12, Screen.HOME, UserProfileActivity.Via.NONE)).setup().get();
        TestApp.waitForText(profile, "Jazz at night");
        return profile;
    }

    @Test
    public void aMessageToSomeoneFollowedIsHeldByTheServerAndShown() {
        TestApp.signUp("fb-token-lena");
        click(profileOfBob(), R.id.fab_action);
        TestApp.waitFor("the follow on the server", () -> component().soundsClient().getUserData(12, java.util.Collections.emptyList())
                .toBlocking().single().getUser().getFollowed());

        // followed now: the profile's button opens the chat
        UserProfileActivity profile = profileOfBob();
        click(profile, R.id.fab_action);
        Intent chatIntent = shadowOf(profile).getNextStartedActivity();
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, chatIntent).setup().get();
        TestApp.waitFor("the chat", () -> chat.getSupportFragmentManager().findFragmentByTag(ChatViewFragment.logTag) != null);
        ChatViewFragment view = (ChatViewFragment) chat.getSupportFragmentManager().findFragmentByTag(ChatViewFragment.logTag);
        TestApp.waitForText(chat, "Bob Stone");

        view.editText.setText(" see you at the show ");
        view.onSendClick(view.send);
        TestApp.waitForText(chat, "see you at the show");

        SoundsConversation conversation = component().messengerClientV2().loadConversation(view.getArguments()
                .<SoundsConversation>getParcelable("arg_conversation").getConversation().getId()).toBlocking().single();
        List<SoundsMessage> held = component().messengerClientV2().loadMessages(conversation, null).toBlocking().last();
        assertEquals(1, held.size());
        assertEquals("see you at the show", held.get(0).getMessage().getData());
        assertEquals(2, conversation.getNbUsers());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, HomeActivity.createIntent(
                RuntimeEnvironment.getApplication(), HomeActivity.TAB_MESSENGER, null)).setup().get();
        TestApp.waitForText(home, "see you at the show");
        TestApp.waitForText(home, "Bob Stone");
    }

    @Test
    public void aStrangerCannotBeMessagedWithoutThePaidFeature() {
        TestApp.signUp("fb-token-omar");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, ChatActivity.createIntent(
                RuntimeEnvironment.getApplication(), 13, Screen.PROFILE, ChatActivity.Via.FAB)).setup().get();
        TestApp.waitForText(chat, chat.getString(R.string.conversation_loader_error_cant_load));
        assertNull(chat.getSupportFragmentManager().findFragmentByTag(ChatViewFragment.logTag));
    }
}
