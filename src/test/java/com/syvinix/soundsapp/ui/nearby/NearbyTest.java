/*
 * Robolectric tests that sign up against stub servers, open the home screen and follow its nearby
 * entry to a user list. nearby() builds a fresh home, waits for the nearby section's title, finds
 * that section by a depth-first walk of the view tree in section(), and clicks it. The two
 * permission tests read the system's permission prompt as the intent Robolectric records when a
 * screen starts an activity. The listing test feeds GPS fixes through locate() and signs up two
 * users in turn, so that the second user's nearby list can show the first.
 */
package com.syvinix.soundsapp.ui.nearby;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.TestApp;
import com.syvinix.soundsapp.ui.discovery.friends.view.FindFriendsSection;
import com.syvinix.soundsapp.ui.findfriends.FindFriendsBottomSheetFragment;
import com.syvinix.soundsapp.ui.home.HomeActivity;
import com.syvinix.soundsapp.ui.user.list.UserListActivity;
import com.syvinix.stubserver.ReplacementServers;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static com.syvinix.soundsapp.TestApp.click;
import static com.syvinix.soundsapp.TestApp.component;
import static com.syvinix.soundsapp.TestApp.signUp;
import static com.syvinix.soundsapp.TestApp.waitFor;
import static com.syvinix.soundsapp.TestApp.waitForText;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 14, nearby from home's find-friends section: the location permission row, also in the find-friends sheet, and the people near the phone's place. */
@RunWith(RobolectricTestRunner.class)
public class NearbyTest {

    @BeforeClass
    public static void servers() {
        // Runs once, before the first test of the class, so every test here talks to the same stub
        // servers.
        ReplacementServers.start();
    }

    @Test
    public void thePermissionRowAsksForTheLocation() {
        signUp("fb-token-olga");
        UserListActivity nearby = nearby();
        waitFor("the permission row", () -> nearby.findViewById(R.id.provideMyLocationButton) != null);

        click(nearby, R.id.provideMyLocationButton);

        // Robolectric does not show a permission dialog; it records the request as a started
        // activity whose extra holds the names asked for.
        Intent request = shadowOf(nearby).getNextStartedActivity();    // the system's permission prompt
        String[] asked = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        // The message gives the whole array asked for, so a failure shows which permissions were
        // requested instead of fine location.
        assertTrue(Arrays.toString(asked), Arrays.asList(asked).contains(Manifest.permission.ACCESS_FINE_LOCATION));
    }

    @Test
    public void theFindFriendsSheetsLocationRowAsksForTheLocationOnItsFirstTap() {
        signUp("fb-token-rosa");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                HomeActivity.createIntent(RuntimeEnvironment.getApplication(), HomeActivity.TAB_FEED, null)).setup().get();
        click(home, R.id.fab);
        waitFor("the sheet's location row", () -> locationRow(home) != null);
        // Drops the activities recorded while home was set up and the fab was tapped, so the next
        // recorded start can only come from the row's tap.
        shadowOf(home).clearNextStartedActivities();

        assertTrue(locationRow(home).performClick());

        // peek leaves the recorded intent in place, so getNextStartedActivity below still returns
        // the same prompt.
        waitFor("the system's permission prompt", () -> shadowOf(home).peekNextStartedActivity() != null);
        Intent request = shadowOf(home).getNextStartedActivity();
        String[] asked = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        assertTrue(Arrays.toString(asked), Arrays.asList(asked).contains(Manifest.permission.ACCESS_FINE_LOCATION));
    }

    private static View locationRow(HomeActivity home) {
        FindFriendsBottomSheetFragment sheet = (FindFriendsBottomSheetFragment) home.getSupportFragmentManager().findFragmentByTag(FindFriendsBottomSheetFragment.TAG);
        // Yields null until the sheet is added under its tag, so waitFor keeps polling instead of
        // failing on the first try.
        return sheet == null ? null : sheet.getRecyclerView().findViewById(R.id.provideMyLocationButton);
    }

    @Test
    public void withAKnownLocationAUserNearbyIsListed() {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before any screen opens, so the app can read the simulated fix without
        // prompting.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        signUp("fb-token-pia");
        String pia = component().authenticationPrefs().getProfile().getDisplayName(app).toString();
        // Pia's fix and Quinn's fix below differ by 0.0004° of latitude and 0.0008° of longitude,
        // which at this latitude is roughly 44 m and 59 m, about 73 m in all.
        locate(48.8566, 2.3522);
        // The call's result is not needed; opening the list while Pia is signed in is what sends
        // her place.
        nearby();                                     // Pia's phone sends her place
        signUp("fb-token-quinn");
        // Polls the server's nearby answer, now asked as Quinn, until Pia's entry is there; only
        // then is Quinn's own fix given.
        waitFor("Pia's place on the server", () -> !component().soundsClient().getNearbyUsers2(0).toBlocking().single().isEmpty());
        locate(48.8570, 2.3530);

        waitForText(nearby(), pia);
    }

    /** The phone's last fix, as its GPS gives it. */
    private static void locate(double latitude, double longitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        // The shadow makes the fix the GPS provider's last known location and delivers it to
        // listeners registered for it.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    }

    /** Home's find-friends section, then its nearby row. */
    private static UserListActivity nearby() {
        TestApp.feedOff();
        Intent intent = HomeActivity.createIntent(RuntimeEnvironment.getApplication(), HomeActivity.TAB_FEED, null);
        // Each call builds a new home, so the list opened belongs to whoever is signed in at that
        // moment.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        String title = home.getString(R.string.discovery_nearby);
        // section() can only find the section once its title is on screen; without this wait it
        // could return null and the next line would throw.
        waitForText(home, title);
        section(home.getWindow().getDecorView(), title).getLayout().performClick();
        return TestApp.next(home, UserListActivity.class);
    }

    private static FindFriendsSection section(View view, String title) {
        // contentEquals compares the text whatever CharSequence type the title view holds.
        if (view instanceof FindFriendsSection && title.contentEquals(((FindFriendsSection) view).title.getText())) return (FindFriendsSection) view;
        // Walks children in order only while the view is a ViewGroup, so a leaf gets no
        // iterations; the first match in pre-order wins.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            FindFriendsSection found = section(((ViewGroup) view).getChildAt(i), title);
            if (found != null) return found;
        }
        return null;
    }
}
