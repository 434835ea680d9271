package com.syvinix.soundsapp.ui.messenger;

import android.content.Intent;

import com.syvinix.soundsapp.TestApp;
import com.syvinix.stubserver.ReplacementServers;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.Screen;

import static org.junit.Assert.assertEquals;

/** Job 9, messenger: a chat with a user is found or made, a sent message shows and is there when the chat opens again. */
@RunWith(RobolectricTestRunner.class)
public class MessengerTest {

    @BeforeClass
    public static void servers() {
        ReplacementServers.start();
    }

    private static ChatActivity chatWithAlice() {
        Intent intent = ChatActivity.createIntent(RuntimeEnvironment.getApplication(), 11, Screen.HOME, ChatActivity.Via.FAB);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        TestApp.waitForText(chat, "Alice Martin");
        return chat;
    }

    @Test
    public void aSentMessageShowsAndStaysInTheConversation() {
        TestApp.signUp("fb-token-jay");
        ChatActivity chat = chatWithAlice();
        ChatViewFragment view = (ChatViewFragment) chat.getSupportFragmentManager().findFragmentByTag(ChatViewFragment.logTag);

        view.editText.setText("  see you at the show ");
        view.onSendClick(view.send);
        TestApp.waitForText(chat, "see you at the show");
        assertEquals("", view.editText.getText().toString());

        TestApp.waitForText(chatWithAlice(), "see you at the show");
    }

    @Test
    public void aBlankMessageIsNotSent() {
        TestApp.signUp("fb-token-kim");
        ChatActivity chat = chatWithAlice();
        ChatViewFragment view = (ChatViewFragment) chat.getSupportFragmentManager().findFragmentByTag(ChatViewFragment.logTag);
        view.editText.setText("   ");
        view.onSendClick(view.send);
        TestApp.waitForText(chat, chat.getString(com.syvinix.soundsapp.R.string.chat_empty_conversation));
    }
}
