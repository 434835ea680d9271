package com.syvinix.soundsapp.ui.home;

import android.content.Intent;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.ScreenText;
import com.syvinix.soundsapp.TestApp;
import com.syvinix.soundsapp.ui.discovery.friends.DiscoveryFriendsFragment;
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
import org.robolectric.shadows.ShadowLooper;

import static com.syvinix.soundsapp.TestApp.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 3 (home, its tabs, search bar, invite) and job 5 (explore and discover sections from the backend). */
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
    public void tabsSearchBarAndInviteOpenTheirScreens() {
        TestApp.signUp("fb-token-erin");
        HomeActivity home = home(HomeActivity.TAB_EXPLORE);
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.home_container) instanceof ExploreFragment);
        assertTrue(ScreenText.of(home).containsAll(java.util.List.of("[button] Tab feed", "[button] Tab explore", "[button] Tab messenger", "[button] Tab profile")));

        click(home, R.id.click_to_search);
        assertEquals(SearchActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        ShadowLooper.idleMainLooper();
        click(home, R.id.invite_friends);
        assertEquals(InviteSMSActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anUnknownStartCodeOpensTheFeedTab() {
        TestApp.signUp("fb-token-erin");
        HomeActivity home = home(22);
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.home_container) instanceof DiscoveryFriendsFragment);
        assertEquals(0, home.navigationBar.getCurrentItem());
    }
}
