package com.syvinix.soundsapp.ui.feed;

import com.syvinix.soundsapp.TestApp;
import com.syvinix.soundsapp.ui.common.BaseActivity;
import com.syvinix.stubserver.ReplacementServers;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.syvinix.soundsapp.TestApp.component;
import static org.junit.Assert.assertFalse;

/** Job 4, feed: what followed people play shows in the feed (FeedPopulator); an empty feed asks to add friends. */
@RunWith(RobolectricTestRunner.class)
public class FeedTest {

    @BeforeClass
    public static void servers() {
        ReplacementServers.start();
    }

    private static BaseActivity feed() {
        BaseActivity host = TestApp.host();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, FeedFragment.newInstance()).commit();
        return host;
    }

    @Test
    public void followingSomeoneShowsWhatTheyPlayed() {
        TestApp.signUp("fb-token-fay");
        component().soundsClient().followUser2(11).toBlocking().single(); // alice, who played "Midnight Signal"

        BaseActivity host = feed();
        TestApp.waitForText(host, "Midnight Signal");
        assertFalse(TestApp.shows(host, "Smoke and Brass")); // bob's likes: not followed
    }

    @Test
    public void anEmptyFeedAsksToAddFriends() {
        TestApp.signUp("fb-token-gus");
        BaseActivity host = feed();
        TestApp.waitForText(host, host.getString(com.syvinix.soundsapp.R.string.feed_add_friends_msg));
    }
}
