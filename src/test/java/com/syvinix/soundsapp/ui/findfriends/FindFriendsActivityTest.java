package com.syvinix.soundsapp.ui.findfriends;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.TestApp;
import com.syvinix.soundsapp.ui.soulmates.DiscoverSoulmatesActivity;
import com.syvinix.stubserver.ReplacementServers;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/**
 * Job 14 and 18 on the older find-friends screen (in the manifest): its rows show the ways to find friends above
 * the featured users, and the soulmates row opens the soulmates screen.
 */
@RunWith(RobolectricTestRunner.class)
public class FindFriendsActivityTest {

    @BeforeClass
    public static void servers() {
        // The stub servers start once for the class, before any test signs up.
        ReplacementServers.start();
    }

    @Test
    public void theSoulmatesRowOpensTheSoulmates() {
        TestApp.signUp("fb-token-nina");
        FindFriendsActivity screen = Robolectric.buildActivity(FindFriendsActivity.class).setup().get();
        String soulmates = screen.getString(R.string.find_friends_soulmates);
        // The rows fill in after setup, so the test waits for the list text before it looks up the
        // soulmates row.
        TestApp.waitForText(screen, screen.getString(R.string.main_find_friends_list_text));

        // The row is found by its visible text. Renaming the string resource changes which row is
        // clicked.
        TestApp.row(screen, soulmates).performClick();
        TestApp.next(screen, DiscoverSoulmatesActivity.class);
    }
}
