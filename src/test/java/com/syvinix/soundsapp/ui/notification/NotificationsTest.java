package com.syvinix.soundsapp.ui.notification;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.TestApp;
import com.syvinix.soundsapp.app.receiver.AppboyBroadcastReceiver;
import com.syvinix.soundsapp.data.sounds.keep.SoundsPlaylistInfo;
import com.syvinix.soundsapp.data.user.SoundsUser;
import com.syvinix.soundsapp.ui.home.HomeActivity;
import com.syvinix.soundsapp.ui.init.SplashScreenActivity;
import com.syvinix.soundsapp.ui.playlist.mainview.PlaylistActivity;
import com.syvinix.soundsapp.ui.user.profile.UserProfileActivity;
import com.syvinix.soundsapp.ui.user.profile.UserProfileFragment;
import com.syvinix.soundsapp.ui.views.UserViewsActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import com.syvinix.stubserver.ReplacementServers;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import unnamed.EmojiCode;
import unnamed.OnboardingFeature;
import unnamed.OnboardingPrefs;
import unnamed.SoundsRepository;

import static com.syvinix.soundsapp.TestScreens.open;
import static com.syvinix.soundsapp.TestScreens.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 16, push receivers: an opened push without a link starts the app from the splash, tagged with its campaign, and
 * one with a profile link opens that profile;
 * notifications list: someone following the user, liking the user's playlist or mood, or viewing the user's profile,
 * shows in the list the own profile's notification action opens, and closing it returns to the profile; at a phone's
 * size, a finger on a liked playlist's row title opens that playlist, the profile-views row shows no "null" and a finger
 * on it opens the views list, and a finger drag on the list of the expanded sheet scrolls it.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    @BeforeClass
    public static void servers() {
        ReplacementServers.start();
    }


    /** The home a test opened, left at its end as a person leaves it: its list drops the page it still waits for. */
    private static ActivityController<HomeActivity> opened;

    /**
     * Runs after every test; the push tests never open a home, so opened stays null for them.
     */
    @After
    public void leaveTheHome() {
        if (opened != null) opened.pause();
        // The field is static, so it is reset here; otherwise the next test would pause this
        // test's home again.
        opened = null;
    }

    @Test
    public void anOpenedPushWithoutALinkOpensTheSplash() {
        Application app = RuntimeEnvironment.getApplication();
        // Called directly, with no registration; only the action and the campaign extra are given.
        new AppboyBroadcastReceiver().onReceive(app,
                new Intent("com.syvinix.getsoundsapp.intent.APPBOY_NOTIFICATION_OPENED").putExtra("cid", "camp-7"));

        // The receiver starts the splash from the application context, so the start is read from
        // the application's shadow.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashScreenActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Appboy", started.getStringExtra("soundsapp.source"));
        assertEquals("camp-7", started.getStringExtra("cid"));
    }

    @Test
    public void anOpenedPushWithAProfileLinkOpensThatProfile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The onboarding is marked done, so the splash follows the link instead of starting
        // onboarding.
        new OnboardingPrefs(app, TestApp.component().appLaunchPrefs(), TestApp.component().statisticsClient())
                .setPrefSet(OnboardingFeature.Companion.getDefault(), true);
        // As the system does, the receivers of the app's manifest take the broadcasts their filters match (Robolectric
        // registers none from the packaged app); the push SDK sends the opened push by its action.
        PackageManager pm = app.getPackageManager();
        // newInstance needs a public constructor with no arguments; the export flag copies the
        // manifest's exported value.
        for (ActivityInfo receiver : pm.getPackageInfo(app.getPackageName(), PackageManager.GET_RECEIVERS).receivers)
            for (IntentFilter filter : shadowOf(pm).getIntentFiltersForReceiver(new ComponentName(app, receiver.name)))
                app.registerReceiver((BroadcastReceiver) Class.forName(receiver.name).newInstance(), filter,
                        receiver.exported ? Context.RECEIVER_EXPORTED : Context.RECEIVER_NOT_EXPORTED);
        app.sendBroadcast(new Intent("com.syvinix.getsoundsapp.intent.APPBOY_NOTIFICATION_OPENED")
                .putExtra("uri", "sounds://users/13"));
        // Broadcasts go out on the main looper, so it is idled before the started activity is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        SplashScreenActivity splash = (SplashScreenActivity) open(shadowOf(app).getNextStartedActivity());
        TestApp.waitForText((UserProfileActivity) open(waitForStart(splash)), "Carol Reyes");
    }

    @Test
    public void aFollowShowsInTheNotificationsOfTheOwnProfile() {
        TestApp.signUp("fb-token-nina");
        int me = TestApp.component().authenticationPrefs().getUser().getIntId();
        assertTrue(ReplacementServers.follow(11, me));
        // Built from the app's own format string, so the expected text follows any change to the
        // resource.
        String follow = RuntimeEnvironment.getApplication().getString(R.string.notifications_follow, "Alice Martin");
        HomeActivity home = waitForNotification(follow);

        // closing the list returns to the profile under it
        ((NotificationsFragment) home.getSupportFragmentManager().findFragmentByTag(NotificationsFragment.TAG)).dismiss();
        // Idled so the dismiss is committed before the home container is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.home_container) instanceof UserProfileFragment);
    }

    /**
     * The touch and drag tests run at 411 by 731 dp, so the sheet and its rows get a phone's
     * layout.
     */
    @Test
    @Config(qualifiers = "w411dp-h731dp")
    public void aLikeOfTheOwnPlaylistShowsWithItsTracksAddedSinceBesideTheFollowAndAFingerOnItsTitleOpensIt() {
        TestApp.signUp("fb-token-olga");
        int me = TestApp.component().authenticationPrefs().getUser().getIntId();
        SoundsRepository client = TestApp.component().soundsClient();
        SoundsPlaylistInfo mix = client.createPlaylist2("Morning mix").toBlocking().single();
        // "Later" is liked too but never gets a track; the tests look only for the Morning mix
        // like.
        SoundsPlaylistInfo empty = client.createPlaylist2("Later").toBlocking().single();
        assertTrue(ReplacementServers.follow(11, me));
        assertTrue(ReplacementServers.likePlaylist(12, mix.getId()));
        assertTrue(ReplacementServers.likePlaylist(13, empty.getId()));
        // The track is added after the like, so it counts as added since the like.
        client.addTrackToPlaylist2(mix.getId(), "soundcloud:1004").toBlocking().single();
        String liked = RuntimeEnvironment.getApplication().getString(R.string.playlist_like_notification_text, "Bob Stone", "Morning mix");
        HomeActivity home = waitForNotification(liked, RuntimeEnvironment.getApplication().getString(R.string.notifications_follow, "Alice Martin"));

        touchRowTitle(home, liked);
        TestApp.waitForText(TestApp.next(home, PlaylistActivity.class), "Morning mix");
    }

    @Test
    public void aLikeOfTheOwnMoodShowsWithItsEmojiAndAViewOfTheOwnProfileShows() {
        TestApp.signUp("fb-token-luz");
        SoundsUser me = TestApp.component().authenticationPrefs().getUser();
        SoundsRepository client = TestApp.component().soundsClient();
        String dance = EmojiCode.DANCE.getEmoji();
        client.sendMood("soundcloud:1005", dance).toBlocking().single();
        // get(0) is taken to be the mood just sent; it is the only mood this user sends.
        assertTrue(ReplacementServers.likeStatus(12, client.getUserMoods2(me, 0).toBlocking().single().get(0).getId()));
        ReplacementServers.view(13, me.getIntId());
        // The emoji is waited for as its own text, apart from the like's line.
        waitForNotification(RuntimeEnvironment.getApplication().getString(R.string.mood_liked_notification_text, "Bob Stone"), dance,
                RuntimeEnvironment.getApplication().getString(R.string.notifications_profile_viewed, "Carol Reyes"));
    }

    @Test
    @Config(qualifiers = "w411dp-h731dp")
    public void theProfileViewsRowShowsNoNullAndAFingerOnItOpensTheViewsList() {
        TestApp.signUp("fb-token-yves");
        ReplacementServers.view(13, TestApp.component().authenticationPrefs().getUser().getIntId());
        String viewed = RuntimeEnvironment.getApplication().getString(R.string.notifications_profile_viewed, "Carol Reyes");
        HomeActivity home = waitForNotification(viewed);
        touchRowTitle(home, viewed);
        TestApp.waitForText(TestApp.next(home, UserViewsActivity.class), "User views vip message");
    }

    @Test
    @Config(qualifiers = "w411dp-h731dp")
    public void aFingerDragOnTheListOfTheExpandedSheetScrollsIt() {
        TestApp.signUp("fb-token-pia");
        int me = TestApp.component().authenticationPrefs().getUser().getIntId();
        // Eight followers make the list longer than the collapsed sheet can show, which the drags
        // below need.
        for (int id : new int[] {1, 2, 3, 4, 5, 11, 12, 13}) assertTrue(ReplacementServers.follow(id, me));
        HomeActivity home = waitForNotification(RuntimeEnvironment.getApplication().getString(R.string.notifications_follow, "Nova Lights"));
        NotificationsFragment sheet = (NotificationsFragment) home.getSupportFragmentManager().findFragmentByTag(NotificationsFragment.TAG);
        // The sheet lives in its own dialog window, so the drags go through that window's decor
        // view and not the activity's.
        View window = sheet.getDialog().getWindow().getDecorView();
        RecyclerView list = sheet.getContentView().findViewById(R.id.recyclerview);

        TestApp.drag(window, list, -400);   // the collapsed sheet comes up; its list holds more than it shows
        // canScrollVertically(1) means more rows lie below.
        assertTrue(list.canScrollVertically(1));
        // Once the sheet is up, a second short upward drag moves the list itself;
        // canScrollVertically(-1) then shows it has left the top.
        TestApp.drag(window, list, -60);
        assertTrue(list.canScrollVertically(-1));
    }

    /** Opens the notifications from the own profile's action and waits for the texts in the list. */
    /** Touches, through the sheet's window, the title of the notification row that holds the text, which shows no "null". */
    private static void touchRowTitle(HomeActivity home, String text) {
        NotificationsFragment sheet = (NotificationsFragment) home.getSupportFragmentManager().findFragmentByTag(NotificationsFragment.TAG);
        RecyclerView list = sheet.getContentView().findViewById(R.id.recyclerview);
        TextView title = null;
        // Only the rows laid out now are searched, and the last match wins. If nothing matches,
        // title stays null and the next line throws.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.title);
            if (t != null && t.getText().toString().contains(text)) title = t;
        }
        assertFalse(title.getText().toString(), title.getText().toString().contains("null"));
        TestApp.touch(sheet.getDialog().getWindow().getDecorView(), title);
    }

    private static HomeActivity waitForNotification(String... texts) {
        // Kept in opened, so the @After step pauses this home.
        opened = Robolectric.buildActivity(HomeActivity.class, HomeActivity.createIntent(
                RuntimeEnvironment.getApplication(), HomeActivity.TAB_PROFILE, null)).setup();
        HomeActivity home = opened.get();
        // Waits until the action both exists and is visible, since it can be there while still
        // hidden.
        TestApp.waitFor("the own profile's notification action", () -> home.findViewById(R.id.tab_context_action) != null
                && home.findViewById(R.id.tab_context_action).getVisibility() == View.VISIBLE);
        TestApp.click(home, R.id.tab_context_action);

        TestApp.waitFor("the notifications list", () -> home.getSupportFragmentManager().findFragmentByTag(NotificationsFragment.TAG) != null);
        NotificationsFragment list = (NotificationsFragment) home.getSupportFragmentManager().findFragmentByTag(NotificationsFragment.TAG);
        // The texts are waited for one at a time, each as a substring of any visible line, so
        // their order does not matter.
        for (String text : texts)
            TestApp.waitFor("\"" + text + "\" in the notifications", () -> list.getContentView() != null
                    && shown(list.getContentView()).stream().anyMatch(line -> line.contains(text)));
        return home;
    }

    /** The visible texts of a view tree (the list sits in its own dialog window, not in the activity's). */
    private static List<String> shown(View view) {
        List<String> out = new ArrayList<>();
        // A view that is not visible ends the walk, so the children of a hidden parent are skipped
        // too.
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(shown(((ViewGroup) view).getChildAt(i)));
        return out;
    }
}
