package com.syvinix.soundsapp.ui.share;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.syvinix.soundsapp.TestApp;
import com.syvinix.soundsapp.data.music.model.SimpleTrack;
import com.syvinix.soundsapp.data.music.model.Source;
import com.syvinix.soundsapp.ui.share.service.ShareService;
import com.syvinix.stubserver.ReplacementServers;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 10, share a track through the older share services the manifest names: the direct share and the quick share. */
@RunWith(RobolectricTestRunner.class)
public class ShareServicesTest {

    @BeforeClass
    public static void servers() {
        ReplacementServers.start();
    }

    @Test
    public void quickShareSendsTheQueuedTrackThenStops() {
        Application app = RuntimeEnvironment.getApplication();
        SimpleTrack track = new SimpleTrack("1007", "Blue Room", "Ada Lake", null, 198000, null, null,
                Uri.parse("http://127.0.0.1/1007.mp3"), null, Source.SOUNDS, null, null);
        ServiceController<ShareService> service = Robolectric.buildService(ShareService.class,
                new Intent(app, ShareService.class).putExtra("soundsapp.share.quick.extra.track", track));
        service.create().startCommand(0, 1);

        Intent send = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT), send.getStringExtra(Intent.EXTRA_TEXT).contains("Ada Lake - Blue Room"));
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }
}
