package com.syvinix.soundsapp.ui.player;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.ScreenText;
import com.syvinix.soundsapp.TestApp;
import com.syvinix.soundsapp.TestScreens;
import com.syvinix.soundsapp.data.music.model.SimpleTrack;
import com.syvinix.soundsapp.data.music.model.Source;
import com.syvinix.soundsapp.data.music.model.TrackSetId;
import com.syvinix.soundsapp.data.sounds.keep.SoundsStatus;
import com.syvinix.soundsapp.domain.player.PlayerStatus;
import com.syvinix.soundsapp.ui.emoji.EmojisBottomSheetDialogFragment;
import com.syvinix.soundsapp.ui.home.HomeActivity;
import com.syvinix.soundsapp.ui.init.SplashScreenActivity;
import com.syvinix.soundsapp.ui.player.full.FullMusicPlayerFragment;
import com.syvinix.soundsapp.ui.player.full.MusicCardView;
import com.syvinix.soundsapp.ui.player.full.MusicPlayerActivity;
import com.syvinix.soundsapp.ui.player.service.PlayerRouterService;
import com.syvinix.soundsapp.ui.player.service.PlayerService;
import com.syvinix.soundsapp.ui.search.SearchActivity;
import com.syvinix.soundsapp.ui.share.users.ShareUserListBottomSheetFragment;
import com.syvinix.soundsapp.ui.tracks.TracksActivity;
import com.syvinix.soundsapp.ui.user.profile.UserProfileActivity;
import com.syvinix.stubserver.ReplacementServers;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.net.URL;

import unnamed.NavigationState;
import unnamed.Screen;

