/*
 * Robolectric tests of TracksActivity against the replacement servers. Each test builds an
 * activity from an intent made by TracksActivity.createIntent around a TrackSetId, then polls the
 * screen text through shows until an expected title appears, and checks what is absent only after
 * that. Navigation is checked by calling the activity's navigator, taking the intent Robolectric
 * recorded instead of launching it, and building the next activity from that intent. The library
 * test answers the recorded permission request itself and serves the phone's songs from
 * PhoneMusic.
 */
package com.syvinix.soundsapp.ui.tracks;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.ScreenText;
import com.syvinix.soundsapp.TestApp;
import com.syvinix.soundsapp.data.music.model.TrackSet;
import com.syvinix.soundsapp.data.music.model.TrackSetId;
import com.syvinix.stubserver.ReplacementServers;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import unnamed.Emoji;
import unnamed.Screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 12, track lists: a person's likes and plays are listed from the server, each list only its own tracks, of each source; an empty list and a failed one show their state; the phone's library opens once what it asks is granted. */
@RunWith(RobolectricTestRunner.class)
public class TrackListsTest {

    /**
     * Runs once before any test of the class, so every activity below talks to the same
     * replacement servers.
     */
    @BeforeClass
    public static void servers() {
        ReplacementServers.start();
    }

    /**
     * Polls up to 100 times, 50 ms apart (about five seconds), idling the main looper each round
     * so results posted to it reach the views; the match is a substring of any text on screen. It
     * returns false instead of throwing, so each caller's assert can print the screen text as its
     * message.
     */
    private static boolean shows(Activity activity, String text) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            if (ScreenText.of(activity).stream().anyMatch(t -> t.contains(text))) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    @Test
    public void likesAndPlaysOfAPersonAreTheirOwn() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Intent likesIntent = TracksActivity.createIntent(caller, "Likes", TrackSetId.newLikes("13"), Screen.HOME, TracksActivity.Via.LIKES);
        TracksActivity likes = Robolectric.buildActivity(TracksActivity.class, likesIntent).setup().get();
        assertTrue(ScreenText.of(likes).toString(), shows(likes, "Glass Harbor"));
        // Checked at once: shows has already seen the list loaded, so a missing title here means
        // it is not in the list.
        assertFalse(ScreenText.of(likes).stream().anyMatch(t -> t.contains("Salt Road"))); // Carol played it, did not like it
        // the list state hides the other states' buttons, which stand inside their state views
        for (int button : new int[] {R.id.common_error_button, R.id.error_retry_button, R.id.requirement_retry_button, R.id.requirement_button}) {
            // isShown is false when the view or any ancestor is not visible, so this holds while
            // the state view holding the button is hidden; every id must be in the layout, or
            // findViewById returns null.
            assertFalse(likes.getResources().getResourceEntryName(button), likes.findViewById(button).isShown());
        }

        likes.getNavigator().openUserPlays("13", Screen.HOME, TracksActivity.Via.LIKES);
        // Robolectric records the activity rather than starting it; this takes the recorded
        // intent, so the plays screen below is built from exactly what the navigator sent.
        Intent playsIntent = shadowOf(likes).getNextStartedActivity();
        TracksActivity plays = Robolectric.buildActivity(TracksActivity.class, playsIntent).setup().get();
        assertTrue(ScreenText.of(plays).toString(), shows(plays, "Salt Road"));
        assertFalse(ScreenText.of(plays).stream().anyMatch(t -> t.contains("Glass Harbor")));

        // the catalogue's SoundCloud tracks show too (Bob likes two)
        TracksActivity bobsLikes = Robolectric.buildActivity(TracksActivity.class, TracksActivity.createIntent(caller,
                "Likes", TrackSetId.newLikes("12"), Screen.HOME, TracksActivity.Via.LIKES)).setup().get();
        assertTrue(ScreenText.of(bobsLikes).toString(), shows(bobsLikes, "Smoke and Brass"));

        // an artist who likes nothing: the empty state, with its emoji
        TracksActivity none = Robolectric.buildActivity(TracksActivity.class, TracksActivity.createIntent(caller,
                "Likes", TrackSetId.newLikes("1"), Screen.HOME, TracksActivity.Via.LIKES)).setup().get();
        assertTrue(ScreenText.of(none).toString(), shows(none, Emoji.MONKEY_CLOSE_EYES.buildEmoji()));

