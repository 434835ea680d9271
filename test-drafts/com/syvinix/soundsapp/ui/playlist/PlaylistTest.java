package com.syvinix.soundsapp.ui.playlist;

import android.app.Activity;

import com.syvinix.soundsapp.TestApp;
import com.syvinix.soundsapp.data.sounds.keep.SoundsPlaylist;
import com.syvinix.soundsapp.ui.common.BaseActivity;
import com.syvinix.soundsapp.ui.playlist.collection.PlaylistCollectionActivity;
import com.syvinix.soundsapp.ui.playlist.dialog.NewPlaylistDialogFragment;
import com.syvinix.soundsapp.ui.playlist.mainview.PlaylistActivity;
import com.syvinix.stubserver.ReplacementServers;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import unnamed.Screen;

import static com.syvinix.soundsapp.TestApp.component;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 11, playlists: create one (name trimmed, track added), blank names refused, shown in the collection and opened. */
@RunWith(RobolectricTestRunner.class)
public class PlaylistTest {

    @BeforeClass
    public static void servers() {
        ReplacementServers.start();
    }

    private static List<SoundsPlaylist> mine() {
        return component().soundsClient().getPlaylists().toBlocking().single();
    }

    private static NewPlaylistDialogFragment newPlaylistDialog(String name) {
        BaseActivity host = TestApp.host();
        NewPlaylistDialogFragment dialog = NewPlaylistDialogFragment.newInstance(TestApp.track("sounds:1002"), false,
                Screen.HOME, NewPlaylistDialogFragment.Via.BUTTON);
        dialog.show(host.getSupportFragmentManager(), "new playlist");
        ShadowLooper.idleMainLooper();
        dialog.playlistNameInput.setText(name);
        dialog.okOnClick();
        return dialog;
    }

    @Test
    public void aNewPlaylistIsTrimmedHoldsTheTrackAndShowsInTheCollection() {
        TestApp.signUp("fb-token-max");
        newPlaylistDialog(" \tRoad trip  ");
        TestApp.waitFor("the playlist on the server", () -> !mine().isEmpty());
        SoundsPlaylist created = mine().get(0);
        assertEquals("Road trip", created.getName());
        assertEquals(1, created.getTrackCount());

        Activity collection = TestApp.open(n -> n.openPlaylistCollectionDefault(Screen.HOME, PlaylistCollectionActivity.Via.NONE));
        TestApp.waitForText(collection, "Road trip");
        Activity playlist = TestApp.open(n -> n.openPlaylistById(created.getId(), Screen.HOME, PlaylistActivity.Via.NONE));
        TestApp.waitForText(playlist, "Paper Satellites");
    }

    @Test
    public void aBlankNameCreatesNothing() {
        TestApp.signUp("fb-token-ned");
        NewPlaylistDialogFragment dialog = newPlaylistDialog("  \t ");
        ShadowLooper.idleMainLooper();
        assertTrue(mine().isEmpty());
        assertTrue(dialog.isAdded());
    }
}
