package com.syvinix.soundsapp.ui.notification;

import android.app.Application;
import android.content.Intent;

import com.syvinix.soundsapp.TestApp;
import com.syvinix.soundsapp.app.receiver.AppboyBroadcastReceiver;
import com.syvinix.soundsapp.ui.init.SplashScreenActivity;
import com.syvinix.stubserver.ReplacementServers;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.syvinix.soundsapp.TestApp.component;
import static com.syvinix.soundsapp.TestApp.myId;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 16, notifications and push: a new follower is listed; an opened push goes to its link, or to the start without one. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    @BeforeClass
    public static void servers() {
        ReplacementServers.start();
    }

    @Test
    public void aNewFollowerIsListed() {
        TestApp.signUp("fb-token-tia");
        int tia = myId();
        TestApp.signUp("fb-token-uma"); // another person on the same device follows tia
        String uma = component().authenticationPrefs().getProfile().getUsername();
        component().soundsClient().followUser2(tia).toBlocking().single();

        TestApp.signUp("fb-token-tia");
        NotificationActivity list = TestApp.start(NotificationActivity.createIntent(TestApp.host()));
        TestApp.waitForText(list, uma);
    }

    @Test
    public void anOpenedPushGoesToItsLinkOrToTheStart() {
        Application app = RuntimeEnvironment.getApplication();
        String opened = "com.syvinix.getsoundsapp.intent.APPBOY_NOTIFICATION_OPENED";
        AppboyBroadcastReceiver receiver = new AppboyBroadcastReceiver();

        receiver.onReceive(app, new Intent(opened).putExtra("uri", "soundsapp://playlists").putExtra("cid", "c1"));
        Intent link = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("soundsapp://playlists", link.getDataString());
        assertEquals("Appboy", link.getStringExtra("soundsapp.source"));

        receiver.onReceive(app, new Intent(opened));
        Intent start = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashScreenActivity.class.getName(), start.getComponent().getClassName());
        assertTrue((start.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        receiver.onReceive(app, new Intent("com.syvinix.getsoundsapp.intent.APPBOY_PUSH_RECEIVED"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
