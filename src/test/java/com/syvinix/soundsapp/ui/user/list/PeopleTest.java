/*
 * Robolectric tests of people lists opened from two entry points, with replacement servers started
 * once for the class. Two tests type a query, fire the keyboard's search action and tap the users
 * section to reach UserListActivity; the second of them also recreates that list. The third sets
 * up a follow on the servers, opens user 11's profile and taps its Friends row to reach
 * SoundsUserListActivity.
 */
package com.syvinix.soundsapp.ui.user.list;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.TestApp;
import com.syvinix.soundsapp.ui.search.SearchActivity;
import com.syvinix.soundsapp.ui.user.profile.UserProfileActivity;
import com.syvinix.stubserver.ReplacementServers;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.Screen;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** People lists: search's people "see all" and a profile's Friends "see all" list the people the server gives. */
@RunWith(RobolectricTestRunner.class)
public class PeopleTest {

    @BeforeClass
    public static void servers() {
        ReplacementServers.start();
    }

    @Test
    public void searchsPeopleSeeAllListsThem() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, SearchActivity.createIntent(
                RuntimeEnvironment.getApplication(), Screen.HOME, null, null, false, false)).setup().get();
        EditText bar = search.findViewById(R.id.edit_query);
        bar.setText("alice");
        // onEditorAction with IME_ACTION_SEARCH runs the field's editor action listener, as the
        // keyboard's search key would.
        bar.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestApp.waitForText(search, "Search result users");

        // performClick returns true only if a click listener ran, so a row without a click handler
        // fails the assertion here.
        assertTrue(TestApp.row(search, "Search result users").performClick());
        Activity people = TestApp.next(search, UserListActivity.class);
        TestApp.waitForText(people, "Alice Martin");
    }

    @Test
    public void searchsPeopleSeeAllStillListsThemAfterATurn() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, SearchActivity.createIntent(
                RuntimeEnvironment.getApplication(), Screen.HOME, null, null, false, false)).setup().get();
        EditText bar = search.findViewById(R.id.edit_query);
        bar.setText("alice");
        bar.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestApp.waitForText(search, "Search result users");
        assertTrue(TestApp.row(search, "Search result users").performClick());
        // The list is built from the intent the search actually started, and its controller is
        // kept so the activity can be recreated.
        ActivityController<UserListActivity> people = Robolectric.buildActivity(UserListActivity.class,
                shadowOf(search).getNextStartedActivity()).setup();
        TestApp.waitForText(people.get(), "Alice Martin");

        people.recreate(); // the phone turns: the list is made again from the same users
        // people.get() now returns the new instance, so this wait reads the recreated screen.
        TestApp.waitForText(people.get(), "Alice Martin");
    }

    @Test
    public void aProfilesFriendsSeeAllListsThem() {
        // The follow is set on the servers before user 11's profile is built, so the profile's
        // first load already sees it.
        ReplacementServers.follow(11, 13);
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class,
                UserProfileActivity.createUserIdIntent(RuntimeEnvironment.getApplication(), 11, Screen.HOME, UserProfileActivity.Via.NONE))
                .setup().get();
        TestApp.waitForText(profile, "Friends");

        assertTrue(TestApp.row(profile, "Friends").performClick());
        Activity friends = TestApp.next(profile, SoundsUserListActivity.class);
        TestApp.waitForText(friends, "Carol Reyes");
    }
}
