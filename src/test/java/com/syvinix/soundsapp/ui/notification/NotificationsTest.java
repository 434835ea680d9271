package com.syvinix.soundsapp.ui.notification;

import android.app.Application;
import android.content.Intent;

import com.syvinix.soundsapp.app.receiver.AppboyBroadcastReceiver;
import com.syvinix.soundsapp.ui.init.SplashScreenActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import com.syvinix.stubserver.ReplacementServers;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 16, push receivers: an opened push without a link starts the app from the splash, tagged with its campaign. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    @BeforeClass
    public static void servers() {
        ReplacementServers.start();
    }


    @Test
    public void anOpenedPushWithoutALinkOpensTheSplash() {
        Application app = RuntimeEnvironment.getApplication();
        new AppboyBroadcastReceiver().onReceive(app,
                new Intent("com.syvinix.getsoundsapp.intent.APPBOY_NOTIFICATION_OPENED").putExtra("cid", "camp-7"));

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashScreenActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Appboy", started.getStringExtra("soundsapp.source"));
        assertEquals("camp-7", started.getStringExtra("cid"));
    }
}
