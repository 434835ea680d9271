/*
 * Drives the launch screen under Robolectric against replacement servers and checks where each
 * kind of launch goes. Each test builds a SplashScreenActivity, either bare or with an ACTION_VIEW
 * intent aimed at the splash. It passes that splash to waitForStart and asserts on the returned
 * intent's target class and extras. Tests for returning users first mark the default onboarding
 * feature as set through OnboardingPrefs, built from the component's launch prefs and statistics
 * client, and they do this before the splash is built. Playlist tests sign up first, then clear
 * the application's recorded starts so that the sign-up's own start of home is not read as the
 * splash's.
 */
package com.syvinix.soundsapp.ui.init;

import android.content.Intent;
import android.net.Uri;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.TestApp;
import com.syvinix.soundsapp.app.AppComponent;
import com.syvinix.soundsapp.app.SoundsApp;
import com.syvinix.soundsapp.data.sounds.keep.SoundsPlaylist;
import com.syvinix.soundsapp.data.sounds.keep.SoundsPlaylistInfo;
import com.syvinix.soundsapp.ui.edit.EditMusicActivity;
import com.syvinix.soundsapp.ui.home.HomeActivity;
import com.syvinix.soundsapp.ui.instagram.login.InstagramLoginActivity;
import com.syvinix.soundsapp.ui.onboarding.radios.OnboardingEditActivity;
import com.syvinix.soundsapp.ui.onboarding.slider.OnBoardingSliderActivity;
import com.syvinix.soundsapp.ui.playlist.mainview.PlaylistActivity;
import com.syvinix.stubserver.ReplacementServers;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.OnboardingFeature;

