package com.syvinix.soundsapp.ui.onboarding;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.TestApp;
import com.syvinix.soundsapp.TestScreens;
import com.syvinix.soundsapp.data.groupchat.GroupChatMetadata;
import com.syvinix.soundsapp.data.radio.SoundsRadio;
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack;
import com.syvinix.soundsapp.ui.home.HomeActivity;
import com.syvinix.soundsapp.ui.init.SplashScreenActivity;
import com.syvinix.soundsapp.ui.onboarding.groupchat.OnboardingGroupChatInviteActivity;
import com.syvinix.soundsapp.ui.onboarding.groupchat.OnboardingVideoActivity;
import com.syvinix.soundsapp.ui.onboarding.radios.OnboardingRadiosActivity;
import com.syvinix.soundsapp.ui.radio.RadioActivity;
import com.syvinix.soundsapp.ui.radio.RadioPlayerFragment;
import com.syvinix.stubserver.ReplacementServers;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.OnboardingFeature;
import unnamed.OnboardingPrefs;

import static com.syvinix.soundsapp.TestApp.click;
import static com.syvinix.soundsapp.TestApp.component;
import static com.syvinix.soundsapp.TestApp.next;
import static com.syvinix.soundsapp.TestApp.row;
import static com.syvinix.soundsapp.TestApp.signUp;
import static com.syvinix.soundsapp.TestApp.waitFor;
import static com.syvinix.soundsapp.TestApp.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Job 2, the radio and group invite steps: home's own-radio tile leads through the radio video to the track picker,
 * whose pick starts the user's radio on the server; a group invitation link lets a new user sign up, back on the invite, and join the group. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingRadiosTest {

    @BeforeClass
    public static void servers() {
        ReplacementServers.start();
    }

    @Test
    public void theRadioStepStartsTheUsersRadioFromThePickedTrack() {
        signUp("fb-token-remy");
        // Called before home is built.
        TestApp.feedOff();
        int me = component().authenticationPrefs().getProfile().getIntId();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                HomeActivity.createIntent(RuntimeEnvironment.getApplication(), HomeActivity.TAB_FEED, null)).setup().get();
        // the radios section puts the user's own radio, with no track yet, first
        waitForText(home, "Alice Martin radio");
        // Cleared so that the next activity read from home is the one the radio tile starts.
        shadowOf(home).clearNextStartedActivities();
        row(home, "Radio").performClick();

        OnboardingVideoActivity video = next(home, OnboardingVideoActivity.class);
        waitForText(video, "Start a radio");
        click(video, R.id.cta_continue);

        OnboardingRadiosActivity picker = next(video, OnboardingRadiosActivity.class);
        waitForText(picker, "Low Tide");
        row(picker, "Low Tide").performClick();
        // The picker finishes only once the radio is started; its next started activity is then
        // the radio screen.
        waitFor("the radio started", picker::isFinishing);
        assertEquals(RadioActivity.class.getName(), shadowOf(picker).getNextStartedActivity().getComponent().getClassName());

        SoundsRadio radio = component().soundsClient()
                .getRadioForSource(new RadioPlayerFragment.RadioSource.RadioIdSource(me)).toBlocking().single();
        List<String> titles = new ArrayList<>();
        for (SoundsTrack track : radio.getTracks()) titles.add(track.title);
        // Exactly one track, the one picked; a second track or another title fails the test.
        assertEquals(Collections.singletonList("Low Tide"), titles);
    }

    @Test
    public void aGroupInvitationLinkLetsTheNewUserJoinTheGroup() throws Exception {
        signUp("fb-token-ivan");
        String id = component().soundsClient().createGroupConversation2(new GroupChatMetadata("Night Owls",
                Collections.emptyList(), new GroupChatMetadata.Metadata((GroupChatMetadata.MetadataImage) null)))
                .toBlocking().single().getConversationId();
        // first(), not single(): only the first emission is needed, even if the load emits more
        // than once.
        String slug = component().messengerClientV2().loadConversation(id).toBlocking().first().getConversation().getSlug();

        component().authenticationPrefs().saveProfile(null, null); // the phone passes to Jade, who has not signed up
        // her onboarding seen, the splash follows the invitation link
        new OnboardingPrefs(RuntimeEnvironment.getApplication(), component().appLaunchPrefs(), component().statisticsClient())
                .setPrefSet(OnboardingFeature.Companion.getDefault(), true);
        // the link the group's share gives, as the phone opens it
        String link = RuntimeEnvironment.getApplication().getString(R.string.messenger_group_chat_join_url, slug);
        SplashScreenActivity splash = (SplashScreenActivity) TestScreens.open(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        // The splash finishes once it follows the link; home comes next, then the invite.
        waitFor("the link opened", splash::isFinishing);
        HomeActivity home = next(splash, HomeActivity.class);

        OnboardingGroupChatInviteActivity invite = next(home, OnboardingGroupChatInviteActivity.class);
        waitForText(invite, "You were invited to a group chat");
        click(invite, R.id.fab);
        // not signed up: the invite asks for the sign-up, which gives the invite back, whose Continue then joins
        Intent asked = shadowOf(invite).getNextStartedActivity();
        assertEquals(OnBoardingFacebookActivity.class.getName(), asked.getComponent().getClassName());
        // Cleared so the checks below see only what the sign-up and the second tap start.
        shadowOf(invite).clearNextStartedActivities();
        OnBoardingFacebookActivity signUp = signUp("fb-token-jade", asked);
        // The sign-up starts nothing itself; it only returns RESULT_OK to the invite.
        assertNull(shadowOf(signUp).getNextStartedActivity());
        assertEquals(Activity.RESULT_OK, shadowOf(signUp).getResultCode());
        // The second tap comes from a signed-up user, so this time Continue joins the group.
        click(invite, R.id.fab);
        waitFor("the group joined", invite::isFinishing);

        // Joining finishes the invite and opens home, where the group's name shows.
        HomeActivity messenger = next(invite, HomeActivity.class);
        waitForText(messenger, "Night Owls");
    }
}
