/*
 * Drives two sign-up onboarding flows end to end under Robolectric, against the servers that
 * ReplacementServers.start() launches once for the class. It uses TestApp's static helpers to get
 * the activity started next (next), tap views (click, row) and poll until a condition holds
 * (waitFor, waitForText). The first test goes through username, artist choice, the loading step
 * and fan choice, then reads the result back from the server through the app's client. The second
 * signs up two accounts so the second can find and follow the first, then checks that Continue
 * reaches home and records the follow-users step in OnboardingPrefs.
 */
package com.syvinix.soundsapp.ui.onboarding;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.ScreenText;
import com.syvinix.soundsapp.data.user.SoundsProfile;
import com.syvinix.soundsapp.ui.home.HomeActivity;
import com.syvinix.soundsapp.ui.onboarding.followusers.OnboardingFollowUsersActivity;
import com.syvinix.soundsapp.ui.onboarding.followusers.OnboardingFollowUsersLoadingActivity;
import com.syvinix.soundsapp.ui.onboarding.followusers.OnboardingSetUsernameActivity;
import com.syvinix.stubserver.ReplacementServers;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import unnamed.OnboardingFeature;
import unnamed.OnboardingPrefs;
import unnamed.Screen;

import static com.syvinix.soundsapp.TestApp.click;
import static com.syvinix.soundsapp.TestApp.component;
import static com.syvinix.soundsapp.TestApp.next;
import static com.syvinix.soundsapp.TestApp.row;
import static com.syvinix.soundsapp.TestApp.signUp;
import static com.syvinix.soundsapp.TestApp.waitFor;
import static com.syvinix.soundsapp.TestApp.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 2, onboarding steps after sign-up: choose a username (one too short is answered invalid), select artists from the catalogue, follow their fans;
 * with no artists the loading screen leads to the people the user may know, whose Continue ends on home. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingStepsTest {

    /**
     * Runs once before any test, so both tests talk to the same running servers.
     */
    @BeforeClass
    public static void servers() {
        ReplacementServers.start();
    }

    @Test
    public void usernameArtistsAndFansToFollow() {
        OnBoardingFacebookActivity signedUp = signUp("fb-token-dana");
        // getNextStartedActivity takes the home intent that sign-up started off the shadow's
        // queue, so the screen opened below is the next one read.
        assertEquals(HomeActivity.class.getName(), shadowOf(signedUp).getNextStartedActivity().getComponent().getClassName());
        signedUp.navigator.openOnboardingUsername(Screen.ONBOARDING_LANDING, null);
        OnboardingSetUsernameActivity username = next(signedUp, OnboardingSetUsernameActivity.class);

        username.usernameEditText.setText("da"); // too short: the server's answer says invalid, not taken
        click(username, R.id.cta_continue);
        // The username check answers asynchronously, so the test polls the link text; an assertion
        // right after the click would race the answer.
        waitFor("the check's answer", () -> "invalid".contentEquals(username.link.getText()));

        username.usernameEditText.setText("dana_beats");
        click(username, R.id.cta_continue);
        // Finishing is the signal that the save completed; only then is the profile read from the
        // server, blocking on the client's single emission.
        waitFor("the username saved", username::isFinishing);
        assertEquals("dana_beats", component().soundsClient().getProfile2().toBlocking().single().getUsername());

        OnboardingFollowUsersActivity artists = next(username, OnboardingFollowUsersActivity.class);
        waitForText(artists, "Nova Lights");
        assertTrue(ScreenText.of(artists).contains("The Quiet Harbors"));
        // the app asks for five artists (its remote minimum): the catalogue's five
        for (String artist : new String[] {"Nova Lights", "The Quiet Harbors", "DJ Meridian", "Ruby Coltrane", "Aurora Keys"}) {
            row(artists, artist).performClick();
        }
        click(artists, R.id.cta_continue);

        OnboardingFollowUsersLoadingActivity loading = next(artists, OnboardingFollowUsersLoadingActivity.class);
        // Waiting for the loading screen to finish means the follow list it leads to has been
        // started before next() reads it.
        waitFor("the fans", loading::isFinishing);
        OnboardingFollowUsersActivity fans = next(loading, OnboardingFollowUsersActivity.class);
        waitForText(fans, "Alice Martin");
        // every fan starts selected: keep Alice only
        for (String other : new String[] {"Bob Stone", "Carol Reyes"}) {
            // Taps the row's button rather than the row itself, which turns that fan's
            // preselection off.
            row(fans, other).findViewById(R.id.button).performClick();
        }
        click(fans, R.id.cta_continue);
        waitFor("the follows", fans::isFinishing);

        // followed() asks the server, so these checks see the follows actually sent, not the
        // list's selection state.
        assertTrue(followed(11));
        assertFalse(followed(12));
        assertFalse(followed(13));
        assertEquals(HomeActivity.class.getName(), shadowOf(fans).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutArtistsTheLoadingScreenLeadsToPeopleToFollowAndTheirContinueToHome() {
        signUp("fb-token-frank");
        // Captured between the two sign-ups, so the profile describes the first account.
        SoundsProfile frank = component().authenticationPrefs().getProfile();
        OnBoardingFacebookActivity signedUp = signUp("fb-token-gina");
        // Drops the home intent from the second sign-up so that the next started activity is the
        // loading screen opened below.
        shadowOf(signedUp).clearNextStartedActivities();
        // as home's find-friends section opens it: no artists chosen
        signedUp.navigator.openFollowUsersLoadingScreen(Screen.HOME, OnboardingFollowUsersLoadingActivity.Via.NONE);
        OnboardingFollowUsersLoadingActivity loading = next(signedUp, OnboardingFollowUsersLoadingActivity.class);

        OnboardingFollowUsersActivity friends = next(loading, OnboardingFollowUsersActivity.class);
        // getDisplayName takes a context, so it is resolved against the list screen to match the
        // exact text its row shows.
        String name = frank.getDisplayName(friends).toString();
        waitForText(friends, name);
        assertFalse(followed(frank.getIntId()));
        row(friends, name).findViewById(R.id.button).performClick();
        // This follow is checked before Continue, so it must come from the button tap itself; the
        // poll waits for the server to record it.
        waitFor("the follow on the server", () -> followed(frank.getIntId()));

        // Continue on this find-friends step, with no artists, ends on home with the step done
        click(friends, R.id.cta_continue);
        // Two hops: Continue starts another loading screen, and that one starts a second list
        // screen, which is the one that closes and ends on home.
        OnboardingFollowUsersActivity noFans = next(next(friends, OnboardingFollowUsersLoadingActivity.class), OnboardingFollowUsersActivity.class);
        waitFor("the empty list closed", noFans::isFinishing);
        assertEquals(HomeActivity.class.getName(), shadowOf(noFans).getNextStartedActivity().getComponent().getClassName());
        // A new OnboardingPrefs over the app's launch prefs reads the flag as it was stored, not
        // from any screen.
        assertTrue(new OnboardingPrefs(RuntimeEnvironment.getApplication(), component().appLaunchPrefs(), component().statisticsClient())
                .isPrefSet(OnboardingFeature.FOLLOW_USERS));
    }

    /** The follow as the server records it, read through the app's client. */
    private static boolean followed(int userId) {
        // Each call makes its own blocking request, so polling it inside waitFor sees the server's
        // state change.
        return component().soundsClient().getUserData(userId, Collections.emptyList()).toBlocking().single().getUser().getFollowed();
    }
}
