/*
 * Robolectric tests open an artist's profile screen from the explore tab and check what it loads
 * from the replacement servers: its top tracks and fans, the full fan list, the follower list and
 * a follow made from the page. Each test signs up through TestApp, builds a HomeActivity on the
 * explore tab, and turns each started screen into a live activity with TestApp.next before waiting
 * for text on it. The helpers find the Top fans child fragment, ask the server through the app's
 * client whether a user is followed, and send raw HTTP requests to the medias service to add
 * likes.
 */
package com.syvinix.soundsapp.ui.artist;

import android.content.Intent;
import android.view.View;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.ScreenText;
import com.syvinix.soundsapp.TestApp;
import com.syvinix.soundsapp.ui.explore.ExploreFragment;
import com.syvinix.soundsapp.ui.explore.fragments.TopArtistsFragment;
import com.syvinix.soundsapp.ui.artist.fragments.TopFansFragment;
import com.syvinix.soundsapp.ui.home.HomeActivity;
import com.syvinix.soundsapp.ui.user.list.SoundsMediaUserListFragment;
import com.syvinix.soundsapp.ui.user.list.SoundsUserListActivity;
import com.syvinix.soundsapp.ui.user.profile.UserProfileActivity;
import com.syvinix.stubserver.ReplacementServers;

import unnamed.ArtistTab;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Job 18, artists and their fans: an artist tapped in explore's top artists opens its page with its top tracks and its fans (who played or liked its tracks) from the server; the fans' "see all" lists them, and a fan there opens their profile; the page's follow button follows the artist on the server. */
@RunWith(RobolectricTestRunner.class)
public class ArtistTest {

    /**
     * Starts the stub servers once before any test in the class, since every test reads artists,
     * fans and follows from them.
     */
    @BeforeClass
    public static void servers() {
        ReplacementServers.start();
    }

    /** Nova Lights (user 1) opened by a finger on its row in the explore tab, its page loaded. */
    private static UserProfileActivity novaLightsFromExplore() {
        Intent intent = HomeActivity.createIntent(RuntimeEnvironment.getApplication(), HomeActivity.TAB_EXPLORE, null);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        // The rows arrive asynchronously, so the touch waits for the artist's name; touching
        // earlier would find no row.
        TestApp.waitForText(home, "Nova Lights");
        TestApp.touch(home, TestApp.row(home, "Nova Lights"));
        // TestApp.next turns the activity the touch started into a live UserProfileActivity, so
        // later waits and touches act on the artist page rather than on home.
        UserProfileActivity artist = TestApp.next(home, UserProfileActivity.class);
        // A fan's name shows only once the fans section has loaded, so its presence marks the page
        // as ready for the caller.
        TestApp.waitForText(artist, "Alice Martin"); // the page loaded
        return artist;
    }

    @Test
    public void anArtistFromExploreShowsItsTracksAndFans() {
        TestApp.signUp("fb-token-frank");
        Intent intent = HomeActivity.createIntent(RuntimeEnvironment.getApplication(), HomeActivity.TAB_EXPLORE, null);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        TestApp.waitForText(home, "The Quiet Harbors");

        // The explore tab is the fragment in home_container and its sections are child fragments,
        // so the top artists one is found by type, and orElseThrow fails the test if it is absent.
        ExploreFragment explore = (ExploreFragment) home.getSupportFragmentManager().findFragmentById(R.id.home_container);
        TopArtistsFragment topArtists = explore.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TopArtistsFragment).map(f -> (TopArtistsFragment) f).findFirst().orElseThrow();
        View row = TestApp.find(topArtists.recyclerView, "The Quiet Harbors");
        assertNotNull("The Quiet Harbors in the top artists row", row);
        // Unlike the other tests, this click goes through performClick on the view found in the
        // recycler; assertTrue checks that a click listener handled it.
        assertTrue(row.performClick());

        UserProfileActivity artist = TestApp.next(home, UserProfileActivity.class);
        TestApp.waitForText(artist, "The Quiet Harbors"); // the artist, from /artists
        TestApp.waitForText(artist, "Alice Martin");      // liked Harbor Lights: a fan
        TestApp.waitForText(artist, "Carol Reyes");       // liked Glass Harbor: a fan
        TestApp.waitForText(artist, "Glass Harbor");      // the artist's top tracks
        assertFalse(ScreenText.of(artist).contains("Bob Stone")); // played and liked only other artists

