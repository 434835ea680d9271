package com.syvinix.soundsapp.ui.feed;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.TestApp;
import com.syvinix.soundsapp.ui.home.HomeActivity;
import com.syvinix.stubserver.ReplacementServers;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static com.syvinix.soundsapp.TestApp.component;
import static org.junit.Assert.assertTrue;

/** Job 4, feed: a listener followed from the feed tab's suggestions shows in the feed's friends section with what they did last. */
@RunWith(RobolectricTestRunner.class)
public class FeedTest {

    @BeforeClass
    public static void servers() {
        ReplacementServers.start();
    }

    /** The suggestion row showing this username: the view holding both the text and a follow button. */
    private static View suggestionOf(View view, String username) {
        if (view instanceof TextView && username.contentEquals(((TextView) view).getText())) return view;
        if (!(view instanceof ViewGroup)) return null;
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View found = suggestionOf(group.getChildAt(i), username);
            if (found instanceof TextView) return group.findViewById(R.id.button) != null ? group : found;
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void aListenerFollowedFromTheSuggestionsShowsInTheFeedWithWhatTheyLiked() {
        TestApp.signUp("fb-token-dana");
        Intent intent = HomeActivity.createIntent(RuntimeEnvironment.getApplication(), HomeActivity.TAB_FEED, null);
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        HomeActivity home = controller.get();
        TestApp.waitForText(home, "@alice");
        assertTrue(component().soundsClient().getDiscoveryFriends(0).toBlocking().single().isEmpty());

        assertTrue(suggestionOf(home.getWindow().getDecorView(), "@alice").findViewById(R.id.button).performClick());
        TestApp.waitFor("the follow on the server", () -> component().soundsClient().getDiscoveryFriends(0).toBlocking().single()
                .stream().anyMatch(u -> "alice".equals(u.getUsername())));

        // back on the feed, the friends section lists Alice with the track she liked last
        controller.pause().resume();
        TestApp.waitForText(home, "Format artist title The Quiet Harbors Harbor Lights");
    }
}
