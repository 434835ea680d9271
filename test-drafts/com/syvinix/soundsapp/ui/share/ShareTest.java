package com.syvinix.soundsapp.ui.share;

import android.content.Intent;

import com.syvinix.soundsapp.TestApp;
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack;
import com.syvinix.soundsapp.ui.common.BaseActivity;
import com.syvinix.soundsapp.ui.share.quick.QuickShareFragment;
import com.syvinix.stubserver.ReplacementServers;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.Screen;
import unnamed.ShareApp;

import static com.syvinix.soundsapp.TestApp.backendGet;
import static com.syvinix.soundsapp.TestApp.component;
import static com.syvinix.soundsapp.TestApp.myId;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 10, share a track: to another app as text with the track's link, and counted by the backend as the person's share. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @BeforeClass
    public static void servers() {
        ReplacementServers.start();
    }

    @Test
    public void quickShareSendsTheTitleAndLinkToTheChosenApp() {
        SoundsTrack track = TestApp.track("sounds:1007");
        BaseActivity host = TestApp.host();
        host.getNavigator().showQuickShare(track, ShareApp.SMS, Screen.HOME, QuickShareFragment.Via.QUICK);
        TestApp.waitFor("the share intent", () -> shadowOf(host).peekNextStartedActivity() != null);

        Intent send = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(ShareApp.SMS.getPackageName(), send.getPackage());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Blue Room "));
    }

    @Test
    public void aShareIsRecordedForThePerson() throws Exception {
        TestApp.signUp("fb-token-lou");
        SoundsTrack track = TestApp.track("sounds:1008");
        assertEquals("sounds:1008", component().soundsClient()
                .shareTrack(track.getSourceType(), track.id, ShareApp.SNAPCHAT, 1).toBlocking().single());
        assertTrue(backendGet("users/" + myId() + "/shares").contains("Smoke and Brass"));
    }
}
