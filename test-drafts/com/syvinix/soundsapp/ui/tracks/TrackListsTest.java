package com.syvinix.soundsapp.ui.tracks;

import android.app.Activity;

import com.syvinix.soundsapp.TestApp;
import com.syvinix.stubserver.ReplacementServers;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.Screen;

import static org.junit.Assert.assertFalse;

/** Job 12, track lists: a person's likes and plays are listed from the backend, each list only its own tracks; the chart. */
@RunWith(RobolectricTestRunner.class)
public class TrackListsTest {

    @BeforeClass
    public static void servers() {
        ReplacementServers.start();
    }

    @Test
    public void likesAndPlaysOfAPersonAreTheirOwn() {
        TestApp.signUp("fb-token-pia");
        Activity likes = TestApp.open(n -> n.openUserLikes("12", Screen.HOME, TracksActivity.Via.DAILY)); // bob
        TestApp.waitForText(likes, "Smoke and Brass");
        TestApp.waitForText(likes, "Paper Satellites");
        assertFalse(TestApp.shows(likes, "Blue Room")); // bob played it, did not like it

        Activity plays = TestApp.open(n -> n.openUserPlays("12", Screen.HOME, TracksActivity.Via.DAILY));
        TestApp.waitForText(plays, "Blue Room");
    }

    @Test
    public void theChartListsTheBackendsTopTracks() {
        TestApp.signUp("fb-token-pia");
        Activity chart = TestApp.open(n -> n.openSoundsChart(Screen.HOME, TracksActivity.Via.DAILY));
        TestApp.waitForText(chart, "Midnight Signal");
    }
}
