package com.syvinix.soundsapp.ui.artist;

import android.app.Activity;

import com.syvinix.soundsapp.TestApp;
import com.syvinix.soundsapp.ui.user.profile.UserProfileActivity;
import com.syvinix.stubserver.ReplacementServers;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.Screen;

/** Job 18, artists and their fans: an artist's page lists the artist's own top tracks from the medias service. */
@RunWith(RobolectricTestRunner.class)
public class ArtistTest {

    @BeforeClass
    public static void servers() {
        ReplacementServers.start();
    }

    @Test
    public void anArtistsPageShowsTheirTopTracks() {
        TestApp.signUp("fb-token-xia");
        Activity artist = TestApp.open(n -> n.openProfileById(1, Screen.HOME, UserProfileActivity.Via.NONE));
        TestApp.waitForText(artist, "Nova Lights");
        TestApp.waitForText(artist, "Paper Satellites");
        org.junit.Assert.assertFalse(TestApp.shows(artist, "Low Tide")); // another artist's track
    }
}
