/*
 * Robolectric tests open HomeActivity on its explore or feed tab against the replacement servers
 * and check the sections it shows: top artists, the daily playlist, the top 50 chart, popular
 * moods and the discover tab's featured users. Sections are found by type among the child
 * fragments of the fragment in home_container; clicks on their "see all" or items are followed by
 * building the started TracksActivity from the shadow's next intent. The recursive shows helper
 * tells whether a visible text view in a tree holds a given text, and TestApp.waitFor polls
 * wherever loading is asynchronous.
 */
package com.syvinix.soundsapp.ui.explore;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.ScreenText;
import com.syvinix.soundsapp.TestApp;
import com.syvinix.soundsapp.ui.discovery.friends.fragments.SectionFeaturedFragment;
import com.syvinix.soundsapp.ui.explore.fragments.HorizontalTracksFragment;
import com.syvinix.soundsapp.ui.explore.fragments.PopularMoodsFragment;
import com.syvinix.soundsapp.ui.home.HomeActivity;
import com.syvinix.soundsapp.ui.tracks.TracksActivity;
import com.syvinix.stubserver.ReplacementServers;

import java.util.List;

import unnamed.NamedEmoji;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static com.syvinix.soundsapp.TestApp.component;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 5: the explore tab's sections (top artists, daily, the iTunes top 50 chart) and the discover tab's featured users come from the replacement servers. */
@RunWith(RobolectricTestRunner.class)
public class ExploreTest {

    /**
     * The stub servers start once for the class; every section here reads from them.
     */
    @BeforeClass
    public static void servers() {
        ReplacementServers.start();
    }