        // an unknown user's likes (the server answers 404): the error state in place of the list
        TracksActivity unknown = Robolectric.buildActivity(TracksActivity.class, TracksActivity.createIntent(caller,
                "Likes", TrackSetId.newLikes("999"), Screen.HOME, TracksActivity.Via.LIKES)).setup().get();
        TestApp.waitFor("the error state", () -> unknown.findViewById(R.id.error).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, unknown.findViewById(R.id.empty).getVisibility());
        assertEquals(View.GONE, unknown.findViewById(R.id.recycler_view).getVisibility());
        // the error state shows its retry button; a tap asks the server again (the spinner, then the error once more)
        View retry = unknown.findViewById(R.id.common_error_button);
        assertTrue(retry.isShown());
        retry.performClick();
        // Checked straight after the click, with no polling, while the retry button inside the
        // error state is no longer shown.
        assertEquals(View.VISIBLE, unknown.findViewById(R.id.progress).getVisibility());
        assertFalse(retry.isShown());
        TestApp.waitFor("the error state again", retry::isShown);
    }

    @Test
    public void anEarlierListTurnedShowsItsOwnTracks() throws Exception {
        // Both sets are loaded outside any screen, through the app's resolver, blocking on the
        // first emission; they are passed whole to openTrackSet below rather than as ids.
        TrackSet carolsLikes = TestApp.component().trackSetResolver().loadTrackSets(TrackSetId.newLikes("13"), 0).toBlocking().first();
        TrackSet carolsPlays = TestApp.component().trackSetResolver().loadTrackSets(TrackSetId.newPlays("13"), 0).toBlocking().first();
        TracksActivity caller = Robolectric.buildActivity(TracksActivity.class, TracksActivity.createIntent(Robolectric.buildActivity(Activity.class).setup().get(),
                "Likes", TrackSetId.newLikes("12"), Screen.HOME, TracksActivity.Via.LIKES)).setup().get();
        caller.getNavigator().openTrackSet(carolsLikes, "Likes", Screen.HOME, TracksActivity.Via.LIKES);
        ActivityController<TracksActivity> likes = Robolectric.buildActivity(TracksActivity.class, shadowOf(caller).getNextStartedActivity()).setup();
        assertTrue(ScreenText.of(likes.get()).toString(), shows(likes.get(), "Glass Harbor"));
        likes.get().getNavigator().openTrackSet(carolsPlays, "Plays", Screen.HOME, TracksActivity.Via.LIKES);
        TracksActivity plays = Robolectric.buildActivity(TracksActivity.class, shadowOf(likes.get()).getNextStartedActivity()).setup().get();
        assertTrue(ScreenText.of(plays).toString(), shows(plays, "Salt Road"));

        // the phone turns: the likes screen is made again and still lists Carol's likes, not the plays opened last
        likes.recreate();
        // recreate saves the state, destroys the activity and builds a new one, which likes.get()
        // now returns; the plays set was opened last, so this fails if the new screen takes that
        // set rather than its own.
        assertTrue(ScreenText.of(likes.get()).toString(), shows(likes.get(), "Glass Harbor"));
        assertFalse(ScreenText.of(likes.get()).stream().anyMatch(t -> t.contains("Salt Road")));
    }

    @Test
    public void grantingWhatTheLibraryAsksOpensIt() throws Exception {
        // Registered before the screen is built, so the library's queries are answered by
        // PhoneMusic.
        Robolectric.setupContentProvider(PhoneMusic.class, MediaStore.AUTHORITY);
        TracksActivity library = Robolectric.buildActivity(TracksActivity.class, TracksActivity.createIntent(Robolectric.buildActivity(Activity.class).setup().get(),
                "Library", TrackSetId.newLibrary(), Screen.PROFILE, TracksActivity.Via.PHONE_LIBRARY)).setup().get();
        // The system's permission screen: the person grants all that the library asked for.
        ShadowActivity.IntentForResult asked = shadowOf(library).getNextStartedActivityForResult();
        // The permission request is recorded as a started-for-result intent; its names extra lists
        // what the library asked for, whatever that is.
        String[] names = asked.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        // Granting on the application makes later permission checks pass, not just the result
        // delivered below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        // new int[names.length] is all zeros, and PackageManager.PERMISSION_GRANTED is 0, so every
        // asked permission comes back granted.
        shadowOf(library).receiveResult(asked.intent, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[names.length]));
        assertTrue(ScreenText.of(library).toString(), shows(library, "Night Drive"));
    }

    /** The phone's music: one song, no album art. */
    public static class PhoneMusic extends TestApp.QueryProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The columns are whatever projection the query asks for, and the row's eight values
            // fill them in order; MatrixCursor.addRow throws IllegalArgumentException for any
            // other column count.
            MatrixCursor cursor = new MatrixCursor(projection);
            // Queries on album paths get the empty cursor, so no album art is found; every other
            // query gets the one song.
            if (!uri.getPath().contains("albums")) cursor.addRow(new Object[]{7, "Night Drive", 1, "Tapes", "Dana", 200000, "/sdcard/Music/night-drive.mp3", "audio/mpeg"});
            return cursor;
        }
    }
}
