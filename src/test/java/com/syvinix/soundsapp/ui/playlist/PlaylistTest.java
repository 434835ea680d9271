package com.syvinix.soundsapp.ui.playlist;

import android.app.Activity;

import com.syvinix.soundsapp.app.SoundsApp;
import com.syvinix.soundsapp.data.music.model.TrackSetId;
import com.syvinix.soundsapp.data.sounds.keep.SoundsPlaylist;
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack;
import com.syvinix.soundsapp.ui.playlist.dialog.NewPlaylistDialogFragment;
import com.syvinix.soundsapp.ui.tracks.TracksActivity;
import com.syvinix.stubserver.ReplacementServers;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import unnamed.Screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 11, playlists: the new-playlist dialog creates a playlist on the server, its name trimmed, holding the track it came from. */
@RunWith(RobolectricTestRunner.class)
public class PlaylistTest {

    @BeforeClass
    public static void servers() {
        ReplacementServers.start();
    }

    @org.junit.After
    public void signOut() {
        com.facebook.AccessToken.setCurrentAccessToken(null);
    }

    /** Signs in as the Facebook login leaves it (the SDK's token, mirrored in the prefs), then signs up with the backend. */
    private static void signUp(String facebookToken) {
        unnamed.SoundsPrefs prefs = ((com.syvinix.soundsapp.app.SoundsApp) RuntimeEnvironment.getApplication()).getAppComponent().generalPrefs();
        prefs.setFacebookId("id-" + facebookToken);
        com.facebook.AccessToken.setCurrentAccessToken(new com.facebook.AccessToken(facebookToken, "fb-app", "id-" + facebookToken,
                java.util.Collections.emptySet(), null, null));
        prefs.setFacebookAccessToken(facebookToken);
        ((com.syvinix.soundsapp.app.SoundsApp) RuntimeEnvironment.getApplication()).getAppComponent().soundsClient().signUpWithFacebook(prefs).toBlocking().single();
    }

    private static List<SoundsPlaylist> mine() {
        return ((SoundsApp) RuntimeEnvironment.getApplication()).getAppComponent().soundsClient().getPlaylists().toBlocking().single();
    }

    private static NewPlaylistDialogFragment typeInNewPlaylistDialog(String name) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        TracksActivity host = Robolectric.buildActivity(TracksActivity.class, TracksActivity.createIntent(caller,
                "Likes", TrackSetId.newLikes("12"), Screen.HOME, TracksActivity.Via.DAILY)).setup().get();
        SoundsTrack track = new SoundsTrack("1002", "sounds", "Paper Satellites", 187000, null, null, null, null, 0, 0, 0, 0, 0, 0);
        NewPlaylistDialogFragment dialog = NewPlaylistDialogFragment.newInstance(track, false, Screen.HOME, NewPlaylistDialogFragment.Via.BUTTON);
        dialog.show(host.getSupportFragmentManager(), "new playlist");
        ShadowLooper.idleMainLooper();
        dialog.playlistNameInput.setText(name);
        dialog.okView.performClick();
        return dialog;
    }

    @Test
    public void aNewPlaylistIsCreatedTrimmedWithTheTrack() throws Exception {
        signUp("fb-token-max");
        typeInNewPlaylistDialog(" \tRoad trip  ");
        SoundsPlaylist created = null;
        for (int i = 0; i < 100 && created == null; i++) {
            ShadowLooper.idleMainLooper();
            created = mine().stream().filter(p -> p.getName().contains("Road trip")).findFirst().orElse(null);
            Thread.sleep(50);
        }
        assertEquals("Road trip", created.getName());
        for (int i = 0; i < 100 && mine().stream().noneMatch(p -> p.getTrackCount() == 1); i++) {
            Thread.sleep(50);
        }
        assertEquals(1, mine().stream().filter(p -> p.getName().equals("Road trip")).findFirst().get().getTrackCount());
    }

    @Test
    public void aBlankNameCreatesNothingAndKeepsTheDialogOpen() throws Exception {
        signUp("fb-token-ned");
        int before = mine().size();
        NewPlaylistDialogFragment dialog = typeInNewPlaylistDialog("  \t ");
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals(before, mine().size());
        assertTrue(dialog.isAdded());
    }
}
