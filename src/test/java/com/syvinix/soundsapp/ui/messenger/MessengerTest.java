package com.syvinix.soundsapp.ui.messenger;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ralderio.messenger.data.sounds.SoundsConversation;
import com.ralderio.messenger.data.sounds.SoundsMessage;
import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.TestApp;
import com.syvinix.soundsapp.ui.home.HomeActivity;
import com.syvinix.soundsapp.ui.messenger.settings.ChatSettingsActivity;
import com.syvinix.soundsapp.ui.user.profile.UserProfileActivity;
import com.syvinix.stubserver.ReplacementServers;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import okhttp3.Credentials;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import unnamed.Screen;

import static com.syvinix.soundsapp.TestApp.click;
import static com.syvinix.soundsapp.TestApp.component;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 9, messenger: a chat with someone the user follows is made on the server, sent messages are held there and each shown once in the chat, the last in the conversation list, and another person's message shows live in their chat; a group made from the messenger tab holds the picked followed users and shows and shares its join link, which a one-to-one chat does not offer, and its settings add a member and rename it on the server. */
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
    public void aMessageToSomeoneFollowedIsHeldByTheServerAndShown() throws Exception {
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
        assertEquals("Bob Stone", view.toolbarTitle.getText().toString()); // the one-to-one chat is titled by the other person alone

        view.editText.setText(" see you at the show ");
        view.onSendClick(view.send);
        TestApp.waitForText(chat, "see you at the show");
        view.editText.setText("bring the vinyl");
        view.onSendClick(view.send);

        SoundsConversation conversation = component().messengerClientV2().loadConversation(conversationIdOf(chat)).toBlocking().single();
        TestApp.waitFor("both held", () -> component().messengerClientV2().loadMessages(conversation, null).toBlocking().last().size() == 2);
        List<SoundsMessage> held = component().messengerClientV2().loadMessages(conversation, null).toBlocking().last();
        // the server's copy of each message came back before it answered: the chat shows each message once
        TestApp.waitFor("the second message", () -> rowsShowing(view, "bring the vinyl") > 0);
        assertEquals(2, rowsShowing(view, "see you at the show") + rowsShowing(view, "bring the vinyl"));
        assertEquals("see you at the show", held.get(0).getMessage().getData());
        assertEquals(2, conversation.getNbUsers());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, HomeActivity.createIntent(
                RuntimeEnvironment.getApplication(), HomeActivity.TAB_MESSENGER, null)).setup().get();
        TestApp.waitForText(home, "bring the vinyl");
        TestApp.waitForText(home, "Bob Stone");

        // another person, signed in on the gateway and followed, writes on the messenger: their open chat shows it live
        OkHttpClient http = new OkHttpClient();
        JSONObject auth = new JSONObject(http.newCall(new Request.Builder().url(System.getProperty("sounds.gateway.url") + "/authenticate")
                .header("Authorization", Credentials.basic("facebook-user", "fb-token-xavi")).post(RequestBody.create(null, new byte[0])).build())
                .execute().body().string());
        int xavi = auth.getJSONObject("account").getInt("userId");
        component().soundsClient().followUser2(xavi).toBlocking().single();
        ChatActivity withXavi = Robolectric.buildActivity(ChatActivity.class, ChatActivity.createIntent(
                RuntimeEnvironment.getApplication(), xavi, Screen.PROFILE, ChatActivity.Via.FAB)).setup().get();
        TestApp.waitFor("the chat with Xavi, loaded", () -> withXavi.getSupportFragmentManager().findFragmentByTag(ChatViewFragment.logTag) != null
                && ((ChatViewFragment) withXavi.getSupportFragmentManager().findFragmentByTag(ChatViewFragment.logTag)).progress.getVisibility() == View.GONE);
        WebSocket xavisSocket = http.newWebSocket(new Request.Builder().url(System.getProperty("sounds.messenger.url"))
                .header("Authorization", "Bearer " + auth.getString("token")).build(), new WebSocketListener() {});
        xavisSocket.send(new JSONObject().put("op", "postMessage").put("id", "1").put("payload", new JSONObject().put("message", new JSONObject()
                .put("conversation", conversationIdOf(withXavi)).put("mimeType", "text/plain").put("data", "on my way"))).toString());
        TestApp.waitForText(withXavi, "on my way");
        xavisSocket.close(1000, null);
    }

    /** How many rows of the chat's list show the text: each message shows once. */
    private static int rowsShowing(ChatViewFragment chat, String text) {
        int rows = 0;
        for (int i = 0; i < chat.recyclerView.getChildCount(); i++) if (TestApp.shows(chat.recyclerView.getChildAt(i), text)) rows++;
        return rows;
    }

    @Test
    public void aStrangerCannotBeMessagedWithoutThePaidFeature() {
        TestApp.signUp("fb-token-omar");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, ChatActivity.createIntent(
                RuntimeEnvironment.getApplication(), 13, Screen.PROFILE, ChatActivity.Via.FAB)).setup().get();
        TestApp.waitForText(chat, chat.getString(R.string.conversation_loader_error_cant_load));
        assertNull(chat.getSupportFragmentManager().findFragmentByTag(ChatViewFragment.logTag));
    }

    /** The row of the open picker sheet showing this text, or null. */
    private static View rowShowing(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.name);
            if (name != null && text.equals(name.getText().toString())) return list.getChildAt(i);
        }
        return null;
    }

    /** In the open group picker sheet: picks the users shown under these names (and types the group's name when given). */
    private static void pickInSheet(String groupName, String... names) {
        TestApp.waitFor("the picker's users", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView) != null
                && rowShowing(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView), names[0]) != null);
        Dialog sheet = ShadowDialog.getLatestDialog();
        ViewGroup list = sheet.findViewById(R.id.recyclerView);
        if (groupName != null) ((EditText) list.findViewById(R.id.group_chat_name_edit_text)).setText(groupName);
        for (String name : names) {
            View row = rowShowing(list, name);
            assertNotNull("no " + name + " in the picker", row);
            row.performClick();
        }
    }

    /** The members the server lists for the conversation besides the user. */
    private static Set<Integer> othersOnServer(String conversationId) {
        Set<Integer> ids = new TreeSet<>();
        component().messengerClientV2().loadConversation(conversationId).toBlocking().single()
                .getFirstUsers().forEach(u -> ids.add((int) (long) u.getSoundsId()));
        return ids;
    }

    /** From the messenger tab's new-group button: picks two followed users, names the group, and opens its chat. */
    private static ChatActivity newGroupFromMessengerTab(String name, String... members) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, HomeActivity.createIntent(
                RuntimeEnvironment.getApplication(), HomeActivity.TAB_MESSENGER, null)).setup().get();
        // no conversation yet: the messenger tab's empty state offers the new-group button
        TestApp.waitFor("the messenger tab", () -> home.findViewById(R.id.fab_create_conversation) != null);
        View tab = (View) home.findViewById(R.id.fab_create_conversation).getParent();
        assertTrue(tab.findViewById(R.id.empty_button).performClick());
        pickInSheet(name, members);
        // named: the sheet's done button shows
        View done = ShadowDialog.getLatestDialog().findViewById(R.id.fab);
        assertEquals(View.VISIBLE, done.getVisibility());
        assertTrue(done.performClick());

        Intent chatIntent = shadowOf(home).getNextStartedActivity();
        while (chatIntent != null && !ChatActivity.class.getName().equals(chatIntent.getComponent().getClassName()))
            chatIntent = shadowOf(home).getNextStartedActivity(); // home's own start comes first
        assertNotNull("no chat opened", chatIntent);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, chatIntent).setup().get();
        TestApp.waitFor("the group chat", () -> chat.getSupportFragmentManager().findFragmentByTag(ChatViewFragment.logTag) != null);
        TestApp.waitForText(chat, name);
        return chat;
    }

    private static String conversationIdOf(ChatActivity chat) {
        ChatViewFragment view = (ChatViewFragment) chat.getSupportFragmentManager().findFragmentByTag(ChatViewFragment.logTag);
        return view.getArguments().<SoundsConversation>getParcelable("arg_conversation").getConversation().getId();
    }

    @Test
    public void aGroupMadeFromTheMessengerTabHoldsThePickedFollowedUsersOnTheServer() {
        TestApp.signUp("fb-token-nina");
        component().soundsClient().followUser2(11).toBlocking().single();
        component().soundsClient().followUser2(13).toBlocking().single();

        ChatActivity chat = newGroupFromMessengerTab("Crate friends", "Alice Martin", "Carol Reyes");

        SoundsConversation group = component().messengerClientV2().loadConversation(conversationIdOf(chat)).toBlocking().single();
        assertEquals("Crate friends", group.getConversation().getTitle());
        assertEquals(3, group.getNbUsers());
        assertEquals(new TreeSet<>(List.of(11, 13)), othersOnServer(conversationIdOf(chat)));

        // the group's chat shows its join link, and its share gives that link
        ChatViewFragment view = (ChatViewFragment) chat.getSupportFragmentManager().findFragmentByTag(ChatViewFragment.logTag);
        String link = chat.getString(R.string.messenger_group_chat_join_url, group.getConversation().getSlug());
        assertEquals(View.VISIBLE, view.shareUrlLayout.getVisibility());
        assertEquals(link, view.shareUrl.getText().toString());
        assertTrue(view.shareUrlLayout.performClick());
        Intent chooser = shadowOf(chat).getNextStartedActivity();
        assertEquals(link, chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));

        // the one-to-one chat with Carol is no group: it offers no join link
        ChatActivity withCarol = Robolectric.buildActivity(ChatActivity.class, ChatActivity.createIntent(
                RuntimeEnvironment.getApplication(), 13, Screen.PROFILE, ChatActivity.Via.FAB)).setup().get();
        TestApp.waitFor("the chat with Carol, loaded", () -> withCarol.getSupportFragmentManager().findFragmentByTag(ChatViewFragment.logTag) != null
                && ((ChatViewFragment) withCarol.getSupportFragmentManager().findFragmentByTag(ChatViewFragment.logTag)).progress.getVisibility() == View.GONE);
        assertEquals(View.GONE, ((ChatViewFragment) withCarol.getSupportFragmentManager().findFragmentByTag(ChatViewFragment.logTag)).shareUrlLayout.getVisibility());
    }

    @Test
    public void theGroupsSettingsAddAFollowedUserAndRenameTheGroupOnTheServer() {
        TestApp.signUp("fb-token-paul");
        component().soundsClient().followUser2(11).toBlocking().single();
        component().soundsClient().followUser2(12).toBlocking().single();
        component().soundsClient().followUser2(13).toBlocking().single();
        ChatActivity chat = newGroupFromMessengerTab("Late shift", "Alice Martin", "Bob Stone");
        String id = conversationIdOf(chat);

        // the chat's title opens the group's settings; its invite row opens the picker in invite mode
        click(chat, R.id.toolbar_titles_layout);
        ChatSettingsActivity settings = Robolectric.buildActivity(ChatSettingsActivity.class,
                shadowOf(chat).getNextStartedActivity()).setup().get();
        TestApp.waitFor("the group's settings", () -> settings.findViewById(R.id.group_chat_edit_text) != null);
        assertEquals("Late shift", ((EditText) settings.findViewById(R.id.group_chat_edit_text)).getText().toString());
        ViewGroup rows = settings.findViewById(R.id.recycler_view);
        TestApp.waitFor("the invite row", () -> rows.getChildCount() > 2);
        rows.getChildAt(2).performClick();
        pickInSheet(null, "Carol Reyes");

        TestApp.waitFor("Carol in the group on the server", () -> othersOnServer(id).contains(13));
        assertEquals(new TreeSet<>(List.of(11, 12, 13)), othersOnServer(id));
        assertEquals(4, component().messengerClientV2().loadConversation(id).toBlocking().single().getNbUsers());

        // renamed in the settings: leaving them saves the name on the server
        ((EditText) settings.findViewById(R.id.group_chat_edit_text)).setText(" Early shift ");
        settings.onBackPressed();
        assertTrue(settings.isFinishing());
        TestApp.waitFor("the new name on the server", () -> "Early shift".equals(
                component().messengerClientV2().loadConversation(id).toBlocking().single().getConversation().getTitle()));
    }
}
