package com.syvinix.soundsapp.ui.artist;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.ScreenText;
import com.syvinix.soundsapp.TestApp;
import com.syvinix.soundsapp.ui.explore.ExploreFragment;
import com.syvinix.soundsapp.ui.explore.fragments.TopArtistsFragment;
import com.syvinix.soundsapp.ui.artist.fragments.TopFansFragment;
import com.syvinix.soundsapp.ui.home.HomeActivity;
import com.syvinix.soundsapp.ui.user.list.SoundsUserListActivity;
import com.syvinix.soundsapp.ui.user.profile.UserProfileActivity;
import com.syvinix.stubserver.ReplacementServers;

import unnamed.ArtistTab;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 18, artists and their fans: an artist tapped in explore's top artists opens its page with its top tracks and its fans (who played or liked its tracks) from the server; the fans' "see all" lists them. */
@RunWith(RobolectricTestRunner.class)
public class ArtistTest {

    @BeforeClass
    public static void servers() {
        ReplacementServers.start();
    }

    @Test
    public void anArtistFromExploreShowsItsTracksAndFans() {
        TestApp.signUp("fb-token-frank");
        Intent intent = HomeActivity.createIntent(RuntimeEnvironment.getApplication(), HomeActivity.TAB_EXPLORE, null);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        TestApp.waitForText(home, "The Quiet Harbors");

        ExploreFragment explore = (ExploreFragment) home.getSupportFragmentManager().findFragmentById(R.id.home_container);
        TopArtistsFragment topArtists = explore.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TopArtistsFragment).map(f -> (TopArtistsFragment) f).findFirst().orElseThrow();
        View row = itemShowing(topArtists.recyclerView, "The Quiet Harbors");
        assertNotNull("The Quiet Harbors in the top artists row", row);
        assertTrue(row.performClick());

        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(UserProfileActivity.class.getName(), next.getComponent().getClassName());
        UserProfileActivity artist = Robolectric.buildActivity(UserProfileActivity.class, next).setup().get();
        TestApp.waitForText(artist, "The Quiet Harbors"); // the artist, from /artists
        TestApp.waitForText(artist, "Alice Martin");      // liked Harbor Lights: a fan
        TestApp.waitForText(artist, "Carol Reyes");       // liked Glass Harbor: a fan
        TestApp.waitForText(artist, "Glass Harbor");      // the artist's top tracks
        assertFalse(ScreenText.of(artist).contains("Bob Stone")); // played and liked only other artists

        TopFansFragment topFans = (TopFansFragment) artist.getSupportFragmentManager().findFragmentByTag(ArtistTab.TOP_FANS.name());
        assertTrue(topFans.headerSectionView.seeAll.performClick());
        Intent fans = shadowOf(artist).getNextStartedActivity();
        assertEquals(SoundsUserListActivity.class.getName(), fans.getComponent().getClassName());
        SoundsUserListActivity list = Robolectric.buildActivity(SoundsUserListActivity.class, fans).setup().get();
        TestApp.waitForText(list, "Carol Reyes");
        TestApp.waitForText(list, "Alice Martin");
    }

    /** The list item (a direct child of the list) that shows the text. */
    private static View itemShowing(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        return null;
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
