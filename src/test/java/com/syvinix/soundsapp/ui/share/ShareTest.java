package com.syvinix.soundsapp.ui.share;

import android.app.Activity;
import android.content.Intent;

import com.syvinix.soundsapp.data.music.model.TrackSetId;
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack;
import com.syvinix.soundsapp.ui.share.quick.QuickShareFragment;
import com.syvinix.soundsapp.ui.tracks.TracksActivity;
import com.syvinix.stubserver.ReplacementServers;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import unnamed.Screen;
import unnamed.ShareApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 10, share a track: quick share sends the track's title and link to the chosen app. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @BeforeClass
    public static void servers() {
        ReplacementServers.start();
    }

    @Test
    public void quickShareSendsTheTitleAndLinkToTheChosenApp() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        TracksActivity host = Robolectric.buildActivity(TracksActivity.class, TracksActivity.createIntent(caller,
                "Likes", TrackSetId.newLikes("12"), Screen.HOME, TracksActivity.Via.DAILY)).setup().get();
        SoundsTrack track = new SoundsTrack("1007", "sounds", "Blue Room", 198000, null, null, null, null, 0, 0, 0, 0, 0, 0);

        host.getNavigator().showQuickShare(track, ShareApp.SMS, Screen.HOME, QuickShareFragment.Via.QUICK);
        ShadowLooper.idleMainLooper();

        Intent send = shadowOf(host).getNextStartedActivity();
        assertNotNull(send);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(ShareApp.SMS.getPackageName(), send.getPackage());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT), send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Blue Room "));
    }
}
