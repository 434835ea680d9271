package com.syvinix.soundsapp.ui.moods;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.leanplum.Var;
import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.ScreenText;
import com.syvinix.soundsapp.TestApp;
import com.syvinix.soundsapp.TestScreens;
import com.syvinix.soundsapp.data.music.model.TrackSetId;
import com.syvinix.soundsapp.data.sounds.keep.SoundsStatus;
import com.syvinix.soundsapp.domain.player.PlayerStatus;
import com.syvinix.soundsapp.ui.home.HomeActivity;
import com.syvinix.soundsapp.ui.init.SplashScreenActivity;
import com.syvinix.soundsapp.ui.moods.adapter.UserMoodsActivity;
import com.syvinix.soundsapp.ui.player.full.MusicPlayerActivity;
import com.syvinix.soundsapp.ui.player.service.PlayerService;
import com.syvinix.soundsapp.ui.tracks.TracksActivity;
import com.syvinix.stubserver.ReplacementServers;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;

import unnamed.EmojiCode;
import unnamed.Screen;

import static com.syvinix.soundsapp.TestApp.component;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 13, moods (set from job 7's full player): shaking the phone on the full player, where the remote config turns
 * shaking on, sets the dance mood on the playing track; the server keeps it as the user's last status, the own
 * profile on home's profile tab shows it, and its moods section opens the moods screen listing it.
 */
@RunWith(RobolectricTestRunner.class)
public class MoodsTest {

    @BeforeClass
    public static void servers() {
        ReplacementServers.start();
    }

    private static SoundsStatus lastStatusOnTheServer() {
        return component().soundsClient().getProfile2().toBlocking().single().getLastStatus();
    }

    @Test
    public void aMoodSetByShakingTheFullPlayerShowsOnTheProfile() throws Exception {
        Var.serve("player.shake.enabled", true); // the Leanplum dashboard turns shaking on and moods on profiles
        Var.serve("profile.tabs.profile.sections", "statuses, friends, artists, library, plays, medias");
        // Every media source reports 231 000 ms (3 min 51 s) and prepares with no delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(231000, 0));
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric has no accelerometer by default. It is added so the player has a sensor to
        // listen to.
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(app.getSystemService(SensorManager.class)).addSensor(accelerometer);

        // As in PlayerTest: the start, a signed-up user, a track played from Carol's likes opens the full player.
        TestScreens.waitForStart(Robolectric.buildActivity(SplashScreenActivity.class).setup().get());
        // Runs the service starts asked for during the splash, before any track plays.
        runPlayerService(app);
        TestApp.signUp("fb-token-maya");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        TracksActivity carolsLikes = Robolectric.buildActivity(TracksActivity.class, TracksActivity.createIntent(caller,
                "Likes", TrackSetId.newLikes("13"), Screen.HOME, TracksActivity.Via.LIKES)).setup().get();
        TestApp.waitForText(carolsLikes, "Glass Harbor");
        assertTrue(((RecyclerView) carolsLikes.findViewById(R.id.recycler_view)).getChildAt(0).performClick());
        // Retries until a player-service start has been run, because the tap asks for the start
        // asynchronously.
        TestApp.waitFor("the player service started with the track", () -> runPlayerService(app));
        TestApp.waitFor("the track playing", () -> component().musicPlayerRouter().produceStatusEvent().status.getState() == PlayerStatus.State.PLAYING);
        Robolectric.buildActivity(MusicPlayerActivity.class, shadowOf(carolsLikes).getNextStartedActivity()).setup();
        // No status before the shake, so the one found later comes from it.
        assertTrue(lastStatusOnTheServer() == null);

        // A shake on the full player: the accelerometer reads a strong movement for 400 ms.
        SensorManager sensors = app.getSystemService(SensorManager.class);
        // Five readings 100 ms apart, from 1.0 s to 1.4 s in nanoseconds. x flips between +20 and
        // -20 with 9.8 of gravity on z, a magnitude of about 22.3 m/s².
        for (int i = 0; i < 5; i++) {
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                    .setValues(new float[]{i % 2 == 0 ? 20f : -20f, 0f, 9.8f}).setTimestamp(1_000_000_000L + i * 100_000_000L).build());
        }

        // The expected emoji comes from the same EmojiCode value as the mood.
        String dance = EmojiCode.DANCE.getEmoji();
        TestApp.waitFor("the mood on the server", () -> lastStatusOnTheServer() != null);
        SoundsStatus mood = lastStatusOnTheServer();
        assertEquals(dance, mood.getEmoji());
        assertEquals("Glass Harbor", mood.getTrack().title);

        // The own profile on home's profile tab shows the mood.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                HomeActivity.createIntent(app, HomeActivity.TAB_PROFILE, null)).setup().get();
        TestApp.waitFor("the mood on the profile", () -> home.findViewById(R.id.status_text) != null
                && dance.equals(((TextView) home.findViewById(R.id.status_text)).getText().toString()));
        assertEquals(View.VISIBLE, home.findViewById(R.id.status_layout).getVisibility());

        // Its moods section's "see all" opens the moods screen, which lists the mood from the server.
        TestApp.waitForText(home, "Moods");
        assertTrue(header(home.getWindow().getDecorView(), "Moods").performClick());
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(UserMoodsActivity.class.getName(), started.getComponent().getClassName());
        UserMoodsActivity moods = Robolectric.buildActivity(UserMoodsActivity.class, started).setup().get();
        TestApp.waitForText(moods, "Glass Harbor");
        assertTrue(ScreenText.of(moods).toString(), ScreenText.of(moods).stream().anyMatch(line -> line.endsWith(dance)));
    }

    /** The list item of the section header showing the title. */
    private static View header(View view, String title) {
        // The header text's parent is the list item that takes the click.
        if (view instanceof TextView && view.getId() == R.id.header && title.equals(((TextView) view).getText().toString())) {
            return (View) view.getParent();
        }
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View found = header(((ViewGroup) view).getChildAt(i), title);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * One service instance is kept across calls, like Android's single running service. startId
     * counts up with each start.
     */
    private ServiceController<PlayerService> service;
    private int startId;

    /** Runs the player service as Android would for the starts the app asked for (Robolectric only records them). */
    private boolean runPlayerService(Application app) {
        boolean ran = false;
        for (Intent next = shadowOf(app).getNextStartedService(); next != null; next = shadowOf(app).getNextStartedService()) {
            // Starts of other services are consumed and ignored.
            if (!PlayerService.class.getName().equals(next.getComponent().getClassName())) continue;
            // Created only on the first start; later starts reach the same instance.
            if (service == null) service = Robolectric.buildService(PlayerService.class, next).create();
            service.withIntent(next).startCommand(0, ++startId);
            ran = true;
        }
        return ran;
    }
}