        // The Top fans section's "see all" opens the full fan list; performClick returns true only
        // when a listener is attached.
        assertTrue(topFans(artist).headerSectionView.seeAll.performClick());
        SoundsUserListActivity list = TestApp.next(artist, SoundsUserListActivity.class);
        // Both fans must appear, but the two waits do not check their order.
        TestApp.waitForText(list, "Carol Reyes");
        TestApp.waitForText(list, "Alice Martin");
    }

    @Test
    @Config(qualifiers = "w411dp-h731dp")
    public void theFollowerCountOfAnArtistFromExploreListsItsFollowers() {
        TestApp.signUp("fb-token-flora");
        // The display name is read from the stored profile while the first user is still signed
        // in, because the sign-up below replaces that profile.
        String flora = TestApp.component().authenticationPrefs().getProfile().getDisplayName(RuntimeEnvironment.getApplication()).toString();
        // The follow blocks until the server answers, so it exists before the second user opens
        // the page.
        TestApp.component().soundsClient().followUser2(1).toBlocking().single(); // Flora follows Nova Lights (user 1)
        // A second user opens the artist, so the list can only show the first user through the
        // artist's followers, not through the viewer's own follows.
        TestApp.signUp("fb-token-fenna");
        UserProfileActivity artist = novaLightsFromExplore();
        TestApp.touch(artist, artist.findViewById(R.id.follower_count)); // a finger on the artist's follower count

        SoundsUserListActivity list = TestApp.next(artist, SoundsUserListActivity.class);
        TestApp.waitForText(list, flora); // the followers of Nova Lights, not of user 0
    }

    @Test
    @Config(qualifiers = "w411dp-h731dp")
    public void scrollingTheFansListShowsEachFanOnce() throws Exception {
        // Each call sends a new bearer token and a body naming art-1, so the service records 25
        // separate users liking the artist and the fans list has many entries to scroll through.
        for (int i = 0; i < 25; i++) medias("POST", "/me/entity_likes", "fan-of-nova-" + i); // 25 new users like Nova Lights
        // The server's own ordered fan ids are fetched in one answer with a limit of 100 and serve
        // as the expected list for the final comparison.
        List<Integer> fans = new Gson().fromJson(medias("GET", "/artists/id/art-1/fans/top?offset=0&limit=100", null),
                new TypeToken<List<Integer>>() { }.getType());
        TestApp.signUp("fb-token-fern");
        UserProfileActivity artist = novaLightsFromExplore();
        // Checking the start state means the wait below proves the touch made the follow.
        assertFalse(followed(1));
        TestApp.touch(artist, artist.findViewById(R.id.fab_action)); // a finger on follow follows Nova Lights (user 1)
        // The follow is sent asynchronously, so waitFor polls the server until followed(1) is
        // true.
        TestApp.waitFor("the follow on the server", () -> followed(1));
        TestApp.touch(artist, topFans(artist).headerSectionView.seeAll);

        SoundsUserListActivity list = TestApp.next(artist, SoundsUserListActivity.class);
        SoundsMediaUserListFragment fansList = (SoundsMediaUserListFragment) list.getSupportFragmentManager().findFragmentById(R.id.container);
        // The list's fragment loads its first page asynchronously; reading item 0 before this wait
        // could hit an empty adapter.
        TestApp.waitFor("the first page of fans", () -> !fansList.adapter.getItems().isEmpty());
        String first = fansList.adapter.getItems().get(0).getDisplayName(list).toString(); // a finger on a fan's name opens their profile
        TestApp.touch(list, TestApp.row(list, first).findViewById(R.id.name));
        // The profile opens on top of the list, which stays alive and is scrolled below.
        TestApp.waitForText(TestApp.next(list, UserProfileActivity.class), first);
        TestApp.waitFor("the list scrolled to its end", () -> { // a finger drags the list up until the last page came
            // Each pass drags the recycler up by 1500 pixels through the window's decor view, as a
            // finger would; the loop ends once the adapter holds at least as many users as the
            // server listed.
            TestApp.drag(list.getWindow().getDecorView(), fansList.recyclerView, -1500);
            return fansList.adapter.getItems().size() >= fans.size();
        });
        // The ids must equal the server's list in the same order with no extras, so a fan repeated
        // across pages or a page out of order fails here.
        assertEquals(fans, fansList.adapter.getItems().stream().map(u -> u.getIntId()).collect(Collectors.toList()));
    }

    /** The artist page's Top fans section, a child of its ArtistUserFragment. */
    private static TopFansFragment topFans(UserProfileActivity artist) {
        // The container fragment's child manager holds the artist page's sections tagged by their
        // ArtistTab name; a missing tag yields null and the caller's field access throws.
        return (TopFansFragment) artist.getSupportFragmentManager().findFragmentById(R.id.container)
                .getChildFragmentManager().findFragmentByTag(ArtistTab.TOP_FANS.name());
    }

    /** The follow as the server records it, read through the app's client. */
    private static boolean followed(int userId) {
        // The empty list is passed as the second argument and the first answer is taken blocking,
        // so the result reflects the server's state at the time of the call.
        return TestApp.component().soundsClient().getUserData(userId, Collections.emptyList()).toBlocking().single().getUser().getFollowed();
    }

    /** A request to the replacement medias service as the session of the bearer token (a new one is a new user); the answer's body. */
    private static String medias(String method, String path, String bearer) throws Exception {
        // The base URL comes from the sounds.medias.url system property, with the path appended as
        // given, query string included.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("sounds.medias.url") + path).openConnection();
        c.setRequestMethod(method);
        // Only requests with a bearer carry a body: the JSON array naming art-1 is written as the
        // request body, so a GET with a null bearer sends nothing.
        if (bearer != null) {
            c.setRequestProperty("Authorization", "Bearer " + bearer);
            c.setDoOutput(true);
            c.getOutputStream().write("[\"art-1\"]".getBytes());
        }
        // With the \A delimiter Scanner returns the whole stream as one token, the full response
        // body; an empty body makes next throw.
        return new Scanner(c.getInputStream()).useDelimiter("\\A").next();
    }
}
