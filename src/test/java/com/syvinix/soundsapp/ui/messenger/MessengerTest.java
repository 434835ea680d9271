package com.syvinix.soundsapp.ui.messenger;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralderio.messenger.data.sounds.SoundsConversation;
import com.ralderio.messenger.data.sounds.SoundsMessage;
import com.sun.net.httpserver.HttpServer;
import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.TestApp;
import com.syvinix.soundsapp.data.sounds.keep.SoundsPlaylistInfo;
import com.syvinix.soundsapp.ui.home.HomeActivity;
import com.syvinix.soundsapp.ui.messenger.settings.ChatSettingsActivity;
import com.syvinix.soundsapp.ui.player.full.MusicPlayerActivity;
import com.syvinix.soundsapp.ui.playlist.mainview.PlaylistActivity;
import com.syvinix.soundsapp.ui.user.list.SoundsUserListActivity;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;
import java.util.stream.IntStream;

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

/** Job 9, messenger: a chat with someone the user follows is made on the server, sent messages are held there and each shown once in the chat, the last in the conversation list, and another person's message shows live in their chat; a group made from the messenger tab holds the picked followed users and shows and shares its join link, which a one-to-one chat does not offer, and its settings add a member and rename it on the server, and list its members; a relaunched app receives messages, an opened chat marks its newest message read, a shared track plays on tap, older messages load at the top, and a playlist's owner opens its chat, as does someone who likes it after the chat was made; a received link's preview shows its page's whole title. */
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
        JSONObject xavi = followedElsewhere("fb-token-xavi");
        ChatActivity withXavi = chatWith(idOf(xavi));
        postAs(xavi, conversationIdOf(withXavi), "text/plain", "on my way");
        TestApp.waitForText(withXavi, "on my way");
    }

    /** Another person signs in on the gateway (their token and account), and the user follows them. */
    private static JSONObject followedElsewhere(String facebookToken) throws Exception {
        JSONObject auth = new JSONObject(new OkHttpClient().newCall(new Request.Builder().url(System.getProperty("sounds.gateway.url") + "/authenticate")
                .header("Authorization", Credentials.basic("facebook-user", facebookToken)).post(RequestBody.create(null, new byte[0])).build())
                .execute().body().string());
        component().soundsClient().followUser2(idOf(auth)).toBlocking().single();
        return auth;
    }

    private static int idOf(JSONObject auth) throws Exception {
        return auth.getJSONObject("account").getInt("userId");
    }

    /** That person writes in the conversation from their own messenger socket. */
    private static void postAs(JSONObject auth, String conversationId, String mimeType, String data) throws Exception {
        WebSocket socket = new OkHttpClient().newWebSocket(new Request.Builder().url(System.getProperty("sounds.messenger.url"))
                .header("Authorization", "Bearer " + auth.getString("token")).build(), new WebSocketListener() {});
        socket.send(new JSONObject().put("op", "postMessage").put("id", "1").put("payload", new JSONObject().put("message", new JSONObject()
                .put("conversation", conversationId).put("mimeType", mimeType).put("data", data))).toString());
        socket.close(1000, null);
    }

    private static ChatViewFragment chatView(ChatActivity chat) {
        return (ChatViewFragment) chat.getSupportFragmentManager().findFragmentByTag(ChatViewFragment.logTag);
    }

    /** Opens the chat with the user from their profile's button, and waits until its messages are loaded. */
    private static ChatActivity chatWith(int userId) {
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, ChatActivity.createIntent(
                RuntimeEnvironment.getApplication(), userId, Screen.PROFILE, ChatActivity.Via.FAB)).setup().get();
        TestApp.waitFor("the chat with " + userId + ", loaded", () -> chatView(chat) != null && chatView(chat).progress.getVisibility() == View.GONE);
        return chat;
    }

    /** The screen of this type that the activity starts (others it started before are passed). */
    private static Intent started(Activity from, Class<?> type) {
        Intent[] found = {null};
        TestApp.waitFor("a started " + type.getSimpleName(), () -> {
            for (Intent next; found[0] == null && (next = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) found[0] = next;
            }
            return found[0] != null;
        });
        return found[0];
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

    @Test
    public void theFriendsPickerShowsTheFollowedUsersOnceLoaded() {
        TestApp.signUp("fb-token-kai");
        component().soundsClient().followUser2(12).toBlocking().single();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, HomeActivity.createIntent(
                RuntimeEnvironment.getApplication(), HomeActivity.TAB_MESSENGER, null)).setup().get();
        FriendsPickerFragment picker = new FriendsPickerFragment();
        picker.show(home.getSupportFragmentManager(), null);
        TestApp.waitFor("Bob in the shown list", () -> picker.getDialog() != null
                && TestApp.find(picker.getDialog().getWindow().getDecorView(), "Bob Stone") != null);
        assertTrue(TestApp.find(picker.getDialog().getWindow().getDecorView(), "Bob Stone").performClick());
        started(home, ChatActivity.class);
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

        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, started(home, ChatActivity.class)).setup().get(); // home's own start comes first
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
        assertEquals(View.GONE, chatView(chatWith(13)).shareUrlLayout.getVisibility());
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

    /** The group's settings paused and resumed while the invite picker shows its users: a user picked then is still added on the server. */
    @Test
    public void aUserPickedAfterTheSettingsWerePausedAndResumedJoinsTheGroupOnTheServer() {
        TestApp.signUp("fb-token-vera");
        component().soundsClient().followUser2(11).toBlocking().single();
        component().soundsClient().followUser2(12).toBlocking().single();
        component().soundsClient().followUser2(13).toBlocking().single();
        ChatActivity chat = newGroupFromMessengerTab("Night shift", "Alice Martin", "Bob Stone");
        String id = conversationIdOf(chat);

        click(chat, R.id.toolbar_titles_layout);
        ActivityController<ChatSettingsActivity> controller = Robolectric.buildActivity(ChatSettingsActivity.class,
                shadowOf(chat).getNextStartedActivity()).setup();
        ViewGroup rows = controller.get().findViewById(R.id.recycler_view);
        TestApp.waitFor("the invite row", () -> rows.getChildCount() > 2);
        rows.getChildAt(2).performClick();
        TestApp.waitFor("the picker's users", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView) != null
                && rowShowing(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView), "Carol Reyes") != null);
        controller.pause().resume(); // e.g. the screen turned off and on
        pickInSheet(null, "Carol Reyes");

        TestApp.waitFor("Carol in the group on the server", () -> othersOnServer(id).contains(13));
    }

    @Test
    public void aRelaunchedAppReceivesAMessageSentToIt() throws Exception {
        TestApp.signUp("fb-token-rita");
        JSONObject sam = followedElsewhere("fb-token-sam");
        // relaunched: a new component with the stored profile
        RuntimeEnvironment.getApplication().onCreate();
        ChatActivity chat = chatWith(idOf(sam));
        postAs(sam, conversationIdOf(chat), "text/plain", "still up?");
        TestApp.waitForText(chat, "still up?");
    }

    @Test
    public void aGroupOfThreeListsItsThreeMembers() {
        TestApp.signUp("fb-token-tess");
        component().soundsClient().followUser2(11).toBlocking().single();
        component().soundsClient().followUser2(13).toBlocking().single();
        ChatActivity chat = newGroupFromMessengerTab("Trio", "Alice Martin", "Carol Reyes");
        click(chat, R.id.toolbar_titles_layout);
        ChatSettingsActivity settings = Robolectric.buildActivity(ChatSettingsActivity.class, started(chat, ChatSettingsActivity.class)).setup().get();
        ViewGroup rows = settings.findViewById(R.id.recycler_view);
        TestApp.waitFor("the members row", () -> rows.getChildCount() > 1);
        rows.getChildAt(1).performClick();
        Activity members = Robolectric.buildActivity(SoundsUserListActivity.class, started(settings, SoundsUserListActivity.class)).setup().get();
        TestApp.waitForText(members, "Carol Reyes");
        ViewGroup list = (ViewGroup) TestApp.row(members, "Alice Martin").getParent();
        assertEquals(3, list.getChildCount());
    }

    @Test
    public void openingAChatWithAnUnreadMessageMarksItRead() throws Exception {
        TestApp.signUp("fb-token-uma");
        JSONObject vic = followedElsewhere("fb-token-vic");
        String id = component().soundsClient().createConversation(List.of(component().soundsClient()
                .getUserData(idOf(vic), java.util.Collections.emptyList()).toBlocking().single().getUser())).toBlocking().single().getConversationId();
        postAs(vic, id, "text/plain", "did you hear it?");
        TestApp.waitFor("the unread mark", () -> component().messengerClientV2().getCurrentUser().toBlocking().single().getNbUnreadConversations() == 1);

        TestApp.waitForText(chatWith(idOf(vic)), "did you hear it?");
        TestApp.waitFor("the mark cleared", () -> component().messengerClientV2().getCurrentUser().toBlocking().single().getNbUnreadConversations() == 0);
        assertTrue(component().messengerClientV2().loadConversation(id).toBlocking().single().isLastMessageRead());
    }

    @Test
    @Config(qualifiers = "w411dp-h731dp")
    public void aSharedTrackInAChatPlaysOnTap() throws Exception {
        TestApp.signUp("fb-token-wes");
        JSONObject yan = followedElsewhere("fb-token-yan");
        ChatActivity chat = chatWith(idOf(yan));
        postAs(yan, conversationIdOf(chat), "application/sounds+music", new JSONObject().put("title", "Low Tide").put("artist", "The Quiet Harbors")
                .put("deeplink", "sounds://track/soundcloud/1004").toString());
        TestApp.waitForText(chat, "Low Tide");
        TestApp.touch(chat, TestApp.row(chat, "Low Tide").findViewById(R.id.view_messenger_track_cover)); // a finger on the received track's cover
        started(chat, MusicPlayerActivity.class);
    }

    @Test
    public void scrollingToTheTopOfAChatShowsItsOlderMessages() {
        TestApp.signUp("fb-token-zoe");
        component().soundsClient().followUser2(12).toBlocking().single();
        SoundsConversation conversation = component().messengerClientV2().loadConversation(conversationIdOf(chatWith(12))).toBlocking().single();
        for (int i = 1; i <= 14; i++) component().messengerClientV2().sendTextMessage(conversation, "note " + i).toBlocking().last();

        ChatViewFragment view = chatView(chatWith(12));
        TestApp.waitFor("the last page", () -> rowsShowing(view, "note 14") == 1);
        assertEquals(0, rowsShowing(view, "note 4"));
        TestApp.waitFor("the rows laid out", () -> {
            view.recyclerView.scrollBy(0, 100_000);
            return view.recyclerView.canScrollVertically(-1);
        });
        view.recyclerView.scrollBy(0, -100_000);
        TestApp.waitFor("all 14", () -> IntStream.rangeClosed(1, 14).allMatch(i -> rowsShowing(view, "note " + i) == 1));
    }

    /** At phone size a friend's 240 px picture leaves their chat row and conversation row their heights, and the read mark its own size. */
    @Test
    @Config(qualifiers = "w411dp-h731dp")
    public void aFriendsPictureLeavesTheChatAndConversationRowsTheirHeights() throws Exception {
        for (String token : new String[] {"fb-token-ivy", "fb-token-jon"}) { // both have the picture: whoever the read mark shows
            TestApp.signUp(token);
            TestApp.uploadPicture();
        }
        RuntimeEnvironment.getApplication().onCreate(); // Jon's app, started with his profile
        JSONObject ivy = followedElsewhere("fb-token-ivy");
        String id = component().soundsClient().createConversation(List.of(component().soundsClient()
                .getUserData(idOf(ivy), java.util.Collections.emptyList()).toBlocking().single().getUser())).toBlocking().single().getConversationId();
        postAs(ivy, id, "text/plain", "new picture"); // read by Ivy as she posts it

        ChatActivity chat = chatWith(idOf(ivy));
        keepsItsHeight(chat, "new picture", row -> row.findViewById(R.id.sender_avatar), 32);
        keepsItsHeight(chat, "new picture", row -> row.findViewById(R.id.user_read), 16);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, HomeActivity.createIntent(
                RuntimeEnvironment.getApplication(), HomeActivity.TAB_MESSENGER, null)).setup().get();
        keepsItsHeight(home, "new picture", row -> row.findViewById(R.id.conversation_avatar).findViewById(R.id.avatarImageView), 48);
    }

    /** Once the row showing the text has the 240 px picture, the picture is dp square and the row as tall as with no picture. */
    private static void keepsItsHeight(Activity screen, String text, Function<View, ImageView> pictureOf, int dp) {
        View[] row = {null};
        // Picasso delivers its loads in batches 200 ms apart, so the clock moves on while waiting; a data change remakes the rows
        TestApp.waitFor("the picture", () -> {
            ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
            row[0] = TestApp.find(screen.getWindow().getDecorView(), text);
            return row[0] != null && pictureOf.apply(row[0]).getDrawable() instanceof BitmapDrawable && !row[0].isLayoutRequested();
        });
        ImageView picture = pictureOf.apply(row[0]);
        assertEquals(240, picture.getDrawable().getIntrinsicWidth());
        int px = Math.round(dp * screen.getResources().getDisplayMetrics().density);
        assertEquals(px, picture.getWidth());
        assertEquals(px, picture.getHeight());
        int height = row[0].getHeight();
        picture.setImageDrawable(null);
        row[0].measure(View.MeasureSpec.makeMeasureSpec(row[0].getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(height, row[0].getMeasuredHeight());
    }

    private static PlaylistActivity playlist(int id, String name) {
        PlaylistActivity playlist = Robolectric.buildActivity(PlaylistActivity.class, PlaylistActivity.createIntentWithId(
                Robolectric.buildActivity(Activity.class).setup().get(), id, Screen.HOME, PlaylistActivity.Via.NONE)).setup().get();
        TestApp.waitForText(playlist, name);
        return playlist;
    }

    /** The playlist screen's button opens the playlist's chat, titled by its name. */
    private static void opensItsChat(PlaylistActivity playlist, String name) {
        click(playlist, R.id.fab_action);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, started(playlist, ChatActivity.class)).setup().get();
        TestApp.waitFor("the playlist's chat", () -> chatView(chat) != null);
        assertEquals(name, chatView(chat).toolbarTitle.getText().toString());
    }

    @Test
    public void aLaterLikerOpensThePlaylistsChat() {
        TestApp.signUp("fb-token-bea");
        SoundsPlaylistInfo info = component().soundsClient().createPlaylist2("Night drive").toBlocking().single();
        opensItsChat(playlist(info.getId(), "Night drive"), "Night drive");   // the owner's fetch makes the chat

        TestApp.signUp("fb-token-cal");
        RuntimeEnvironment.getApplication().onCreate();                        // the liker's app, started with their profile: its messenger is theirs
        click(playlist(info.getId(), "Night drive"), R.id.fab_action);         // likes it
        TestApp.waitFor("the like on the server", () -> component().soundsClient().getPlaylist(String.valueOf(info.getId())).toBlocking().single().isLiked());
        opensItsChat(playlist(info.getId(), "Night drive"), "Night drive");
    }

    @Test
    @Config(qualifiers = "w411dp-h731dp")
    public void aLinkInAReceivedMessageOpensUnderAFinger() throws Exception {
        TestApp.signUp("fb-token-lark");
        JSONObject leo = followedElsewhere("fb-token-leo");
        String id = component().soundsClient().createConversation(List.of(component().soundsClient()
                .getUserData(idOf(leo), java.util.Collections.emptyList()).toBlocking().single().getUser())).toBlocking().single().getConversationId();
        String link = "https://example.org/sets/" + "tonight-".repeat(30) + "live"; // reaches the text's middle, also where a letter measures a pixel
        postAs(leo, id, "text/plain", link);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, HomeActivity.createIntent(
                RuntimeEnvironment.getApplication(), HomeActivity.TAB_MESSENGER, null)).setup().get();
        TestApp.waitForText(home, link);
        TestApp.touch(home, TestApp.row(home, link).findViewById(R.id.message)); // a finger on the conversation's last message
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, started(home, ChatActivity.class)).setup().get();
        TestApp.waitFor("the link in the chat", () -> chatView(chat) != null && rowsShowing(chatView(chat), link) == 1);
        TestApp.touch(chat, TestApp.row(chat, link).findViewById(R.id.message_text)); // a finger on the received link
        Intent opened;
        do opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); // the screens started before are passed
        while (opened != null && !Intent.ACTION_VIEW.equals(opened.getAction()));
        assertNotNull("the link opened nothing", opened);
        assertEquals(link, opened.getDataString());
    }

    @Test
    public void aReceivedLinksPreviewShowsItsPagesWholeTitle() throws Exception {
        HttpServer site = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        site.createContext("/sets/tonight", exchange -> {
            byte[] page = "<html><head><meta property=\"og:title\" content=\"Don't Stop the Night\"></head></html>".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html");
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        site.start();
        try {
            TestApp.signUp("fb-token-noor");
            JSONObject ola = followedElsewhere("fb-token-ola");
            ChatActivity chat = chatWith(idOf(ola));
            String link = "http://127.0.0.1:" + site.getAddress().getPort() + "/sets/tonight";
            postAs(ola, conversationIdOf(chat), "text/plain", link);
            TestApp.waitForText(chat, link);
            TestApp.waitForText(chat, "Don't Stop the Night"); // the title's apostrophe inside its double quotes
        } finally {
            site.stop(0);
        }
    }
}
