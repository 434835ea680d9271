package com.syvinix.soundsapp.ui.user.profile;

import android.app.Activity;

import com.syvinix.soundsapp.TestApp;
import com.syvinix.soundsapp.ui.user.list.SoundsUserListActivity;
import com.syvinix.stubserver.ReplacementServers;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.Screen;

import static com.syvinix.soundsapp.TestApp.component;
import static com.syvinix.soundsapp.TestApp.myId;

/** Job 13, profile: another person's profile, their followers after a follow, and an edit of one's own name. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @BeforeClass
    public static void servers() {
        ReplacementServers.start();
    }

    @Test
    public void aProfileShowsThePersonAndAFollowShowsInTheirFollowers() {
        TestApp.signUp("fb-token-quin");
        Activity alice = TestApp.open(n -> n.openProfileById(11, Screen.HOME, UserProfileActivity.Via.NONE));
        TestApp.waitForText(alice, "Alice Martin");
        TestApp.waitForText(alice, "Always on shuffle");

        component().soundsClient().followUser2(11).toBlocking().single();
        String me = component().authenticationPrefs().getProfile().getUsername();
        Activity followers = TestApp.open(n -> n.openFollowers(11, Screen.HOME, SoundsUserListActivity.Via.NONE));
        TestApp.waitForText(followers, me);
    }

    @Test
    public void anEditedNameShowsOnOnesOwnProfile() {
        TestApp.signUp("fb-token-rae");
        component().soundsClient().setUserInfo2(null, "Rae Sunday", null, null).toBlocking().single();
        Activity mine = TestApp.open(n -> n.openProfileById(myId(), Screen.HOME, UserProfileActivity.Via.NONE));
        TestApp.waitForText(mine, "Rae Sunday");
    }
}
