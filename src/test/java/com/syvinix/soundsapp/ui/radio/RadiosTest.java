package com.syvinix.soundsapp.ui.radio;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.TestApp;
import com.syvinix.soundsapp.data.radio.SoundsRadio;
import com.syvinix.soundsapp.domain.radio.RadioPlayerService;
import com.syvinix.soundsapp.ui.home.HomeActivity;
import com.syvinix.soundsapp.ui.user.profile.UserProfileActivity;
import com.syvinix.stubserver.ReplacementServers;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.concurrent.TimeUnit;

import unnamed.RadioAction;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 8, radios: a live radio from the server is listed from home's radios section, its player starts on the track on air, and its notification's tap opens it again. */
@RunWith(RobolectricTestRunner.class)
public class RadiosTest {

    @BeforeClass
    public static void servers() {
        ReplacementServers.start();
    }

    @Test
    public void aLiveRadioIsListedAndItsPlayerStartsOnItsFirstTrack() {
        TestApp.signUp("fb-token-rita");
        TestApp.feedOff();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                HomeActivity.createIntent(RuntimeEnvironment.getApplication(), HomeActivity.TAB_FEED, null)).setup().get();
        TestApp.waitForText(home, "Alice Martin radio");

        TestApp.click(home, R.id.see_all);
        // Robolectric only records a started intent, so each next screen is built by hand from the
        // intent it was given.
        Intent toList = shadowOf(home).getNextStartedActivity();
        assertEquals(RadioListActivity.class.getName(), toList.getComponent().getClassName());
        RadioListActivity list = Robolectric.buildActivity(RadioListActivity.class, toList).setup().get();
        TestApp.waitForText(list, "Alice Martin radio");

        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // Only rows the RecyclerView has laid out are its children. If the radio's row is not
        // among them, nothing is clicked, the next started intent is null and the class check
        // throws.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (((TextView) row.findViewById(R.id.radio_name)).getText().toString().equals("Alice Martin radio")) row.performClick();
        }
        Intent toRadio = shadowOf(list).getNextStartedActivity();
        assertEquals(RadioActivity.class.getName(), toRadio.getComponent().getClassName());
        RadioActivity radio = Robolectric.buildActivity(RadioActivity.class, toRadio).setup().get();
        // If no fragment has that tag this is null, and the wait below throws instead of timing
        // out.
        RadioPlayerFragment player = (RadioPlayerFragment) radio.getSupportFragmentManager().findFragmentByTag(RadioPlayerFragment.Companion.getTAG());
        TestApp.waitFor("the track on air", () -> "Midnight Signal".equals(player.trackTitle.getText().toString()));
        assertEquals("Nova Lights", player.artist.getText().toString());

        // the mini player on home asks the radio service whether it runs; the radio's own start comes after
        Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Drops any number of is-running queries. If no other start is queued, play ends as null
        // and the class check fails with a NullPointerException.
        while (play != null && RadioAction.ACTION_ASK_FOR_IS_RUNNING.getId().equals(play.getAction()))
            play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(RadioPlayerService.class.getName(), play.getComponent().getClassName());
        assertEquals(RadioAction.ACTION_NEW_RADIO.getId(), play.getAction());
        assertEquals("Alice Martin radio", ((SoundsRadio) play.getParcelableExtra("extra.radio")).getName());

        // Every data source reports a 201000 ms duration (3 min 21 s) and prepares with no delay.
        // It is set before the service is built so its player sees it.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(201000, 0));
        // Flags 0, start id 1. The service is built from the recorded start intent, since
        // Robolectric does not start it.
        RadioPlayerService service = Robolectric.buildService(RadioPlayerService.class, play).create().startCommand(0, 1).get();
        TestApp.waitFor("the radio playing", () -> service.radioPlayerClient.isPlaying());
        assertEquals("Midnight Signal", player.trackTitle.getText().toString());

        // a tap on the radio's notification opens home, which opens that radio's player
        TestApp.waitFor("the radio notification", () -> shadowOf(service).getLastForegroundNotification() != null);
        // The notification's PendingIntent keeps the intent it wraps; building home from it stands
        // in for the tap.
        Intent tap = shadowOf(shadowOf(service).getLastForegroundNotification().contentIntent).getSavedIntent();
        HomeActivity fromTap = Robolectric.buildActivity(HomeActivity.class, tap).setup().get();
        Intent reopened = shadowOf(fromTap).getNextStartedActivity();
        assertEquals(RadioActivity.class.getName(), reopened.getComponent().getClassName());
        assertEquals("Alice Martin radio", ((SoundsRadio) reopened.getParcelableExtra("extra.radio")).getName());
    }

    @Test
    @Config(qualifiers = "w411dp-h731dp")
    public void aListenerWhoListensShowsInTheStripAndOpensTheirProfileUnderAFinger() {
        TestApp.signUp("fb-token-lena");
        String lena = TestApp.component().authenticationPrefs().getUser().getName();
        openRadio("Alice Martin radio");
        Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (!RadioAction.ACTION_NEW_RADIO.getId().equals(play.getAction())) play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(201000, 0));
        RadioPlayerService service = Robolectric.buildService(RadioPlayerService.class, play).create().startCommand(0, 1).get();
        TestApp.waitFor("Lena listening", () -> service.radioPlayerClient.isPlaying());

        // A second person signs up and opens the same radio, so Lena shows up as someone else
        // listening.
        TestApp.signUp("fb-token-rhea");
        RadioActivity radio = openRadio("Alice Martin radio");
        RadioPlayerFragment player = player(radio);
        TestApp.waitFor("Lena among the listeners", () -> TestApp.find(player.getContentView(), lena) != null);
        // The player sits in its dialog's own window, so the touch is sent from that window's
        // decor view and not the activity's.
        TestApp.touch(player.getDialog().getWindow().getDecorView(), TestApp.find(player.getContentView(), lena).findViewById(R.id.name));
        TestApp.waitForText(TestApp.next(radio, UserProfileActivity.class), lena);
    }

    @Test
    @Config(qualifiers = "w411dp-h731dp")
    public void theRadioOwnersPictureLeavesTheAvatarItsOwnSize() throws Exception {
        TestApp.signUp("fb-token-otto");
        TestApp.uploadPicture();
        // Blocks until the server answers, so the radio has a track before it is opened.
        TestApp.component().soundsClient().playMusic("1001", "sounds").toBlocking().first(); // his radio plays what he played
        RadioPlayerFragment player = player(openRadio(TestApp.component().authenticationPrefs().getUser().getName() + " radio"));
        ImageView avatar = player.avatar.findViewById(R.id.avatarImageView);
        // Picasso delivers its loads in batches 200 ms apart, so the clock moves on while waiting
        TestApp.waitFor("the owner's picture", () -> {
            // 250 ms is more than the 200 ms batch gap, so each pass moves the clock past at least
            // one batch.
            ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
            return avatar.getDrawable() instanceof BitmapDrawable;
        });
        // Expected size in pixels is 64 dp times density, rounded; for example a density of 2.0
        // gives 128 px.
        float dp = player.getResources().getDisplayMetrics().density;
        assertEquals(Math.round(64 * dp), player.avatar.getWidth());
        assertEquals(Math.round(64 * dp), player.avatar.getHeight());
    }

    /** Home as the app starts, a finger on the radio's row: the radio's screen. */
    private static RadioActivity openRadio(String name) {
        TestApp.feedOff();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                HomeActivity.createIntent(RuntimeEnvironment.getApplication(), HomeActivity.TAB_FEED, null)).setup().get();
        TestApp.waitForText(home, name);
        // the radios strip holds more tiles than a phone shows: a finger drags it along until the radio's tile shows whole
        Rect shown = new Rect();
        // At most 10 drags. The loop stops once the tile's visible rectangle is as wide as the
        // tile; after 10 drags the tile is touched however much of it shows.
        for (int i = 0; i < 10 && !(TestApp.row(home, name).getGlobalVisibleRect(shown) && shown.width() == TestApp.row(home, name).getWidth()); i++)
            TestApp.drag(home.getWindow().getDecorView(), (View) TestApp.row(home, name).getParent(), -200, 0);
        TestApp.touch(home, TestApp.row(home, name));
        return TestApp.next(home, RadioActivity.class);
    }

    private static RadioPlayerFragment player(RadioActivity radio) {
        return (RadioPlayerFragment) radio.getSupportFragmentManager().findFragmentByTag(RadioPlayerFragment.Companion.getTAG());
    }
}
