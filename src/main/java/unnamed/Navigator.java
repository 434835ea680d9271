/*
 * Turns UI actions into navigation. Most methods build an intent with a target screen's
 * createIntent factory and start it from the held BaseActivity, or show a dialog fragment on that
 * activity's support fragment manager under the fragment's TAG. Launches that report back either
 * wrap ActivityResults into an Observable<Boolean> that is true on RESULT_OK, or call
 * startActivityForResult with a fixed request code that the host activity or fragment must match
 * in onActivityResult. The session profile gates some flows behind UserRequiredFragment, and the
 * track list relies on TracksPrefs holding the set saved just before it opens. The private email
 * helpers build a subject and a device, version and account body, then hand both to a mail
 * chooser.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Patterns;

import com.ralderio.messenger.data.sounds.SoundsConversation;
import com.ralderio.messenger.data.sounds.SoundsMessengerUser;
import com.syvinix.soundsapp.app.AppContext;
import com.syvinix.soundsapp.common.Log;
import com.syvinix.soundsapp.common.di.UILifecycleScope;
import com.syvinix.soundsapp.data.artist.ArtistFans;
import com.syvinix.soundsapp.data.artist.SoundsArtist;
import com.syvinix.soundsapp.data.artist.SoundsArtistUser;
import com.syvinix.soundsapp.data.common.Via;
import com.syvinix.soundsapp.data.common.VideoData;
import com.syvinix.soundsapp.data.maintenance.MaintenanceData;
import com.syvinix.soundsapp.data.music.model.Source;
import com.syvinix.soundsapp.data.music.model.TrackSet;
import com.syvinix.soundsapp.data.music.model.TrackSetId;
import com.syvinix.soundsapp.data.radio.SoundsRadio;
import com.syvinix.soundsapp.data.search.AlgoliaUser;
import com.syvinix.soundsapp.data.sounds.keep.SoundsHomeSection;
import com.syvinix.soundsapp.data.sounds.keep.SoundsPlaylist;
import com.syvinix.soundsapp.data.sounds.keep.SoundsPlaylistCollectionSection;
import com.syvinix.soundsapp.data.sounds.keep.SoundsPlaylistInfo;
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack;
import com.syvinix.soundsapp.data.sounds.keep.SoundsUserMedia;
import com.syvinix.soundsapp.data.statistics.RegisterActionEventFactory;
import com.syvinix.soundsapp.data.user.SoundsProfile;
import com.syvinix.soundsapp.data.user.SoundsUser;
import com.syvinix.soundsapp.data.user.UniversalUser;
import com.syvinix.soundsapp.domain.feature.FeatureManager;
import com.syvinix.soundsapp.domain.player.router.RouterFromClientEvents;
import com.syvinix.soundsapp.domain.user.FeatureResolver;
import com.syvinix.soundsapp.domain.user.billing.BillingClient;
import com.syvinix.soundsapp.ui.artist.ArtistsActivity;
import com.syvinix.soundsapp.ui.common.BaseActivity;
import com.syvinix.soundsapp.ui.common.MaintenanceActivity;
import com.syvinix.soundsapp.ui.edit.EditMusicActivity;
import com.syvinix.soundsapp.ui.findfriends.DetailFindFriendsListActivity;
import com.syvinix.soundsapp.ui.findfriends.FindFriendsBottomSheetFragment;
import com.syvinix.soundsapp.ui.gallery.UserGalleryActivity;
import com.syvinix.soundsapp.ui.home.HomeActivity;
import com.syvinix.soundsapp.ui.instagram.InstagramQuickShareActivity;
import com.syvinix.soundsapp.ui.instagram.invite.InstagramInviteFollowersActivity;
import com.syvinix.soundsapp.ui.instagram.login.InstagramLoginActivity;
import com.syvinix.soundsapp.ui.invite.InviteOrSubscribeDialog;
import com.syvinix.soundsapp.ui.invite.InviteSMSActivity;
import com.syvinix.soundsapp.ui.listener.ListenerActivity;
import com.syvinix.soundsapp.ui.messenger.ChatActivity;
import com.syvinix.soundsapp.ui.messenger.group.ShareGroupFragment;
import com.syvinix.soundsapp.ui.messenger.settings.ChatSettingsActivity;
import com.syvinix.soundsapp.ui.moods.adapter.UserMoodsActivity;
import com.syvinix.soundsapp.ui.notification.NotificationsFragment;
import com.syvinix.soundsapp.ui.notification.permission.NotificationPermissionFragment;
import com.syvinix.soundsapp.ui.onboarding.OnBoardingFacebookActivity;
import com.syvinix.soundsapp.ui.onboarding.followusers.OnboardingFollowUsersActivity;
import com.syvinix.soundsapp.ui.onboarding.followusers.OnboardingFollowUsersLoadingActivity;
import com.syvinix.soundsapp.ui.onboarding.followusers.OnboardingSetUsernameActivity;
import com.syvinix.soundsapp.ui.onboarding.groupchat.OnboardingGroupChatInviteActivity;
import com.syvinix.soundsapp.ui.onboarding.groupchat.OnboardingVideoActivity;
import com.syvinix.soundsapp.ui.onboarding.growth.OnboardingGrowthActivity;
import com.syvinix.soundsapp.ui.onboarding.picker.OnBoardingPickerActivity;
import com.syvinix.soundsapp.ui.onboarding.radios.OnboardingEditActivity;
import com.syvinix.soundsapp.ui.onboarding.radios.OnboardingRadiosActivity;
import com.syvinix.soundsapp.ui.onboarding.search.OnBoardingSearchActivity;
import com.syvinix.soundsapp.ui.onboarding.slider.OnBoardingSliderActivity;
import com.syvinix.soundsapp.ui.player.full.FullMusicPlayerFragment;
import com.syvinix.soundsapp.ui.player.full.MusicPlayerActivity;
import com.syvinix.soundsapp.ui.playlist.collection.PlaylistCollectionActivity;
import com.syvinix.soundsapp.ui.playlist.mainview.PlaylistActivity;
import com.syvinix.soundsapp.ui.radio.RadioActivity;
import com.syvinix.soundsapp.ui.radio.RadioListActivity;
import com.syvinix.soundsapp.ui.radio.RadioPlayerFragment;
import com.syvinix.soundsapp.ui.radio.ShareRadioFragment;
import com.syvinix.soundsapp.ui.search.SearchActivity;
import com.syvinix.soundsapp.ui.settings.SettingsActivity;
import com.syvinix.soundsapp.ui.share.info.ShareInfoActivity;
import com.syvinix.soundsapp.ui.share.quick.QuickShareFragment;
import com.syvinix.soundsapp.ui.share.users.ShareUserListBottomSheetFragment;
import com.syvinix.soundsapp.ui.stories.MusicStoryPlayerActivity;
import com.syvinix.soundsapp.ui.stories.MusicStoryPlayerFragment;
import com.syvinix.soundsapp.ui.subscription.NewMonetizationActivity;
import com.syvinix.soundsapp.ui.subscription.PromoSubscriptionActivity;
import com.syvinix.soundsapp.ui.tracks.TracksActivity;
import com.syvinix.soundsapp.ui.user.edit.EditProfileActivity;
import com.syvinix.soundsapp.ui.user.edit.EditProfileFragment;
import com.syvinix.soundsapp.ui.user.list.SoundsUserListActivity;
import com.syvinix.soundsapp.ui.user.list.UserListActivity;
import com.syvinix.soundsapp.ui.user.profile.UserProfileActivity;
import com.syvinix.soundsapp.ui.user.required.UserRequiredFragment;
import com.syvinix.soundsapp.ui.views.UserViewsActivity;
import com.syvinix.soundsapp.ui.youtube.YoutubePlayerActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

@UILifecycleScope
public class Navigator implements FriendsNavigator, MenuActions {
    /**
     * Tag used by every Log.error and Log.errorWithException call in this class.
     */
    private static final String logTag = Log.tagFor(Navigator.class);

    private final EventBus eventBus;
    /**
     * Public, so callers can reach the host directly; getHost returns this same object.
     */
    public final BaseActivity activity;
    private final EventTracker analytics;
    /**
     * A null profile means no signed-in user. openFindFriendsSheet, inviteBy, openChatWithUser,
     * reportUser and buildDeviceInfo branch on it, and reportUser and buildDeviceInfo report -1 as
     * the user id in that case.
     */
    private final ProfileStore session;
    /**
     * Copied once from AppContext.androidUuid. It is appended to every email subject in sendEmail
     * and listed as the UUID line of the device-info body.
     */
    private final String deviceId;
    private final FeatureResolver featureResolver;
    private final FeatureManager featureManager;
    private final BillingClient billingClient;
    /**
     * Hand-off store for the track list screen. openTrackSet saves the full TrackSet here before
     * launching TracksActivity with only its id, and openTrackSetById saves null so no set from an
     * earlier call stays behind.
     */
    private final TracksPrefs playbackQueue;

    /**
     * Only androidUuid is read from AppContext; the context object itself is not kept. The event
     * bus is the channel playTrackSetFrom uses to ask the player to start a set.
     */
    @Inject
    public Navigator(
            BaseActivity activity, EventTracker analytics, AppContext context,
            ProfileStore session, FeatureResolver featureResolver,
            FeatureManager featureManager, BillingClient billingClient,
            EventBus eventBus, TracksPrefs playbackQueue
    ) {
        this.eventBus = eventBus;
        this.activity = activity;
        this.analytics = analytics;
        this.session = session;
        this.deviceId = context.androidUuid;
        this.featureResolver = featureResolver;
        this.featureManager = featureManager;

        this.billingClient = billingClient;

        this.playbackQueue = playbackQueue;
    }

    @Override
    public void showTopSoulmates() {
        // The top soulmates screen lives in the newonboarding package and is started without a
        // return screen or via.
        activity.startActivity(com.syvinix.soundsapp.ui.newonboarding.OnBoardingTopSoulmates.createIntent(activity));
    }

    /**
     * Opens HomeActivity on HomeActivity.defaultTab() with no source; showHome does the same, and
     * finishOnboarding ends onboarding through this call.
     */
    @Override
    public void openHome() {
        openHome(HomeActivity.defaultTab(), null);
    }

    @Override
    public void finishOnboarding() {
        openHome();
    }

    /**
     * Starts the monetization promo with no onboarding feature, then at once emits the current
     * isPro flag from the general prefs. The emitted value is read when this method runs, before
     * the promo screen has returned anything.
     */
    @Override
    public Observable<Boolean> showMonetization() {
        openMonetizationPromo(null);
        return Observable.just(com.syvinix.soundsapp.app.SoundsApp.getInstance().getAppComponent().generalPrefs().isPro());
    }

    @Override
    public void setPresentationSeen() {
        // Sets the presentation-seen flag to true in the general prefs; nothing in this class sets
        // it back to false.
        com.syvinix.soundsapp.app.SoundsApp.getInstance().getAppComponent().generalPrefs().setPresentationSeen(true);
    }

    /**
     * Any text that Patterns.WEB_URL accepts (for example "example.org/path") opens in a custom
     * tab. Anything else, such as a custom-scheme URI, goes to a plain ACTION_VIEW intent for
     * whatever app claims it.
     */
    public void openUrl(String sUrl) {
        try {
            if (Patterns.WEB_URL.matcher(sUrl).matches()) {
                openChromeTab(sUrl);
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(sUrl));
                activity.startActivity(intent);
            }
        } catch (Exception e) {
            // Any failure, including a parse problem or no app for the intent, is shown as a
            // snackbar on the focused view rather than thrown to the caller.
            ToolbarHelper.showSnackbar(activity.getWindow().getCurrentFocus(), R.string.error_http_message);
        }
    }

    public void openPackage(ShareApp app){
        // Starts whatever launch intent the package manager returns for the share app's package
        // name.
        PackageManager manager = activity.getPackageManager();
        Intent startApp = manager.getLaunchIntentForPackage(app.getPackageName());
        activity.startActivity(startApp);
    }

    /**
     * activeFragment is a HomeActivity tab constant such as TAB_PROFILE or TAB_MESSENGER; source
     * is passed through to HomeActivity.createIntent and may be null.
     */
    public void openHome(int activeFragment, @Nullable String source) {
        activity.startActivity(HomeActivity.createIntent(activity, activeFragment, source));
    }

    @Override
    public Activity getHost() {
        return activity;
    }

    @Override
    public void showProfile() {
        // Profile, home and messenger all reopen HomeActivity and differ only in the tab constant
        // passed.
        openHome(HomeActivity.TAB_PROFILE, null);
    }

    @Override
    public void showHome() {
        openHome(HomeActivity.defaultTab(), null);
    }

    @Override
    public void openStorage() {
        // The phone's own library opens with HOME as the return screen and PHONE_LIBRARY as via;
        // onPermissionGranted calls this same path once storage access is granted.
        openLibrary(Screen.HOME, TracksActivity.Via.PHONE_LIBRARY);
    }

    @Override
    public void onPermissionGranted() {
        openStorage();
    }

    @Override
    public Observable<String> tabSelections() {
        // Emits the int start-feature extra as a single string, then completes. For example, an
        // extra of 3 gives "3". With no intent or no such extra it completes without emitting
        // anything.
        Intent intent = activity.getIntent();
        return intent != null && intent.hasExtra(HomeActivity.EXTRA_START_FEATURE)
                ? Observable.just(String.valueOf(intent.getIntExtra(HomeActivity.EXTRA_START_FEATURE, 0)))
                : Observable.<String>empty();
    }

    /** As the settings' logout: Facebook and the backend token are dropped, then the onboarding. */
    @Override
    public void logout() {
        // Order matters: the Facebook session and the stored backend token are cleared and the
        // formatter is reset before onboarding opens, so the new screen starts without the old
        // credentials.
        activity.getFacebookClient().logOut();
        activity.getSoundsAuthManager().clearToken();
        LocalizedFormatter.reset(activity);
        // The default onboarding feature navigates through this navigator with SETTINGS as its
        // origin screen.
        OnboardingFeature.Companion.getDefault().navigateTo(this, Screen.SETTINGS, null, false);
        // Finishing after the start removes the logged-out screen from the back stack.
        activity.finish();
    }

    @Override
    public void showMessenger() {
        openHome(HomeActivity.TAB_MESSENGER, null);
    }

    public void openSettings() {
        // Opens the app's own settings screen, which takes no extras from here.
        activity.startActivity(SettingsActivity.createIntent(activity));
    }

    /**
     * The menu's developer entry: the system's details screen for this app.
     */
    public void openDevMenu() {
        // Uri.fromParts("package", name, null) gives a URI of the form package:<name>, which
        // selects this app in the system details screen.
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
    }

    public Observable<Boolean> checkFeature(@NonNull FeatureResolver.ProductId productId) {
        // Delegates to the billing client's purchase flow for the product, hosted by this
        // activity; the observable carries whatever the billing client reports.
        return billingClient.purchase(activity, productId);
    }

    public Observable<Boolean> openMonetization(@Nullable FeatureManager.FeatureConfig config) {
        // ActivityResults starts the monetization screen and emits once when it returns: true for
        // RESULT_OK, false for any other result code, including a cancel. checkMonetization below
        // builds the same flow.
        return ActivityResults.on(activity)
                .start(NewMonetizationActivity.createIntent(activity, config))
                .map(res -> res.resultCode() == Activity.RESULT_OK);
    }

    public void openMaintenance(@NonNull MaintenanceData data) {
        // Shows the maintenance screen with the given data; the call returns at once.
        activity.startActivity(MaintenanceActivity.createIntent(activity, data));
    }

    public Observable<Boolean> checkMonetization(@Nullable FeatureManager.FeatureConfig config){
        return ActivityResults.on(activity)
                .start(NewMonetizationActivity.createIntent(activity, config))
                .map(res -> res.resultCode() == Activity.RESULT_OK);
    }

    public void openOnBoardingSearch() {
        // Starts the onboarding variant of search with no query, return screen or via.
        activity.startActivity(OnBoardingSearchActivity.createIntent(activity));
    }

    public void openSearch(String prefilledQuery, boolean showClose, Screen screenToReturn,
                           SearchActivity.Via via) {
        // The fifth createIntent argument is false here and true in pickTrack, where the search
        // screen hands back a chosen track; here showClose fills the last slot.
        activity.startActivity(SearchActivity
                .createIntent(activity, screenToReturn, via, prefilledQuery, false, showClose));
    }

    public Observable<SoundsTrack> pickTrack(Fragment fragment, boolean useStackedAnimation,
                                             Screen screenToReturn, SearchActivity.Via via) {
        // Started through the fragment, so the result comes back to that fragment. On RESULT_OK
        // the track is read from the TRACK_PICKED extra; any other result code emits null instead
        // of a track.
        return ActivityResults.on(fragment).start(SearchActivity.createIntent(activity,
                screenToReturn, via, null, true, useStackedAnimation))
                .map(res -> res.resultCode() == Activity.RESULT_OK ?
                        res.data().getParcelableExtra("sounds.intent.extra.TRACK_PICKED") : null);
    }

    public void openTrackSet(TrackSet trackSet, String title, Screen screenToReturn, @Nullable TracksActivity.Via via) {
        // Without playback the list opens with a plain start and reports no result.
        openTrackSet(trackSet, title, false, screenToReturn, via);
    }

    public void openTrackSet(TrackSet trackSet, String title,
                             boolean enablePlayback, Screen screenToReturn, @Nullable TracksActivity.Via via) {
        // The TrackSet goes into TracksPrefs first, because the intent carries only
        // trackSet.getId(); launching before the save would let the list read an older set.
        playbackQueue.saveTrackSet(trackSet);
        final Intent intent = TracksActivity
                .createIntent(activity, title, trackSet.getId(), enablePlayback, screenToReturn, via);
        if (enablePlayback) {
            // With playback enabled the list is started for a result under request code 43126,
            // which the host activity's onActivityResult must match.
            activity.startActivityForResult(intent, 43126);
        } else {
            activity.startActivity(intent);
        }
    }

    public void openTrackSetById(TrackSetId trackSetId, String title, Screen screenToReturn, TracksActivity.Via via) {
        // The list loads this set from its id alone, so the stored set is cleared to keep an
        // earlier openTrackSet's data from being read instead.
        playbackQueue.saveTrackSet(null);
        final Intent intent = TracksActivity
                .createIntent(activity, title, trackSetId, screenToReturn, via);
        activity.startActivity(intent);
    }

    public void openSoundsTracks(Screen screenToReturn, TracksActivity.Via via) {
        // The endpoint path comes from a config string resource, so changing the recent-tracks
        // source needs no code change here.
        TrackSetId trackSetId = TrackSetId.newEndpoint(Source.SOUNDS, activity.getString(R.string.config_music_sounds_tracks_url_api));
        openTrackSetById(trackSetId, activity.getString(R.string.track_set_recent_songs), screenToReturn, via);
    }

    public void openSoundsChart(Screen screenToReturn, TracksActivity.Via via) {
        // Same pattern as openSoundsTracks, but using the charts endpoint resource and the
        // top-hundred title.
        TrackSetId trackSetId = TrackSetId.newEndpoint(Source.SOUNDS, activity.getString(R.string.config_music_sounds_charts_api));
        openTrackSetById(trackSetId, activity.getString(R.string.sounds_top_hundred), screenToReturn, via);
    }

    public void openPlaylistCollectionDefault(Screen screenToReturn, PlaylistCollectionActivity.Via via) {
        // A playlist collection here is a title plus a search query, both read from string
        // resources; openPlaylistSection then shows it.
        String title = activity.getString(R.string.sounds_default_playlists);
        String query = activity.getString(R.string.config_search_query_default_playlists);
        openPlaylistSection(new SoundsPlaylistCollectionSection(title, query), screenToReturn, via);
    }

    public void openUserPlaylists(SoundsUser user, Screen screenToReturn, PlaylistCollectionActivity.Via via) {
        String title = activity.getString(R.string.playlist_collection_playlists);
        // The query resource is a format string filled with the user's int id, so a user with id
        // 42 gets the playlists query for 42.
        String query = activity.getString(R.string.config_search_query_playlists_user, user.getIntId());
        openPlaylistSection(new SoundsPlaylistCollectionSection(title, query), screenToReturn, via);
    }

    public void openUserProfile(SoundsUser user, Screen screenToReturn, UserProfileActivity.Via via) {
        // UserProfileActivity has createIntent overloads for a user, an artist, an id, a track and
        // a username; this one passes the full SoundsUser.
        activity.startActivity(UserProfileActivity.createIntent(activity, user, screenToReturn, via));
    }

    /** A user's profile, opened from the screen of that tracking name (none when no screen has it). */
    @Override
    public void openProfile(SoundsUser user, String from) {
        Screen screen = Screen.fromTrackingName(from);
        // The via is always NONE on this route; openUserProfile(user, from) and openUser(user,
        // from) both end here.
        openUserProfile(user, screen != null ? screen : Screen.NONE, UserProfileActivity.Via.NONE);
    }

    @Override
    public void openUserProfile(SoundsUser user, String from) {
        openProfile(user, from);
    }

    /** The search, its field holding the query. */
    @Override
    public void openSearch(String query) {
        openSearch(query, false, Screen.NONE, null);
    }

    /** The share screen, sharing the track to the app. */
    @Override
    public void share(com.syvinix.soundsapp.data.music.model.Track track, ShareApp app, boolean reshare, boolean snapchatMemories) {
        // Builds the memories variant of the share intent, passing the reshare and
        // snapchatMemories flags through unchanged.
        activity.startActivity(com.syvinix.soundsapp.ui.share.full.ShareActivity.createMemoriesShareIntent(activity, track, app, reshare, snapchatMemories));
    }

    /** The soulmates screen (people who like the same music). */
    @Override
    public void openSoulmates() {
        activity.startActivity(com.syvinix.soundsapp.ui.soulmates.DiscoverSoulmatesActivity.createIntent(activity));
    }

    /** A track set's list, under no title. */
    @Override
    public void openTrackSet(TrackSet trackSet) {
        openTrackSet(trackSet, "", Screen.NONE, null);
    }

    @Override
    public void openTrackSet(TrackSet trackSet, String origin) {
        // origin is used as the list's title, and the return screen is HOME instead of NONE.
        openTrackSet(trackSet, origin, Screen.HOME, null);
    }

    @Override
    public void openTrackSetAt(TrackSet trackSet, Integer index) {
        // Starts playback from the given position rather than only listing the set. The index must
        // be non-null, since it is unboxed to int for playTrackSet.
        playTrackSet(trackSet, index, Screen.HOME, FullMusicPlayerFragment.Via.TRACK_ITEM);
    }

    @Override
    public void openUser(SoundsUser user, String from) {
        openProfile(user, from);
    }

    @Override
    public void openDeepLink(String deepLink) {
        // DeepLinkResolver is given this navigator and maps the parsed URI to the intent that is
        // then started.
        activity.startActivity(new DeepLinkResolver(this).resolve(activity, Uri.parse(deepLink)));
    }

    @Override
    public void openSearch() {
        // A null query leaves the search field empty, with no close button, NONE as return screen
        // and no via.
        openSearch(null);
    }

    public void openArtistProfile(SoundsArtist artist, Screen screenToReturn, UserProfileActivity.Via via) {
        activity.startActivity(UserProfileActivity.createIntent(activity, artist, screenToReturn, via));
    }

    public void openProfileById(Integer userId, Screen screenReturn, UserProfileActivity.Via via) {
        // Builds the profile from an id alone, with the same createIntent name used for artists
        // and tracks; openUserById uses the separate createUserIdIntent factory.
        activity.startActivity(UserProfileActivity.createIntent(activity, userId, screenReturn, via));
    }

    public void openTrackArtists(SoundsTrack track, Screen screenReturn,
                                 UserProfileActivity.Via via) {
        // This overload takes the track, so the profile screen works out the artist from it.
        activity.startActivity(UserProfileActivity.createIntent(activity, track, screenReturn, via));
    }

    public void openArtists(
            @NonNull SoundsUser user, Screen screenToReturn,
            ArtistsActivity.Via via, Boolean isSettings) {
        // isSettings must be non-null, as it is unboxed. When true the screen starts for a result
        // under code 43127; when false it starts with no result.
        if (isSettings) {
            activity.startActivityForResult(
                    ArtistsActivity.createIntent(activity, user.getIntId(), isSettings, screenToReturn, via),
                    43127);
        } else {
            activity.startActivity(
                    ArtistsActivity.createIntent(activity, user.getIntId(), isSettings, screenToReturn, via));
        }
    }

    public void openDefaultTracks(int id, Screen screenToReturn, TracksActivity.Via via) {
        // Uses the SOUNDS playlist with id "1" under the default-tracks title.
        TrackSetId trackSetId = TrackSetId.newPlaylist(Source.SOUNDS, "1");
        openTrackSetById(trackSetId, activity.getString(R.string.sounds_default_tracks), screenToReturn, via);
    }

    public void openUserLikes(String userId, Screen screenToReturn, TracksActivity.Via via) {
        // Likes, plays and shares each have their own TrackSetId factory keyed by the user's
        // string id; each opens through openTrackSetById so no stored set is used.
        TrackSetId trackSetId = TrackSetId.newLikes(userId);
        openTrackSetById(trackSetId, activity.getString(R.string.track_set_user_likes), screenToReturn, via);
    }

    public void openUserPlays(String userId, Screen screenToReturn, TracksActivity.Via via) {
        TrackSetId trackSetId = TrackSetId.newPlays(userId);
        openTrackSetById(trackSetId, activity.getString(R.string.track_set_user_plays), screenToReturn, via);
    }

    public void openUserShares(String userId, Screen screenToReturn, TracksActivity.Via via) {
        TrackSetId trackSetId = TrackSetId.newShares(userId);
        openTrackSetById(trackSetId, activity.getString(R.string.track_set_user_shares), screenToReturn, via);
    }

    public void openLibrary(Screen screenToReturn, TracksActivity.Via via) {
        // The library id takes no arguments, so it always names the current device's library.
        TrackSetId trackSetId = TrackSetId.newLibrary();
        openTrackSetById(trackSetId, activity.getString(R.string.track_library), screenToReturn, via);
    }

    public void openPlaylistCollectionAlt(Screen screenToReturn, PlaylistCollectionActivity.Via via) {
        // Same collection pattern as openPlaylistCollectionDefault, using the general playlists
        // query and the collection title.
        String title = activity.getString(R.string.track_playlist_collection);
        String query = activity.getString(R.string.config_search_query_playlists);
        openPlaylistSection(new SoundsPlaylistCollectionSection(title, query), screenToReturn, via);
    }

    public void openPlaylistForResult(SoundsPlaylist playlist, Screen screenToReturn, PlaylistActivity.Via via) {
        final Intent playlistIntent =
                PlaylistActivity.createIntentWithPlaylist(activity, playlist, screenToReturn, via);
        // Both activity-hosted playlist launches use PlaylistActivity.REQUEST_CODE, so one
        // onActivityResult branch in the host can handle either.
        activity.startActivityForResult(playlistIntent, PlaylistActivity.REQUEST_CODE);
    }

    public void openPlaylistById(int playlistId, Screen screenToReturn, PlaylistActivity.Via via) {
        final Intent playlistIntent =
                PlaylistActivity.createIntentWithId(activity, playlistId, screenToReturn, via);
        activity.startActivityForResult(playlistIntent, PlaylistActivity.REQUEST_CODE);
    }

    public void openPlaylistFromFragment(Fragment fragment, SoundsPlaylist playlist, Screen
            screenToReturn, PlaylistActivity.Via via) {
        final Intent playlistIntent =
                PlaylistActivity.createIntentWithPlaylist(activity, playlist, screenToReturn, via);
        // Started from the fragment so the result goes to that fragment, with the same
        // PlaylistActivity.REQUEST_CODE.
        fragment.startActivityForResult(playlistIntent, PlaylistActivity.REQUEST_CODE);
    }

    public void openPlaylistSection(SoundsPlaylistCollectionSection section, Screen screenToReturn,
                                    PlaylistCollectionActivity.Via via) {
        final Intent intent =
                PlaylistCollectionActivity.createIntent(activity, section, screenToReturn, via);
        activity.startActivity(intent);
    }

    public void openTrackPlaylists(SoundsTrack track, Screen screenToReturn,
                                   PlaylistCollectionActivity.Via via) {
        final Intent intent =
                PlaylistCollectionActivity.createIntent(activity, track, screenToReturn, via);
        activity.startActivity(intent);
    }

    public void openRadio(SoundsRadio radio, Screen screenToReturn,
                          RadioActivity.Via via) {
        // The three radio openers differ only in the RadioSource variant: a full radio object, an
        // id, or a username for the player to resolve.
        final Intent intent = RadioActivity
                .createIntent(activity, new RadioPlayerFragment.RadioSource.RadioObjectSource(radio), screenToReturn, via);
        activity.startActivity(intent);
    }

    public void openRadioById(Integer radioId, Screen screenToReturn, RadioActivity.Via via) {
        final Intent intent = RadioActivity
                .createIntent(activity, new RadioPlayerFragment.RadioSource.RadioIdSource(radioId), screenToReturn, via);
        activity.startActivity(intent);
    }

    public void openRadioByUsername(String username, Screen screenToReturn, RadioActivity.Via via) {
        final Intent intent = RadioActivity
                .createIntent(activity, new RadioPlayerFragment.RadioSource.RadioUsernameSource(username), screenToReturn, via);
        activity.startActivity(intent);
    }

    public void openRadioList(Screen screenToReturn, RadioListActivity.Via via) {
        final Intent intent = RadioListActivity.createIntent(activity, screenToReturn, via);
        activity.startActivity(intent);
    }

    public void shareRadio(SoundsRadio radio, Screen screenToReturn, ShareRadioFragment.Via via) {
        // Shown as a dialog fragment on the activity's support fragment manager under
        // ShareRadioFragment.TAG.
        ShareRadioFragment.newInstance(radio, screenToReturn, via)
                .show(activity.getSupportFragmentManager(), ShareRadioFragment.TAG);
    }

    public void openChatSettings(SoundsConversation conversation, SoundsMessengerUser thisUser,
                                 @Nullable SoundsUser soundsUser) {
        final Intent intent =
                ChatSettingsActivity.createIntent(activity, conversation, thisUser, soundsUser);
        activity.startActivity(intent);
    }

    public void openChatSettingsForPlaylist(SoundsConversation conversation,
                                            SoundsPlaylistInfo playlistInfo, int owner) {
        final Intent intent =
                ChatSettingsActivity.createIntent(activity, conversation, playlistInfo, owner);
        activity.startActivity(intent);
    }

    public void openChatSettingsDefault(SoundsConversation conversation) {
        final Intent intent =
                ChatSettingsActivity.createIntent(activity, conversation, false);
        activity.startActivity(intent);
    }

    public void openChatSettingsForResult(SoundsConversation conversation, @Nullable Fragment fragment) {
        // Without a fragment there is nowhere for the result to go, so nothing is launched and
        // nothing is reported.
        if (fragment == null) {
            return;
        }
        final Intent intent = ChatSettingsActivity.createIntent(activity, conversation, true);
        // Request code 3442 is delivered to the fragment's onActivityResult, and the factory
        // receives true where openChatSettingsDefault passes false.
        fragment.startActivityForResult(intent, 3442);
    }

    public void shareGroup(SoundsConversation conversation, Screen screenToReturn,
                           ShareGroupFragment.Via via) {
        ShareGroupFragment.create(conversation, screenToReturn, via)
                .show(activity.getSupportFragmentManager(), ShareGroupFragment.TAG);
    }

    public void openStoryById(int userId, Screen screenToReturn,
                              MusicStoryPlayerActivity.Via via) {
        // Stories can come from a user id, a username, or a ready list of VideoData; the first two
        // let the player fetch the stories itself.
        final Intent intent = MusicStoryPlayerActivity.createIntent(activity, new MusicStoryPlayerFragment.StorySource.UserStorySource(userId), screenToReturn, via);
        activity.startActivity(intent);
    }

    public void openStoryByUsername(String username, Screen screenToReturn,
                                    MusicStoryPlayerActivity.Via via) {
        final Intent intent = MusicStoryPlayerActivity.createIntent(activity, new MusicStoryPlayerFragment.StorySource.UsernameStorySource(username), screenToReturn, via);
        activity.startActivity(intent);
    }

    public void openStory(VideoData story, Screen screenToReturn,
                          MusicStoryPlayerActivity.Via via) {
        // A single story becomes a one-item list opened at index 0, so openStories handles both
        // cases.
        final ArrayList<VideoData> stories = new ArrayList<>(1);
        stories.add(story);
        openStories(stories, 0, screenToReturn, via);
    }

    public void openStories(ArrayList<? extends VideoData> stories, int activeIndexArg, Screen screenToReturn,
                            MusicStoryPlayerActivity.Via via) {
        // activeIndexArg is the position in stories the player starts at; for example, 2 with five
        // stories opens the third.
        final Intent intent =
                MusicStoryPlayerActivity
                        .createIntent(activity, stories, activeIndexArg, screenToReturn, via);
        activity.startActivity(intent);
    }

    public void playTrack(SoundsTrack track,
                          Screen screenToReturn, FullMusicPlayerFragment.Via via) {
        // A single track becomes a one-item set with a search id built from its source and id. It
        // starts at index 0 with owner -1 and an empty playlist name, which mark that no playlist
        // is involved.
        final TrackSetId trackSetId =
                TrackSetId.newSearch(Source.fromString(track.source), track.id);
        ArrayList<SoundsTrack> tracks = new ArrayList<>();
        tracks.add(track);
        playTrackSetFrom(new TrackSet(trackSetId, tracks), 0, -1, "", screenToReturn, via);

    }

    public void playTrackSet(TrackSet set,
                             int trackStartPosition, Screen screenToReturn,
                             FullMusicPlayerFragment.Via via) {

        // Plays the set from the given position with no playlist owner (-1) and an empty name.
        playTrackSetFrom(set, trackStartPosition, -1, "", screenToReturn, via);
    }

    public void playTrackSetFrom(TrackSet tracks, int trackStartPosition, int playlistOwnerId,
                                 String playlistName, Screen screenToReturn,
                                 FullMusicPlayerFragment.Via via) {

        // The play request goes on the event bus before the player screen starts, so playback of
        // the set at trackStartPosition is already requested when the screen opens.
        eventBus.post(new RouterFromClientEvents.PlayTracksRequest(tracks, trackStartPosition));
        startPlayer(tracks, playlistOwnerId, playlistName, screenToReturn, via);

    }

    public void startPlayer(TrackSet tracks, int playlistOwnerId, String playlistName,
                            Screen screenToReturn, FullMusicPlayerFragment.Via via) {

        // Only the set's id reaches the player screen; the tracks themselves travel through the
        // play request posted in playTrackSetFrom.
        Intent intent =
                MusicPlayerActivity
                        .createIntent(activity, tracks.getId(), playlistOwnerId, playlistName,
                                screenToReturn, via);
        // The bundle from TransitionUtils.makeAnimationBundle sets the opening transition of the
        // player.
        activity.startActivity(intent, TransitionUtils.makeAnimationBundle(activity));
    }

    public void playTrackSetFromStart(TrackSet trackSet, Screen screenToReturn,
                                      FullMusicPlayerFragment.Via via) {
        // Unlike playTrackSetFrom, this posts no PlayTracksRequest; it only opens the player
        // screen for the set's id.
        startPlayer(trackSet, -1, "", screenToReturn, via);
    }

    public void openWebPageNoTitle(String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = Uri.parse(url);
        intent.setData(uri);
        // When no app can view the URL the failure is logged and sent to the crash reporter, and
        // the user sees nothing.
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.error(logTag, " Not activity found to handle " + url + ", error: " + e.getMessage());
            CrashReporter.report(e);
        }
    }

    public void openListener(SoundsTrack track) {
        // The social-data event is tracked before the screen starts, so it is recorded even if the
        // launch then fails.
        analytics.trackRegisterEvent(RegisterActionEventFactory
                .instance
                .musicSocialDataScreenOpened(track));
        Intent listenIntent = ListenerActivity.createIntent(activity, track);
        activity.startActivity(listenIntent);
    }

    public void shareTrackWithUsers(SoundsTrack track, Boolean shareInfoShown,
                                    Screen screenToReturn, ShareUserListBottomSheetFragment.Via via) {
        // Shown as a bottom sheet under its TAG; shareInfoShown is passed through unchanged.
        ShareUserListBottomSheetFragment.newInstance(track, shareInfoShown, screenToReturn, via)
                .show(activity.getSupportFragmentManager(), ShareUserListBottomSheetFragment.TAG);
    }

    public void editTrack(@Nullable SoundsTrack track, Screen screenToReturn, EditMusicActivity.Via via) {
        Intent intent;
        // The track may be null. The screen always starts for a result under request code 32236.
        intent = EditMusicActivity.createIntent(activity, track, screenToReturn, via);
        activity.startActivityForResult(intent, 32236);
    }

    public void openInstagramQuickShare(SoundsTrack track, Screen screenToReturn, InstagramQuickShareActivity.Via via) {
        // Opens the quick-share screen for the track as a separate activity, while showQuickShare
        // below uses a dialog fragment.
        final Intent intent = InstagramQuickShareActivity.createIntent(activity, track, screenToReturn, via);
        activity.startActivity(intent);
    }

    public void showQuickShare(SoundsTrack track, ShareApp app, Screen screenToReturn,
                               QuickShareFragment.Via via) {
        QuickShareFragment.newInstance(track, app, screenToReturn, via)
                .show(activity.getSupportFragmentManager(), QuickShareFragment.TAG);
    }

    public void openShareInfo(ShareInfoActivity.InfoType infoType, Screen screenToReturn,
                              ShareInfoActivity.Via via) {
        // infoType selects which information page ShareInfoActivity shows.
        activity.startActivity(ShareInfoActivity.createIntent(activity, infoType, screenToReturn, via));
    }

    public void openUser(@NonNull UniversalUser user, Screen screenToReturn, UserProfileActivity.Via via) {
        // A SoundsUser already carries everything the profile needs and is passed whole. Other
        // user kinds pass only their int id: an artist from the search index goes through
        // openProfileById, and everyone else through openUserById.
        if (user instanceof SoundsUser) {
            activity.startActivity(
                    UserProfileActivity.createIntent(activity, (SoundsUser) user, screenToReturn, via));
        } else {
            if (user instanceof AlgoliaUser && ((AlgoliaUser) user).isArtist()) {
                openProfileById(user.getIntId(), screenToReturn, via);
            } else {
                openUserById(user.getIntId(), screenToReturn, via);
            }
        }
    }

    public void openUserById(int userId, Screen screenToReturn, UserProfileActivity.Via via) {
        activity.startActivity(UserProfileActivity.createUserIdIntent(activity, userId, screenToReturn, via));
    }

    public void openProfileByUsername(String username, Screen screenToReturn, UserProfileActivity.Via via) {
        activity.startActivity(UserProfileActivity.createIntent(activity, username, screenToReturn, via));
    }

    public void openUserProfileForResult(@NonNull SoundsUser user, @NonNull Screen screenToReturn, UserProfileActivity.Via via) {
        // Started for a result under request code 4224, which the host activity must match.
        activity.startActivityForResult(
                UserProfileActivity.createIntent(activity, user, screenToReturn, via),
                4224);
    }

    public void openEditProfile(Fragment fragment, List<SoundsUserMedia> userMedias,
                                Screen screenToReturn, EditProfileFragment.Via via) {
        // The result goes to the fragment under request code 9444.
        fragment.startActivityForResult(
                EditProfileActivity.createIntent(activity, userMedias, screenToReturn, via),
                9444);
    }

    public void openUserGallery(ArrayList<SoundsUserMedia> list, int index, boolean editable) {
        // idAction 0 is the value used whenever a caller does not choose one.
        openUserGalleryAt(list, index, editable, 0);
    }

    public void openUserGalleryAt(ArrayList<SoundsUserMedia> list, int index, boolean editable, int idAction) {
        activity.startActivity(UserGalleryActivity.createIntent(activity, list, index, editable, idAction));
    }

    public void openUserGalleryWithTransition(ArrayList<SoundsUserMedia> list, int index, boolean editable, int animEnter, int animExit) {
        // overridePendingTransition affects the transition only when it is called right after
        // startActivity, so these two lines must stay in this order.
        openUserGalleryAt(list, index, editable, 0);
        activity.overridePendingTransition(animEnter, animExit);
    }

    public void openUserMoods(@NonNull SoundsUser user, Screen screenToReturn, UserMoodsActivity.Via via) {
        activity.startActivity(UserMoodsActivity.createIntent(activity, user, screenToReturn, via));
    }

    public void openFollowers(int userId,
                              Screen screenToReturn, SoundsUserListActivity.Via via) {
        // Followers and following use the same list screen, told apart by
        // SoundsUserListActivity.Type.
        activity.startActivity(SoundsUserListActivity.createIntent(activity, userId, SoundsUserListActivity.Type.FOLLOWER, screenToReturn, via));
    }

    public void openFollowing(int userId,
                              Screen screenToReturn, SoundsUserListActivity.Via via) {
        activity.startActivity(SoundsUserListActivity.createIntent(activity, userId, SoundsUserListActivity.Type.FOLLOWING, screenToReturn, via));
    }

    public void openUserViews(int userId) {
        // The views screen is built from the activity alone, through the Kotlin companion factory.
        activity.startActivity(UserViewsActivity.Companion.createIntent(activity));
    }


    public void connectFacebookFriends() {
        // Facebook and phone-book friend lists share one screen, told apart by
        // DetailFindFriendsListActivity.Type; the two overrides below forward here.
        activity.startActivity(DetailFindFriendsListActivity.createIntent(activity, DetailFindFriendsListActivity.Type.FACEBOOK_CONNECT));
    }

    public void connectPhoneBookFriends() {
        activity.startActivity(DetailFindFriendsListActivity.createIntent(activity, DetailFindFriendsListActivity.Type.PHONE_BOOK_CONNECT));
    }

    @Override
    public void openFacebookFriends() {
        connectFacebookFriends();
    }

    @Override
    public void openPhonebook() {
        connectPhoneBookFriends();
    }

    public void openNearbyUsers(Screen screenToReturn, UserListActivity.Via via){
        // Opens the nearby-users list with the given return screen and via.
        activity.startActivity(UserListActivity.createNearbyIntent(activity, screenToReturn, via));
    }

    public void openFindFriendsSheet(Screen screenToReturn, FindFriendsBottomSheetFragment.Via via) {
        // The sheet needs a signed-in profile. Without one, the sign-in prompt opens instead,
        // asking for a music identity.
        if (session.getProfile() != null) {
            FindFriendsBottomSheetFragment.newInstance(screenToReturn, via)
                    .show(activity.getSupportFragmentManager(), FindFriendsBottomSheetFragment.TAG);
        } else {
            showUserRequired(screenToReturn, UserRequiredFragment.Via.FIND_FRIENDS, UserRequiredFragment.Which.MUSIC_IDENTITY);
        }
    }

    public void openChat(String expectedName, Screen screenToReturn, ChatActivity.Via via){
        // Opens a chat from the expected name; the overloads below open it from a user id or from
        // playlist info.
        final Intent startChat = ChatActivity.createIntent(activity, expectedName, screenToReturn, via);
        activity.startActivity(startChat);
    }

    public void openChatById(Integer userId, Screen screenToReturn, ChatActivity.Via via) {
        activity.startActivity(ChatActivity.createIntent(activity, userId, screenToReturn, via));
    }

    public void openChatForPlaylist(SoundsPlaylistInfo playlistInfo, Screen screenToReturn, ChatActivity.Via via){
        final Intent startChat = ChatActivity.createIntent(activity, playlistInfo, screenToReturn, via);
        activity.startActivity(startChat);
    }

    public void openChatWithUser(@NonNull SoundsUser user, Screen screenToReturn, ChatActivity.Via via){
        final SoundsProfile profile = session.getProfile();
        // First check: whether messaging this user is possible at all. Without a profile, or if it
        // is not, the user's profile opens instead.
        if (profile != null && profile.canSendMessageByFeature(featureManager, user)) {

            // Second check: whether it is allowed right now. If not, the unlock flow below runs
            // before the chat opens.
            if (profile.canSendMessage(featureManager, user)) {
                activity.startActivity(ChatActivity.createIntent(activity, user, screenToReturn, via));
            } else {
                // Ask user to unlock feature
                profile.checkMessagePermission(featureManager, user, activity, screenToReturn)
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(unlocked -> {
                    // The chat opens only when the unlock emits true; false leaves the user on the
                    // current screen with nothing shown.
                    if (unlocked) {
                        activity.startActivity(ChatActivity.createIntent(activity, user, screenToReturn, via));
                    }
                }, error -> {
                    // An unlock error is only logged; the chat does not open and the user is not
                    // told.
                    Log.errorWithException(logTag, "Error while unlocking feature to message " +
                            user + ": " + error.getMessage(), error);
                });

            }
        } else {
            openUser(user, screenToReturn, UserProfileActivity.Via.NONE);
        }
    }

    public void openConversation(SoundsConversation conversation, Screen screenToReturn, ChatActivity.Via via) {
        // Opens the chat for an existing conversation object.
        final Intent startChat = ChatActivity.createIntent(activity, conversation, screenToReturn, via);
        activity.startActivity(startChat);
    }

    // The chats as the older conversation lists open them: a row of the list, a bot's chat (the bot
    // is a user of its id), a user's row, and a new message (the group chat creation, as the
    // current list's button).
    @Override
    public void openConversation(SoundsConversation conversation) {
        openConversation(conversation, Screen.CONVERSATION_LIST, ChatActivity.Via.CONVERSATION_LIST_ITEM);
    }

    @Override
    public void openBot(com.syvinix.soundsapp.data.sounds.keep.SoundsBot bot) {
        // The bot's id is turned into an Integer and opened like a user's chat by id.
        openChatById(Integer.valueOf(bot.getId()), Screen.CONVERSATION_LIST, ChatActivity.Via.CONVERSATION_LIST_ITEM);
    }

    @Override
    public void openUserConversation(SoundsUser user) {
        // Goes through openChatWithUser, so the messaging checks and the unlock flow apply here
        // too.
        openChatWithUser(user, Screen.CONVERSATION_LIST, ChatActivity.Via.USER_LIST_ITEM);
    }

    @Override
    public void openNewMessage() {
        // Shown with the FAB via, a null third argument and false, under the fragment companion's
        // log tag.
        com.syvinix.soundsapp.ui.messenger.group.GroupChatCreationFragment.newInstance(Screen.CONVERSATION_LIST,
                com.syvinix.soundsapp.ui.messenger.group.GroupChatCreationFragment.Via.FAB, null, false)
                .show(activity.getSupportFragmentManager(), com.syvinix.soundsapp.ui.messenger.group.GroupChatCreationFragment.Companion.getLogTag());
    }

    public void openSectionUsers(SoundsHomeSection.UserListSection section, String sectionTitle, Screen screenToReturn,
                                 SoundsUserListActivity.Via via) {
        // The list comes from a home section and is shown under the title the caller supplies.
        activity.startActivity(SoundsUserListActivity.createDynamicIntent(activity, section, sectionTitle, screenToReturn, via));
    }


    public void openArtistFans(SoundsArtistUser soundsArtistUser, Screen screenToReturn, SoundsUserListActivity.Via via){
        // Opens the top-fans list for the artist user.
        activity.startActivity(SoundsUserListActivity.createTopFansIntent(activity, soundsArtistUser, screenToReturn, via));
    }

    public void openFeaturedUsers(Screen screenToReturn, SoundsUserListActivity.Via via) {
        // Featured users use the list factory with user id 0 and Type.FEATURED.
        activity.startActivity(SoundsUserListActivity.createIntent(activity, 0, SoundsUserListActivity.Type.FEATURED, screenToReturn, via));
    }

    public void openUserListTitled(List<UniversalUser> users, String title,
                                   Screen screenToReturn, UserListActivity.Via via) {
        // Opens the given universal users under a caller-supplied title.
        activity.startActivity(UserListActivity.createTitledUserListIntent(activity, users,
                title, screenToReturn, via));
    }

    /**
     * Opens a list of SoundsUsers
     */
    public void openUserListOf(List<SoundsUser> users, Screen screenToReturn, UserListActivity.Via via) {
        // Passes the SoundsUser list to UserListActivity's friends factory.
        activity.startActivity(UserListActivity.createFriendsIntent(activity, users, screenToReturn, via));
    }

    public void openUserList(Screen screenToReturn, UserListActivity.Via via) {
        // Opens the suggestions list, which takes only a return screen and via.
        activity.startActivity(UserListActivity.createSuggestionsIntent(activity, screenToReturn, via));
    }

    public void inviteFriends(Screen screenToReturn, InviteSMSActivity.Via via) {
        // Plain invites are the INVITE_FRIENDS type, so they need a signed-in user.
        inviteBy(screenToReturn, via, InviteSMSActivity.InviteType.INVITE_FRIENDS);
    }

    public void inviteBy(Screen screenToReturn, InviteSMSActivity.Via via, InviteSMSActivity.InviteType type) {
        // Referral invites open even without a profile. For example, INVITED_FROM_REFERRAL with no
        // session starts the screen, while INVITE_FRIENDS with no session shows the sign-in prompt
        // for sharing.
        if (session.getProfile() != null || type == InviteSMSActivity.InviteType.INVITED_FROM_REFERRAL) {
            activity.startActivity(InviteSMSActivity.createIntent(activity, type, screenToReturn, via));
        } else {
            showUserRequired(screenToReturn, UserRequiredFragment.Via.INVITE_FRIENDS, UserRequiredFragment.Which.SHARE);
        }
    }

    public Observable<Boolean> showInviteOrSubscribe(FeatureManager.FEATURE_NAME feature, Screen screenToReturn, InviteSMSActivity.Via via) {
        // The dialog is always created with INVITE_DIALOG as its via.
        final InviteOrSubscribeDialog dialog = InviteOrSubscribeDialog.newInstance(feature, screenToReturn, InviteSMSActivity.Via.INVITE_DIALOG);
        dialog.show(activity.getSupportFragmentManager(), InviteOrSubscribeDialog.TAG);
        // The returned observable is the dialog's own result stream, so its values come from the
        // dialog, not from this navigator.
        return dialog.getResult();
    }

    public void openMarketReview() {
        // A good review is tracked before the store opens, so it is counted even if the launch
        // fails.
        analytics.trackRegisterEvent(RegisterActionEventFactory
                .instance
                .appReviewDialogSubmitted(RegisterActionEventFactory.ReviewChoice.GOOD_REVIEW));

        // The package name comes from a config string resource and goes into a market: URI.
        final Uri marketUri = Uri.parse("market://details?id=" + activity.getString(R.string.config_package_name));

        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, marketUri));
        } catch (Exception e) {
            // If no store app handles the URI, the failure is only logged.
            Log.errorWithException(logTag, "Error while market displaying our app", e);
        }
    }

    public void sendSms(String shareText, @Nullable String phoneNr) {
        // phoneNr may be null; ShareHelper builds the SMS intent either way.
        activity.startActivity(ShareHelper.createSmsIntent(activity, shareText, phoneNr));
    }

    public void reportUser(SoundsUser user) {
        analytics.trackRegisterEvent(RegisterActionEventFactory.instance.reportDialogSubmitted(RegisterActionEventFactory.ReportMail.USER));

        // A missing profile is reported as -1, so the report still formats.
        int profileId = session.getProfile() == null ? -1 : session.getProfile().getIntId();

        // The body lists the reported user's id and the reporter's int id. For user "42" reported
        // by 7, it starts "User: 42\nReported by: 7". The device info is then appended by
        // emailReport.
        emailReport(R.string.report_user, R.string.default_user_report_email_subject,
                String.format(Locale.US, "User: %s\nReported by: %d\n\n\nWhy are you reporting this user?\n",
                        user.getId(), profileId));
    }

    @Override
    public void shareUrl(@NonNull String url) {
        // Only the URL goes to the share intent; the other ShareHelper arguments are null or
        // false.
        activity.startActivity(ShareHelper.createShareIntent(null, url, null, false));
    }

    public void sendFeedback() {
        // Feedback is tracked, then emailed through emailReport with the feedback subject and
        // default body.
        analytics.trackRegisterEvent(RegisterActionEventFactory
                .instance
                .appReviewDialogSubmitted(RegisterActionEventFactory.ReviewChoice.FEEDBACK_REVIEW));
        emailReport(R.string.feedback_user, R.string.email_feedback,
                activity.getString(R.string.feedback_user_content));
    }

    public void requestArtistAccount() {
        // The artist-request choice is tracked, then emailArtistRequest adds the artist
        // questionnaire to the body.
        analytics.trackRegisterEvent(RegisterActionEventFactory
                .instance
                .appReviewDialogSubmitted(RegisterActionEventFactory.ReviewChoice.REQUEST_ARTIST_ACCOUNT_REVIEW));
        emailArtistRequest(R.string.navigator_text, R.string.default_artist_request,
                activity.getString(R.string.default_artist_request_body));
    }

    public void sendFeedbackReview() {
        // Shares the FEEDBACK_REVIEW event with sendFeedback but uses the general-review subject
        // and body.
        analytics.trackRegisterEvent(RegisterActionEventFactory
                .instance
                .appReviewDialogSubmitted(RegisterActionEventFactory.ReviewChoice.FEEDBACK_REVIEW));
        emailReport(R.string.feedback_user, R.string.email_general_feedback_review,
                activity.getString(R.string.email_general_feedback_review_body));
    }

    /** The review prompt's neutral answer: the user sends feedback instead of rating. */
    public void handleNeutralAnswer() {
        sendFeedbackReview();
    }

    /** The review prompt's "later" answer: only tracked. */
    public void handleNegativeAnswer() {
        analytics.trackRegisterEvent(RegisterActionEventFactory
                .instance
                .appReviewDialogSubmitted(RegisterActionEventFactory.ReviewChoice.NO_REVIEW));
    }

    public void reportTrack(SoundsTrack track) {
        // The music report is tracked before the email is built.
        analytics.trackRegisterEvent(RegisterActionEventFactory
                .instance.reportDialogSubmitted(RegisterActionEventFactory.ReportMail.MUSIC));
        final Resources res = activity.getResources();
        // The service tag is "sounds" for the single source the code names here, and otherwise the
        // source's own name.
        final String service = Source.SOUNDCLOUD.equals(track.getSourceType()) ? "sounds" : track.getSourceType().getSourceName();

        // The subject is the report label, the service and the track id. For a track "123" whose
        // source name is "abc", the middle reads "abc:123". The second string is the body and the
        // third the recipient; unlike emailReport, no device info is appended.
        sendEmail(String.format(Locale.US, "%s %s:%s",
                res.getString(R.string.report_track),
                service,
                track.id),
                res.getString(R.string.email_report_track),
                res.getString(R.string.navigator_text_2));
    }

    public void openSnapchat() {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://dorberel.com/add/example_account"));
        activity.startActivity(intent);
    }

    public void openInstagram() {
        final Uri uri = Uri.parse("http://instagram.com/_u/example_account");
        final Intent libraryIntent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            // The first try is pinned to the Instagram app's package.
            activity.startActivity(libraryIntent.setPackage("com.instagram.android"));
        } catch (ActivityNotFoundException anf) {
            // not installed
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://instagram.com/example_account")));
        }
    }

    public void openInstagramProfile() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("instagram://profile"));
            activity.startActivity(intent);
        } catch (ActivityNotFoundException anf) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://www.instagram.com/accounts/edit/")));
        }
    }

    public void showUserRequired(Screen screenToReturn, UserRequiredFragment.Via via, UserRequiredFragment.Which which) {
        final String tag = UserRequiredFragment.Companion.tag();
        FragmentManager fm = activity.getSupportFragmentManager();
        // A prompt already showing under the same tag stops a second copy from being added, so
        // repeated taps show one dialog.
        if (fm.findFragmentByTag(tag) == null) {
            UserRequiredFragment.Companion.newInstance(screenToReturn, via, which).show(fm, tag);
        }
    }

    public void openOnBoardingSliderAlt(OnboardingFeature feature, Boolean forceMusicIdentity) {
        // Same as openOnBoardingSlider: the slider opens for the feature, and forceMusicIdentity
        // is passed through.
        activity.startActivity(OnBoardingSliderActivity.createIntent(activity, feature, forceMusicIdentity));
    }

    public void openOnBoardingSliderDefault(OnboardingFeature onboardingFeature) {
        // The default slider passes false for forceMusicIdentity.
        activity.startActivity(OnBoardingSliderActivity.createIntent(activity, onboardingFeature, false));
    }

    public void openMonetizationPromo(@Nullable OnboardingFeature feature) {
        // Starts the monetization screen for an optional onboarding feature and does not wait for
        // its result; openMonetization is the variant that reports one.
        activity.startActivity(NewMonetizationActivity.createIntent(activity, feature));
    }

    public void openPromoSubscription() {
        activity.startActivity(PromoSubscriptionActivity.createIntent(activity));
    }

    public void openOnBoardingPicker(Screen screenToReturn, @Nullable Via via){
        // via may be null; it is passed through to the picker unchanged.
        activity.startActivity(OnBoardingPickerActivity.createIntent(activity, screenToReturn, via));
    }

    public void openOnBoardingFacebook(@Nullable Screen screen) {
        // screen may be null here as well.
        activity.startActivity(OnBoardingFacebookActivity.createIntent(activity, screen));
    }

    public void openOnboardingGroupVideo(Boolean fromOnboardingPicker, Screen screenToReturn, @Nullable Via via) {
        // Group-chat and radio onboarding use one video screen, told apart by
        // OnboardingVideoActivity.Type.
        activity.startActivity(OnboardingVideoActivity.createIntent(activity, OnboardingVideoActivity.Type.GROUP_CHAT,
                fromOnboardingPicker, screenToReturn, via));
    }

    public void openGroupChatInvite(String referralId, Screen screenToReturn, OnboardingGroupChatInviteActivity.Via via) {
        // The referral id is passed to the invite screen as-is.
        activity.startActivity(OnboardingGroupChatInviteActivity.createIntent(activity, referralId, screenToReturn, via));
    }

    public void openOnboardingRadioVideo(Boolean fromOnboardingPicker, Screen screenToReturn, @Nullable Via via) {
        activity.startActivity(OnboardingVideoActivity.createIntent(activity, OnboardingVideoActivity.Type.RADIO,
                fromOnboardingPicker, screenToReturn, via));
    }

    public void openOnboardingRadios(Screen screenToReturn, @Nullable Via via) {
        // Opens the onboarding radios list with the given return screen and via.
        activity.startActivity(OnboardingRadiosActivity.createIntent(activity, screenToReturn, via));
    }

    public void openOnBoardingSlider(OnboardingFeature feature, Boolean forceMusicIdentity) {
        activity.startActivity(OnBoardingSliderActivity.createIntent(activity, feature, forceMusicIdentity));
    }

    public void openOnboardingEdit(OnboardingFeature feature, Screen screenToReturn, @Nullable Via via) {
        // Started for a result under request code 1414.
        activity.startActivityForResult(OnboardingEditActivity.createIntent(activity, feature, screenToReturn, via), 1414);
    }

    public void openInstagramOnboarding() {
        // Opens the slider fixed to the INSTAGRAM feature, with forceMusicIdentity false.
        activity.startActivity(OnBoardingSliderActivity.createIntent(activity, OnboardingFeature.INSTAGRAM, false));
    }

    public void openOnboardingGrowth(OnboardingGrowthActivity.Redirection redirection, OnboardingFeature onboardingFeature, Screen screenToReturn, OnboardingGrowthActivity.Via via) {
        // Started for a result under request code 4313, carrying the redirection and the
        // onboarding feature.
        activity.startActivityForResult(
                OnboardingGrowthActivity.createIntent(activity, redirection, onboardingFeature, screenToReturn, via),
                4313
        );
    }

    public void openFollowUsersOnboarding() {
        // Same slider, fixed to FOLLOW_USERS.
        activity.startActivity(OnBoardingSliderActivity.createIntent(activity, OnboardingFeature.FOLLOW_USERS, false));
    }

    public void openOnboardingUsername(Screen screenToReturn, @Nullable Via via) {
        // Opens the username step of onboarding.
        activity.startActivity(OnboardingSetUsernameActivity.createIntent(activity, screenToReturn, via));
    }

    public void openFindFriendsOnboarding(Screen screenToReturn, Via via) {
        // Find-friends and select-artist share one screen, told apart by
        // OnboardingFollowUsersActivity.UserType.
        Intent intent = OnboardingFollowUsersActivity.newIntent(activity,
                OnboardingFollowUsersActivity.UserType.FIND_FRIENDS, screenToReturn, via);
        activity.startActivity(intent);
    }

    public void openSelectArtistOnboarding(Screen screenToReturn, Via via) {
        Intent intent = OnboardingFollowUsersActivity.newIntent(activity,
                OnboardingFollowUsersActivity.UserType.SELECT_ARTIST, screenToReturn, via);
        activity.startActivity(intent);
    }

    public void openFollowUsersLoading(ArrayList<SoundsArtist> usersToFollow, Screen screen,
                                       OnboardingFollowUsersLoadingActivity.Via via) {
        // The chosen artists are passed in so the loading screen can follow them.
        Intent intent = OnboardingFollowUsersLoadingActivity.createIntent(activity, usersToFollow, screen, via);
        activity.startActivity(intent);
    }

    public void openFollowUsersList(List<ArtistFans> artistFans, Boolean screenToReturn, Screen screen, Via via) {
        // The Boolean named screenToReturn is passed in that same slot of newFansIntent, ahead of
        // the Screen.
        Intent intent = OnboardingFollowUsersActivity.newFansIntent(activity,
                artistFans, screenToReturn, screen, via);
        activity.startActivity(intent);
    }

    public void openFollowUsersLoadingScreen(Screen screen,
                                             OnboardingFollowUsersLoadingActivity.Via via) {
        // This loading screen is started with no list of users to follow.
        activity.startActivity(OnboardingFollowUsersLoadingActivity.createIntent(activity, screen, via));
    }

    public void openYoutubePlayer(String url, Screen screenToReturn, Via via) {
        // The URL goes unchanged to the player screen.
        Intent youtubePlayerIntent =
                YoutubePlayerActivity.createIntent(activity, url, screenToReturn, via);
        activity.startActivity(youtubePlayerIntent);
    }

    public void openChromeTab(@NonNull String url) {
        final CustomTabsIntent intent = new CustomTabsIntent.Builder().build();
        // If Chrome is installed the tab is pinned to it; otherwise any browser that supports the
        // custom tab intent handles the URL.
        if (ShareApp.CHROME.isInstalled(activity.getPackageManager())) {
            intent.intent.setPackage("com.android.chrome");
        }
        // launchUrl throws when nothing can open the URL; openUrl catches that, while direct
        // callers such as openSupportPage do not.
        intent.launchUrl(activity, Uri.parse(url));
    }

    public void openNotifications(Screen screenToReturn, NotificationsFragment.Via via) {
        // Shown under its TAG with no check for an existing copy.
        NotificationsFragment.newInstance(screenToReturn, via)
                .show(activity.getSupportFragmentManager(), NotificationsFragment.TAG);
    }

    public void openNotificationPermission(Screen screenToReturn, NotificationPermissionFragment.Via via) {
        // Shows only when no dialog with this tag is present, so repeated calls do not stack
        // dialogs.
        if (activity.getSupportFragmentManager().findFragmentByTag(NotificationPermissionFragment.TAG) == null) {
            NotificationPermissionFragment.newInstance(screenToReturn, via)
                    .show(activity.getSupportFragmentManager(), NotificationPermissionFragment.TAG);
        }
    }

    public void openNotificationListenerSettings() {
        Intent settingsIntent;
        // From API 22 the platform constant exists; older versions use the same action written as
        // a literal string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            settingsIntent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
        } else {
            settingsIntent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
        }

        activity.startActivity(settingsIntent);
    }

    public void openInstagramLogin(Screen screenToReturn, Via via) {
        // Started for a result under request code 10, which the host must match;
        // openInstagramLoginForResult gives the same screen as an Observable instead.
        activity.startActivityForResult(InstagramLoginActivity.createIntent(activity, screenToReturn, via), 10);
    }

    public Observable<Boolean> openInstagramLoginForResult(Screen screenToReturn, InstagramLoginActivity.Via via) {
        // Emits true only if the login screen returns RESULT_OK.
        return ActivityResults.on(activity).start(InstagramLoginActivity.createIntent(activity, screenToReturn, via))
                .map(res -> res.resultCode() == Activity.RESULT_OK);
    }

    public Observable<Boolean> inviteInstagramFollowers(Boolean shouldFollowByMusic, Via openedFrom, Boolean shouldShowThanks, Screen screenToReturn, InstagramInviteFollowersActivity.Via via) {
        // All arguments pass through to the invite screen; the observable is true on RESULT_OK.
        return ActivityResults.on(activity).start(InstagramInviteFollowersActivity.createIntent(activity, shouldFollowByMusic, openedFrom, shouldShowThanks, screenToReturn, via))
                .map(res -> res.resultCode() == Activity.RESULT_OK);
    }

    public Observable<Boolean> openShareInfoForResult(Screen screenToReturn, ShareInfoActivity.Via via) {
        // The info type is fixed to ONBOARDING_INSTAGRAM, and the result is true on RESULT_OK.
        return ActivityResults.on(activity).start(ShareInfoActivity.createIntent(activity, ShareInfoActivity.InfoType.ONBOARDING_INSTAGRAM, screenToReturn, via))
                .map(res -> res.resultCode() == Activity.RESULT_OK);
    }

    public void openSupportPage() {
        // The support address comes from a string resource and opens in a custom tab.
        openChromeTab(activity.getString(R.string.support_path));
    }

    /**
     * The title resource resolves to the recipient address. The subject resource becomes the
     * header used as the email subject, and the body is the message followed by the device-info
     * block.
     */
    private void emailReport(@StringRes int title, @StringRes int subject, String message) {
        String header = buildHeader(subject);
        String body = buildDeviceInfo(subject, header);
        sendEmail(header, String.format(Locale.US, "%s%s", message, body),
                activity.getResources().getString(title));
    }

    private void emailArtistRequest(@StringRes int title, @StringRes int subject, String message) {
        String header = buildHeader(subject);
        // The questionnaire sits between the request text and the device info, leaving blank lines
        // for the sender to fill in.
        final String artistMessage = "\n\n\nArtist Name:\n\n" +
                "Link(s):\n\n" +
                "Is your music available on Spotify/Apple Music/YouTube?:\n\n";
        String body = buildDeviceInfo(subject, header);
        sendEmail(header, String.format(Locale.US,
                "%s%s%s", message, artistMessage, body),
                activity.getResources().getString(title));
    }

    private String buildHeader(@StringRes int subject) {
        // The header reads "<subject text> from <device model> <fixed version string>"; sendEmail
        // then appends the device id in parentheses.
        return String.format(Locale.US,
                "%s from %s %s",
                activity.getResources().getString(subject),
                Build.MODEL, "1.94.4");
    }

    private String buildDeviceInfo(@StringRes int excepionLabel, @Nullable String header) {
        String version;
        // The version is read from the package manager; if that fails, "Error" is used so the body
        // still formats.
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(
                    activity.getPackageName(), 0);
            version = info.versionName;
        } catch (Exception e) {
            version = "Error";
        }

        int userId = session.getProfile() == null ? -1 : session.getProfile().getIntId();

        String af = "none";

        // The first matching branch wins. A full profile with a pro subscription gives "paid and
        // pro", and a full profile alone gives "pro". With no full profile, an active
        // REMOVE_WATERMARK gives "can remove watermark" even when a subscription is also active;
        // otherwise a subscription gives "subscriber", and with none of these it stays "none".
        if (session.hasFullProfile() && featureResolver.hasProSubscription()) {
            af = "paid and pro";
        } else if (session.hasFullProfile()) {
            af = "pro";
        } else if (featureResolver.isActive(FeatureResolver.ProductId.REMOVE_WATERMARK)) {
            af = "can remove watermark";
        } else if (featureResolver.hasProSubscription()) {
            af = "subscriber";
        }

        // Free space in megabytes, printed with no decimals by the %.0f format below.
        double freeSpace = SystemUtils.getFreeSpaceMb();

        // Three leading newlines keep the device block apart from the message above it. The user
        // id is -1 without a profile.
        String body = String.format(Locale.US,
                "\n\n\nDevice: %s %s\n" +
                        "OS Version: %s\n" +
                        "App Version: %s\n" +
                        "UUID: %s\n" +
                        "User ID: %d\n" +
                        "User Account type: %s\n" +
                        "Free: %.0f MB\n\n",
                Build.BRAND, Build.MODEL,
                Build.VERSION.RELEASE,
                version,
                deviceId,
                userId,
                af,
                freeSpace);

        // A RuntimeException carrying the header is logged with its stack trace, so each report
        // built here also shows up in the error log.
        RuntimeException e = new RuntimeException(header);
        Log.errorWithException(logTag, e.toString(), e);

        return body;
    }

    private void sendEmail(String title, String message, String email) {
        // SENDTO with a mailto: URI limits handlers to mail apps. The subject gets the device id
        // in parentheses, and the text gets two trailing newlines.
        Intent intent = new Intent(Intent.ACTION_SENDTO)
                .setData(Uri.parse("mailto:" + email))
                .putExtra(Intent.EXTRA_SUBJECT, title + " (" + deviceId + ")")
                .putExtra(Intent.EXTRA_TEXT, message + "\n\n")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The chooser is titled with the subject without the device id.
        activity.startActivity(Intent.createChooser(intent, title));
    }

    public void openAppNotificationSettings() {
        Intent intent = new Intent();

        // Above API 25 the platform EXTRA_APP_PACKAGE names the app. From API 21 to 25 the same
        // action uses the "app_package" and "app_uid" extras. Older versions open the app's
        // details screen through a package: URI.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1){
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", activity.getPackageName());
            intent.putExtra("app_uid", activity.getApplicationInfo().uid);
        } else {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse("package:" + activity.getPackageName()));
        }

        try {
            // If no settings screen handles the intent, the failure is only logged and the user
            // stays on the current screen.
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.error(logTag, "Error goToAppNotificationsSettings: " + e.getMessage());
        }
    }

}