import static com.syvinix.soundsapp.TestScreens.open;
import static com.syvinix.soundsapp.TestScreens.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 1, start: the launcher loads the server's context, keeps it, and sends a new user to onboarding (whose picked track's editor closes onto home)
 * and a link where it says. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Runs once before any test in the class, so every test talks to the same replacement servers.
     */
    @BeforeClass
    public static void servers() {
        ReplacementServers.start();
    }

    /**
     * Fetched on every call rather than kept, so it is always the component of the application
     * Robolectric set up for the current test.
     */
    private static AppComponent component() {
        return ((SoundsApp) RuntimeEnvironment.getApplication()).getAppComponent();
    }

    @Test
    public void newUserGoesFromTheSplashToOnboardingAndFromThePickedTracksEditorToHome() throws Exception {
        // setup() takes the splash through create, start and resume before the test waits for the
        // screen it starts.
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        Intent next = waitForStart(splash);

        // With no onboarding flag set, the splash must route to the slider, keep the server's
        // context in the general prefs, and finish so that back does not return to it.
        assertEquals(OnBoardingSliderActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(component().generalPrefs().getSoundsContext());
        assertTrue(splash.isFinishing());

        // The slider is built from the very intent the splash started, so any extras it carried
        // reach it.
        OnBoardingSliderActivity slider = Robolectric.buildActivity(OnBoardingSliderActivity.class, next).setup().get();
        TestApp.click(slider, R.id.cta_continue);
        OnboardingEditActivity picker = TestApp.next(slider, OnboardingEditActivity.class);
        // The picker's rows come from the server, so the track's row is waited for before it is
        // clicked.
        TestApp.waitForText(picker, "Low Tide");
        TestApp.row(picker, "Low Tide").performClick();
        assertTrue(picker.isFinishing());
        // the editor opens over home (the last screen started comes first): closing it shows home
        assertEquals(EditMusicActivity.class.getName(), shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
        assertEquals(HomeActivity.class.getName(), shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void returningUserOpenedFromAWebLinkGoesWhereTheLinkSays() throws Exception {
        // Marks the default onboarding feature as done before the splash is built, so the link is
        // routed as for a returning user rather than into onboarding.
        new unnamed.OnboardingPrefs(RuntimeEnvironment.getApplication(), component().appLaunchPrefs(), component().statisticsClient())
                .setPrefSet(OnboardingFeature.Companion.getDefault(), true);
        // The path carries a user id, 11, which home must receive as the string extra checked
        // below.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/uid/11/radio"))
                .setClass(RuntimeEnvironment.getApplication(), SplashScreenActivity.class);
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, link).setup().get();
        Intent next = waitForStart(splash);

        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // -1 is only the fallback for a missing extra, so the assertion cannot pass when the extra
        // is absent.
        assertEquals(22, next.getIntExtra(HomeActivity.EXTRA_START_FEATURE, -1));
        assertEquals("11", next.getStringExtra(HomeActivity.EXTRA_ID));
    }

    @Test
    public void aLinkToAnOnboardingStepThisVersionLacksOrToNoUserOpensHome() throws Exception {
        new unnamed.OnboardingPrefs(RuntimeEnvironment.getApplication(), component().appLaunchPrefs(), component().statisticsClient())
                .setPrefSet(OnboardingFeature.Companion.getDefault(), true);
        // Both an onboarding step home does not handle and a user link with no id must land on
        // home. The link string labels each assertion, so a failure names its case.
        for (String link : new String[] {"sounds://onboarding/stories", "sounds://user"}) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(RuntimeEnvironment.getApplication(), SplashScreenActivity.class);
            Intent next = waitForStart(Robolectric.buildActivity(SplashScreenActivity.class, intent).setup().get());
            assertEquals(link, HomeActivity.class.getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void aPlaylistLinkOpensThePlaylistOverHome() throws Exception {
        TestApp.signUp("fb-token-hugo");
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities(); // the sign-up's own start of home
        // toBlocking().single() waits for the server to create the playlist, so its id is known
        // before the link is built.
        SoundsPlaylistInfo trip = component().soundsClient().createPlaylist2("Road trip").toBlocking().single();
        new unnamed.OnboardingPrefs(RuntimeEnvironment.getApplication(), component().appLaunchPrefs(), component().statisticsClient())
                .setPrefSet(OnboardingFeature.Companion.getDefault(), true);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/playlist/" + trip.getId()))
                .setClass(RuntimeEnvironment.getApplication(), SplashScreenActivity.class);
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, link).setup().get();
        // Home is built from the splash's intent; the playlist screen must then be started by
        // home, not by the splash.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, waitForStart(splash)).setup().get();

        PlaylistActivity playlist = TestApp.next(home, PlaylistActivity.class);
        TestApp.waitForText(playlist, "Road trip");
    }

    @Test
    public void anInstagramOnboardingLinkOpensTheInstagramLoginWhileLoggedOut() throws Exception {
        // This test sets no onboarding flag and signs no one up before the link arrives.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("sounds://onboarding/instagram"))
                .setClass(RuntimeEnvironment.getApplication(), SplashScreenActivity.class);
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, link).setup().get();

        assertEquals(InstagramLoginActivity.class.getName(), waitForStart(splash).getComponent().getClassName());
    }

    @Test
    public void aSharedPlaylistLinkOpensThatPlaylist() throws Exception {
        TestApp.signUp("fb-token-ines");
        // Drops the sign-up's own start of home, so the reads below see only the splash's starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        SoundsPlaylistInfo shared = component().soundsClient().createPlaylist2("Shared trip").toBlocking().single();
        new unnamed.OnboardingPrefs(RuntimeEnvironment.getApplication(), component().appLaunchPrefs(), component().statisticsClient())
                .setPrefSet(OnboardingFeature.Companion.getDefault(), true);
        SoundsPlaylist playlist = component().soundsClient().getPlaylist(String.valueOf(shared.getId())).toBlocking().single();
        // The link is made by the branch client from the playlist fetched back from the server,
        // not built from its id.
        String link = component().branchClient().createPlaylistLink(playlist).toBlocking().single();

        // The phone gives the link to the splash, which views the link's app deeplink: the splash once more, then home
        SplashScreenActivity splash = (SplashScreenActivity) open(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        // open builds whichever screen the intent names, so this cast checks that the first hop
        // lands on the splash again.
        SplashScreenActivity again = (SplashScreenActivity) open(waitForStart(splash));
        HomeActivity home = (HomeActivity) open(waitForStart(again));
        TestApp.waitForText(TestApp.next(home, PlaylistActivity.class), "Shared trip");
    }
}
