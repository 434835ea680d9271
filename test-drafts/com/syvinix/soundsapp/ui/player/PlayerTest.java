package com.syvinix.soundsapp.ui.player;

import com.syvinix.soundsapp.TestApp;
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack;
import com.syvinix.soundsapp.domain.player.PlayerStatus;
import com.syvinix.soundsapp.domain.player.router.RouterToClientEvents;
import com.syvinix.soundsapp.ui.player.full.FullMusicPlayerFragment;
import com.syvinix.soundsapp.ui.player.full.MusicPlayerActivity;
import com.syvinix.stubserver.ReplacementServers;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import unnamed.Screen;
import com.syvinix.soundsapp.data.music.model.TrackSet;
import com.syvinix.soundsapp.data.music.model.TrackSetId;

import static com.syvinix.soundsapp.TestApp.backendGet;
import static com.syvinix.soundsapp.TestApp.component;
import static com.syvinix.soundsapp.TestApp.myId;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 7, player: playing a track opens the full player and the router plays it; a bad start index is refused; like. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    @BeforeClass
    public static void servers() {
        ReplacementServers.start();
    }

    private static RouterToClientEvents.PlayerStatusEvent status() {
        return component().musicPlayerRouter().produceStatusEvent();
    }

    @Test
    public void playingATrackOpensThePlayerShowingIt() {
        status(); // the router (a lazy singleton) listens to the bus from its creation on
        SoundsTrack track = TestApp.track("sounds:1003");
        MusicPlayerActivity player = TestApp.open(n -> n.playTrack(track, Screen.HOME, FullMusicPlayerFragment.Via.NONE));

        assertEquals(PlayerStatus.State.PLAYING, status().status.getState());
        assertEquals("Harbor Lights", status().status.getTrack().title);
        TestApp.waitForText(player, "Harbor Lights");
    }

    @Test
    public void aStartIndexPastTheSetIsRefused() {
        status();
        SoundsTrack track = TestApp.track("sounds:1004");
        TrackSet one = new TrackSet(TrackSetId.ofSearch(track.getSourceType(), track.id), Collections.singletonList(track));
        TestApp.open(n -> n.playTrackSet(one, 1, Screen.HOME, FullMusicPlayerFragment.Via.NONE));

        assertFalse(status().status.getState() == PlayerStatus.State.PLAYING);
    }

    @Test
    public void aLikeReachesTheServerAndAnUnlikeTakesItBack() throws Exception {
        TestApp.signUp("fb-token-ivy");
        SoundsTrack track = TestApp.track("sounds:1005");
        component().soundsLikeManager().likeTrack(track);
        assertTrue(component().soundsLikeManager().observeLike(track).toBlocking().single());
        TestApp.waitFor("the like on the server", () -> get("users/" + myId() + "/likes").contains("Meridian Line"));

        component().soundsLikeManager().unlikeTrack(track);
        TestApp.waitFor("the unlike on the server", () -> !get("users/" + myId() + "/likes").contains("Meridian Line"));
    }

    private static String get(String path) {
        try {
            return backendGet(path);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
