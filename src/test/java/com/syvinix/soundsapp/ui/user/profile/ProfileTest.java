package com.syvinix.soundsapp.ui.user.profile;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.leanplum.Var;
import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.ScreenText;
import com.syvinix.soundsapp.TestApp;
import com.syvinix.soundsapp.data.music.model.Source;
import com.syvinix.soundsapp.data.music.model.TrackSetId;
import com.syvinix.soundsapp.data.sounds.keep.SoundsUserMedia;
import com.syvinix.soundsapp.data.user.SoundsProfile;
import com.syvinix.soundsapp.ui.artist.ArtistsActivity;
import com.syvinix.soundsapp.ui.gallery.UserGalleryActivity;
import com.syvinix.soundsapp.ui.home.HomeActivity;
import com.syvinix.soundsapp.ui.onboarding.OnBoardingFacebookActivity;
import com.syvinix.soundsapp.ui.player.full.MusicPlayerActivity;
import com.syvinix.soundsapp.ui.playlist.collection.PlaylistCollectionActivity;
import com.syvinix.soundsapp.ui.playlist.dialog.NewPlaylistDialogFragment;
import com.syvinix.soundsapp.ui.radio.RadioActivity;
import com.syvinix.soundsapp.ui.user.required.UserRequiredFragment;
import com.syvinix.soundsapp.ui.user.edit.EditProfileActivity;
import com.syvinix.soundsapp.ui.user.edit.EditProfileFragment;
import com.syvinix.soundsapp.ui.user.list.SoundsUserListActivity;
import com.syvinix.soundsapp.ui.views.UserViewsActivity;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.syvinix.stubserver.ReplacementServers;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.EmojiCode;
import unnamed.Screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 13, profile: a person's profile opened by id shows their name and bio from the server; from home's profile tab,
 * the own profile's edit screen saves the name and bio on the server and the tab shows them on return, and its
 * followers count opens the list of the server's followers; a signed-out person's follow asks them to sign up first.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @BeforeClass
    public static void servers() {
        // Once for the class, before the tests.
        ReplacementServers.start();
    }

    @Test
    public void aProfileShowsThePersonFromTheServer() throws Exception {
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class,
                UserProfileActivity.createUserIdIntent(RuntimeEnvironment.getApplication(), 11, Screen.HOME, UserProfileActivity.Via.NONE))
                .setup().get();

        List<String> shown = ScreenText.of(profile);
        // Up to 100 rounds of 50 ms. The texts are joined with "|", so one contains() searches
        // them all. The bio is the last thing awaited.
        for (int i = 0; i < 100 && !String.join("|", shown).contains("Always on shuffle"); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
            shown = ScreenText.of(profile);
        }
        String text = String.join("|", shown);
        assertTrue(text, text.contains("Alice Martin"));
        assertTrue(text, text.contains("Always on shuffle"));
    }

    @Test
    public void aSignedOutFollowAsksToSignUpAndTheAsksContinueOpensTheFacebookSignUp() {
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class,
                UserProfileActivity.createUserIdIntent(RuntimeEnvironment.getApplication(), 12, Screen.HOME, UserProfileActivity.Via.NONE))
                .setup().get();
        // The person has loaded once their bio shows, so the tap below acts on them.
        TestApp.waitForText(profile, "Jazz at night");

        // No sign-up in this test, so the follow asks for one.
        TestApp.click(profile, R.id.fab_action);
        // Lets the dialog fragment's commit run, so it can be found by tag.
        ShadowLooper.idleMainLooper();
        UserRequiredFragment ask = (UserRequiredFragment) profile.getSupportFragmentManager().findFragmentByTag(UserRequiredFragment.Companion.tag());
        assertTrue(ask.cta.performClick());
        assertEquals(OnBoardingFacebookActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Needs a signed-up person. The edit button shows only on the own profile, once it has loaded.
     */
    private static HomeActivity ownProfile() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, HomeActivity.createIntent(
                RuntimeEnvironment.getApplication(), HomeActivity.TAB_PROFILE, null)).setup().get();
        TestApp.waitFor("the own profile's edit button", () -> home.findViewById(R.id.btn_edit) != null
                && home.findViewById(R.id.btn_edit).isShown());
        return home;
    }

    @Test
    public void editingTheProfileSavesItOnTheServerAndTheProfileShowsIt() {
        TestApp.signUp("fb-token-oscar");
        // The controller is kept to take home through the lifecycle of a real return.
        ActivityController<HomeActivity> tab = Robolectric.buildActivity(HomeActivity.class, HomeActivity.createIntent(
                RuntimeEnvironment.getApplication(), HomeActivity.TAB_PROFILE, null)).setup();
        HomeActivity home = tab.get();
        TestApp.waitFor("the own profile's edit button", () -> home.findViewById(R.id.btn_edit) != null
                && home.findViewById(R.id.btn_edit).isShown());
        TestApp.click(home, R.id.btn_edit);
        // Home is paused and stopped, as it would be under the edit screen.
        tab.pause().stop();

        // The edit screen is started for a result. Its intent both builds it and matches the
        // result sent back.
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(EditProfileActivity.class.getName(), started.intent.getComponent().getClassName());
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class, started.intent).setup().get();
        ((EditText) edit.findViewById(R.id.edittext_display_name)).setText("Oscar Wilde");
        ((EditText) edit.findViewById(R.id.edittext_bio)).setText("Vinyl on Sundays");
        // Back saves. The screen finishes once the save is through.
        edit.onBackPressed();
        TestApp.waitFor("the edit screen to save", edit::isFinishing);

        SoundsProfile saved = TestApp.component().soundsClient().getProfile2().toBlocking().single();
        assertEquals("Oscar Wilde", saved.getName());
        assertEquals("Vinyl on Sundays", saved.getBio());

        // Restart, then the result, then resume. That order matches a real return, where the
        // result arrives before onResume.
        tab.restart();
        shadowOf(home).receiveResult(started.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        tab.resume();
        TestApp.waitForText(home, "Oscar Wilde");
    }

    @Test
    public void followersListShowsTheServersFollowers() {
        TestApp.signUp("fb-token-paula");
        int me = TestApp.component().authenticationPrefs().getUser().getIntId();
        // follow reports whether it made the follow. Here 12 follows me, so 12 is the one to list.
        assertTrue(ReplacementServers.follow(12, me));

        HomeActivity home = ownProfile();
        TestApp.click(home, R.id.follower_count);

        // Robolectric does not start the activity. The list is built from the intent it recorded.
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(SoundsUserListActivity.class.getName(), started.getComponent().getClassName());
        Activity followers = Robolectric.buildActivity(SoundsUserListActivity.class, started).setup().get();
        TestApp.waitForText(followers, "Bob Stone");
    }

    @Test
    public void aPicturePickedInTheEditorIsUploadedListedAndLoadsFromItsUrl() throws Exception {
        TestApp.signUp("fb-token-rita");
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class, EditProfileActivity.createIntent(
                RuntimeEnvironment.getApplication(), new ArrayList<>(), Screen.PROFILE, EditProfileFragment.Via.FAB)).setup().get();
        RecyclerView pictures = edit.findViewById(R.id.recycler_view_medias);
        // The editor's first entry opens the choice of source. Its first item leads to the gallery
        // pick below.
        assertTrue(pictures.getChildAt(0).performClick());
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);

        // the gallery gives back its picture's uri, the cropper a file of its square; the phone's resolver reads both
        // (here from their bytes: a Robolectric file descriptor can't be closed without opening java.io to it)
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // A 40x30 JPEG at quality 90, deliberately not square, so the cropper has something to
        // square.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        Uri picked = Uri.parse("content://com.android.providers.media.documents/document/image%3A7");
        // The supplier gives a new stream on each call, so the picture can be read more than once.
        shadowOf(edit.getContentResolver()).registerInputStreamSupplier(picked, () -> new ByteArrayInputStream(jpeg.toByteArray()));
        ShadowActivity.IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        ShadowActivity.IntentForResult cropping = shadowOf(edit).getNextStartedActivityForResult();
        // The cropper is built from its intent, so the crop is really made.
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cropping.intent).setup().get();
        ArrayList<View> buttons = new ArrayList<>();
        crop.getWindow().getDecorView().findViewsWithText(buttons, "Crop", View.FIND_VIEWS_WITH_TEXT);
        assertTrue(buttons.get(0).performClick());
        // The cropper hands back a file URI, which is read straight from disk.
        Uri cropped = CropImage.getActivityResult(shadowOf(crop).getResultIntent()).getUri();
        byte[] square = Files.readAllBytes(new File(cropped.getPath()).toPath());
        shadowOf(edit.getContentResolver()).registerInputStreamSupplier(cropped, () -> new ByteArrayInputStream(square));
        shadowOf(edit).receiveResult(cropping.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());

        // Two entries: the one tapped at the start and the uploaded picture.
        TestApp.waitFor("the picture in the editor's list", () -> pictures.getChildCount() == 2);
        int me = TestApp.component().authenticationPrefs().getUser().getIntId();
        List<SoundsUserMedia> medias = TestApp.component().soundsClient().getUserData(me, new ArrayList<>()).toBlocking().single().getUserMedias();
        // Exactly one picture on the server for this person.
        assertEquals(1, medias.size());
        // the url the server gives loads the cropped picture (the uploader re-encodes it, so its pixels)
        byte[] served = new URL(medias.get(0).getUrl()).openStream().readAllBytes();
        // sameAs compares size, config and every pixel.
        assertTrue(BitmapFactory.decodeByteArray(served, 0, served.length).sameAs(BitmapFactory.decodeByteArray(square, 0, square.length)));
    }

    @Test
    public void viewersListedAsAnonymousRowsWithTheHeaderAndTheVipOnlyRow() {
        TestApp.signUp("fb-token-sam");
        int me = TestApp.component().authenticationPrefs().getUser().getIntId();
        // 11 views twice and 12 once: 3 views from 2 viewers. That makes two "Anonymous" rows and
        // the count "3" below.
        ReplacementServers.view(11, me);
        ReplacementServers.view(12, me);
        ReplacementServers.view(11, me);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, HomeActivity.createIntent(
                RuntimeEnvironment.getApplication(), 16, null)).setup().get();
        UserViewsActivity views = TestApp.next(home, UserViewsActivity.class);
        TestApp.waitForText(views, "User views vip message");
        List<String> shown = ScreenText.of(views);
        assertEquals(String.valueOf(shown), 2, Collections.frequency(shown, "Anonymous"));
        // The viewers' names stay hidden, so Alice does not show.
        assertTrue(String.valueOf(shown), shown.contains("3") && !String.join("|", shown).contains("Alice Martin"));
    }

    @Test
    public void theOwnProfilesMenuHoldsNoBlockReportOrUnfollow() {
        TestApp.signUp("fb-token-rita");
        HomeActivity home = ownProfile();
        // The profile fragment sits in home_container. Its menu holds only the invite.
        android.view.Menu menu = ((UserProfileFragment) home.getSupportFragmentManager().findFragmentById(R.id.home_container)).toolbar.getMenu();
        assertEquals(1, menu.size());
        assertEquals(R.id.menu_invite, menu.getItem(0).getItemId());
    }

    @Test
    public void tappingTheMoodStripPlaysItsTrack() {
        TestApp.signUp("fb-token-sami");
        TestApp.component().soundsClient().sendMood("soundcloud:1005", EmojiCode.DANCE.getEmoji()).toBlocking().single();
        HomeActivity home = ownProfile();
        TestApp.waitFor("the mood strip", () -> home.findViewById(R.id.status_cover).isShown());
        TestApp.click(home, R.id.status_cover);
        Intent player = shadowOf(home).getNextStartedActivity();
        assertEquals(MusicPlayerActivity.class.getName(), player.getComponent().getClassName());
        // The mood's track plays as a single-track set.
        assertEquals(TrackSetId.newSingleTrack(Source.SOUNDCLOUD, "1005"), player.getParcelableExtra("extra_track_set_id"));
    }

    @Test
    public void theSecondPictureOpensTheGalleryAtPage1() {
        TestApp.signUp("fb-token-tess");
        // Added in order, so img2 shows the second, "city".
        for (String picture : new String[]{"beach", "city", "lake"}) TestApp.component().soundsClient().addMedia2(picture).toBlocking().single();
        HomeActivity home = ownProfile();
        TestApp.waitFor("the pictures", () -> home.findViewById(R.id.item_medias_img2) != null);
        TestApp.click(home, R.id.item_medias_img2);
        UserGalleryActivity gallery = TestApp.next(home, UserGalleryActivity.class);
        // Pages count from 0, so the second picture is page 1.
        assertEquals(1, gallery.viewPager.getCurrentItem());
    }

    @Test
    @Config(qualifiers = "w411dp-h731dp")
    public void aFingerOnTheLibrarysPlaylistsEntryOpensMyPlaylists() {
        TestApp.signUp("fb-token-lena");
        TestApp.component().soundsClient().createPlaylist2("Tide pool").toBlocking().single();
        HomeActivity home = ownProfile();
        ArrayList<View> entry = new ArrayList<>();
        TestApp.waitFor("the library's Playlists entry", () -> {
            home.getWindow().getDecorView().findViewsWithText(entry, home.getString(R.string.playlist_title_plural), View.FIND_VIEWS_WITH_TEXT);
            return !entry.isEmpty();
        });
        // At this screen size the entry lies below the fold until scrolled.
        home.findViewById(R.id.nested_scroll_view).scrollBy(0, 400);   // the library is below the fold
        TestApp.touch(home, entry.get(0));
        TestApp.waitForText(TestApp.next(home, PlaylistCollectionActivity.class), "Tide pool");
    }

    @Test
    @Config(qualifiers = "w411dp-h731dp")
    public void aFingerOnTheLibrarysArtistsEntryOpensMyArtists() {
        Var.serve("profile.tabs.library.sections", "likes, playlists, artists, offline"); // the dashboard adds artists
        TestApp.signUp("fb-token-ugo");
        TestApp.component().soundsClient().playMusic("1003", "sounds").toBlocking().first(); // Harbor Lights
        HomeActivity home = ownProfile();
        ArrayList<View> entry = new ArrayList<>();
        TestApp.waitFor("the library's Artists entry", () -> {
            home.getWindow().getDecorView().findViewsWithText(entry, home.getString(R.string.artist_artists), View.FIND_VIEWS_WITH_TEXT);
            return !entry.isEmpty();
        });
        home.findViewById(R.id.nested_scroll_view).scrollBy(0, 800);   // the library is below the recent artists
        TestApp.touch(home, entry.get(0));
        TestApp.waitForText(TestApp.next(home, ArtistsActivity.class), "The Quiet Harbors");
    }

    /** Signs up with the profile's sections served as the dashboard would, and opens the own profile tab. */
    private static HomeActivity ownProfileWith(String sections, String facebookToken, Runnable data) {
        Var.serve("profile.tabs.profile.sections", sections);
        TestApp.signUp(facebookToken);
        data.run();
        return ownProfile();
    }

    /** Scrolls the profile so that the view comes up to its top, as far as it scrolls. */
    private static View scrolledTo(HomeActivity home, View view) {
        // The difference between the two screen y positions is how far to scroll. With the view at
        // y=900 and the scroll view at y=100, that is 800.
        View scroll = home.findViewById(R.id.nested_scroll_view);
        int[] at = new int[2], top = new int[2];
        view.getLocationOnScreen(at);
        scroll.getLocationOnScreen(top);
        scroll.scrollBy(0, at[1] - top[1]);
        // Lets the scroll and the layout settle before the view is touched.
        ShadowLooper.idleMainLooper();
        // Returns the view, so callers can hand it straight to touch.
        return view;
    }

    private static void restoreSections() {
        // The five sections the other tests rely on. It is called from finally, so a failure still
        // puts them back.
        Var.serve("profile.tabs.profile.sections", "friends, artists, library, plays, medias");
    }

    @Test
    @Config(qualifiers = "w411dp-h731dp")
    public void aProfileWithARadioSectionShowsTheRadio() {
        // The finally block puts the sections back even when an assertion fails.
        try {
            HomeActivity home = ownProfileWith("radio", "fb-token-rafa",   // my radio plays what I played
                    () -> TestApp.component().soundsClient().playMusic("1003", "sounds").toBlocking().first());
            TestApp.waitFor("the radio", () -> home.findViewById(R.id.radio_container) != null && home.findViewById(R.id.radio_container).isShown());
            TestApp.touch(home, scrolledTo(home, home.findViewById(R.id.radio_container)));
            // Touching the radio opens RadioActivity.
            assertEquals(RadioActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        } finally {
            restoreSections();
        }
    }

    @Test
    @Config(qualifiers = "w411dp-h731dp")
    public void aFingerOnTheSecondMoodPlaysIt() {
        try {
            HomeActivity home = ownProfileWith("statuses", "fb-token-mona", () -> {
                for (String track : new String[]{"soundcloud:1005", "soundcloud:1001"})   // the newest shows first
                    TestApp.component().soundsClient().sendMood(track, EmojiCode.DANCE.getEmoji()).toBlocking().single();
            });
            ArrayList<View> second = new ArrayList<>();
            TestApp.waitFor("the second mood", () -> {
                home.findViewById(R.id.recycler_view).findViewsWithText(second, "Meridian Line", View.FIND_VIEWS_WITH_TEXT);
                return !second.isEmpty();
            });
            TestApp.touch(home, scrolledTo(home, second.get(0)));
            Intent player = shadowOf(home).getNextStartedActivity();
            assertEquals(MusicPlayerActivity.class.getName(), player.getComponent().getClassName());
            // 1005 was sent first and 1001 second. The newest shows first, so the second mood,
            // Meridian Line, is 1005, and it plays as a search set.
            assertEquals(TrackSetId.newSearch(Source.SOUNDCLOUD, "1005"), player.getParcelableExtra("extra_track_set_id"));
        } finally {
            restoreSections();
        }
    }

    @Test
    @Config(qualifiers = "w411dp-h731dp")
    public void aFingerOnTheCreateTileOpensTheNewPlaylistDialog() {
        try {
            HomeActivity home = ownProfileWith("playlists", "fb-token-nico", () -> { });
            String word = home.getString(R.string.add_to_playlist_new);
            // The create tile has shown once its word is on screen.
            TestApp.waitForText(home, word);
            TestApp.touch(home, scrolledTo(home, TestApp.row(home, word)));
            // The touch opened the new-playlist dialog, found by its tag.
            assertTrue(home.getSupportFragmentManager().findFragmentByTag(NewPlaylistDialogFragment.TAG) != null);
        } finally {
            restoreSections();
        }
    }
}
