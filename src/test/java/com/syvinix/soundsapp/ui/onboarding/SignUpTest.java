package com.syvinix.soundsapp.ui.onboarding;

import android.content.Intent;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.ui.home.HomeActivity;
import com.syvinix.stubserver.ReplacementServers;

import org.robolectric.Robolectric;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.syvinix.soundsapp.TestApp.component;
import static com.syvinix.soundsapp.TestApp.signUp;
import static com.syvinix.soundsapp.TestApp.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 2, sign-up: Facebook sign-up makes a user on the backend, keeps the profile, the context and a user token, then home,
 * whose feed tab loads the users to follow from the backend. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    /**
     * Started once for the class; every test here signs up against these replacement servers.
     */
    @BeforeClass
    public static void servers() {
        ReplacementServers.start();
    }

    @Test
    public void facebookSignUpMakesAUserAndOpensHome() {
        OnBoardingFacebookActivity screen = signUp("fb-token-carol");

        // Robolectric only records the start, and this call takes the recorded intent away, so it
        // is read once and reused below.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(component().authenticationPrefs().getProfile().getUsername());
        assertTrue(component().soundsGatewayAuthManager().hasUserToken());
        assertNotNull(component().generalPrefs().getSoundsContext());

        // Home is built from that same intent so it gets the extras the sign-up screen put on it.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        waitForText(home, home.getString(R.string.feed_add_friends_msg)); // the feed of a user who follows nobody yet
    }
}