import static com.syvinix.soundsapp.TestApp.component;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 7, player: a track played from a list runs in the player service, is recorded as a play on the server, shows in its notification, the full player and the home mini player, and the mini player's like reaches the server; the mini player's play/pause and the notification pause it, and the full player's card plays and pauses it, also from a card just replaced, its artist opens the artist's profile and a mood picked on it is set on the server; a track found on iTunes gets its cover as the notification's icon. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    @BeforeClass
    public static void servers() {
        ReplacementServers.start();
    }

    private static boolean iLike(String title) {
        return component().soundsClient().getLikes(0).toBlocking().single().stream().anyMatch(t -> title.equals(t.title));
    }

    @Test
    @Config(qualifiers = "w411dp-h731dp")
    public void aTrackPlayedFromAListShowsInTheMiniPlayerAndItsLikeReachesTheServer() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(231000, 0)); // Robolectric's player decodes nothing
        Application app = RuntimeEnvironment.getApplication();
        // The start: the splash loads the server's context and injects the player router, which starts the player service.
        TestScreens.waitForStart(Robolectric.buildActivity(SplashScreenActivity.class).setup().get());
        runPlayerService(app);
        TestApp.signUp("fb-token-pia");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                HomeActivity.createIntent(app, HomeActivity.TAB_MESSENGER, null)).setup().get();
        assertTrue(ScreenText.of(home).stream().noneMatch(t -> t.contains("Glass Harbor")));

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        TracksActivity carolsLikes = Robolectric.buildActivity(TracksActivity.class, TracksActivity.createIntent(caller,
                "Likes", TrackSetId.newLikes("13"), Screen.HOME, TracksActivity.Via.LIKES)).setup().get();
        TestApp.waitForText(carolsLikes, "Glass Harbor");
        RecyclerView list = carolsLikes.findViewById(R.id.recycler_view);
        assertEquals(1, list.getChildCount()); // Carol likes one track
        assertTrue(list.getChildAt(0).performClick());

        // The router starts the player service with the track; Robolectric records the start, the test runs it.
        TestApp.waitFor("the player service started with the track", () -> runPlayerService(app));
        TestApp.waitFor("the player notification", () -> service != null && shadowOf(service.get()).getLastForegroundNotification() != null
                && "Glass Harbor".equals(String.valueOf(shadowOf(service.get()).getLastForegroundNotification().extras.getCharSequence(Notification.EXTRA_TITLE))));
        assertEquals(PlayerStatus.State.PLAYING, component().musicPlayerRouter().produceStatusEvent().status.getState());
        String me = String.valueOf(component().authenticationPrefs().getUser().getIntId());
        carolsLikes.getNavigator().openUserPlays(me, Screen.HOME, TracksActivity.Via.LIKES);
        TestApp.waitForText(Robolectric.buildActivity(TracksActivity.class, shadowOf(carolsLikes).getNextStartedActivity())
                .setup().get(), "Glass Harbor"); // the play the player service reported is on the server

        // The click also opened the full player, whose sheet shows the track on its card.
        MusicPlayerActivity player = Robolectric.buildActivity(MusicPlayerActivity.class, shadowOf(carolsLikes).getNextStartedActivity()).setup().get();
        Dialog sheet = fullPlayer(player);
        TestApp.waitFor("the full player's card", () -> "Glass Harbor".equals(((TextView) sheet.findViewById(R.id.title_2)).getText().toString()));

        TestApp.waitForText(home, "Glass Harbor");
        assertEquals("Glass Harbor", ((TextView) home.findViewById(R.id.watermark_name)).getText().toString());

        assertTrue(!iLike("Glass Harbor"));
        TestApp.click(home, R.id.music_player_like);
        TestApp.waitFor("the like on the server", () -> iLike("Glass Harbor"));

        // A finger on the mini player's play/pause pauses and plays again.
        TestApp.touch(home, home.findViewById(R.id.music_player_indicator));
        TestApp.waitFor("paused from the mini player", () -> component().musicPlayerRouter().produceStatusEvent().status.getState() == PlayerStatus.State.PAUSED);
        TestApp.touch(home, home.findViewById(R.id.music_player_indicator));
        TestApp.waitFor("playing from the mini player", () -> component().musicPlayerRouter().produceStatusEvent().status.getState() == PlayerStatus.State.PLAYING);

        // The notification's middle control pauses the player.
        shadowOf(service.get()).getLastForegroundNotification().actions[1].actionIntent.send();
        TestApp.waitFor("paused from the notification", () -> component().musicPlayerRouter().produceStatusEvent().status.getState() == PlayerStatus.State.PAUSED);

        // Each play/pause makes the card again: a tap that lands on the card just replaced still acts, and later clicks too.
        View card = sheet.findViewById(R.id.play_pause);
        assertTrue(card.performClick());
        TestApp.waitFor("playing from the card", () -> component().musicPlayerRouter().produceStatusEvent().status.getState() == PlayerStatus.State.PLAYING);
        assertTrue(card.performClick());
        TestApp.waitFor("paused from the replaced card", () -> component().musicPlayerRouter().produceStatusEvent().status.getState() == PlayerStatus.State.PAUSED);
        assertTrue(sheet.findViewById(R.id.play_pause).performClick());
        TestApp.waitFor("playing from the new card", () -> component().musicPlayerRouter().produceStatusEvent().status.getState() == PlayerStatus.State.PLAYING);
    }

    @Test
    @Config(qualifiers = "w411dp-h731dp")
    public void onAPhoneTheExpandedCardsLikeAndShareAreReachedByFinger() throws Exception {
        MusicPlayerActivity player = fullPlayerOnCarolsLike("fb-token-ines");
        Dialog sheet = fullPlayer(player);
        View window = sheet.getWindow().getDecorView();
        TestApp.drag(window, sheet.findViewById(R.id.cover), -700); // the sheet comes up
        TestApp.drag(window, sheet.findViewById(R.id.cover), -300); // and scrolls to the card's end

        // The card fits its page: a finger on the like likes the track on the server, one on share opens the share sheet.
        assertTrue(!iLike("Glass Harbor"));
        TestApp.touch(window, sheet.findViewById(R.id.action_like));
        TestApp.waitFor("the like on the server", () -> iLike("Glass Harbor"));
        TestApp.touch(window, sheet.findViewById(R.id.cancel));
        assertTrue(player.getSupportFragmentManager().findFragmentByTag(ShareUserListBottomSheetFragment.TAG) != null);
    }

    @Test
    public void theCardsArtistOpensTheArtistsProfileAndAMoodPickedOnTheCardIsSetOnTheServer() throws Exception {
        MusicPlayerActivity player = fullPlayerOnCarolsLike("fb-token-milo");
        Dialog sheet = fullPlayer(player);

        // The artist on the card opens the track's artist's profile.
        assertTrue(sheet.findViewById(R.id.artist).performClick());
        TestApp.waitForText(TestApp.next(player, UserProfileActivity.class), "The Quiet Harbors");

        // The mood on the card opens the emoji picker; the emoji picked is the track's mood on the server and on the card.
        assertTrue(sheet.findViewById(R.id.action_mood).performClick());
        ShadowLooper.idleMainLooper();
        Dialog picker = ((DialogFragment) player.getSupportFragmentManager().findFragmentByTag(EmojisBottomSheetDialogFragment.Companion.getTAG())).getDialog();
        View emoji = ((RecyclerView) picker.findViewById(R.id.list)).getChildAt(3);
        String picked = ((TextView) emoji.findViewById(R.id.emoji_text_view)).getText().toString();
        assertTrue(emoji.performClick());
        TestApp.waitFor("the mood on the server", () -> {
            SoundsStatus mood = component().soundsClient().getProfile2().toBlocking().single().getLastStatus();
            return mood != null && picked.equals(mood.getEmoji()) && "Glass Harbor".equals(mood.getTrack().title);
        });
        assertEquals(picked, ((TextView) sheet.findViewById(R.id.action_mood)).getText().toString());
    }

    @Test
    public void aTrackFoundOnItunesGetsItsCoverAsTheNotificationIcon() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(231000, 0));
        Application app = RuntimeEnvironment.getApplication();
        TestScreens.waitForStart(Robolectric.buildActivity(SplashScreenActivity.class).setup().get());
        runPlayerService(app);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                SearchActivity.createIntent(app, Screen.HOME, null, "glass", false, false)).setup().get();
        TestApp.waitForText(search, "itunes");
        assertTrue(TestApp.row(search, "itunes").performClick()); // the iTunes section's "see all"
        TracksActivity found = TestApp.next(search, TracksActivity.class);
        TestApp.waitForText(found, "Glass Harbor");
        assertTrue(((RecyclerView) found.findViewById(R.id.recycler_view)).getChildAt(0).performClick());

        // The service scales the track's cover (and crops its middle half for the small icon) for the notification.
        TestApp.waitFor("the notification's icon", () -> runPlayerService(app) | service != null && icon() != null);
        URL cover = new URL(component().musicPlayerRouter().produceStatusEvent().status.getTrack().getBigOrDefaultArtwork().toString());
        int served = middle(BitmapFactory.decodeStream(cover.openStream()));
        TestApp.waitFor("the cover as the notification's icon", () -> middle(icon()) == served);
    }

    /** A player card that showed a Spotify track, then a track of no badge, shows a SoundCloud track's own source badge, tappable. */
    @Test
    public void aPlayerCardShowsTheSourceBadgeOfASoundCloudTrackBoundAfterOthers() {
        TestApp.signUp("fb-token-pia");
        TracksActivity screen = Robolectric.buildActivity(TracksActivity.class, TracksActivity.createIntent(Robolectric.buildActivity(Activity.class).setup().get(),
                "Likes", TrackSetId.newLikes("13"), Screen.HOME, TracksActivity.Via.LIKES)).setup().get();
        MusicCardView card = new MusicCardView(screen, null) {{ // the card's views, as a layout holding it would give them
            for (int id : new int[] {R.id.btn_share_sounds, R.id.btn_share_instagram, R.id.btn_share_messenger, R.id.btn_like,
                    R.id.avatar, R.id.source, R.id.btn_previous_song, R.id.btn_next_song}) {
                ImageButton view = new ImageButton(screen);
                view.setId(id);
                addView(view);
            }
            onFinishInflate();
        }};
        ImageView badge = card.findViewById(R.id.source);
        card.bind(new SimpleTrack("1", "Glass Harbor", "Carol", null, 231000, null, null, Uri.EMPTY, null, Source.SPOTIFY, null, null), new NavigationState(), true);
        int spotify = shadowOf(badge.getDrawable()).getCreatedFromResId();
        card.bind(new SimpleTrack("2", "Glass Harbor", "Carol", null, 231000, null, null, Uri.EMPTY, null, Source.SOUNDS, null, null), new NavigationState(), true);
        card.bind(new SimpleTrack("3", "Glass Harbor", "Carol", null, 231000, null, null, Uri.EMPTY, null, Source.SOUNDCLOUD, null, null), new NavigationState(), true);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertTrue(badge.isClickable());
        assertNotEquals(spotify, shadowOf(badge.getDrawable()).getCreatedFromResId());
    }

    /** Signed up with the token, plays the track Carol likes from her likes list and opens the full player that the click starts, showing the track's card. */
    private MusicPlayerActivity fullPlayerOnCarolsLike(String token) throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(231000, 0));
        Application app = RuntimeEnvironment.getApplication();
        TestScreens.waitForStart(Robolectric.buildActivity(SplashScreenActivity.class).setup().get());
        runPlayerService(app);
        TestApp.signUp(token);
        TracksActivity carolsLikes = Robolectric.buildActivity(TracksActivity.class, TracksActivity.createIntent(Robolectric.buildActivity(Activity.class).setup().get(),
                "Likes", TrackSetId.newLikes("13"), Screen.HOME, TracksActivity.Via.LIKES)).setup().get();
        TestApp.waitForText(carolsLikes, "Glass Harbor");
        assertTrue(((RecyclerView) carolsLikes.findViewById(R.id.recycler_view)).getChildAt(0).performClick());
        TestApp.waitFor("the player service started with the track", () -> runPlayerService(app));
        MusicPlayerActivity player = Robolectric.buildActivity(MusicPlayerActivity.class, shadowOf(carolsLikes).getNextStartedActivity()).setup().get();
        TestApp.waitFor("the full player's card", () -> "Glass Harbor".equals(((TextView) fullPlayer(player).findViewById(R.id.title_2)).getText().toString()));
        return player;
    }

    private static Dialog fullPlayer(MusicPlayerActivity player) {
        return ((DialogFragment) player.getSupportFragmentManager().findFragmentByTag(FullMusicPlayerFragment.Companion.getLOG_TAG())).getDialog();
    }

    private Bitmap icon() {
        Notification n = shadowOf((NotificationManager) service.get().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(42);
        return n == null || n.getLargeIcon() == null ? null : n.getLargeIcon().getBitmap();
    }

    private static int middle(Bitmap b) {
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    private ServiceController<PlayerService> service;
    private int startId;

    /** Runs the player service as Android would for the starts the app asked for (Robolectric only records them). */
    private boolean runPlayerService(Application app) {
        boolean ran = false;
        for (Intent next = shadowOf(app).getNextStartedService(); next != null; next = shadowOf(app).getNextStartedService()) {
            if (PlayerRouterService.class.getName().equals(next.getComponent().getClassName()))
                Robolectric.buildService(PlayerRouterService.class, next).create().startCommand(0, 1);
            if (!PlayerService.class.getName().equals(next.getComponent().getClassName())) continue;
            if (service != null && shadowOf(service.get()).isStoppedBySelf()) {
                service.destroy();
                service = null;
            }
            if (service == null) service = Robolectric.buildService(PlayerService.class, next).create();
            service.withIntent(next).startCommand(0, ++startId);
            ran = true;
        }
        return ran;
    }
}
