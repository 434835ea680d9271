package com.syvinix.soundsapp.ui.home;

import android.content.Intent;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.TestApp;
import com.syvinix.soundsapp.ui.explore.ExploreFragment;
import com.syvinix.soundsapp.ui.invite.InviteSMSActivity;
import com.syvinix.soundsapp.ui.search.SearchActivity;
import com.syvinix.stubserver.ReplacementServers;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.syvinix.soundsapp.TestApp.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 3 (home, its tabs, search bar, invite) and job 5 (explore sections from the backend). */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @BeforeClass
    public static void servers() {
        ReplacementServers.start();
    }

    private static HomeActivity home(int tab) {
        Intent intent = HomeActivity.createIntent(RuntimeEnvironment.getApplication(), tab, null);
        return Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
    }

    @Test
    public void searchBarAndInviteOpenTheirScreens() {
        TestApp.signUp("fb-token-erin");
        HomeActivity home = home(HomeActivity.TAB_FEED);
        assertEquals(4, home.navigationBar.getItemsCount());

        click(home, R.id.click_to_search);
        assertEquals(SearchActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        click(home, R.id.invite_friends);
        assertEquals(InviteSMSActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void startCodeChoosesTheTabAndUnknownCodesFallBackToTheFeed() {
        TestApp.signUp("fb-token-erin");
        HomeActivity explore = home(HomeActivity.TAB_EXPLORE);
        assertTrue(explore.getSupportFragmentManager().findFragmentById(R.id.home_container) instanceof ExploreFragment);
        assertEquals(1, explore.navigationBar.getCurrentItem());

        HomeActivity unknown = home(22);
        assertEquals(0, unknown.navigationBar.getCurrentItem());
    }

    @Test
    public void exploreShowsTheBackendsArtistsAndCharts() {
        TestApp.signUp("fb-token-erin");
        HomeActivity home = home(HomeActivity.TAB_EXPLORE);
        // top artists and the daily chart come from the replacement backend's catalogue
        TestApp.waitForText(home, "Nova Lights");
        TestApp.waitForText(home, "Midnight Signal");
    }
}
