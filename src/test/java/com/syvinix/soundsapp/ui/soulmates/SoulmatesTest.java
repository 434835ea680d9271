/*
 * Robolectric tests of the soulmates screens, with replacement servers started once for the class.
 * One records plays, reaches the discover screen from find friends and checks who is listed for
 * one picked artist; another walks onboarding from artist selection through top soulmates to home.
 * The last two save an artist selection and open top soulmates directly. One does so with the
 * servers in maintenance, the other with IO work held back across a stop and restart, and each
 * restores the shared state in a finally block.
 */
package com.syvinix.soundsapp.ui.soulmates;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.ScreenText;
import com.syvinix.soundsapp.ui.findfriends.FindFriendsActivity;
import com.syvinix.soundsapp.ui.home.HomeActivity;
import com.syvinix.soundsapp.ui.newonboarding.OnBoardingSelectArtistsActivity;
import com.syvinix.soundsapp.ui.newonboarding.OnBoardingTopSoulmates;
import com.syvinix.stubserver.ReplacementServers;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;
import unnamed.ArtistSelectionStore;

import static com.syvinix.soundsapp.TestApp.click;
import static com.syvinix.soundsapp.TestApp.component;
import static com.syvinix.soundsapp.TestApp.next;
import static com.syvinix.soundsapp.TestApp.waitFor;
import static com.syvinix.soundsapp.TestApp.row;
import static com.syvinix.soundsapp.TestApp.signUp;
import static com.syvinix.soundsapp.TestApp.waitForText;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 18, soulmates: the people who play the tracks of the artists one picks. */
@RunWith(RobolectricTestRunner.class)
public class SoulmatesTest {

    @BeforeClass
    public static void servers() {
        ReplacementServers.start();
    }

    /** Taps the artist's name in its row (the row's views carry the click). */
    private static void pick(Activity activity, String artist) {
        // Only the row's direct children are checked: each TextView whose text equals the name is
        // clicked, and a row with none is left alone without failing; a row that is not a
        // ViewGroup throws ClassCastException.
        ViewGroup row = (ViewGroup) row(activity, artist);
        for (int i = 0; i < row.getChildCount(); i++) {
            View child = row.getChildAt(i);
            if (child instanceof TextView && artist.contentEquals(((TextView) child).getText())) child.performClick();
        }
    }

    @Test
    public void soulmatesShareTheChosenArtistsTracks() {
        signUp("soulmates-token");
        // first() blocks until the play call emits once, so both plays are stored before any
        // screen asks for soulmates.
        component().soundsClient().playMusic("1001", "sounds").toBlocking().first(); // Nova Lights, Alice plays it
        component().soundsClient().playMusic("1007", "sounds").toBlocking().first(); // Ruby Coltrane, Bob plays it

        FindFriendsActivity findFriends = Robolectric.buildActivity(FindFriendsActivity.class).setup().get();
        waitForText(findFriends, findFriends.getString(R.string.find_friends_soulmates));
        row(findFriends, findFriends.getString(R.string.find_friends_soulmates)).performClick();
        DiscoverSoulmatesActivity soulmates = next(findFriends, DiscoverSoulmatesActivity.class);
        click(soulmates, R.id.btn_find_soulmates);
        waitForText(soulmates, "Ruby Coltrane");
        pick(soulmates, "Nova Lights");
        click(soulmates, R.id.show_soulmates_btn);
        waitForText(soulmates, "Alice Martin");
        // Checked only after Alice Martin has appeared, so Bob Stone's absence is not merely a
        // list that has not loaded yet.
        assertFalse(ScreenText.of(soulmates).toString().contains("Bob Stone"));
    }

    @Test
    public void onboardingSoulmatesOfThreeArtistsThenHome() {
        signUp("onboarding-soulmates-token");
        OnBoardingSelectArtistsActivity select = Robolectric.buildActivity(OnBoardingSelectArtistsActivity.class).setup().get();
        waitForText(select, "Aurora Keys");
        pick(select, "Nova Lights");
        pick(select, "DJ Meridian");
        assertFalse(select.findViewById(R.id_old.skip_btn).isShown()); // three artists at least
        pick(select, "Aurora Keys");
        // With three artists picked the skip_btn view is shown, and tapping it is what moves on to
        // the top soulmates screen.
        click(select, R.id_old.skip_btn);

        OnBoardingTopSoulmates top = next(select, OnBoardingTopSoulmates.class);
        waitForText(top, "Bob Stone"); // liked a Nova Lights track
        String screen = ScreenText.of(top).toString();
        int alice = screen.indexOf("Alice Martin");
        // Alice must be found and must come before Bob in the screen text; indexOf for Bob cannot
        // be -1 here because the wait above found him, and the full text serves as the failure
        // message.
        assertTrue(screen, alice >= 0 && alice < screen.indexOf("Bob Stone")); // played two of their tracks
        assertFalse(screen, screen.contains("Carol Reyes"));

        click(top, R.id_old.find_friends_btn);
        next(top, HomeActivity.class);
    }

    @Test
    public void onboardingSoulmatesThatFailToComeHideTheSpinner() {
        signUp("onboarding-soulmates-error-token");
        // A saved selection lets the top soulmates screen open without the selection screen, with
        // one artist to ask about.
        new ArtistSelectionStore(RuntimeEnvironment.getApplication()).saveSelectedArtists(Arrays.asList("art-1"));
        // The finally block turns maintenance off again, since the servers stay up for the other
        // tests of the class.
        ReplacementServers.maintenance(true);
        try {
            OnBoardingTopSoulmates top = Robolectric.buildActivity(OnBoardingTopSoulmates.class).setup().get();
            waitFor("the spinner hidden", () -> !top.findViewById(R.id_old.circular_progress_bar).isShown());
            assertTrue(top.findViewById(R.id_old.top_soulmates_layout).isShown());
        } finally {
            ReplacementServers.maintenance(false);
        }
    }

    @Test
    public void onboardingSoulmatesStillComeAfterTheAppWasStoppedWhileTheyLoaded() {
        signUp("onboarding-soulmates-stop-token");
        new ArtistSelectionStore(RuntimeEnvironment.getApplication()).saveSelectedArtists(Arrays.asList("art-1"));
        TestScheduler io = new TestScheduler(); // the request leaves only when the test lets it
        // Work that RxJava would schedule on io() goes to the test scheduler until the finally
        // block resets the hook to null.
        RxJavaHooks.setOnIOScheduler(scheduler -> io);
        try {
            ActivityController<OnBoardingTopSoulmates> controller = Robolectric.buildActivity(OnBoardingTopSoulmates.class).setup();
            controller.pause().stop().restart().resume();
            // The screen was paused, stopped, restarted and resumed while its request still sat
            // queued; triggerActions runs that request only now, so the names must still reach the
            // resumed screen.
            io.triggerActions();
            waitForText(controller.get(), "Alice Martin");
        } finally {
            RxJavaHooks.setOnIOScheduler(null);
        }
    }
}
