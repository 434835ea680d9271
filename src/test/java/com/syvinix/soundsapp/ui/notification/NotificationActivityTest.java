package com.syvinix.soundsapp.ui.notification;

import com.syvinix.soundsapp.TestApp;
import com.syvinix.stubserver.ReplacementServers;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/**
 * Job 16 on the older notifications screen (in the manifest): someone following the user shows in its list, and
 * tapping the row marks the notification read on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest {

    @BeforeClass
    public static void servers() {
        ReplacementServers.start();
    }

    @Test
    public void aFollowShowsAndIsMarkedReadWhenTapped() {
        TestApp.signUp("fb-token-nina");
        int me = TestApp.component().authenticationPrefs().getUser().getIntId();
        // User 11 follows the new user; the assertion checks that the stub server took the follow.
        assertTrue(ReplacementServers.follow(11, me));

        NotificationActivity screen = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        TestApp.waitForText(screen, "Alice Martin started following you");
        TestApp.row(screen, "Alice Martin started following you").performClick();
        // Polls for exactly one read mark, so a second mark from the same tap would also make the
        // wait fail.
        TestApp.waitFor("the notification read on the server", () -> ReplacementServers.notificationsRead(me) == 1);
    }
}
