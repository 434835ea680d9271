package com.syvinix.soundsapp.ui.onboarding;

import com.syvinix.soundsapp.TestApp;
import com.syvinix.soundsapp.ui.onboarding.followusers.OnboardingSetUsernameActivity;
import com.syvinix.stubserver.ReplacementServers;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.syvinix.soundsapp.TestApp.backendGet;
import static com.syvinix.soundsapp.TestApp.component;
import static com.syvinix.soundsapp.TestApp.myId;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Job 2, sign-up: Facebook sign-up makes a user on the backend, keeps the profile and a user token, then home. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    @BeforeClass
    public static void servers() {
        ReplacementServers.start();
    }

    @Test
    public void facebookSignUpMakesAUserAndSignsIn() throws Exception {
        TestApp.signUp("fb-token-carol");

        assertTrue(component().soundsGatewayAuthManager().hasUserToken());
        assertNotNull(component().generalPrefs().getSoundsContext());
        // the backend made the user the app now holds as its profile
        assertTrue(backendGet("users/" + myId()).contains(component().authenticationPrefs().getProfile().getUsername()));
        assertTrue(component().soundsAuthManager().isAuthenticated());
    }

    @Test
    public void aTakenUsernameIsRefusedAndAFreeOneIsSaved() {
        TestApp.signUp("fb-token-dave");
        OnboardingSetUsernameActivity screen = Robolectric.buildActivity(OnboardingSetUsernameActivity.class).setup().get();

        screen.usernameEditText.setText("alice");
        screen.ctaContinue.performClick();
        TestApp.waitForText(screen, "taken");
        assertFalse(screen.isFinishing());

        screen.usernameEditText.setText("dave_plays");
        screen.ctaContinue.performClick();
        TestApp.waitFor("the username saved", screen::isFinishing);
        assertEquals("dave_plays", component().authenticationPrefs().getProfile().getUsername());
    }
}
