/*
 * Robolectric tests for playlists that sign up a user, drive the playlist screens and dialogs, and
 * check the outcome through the server client, mostly via mine() and tracksOf(). Screens are
 * reached by calling a navigator on a throwaway TracksActivity from anAppScreen(); Robolectric
 * only records the started intent, and the test builds the next activity from it. Server calls
 * answer asynchronously, so each check polls, either with TestApp.waitFor or with loops that sleep
 * and idle the main looper. Two sign-up paths exist: the local signUp() sets the Facebook SDK
 * token and prefs itself, and the Facebook token is cleared after every test.
 */
package com.syvinix.soundsapp.ui.playlist;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.TestApp;
import com.syvinix.soundsapp.app.SoundsApp;
import com.syvinix.soundsapp.data.music.model.Source;
import com.syvinix.soundsapp.data.music.model.TrackSetId;
import com.syvinix.soundsapp.data.sounds.keep.SoundsPlaylist;
import com.syvinix.soundsapp.data.sounds.keep.SoundsPlaylistInfo;
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack;
import com.syvinix.soundsapp.ui.playlist.collection.PlaylistCollectionActivity;
import com.syvinix.soundsapp.ui.playlist.dialog.AddToPlaylistDialogFragment;
import com.syvinix.soundsapp.ui.playlist.dialog.NewPlaylistDialogFragment;
import com.syvinix.soundsapp.ui.playlist.mainview.PlaylistActivity;
import com.syvinix.soundsapp.ui.player.full.MusicPlayerActivity;
import com.syvinix.soundsapp.ui.tracks.TracksActivity;
import com.syvinix.stubserver.ReplacementServers;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.LibrarySection;
import unnamed.PlaybackController;
import unnamed.Screen;
import unnamed.SoundsRepository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 11, playlists: the new-playlist dialog creates a playlist on the server, its name trimmed, holding the track it
 * came from; the user's playlist collection lists the server's playlists, one opens with its tracks and is renamed on
 * the server from its menu; the add-to dialog adds a track to an existing playlist, which then opens with it.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaylistTest {

    @BeforeClass
    public static void servers() {
        // Runs once before the first test, so all tests of the class share the same stub servers.
        ReplacementServers.start();
    }

    @org.junit.After
    public void signOut() {
        // Runs after every test, so a token set by the local signUp() does not stay current in the
        // Facebook SDK for the next test.
        com.facebook.AccessToken.setCurrentAccessToken(null);
    }

    /** Signs in as the Facebook login leaves it (the SDK's token, mirrored in the prefs), then signs up with the backend. */
    private static void signUp(String facebookToken) {
        unnamed.SoundsPrefs prefs = ((com.syvinix.soundsapp.app.SoundsApp) RuntimeEnvironment.getApplication()).getAppComponent().generalPrefs();
        // The Facebook id is the token with "id-" in front, e.g. "fb-token-max" gives
        // "id-fb-token-max"; the same id goes into the SDK token below.
        prefs.setFacebookId("id-" + facebookToken);
        com.facebook.AccessToken.setCurrentAccessToken(new com.facebook.AccessToken(facebookToken, "fb-app", "id-" + facebookToken,
                java.util.Collections.emptySet(), null, null));
        // The prefs hold both id and token before signUpWithFacebook reads them, and the call
        // blocks until the backend answers.
        prefs.setFacebookAccessToken(facebookToken);
        ((com.syvinix.soundsapp.app.SoundsApp) RuntimeEnvironment.getApplication()).getAppComponent().soundsClient().signUpWithFacebook(prefs).toBlocking().single();
    }

    private static List<SoundsPlaylist> mine() {
        // Blocks until the client returns the playlist list; tests call it again each time they
        // poll.
        return ((SoundsApp) RuntimeEnvironment.getApplication()).getAppComponent().soundsClient().getPlaylists().toBlocking().single();
    }

    /**
     * Opens the new-playlist dialog for a fixed track over a fresh TracksActivity, types the name
     * and presses OK; the dialog is returned so a caller can check whether it is still showing.
     */
    private static NewPlaylistDialogFragment typeInNewPlaylistDialog(String name) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        TracksActivity host = Robolectric.buildActivity(TracksActivity.class, TracksActivity.createIntent(caller,
                "Likes", TrackSetId.newLikes("12"), Screen.HOME, TracksActivity.Via.DAILY)).setup().get();
        SoundsTrack track = new SoundsTrack("1002", "soundcloud", "Paper Satellites", 187000, null, null, null, null, 0, 0, 0, 0, 0, 0);
        NewPlaylistDialogFragment dialog = NewPlaylistDialogFragment.newInstance(track, false, Screen.HOME, NewPlaylistDialogFragment.Via.BUTTON);
        dialog.show(host.getSupportFragmentManager(), "new playlist");
        // Lets the show transaction run, so the dialog's views, and with them playlistNameInput
        // and okView, exist before they are used.
        ShadowLooper.idleMainLooper();
        dialog.playlistNameInput.setText(name);
        // The create reaches the server asynchronously, so callers poll for its result rather than
        // checking at once.
        dialog.okView.performClick();
        return dialog;
    }

    @Test
    public void aNewPlaylistIsCreatedTrimmedWithTheTrack() throws Exception {
        signUp("fb-token-max");
        // Leading space and tab and two trailing spaces around the name, which the assertion below
        // expects to be trimmed to "Road trip".
        typeInNewPlaylistDialog(" \tRoad trip  ");
        SoundsPlaylist created = null;
        // Up to 100 tries 50 ms apart, about 5 s; contains also matches an untrimmed name, so the
        // assertEquals below is what checks the trimming, and if nothing is found created stays
        // null and that line throws.
        for (int i = 0; i < 100 && created == null; i++) {
            ShadowLooper.idleMainLooper();
            created = mine().stream().filter(p -> p.getName().contains("Road trip")).findFirst().orElse(null);
            Thread.sleep(50);
        }
        assertEquals("Road trip", created.getName());
        // The track can be counted after the playlist itself appears, so a second poll waits for
        // any playlist holding one track.
        for (int i = 0; i < 100 && mine().stream().noneMatch(p -> p.getTrackCount() == 1); i++) {
            Thread.sleep(50);
        }
        assertEquals(1, mine().stream().filter(p -> p.getName().equals("Road trip")).findFirst().get().getTrackCount());
    }

    @Test
    public void aBlankNameCreatesNothingAndKeepsTheDialogOpen() throws Exception {
        signUp("fb-token-ned");
        // Count before the attempt; a blank name that did reach the server would make the later
        // size larger.
        int before = mine().size();
        NewPlaylistDialogFragment dialog = typeInNewPlaylistDialog("  \t ");
        // Gives a create call time to reach the server, then runs posted main-thread work, before
        // the count is compared.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals(before, mine().size());
        // Still added means the OK press did not dismiss the dialog.
        assertTrue(dialog.isAdded());
    }

    private static TracksActivity anAppScreen() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        return Robolectric.buildActivity(TracksActivity.class, TracksActivity.createIntent(caller,
                "Likes", TrackSetId.newLikes("12"), Screen.HOME, TracksActivity.Via.DAILY)).setup().get();
    }

    /** The view showing the text, or null. */
    private static View find(View view, String text) {
        // isShown skips texts that are hidden or inside hidden parents, so only a visible match is
        // returned, the first in depth-first order.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the list row showing the text. */
    private static void tapRow(View root, String text) {
        // waitFor keeps only whether the lambda returned true, so the view is looked up again once
        // it is there.
        TestApp.waitFor("a row \"" + text + "\"", () -> find(root, text) != null);
        View row = find(root, text);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
    }

    @Test
    public void theCollectionListsMyPlaylistsOneOpensWithItsTracksAndIsRenamed() {
        TestApp.signUp("fb-token-pia");
        TracksActivity screen = anAppScreen();
        screen.getNavigator().openUserPlaylists(TestApp.component().authenticationPrefs().getUser(), Screen.HOME,
                PlaylistCollectionActivity.Via.LIBRARY);
        // The same recorded intent is used twice: once for the empty collection now and again
        // below after playlists exist.
        Intent mine = shadowOf(screen).getNextStartedActivity();
        Activity none = Robolectric.buildActivity(PlaylistCollectionActivity.class, mine).setup().get();
        // A freshly signed-up user has no playlists yet, so the collection first shows its empty
        // state.
        TestApp.waitFor("the empty collection's state", () -> none.findViewById(R.id.empty).isShown());

        SoundsRepository client = TestApp.component().soundsClient();
        SoundsPlaylistInfo drive = client.createPlaylist2("Night drive").toBlocking().single();
        // The playlist screen later expects this track's row to read "Meridian Line"; "Sunday"
        // stays empty.
        client.addTrackToPlaylist2(drive.getId(), "soundcloud:1005").toBlocking().single();
        client.createPlaylist2("Sunday").toBlocking().single();
        // A second activity from the same intent loads the list anew, now holding both playlists.
        Activity collection = Robolectric.buildActivity(PlaylistCollectionActivity.class, mine).setup().get();
        TestApp.waitForText(collection, "Sunday");
        tapRow(collection.getWindow().getDecorView(), "Night drive");

        PlaylistActivity playlist = Robolectric.buildActivity(PlaylistActivity.class,
                shadowOf(collection).getNextStartedActivity()).setup().get();
        TestApp.waitForText(playlist, "Meridian Line");
        // The playlist loaded without falling into its error state.
        assertFalse(playlist.findViewById(R.id.fragment_base_data_state_error_retry_button).isShown());
        assertTrue(((android.widget.Toolbar) playlist.findViewById(R.id.toolbar)).getMenu()
                .performIdentifierAction(R.id.option_menu_edit_rename, 0));
        // Lets the rename dialog be added, so findFragmentByTag finds it and its view exists.
        ShadowLooper.idleMainLooper();
        View rename = playlist.getSupportFragmentManager().findFragmentByTag(NewPlaylistDialogFragment.TAG).getView();
        ((EditText) rename.findViewById(R.id.playlist_name)).setText("Night ride ");
        rename.findViewById(R.id.ok_view).performClick();
        TestApp.waitForText(playlist, "Night ride");
        // The rename is checked on the server by the playlist's id, not by its name.
        assertEquals("Night ride", mine().stream().filter(p -> p.getId() == drive.getId()).findFirst().get().getName());

        // Drops earlier recorded starts so the next one can only be the share's.
        shadowOf(playlist).clearNextStartedActivities();
        assertTrue(((android.widget.Toolbar) playlist.findViewById(R.id.toolbar)).getMenu()
                .performIdentifierAction(R.id.option_menu_share_playlist, 0));
        TestApp.waitFor("the share", () -> shadowOf(playlist).peekNextStartedActivity() != null);
        String text = shadowOf(playlist).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT);
        // The text starts with the new name and a link whose path holds the playlist id after an
        // encoded slash, e.g. id 7 gives "playlist%2F7".
        assertTrue(text, text.startsWith("Night ride https://") && text.contains("playlist%2F" + drive.getId()));
    }

    /** On a phone the user's own playlist collection shows its add button, and a finger on it opens the new-playlist dialog. */
    @Test
    @Config(qualifiers = "w411dp-h731dp")
    public void onAPhoneMyCollectionsAddButtonOpensTheNewPlaylistDialog() {
        TestApp.signUp("fb-token-ulla");
        TracksActivity screen = anAppScreen();
        screen.getNavigator().openUserPlaylists(TestApp.component().authenticationPrefs().getUser(), Screen.HOME,
                PlaylistCollectionActivity.Via.LIBRARY);
        PlaylistCollectionActivity collection = Robolectric.buildActivity(PlaylistCollectionActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        View add = collection.findViewById(R.id.fab_add_playlist);
        TestApp.waitFor("the add-playlist button", add::isShown);
        TestApp.touch(collection, add);
        assertTrue(collection.getSupportFragmentManager().findFragmentByTag(NewPlaylistDialogFragment.TAG) != null);
    }

    @Test
    public void aTrackAddedToAnExistingPlaylistIsOnTheServerAndInThePlaylist() {
        TestApp.signUp("fb-token-quinn");
        // Made before the dialog opens, so the dialog's list of playlists includes "Gym".
        SoundsPlaylistInfo gym = TestApp.component().soundsClient().createPlaylist2("Gym").toBlocking().single();

        TracksActivity screen = anAppScreen();
        SoundsTrack track = new SoundsTrack("1004", "soundcloud", "Low Tide", 219000, null, null, null, null, 0, 0, 0, 0, 0, 0);
        AddToPlaylistDialogFragment dialog = AddToPlaylistDialogFragment.Companion.newInstance(track, Screen.PLAYER,
                AddToPlaylistDialogFragment.Via.BUTTON);
        dialog.show(screen.getSupportFragmentManager(), AddToPlaylistDialogFragment.Companion.getTAG());
        ShadowLooper.idleMainLooper();
        // The dialog's own view is the root searched, so only a row inside the dialog is tapped.
        tapRow(dialog.getView(), "Gym");
        // Polls until the server reports "Gym" with one track, then opens it to see the track in
        // the screen.
        TestApp.waitFor("the track on the server's playlist", () -> mine().stream()
                .anyMatch(p -> p.getId() == gym.getId() && p.getTrackCount() == 1));

        screen.getNavigator().openPlaylistById(gym.getId(), Screen.HOME, PlaylistActivity.Via.NONE);
        PlaylistActivity playlist = Robolectric.buildActivity(PlaylistActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        TestApp.waitForText(playlist, "Low Tide");
    }

    @Test
    public void aPlaylistNotOnesOwnOffersNoRenameOrDelete() {
        TestApp.signUp("fb-token-uma");
        SoundsPlaylistInfo hers = TestApp.component().soundsClient().createPlaylist2("Uma mix").toBlocking().single();
        // Vic signs in after Uma created the playlist, so the playlist opened below belongs to
        // someone else.
        TestApp.signUp("fb-token-vic");
        TracksActivity screen = anAppScreen();
        screen.getNavigator().openPlaylistById(hers.getId(), Screen.HOME, PlaylistActivity.Via.NONE);
        PlaylistActivity playlist = Robolectric.buildActivity(PlaylistActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        TestApp.waitForText(playlist, "Uma mix");
        android.view.Menu menu = ((android.widget.Toolbar) playlist.findViewById(R.id.toolbar)).getMenu();
        assertTrue(menu.findItem(R.id.option_menu_share_playlist) != null);
        // Share stays in the menu while rename and delete are both left out for another user's
        // playlist.
        assertTrue(menu.findItem(R.id.option_menu_edit_rename) == null && menu.findItem(R.id.option_menu_edit_delete) == null);
    }

    /** On a phone a friend's playlist whose owner has a picture (240x240) plays under a finger on Play all. */
    @Test
    @Config(qualifiers = "w411dp-h731dp")
    public void onAPhoneAFriendsPlaylistWhoseOwnerHasAPicturePlaysUnderAFingerOnPlayAll() throws Exception {
        TestApp.signUp("fb-token-wes");
        SoundsRepository client = TestApp.component().soundsClient();
        // The picture is uploaded while Wes is signed in, before his playlist is made, so the
        // playlist's owner has one.
        TestApp.uploadPicture();
        SoundsPlaylistInfo his = client.createPlaylist2("Wes mix").toBlocking().single();
        client.addTrackToPlaylist2(his.getId(), "soundcloud:1005").toBlocking().single();
        TestApp.signUp("fb-token-xan");
        TracksActivity screen = anAppScreen();
        screen.getNavigator().openPlaylistById(his.getId(), Screen.HOME, PlaylistActivity.Via.NONE);
        PlaylistActivity playlist = Robolectric.buildActivity(PlaylistActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        TestApp.waitForText(playlist, "Meridian Line");
        View avatar = playlist.findViewById(R.id.playlist_avatar).findViewById(R.id.avatarImageView);
        // Picasso delivers its loads in batches 200 ms apart, so the clock moves on while waiting
        TestApp.waitFor("the owner's picture", () -> {
            // Each poll moves the clock 250 ms, past one batch gap, then checks whether the image
            // view now holds a bitmap.
            ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
            return ((ImageView) avatar).getDrawable() instanceof BitmapDrawable;
        });

        TestApp.touch(playlist, playlist.findViewById(R.id.play_all_fab));
        Intent played = shadowOf(playlist).getNextStartedActivity();
        assertEquals(MusicPlayerActivity.class.getName(), played.getComponent().getClassName());
        // The recorded player intent must carry the playlist's track set: type PLAYLIST, source
        // SOUNDS and the id as a string.
        assertEquals(TrackSetId.create(TrackSetId.TrackSetType.PLAYLIST, Source.SOUNDS, String.valueOf(his.getId())),
                played.getParcelableExtra("extra_track_set_id"));
    }

    /** My playlist with the given tracks, open in its screen showing the first. */
    private static PlaylistActivity myPlaylist(String name, String... tracks) {
        SoundsRepository client = TestApp.component().soundsClient();
        SoundsPlaylistInfo mix = client.createPlaylist2(name).toBlocking().single();
        // Each track id is added in the order given and the client blocks on every add, so all are
        // on the server before the screen opens.
        for (String track : tracks) client.addTrackToPlaylist2(mix.getId(), track).toBlocking().single();
        TracksActivity screen = anAppScreen();
        screen.getNavigator().openPlaylistById(mix.getId(), Screen.HOME, PlaylistActivity.Via.NONE);
        PlaylistActivity playlist = Robolectric.buildActivity(PlaylistActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        // Returns only once a row titled "Meridian Line" shows, so the tracks given must include
        // the one shown with that title.
        TestApp.waitForText(playlist, "Meridian Line");
        return playlist;
    }

    private static List<SoundsTrack> tracksOf(String name) {
        // Takes the first playlist whose name matches exactly; get() throws if none does.
        int id = mine().stream().filter(p -> p.getName().equals(name)).findFirst().get().getId();
        return TestApp.component().soundsClient().getPlaylistTracks(String.valueOf(id), 0).toBlocking().single();
    }

    /** On a phone a finger on the middle of a playlist's row in the library's playlist list opens it. */
    @Test
    @Config(qualifiers = "w411dp-h731dp")
    public void onAPhoneAFingerOnAPlaylistRowsMiddleOpensIt() {
        TestApp.signUp("fb-token-yan");
        TestApp.component().soundsClient().createPlaylist2("Yan road").toBlocking().single();
        TracksActivity screen = anAppScreen();
        // The library's playlists entry starts the collection screen; Robolectric records that
        // intent and the next line builds it.
        LibrarySection.PLAYLISTS.navigate(screen.getNavigator(), TestApp.component().authenticationPrefs().getUser(), Screen.HOME);
        Activity collection = Robolectric.buildActivity(PlaylistCollectionActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        TestApp.waitForText(collection, "Yan road");
        TestApp.touch(collection, TestApp.row(collection, "Yan road"));
        assertEquals(PlaylistActivity.class.getName(), shadowOf(collection).getNextStartedActivity().getComponent().getClassName());
    }

    /** On a phone a finger on a track's menu control opens its menu, whose remove takes the track off the server's playlist. */
    @Test
    @Config(qualifiers = "w411dp-h731dp")
    public void onAPhoneATracksMenuControlRemovesItFromMyPlaylist() {
        TestApp.signUp("fb-token-zed");
        PlaylistActivity playlist = myPlaylist("Zed mix", "soundcloud:1005");
        TestApp.drag(playlist.getWindow().getDecorView(), (View) TestApp.row(playlist, "Meridian Line").getParent(), -250); // the row's end scrolls into sight
        // the list's next-page answer may remake its rows meanwhile, so the finger goes to the row shown now
        TestApp.touch(playlist, TestApp.row(playlist, "Meridian Line").findViewById(R.id.sp_playlist_track_item_menu));
        // The touch opened a popup menu; its remove item is invoked directly.
        assertTrue(ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.action_track_delete_playlist, 0));
        // Polls the server until the playlist's track list is empty.
        TestApp.waitFor("the track off the server's playlist", () -> tracksOf("Zed mix").isEmpty());
    }

    /** On a phone a finger on a track row's play control opens the player. */
    @Test
    @Config(qualifiers = "w411dp-h731dp")
    public void onAPhoneATracksPlayControlOpensThePlayer() {
        TestApp.signUp("fb-token-pim");
        PlaylistActivity playlist = myPlaylist("Pim mix", "soundcloud:1005");
        // The row's background overlay is the control whose touch is expected to start the player.
        TestApp.touch(playlist, TestApp.row(playlist, "Meridian Line").findViewById(R.id.sp_playlist_track_item_background_overlay));
        assertEquals(MusicPlayerActivity.class.getName(), shadowOf(playlist).getNextStartedActivity().getComponent().getClassName());
    }

    /** On a phone the menu's play-all plays the playlist from its first track. */
    @Test
    @Config(qualifiers = "w411dp-h731dp")
    public void onAPhoneTheMenusPlayAllPlaysTheFirstTrack() {
        TestApp.signUp("fb-token-ada");
        // Taken before playing, so its status is read after the menu's play-all.
        PlaybackController router = TestApp.component().musicPlayerRouter();
        // Two tracks, so the check below can tell the first from the second.
        PlaylistActivity playlist = myPlaylist("Ada mix", "soundcloud:1004", "soundcloud:1005");
        assertTrue(((android.widget.Toolbar) playlist.findViewById(R.id.toolbar)).getMenu()
                .performIdentifierAction(R.id.option_menu_playall, 0));
        assertEquals(MusicPlayerActivity.class.getName(), shadowOf(playlist).getNextStartedActivity().getComponent().getClassName());
        // The first track as the server lists it must be the track the player router now reports.
        assertEquals(tracksOf("Ada mix").get(0).title, router.produceStatusEvent().status.getTrack().title);
    }
}
