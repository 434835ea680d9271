/*
 * Robolectric tests of Instagram features at a fixed phone size, run against replacement servers.
 * The first test goes through the whole flow: it connects an account from settings, invites
 * followers from home's Instagram section, and writes the share link into the profile's bio.
 * Results for started activities are passed by hand: the login screen is built from the intent
 * settings started, and its outcome goes back through receiveResult. Effects on the servers are
 * read back through the app's own clients and ReplacementServers.instagramMessages, with waitFor
 * covering background calls. The second test only checks copying the link.
 */
package com.syvinix.soundsapp.ui.instagram;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

import com.leanplum.Var;
import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.TestApp;
import com.syvinix.soundsapp.ui.discovery.friends.fragments.SectionInviteFriendsFragment;
import com.syvinix.soundsapp.ui.common.view.instagram.InstagramButton;
import com.syvinix.soundsapp.ui.home.HomeActivity;
import com.syvinix.soundsapp.ui.instagram.invite.InstagramInviteFollowersActivity;
import com.syvinix.soundsapp.ui.instagram.login.InstagramLoginActivity;
import com.syvinix.soundsapp.ui.settings.SettingsActivity;
import com.syvinix.soundsapp.ui.share.info.ShareInfoActivity;
import com.syvinix.soundsapp.ui.share.info.ShareLinkInstaFragment;
import com.syvinix.stubserver.ReplacementServers;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import unnamed.Screen;

import static com.syvinix.soundsapp.TestApp.component;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 14, Instagram connect, follower invites and the bio link, on the replacement Instagram. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp")
public class InstagramTest {

    /**
     * Started once per class, before any test.
     */
    @BeforeClass
    public static void servers() {
        ReplacementServers.start();
    }

    @Test
    public void connectFromSettingsInviteTwoFollowersAndPutTheLinkInTheBio() {
        TestApp.signUp("fb-token-ivy");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        TestApp.click(settings, R.id.instagram_connect);
        ShadowLooper.idleMainLooper();
        // The connect click starts the login for a result. Building the login from that same
        // intent lets the result be handed back to settings later.
        ShadowActivity.IntentForResult started = shadowOf(settings).getNextStartedActivityForResult();
        InstagramLoginActivity login = Robolectric.buildActivity(InstagramLoginActivity.class, started.intent).setup().get();
        login.ctaContinue.container.performClick(); // the button takes clicks on its inner view
        // With blank fields the generic error toast shows and the login stays open.
        assertEquals(login.getString(R.string.error_generic), ShadowToast.getTextOfLatestToast()); // blank fields
        assertFalse(login.isFinishing());
        login.username.setText("ivy.sounds");
        login.password.setText("secret");
        ShadowLooper.idleMainLooper();
        TestApp.touch(login, login.ctaContinue); // a finger on the Log in label
        // The sign-in runs in the background, so the test polls until the login finishes.
        TestApp.waitFor("the sign-in", login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // The login's result reaches settings only through this explicit hand-back, and settings
        // then shows the success toast.
        shadowOf(settings).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertEquals(settings.getString(R.string.instagram_connect_successful), ShadowToast.getTextOfLatestToast());

        TestApp.feedOff();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                HomeActivity.createIntent(RuntimeEnvironment.getApplication(), HomeActivity.TAB_FEED, null)).setup().get();
        Fragment discovery = home.getSupportFragmentManager().findFragmentById(R.id.home_container);
        // Home's fragment holds one child section per invite type. The Instagram one is picked by
        // its extra_type argument, and orElseThrow fails the test if it is absent.
        SectionInviteFriendsFragment section = discovery.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SectionInviteFriendsFragment && "INSTAGRAM".equals(f.getArguments().getString("extra_type")))
                .map(f -> (SectionInviteFriendsFragment) f).findFirst().orElseThrow();
        // The section shows now that an account is connected.
        assertEquals(View.VISIBLE, section.container.getVisibility());

        // The capping count is read as text before any invite, to compare after.
        String before = component().soundsClient().getCappingInstagramInvites2().toBlocking().single().getMessage();
        section.bannerLayout.performClick();
        InstagramInviteFollowersActivity invite = Robolectric.buildActivity(InstagramInviteFollowersActivity.class,
                shadowOf(home).getNextStartedActivityForResult().intent).setup().get();
        TestApp.waitForText(invite, "Zoe Hart");
        TestApp.row(invite, "Mia Lopez").performClick();
        TestApp.row(invite, "Noah Kim").performClick();
        ((InstagramButton) invite.findViewById(R.id.instagram_cta_continue)).container.performClick();
        TestApp.waitFor("the invites", invite::isFinishing);
        List<Map<String, Object>> messages = ReplacementServers.instagramMessages();
        // Recipients are sorted so that the order of sending does not matter.
        assertEquals(List.of(9001L, 9002L), messages.stream().map(m -> (Long) m.get("recipient")).sorted().collect(Collectors.toList()));
        // Both messages carry the same link.
        assertEquals(List.of("https://invite.example", "https://invite.example"), messages.stream().map(m -> m.get("link")).collect(Collectors.toList()));
        // The count must rise by the two invites, for example from "3" to "5". parseInt throws if
        // the message is not a number.
        TestApp.waitFor("the capping count", () -> String.valueOf(Integer.parseInt(before) + 2)
                .equals(component().soundsClient().getCappingInstagramInvites2().toBlocking().single().getMessage()));

        // Serves the bio flag as on before the share screen is built, since the screen reads it as
        // it starts.
        Var.serve("integrations.instagram.biography.enabled", true);
        ShareInfoActivity info = Robolectric.buildActivity(ShareInfoActivity.class, ShareInfoActivity.createIntent(home,
                ShareInfoActivity.InfoType.PROFILE, Screen.PROFILE, ShareInfoActivity.Via.GET_FANS)).setup().get();
        // The sheet is found by its tag in the share screen's fragment manager.
        ShareLinkInstaFragment sheet = (ShareLinkInstaFragment) info.getSupportFragmentManager().findFragmentByTag(ShareLinkInstaFragment.TAG);
        // The link is read before sharing so it can be compared with the profile's external URL
        // afterwards.
        String link = sheet.link.getText().toString();
        sheet.share.performClick();
        TestApp.waitFor("the bio link update", info::isFinishing);
        assertEquals(link, component().instagramClient().fetchCurrentProfile().toBlocking().single().getExternalUrl());
    }

    /** A long press on the bio link sheet's link container copies the link. */
    @Test
    public void aLongPressOnTheLinkContainerCopiesTheLink() {
        // No Instagram account is connected here, so the sheet opens for a user who has only
        // signed up.
        TestApp.signUp("fb-token-lou");
        ShareInfoActivity info = Robolectric.buildActivity(ShareInfoActivity.class, ShareInfoActivity.createIntent(RuntimeEnvironment.getApplication(),
                ShareInfoActivity.InfoType.PROFILE, Screen.PROFILE, ShareInfoActivity.Via.GET_FANS)).setup().get();
        ShareLinkInstaFragment sheet = (ShareLinkInstaFragment) info.getSupportFragmentManager().findFragmentByTag(ShareLinkInstaFragment.TAG);
        // performLongClick returns true only when a long-click listener handled it.
        assertTrue(sheet.getDialog().findViewById(R.id.link_container).performLongClick());
        ClipboardManager clipboard = (ClipboardManager) info.getSystemService(Context.CLIPBOARD_SERVICE);
        // The first item of the primary clip must equal the link the sheet shows.
        assertEquals(sheet.link.getText().toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
