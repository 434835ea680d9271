package com.syvinix.soundsapp.ui.feed;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.like.LikeButton;
import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.ScreenText;
import com.syvinix.soundsapp.TestApp;
import com.syvinix.soundsapp.data.music.model.Source;
import com.syvinix.soundsapp.data.music.model.TrackSetId;
import com.syvinix.soundsapp.ui.home.HomeActivity;
import com.syvinix.soundsapp.ui.player.full.MusicPlayerActivity;
import com.syvinix.soundsapp.ui.stories.MusicStoryPlayerActivity;
import com.syvinix.soundsapp.ui.stories.MusicStoryPlayerFragment;
import com.syvinix.stubserver.ReplacementServers;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPopupMenu;

import unnamed.EmojiCode;

import static com.syvinix.soundsapp.TestApp.component;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 4, feed: with the feed off, a listener followed from the feed tab's suggestions shows in its friends section; with it on, the feed shows what a followed listener played, whose card's cover plays it, and their stories, which play, each page as wide as the player, a finger on Next showing the next one, and a track they added to a playlist and their mood (their follow left out); a playlist card's menu shares the playlist's link; a like on a card shows liked and a second tap unlikes it on the server; a scroll loads the next page. */
@RunWith(RobolectricTestRunner.class)
public class FeedTest {

    /**
     * Starts the replacement servers once for the whole class.
     */
    @BeforeClass
    public static void servers() {
        ReplacementServers.start();
    }

    /** The suggestion row showing this username: the view holding both the text and a follow button. */
    private static View suggestionOf(View view, String username) {
        // An exact text match returns the text view itself. The group above it then decides
        // whether it is the row.
        if (view instanceof TextView && username.contentEquals(((TextView) view).getText())) return view;
        if (!(view instanceof ViewGroup)) return null;
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View found = suggestionOf(group.getChildAt(i), username);
            // The nearest group holding both the text and a follow button is the row. Otherwise
            // the text view goes up for the next group out to check.
            if (found instanceof TextView) return group.findViewById(R.id.button) != null ? group : found;
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void aListenerFollowedFromTheSuggestionsShowsInTheFeedWithWhatTheyLiked() {
        TestApp.signUp("fb-token-dana");
        TestApp.feedOff();
        Intent intent = HomeActivity.createIntent(RuntimeEnvironment.getApplication(), HomeActivity.TAB_FEED, null);
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        HomeActivity home = controller.get();
        TestApp.waitForText(home, "@alice");
        // Nobody is followed before the click, so the wait below proves the click made the follow.
        assertTrue(component().soundsClient().getDiscoveryFriends(0).toBlocking().single().isEmpty());

        assertTrue(suggestionOf(home.getWindow().getDecorView(), "@alice").findViewById(R.id.button).performClick());
        TestApp.waitFor("the follow on the server", () -> component().soundsClient().getDiscoveryFriends(0).toBlocking().single()
                .stream().anyMatch(u -> "alice".equals(u.getUsername())));

        // back on the feed, the friends section lists Alice with the track she liked last
        controller.pause().resume();
        // The wait depends on the friends section reading the server again after the resume above.
        TestApp.waitForText(home, "Format artist title The Quiet Harbors Harbor Lights");
    }

    @Test
    @Config(qualifiers = "w411dp-h731dp")
    public void aFollowedListenersPlaysAndStoryShowInTheFeedAndTheStoryPlays() {
        // User 11, followed next, gets a story on track 1006 before the feed loads.
        ReplacementServers.story(11, "1006");
        TestApp.signUp("fb-token-fay");
        component().soundsClient().followUser2(11).toBlocking().single();
        Intent intent = HomeActivity.createIntent(RuntimeEnvironment.getApplication(), HomeActivity.TAB_FEED, null);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.home_container) instanceof FeedFragment);
        TestApp.waitForText(home, "Track played one Alice Martin");
        TestApp.waitForText(home, "Meridian Line");

        // a played card's cover plays its track
        assertTrue(TestApp.row(home, "Midnight Signal").findViewById(R.id.coverLayout).performClick());
        Intent played = shadowOf(home).getNextStartedActivity();
        assertEquals(MusicPlayerActivity.class.getName(), played.getComponent().getClassName());
        // The cover plays its card's own track, as a search track set of SoundCloud id 1001.
        assertEquals(TrackSetId.newSearch(Source.SOUNDCLOUD, "1001"), played.getParcelableExtra("extra_track_set_id"));