    @Test
    public void sectionsShowTheServersArtistsAndChartsAndTheChartOpensItsList() {
        TestApp.signUp("fb-token-dana");
        Intent intent = HomeActivity.createIntent(RuntimeEnvironment.getApplication(), HomeActivity.TAB_EXPLORE, null);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();

        TestApp.waitForText(home, "Nova Lights");      // top artists, from the medias service
        TestApp.waitForText(home, "Midnight Signal");  // top 50, from the iTunes chart
        TestApp.waitFor("the daily playlist's tracks", () -> {         // daily playlist, from the backend
            List<String> screen = ScreenText.of(home);
            // indexOf gives -1 while the daily heading is not shown yet, and the wait keeps
            // polling.
            int daily = screen.indexOf(home.getString(R.string.daily));
            // The track must be among the ten texts from the daily heading on, so it has to sit
            // under that heading rather than anywhere on the screen.
            return daily >= 0 && screen.subList(daily, screen.size()).stream().limit(10).anyMatch("Meridian Line"::equals);
        });
        // the sections show their lists alone, no state's buttons beside them
        assertFalse(ScreenText.of(home).toString(), ScreenText.of(home).stream().anyMatch(t -> t.contains("retry") || t.startsWith("Requirement") || t.equals("Common error")));

        ExploreFragment explore = (ExploreFragment) home.getSupportFragmentManager().findFragmentById(R.id.home_container);
        // Several sections share HorizontalTracksFragment, so the top 50 one is picked by its
        // header's title; orElseThrow fails the test if none matches.
        HorizontalTracksFragment top50 = explore.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HorizontalTracksFragment).map(f -> (HorizontalTracksFragment) f)
                .filter(f -> home.getString(R.string.top_50).contentEquals(f.headerSectionView.title.getText()))
                .findFirst().orElseThrow();
        assertTrue(top50.headerSectionView.seeAll.performClick());
        // The click only records the started intent on the shadow; the test checks its target and
        // builds the TracksActivity itself.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(TracksActivity.class.getName(), next.getComponent().getClassName());
        TracksActivity chart = Robolectric.buildActivity(TracksActivity.class, next).setup().get();
        TestApp.waitForText(chart, "Midnight Signal");
    }

    @Test
    public void theDiscoverTabsFeaturedSectionListsTheFeaturedArtists() {
        TestApp.signUp("fb-token-eve");
        TestApp.feedOff();
        Intent intent = HomeActivity.createIntent(RuntimeEnvironment.getApplication(), HomeActivity.TAB_FEED, null);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        // On the feed tab the fragment in home_container is the discover screen, and the featured
        // section is one of its children.
        Fragment discovery = home.getSupportFragmentManager().findFragmentById(R.id.home_container);
        SectionFeaturedFragment featured = discovery.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SectionFeaturedFragment).map(f -> (SectionFeaturedFragment) f).findFirst().orElseThrow();
        // Both artists must be shown in the same poll.
        TestApp.waitFor("featured artists in their row", () -> shows(featured.list, "Nova Lights") && shows(featured.list, "Ruby Coltrane"));
        assertFalse(shows(featured.list, "Alice Martin")); // a listener, not featured
    }

    @Test
    public void aMoodUsersSetShowsInThePopularMoodsSectionAndOpensItsTracks() {
        TestApp.signUp("fb-token-lena");
        String happy = NamedEmoji.SUPER_HAPPY_SMILEY.getEmoji();
        // Sends the mood for itunes:2001 and blocks until the server answers, so the mood exists
        // before home loads.
        component().soundsClient().sendMood("itunes:2001", happy).toBlocking().single(); // as the player's mood manager sends it

        Intent intent = HomeActivity.createIntent(RuntimeEnvironment.getApplication(), HomeActivity.TAB_EXPLORE, null);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        ExploreFragment explore = (ExploreFragment) home.getSupportFragmentManager().findFragmentById(R.id.home_container);
        PopularMoodsFragment moods = explore.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PopularMoodsFragment).map(f -> (PopularMoodsFragment) f).findFirst().orElseThrow();
        // shows ignores invisible views, so the mood counts only once its section shows it.
        TestApp.waitFor("the mood in the popular moods section", () -> shows(moods.recyclerView, happy));
        assertEquals(View.VISIBLE, moods.headerSectionView.getVisibility());
        // Both sides are lower-cased, so the header's letter case does not matter.
        assertEquals(home.getString(R.string.moods).toLowerCase(), moods.headerSectionView.title.getText().toString().toLowerCase());

        // The mood is expected as the first item; reading it relies on the wait above having bound
        // it.
        View item = moods.recyclerView.getChildAt(0);
        assertEquals(happy, ((TextView) item.findViewById(R.id.mood)).getText().toString());
        assertTrue(item.performClick());
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(TracksActivity.class.getName(), next.getComponent().getClassName());
        TestApp.waitForText(Robolectric.buildActivity(TracksActivity.class, next).setup().get(), "Glass Harbor");
    }

    @Test
    @Config(qualifiers = "w411dp-h731dp")
    public void aSecondTapOnTheExploreTabScrollsItBackToItsTop() {
        TestApp.signUp("fb-token-dana");
        Intent intent = HomeActivity.createIntent(RuntimeEnvironment.getApplication(), HomeActivity.TAB_EXPLORE, null);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        TestApp.waitForText(home, "Midnight Signal");
        // Clearing the recorded starts lets the null check below see only what the second tap
        // started.
        shadowOf(home).clearNextStartedActivities();
        ExploreFragment explore = (ExploreFragment) home.getSupportFragmentManager().findFragmentById(R.id.home_container);
        View window = home.getWindow().getDecorView();
        // Drags the scroll view 400 pixels up through the window; a positive scrollY proves it
        // moved before the tab is tapped.
        TestApp.drag(window, explore.scrollContainer, -400);
        assertTrue(explore.scrollContainer.getScrollY() > 0);

        TestApp.touch(home, home.navigationBar.getChildAt(1)); // the Explore tab, again
        // The scroll position is checked right after the touch, with no wait, so the return to the
        // top must happen at once.
        assertEquals(0, explore.scrollContainer.getScrollY());
        assertNull(shadowOf(home).getNextStartedActivity()); // no search while it was scrolled
    }

    /**
     * Searches depth first and returns on the first match.
     */
    private static boolean shows(View view, String text) {
        // An invisible view and everything under it never counts, even if a child is itself
        // visible.
        if (view.getVisibility() != View.VISIBLE) return false;
        // The text is trimmed and must match whole, so a longer text that only contains it does
        // not count.
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().equals(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
