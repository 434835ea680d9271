package com.syvinix.soundsapp.ui.share;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.syvinix.soundsapp.TestApp;
import com.syvinix.soundsapp.data.music.model.SimpleTrack;
import com.syvinix.soundsapp.data.music.model.Source;
import com.syvinix.soundsapp.ui.share.direct.DirectShareService;
import com.syvinix.soundsapp.ui.share.full.ShareActivity;
import com.syvinix.soundsapp.ui.share.service.ShareService;
import com.syvinix.stubserver.ReplacementServers;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import unnamed.ShareApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 10, share a track through the older share screen and services the manifest names: the video share, the direct share and the quick share. */
@RunWith(RobolectricTestRunner.class)
public class ShareServicesTest {

    @BeforeClass
    public static void servers() {
        ReplacementServers.start();
    }

    @Test
    public void theShareScreenMakesTheTracksVideoAndSendsItToTheApp() {
        // External storage is marked mounted before the share screen starts making the video.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Application app = RuntimeEnvironment.getApplication();
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, ShareActivity.createActionShareIntent(app,
                track(), ShareApp.WHATSAPP, "notification")).setup().get();

        Intent[] sent = new Intent[1];
        // getNextStartedActivity consumes each intent, so the one that ended the wait is kept in
        // the array.
        TestApp.waitFor("the video share", () -> (sent[0] = shadowOf(share).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_SEND, sent[0].getAction());
        assertEquals("video/*", sent[0].getType());
        // File.length() is 0 for a missing file, so a positive length means the video was written.
        File video = new File(((Uri) sent[0].getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertTrue(video + " made", video.length() > 0);
        // The text carries "artist - title".
        assertTrue(sent[0].getStringExtra(Intent.EXTRA_TEXT), sent[0].getStringExtra(Intent.EXTRA_TEXT).contains("Ada Lake - Blue Room"));
    }

    @Test
    public void directShareSendsTheTrackTheUriNamesFromTheServer() {
        TestApp.signUp("fb-token-dina");
        Application app = RuntimeEnvironment.getApplication();
        // Clears intents started during sign-up, so the one waited for is the service's share.
        shadowOf(app).clearNextStartedActivities();
        Robolectric.buildService(DirectShareService.class, DirectShareService.createIntent(app,
                Uri.parse("share://track?source=sounds&id=1007&app=WHATSAPP"))).create().startCommand(0, 1);

        Intent[] sent = new Intent[1];
        TestApp.waitFor("the share", () -> (sent[0] = shadowOf(app).getNextStartedActivity()) != null);
        // The send may come wrapped in a chooser; if it does, the wrapped intent is the one
        // checked.
        Intent send = Intent.ACTION_CHOOSER.equals(sent[0].getAction()) ? sent[0].getParcelableExtra(Intent.EXTRA_INTENT) : sent[0];
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT), send.getStringExtra(Intent.EXTRA_TEXT).contains("Blue Room"));
    }

    private static SimpleTrack track() {
        return new SimpleTrack("1007", "Blue Room", "Ada Lake", null, 198000, null, null,
                Uri.parse(System.getProperty("sounds.api.url") + "stream/youtube/tracks/1007/audio.wav"), null, Source.SOUNDS, null, null);
    }

    @Test
    public void quickShareSendsTheQueuedTrackThenStops() {
        Application app = RuntimeEnvironment.getApplication();
        SimpleTrack track = track();
        ServiceController<ShareService> service = Robolectric.buildService(ShareService.class,
                new Intent(app, ShareService.class).putExtra("soundsapp.share.quick.extra.track", track));
        service.create().startCommand(0, 1);

        // Read straight after startCommand with no wait: the share is sent while the command is
        // handled.
        Intent send = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT), send.getStringExtra(Intent.EXTRA_TEXT).contains("Ada Lake - Blue Room"));
        // The service stops itself once the queued track is sent.
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }
}