        // the stories row's card of Alice opens her stories, which play
        TestApp.find(TestApp.row(home, "Alice Martin"), "Alice Martin").performClick();
        MusicStoryPlayerActivity stories = TestApp.next(home, MusicStoryPlayerActivity.class);
        MusicStoryPlayerFragment player = (MusicStoryPlayerFragment) stories.getSupportFragmentManager()
                .findFragmentByTag(MusicStoryPlayerFragment.Companion.getTAG());
        TestApp.waitFor("Alice's story on its track", () -> TestApp.shows(player.recyclerViewPager, "Alice Martin"));
        assertEquals("Vh story track subtitle DJ Meridian Meridian Line",
                ((TextView) player.recyclerViewPager.getChildAt(0).findViewById(R.id.episodeName)).getText().toString());
        // The story plays on its own, and its progress view is gone once it has.
        assertTrue(player.mediaPlayerWrapper.getPlayer().getPlayWhenReady());
        assertEquals(View.GONE, player.progress.getVisibility());

        // each story page is as wide as the player's list; with the sheet dragged up, a finger on Next brings her
        // second story on screen, and on the last story closes the player
        RecyclerView pages = player.recyclerViewPager;
        View first = pages.getChildAt(0), second = pages.getChildAt(1);
        // Each page is exactly the list's width, so one Next moves one whole page.
        assertEquals(pages.getWidth(), first.getWidth());
        TestApp.drag(pages.getRootView(), pages, 0, -700);
        TestApp.touch(pages.getRootView(), first.findViewById(R.id.next));
        Rect shown = new Rect();
        // A visible rect as wide as the list means the second page is fully on screen, not caught
        // mid-scroll.
        TestApp.waitFor("her second story on screen", () -> second.getGlobalVisibleRect(shown) && shown.width() == pages.getWidth());
        // The first page must be fully off screen, not partly visible.
        assertFalse(first.getGlobalVisibleRect(shown));
        TestApp.touch(pages.getRootView(), second.findViewById(R.id.next));
        // Next on the last story closes the player rather than wrapping round.
        assertTrue(stories.isFinishing());
    }

    @Test
    public void aTrackAFollowedListenerAddsToAPlaylistShowsInTheFeedAndTheCardsMenuSharesThePlaylistsLink() {
        TestApp.signUp("fb-token-gus");
        // Read before the next sign-up, which replaces the signed-in user, so Hana can follow Gus
        // by id.
        int gus = component().authenticationPrefs().getProfile().getIntId();
        int mix = component().soundsClient().createPlaylist2("Gus mix").toBlocking().single().getId();
        component().soundsClient().addTrackToPlaylist2(mix, "soundcloud:1004").toBlocking().single();
        // Gus's own follow and mood. The feed shows the mood and leaves the follow out.
        component().soundsClient().followUser2(11).toBlocking().single();
        component().soundsClient().sendMood("soundcloud:1006", EmojiCode.DANCE.getEmoji()).toBlocking().single();

        TestApp.signUp("fb-token-hana");
        component().soundsClient().followUser2(gus).toBlocking().single();
        Intent intent = HomeActivity.createIntent(RuntimeEnvironment.getApplication(), HomeActivity.TAB_FEED, null);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        TestApp.waitForText(home, "Gus mix");
        TestApp.waitForText(home, "Night Shift"); // Gus's mood; his follow is left out of the feed

        assertTrue(TestApp.row(home, "Gus mix").findViewById(R.id.feed_option).performClick());
        // Runs the menu item without touching the popup. True means the menu handled it.
        assertTrue(ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.share_playlist_menu, 0));
        TestApp.waitFor("the share", () -> shadowOf(home).peekNextStartedActivity() != null);
        String text = shadowOf(home).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT);
        // The link carries the playlist path URL-encoded, so "playlist/" plus the id shows as
        // "playlist%2F" plus the id.
        assertTrue(text, text.startsWith("Gus mix https://") && text.contains("playlist%2F" + mix));
    }

    @Test
    public void aLikeOnAFeedCardShowsLikedAndASecondTapUnlikes() {
        TestApp.signUp("fb-token-ivy");
        component().soundsClient().followUser2(11).toBlocking().single();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                HomeActivity.createIntent(RuntimeEnvironment.getApplication(), HomeActivity.TAB_FEED, null)).setup().get();
        TestApp.waitForText(home, "Track played one Alice Martin");

        // findViewById returns the first like icon in the view tree, so both taps hit the same
        // card.
        assertTrue(home.findViewById(R.id.likeTrackIcon).performClick());
        assertTrue(((LikeButton) home.findViewById(R.id.likeTrackIcon)).isLiked());
        // The like's request is asynchronous. The second tap waits for it, so the unlike reaches
        // the server after the like.
        TestApp.waitFor("the like on the server", () -> component().soundsClient().getLikes(0).toBlocking().single().size() == 1);
        assertTrue(home.findViewById(R.id.likeTrackIcon).performClick());
        assertFalse(((LikeButton) home.findViewById(R.id.likeTrackIcon)).isLiked());
        TestApp.waitFor("the unlike on the server", () -> component().soundsClient().getLikes(0).toBlocking().single().isEmpty());
    }

    @Test
    public void theFeedsSecondPageLoadsOnScrolling() {
        TestApp.signUp("fb-token-jay");
        int jay = component().authenticationPrefs().getProfile().getIntId();
        component().soundsClient().playMusic("1001", "soundcloud").toBlocking().single();
        // Forty-one plays in all. The two pages the first layout loads end at 40 cards, so the
        // oldest play, of 1001, comes only with the scroll.
        for (int i = 0; i < 40; i++) component().soundsClient().playMusic("1002", "soundcloud").toBlocking().single();

        TestApp.signUp("fb-token-kim");
        component().soundsClient().followUser2(jay).toBlocking().single();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                HomeActivity.createIntent(RuntimeEnvironment.getApplication(), HomeActivity.TAB_FEED, null)).setup().get();
        TestApp.waitForText(home, "Paper Satellites");
        RecyclerView list = ((FeedFragment) home.getSupportFragmentManager().findFragmentById(R.id.home_container)).recyclerView;
        // the list stand-in keeps every row attached, so its first layout asks for the second page at once
        TestApp.waitFor("the second page", () -> list.getAdapter().getItemCount() == 40);
        // Until the scroll, the oldest play is not on screen.
        assertFalse(ScreenText.of(home).stream().anyMatch(line -> line.contains("Midnight Signal")));

        // A scroll far past the end reaches the last row, and the list asks for the next page.
        list.scrollBy(0, 100_000);
        TestApp.waitForText(home, "Midnight Signal");
    }

    /** On a phone the cards take the room between home's bars, and a finger pulling them down reloads the feed (not opening a card). */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w411dp-h731dp")
    public void onAPhoneTheCardsFillTheRoomBelowTheBarsAndAPullOnThemReloads() throws Exception {
        TestApp.signUp("fb-token-lou");
        int lou = component().authenticationPrefs().getProfile().getIntId();
        component().soundsClient().playMusic("1001", "soundcloud").toBlocking().single();
        TestApp.signUp("fb-token-ned");
        component().soundsClient().followUser2(lou).toBlocking().single();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                HomeActivity.createIntent(RuntimeEnvironment.getApplication(), HomeActivity.TAB_FEED, null)).setup().get();
        TestApp.waitForText(home, "Midnight Signal");

        FeedFragment feed = (FeedFragment) home.getSupportFragmentManager().findFragmentById(R.id.home_container);
        View room = home.findViewById(R.id.home_container);
        int[] list = new int[2], between = new int[2];
        feed.recyclerView.getLocationInWindow(list);
        room.getLocationInWindow(between);
        // The list's top equals the container's top, so nothing sits between the bars and the
        // cards.
        assertEquals(between[1], list[1]);
        assertEquals(room.getHeight(), feed.recyclerView.getHeight());
        assertFalse(feed.emptyData.isShown());

        // the first page fits the screen, so the list's layout asks for the next one; the pull comes once it is in
        java.lang.reflect.Field loading = FeedFragment.class.getDeclaredField("loading");
        loading.setAccessible(true);
        TestApp.waitFor("the feed's next page", () -> {
            try { return !loading.getBoolean(feed); } catch (IllegalAccessException e) { throw new AssertionError(e); }
        });
        // A new follow gives the reload something new to show: the followed user's play card
        // awaited below.
        component().soundsClient().followUser2(11).toBlocking().single();
        float x = list[0] + feed.recyclerView.getWidth() / 2f, y = list[1] + feed.recyclerView.getHeight() / 2f;
        // 150 dp in pixels, so the pull is the same distance on any density. At density 2, for
        // example, it is 300 px.
        float pull = 150 * home.getResources().getDisplayMetrics().density;
        shadowOf(home).clearNextStartedActivities(); // the sign-up's start of home
        long down = android.os.SystemClock.uptimeMillis();
        // A down, five moves of a fifth of the pull each 20 ms apart, then an up 120 ms after the
        // down: a slow drag, not a tap or a fling.
        home.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) {
            home.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + 20 * i, android.view.MotionEvent.ACTION_MOVE, x, y + pull * i / 5, 0));
        }
        home.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + 120, android.view.MotionEvent.ACTION_UP, x, y + pull, 0));
        TestApp.waitForText(home, "Track played one Alice Martin");
        // The pull must reload without opening a card, so no activity may start.
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }

    /** On a phone, after a track plays, the feed keeps the room between home's bars with the mini player shown. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w411dp-h731dp")
    public void onAPhoneAfterATrackPlaysTheFeedKeepsItsRoomWithTheMiniPlayerShown() throws Exception {
        // Every media source reports 231000 ms and prepares at once, so the played track has a
        // length.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(231000, 0));
        // the start: the splash connects the player router to the player service
        com.syvinix.soundsapp.TestScreens.waitForStart(Robolectric.buildActivity(com.syvinix.soundsapp.ui.init.SplashScreenActivity.class).setup().get());
        // Runs the player service starts the splash queued, before the sign-up.
        runPlayerService();
        TestApp.signUp("fb-token-odile");
        component().soundsClient().followUser2(13).toBlocking().single();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                HomeActivity.createIntent(RuntimeEnvironment.getApplication(), HomeActivity.TAB_FEED, null)).setup().get();
        TestApp.waitForText(home, "Glass Harbor");
        View room = home.findViewById(R.id.home_container), mini = home.findViewById(R.id.mini_player), bar = home.findViewById(R.id.bottom_navigation);
        int before = room.getHeight();
        TestApp.touch(home, TestApp.row(home, "Glass Harbor").findViewById(R.id.track_cover));
        // Each pass runs any queued player service start. The wait ends once no new start is
        // pending and the mini player shows with a height.
        TestApp.waitFor("the mini player", () -> !runPlayerService() && home.findViewById(R.id.watermark_name).isShown() && mini.getHeight() > 0);

        // the mini player takes its own small room (under a quarter of the screen) from the feed's, above the bottom bar, still on screen
        assertTrue("mini player " + mini.getHeight() + ", feed " + room.getHeight(), mini.getHeight() < home.getWindow().getDecorView().getHeight() / 4);
        // The mini player's height comes wholly out of the feed's room. For example, a 1000 px
        // feed and a 150 px mini player leave 850.
        assertEquals(before - mini.getHeight(), room.getHeight());
        int[] at = new int[2];
        bar.getLocationInWindow(at);
        // The bar has a height, and its bottom edge stays within the window.
        assertTrue("bottom bar at " + at[1], bar.getHeight() > 0 && at[1] + bar.getHeight() <= home.getWindow().getDecorView().getHeight());
    }

    /**
     * Created on the first start and then reused, so later starts reach the same service.
     */
    private org.robolectric.android.controller.ServiceController<com.syvinix.soundsapp.ui.player.service.PlayerService> player;

    /** Runs the player service for the starts the app asked for, as Android would (Robolectric only records them). */
    private boolean runPlayerService() {
        boolean ran = false;
        // Drains every recorded start, because Robolectric hands each one out only once.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            // Starts of other services leave the queue without running.
            if (!next.getComponent().getClassName().endsWith(".PlayerService")) continue;
            if (player == null) player = Robolectric.buildService(com.syvinix.soundsapp.ui.player.service.PlayerService.class, next).create();
            // Each start runs with flags 0 and start id 1.
            player.withIntent(next).startCommand(0, 1);
            ran = true;
        }
        return ran;
    }

    /** On a phone a finger on a single liked card's picture plays its track. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w411dp-h731dp")
    public void onAPhoneAFingerOnALikedCardsPicturePlaysItsTrack() {
        TestApp.signUp("fb-token-piet");
        component().soundsClient().followUser2(13).toBlocking().single();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                HomeActivity.createIntent(RuntimeEnvironment.getApplication(), HomeActivity.TAB_FEED, null)).setup().get();
        TestApp.waitForText(home, "Glass Harbor");
        shadowOf(home).clearNextStartedActivities(); // the sign-up's start of home
        TestApp.touch(home, TestApp.row(home, "Glass Harbor").findViewById(R.id.track_artwork_background));
        Intent played = shadowOf(home).getNextStartedActivity();
        // Checked first, so a missed touch fails here with a message rather than on a null below.
        assertTrue("nothing started", played != null);
        assertEquals(MusicPlayerActivity.class.getName(), played.getComponent().getClassName());
        assertEquals(TrackSetId.newSearch(Source.ITUNES, "2001"), played.getParcelableExtra("extra_track_set_id"));
    }

    /** On a phone a finger on a played card's picture plays its track. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w411dp-h731dp")
    public void onAPhoneAFingerOnAPlayedCardsPicturePlaysItsTrack() {
        TestApp.signUp("fb-token-quin");
        int quin = component().authenticationPrefs().getProfile().getIntId();
        component().soundsClient().playMusic("1001", "soundcloud").toBlocking().single();
        TestApp.signUp("fb-token-rae");
        component().soundsClient().followUser2(quin).toBlocking().single();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                HomeActivity.createIntent(RuntimeEnvironment.getApplication(), HomeActivity.TAB_FEED, null)).setup().get();
        TestApp.waitForText(home, "Midnight Signal");
        shadowOf(home).clearNextStartedActivities(); // the sign-up's start of home
        TestApp.touch(home, TestApp.row(home, "Midnight Signal").findViewById(R.id.trackArtwork));
        Intent played = shadowOf(home).getNextStartedActivity();
        assertTrue("nothing started", played != null);
        assertEquals(TrackSetId.newSearch(Source.SOUNDCLOUD, "1001"), played.getParcelableExtra("extra_track_set_id"));
    }

    /** A friend's three likes in a row show as one card of their tracks, and a finger on a tile plays its track. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w411dp-h731dp")
    public void aFriendsThreeLikesShowAsOneCardWhoseTilePlays() throws Exception {
        // the start: the splash injects the player router, which takes the plays the feed asks for
        com.syvinix.soundsapp.TestScreens.waitForStart(Robolectric.buildActivity(com.syvinix.soundsapp.ui.init.SplashScreenActivity.class).setup().get());
        TestApp.signUp("fb-token-abe");
        int abe = component().authenticationPrefs().getProfile().getIntId();
        // Three likes in a row by the same user, which the feed groups into one card.
        for (String id : new String[] {"soundcloud:1004", "soundcloud:1006", "soundcloud:1007"})
            component().soundsClient().likeTrack(component().soundsClient().retrieveTrack2(id).toBlocking().single()).toBlocking().single();
        TestApp.signUp("fb-token-bo");
        component().soundsClient().followUser2(abe).toBlocking().single();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                HomeActivity.createIntent(RuntimeEnvironment.getApplication(), HomeActivity.TAB_FEED, null)).setup().get();
        TestApp.waitForText(home, "Low Tide");

        View card = TestApp.row(home, "Low Tide");
        // Three attached tiles in the card's inner list, one for each like.
        assertEquals(3, ((RecyclerView) card.findViewById(R.id.recycler_view_2)).getChildCount());
        assertTrue(TestApp.shows(card, "Night Shift") && TestApp.shows(card, "Blue Room"));
        View tile = TestApp.find(card, "Night Shift");
        TestApp.touch(home, tile);
        // The tile plays through the router the splash set up, not a new activity, so the check
        // reads the router's status.
        TestApp.waitFor("the tile's track playing", () -> component().musicPlayerRouter().produceStatusEvent().status.getTrack() != null
                && "Night Shift".equals(component().musicPlayerRouter().produceStatusEvent().status.getTrack().title));
    }
}
