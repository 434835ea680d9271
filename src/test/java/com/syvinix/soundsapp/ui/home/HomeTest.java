/*
 * Robolectric tests of the home screen, run against replacement servers. home builds the screen
 * from HomeActivity.createIntent with a start code and an optional id. The tests check which
 * fragment fills the home container, read which activity home started from its shadow's queue of
 * started intents, and drive the pro offer and the review dialog to their results. Every test
 * signs up first, so home opens for a logged-in user.
 */
package com.syvinix.soundsapp.ui.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.ScreenText;
import com.syvinix.soundsapp.TestApp;
import com.syvinix.soundsapp.ui.explore.ExploreFragment;
import com.syvinix.soundsapp.ui.home.dialog.ReviewDialogFragment;
import com.syvinix.soundsapp.ui.feed.FeedFragment;
import com.syvinix.soundsapp.ui.invite.InviteSMSActivity;
import com.syvinix.soundsapp.ui.messenger.ChatActivity;
import com.syvinix.soundsapp.ui.messenger.ConversationsFragment;
import com.syvinix.soundsapp.ui.playlist.collection.PlaylistCollectionActivity;
import com.syvinix.soundsapp.ui.radio.RadioActivity;
import com.syvinix.soundsapp.ui.search.SearchActivity;
import com.syvinix.soundsapp.ui.settings.SettingsActivity;
import com.syvinix.soundsapp.ui.stories.MusicStoryPlayerActivity;
import com.syvinix.soundsapp.ui.subscription.NewMonetizationActivity;
import com.syvinix.soundsapp.ui.protrial.ProTrialActivity;
import com.syvinix.soundsapp.ui.user.profile.UserProfileActivity;
import com.syvinix.soundsapp.ui.user.profile.UserProfileFragment;
import com.syvinix.soundsapp.ui.views.UserViewsActivity;
import com.syvinix.stubserver.ReplacementServers;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static com.syvinix.soundsapp.TestApp.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 3 (home, its tabs, search bar, invite, its start codes) and job 5 (explore and discover sections from the backend). */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Started once per class, before any test.
     */
    @BeforeClass
    public static void servers() {
        ReplacementServers.start();
    }

    /**
     * Shorthand for a start code with no id.
     */
    private static HomeActivity home(int tab) {
        return home(tab, null);
    }

    /**
     * setup runs the activity up to resumed, so the start code has acted by the time this returns.
     */
    private static HomeActivity home(int startFeature, String id) {
        Intent intent = HomeActivity.createIntent(RuntimeEnvironment.getApplication(), startFeature, id);
        return Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
    }

    @Test
    public void tabsSearchBarAndInviteOpenTheirScreens() {
        TestApp.signUp("fb-token-erin");
        HomeActivity home = home(HomeActivity.TAB_EXPLORE);
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.home_container) instanceof ExploreFragment);
        // ScreenText lists labelled views, and all four tab buttons must be among them.
        assertTrue(ScreenText.of(home).containsAll(java.util.List.of("[button] Tab feed", "[button] Tab explore", "[button] Tab messenger", "[button] Tab profile")));

        click(home, R.id.click_to_search);
        // Reading the next started activity also removes it, so the invite check below sees only
        // its own intent.
        assertEquals(SearchActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Runs the main-thread tasks posted so far before the second click.
        ShadowLooper.idleMainLooper();
        click(home, R.id.invite_friends);
        assertEquals(InviteSMSActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** The screen home started, by its class name. */
    private static String started(HomeActivity home) {
        // Pops the next intent, and throws a NullPointerException if home started nothing.
        return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void startCodesOpenTheTabsAndScreensOfDeepLinkResolver() {
        TestApp.signUp("fb-token-erin");
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities(); // the home that the sign-up opened
        // Code 2 shows the messenger fragment and code 3 the profile fragment, without starting
        // anything.
        assertTrue(home(2).getSupportFragmentManager().findFragmentById(R.id.home_container) instanceof ConversationsFragment);
        assertTrue(home(3).getSupportFragmentManager().findFragmentById(R.id.home_container) instanceof UserProfileFragment);
        HomeActivity feed = home(99); // a code that no link gives
        assertTrue(feed.getSupportFragmentManager().findFragmentById(R.id.home_container) instanceof FeedFragment);
        // The unknown code also starts no activity.
        assertEquals(null, shadowOf(feed).getNextStartedActivity());

        // Each call builds a fresh home, so started reads that home's own queue. Code 6 opens
        // settings and code 8 the pro trial.
        assertEquals(SettingsActivity.class.getName(), started(home(6)));
        assertEquals(ProTrialActivity.class.getName(), started(home(8)));
        // With id "12", code 2 opens a chat whose extra_user_id holds the id parsed as 12.
        Intent chat = shadowOf(home(2, "12")).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(12, chat.getIntExtra("extra_user_id", -1));
        // Code 14 takes a name as id and code 15 a number, and both open a profile.
        assertEquals(UserProfileActivity.class.getName(), started(home(14, "bob")));
        assertEquals(UserProfileActivity.class.getName(), started(home(15, "12")));
        // Code 16 both fills the container with the profile fragment and starts the views screen
        // on top.
        HomeActivity views = home(16);
        assertTrue(views.getSupportFragmentManager().findFragmentById(R.id.home_container) instanceof UserProfileFragment);
        assertEquals(UserViewsActivity.class.getName(), started(views));
        assertEquals(PlaylistCollectionActivity.class.getName(), started(home(21)));
        assertEquals(RadioActivity.class.getName(), started(home(22, "11")));
        assertEquals(MusicStoryPlayerActivity.class.getName(), started(home(23, "11")));
        // Code 26 starts an intent whose data is the id string, unchanged.
        assertEquals("https://app.example/r/erin", shadowOf(home(26, "https://app.example/r/erin")).getNextStartedActivity().getDataString());

        // the pro offer opens, and stays locked: billing answers unpaid
        NewMonetizationActivity pro = TestApp.next(home(7), NewMonetizationActivity.class);
        // After the looper runs, the result is still canceled and the screen is not finishing.
        pro.onContinue();
        ShadowLooper.idleMainLooper();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(pro).getResultCode());
        assertFalse(pro.isFinishing());
        // Code 9 also leads to the monetization screen.
        assertEquals(NewMonetizationActivity.class.getName(), started(home(9)));
    }

    /** The review prompt's positive answer records the rating and opens the app's store page. */
    @Test
    public void theReviewPromptsPositiveAnswerRatesInTheStore() {
        TestApp.signUp("fb-token-erin");
        HomeActivity home = home(HomeActivity.TAB_EXPLORE);
        // Empties the started queue, so the store intent is the next one home reports.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ReviewDialogFragment review = ReviewDialogFragment.newInstance(TestApp.component().statisticsClient());
        // Idling after show lets the fragment transaction commit, so getDialog returns the dialog.
        review.show(home.getSupportFragmentManager(), ReviewDialogFragment.TAG);
        ShadowLooper.idleMainLooper();
        // performClick returns true only when a click listener ran.
        assertTrue(((AlertDialog) review.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick());
        ShadowLooper.idleMainLooper();
        assertTrue(TestApp.component().reviewPrefs().isRated());
        assertTrue(shadowOf(home).getNextStartedActivity().getDataString().startsWith("market://details?id="));
    }
}
