/*
 * Supplies the dependencies of the app's activities, fragments, dialogs and views by writing them
 * into each object passed to an inject method. A Builder takes an ActivityModule and an
 * AppComponent, and build() hands them to initialize(). initialize() creates small provider
 * objects that read app-level values from the AppComponent when asked, and wraps some bindings in
 * DoubleCheck so that one instance serves the whole component. Most public inject methods delegate
 * to a private injectX method that sets values through per-screen injector helpers, while several
 * assign fields directly. The newX helpers build a fresh adapter or helper on every call, and
 * values read from the AppComponent usually pass through nonNull with a message about
 * non-@Nullable methods.
 */
package unnamed;

import static unnamed.NullChecks.nonNull;

import android.content.Context;

import com.syvinix.soundsapp.app.AppComponent;
import com.syvinix.soundsapp.app.AppContext;
import com.syvinix.soundsapp.data.sounds.keep.SoundsProfileInfoArtist;
import com.syvinix.soundsapp.data.user.UniversalUser;
import com.syvinix.soundsapp.domain.common.di.ActivityComponent;
import com.syvinix.soundsapp.domain.contact.SyncContactFirebaseClient;
import com.syvinix.soundsapp.domain.feature.FeatureManager;
import com.syvinix.soundsapp.domain.picture.UploadPictureClient;
import com.syvinix.soundsapp.domain.spotify.LostPermissionReporter;
import com.syvinix.soundsapp.domain.user.FeatureResolver;
import com.syvinix.soundsapp.domain.user.billing.BillingClient;
import com.syvinix.soundsapp.ui.artist.ArtistUserFragment;
import com.syvinix.soundsapp.ui.artist.ArtistsFragment;
import com.syvinix.soundsapp.ui.artist.fragments.TopFansFragment;
import com.syvinix.soundsapp.ui.common.BaseActivity;
import com.syvinix.soundsapp.ui.common.BaseBottomSheetDialogFragment;
import com.syvinix.soundsapp.ui.common.MaintenanceActivity;
import com.syvinix.soundsapp.ui.soulmates.DiscoverSoulmatesActivity;
import com.syvinix.soundsapp.ui.reverse.ReverseCoverActivity;
import com.syvinix.soundsapp.ui.reverse.ReverseCoverFragment;
import com.syvinix.soundsapp.ui.onboarding.OnBoardingDigitsActivity;
import com.syvinix.soundsapp.ui.onboarding.NewOnBoardingDigitsActivity;
import com.syvinix.soundsapp.ui.soulmates.adapter.SoulmatesMatchingAdapter;
import com.syvinix.soundsapp.ui.newonboarding.OnBoardingSelectArtistsActivity;
import com.syvinix.soundsapp.ui.newonboarding.OnBoardingTopSoulmates;
import com.syvinix.soundsapp.ui.onboarding.OnBoardingPresentationActivity;
import com.syvinix.soundsapp.ui.discovery.friends.DiscoveryFriendsFragment;
import com.syvinix.soundsapp.ui.discovery.friends.fragments.SectionFeaturedFragment;
import com.syvinix.soundsapp.ui.discovery.friends.fragments.SectionFindFriendsFragment;
import com.syvinix.soundsapp.ui.discovery.friends.fragments.SectionFriendsFragment;
import com.syvinix.soundsapp.ui.discovery.friends.fragments.SectionInviteFriendsFragment;
import com.syvinix.soundsapp.ui.discovery.friends.fragments.SectionRadiosFragment;
import com.syvinix.soundsapp.ui.discovery.friends.fragments.SectionUsersSuggestionsFragment;
import com.syvinix.soundsapp.ui.edit.EditMusicFragment;
import com.syvinix.soundsapp.ui.edit.views.SettingsTabFragment;
import com.syvinix.soundsapp.ui.edit.views.TitleFragment;
import com.syvinix.soundsapp.ui.emoji.EmojisBottomSheetDialogFragment;
import com.syvinix.soundsapp.ui.explore.ExploreFragment;
import com.syvinix.soundsapp.ui.explore.fragments.HorizontalPlaylistsFragment;
import com.syvinix.soundsapp.ui.explore.fragments.HorizontalTracksFragment;
import com.syvinix.soundsapp.ui.explore.fragments.PopularMoodsFragment;
import com.syvinix.soundsapp.ui.explore.fragments.RecentSearchesFragment;
import com.syvinix.soundsapp.ui.explore.fragments.TopArtistsFragment;
import com.syvinix.soundsapp.ui.feed.FeedFragment;
import com.syvinix.soundsapp.ui.findfriends.DetailFindFriendsListActivity;
import com.syvinix.soundsapp.ui.findfriends.FacebookFriendsListFragment;
import com.syvinix.soundsapp.ui.findfriends.FindFriendsBottomSheetFragment;
import com.syvinix.soundsapp.ui.findfriends.PhoneBookFriendsListFragment;
import com.syvinix.soundsapp.ui.findfriends.SearchByUsernameFragment;
import com.syvinix.soundsapp.ui.findfriends.SnapchatFindFriendsActivity;
import com.syvinix.soundsapp.ui.findfriends.adapter.FindUserAdapter;
import com.syvinix.soundsapp.ui.gallery.UserGalleryActivity;
import com.syvinix.soundsapp.ui.gallery.UserGalleryFragment;
import com.syvinix.soundsapp.ui.groupchat.CreateGroupChatIconActivity;
import com.syvinix.soundsapp.ui.home.HomeActivity;
import com.syvinix.soundsapp.ui.home.HomeContext;
import com.syvinix.soundsapp.ui.home.NavigationFragment;
import com.syvinix.soundsapp.ui.home.dialog.GPlusShareDialogFragment;
import com.syvinix.soundsapp.ui.home.dialog.ReviewDialogFragment;
import com.syvinix.soundsapp.ui.init.SplashScreenActivity;
import com.syvinix.soundsapp.ui.init.SplashScreenFragment;
import com.syvinix.soundsapp.ui.instagram.InstagramQuickShareFragment;
import com.syvinix.soundsapp.ui.instagram.adapter.InstagramInviteAdapter;
import com.syvinix.soundsapp.ui.instagram.invite.InstagramInviteFollowersActivity;
import com.syvinix.soundsapp.ui.instagram.invite.InstagramInviteFollowersFragment;
import com.syvinix.soundsapp.ui.instagram.login.InstagramChallengeActivity;
import com.syvinix.soundsapp.ui.instagram.login.InstagramLoginActivity;
import com.syvinix.soundsapp.ui.instagram.login.InstagramTwoFAActivity;
import com.syvinix.soundsapp.ui.instagram.login.InstagramVerifyCodeActivity;
import com.syvinix.soundsapp.ui.invite.InviteOrSubscribeDialog;
import com.syvinix.soundsapp.ui.invite.sync.FromReferralInviteFragment;
import com.syvinix.soundsapp.ui.invite.sync.InviteSMSFragment;
import com.syvinix.soundsapp.ui.invite.sync.InviteSMSFragmentLoader;
import com.syvinix.soundsapp.ui.invite.sync.SyncPhonebookActivity;
import com.syvinix.soundsapp.ui.listener.ListenerActivity;
import com.syvinix.soundsapp.ui.listener.ListenerFragment;
import com.syvinix.soundsapp.ui.listener.adapter.ListenerAdapter;
import com.syvinix.soundsapp.ui.messenger.ChatViewFragment;
import com.syvinix.soundsapp.ui.messenger.ConversationLoaderFragment;
import com.syvinix.soundsapp.ui.messenger.ConversationsFragment;
import com.syvinix.soundsapp.ui.messenger.FriendsPickerFragment;
import com.syvinix.soundsapp.ui.messenger.adapter.ConversationAdapter;
import com.syvinix.soundsapp.ui.messenger.dialog.ConversationOptionsDialogFragment;
import com.syvinix.soundsapp.ui.messenger.group.GroupChatCreationFragment;
import com.syvinix.soundsapp.ui.messenger.group.ShareGroupFragment;
import com.syvinix.soundsapp.ui.messenger.settings.ChatSettingsActivity;
import com.syvinix.soundsapp.ui.messenger.settings.ChatSettingsGroupFragment;
import com.syvinix.soundsapp.ui.messenger.settings.ChatSettingsOneToOneFragment;
import com.syvinix.soundsapp.ui.messenger.user.SoundsMessengerUserListFragment;
import com.syvinix.soundsapp.ui.moods.UserMoodsFragment;
import com.syvinix.soundsapp.ui.nearby.NearbyFriendsFragment;
import com.syvinix.soundsapp.ui.notification.NotificationsFragment;
import com.syvinix.soundsapp.ui.onboarding.OnBoardingFacebookActivity;
import com.syvinix.soundsapp.ui.onboarding.followusers.OnboardingFollowAllFragment;
import com.syvinix.soundsapp.ui.onboarding.followusers.OnboardingFollowFansFragment;
import com.syvinix.soundsapp.ui.onboarding.followusers.OnboardingFollowUsersFragment;
import com.syvinix.soundsapp.ui.onboarding.followusers.OnboardingFollowUsersLoadingActivity;
import com.syvinix.soundsapp.ui.onboarding.followusers.OnboardingSelectArtistsFragment;
import com.syvinix.soundsapp.ui.onboarding.followusers.OnboardingSetUsernameActivity;
import com.syvinix.soundsapp.ui.onboarding.followusers.adapter.FollowUserAdapter;
import com.syvinix.soundsapp.ui.onboarding.groupchat.OnboardingGroupChatInviteActivity;
import com.syvinix.soundsapp.ui.onboarding.groupchat.OnboardingVideoActivity;
import com.syvinix.soundsapp.ui.onboarding.growth.OnboardingGrowthActivity;
import com.syvinix.soundsapp.ui.onboarding.picker.OnBoardingPickerActivity;
import com.syvinix.soundsapp.ui.onboarding.radios.OnboardingEditActivity;
import com.syvinix.soundsapp.ui.onboarding.radios.OnboardingRadiosActivity;
import com.syvinix.soundsapp.ui.onboarding.search.OnBoardingSearchActivity;
import com.syvinix.soundsapp.ui.onboarding.slider.OnBoardingSliderActivity;
import com.syvinix.soundsapp.ui.onboarding.slider.sliderfragments.EditSliderFragment;
import com.syvinix.soundsapp.ui.onboarding.slider.sliderfragments.SliderFragment;
import com.syvinix.soundsapp.ui.onboarding.slider.sliderfragments.TutorialSliderFragment;
import com.syvinix.soundsapp.ui.player.full.FullMusicPlayerFragment;
import com.syvinix.soundsapp.ui.player.full.MusicPlayerActivity;
import com.syvinix.soundsapp.ui.player.full.adapter.MusicCardAdapter;
import com.syvinix.soundsapp.ui.player.full.view.ShakeTutorialDialog;
import com.syvinix.soundsapp.ui.player.mini.MiniMusicPlayerFragment;
import com.syvinix.soundsapp.ui.player.mini.MiniPlayerView;
import com.syvinix.soundsapp.ui.playlist.collection.PlaylistCollectionFragment;
import com.syvinix.soundsapp.ui.playlist.component.PlaylistTracksFragment;
import com.syvinix.soundsapp.ui.playlist.dialog.AddToPlaylistDialogFragment;
import com.syvinix.soundsapp.ui.playlist.dialog.NewPlaylistDialogFragment;
import com.syvinix.soundsapp.ui.playlist.dialog.RenamePlaylistDialogFragment;
import com.syvinix.soundsapp.ui.playlist.mainview.PlaylistFragment;
import com.syvinix.soundsapp.ui.radio.LiveRadiosFragment;
import com.syvinix.soundsapp.ui.radio.RadioPlayerFragment;
import com.syvinix.soundsapp.ui.search.SearchActivity;
import com.syvinix.soundsapp.ui.search.SearchResultFragment;
import com.syvinix.soundsapp.ui.settings.SettingsFragment;
import com.syvinix.soundsapp.ui.share.full.dialog.VideoCreationShareDialogFragment;
import com.syvinix.soundsapp.ui.share.info.ShareInfoFragment;
import com.syvinix.soundsapp.ui.share.info.ShareLinkInstaFragment;
import com.syvinix.soundsapp.ui.share.quick.QuickShareFragment;
import com.syvinix.soundsapp.ui.share.snapchat.SnapchatLinkActivity;
import com.syvinix.soundsapp.ui.share.snapchat.SnapchatLinkFragment;
import com.syvinix.soundsapp.ui.share.users.ShareUserListBottomSheetFragment;
import com.syvinix.soundsapp.ui.share.users.adapter.ShareUserListAdapter;
import com.syvinix.soundsapp.ui.stories.MusicStoryPlayerFragment;
import com.syvinix.soundsapp.ui.subscription.NewMonetizationActivity;
import com.syvinix.soundsapp.ui.subscription.PromoSubscriptionActivity;
import com.syvinix.soundsapp.ui.tracks.TracksActivity;
import com.syvinix.soundsapp.ui.tracks.TracksFragment;
import com.syvinix.soundsapp.ui.user.adapter.OrderPicturesAdapter;
import com.syvinix.soundsapp.ui.user.edit.EditProfileFragment;
import com.syvinix.soundsapp.ui.user.info.SetEmailFragment;
import com.syvinix.soundsapp.ui.user.info.SetUsernameFragment;
import com.syvinix.soundsapp.ui.user.list.SoundsMediaUserListFragment;
import com.syvinix.soundsapp.ui.user.list.SoundsUserListFragment;
import com.syvinix.soundsapp.ui.user.list.UserListFragment;
import com.syvinix.soundsapp.ui.user.profile.ProfileFragment;
import com.syvinix.soundsapp.ui.user.profile.UserProfileActivity;
import com.syvinix.soundsapp.ui.user.profile.UserProfileFragment;
import com.syvinix.soundsapp.ui.user.required.UserRequiredFragment;
import com.syvinix.soundsapp.ui.views.UserViewsActivity;
import com.syvinix.soundsapp.ui.views.UserViewsFragment;

import javax.inject.Provider;

/**
 * Implements ActivityComponent, FragmentComponent and ShareComponent in one class, so a single
 * instance answers inject calls from all three interfaces with the same shared bindings. The
 * constructor is private, so instances come only from Builder.build(), and each build() makes a
 * fresh set of shared objects. Fields set in initialize are written there once and only read
 * afterwards; reverseCoverNavigator is the exception, filled in on first use.
 */
public final class ActivityComponentImpl implements ActivityComponent, FragmentComponent, ShareComponent {
  /**
   * The AppComponent given to the Builder. The newX helpers and most injectX methods call its
   * accessors at injection time, so each screen receives whatever the app graph returns at that
   * moment. It is assigned partway through initialize, but the provider objects built before that
   * point take the builder's AppComponent directly and never read this field, so that order is
   * harmless.
   */
  private AppComponent appComponent;

  /**
   * The ActivityModule given to the Builder. newMusicCardAdapter and newMotionHelper pass it to
   * factory proxies, while reverseCoverNavigator and inject(ReverseCoverFragment) read its
   * activity field directly. Objects built from it are therefore tied to this component's activity
   * rather than to the app Context, and they must not be reused after that activity is gone.
   */
  private ActivityModule activityModule;

  /**
   * Factory built from the same ActivityModule at the very start of initialize. No inject method
   * reads it; it exists as an input to NavigatorFactory and LocationProviderFactory, which is why
   * it has to be assigned before soundsCacheProvider and branchHelperProvider are created.
   */
  private BaseActivityFactory activityModuleFactory;

  /**
   * Thin adapter over appComponent.statisticsClient(). Like the other nested provider classes it
   * caches nothing, so each get() asks the AppComponent again. It feeds the BillingClient,
   * Navigator and SigninHelper factories and the direct-assignment inject methods that wrap it in
   * Analytics or AnalyticsFacade.
   */
  private StatisticsClientProvider statisticsClientProvider;

  /**
   * Used only as an input to NavigatorFactory in initialize; no inject method reads it, so
   * removing the Navigator binding would leave it unused.
   */
  private AppContextProvider appContextProvider;

  /**
   * Feeds the Navigator and SigninHelper factories. Its get() is also called directly for the
   * profile or authentication fields of the notification list, messenger, conversation and
   * discover fragments.
   */
  private AuthenticationPrefsProvider authenticationPrefsProvider;

  /**
   * Feeds the BillingClient and Navigator factories; SettingsProFragment also reads it to build
   * its PurchaseState alongside the shared BillingClient.
   */
  private FeatureResolverProvider featureResolverProvider;

  /**
   * Used only as an input to NavigatorFactory; screens that need a FeatureManager read
   * appComponent.featureManager() themselves.
   */
  private FeatureManagerProvider featureManagerProvider;

  /**
   * Hands out the app Context. It feeds the BillingClient factory and is read directly by screens
   * that build objects in place: the notification list adapter, FriendsPreferences, the messenger
   * layer client and DiscoverFragment's HomeAdapter.
   */
  private ContextProvider contextProvider;

  /**
   * Used only by the BillingClient and SigninHelper factories; inject methods needing general
   * prefs call appComponent.generalPrefs() instead, so changing this provider does not change what
   * screens receive.
   */
  private GeneralPrefsProvider generalPrefsProvider;

  /**
   * BillingClient wrapped by DoubleCheck in initialize. It is an input to the Navigator and is
   * also handed to every activity given the base set, the splash fragment, EditMusicFragment,
   * SettingsProFragment, the older digits onboarding screen, ShareActivity and the watermark
   * dialog, so all of them work with the same client for this component.
   */
  private Provider<BillingClient> billingClientProvider;

  /**
   * Feeds NavigatorFactory and supplies the event bus of NotificationListFragment; other screens
   * take appComponent.bus() directly.
   */
  private BusProvider busProvider;

  /**
   * Used only as an input to NavigatorFactory; TracksFragment gets track prefs from the
   * AppComponent directly.
   */
  private TrackPrefsProvider trackPrefsProvider;

  /**
   * Memoized. The same Navigator goes to nearly every injection target of this component, so
   * state written by one screen is seen by the others.
   */
  private Provider<Navigator> soundsCacheProvider;

  /**
   * Wraps HomeContextFactory.getInstance() in DoubleCheck; the factory takes no inputs.
   * HomeActivity, NavigationFragment and the fragments for notifications, conversations, tracks,
   * user profile, gallery, edit profile, playlists, feed, discovery and explore all draw their
   * HomeContext from this field, which is how they share home state within one component.
   */
  private Provider<HomeContext> homeContextProvider;

  /**
   * Adapter over appComponent.pictureHelper(); used only as the input of the ProfilePictureChooser
   * and PictureChooser factories, and by nothing else here.
   */
  private PictureHelperProvider pictureHelperProvider;

  /**
   * ProfilePictureChooser built from the picture helper. newUploadPictureClient embeds it in every
   * upload client, and EditProfileFragment and UserGalleryActivity also receive it directly, so on
   * those screens the chooser held by the screen and the one inside its upload client are the same
   * object.
   */
  private Provider<ProfilePictureChooser> pictureUploaderProvider;

  /**
   * LocationProvider built from the activity module factory rather than from the AppComponent.
   * FindFriendsBottomSheetFragment and NearbyFriendsFragment are the two screens that receive it,
   * and they get the same object.
   */
  private Provider<LocationProvider> branchHelperProvider;

  /**
   * PictureChooser built from the same picture helper as pictureUploaderProvider but wrapped
   * separately, so it is a different object from the ProfilePictureChooser. Only ChatViewFragment
   * receives it; newProfileStatsHelper builds its own PictureChooser instead of reading this
   * field.
   */
  private Provider<PictureChooser> chatManagerProvider;

  /**
   * Adapter over appComponent.soundsClient(). It is an input to the SigninHelper factory and is
   * read by the direct-assignment inject methods; the injector-based methods call
   * appComponent.soundsClient() themselves.
   */
  private SoundsClientProvider soundsClientProvider;

  /**
   * Adapter over appComponent.soundsAuthManager(). It feeds the SigninHelper factory and the
   * session fields of the notification list, main find-friends, messenger and share-select
   * fragments.
   */
  private SoundsAuthManagerProvider soundsAuthManagerProvider;

  /**
   * This provider and the two below are used only as inputs to the SigninHelper factory. Screens
   * that need a push token manager, messenger connection client or Firebase client get them from
   * the AppComponent directly, not through these.
   */
  private PushTokenManagerProvider pushTokenManagerProvider;

  private MessengerConnectionProvider messengerConnectionProvider;

  private FireBaseClientProvider fireBaseClientProvider;

  /**
   * Memoized. The onboarding Facebook, video and radios activities all get the same
   * SigninHelper from this component.
   */
  private Provider<SigninHelper> viewModelHelperProvider;

  /**
   * All wiring happens in initialize. The builder reaching this point has already passed the two
   * null checks in build(), so both of its fields are set.
   */
  private ActivityComponentImpl(Builder builderParam) {
    initialize(builderParam);

  }

  /**
   * Start of construction: callers set both the activity module and the app component on the
   * returned Builder, then call build(), which stops with an IllegalStateException if either is
   * missing.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new ContextManager from general prefs and the sounds client each time it is called.
   * Only the splash fragment uses it, so every splash injection gets its own instance.
   */
  private ContextManager newSessionHelper() {
    return new ContextManager(nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Builds a new OnboardingPrefs from the Context, launch prefs and statistics client on each
   * call. The splash fragment, HomeActivity, the two conversation fragments, the slider fragments,
   * the follow-fans and follow-all fragments and several onboarding activities call it, so none of
   * them share an OnboardingPrefs object; anything they have in common goes through the app-level
   * values passed in.
   */
  private OnboardingPrefs newAppLaunchHelper() {
    return new OnboardingPrefs(nonNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.appLaunchPrefs(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Produces the DeepLinkResolver injected into the splash fragment's deeplink slot; a new
   * resolver is made on every call.
   */
  private DeepLinkResolver newCoachMarkHelper() {
    // The helper gets the component-wide Navigator, not a private copy.
    return new DeepLinkResolver(soundsCacheProvider.get());
  }

  /**
   * Builds the AudioPlayer that HomeActivity receives, from the component's Navigator plus general
   * prefs and the statistics client; each call makes a new player.
   */
  private AudioPlayer newProfileHelper() {
    return new AudioPlayer(soundsCacheProvider.get(), nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Each call builds a new UploadPictureClient, but the ProfilePictureChooser inside it comes from
   * the wrapped provider. HomeActivity, UserProfileFragment, EditProfileFragment,
   * UserGalleryActivity and FeedFragment therefore hold separate clients around one chooser. The
   * other three inputs are read from the AppComponent at call time.
   */
  private UploadPictureClient newUploadPictureClient() {
    return new UploadPictureClient(pictureUploaderProvider.get(), nonNull(appComponent.feedContext(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.authenticationPrefs(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Like most newX helpers below, builds a fresh object from the app Context and Picasso each
   * time, so two screens never share one adapter. Only NavigationFragment uses this HomeAdapter;
   * DiscoverFragment builds its own HomeAdapter in place.
   */
  private HomeAdapter newImageLoader() {
    return new HomeAdapter(nonNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * FindFriendsAdapter used by the Facebook friends list, phone book friends list and username
   * search; each injection gets a new one, so their list state stays apart.
   */
  private FindFriendsAdapter newAvatarLoader() {
    return new FindFriendsAdapter(nonNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * FindUserAdapter for the main find-friends list, the find-friends bottom sheet and the nearby
   * friends screen; new on every call.
   */
  private FindUserAdapter newFindUserAdapter() {
    return new FindUserAdapter(nonNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * ContactsHelper over the app Context, built only for SyncPhonebookActivity.
   */
  private ContactsHelper newContactsHelper() {
    return new ContactsHelper(nonNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * NotificationsAdapter built for NotificationsFragment, one per injection.
   */
  private NotificationsAdapter newConversationHelper() {
    return new NotificationsAdapter(nonNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Each of MessengerFragment, ConversationFragment and ConversationsFragment gets its own
   * ConversationAdapter from here. Besides Context and Picasso it needs the Firebase client, read
   * from the AppComponent at each call.
   */
  private ConversationAdapter newConversationAdapter() {
    return new ConversationAdapter(nonNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.picasso(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.fireBaseClient(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * UserListAdapter for ConversationsFragment's conversation binder slot. newUserListHelper builds
   * the same type from the same two inputs for SoundsUserListFragment; either way each call yields
   * a separate adapter.
   */
  private UserListAdapter newConversationRowHelper() {
    return new UserListAdapter(nonNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * ConversationMessageAdapter for ChatViewFragment. Unlike the plain adapters it also takes the
   * sounds client, the statistics client and the component's Navigator, so the adapter holds the
   * same Navigator object as the other screens of this component.
   */
  private ConversationMessageAdapter newChatMessageHelper() {
    return new ConversationMessageAdapter(nonNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.picasso(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"), soundsCacheProvider.get());
  }

  /**
   * SoundsUserAdapter over the Context alone, built for FriendsPickerFragment.
   */
  private SoundsUserAdapter newChatInputHelper() {
    return new SoundsUserAdapter(nonNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * GroupChatCreationAdapter used by GroupChatCreationFragment and
   * OnboardingGroupChatInviteActivity; each gets its own.
   */
  private GroupChatCreationAdapter newGroupChatHelper() {
    return new GroupChatCreationAdapter(nonNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * SettingsAdapter for the group chat settings fragment; the one-to-one settings fragment does
   * not receive one.
   */
  private SettingsAdapter newChatActionHelper() {
    return new SettingsAdapter(nonNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * GroupChatAdapter from Context and Picasso. CreateGroupChatIconActivity calls this twice, for
   * its primary and secondary icon slots, so the two slots hold different adapter objects.
   */
  private GroupChatAdapter newShareHelper() {
    return new GroupChatAdapter(nonNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * SearchSuggestionsAdapter built for ExploreFragment's explore repository slot.
   */
  private SearchSuggestionsAdapter newSettingsHelper() {
    return new SearchSuggestionsAdapter(nonNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * SearchResultAdapter built for SearchResultFragment's search state slot.
   */
  private SearchResultAdapter newSearchResultAdapter() {
    return new SearchResultAdapter(nonNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * LibraryRequirementsValidator over the Context. SearchResultFragment, ProfileFragment and
   * UserProfileFragment each receive a new one.
   */
  private LibraryRequirementsValidator newTimeHelper() {
    return new LibraryRequirementsValidator(nonNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * TracksAdapter over the Context, built for TracksFragment.
   */
  private TracksAdapter newTracksHelper() {
    return new TracksAdapter(nonNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Generic list adapter typed to SoundsProfileInfoArtist, built from the Context for
   * ArtistsFragment; newUserAdapter builds the same generic class typed to UniversalUser.
   */
  private GenericListAdapter<SoundsProfileInfoArtist> newArtistAdapter() {
    return new GenericListAdapter<>(nonNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The hosting activity comes through BaseActivityFactory.proxyProvideBaseActivity on this
   * component's ActivityModule, whereas newMotionHelper uses ActivityFactory.proxyProvideActivity
   * on the same module. Every AppComponent input is read and checked at call time, so a null from
   * any of the twelve accessors stops the build of the adapter.
   */
  private MusicCardAdapter newMusicCardAdapter() {
    return new MusicCardAdapter(BaseActivityFactory.proxyProvideBaseActivity(activityModule), nonNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.bus(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.picasso(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"), soundsCacheProvider.get(), nonNull(appComponent.authenticationPrefs(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.featureManager(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.soundsLikeManager(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.coachMarkPrefs(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.spotifyPrefs(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.musicShareContext(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.soundsMoodsManager(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.musicPlayerContext(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * TrackAdapter built for FullMusicPlayerFragment's track list, alongside the music card adapter.
   */
  private TrackAdapter newChatSearchHelper() {
    return new TrackAdapter(nonNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * LostPermissionReporter over the Context, given to MiniMusicPlayerFragment.
   */
  private LostPermissionReporter newLostPermissionReporter() {
    return new LostPermissionReporter(nonNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * ListenerAdapter for ListenerFragment; it takes the component's Navigator along with Context
   * and Picasso.
   */
  private ListenerAdapter newListenerAdapter() {
    return new ListenerAdapter(nonNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.picasso(), "Cannot return null from a non-@Nullable component method"), soundsCacheProvider.get());
  }

  /**
   * Fills the fragment's fields by direct assignment rather than through an injector class.
   * musicPlayerRouter and imageLoader come from the AppComponent without nonNull, so a null from
   * either would be stored as is; the NotificationAdapter is constructed here, one per injection,
   * from the context provider.
   */
  @Override
  public void inject(com.syvinix.soundsapp.ui.activity.NotificationListFragment fragment) {
    fragment.sessionManager = soundsAuthManagerProvider.get();
    fragment.profileStore = authenticationPrefsProvider.get();
    fragment.notificationService = soundsClientProvider.get();
    fragment.soundsPlayer = appComponent.musicPlayerRouter();
    fragment.adapter = new com.syvinix.soundsapp.ui.activity.adapter.NotificationAdapter(contextProvider.get(), appComponent.imageLoader());
    fragment.router = soundsCacheProvider.get();
    fragment.eventTracker = statisticsClientProvider.get();
    fragment.eventBus = busProvider.get();
  }

  /**
   * Direct assignment again. FriendsPreferences and the AnalyticsFacade are made new for this
   * fragment, the adapter comes from newFindUserAdapter, and the navigator is the component's
   * Navigator; branchClient and musicPlayerRouter are read without nonNull.
   */
  @Override
  public void inject(com.syvinix.soundsapp.ui.findfriends.MainFindFriendsListFragment fragment) {
    fragment.sessionManager = soundsAuthManagerProvider.get();
    fragment.playbackController = appComponent.musicPlayerRouter();
    fragment.friendSearch = appComponent.branchClient();
    fragment.friendsPreferences = new FriendsPreferences(contextProvider.get());
    fragment.navigator = soundsCacheProvider.get();
    fragment.adapter = newFindUserAdapter();
    fragment.userService = soundsClientProvider.get();
    fragment.analytics = new AnalyticsFacade(statisticsClientProvider.get());
  }

  /**
   * menuActions receives the component's Navigator. The messenger manager comes from the static
   * AppComponentBuilder.messengerManager helper, and FeatureFlags wraps
   * appComponent.generalPrefs() read without nonNull.
   */
  @Override
  public void inject(com.syvinix.soundsapp.ui.messenger.MessengerAuthFragment fragment) {
    fragment.menuActions = soundsCacheProvider.get();
    fragment.analytics = new Analytics(statisticsClientProvider.get());
    fragment.messengerManager = AppComponentBuilder.messengerManager(appComponent);
    fragment.featureFlags = new FeatureFlags(appComponent.generalPrefs());
  }

  /**
   * conversationsProvider is built from fragment.layerClient, so the layer client assignment has
   * to come first; moved later, the provider would receive the field's earlier value. The layer
   * client itself is created from the Context through AppComponentBuilder.layerClient, a new one
   * per injection unless that helper caches.
   */
  @Override
  public void inject(com.syvinix.soundsapp.ui.messenger.MessengerConversationsFragment fragment) {
    fragment.layerClient = AppComponentBuilder.layerClient(contextProvider.get());
    fragment.messengerManager = AppComponentBuilder.messengerManager(appComponent);
    fragment.styles = appComponent.imageLoader();
    fragment.analytics = new Analytics(statisticsClientProvider.get());
    fragment.conversationsProvider = new ConversationsProvider(fragment.layerClient);
  }

  /**
   * Builds a new ConversationRepository from messengerClientV2 and the messenger connection
   * client. ConversationFragment below builds its own from the same two values, so the two screens
   * do not share a repository object.
   */
  @Override
  public void inject(com.syvinix.soundsapp.ui.messenger.MessengerFragment fragment) {
    fragment.userSession = soundsAuthManagerProvider.get();
    fragment.userProvider = authenticationPrefsProvider.get();
    fragment.adapter = newConversationAdapter();
    fragment.conversationManager = soundsCacheProvider.get();
    fragment.conversationRepository = new ConversationRepository(nonNull(appComponent.messengerClientV2(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.soundsMessengerConnectionClient(), "Cannot return null from a non-@Nullable component method"));
    fragment.scheduler = soundsClientProvider.get();
  }

  /**
   * Same pattern as MessengerFragment: the component's Navigator, a private ConversationRepository
   * and a new ConversationAdapter, with authentication prefs and the sounds client from providers.
   */
  @Override
  public void inject(com.syvinix.soundsapp.ui.messenger.ConversationFragment fragment) {
    fragment.navigator = soundsCacheProvider.get();
    fragment.authenticationPrefs = authenticationPrefsProvider.get();
    fragment.conversationRepository = new ConversationRepository(nonNull(appComponent.messengerClientV2(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.soundsMessengerConnectionClient(), "Cannot return null from a non-@Nullable component method"));
    fragment.adapter = newConversationAdapter();
    fragment.soundsClient = soundsClientProvider.get();
  }

  /**
   * ShareHelper bound to the activity from this component's ActivityModule, via
   * ActivityFactory.proxyProvideActivity, plus general prefs. The radio share dialog, Instagram
   * quick share, music editor and video share dialog each receive a new one.
   */
  private ShareHelper newMotionHelper() {
    return new ShareHelper(ActivityFactory.proxyProvideActivity(activityModule), nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * MultiTypeAdapter for UserProfileFragment's profile view slot, new per injection.
   */
  private MultiTypeAdapter newProfileBannerHelper() {
    return new MultiTypeAdapter(nonNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Builds the profile listener for UserProfileFragment. It wraps the picture helper in a new
   * PictureChooser rather than taking chatManagerProvider, so this chooser is distinct from the
   * one ChatViewFragment holds; the component's Navigator and the sounds client complete its
   * inputs.
   */
  private UserProfileAdapterListener newProfileStatsHelper() {
    return new UserProfileAdapterListener(nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"), new PictureChooser(nonNull(appComponent.pictureHelper(), "Cannot return null from a non-@Nullable component method")), soundsCacheProvider.get(), nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * ProfileCacheManager over Context, sounds client and authentication prefs, made for
   * UserProfileFragment's profile mapper slot.
   */
  private ProfileCacheManager newProfileSyncHelper() {
    return new ProfileCacheManager(nonNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.authenticationPrefs(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Builds a SoundsApiClient from the Context, app context, auth manager, feature resolver and the
   * app's OkHttp client. SoundsUserListFragment and PlaylistCollectionFragment each get their own
   * client object, though the OkHttp client inside comes from the AppComponent.
   */
  private SoundsApiClient newProfileFollowHelper() {
    return new SoundsApiClient(nonNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.appContext(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.soundsAuthManager(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.featureResolver(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.okHttpClient(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * UserListAdapter for SoundsUserListFragment's media list slot; see newConversationRowHelper for
   * the twin.
   */
  private UserListAdapter newUserListHelper() {
    return new UserListAdapter(nonNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * SoundsUserListAdapter for SoundsMediaUserListFragment.
   */
  private SoundsUserListAdapter newUserListLoader() {
    return new SoundsUserListAdapter(nonNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Generic list adapter typed to UniversalUser, built for SoundsMessengerUserListFragment's
   * loader slot.
   */
  private GenericListAdapter<UniversalUser> newUserAdapter() {
    return new GenericListAdapter<>(nonNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * UserAdapter used by UserListFragment and SectionFeaturedFragment, one per injection.
   */
  private UserAdapter newUserAdapterHelper() {
    return new UserAdapter(nonNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * OrderPicturesAdapter for EditProfileFragment.
   */
  private OrderPicturesAdapter newOrderPicturesAdapter() {
    return new OrderPicturesAdapter(nonNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * MoodAdapter for UserMoodsFragment's moods presenter slot.
   */
  private MoodAdapter newMoodsHelper() {
    return new MoodAdapter(nonNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * ApplicationAdapter over the Context, given to EditMusicFragment's edit router slot.
   */
  private ApplicationAdapter newEditHelper() {
    return new ApplicationAdapter(nonNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * ShareUserListAdapter for the share-user bottom sheet.
   */
  private ShareUserListAdapter newShareUserListAdapter() {
    return new ShareUserListAdapter(nonNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * SearchController over the Context, for OnBoardingSearchActivity.
   */
  private SearchController newSearchHelper() {
    return new SearchController(nonNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * RadiosAdapter used by OnboardingRadiosActivity and OnboardingEditActivity; each gets a new
   * one.
   */
  private RadiosAdapter newOnboardingHelper() {
    return new RadiosAdapter(nonNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * UsernameAdapter for OnboardingSetUsernameActivity.
   */
  private UsernameAdapter newOnboardingConfigHelper() {
    return new UsernameAdapter(nonNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * FollowUserAdapter; the three onboarding follow fragments each receive their own.
   */
  private FollowUserAdapter newFollowUserAdapter() {
    return new FollowUserAdapter(nonNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * SelectArtistAdapter for OnboardingSelectArtistsFragment.
   */
  private SelectArtistAdapter newFollowHelper() {
    return new SelectArtistAdapter(nonNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * PlaylistAdapter for PlaylistCollectionFragment's collection slot.
   */
  private PlaylistAdapter newPlaylistHelper() {
    return new PlaylistAdapter(nonNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * PlaylistTracksAdapter for PlaylistTracksFragment; unlike most adapters it also takes
   * authentication prefs.
   */
  private PlaylistTracksAdapter newPlaylistTracksHelper() {
    return new PlaylistTracksAdapter(nonNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.picasso(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.authenticationPrefs(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * PlaylistDialogAdapter over the Context, for AddToPlaylistDialogFragment.
   */
  private PlaylistDialogAdapter newPlaylistBaseHelper() {
    return new PlaylistDialogAdapter(nonNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * RadioAdapter for LiveRadiosFragment's radio slot.
   */
  private RadioAdapter newPlaylistDialogHelper() {
    return new RadioAdapter(nonNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * RadioListenerAdapter for RadioPlayerFragment's radio state slot.
   */
  private RadioListenerAdapter newPlaylistCollectionHelper() {
    return new RadioListenerAdapter(nonNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * ViewsPresenter for UserViewsFragment.
   */
  private ViewsPresenter newUserViewsHelper() {
    return new ViewsPresenter(nonNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * FeedAdapter for FeedFragment's feed pager slot, built from Context, sounds client, statistics
   * client and Picasso.
   */
  private FeedAdapter newFeedHelper() {
    return new FeedAdapter(nonNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * FeedCacheManager for FeedFragment; a new one per injection, so a cache kept in it lives only
   * as long as that fragment holds it.
   */
  private FeedCacheManager newFeedActivityHelper() {
    return new FeedCacheManager(nonNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * UserMoodAdapter for SectionFriendsFragment.
   */
  private UserMoodAdapter newFriendsSectionHelper() {
    return new UserMoodAdapter(nonNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * UsersSuggestionsPresenter for SectionUsersSuggestionsFragment.
   */
  private UsersSuggestionsPresenter newUserSuggestions() {
    return new UsersSuggestionsPresenter(nonNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * RecentSearchAdapter over the Context, for RecentSearchesFragment.
   */
  private RecentSearchAdapter newRecentSearchHelper() {
    return new RecentSearchAdapter(nonNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * ArtistAdapter for TopArtistsFragment's artist repository slot.
   */
  private ArtistAdapter newTopArtistsHelper() {
    return new ArtistAdapter(nonNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * PopularMoodsAdapter over the Context, for PopularMoodsFragment.
   */
  private PopularMoodsAdapter newPopularMoodsHelper() {
    return new PopularMoodsAdapter(nonNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * HorizontalTrackAdapter for HorizontalTracksFragment's track selector slot.
   */
  private HorizontalTrackAdapter newHorizontalHelper() {
    return new HorizontalTrackAdapter(nonNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * HorizontalPlaylistAdapter for HorizontalPlaylistsFragment.
   */
  private HorizontalPlaylistAdapter newHorizontalPlaylistHelper() {
    return new HorizontalPlaylistAdapter(nonNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * CoverExporter for SnapchatLinkFragment.
   */
  private CoverExporter newShareLinkHelper() {
    return new CoverExporter(nonNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * FeedItems for MusicStoryPlayerFragment, from Context, sounds client, Picasso and statistics
   * client.
   */
  private FeedItems newStoryPlayerHelper() {
    return new FeedItems(nonNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.picasso(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * ContactInviteAdapter for InviteSMSFragment.
   */
  private ContactInviteAdapter newInviteHelper() {
    return new ContactInviteAdapter(nonNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * FanAdapter for TopFansFragment.
   */
  private FanAdapter newTopFansHelper() {
    return new FanAdapter(nonNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * InstagramInviteAdapter for InstagramInviteFollowersFragment.
   */
  private InstagramInviteAdapter newInstagramInviteAdapter() {
    return new InstagramInviteAdapter(nonNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
  }

  // Scoped bindings are memoized so each is created once per component.
  private void initialize(final Builder builderParam) {
    // Created first because NavigatorFactory and LocationProviderFactory below take it; a field
    // not yet assigned would still be null when passed.
    this.activityModuleFactory = BaseActivityFactory.create(builderParam.activityModule);
    // The plain providers are constructed from builderParam.appComponent rather than
    // this.appComponent, which is only assigned further down.
    this.statisticsClientProvider = new StatisticsClientProvider(builderParam.appComponent);
    this.appContextProvider = new AppContextProvider(builderParam.appComponent);
    this.authenticationPrefsProvider = new AuthenticationPrefsProvider(builderParam.appComponent);
    this.featureResolverProvider = new FeatureResolverProvider(builderParam.appComponent);
    this.featureManagerProvider = new FeatureManagerProvider(builderParam.appComponent);
    this.contextProvider = new ContextProvider(builderParam.appComponent);
    this.generalPrefsProvider = new GeneralPrefsProvider(builderParam.appComponent);
    // The BillingClient is assembled from four providers created just above and must exist before
    // the Navigator line, which takes billingClientProvider as an input.
    this.billingClientProvider = DoubleCheck.of(BillingModule_ProvideFactory.create(contextProvider, featureResolverProvider, statisticsClientProvider, generalPrefsProvider));
    this.busProvider = new BusProvider(builderParam.appComponent);
    this.trackPrefsProvider = new TrackPrefsProvider(builderParam.appComponent);
    // The Navigator takes nine providers, including the billing, bus and track prefs providers
    // created just above; each must already be assigned here or the factory would be handed null.
    this.soundsCacheProvider = DoubleCheck.of(NavigatorFactory.create(activityModuleFactory, statisticsClientProvider, appContextProvider, authenticationPrefsProvider, featureResolverProvider, featureManagerProvider, billingClientProvider, busProvider, trackPrefsProvider));
    // From here on the newX helpers can read appComponent; they are called only from inject
    // methods, which run after construction has finished.
    this.appComponent = builderParam.appComponent;
    this.homeContextProvider = DoubleCheck.of(HomeContextFactory.getInstance());
    this.pictureHelperProvider = new PictureHelperProvider(builderParam.appComponent);
    // The ProfilePictureChooser and the PictureChooser below share the same pictureHelperProvider
    // input but have separate DoubleCheck wrappers, so they are two objects.
    this.pictureUploaderProvider = DoubleCheck.of(ProfilePictureChooserFactory.create(pictureHelperProvider));
    // LocationProvider depends on the activity module factory rather than on the AppComponent, so
    // it is bound to this component's activity.
    this.branchHelperProvider = DoubleCheck.of(LocationProviderFactory.create(activityModuleFactory));
    this.chatManagerProvider = DoubleCheck.of(PictureChooserFactory.create(pictureHelperProvider));
    // activityModule is assigned late because nothing in initialize reads it; only the factory
    // proxies and the reverse cover code, run from inject methods, use it.
    this.activityModule = builderParam.activityModule;
    this.soundsClientProvider = new SoundsClientProvider(builderParam.appComponent);
    this.soundsAuthManagerProvider = new SoundsAuthManagerProvider(builderParam.appComponent);
    this.pushTokenManagerProvider = new PushTokenManagerProvider(builderParam.appComponent);
    this.messengerConnectionProvider = new MessengerConnectionProvider(builderParam.appComponent);
    this.fireBaseClientProvider = new FireBaseClientProvider(builderParam.appComponent);
    // SigninHelper takes eight providers, five of them created in the lines just above; this line
    // has to stay after them.
    this.viewModelHelperProvider = DoubleCheck.of(SigninHelperFactory.create(soundsClientProvider, generalPrefsProvider, statisticsClientProvider, soundsAuthManagerProvider, pushTokenManagerProvider, messengerConnectionProvider, fireBaseClientProvider, authenticationPrefsProvider));
  }

  /**
   * Applies only the base set of eight values; subclasses that need more have their own inject
   * overloads.
   */
  @Override
  public void inject(BaseActivity activity) {
    injectBaseActivity(activity);
  }

  /**
   * Applies the two-value base set for bottom sheets: statistics client and the component's
   * Navigator.
   */
  @Override
  public void inject(BaseBottomSheetDialogFragment fragment) {
    injectBaseBottomSheetDialogFragment(fragment);
  }

  /**
   * The splash activity gets the base set plus the app context, the Firebase client and the
   * playback controller.
   */
  @Override
  public void inject(SplashScreenActivity activity) {
    injectSplashScreenActivity(activity);
  }

  /**
   * Delegates to injectSplashScreenFragment, which builds three fresh helpers for the splash
   * screen.
   */
  @Override
  public void inject(SplashScreenFragment fragment) {
    injectSplashScreenFragment(fragment);
  }

  /**
   * Delegates to injectHomeActivity, which adds twelve home values, including the shared
   * HomeContext, to the base set.
   */
  @Override
  public void inject(HomeActivity activity) {
    injectHomeActivity(activity);
  }

  @Override
  public void inject(SearchActivity activity) {
    injectSearchActivity(activity);
  }

  // Older screens of group A (FragmentComponent)
  @Override
  public void inject(com.syvinix.soundsapp.ui.home.SettingsProFragment fragment) {
    // featureResolverProvider and the DoubleCheck-wrapped billingClientProvider go into
    // PurchaseState, and billingClientProvider.get() is called again for the fragment's own field.
    // Both calls yield the component's one BillingClient, so the fragment and its PurchaseState
    // work on the same client.
    fragment.purchaseState = new PurchaseState(featureResolverProvider.get(), billingClientProvider.get());
    fragment.billingClient = billingClientProvider.get();
    fragment.analytics = new Analytics(statisticsClientProvider.get());
  }

  /**
   * Older direct-assignment style: all three values come straight from appComponent without
   * nonNull, so a null accessor result is stored unchecked.
   */
  @Override
  public void inject(com.syvinix.soundsapp.ui.radio.RadioFragment fragment) {
    fragment.eventBus = appComponent.tabSelectionListener();
    fragment.tabPlayer = appComponent.generalPrefs();
    fragment.imageLoader = appComponent.imageLoader();
  }

  /**
   * Injects a view, not a fragment; MusicProvider and PlayerState are made new for each view, and
   * PlayerState wraps authentication prefs read without nonNull.
   */
  @Override
  public void inject(com.syvinix.soundsapp.ui.player.full.MusicCardView view) {
    view.imageLoader = appComponent.imageLoader();
    view.musicProvider = new MusicProvider();
    view.playerState = new PlayerState(appComponent.authenticationPrefs());
  }

  /**
   * RankService is built fresh around the sounds client, so each leaderboard fragment has its own;
   * all three values skip nonNull.
   */
  @Override
  public void inject(com.syvinix.soundsapp.ui.rank.LeaderBoardFragment fragment) {
    fragment.userSource = appComponent.authenticationPrefs();
    fragment.eventBus = appComponent.tabSelectionListener();
    fragment.rankService = new RankService(appComponent.soundsClient());
  }

  /**
   * Only analytics and the component's Navigator; the Analytics wrapper is new per fragment.
   */
  @Override
  public void inject(com.syvinix.soundsapp.ui.tracks.PermissionCheckerFragment fragment) {
    fragment.analytics = new Analytics(statisticsClientProvider.get());
    fragment.menuActions = soundsCacheProvider.get();
  }

  /**
   * Named injectHomeFragment instead of overloading inject. The final line calls getHost() on the
   * component's Navigator during injection and hands the result to a new ResultDispatcher, so the
   * Navigator must already be usable when the home fragment is injected. The FileHandler chain and
   * SubscriptionManager are likewise created per fragment.
   */
  @Override
  public void injectHomeFragment(com.syvinix.soundsapp.ui.home.HomeFragment fragment) {
    fragment.navigation = soundsCacheProvider.get();
    fragment.session = appComponent.authenticationPrefs();
    fragment.fileHandler = new FileHandler(appComponent.context(), new FileDownloader(appComponent.okHttpClient()));
    fragment.subscriptions = new SubscriptionManager();
    fragment.preferences = appComponent.generalPrefs();
    fragment.analytics = new Analytics(statisticsClientProvider.get());
    fragment.imageLoader = appComponent.imageLoader();
    fragment.tabListener = appComponent.tabSelectionListener();
    fragment.resultHandler = new ResultDispatcher(soundsCacheProvider.get().getHost());
  }

  @Override
  public void inject(SettingsFragment fragment) {
    injectSettingsFragment(fragment);
  }

  @Override
  public void inject(NavigationFragment fragment) {
    injectNavigationFragment(fragment);
  }

  @Override
  public void inject(NewMonetizationActivity activity) {
    injectNewMonetizationActivity(activity);
  }

  @Override
  public void inject(PromoSubscriptionActivity activity) {
    injectPromoSubscriptionActivity(activity);
  }

  @Override
  public void inject(DetailFindFriendsListActivity activity) {
    injectDetailFindFriendsListActivity(activity);
  }

  @Override
  public void inject(FacebookFriendsListFragment fragment) {
    injectFacebookFriendsListFragment(fragment);
  }

  @Override
  public void inject(PhoneBookFriendsListFragment fragment) {
    injectPhoneBookFriendsListFragment(fragment);
  }

  @Override
  public void inject(SearchByUsernameFragment fragment) {
    injectSearchByUsernameFragment(fragment);
  }

  @Override
  public void inject(FindFriendsBottomSheetFragment fragment) {
    injectFindFriendsBottomSheetFragment(fragment);
  }

  @Override
  public void inject(NearbyFriendsFragment fragment) {
    injectNearbyFriendsFragment(fragment);
  }

  @Override
  public void inject(SyncPhonebookActivity activity) {
    injectSyncPhonebookActivity(activity);
  }

  @Override
  public void inject(NotificationsFragment fragment) {
    injectNotificationsFragment(fragment);
  }

  @Override
  public void inject(ConversationsFragment fragment) {
    injectConversationsFragment(fragment);
  }

  @Override
  public void inject(ConversationOptionsDialogFragment fragment) {
    injectConversationOptionsDialogFragment(fragment);
  }

  @Override
  public void inject(ConversationLoaderFragment fragment) {
    injectConversationLoaderFragment(fragment);
  }

  @Override
  public void inject(ChatViewFragment fragment) {
    injectChatViewFragment(fragment);
  }

  @Override
  public void inject(FriendsPickerFragment fragment) {
    injectFriendsPickerFragment(fragment);
  }

  @Override
  public void inject(GroupChatCreationFragment fragment) {
    injectGroupChatCreationFragment(fragment);
  }

  @Override
  public void inject(ChatSettingsGroupFragment fragment) {
    injectChatSettingsGroupFragment(fragment);
  }

  @Override
  public void inject(ChatSettingsOneToOneFragment fragment) {
    injectChatSettingsOneToOneFragment(fragment);
  }

  @Override
  public void inject(CreateGroupChatIconActivity activity) {
    injectCreateGroupChatIconActivity(activity);
  }

  @Override
  public void inject(ChatSettingsActivity activity) {
    injectChatSettingsActivity(activity);
  }

  @Override
  public void inject(ShareGroupFragment fragment) {
    injectShareGroupFragment(fragment);
  }

  @Override
  public void inject(GPlusShareDialogFragment fragment) {
    injectGPlusShareDialogFragment(fragment);
  }

  @Override
  public void inject(ReviewDialogFragment fragment) {
    injectReviewDialogFragment(fragment);
  }

  @Override
  public void inject(TracksActivity activity) {
    injectTracksActivity(activity);
  }

  @Override
  public void inject(SearchResultFragment fragment) {
    injectSearchResultFragment(fragment);
  }

  @Override
  public void inject(TracksFragment fragment) {
    injectTracksFragment(fragment);
  }

  @Override
  public void inject(ArtistsFragment fragment) {
    injectArtistsFragment(fragment);
  }

  @Override
  public void inject(MusicPlayerActivity activity) {
    injectMusicPlayerActivity(activity);
  }

  @Override
  public void inject(FullMusicPlayerFragment fragment) {
    injectFullMusicPlayerFragment(fragment);
  }

  @Override
  public void inject(MiniMusicPlayerFragment fragment) {
    injectMiniMusicPlayerFragment(fragment);
  }

  @Override
  public void inject(MiniPlayerView view) {
    injectMiniPlayerView(view);
  }

  @Override
  public void inject(ListenerFragment fragment) {
    injectListenerFragment(fragment);
  }

  @Override
  public void inject(ShakeTutorialDialog dialog) {
    injectShakeTutorialDialog(dialog);
  }

  @Override
  public void inject(InstagramQuickShareFragment fragment) {
    injectInstagramQuickShareFragment(fragment);
  }

  @Override
  public void inject(EmojisBottomSheetDialogFragment fragment) {
    injectEmojisBottomSheetDialogFragment(fragment);
  }

  @Override
  public void inject(ListenerActivity activity) {
    injectListenerActivity(activity);
  }

  @Override
  public void inject(UserProfileActivity activity) {
    injectUserProfileActivity(activity);
  }

  @Override
  public void inject(ProfileFragment fragment) {
    injectProfileFragment(fragment);
  }

  @Override
  public void inject(UserProfileFragment fragment) {
    injectUserProfileFragment(fragment);
  }

  @Override
  public void inject(SoundsUserListFragment fragment) {
    injectSoundsUserListFragment(fragment);
  }

  @Override
  public void inject(SoundsMediaUserListFragment fragment) {
    injectSoundsMediaUserListFragment(fragment);
  }

  @Override
  public void inject(SoundsMessengerUserListFragment fragment) {
    injectSoundsMessengerUserListFragment(fragment);
  }

  @Override
  public void inject(UserListFragment fragment) {
    injectUserListFragment(fragment);
  }

  @Override
  public void inject(EditProfileFragment fragment) {
    injectEditProfileFragment(fragment);
  }

  @Override
  public void inject(UserGalleryActivity activity) {
    injectUserGalleryActivity(activity);
  }

  @Override
  public void inject(UserGalleryFragment fragment) {
    injectUserGalleryFragment(fragment);
  }

  @Override
  public void inject(UserMoodsFragment fragment) {
    injectUserMoodsFragment(fragment);
  }

  @Override
  public void inject(EditMusicFragment fragment) {
    injectEditMusicFragment(fragment);
  }

  @Override
  public void inject(QuickShareFragment fragment) {
    injectQuickShareFragment(fragment);
  }

  @Override
  public void inject(SettingsTabFragment fragment) {
    injectSettingsTabFragment(fragment);
  }

  @Override
  public void inject(TitleFragment fragment) {
    injectTitleFragment(fragment);
  }

  @Override
  public void inject(VideoCreationShareDialogFragment fragment) {
    injectVideoCreationShareDialogFragment(fragment);
  }

  @Override
  public void inject(ShareUserListBottomSheetFragment fragment) {
    injectShareUserListBottomSheetFragment(fragment);
  }

  @Override
  public void inject(OnBoardingFacebookActivity activity) {
    injectOnBoardingFacebookActivity(activity);
  }

  @Override
  public void inject(OnBoardingSearchActivity activity) {
    injectOnBoardingSearchActivity(activity);
  }

  @Override
  public void inject(OnBoardingSliderActivity activity) {
    injectOnBoardingSliderActivity(activity);
  }

  @Override
  public void inject(SliderFragment fragment) {
    injectSliderFragment(fragment);
  }

  @Override
  public void inject(EditSliderFragment fragment) {
    injectEditSliderFragment(fragment);
  }

  @Override
  public void inject(TutorialSliderFragment fragment) {
    injectTutorialSliderFragment(fragment);
  }

  @Override
  public void inject(OnboardingGrowthActivity activity) {
    injectOnboardingGrowthActivity(activity);
  }

  @Override
  public void inject(OnBoardingPickerActivity activity) {
    injectOnBoardingPickerActivity(activity);
  }

  @Override
  public void inject(OnboardingVideoActivity activity) {
    injectOnboardingVideoActivity(activity);
  }

  @Override
  public void inject(OnboardingGroupChatInviteActivity activity) {
    injectOnboardingGroupChatInviteActivity(activity);
  }

  @Override
  public void inject(OnboardingRadiosActivity activity) {
    injectOnboardingRadiosActivity(activity);
  }

  @Override
  public void inject(OnboardingEditActivity activity) {
    injectOnboardingEditActivity(activity);
  }

  @Override
  public void inject(OnboardingSetUsernameActivity activity) {
    injectOnboardingSetUsernameActivity(activity);
  }

  @Override
  public void inject(OnboardingFollowUsersFragment fragment) {
    injectOnboardingFollowUsersFragment(fragment);
  }

  @Override
  public void inject(OnboardingFollowFansFragment fragment) {
    injectOnboardingFollowFansFragment(fragment);
  }

  @Override
  public void inject(OnboardingFollowAllFragment fragment) {
    injectOnboardingFollowAllFragment(fragment);
  }

  @Override
  public void inject(OnboardingFollowUsersLoadingActivity activity) {
    injectOnboardingFollowUsersLoadingActivity(activity);
  }

  @Override
  public void inject(OnboardingSelectArtistsFragment fragment) {
    injectOnboardingSelectArtistsFragment(fragment);
  }

  @Override
  public void inject(UserRequiredFragment fragment) {
    injectUserRequiredFragment(fragment);
  }

  @Override
  public void inject(SnapchatFindFriendsActivity activity) {
    injectSnapchatFindFriendsActivity(activity);
  }

  @Override
  public void inject(PlaylistCollectionFragment fragment) {
    injectPlaylistCollectionFragment(fragment);
  }

  @Override
  public void inject(PlaylistFragment fragment) {
    injectPlaylistFragment(fragment);
  }

  @Override
  public void inject(PlaylistTracksFragment fragment) {
    injectPlaylistTracksFragment(fragment);
  }

  @Override
  public void inject(NewPlaylistDialogFragment fragment) {
    injectNewPlaylistDialogFragment(fragment);
  }

  @Override
  public void inject(AddToPlaylistDialogFragment fragment) {
    injectAddToPlaylistDialogFragment(fragment);
  }

  @Override
  public void inject(RenamePlaylistDialogFragment fragment) {
    injectRenamePlaylistDialogFragment(fragment);
  }

  @Override
  public void inject(LiveRadiosFragment fragment) {
    injectLiveRadiosFragment(fragment);
  }

  @Override
  public void inject(RadioPlayerFragment fragment) {
    injectRadioPlayerFragment(fragment);
  }

  @Override
  public void inject(UserViewsActivity activity) {
    injectUserViewsActivity(activity);
  }

  @Override
  public void inject(UserViewsFragment fragment) {
    injectUserViewsFragment(fragment);
  }

  @Override
  public void inject(FeedFragment fragment) {
    injectFeedFragment(fragment);
  }

  @Override
  public void inject(DiscoveryFriendsFragment fragment) {
    injectDiscoveryFriendsFragment(fragment);
  }

  @Override
  public void inject(SectionRadiosFragment fragment) {
    injectSectionRadiosFragment(fragment);
  }

  @Override
  public void inject(SectionFeaturedFragment fragment) {
    injectSectionFeaturedFragment(fragment);
  }

  @Override
  public void inject(SectionFriendsFragment fragment) {
    injectSectionFriendsFragment(fragment);
  }

  @Override
  public void inject(SectionInviteFriendsFragment fragment) {
    injectSectionInviteFriendsFragment(fragment);
  }

  @Override
  public void inject(SectionUsersSuggestionsFragment fragment) {
    injectSectionUsersSuggestionsFragment(fragment);
  }

  @Override
  public void inject(SectionFindFriendsFragment fragment) {
    injectSectionFindFriendsFragment(fragment);
  }

  @Override
  public void inject(ExploreFragment fragment) {
    injectExploreFragment(fragment);
  }

  @Override
  public void inject(RecentSearchesFragment fragment) {
    injectRecentSearchesFragment(fragment);
  }

  @Override
  public void inject(TopArtistsFragment fragment) {
    injectTopArtistsFragment(fragment);
  }

  @Override
  public void inject(PopularMoodsFragment fragment) {
    injectPopularMoodsFragment(fragment);
  }

  @Override
  public void inject(HorizontalTracksFragment fragment) {
    injectHorizontalTracksFragment(fragment);
  }

  @Override
  public void inject(HorizontalPlaylistsFragment fragment) {
    injectHorizontalPlaylistsFragment(fragment);
  }

  @Override
  public void inject(SnapchatLinkActivity activity) {
    injectSnapchatLinkActivity(activity);
  }

  @Override
  public void inject(SnapchatLinkFragment fragment) {
    injectSnapchatLinkFragment(fragment);
  }

  /**
   * Newer style: the base set through injectBaseActivity, then onboardingFlow gets the same
   * Navigator the base set already stored, as both come from soundsCacheProvider.
   */
  @Override
  public void inject(OnBoardingPresentationActivity activity) {
    injectBaseActivity(activity);
    activity.onboardingFlow = soundsCacheProvider.get();
  }

  /**
   * ArtistSelectionStore and ArtistSelector take the activity itself, so they are tied to this
   * activity instance and rebuilt on each injection; the soulmates service, medias client and
   * analytics facade come from the AppComponent through nonNull.
   */
  @Override
  public void inject(OnBoardingSelectArtistsActivity activity) {
    injectBaseActivity(activity);
    activity.selectionStore = new ArtistSelectionStore(activity);
    activity.soulmatesService = nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method");
    activity.navigator = soundsCacheProvider.get();
    activity.artistSelector = new ArtistSelector(activity, nonNull(appComponent.soundsMediasClient(), "Cannot return null from a non-@Nullable component method"));
    activity.analytics = new AnalyticsFacade(nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Fetches general prefs once into prefs and hands that one object to featureFlags, settings and
   * the FacebookLogin, so all three see the same prefs and only one nonNull check runs.
   * InvitationsManager, GameRequestsStep and the matching adapter are new per injection.
   */
  @Override
  public void inject(OnBoardingTopSoulmates activity) {
    injectBaseActivity(activity);
    SoundsPrefs prefs = nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method");
    activity.soulmatesService = nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method");
    activity.selectionStore = new ArtistSelectionStore(activity);
    activity.featureFlags = prefs;
    activity.analytics = new AnalyticsFacade(nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    activity.settings = prefs;
    activity.authenticationPrefs = nonNull(appComponent.authenticationPrefs(), "Cannot return null from a non-@Nullable component method");
    activity.facebookLogin = new FacebookLogin(nonNull(appComponent.facebookClient(), "Cannot return null from a non-@Nullable component method"), prefs);
    activity.invitations = new InvitationsManager();
    activity.gameRequests = new GameRequestsStep();
    activity.navigator = soundsCacheProvider.get();
    activity.adapter = new SoulmatesMatchingAdapter(activity);
  }

  /**
   * Shares one prefs object and one SoundsRepository across several fields: config,
   * RegistrationService and FacebookLogin get prefs, while inviteService and profileService get
   * backend. soundsCacheProvider is read twice, for monetizationManager and inside
   * OnboardingSession, both yielding the component's Navigator.
   */
  @Override
  public void inject(OnBoardingDigitsActivity activity) {
    injectBaseActivity(activity);
    SoundsPrefs prefs = nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method");
    SoundsRepository backend = nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method");
    activity.monetizationManager = soundsCacheProvider.get();
    activity.friendsInvites = new FriendsInviter();
    activity.config = prefs;
    activity.inviteService = new RegistrationService(backend, prefs);
    activity.facebookAuth = new FacebookLogin(nonNull(appComponent.facebookClient(), "Cannot return null from a non-@Nullable component method"), prefs);
    // Reads activity.facebookAuth, so it must follow the assignment above; reordered, DigitsLogin
    // would receive the field before it was set.
    activity.contextStore = new DigitsLogin(activity.facebookAuth);
    activity.sessionManager = nonNull(appComponent.soundsAuthManager(), "Cannot return null from a non-@Nullable component method");
    activity.profileService = backend;
    activity.eventTracker = new AnalyticsFacade(nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    activity.onboardingSession = new OnboardingSession(soundsCacheProvider.get());
    activity.billingClient = billingClientProvider.get();
  }

  /**
   * Builds one FacebookLogin and passes it to both DigitsLogin and FlowController, and one
   * ProfileStore to both SessionStore and SignupState, so each pair works on the same object. This
   * screen's injection assigns no billing client.
   */
  @Override
  public void inject(NewOnBoardingDigitsActivity activity) {
    injectBaseActivity(activity);
    SoundsPrefs prefs = nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method");
    ProfileStore profiles = nonNull(appComponent.authenticationPrefs(), "Cannot return null from a non-@Nullable component method");
    FacebookLogin facebookLogin = new FacebookLogin(nonNull(appComponent.facebookClient(), "Cannot return null from a non-@Nullable component method"), prefs);
    activity.profileService = nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method");
    activity.analytics = new AnalyticsFacade(nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    activity.monetization = soundsCacheProvider.get();
    activity.featureFlags = prefs;
    activity.sessionManager = new SessionStore(profiles);
    activity.signupState = new SignupState(profiles);
    activity.userService = nonNull(appComponent.soundsAuthManager(), "Cannot return null from a non-@Nullable component method");
    activity.digitsLogin = new DigitsLogin(facebookLogin);
    activity.flowController = new FlowController(facebookLogin);
    activity.invitations = new InvitationStore();
    activity.gameRequests = new InvitationService();
  }

  /** The reverse cover screen's pages, one for the screen and its fragment. */
  private ReverseCoverNavigator reverseCoverNavigator;

  /**
   * Creates the navigator from the module's activity on first request and returns the stored one
   * afterwards, so ReverseCoverActivity and ReverseCoverFragment injected by this component share
   * it. If neither reverse cover screen is injected it is never created.
   */
  private ReverseCoverNavigator reverseCoverNavigator() {
    if (reverseCoverNavigator == null) {
      reverseCoverNavigator = new ReverseCoverNavigator(activityModule.activity);
    }
    return reverseCoverNavigator;
  }

  /**
   * Base set, then the reverse cover navigator as presenter; the fragment's tab navigator will be
   * the same object.
   */
  @Override
  public void inject(ReverseCoverActivity activity) {
    injectBaseActivity(activity);
    activity.presenter = reverseCoverNavigator();
  }

  /**
   * Builds several per-fragment objects: CoverSearch from the sounds client's getApi() result,
   * called during injection; TrackSetLoader from the track set resolver; and CoverResolver and
   * ResultDispatcher bound to the module's activity. tabNavigator is the same navigator the
   * ReverseCoverActivity got.
   */
  @Override
  public void inject(ReverseCoverFragment fragment) {
    fragment.helper = nonNull(appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
    fragment.coverStore = new CoverSearch(nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method").getApi());
    fragment.trackSetLoader = new TrackSetLoader(nonNull(appComponent.trackSetResolver(), "Cannot return null from a non-@Nullable component method"));
    fragment.coverResolver = new CoverResolver(activityModule.activity);
    fragment.coverPresenter = new ResultDispatcher(activityModule.activity);
    fragment.analytics = new Analytics(nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    fragment.tabNavigator = reverseCoverNavigator();
  }

  /**
   * Base set plus the sounds client and a new AnalyticsFacade.
   */
  @Override
  public void inject(DiscoverSoulmatesActivity activity) {
    injectBaseActivity(activity);
    activity.soulmatesApi = nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method");
    activity.analytics = new AnalyticsFacade(nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Delegates to injectMaintenanceActivity: base set plus the sounds client.
   */
  @Override
  public void inject(MaintenanceActivity activity) {
    injectMaintenanceActivity(activity);
  }

  @Override
  public void inject(MusicStoryPlayerFragment fragment) {
    injectMusicStoryPlayerFragment(fragment);
  }

  @Override
  public void inject(ShareInfoFragment fragment) {
    injectShareInfoFragment(fragment);
  }

  @Override
  public void inject(ShareLinkInstaFragment fragment) {
    injectShareLinkInstaFragment(fragment);
  }

  @Override
  public void inject(SetUsernameFragment fragment) {
    injectSetUsernameFragment(fragment);
  }

  @Override
  public void inject(SetEmailFragment fragment) {
    injectSetEmailFragment(fragment);
  }

  @Override
  public void inject(InviteSMSFragment fragment) {
    injectInviteSMSFragment(fragment);
  }

  @Override
  public void inject(InviteSMSFragmentLoader loader) {
    injectInviteSMSFragmentLoader(loader);
  }

  @Override
  public void inject(InviteOrSubscribeDialog dialog) {
    injectInviteOrSubscribeDialog(dialog);
  }

  @Override
  public void inject(FromReferralInviteFragment fragment) {
    injectFromReferralInviteFragment(fragment);
  }

  @Override
  public void inject(ArtistUserFragment fragment) {
    injectArtistUserFragment(fragment);
  }

  @Override
  public void inject(TopFansFragment fragment) {
    injectTopFansFragment(fragment);
  }

  @Override
  public void inject(InstagramLoginActivity activity) {
    injectInstagramLoginActivity(activity);
  }

  @Override
  public void inject(InstagramTwoFAActivity activity) {
    injectInstagramTwoFAActivity(activity);
  }

  @Override
  public void inject(InstagramChallengeActivity activity) {
    injectInstagramChallengeActivity(activity);
  }

  @Override
  public void inject(InstagramVerifyCodeActivity activity) {
    injectInstagramVerifyCodeActivity(activity);
  }

  @Override
  public void inject(InstagramInviteFollowersActivity activity) {
    injectInstagramInviteFollowersActivity(activity);
  }

  @Override
  public void inject(InstagramInviteFollowersFragment fragment) {
    injectInstagramInviteFollowersFragment(fragment);
  }

  /**
   * Only general prefs, checked through nonNull.
   */
  @Override
  public void inject(com.syvinix.soundsapp.ui.share.select.app.SnapchatDialogFragment fragment) {
    fragment.settings = nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Mixes component-wide and per-fragment values: the component's Navigator and providers, a new
   * HomeAdapter and BranchTracker, and the ToolbarHelper.INSTANCE singleton. trackRepository and
   * trackSetResolver are read from the AppComponent without nonNull.
   */
  @Override
  public void inject(com.syvinix.soundsapp.ui.home.DiscoverFragment fragment) {
    fragment.dataSource = soundsClientProvider.get();
    fragment.profileStore = authenticationPrefsProvider.get();
    fragment.playbackController = appComponent.trackRepository();
    fragment.adapter = new HomeAdapter(contextProvider.get(), appComponent.picasso());
    fragment.toolbarHelper = ToolbarHelper.INSTANCE;
    fragment.navigator = soundsCacheProvider.get();
    fragment.trackSetRepository = appComponent.trackSetResolver();
    fragment.analyticsTracker = new AnalyticsTracker.BranchTracker();
  }

  /**
   * Base set first, then share-specific values; the billing client is the component's shared one,
   * while ShareTracker and FacebookManager are new for each activity.
   */
  @Override
  public void inject(com.syvinix.soundsapp.ui.share.full.ShareActivity activity) {
    injectBaseActivity(activity);
    activity.shareTracker = new ShareTracker();
    activity.facebookManager = new FacebookManager(nonNull(appComponent.facebookClient(), "Cannot return null from a non-@Nullable component method"));
    activity.billingClient = billingClientProvider.get();
    // Its send posts the player action on the app's bus; its events go nowhere.
    activity.playerRouter = new AnalyticsTracker.BranchTracker();
    activity.shareHelper = nonNull(appComponent.musicPlayerRouter(), "Cannot return null from a non-@Nullable component method");
    activity.userSession = nonNull(appComponent.authenticationPrefs(), "Cannot return null from a non-@Nullable component method");
    activity.shareDispatcher = new AnalyticsFacade(nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Builds the share features resolver from a new OfferService and an IapHelper combining the
   * shared BillingClient with the feature resolver; the event bus comes from the AppComponent
   * through nonNull.
   */
  @Override
  public void inject(com.syvinix.soundsapp.ui.share.full.dialog.RemoveWatermarkDialogFragment fragment) {
    fragment.eventBus = nonNull(appComponent.bus(), "Cannot return null from a non-@Nullable component method");
    fragment.shareFeaturesResolver = new com.syvinix.soundsapp.domain.share.common.ShareFeaturesResolver(new OfferService(),
        new IapHelper(billingClientProvider.get(), nonNull(appComponent.featureResolver(), "Cannot return null from a non-@Nullable component method")));
  }

  /**
   * Combines a ShareService over the multimedia client, a new activity-bound ShareHelper and the
   * music player router.
   */
  @Override
  public void inject(com.syvinix.soundsapp.ui.share.direct.RadioShareDialogFragment fragment) {
    fragment.shareService = new ShareService(nonNull(appComponent.multimediaClient(), "Cannot return null from a non-@Nullable component method"));
    fragment.shareHelper = newMotionHelper();
    fragment.playbackController = nonNull(appComponent.musicPlayerRouter(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Most values come from providers or the AppComponent; branchClient and imageLoader are read
   * without nonNull, and the ShareSelectAdapter is new per fragment.
   */
  @Override
  public void inject(com.syvinix.soundsapp.ui.share.select.ShareSelectFragment fragment) {
    fragment.sessionManager = soundsAuthManagerProvider.get();
    fragment.userRepository = new UserRepository(nonNull(appComponent.contactsManager(), "Cannot return null from a non-@Nullable component method"));
    fragment.contactRepository = soundsClientProvider.get();
    fragment.smsShareService = appComponent.branchClient();
    fragment.contactsController = nonNull(appComponent.contactRepository(), "Cannot return null from a non-@Nullable component method");
    fragment.eventLogger = new AnalyticsFacade(statisticsClientProvider.get());
    // Reuses the facade just assigned, so it must stay after the eventLogger line; both fields
    // then refer to one AnalyticsFacade.
    fragment.tracker = fragment.eventLogger;
    fragment.appStatus = nonNull(appComponent.musicPlayerRouter(), "Cannot return null from a non-@Nullable component method");
    fragment.adapter = new ShareSelectAdapter(appComponent.imageLoader());
    fragment.sharer = soundsCacheProvider.get();
  }

  /**
   * General prefs through nonNull, the tab selection listener without it.
   */
  @Override
  public void inject(com.syvinix.soundsapp.ui.share.select.app.AppsSubFragment fragment) {
    fragment.settings = nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method");
    fragment.eventBus = appComponent.tabSelectionListener();
  }

  /**
   * Applies the eight values that activities receive. Each ActivityInjectionHelper.injectMembers
   * call is an overload chosen at compile time by the declared type of its second argument, so the
   * eight calls target different members. The Navigator and BillingClient come from the
   * component's wrapped providers; the other six are read from the AppComponent on each injection.
   * Many activity injections below repeat these eight calls inline instead of calling this method,
   * so a change to the base set has to be made in each copy.
   */
  private BaseActivity injectBaseActivity(BaseActivity instance) {
    ActivityInjectionHelper.injectMembers(instance, soundsCacheProvider.get());
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    // The same memoized BillingClient that Navigator was built with.
    ActivityInjectionHelper.injectMembers(instance, billingClientProvider.get());
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.facebookClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.trackingClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.spotifyAuthManager(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.soundsAuthManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Two-value base set for bottom sheets. Several fragment injections below repeat these two calls
   * inline, statistics client first and Navigator second.
   */
  private BaseBottomSheetDialogFragment injectBaseBottomSheetDialogFragment(
      BaseBottomSheetDialogFragment instance) {
    FragmentInjectionHelper.injectMembers(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    FragmentInjectionHelper.injectMembers(instance, soundsCacheProvider.get());
    return instance;
  }

  /**
   * Inline copy of the base set followed by three splash-only values: the app context, the
   * Firebase client and the playback controller.
   */
  private SplashScreenActivity injectSplashScreenActivity(SplashScreenActivity instance) {
    ActivityInjectionHelper.injectMembers(instance, soundsCacheProvider.get());
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, billingClientProvider.get());
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.facebookClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.trackingClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.spotifyAuthManager(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.soundsAuthManager(), "Cannot return null from a non-@Nullable component method"));
    SplashScreenActivityInjector.injectAppContext(instance, nonNull(appComponent.appContext(), "Cannot return null from a non-@Nullable component method"));
    SplashScreenActivityInjector.injectFirebaseClient(instance, nonNull(appComponent.fireBaseClient(), "Cannot return null from a non-@Nullable component method"));
    SplashScreenActivityInjector.injectPlaybackController(instance, nonNull(appComponent.musicPlayerRouter(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Three of these values are new per injection: a ContextManager, an OnboardingPrefs and a
   * DeepLinkResolver. The Navigator and BillingClient are the component's shared ones, and the
   * rest come from the AppComponent through nonNull.
   */
  private SplashScreenFragment injectSplashScreenFragment(SplashScreenFragment instance) {
    SplashScreenFragmentInjector.injectNavigator(instance, soundsCacheProvider.get());
    SplashScreenFragmentInjector.injectGeneralPrefs(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    SplashScreenFragmentInjector.injectContextManager(instance, newSessionHelper());
    SplashScreenFragmentInjector.injectAuthenticationPrefs(instance, nonNull(appComponent.authenticationPrefs(), "Cannot return null from a non-@Nullable component method"));
    SplashScreenFragmentInjector.injectAppLaunchPrefs(instance, nonNull(appComponent.appLaunchPrefs(), "Cannot return null from a non-@Nullable component method"));
    SplashScreenFragmentInjector.injectOnboardingPrefs(instance, newAppLaunchHelper());
    SplashScreenFragmentInjector.injectBranchClient(instance, nonNull(appComponent.branchClient(), "Cannot return null from a non-@Nullable component method"));
    SplashScreenFragmentInjector.injectStatisticsClient(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    SplashScreenFragmentInjector.injectArtistManager(instance, nonNull(appComponent.artistManager(), "Cannot return null from a non-@Nullable component method"));
    SplashScreenFragmentInjector.injectBillingClient(instance, billingClientProvider.get());
    SplashScreenFragmentInjector.injectPushTokenManager(instance, nonNull(appComponent.pushTokenManager(), "Cannot return null from a non-@Nullable component method"));
    SplashScreenFragmentInjector.injectSoundsDeeplink(instance, newCoachMarkHelper());
    return instance;
  }

  /**
   * Inline base set, then twelve home values. The HomeContext comes from the shared provider, so
   * HomeActivity and the tab fragments injected by this component hold one HomeContext; the
   * OnboardingPrefs, AudioPlayer and UploadPictureClient are built new.
   */
  private HomeActivity injectHomeActivity(HomeActivity instance) {
    ActivityInjectionHelper.injectMembers(instance, soundsCacheProvider.get());
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, billingClientProvider.get());
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.facebookClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.trackingClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.spotifyAuthManager(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.soundsAuthManager(), "Cannot return null from a non-@Nullable component method"));
    HomeActivityInjector.injectHomeContext(instance, homeContextProvider.get());
    HomeActivityInjector.injectAppLaunchPrefs(instance, nonNull(appComponent.appLaunchPrefs(), "Cannot return null from a non-@Nullable component method"));
    HomeActivityInjector.injectOnboardingPrefs(instance, newAppLaunchHelper());
    HomeActivityInjector.injectNavigator(instance, nonNull(appComponent.authenticationPrefs(), "Cannot return null from a non-@Nullable component method"));
    HomeActivityInjector.injectSoundsClient(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    HomeActivityInjector.injectMusicInfoPrefs(instance, nonNull(appComponent.musicInfoPrefs(), "Cannot return null from a non-@Nullable component method"));
    HomeActivityInjector.injectPlaylistPrefs(instance, nonNull(appComponent.playlistPrefs(), "Cannot return null from a non-@Nullable component method"));
    HomeActivityInjector.injectReviewPrefs(instance, nonNull(appComponent.reviewPrefs(), "Cannot return null from a non-@Nullable component method"));
    HomeActivityInjector.injectAudioPlayer(instance, newProfileHelper());
    HomeActivityInjector.injectProfilePrefs(instance, nonNull(appComponent.profilePrefs(), "Cannot return null from a non-@Nullable component method"));
    HomeActivityInjector.injectDesktopBadgeHelper(instance, nonNull(appComponent.desktopBadgeHelper(), "Cannot return null from a non-@Nullable component method"));
    HomeActivityInjector.injectUploadPictureClient(instance, newUploadPictureClient());
    return instance;
  }

  /**
   * Inline base set plus authentication prefs and search history prefs.
   */
  private SearchActivity injectSearchActivity(SearchActivity instance) {
    ActivityInjectionHelper.injectMembers(instance, soundsCacheProvider.get());
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, billingClientProvider.get());
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.facebookClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.trackingClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.spotifyAuthManager(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.soundsAuthManager(), "Cannot return null from a non-@Nullable component method"));
    SearchActivityInjector.injectSettings(instance, nonNull(appComponent.authenticationPrefs(), "Cannot return null from a non-@Nullable component method"));
    SearchActivityInjector.injectNavigator(instance, nonNull(appComponent.searchHistoryPrefs(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Nine values with nothing built here: the component's Navigator and eight AppComponent values,
   * each through nonNull.
   */
  private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
    SettingsFragmentInjector.injectSession(instance, soundsCacheProvider.get());
    SettingsFragmentInjector.injectTracker(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    SettingsFragmentInjector.injectOffline(instance, nonNull(appComponent.spotifyAuthManager(), "Cannot return null from a non-@Nullable component method"));
    SettingsFragmentInjector.injectData(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    SettingsFragmentInjector.injectFeatureManager(instance, nonNull(appComponent.featureManager(), "Cannot return null from a non-@Nullable component method"));
    SettingsFragmentInjector.injectLibrary(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    SettingsFragmentInjector.injectNotifications(instance, nonNull(appComponent.facebookClient(), "Cannot return null from a non-@Nullable component method"));
    SettingsFragmentInjector.injectTheme(instance, nonNull(appComponent.soundsAuthManager(), "Cannot return null from a non-@Nullable component method"));
    SettingsFragmentInjector.injectSettings(instance, nonNull(appComponent.authenticationPrefs(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The fragment gets the shared HomeContext, matching HomeActivity's, and a new HomeAdapter from
   * newImageLoader.
   */
  private NavigationFragment injectNavigationFragment(NavigationFragment instance) {
    NavigationFragmentInjector.injectSession(instance, soundsCacheProvider.get());
    NavigationFragmentInjector.injectHomeContext(instance, homeContextProvider.get());
    NavigationFragmentInjector.injectPreferences(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    NavigationFragmentInjector.injectNavigator(instance, nonNull(appComponent.authenticationPrefs(), "Cannot return null from a non-@Nullable component method"));
    NavigationFragmentInjector.injectFeatureManager(instance, nonNull(appComponent.featureManager(), "Cannot return null from a non-@Nullable component method"));
    NavigationFragmentInjector.injectNavigationState(instance, newImageLoader());
    return instance;
  }

  /**
   * Only the inline base set; the subscription screen receives the shared BillingClient through
   * it.
   */
  private NewMonetizationActivity injectNewMonetizationActivity(NewMonetizationActivity instance) {
    ActivityInjectionHelper.injectMembers(instance, soundsCacheProvider.get());
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, billingClientProvider.get());
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.facebookClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.trackingClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.spotifyAuthManager(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.soundsAuthManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Only the inline base set, including the shared BillingClient.
   */
  private PromoSubscriptionActivity injectPromoSubscriptionActivity(
      PromoSubscriptionActivity instance) {
    ActivityInjectionHelper.injectMembers(instance, soundsCacheProvider.get());
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, billingClientProvider.get());
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.facebookClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.trackingClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.spotifyAuthManager(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.soundsAuthManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Only the inline base set.
   */
  private DetailFindFriendsListActivity injectDetailFindFriendsListActivity(
      DetailFindFriendsListActivity instance) {
    ActivityInjectionHelper.injectMembers(instance, soundsCacheProvider.get());
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, billingClientProvider.get());
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.facebookClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.trackingClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.spotifyAuthManager(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.soundsAuthManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The first five setters belong to the abstract detail-friend-list injector and match the phone
   * book list's; the last two add general prefs and the Facebook client. Each injection gets a new
   * FindFriendsAdapter.
   */
  private FacebookFriendsListFragment injectFacebookFriendsListFragment(
      FacebookFriendsListFragment instance) {
    AbstractDetailFriendListFragmentInjector.setSoundsClient(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    AbstractDetailFriendListFragmentInjector.setSoundsAuthManager(instance, nonNull(appComponent.soundsAuthManager(), "Cannot return null from a non-@Nullable component method"));
    AbstractDetailFriendListFragmentInjector.setFriendsStore(instance, newAvatarLoader());
    AbstractDetailFriendListFragmentInjector.setStatisticsClient(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    AbstractDetailFriendListFragmentInjector.setNavigator(instance, soundsCacheProvider.get());
    FacebookFriendsListFragmentInjector.setGeneralPrefs(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    FacebookFriendsListFragmentInjector.setFacebookClient(instance, nonNull(appComponent.facebookClient(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Same five abstract-list values as the Facebook list, then six phone-book values from the
   * AppComponent, each through nonNull.
   */
  private PhoneBookFriendsListFragment injectPhoneBookFriendsListFragment(
      PhoneBookFriendsListFragment instance) {
    AbstractDetailFriendListFragmentInjector.setSoundsClient(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    AbstractDetailFriendListFragmentInjector.setSoundsAuthManager(instance, nonNull(appComponent.soundsAuthManager(), "Cannot return null from a non-@Nullable component method"));
    AbstractDetailFriendListFragmentInjector.setFriendsStore(instance, newAvatarLoader());
    AbstractDetailFriendListFragmentInjector.setStatisticsClient(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    AbstractDetailFriendListFragmentInjector.setNavigator(instance, soundsCacheProvider.get());
    PhoneBookFriendsListFragmentInjector.injectAuthenticationPrefs(instance, nonNull(appComponent.authenticationPrefs(), "Cannot return null from a non-@Nullable component method"));
    PhoneBookFriendsListFragmentInjector.injectContactsRepository(instance, nonNull(appComponent.contactsManager(), "Cannot return null from a non-@Nullable component method"));
    PhoneBookFriendsListFragmentInjector.injectGeneralPrefs(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    PhoneBookFriendsListFragmentInjector.injectContactRepository(instance, nonNull(appComponent.contactRepository(), "Cannot return null from a non-@Nullable component method"));
    PhoneBookFriendsListFragmentInjector.injectPhonebookInviteManager(instance, nonNull(appComponent.phonebookInviteManager(), "Cannot return null from a non-@Nullable component method"));
    PhoneBookFriendsListFragmentInjector.injectTracker(instance, nonNull(appComponent.branchClient(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Navigator, sounds client, Algolia client, statistics client and a new FindFriendsAdapter.
   */
  private SearchByUsernameFragment injectSearchByUsernameFragment(
      SearchByUsernameFragment instance) {
    SearchByUsernameFragmentInjector.injectNavigator(instance, soundsCacheProvider.get());
    SearchByUsernameFragmentInjector.injectSoundsClient(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    SearchByUsernameFragmentInjector.injectAlgoliaClient(instance, nonNull(appComponent.algoliaClient(), "Cannot return null from a non-@Nullable component method"));
    SearchByUsernameFragmentInjector.injectFindFriendsAdapter(instance, newAvatarLoader());
    SearchByUsernameFragmentInjector.injectEventBus(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Repeats the bottom-sheet base pair inline, then adds the shared LocationProvider and a new
   * FindUserAdapter among AppComponent values.
   */
  private FindFriendsBottomSheetFragment injectFindFriendsBottomSheetFragment(
      FindFriendsBottomSheetFragment instance) {
    FragmentInjectionHelper.injectMembers(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    FragmentInjectionHelper.injectMembers(instance, soundsCacheProvider.get());
    FindFriendsBottomSheetFragmentInjector.setTrackStore(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    FindFriendsBottomSheetFragmentInjector.setUserSession(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    FindFriendsBottomSheetFragmentInjector.setSearchStore(instance, branchHelperProvider.get());
    FindFriendsBottomSheetFragmentInjector.setFeedRepository(instance, nonNull(appComponent.branchClient(), "Cannot return null from a non-@Nullable component method"));
    FindFriendsBottomSheetFragmentInjector.setFindUserAdapter(instance, newFindUserAdapter());
    FindFriendsBottomSheetFragmentInjector.setFeedStore(instance, nonNull(appComponent.soundsAuthManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Receives the shared LocationProvider, the same object the find-friends bottom sheet gets, and
   * its own FindUserAdapter; no base pair is applied.
   */
  private NearbyFriendsFragment injectNearbyFriendsFragment(NearbyFriendsFragment instance) {
    NearbyFriendsFragmentMembersInjector.injectApiClient(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    NearbyFriendsFragmentMembersInjector.injectAnalyticsTracker(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    NearbyFriendsFragmentMembersInjector.injectProfileNavigator(instance, branchHelperProvider.get());
    NearbyFriendsFragmentMembersInjector.injectImageLoader(instance, nonNull(appComponent.branchClient(), "Cannot return null from a non-@Nullable component method"));
    NearbyFriendsFragmentMembersInjector.injectFindUserAdapter(instance, newFindUserAdapter());
    NearbyFriendsFragmentMembersInjector.injectProfileImageLoader(instance, nonNull(appComponent.soundsAuthManager(), "Cannot return null from a non-@Nullable component method"));
    NearbyFriendsFragmentMembersInjector.injectAccountManager(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    NearbyFriendsFragmentMembersInjector.injectSessionManager(instance, soundsCacheProvider.get());
    return instance;
  }

  /**
   * Inline base set, then contacts values; SyncContactFirebaseClient is constructed directly with
   * no inputs, one per activity.
   */
  private SyncPhonebookActivity injectSyncPhonebookActivity(SyncPhonebookActivity instance) {
    ActivityInjectionHelper.injectMembers(instance, soundsCacheProvider.get());
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, billingClientProvider.get());
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.facebookClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.trackingClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.spotifyAuthManager(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.soundsAuthManager(), "Cannot return null from a non-@Nullable component method"));
    SyncPhonebookActivityMembersInjector.injectSoundsClient(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    SyncPhonebookActivityMembersInjector.injectContactsManager(instance, nonNull(appComponent.contactsManager(), "Cannot return null from a non-@Nullable component method"));
    SyncPhonebookActivityMembersInjector.injectSyncContactFirebaseClient(instance, new SyncContactFirebaseClient());
    SyncPhonebookActivityMembersInjector.injectContactsHelper(instance, newContactsHelper());
    return instance;
  }

  /**
   * Bottom-sheet base pair inline, a new NotificationsAdapter, and the shared HomeContext.
   */
  private NotificationsFragment injectNotificationsFragment(NotificationsFragment instance) {
    FragmentInjectionHelper.injectMembers(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    FragmentInjectionHelper.injectMembers(instance, soundsCacheProvider.get());
    NotificationsFragmentMembersInjector.injectAnalyticsTracker(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    NotificationsFragmentMembersInjector.injectNotificationPresenter(instance, newConversationHelper());
    NotificationsFragmentMembersInjector.injectHomeContext(instance, homeContextProvider.get());
    NotificationsFragmentMembersInjector.injectNavigationRouter(instance, nonNull(appComponent.profilePrefs(), "Cannot return null from a non-@Nullable component method"));
    NotificationsFragmentMembersInjector.injectNotificationSettings(instance, nonNull(appComponent.desktopBadgeHelper(), "Cannot return null from a non-@Nullable component method"));
    NotificationsFragmentMembersInjector.injectAppConfig(instance, nonNull(appComponent.authenticationPrefs(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Eleven values: the component's Navigator and HomeContext, a new ConversationAdapter and
   * UserListAdapter, a new OnboardingPrefs, and six AppComponent values.
   */
  private ConversationsFragment injectConversationsFragment(ConversationsFragment instance) {
    ConversationsFragmentMembersInjector.injectSessionManager(instance, soundsCacheProvider.get());
    ConversationsFragmentMembersInjector.injectAnalyticsTracker(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    ConversationsFragmentMembersInjector.injectMessengerClient(instance, nonNull(appComponent.messengerClientV2(), "Cannot return null from a non-@Nullable component method"));
    ConversationsFragmentMembersInjector.injectConversationAdapter(instance, newConversationAdapter());
    ConversationsFragmentMembersInjector.injectConversationBinder(instance, newConversationRowHelper());
    ConversationsFragmentMembersInjector.injectAppConfig(instance, nonNull(appComponent.authenticationPrefs(), "Cannot return null from a non-@Nullable component method"));
    ConversationsFragmentMembersInjector.injectAccountManager(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    ConversationsFragmentMembersInjector.injectHomeContext(instance, homeContextProvider.get());
    ConversationsFragmentMembersInjector.injectDialogController(instance, nonNull(appComponent.fireBaseClient(), "Cannot return null from a non-@Nullable component method"));
    ConversationsFragmentMembersInjector.injectNavigationRouter(instance, nonNull(appComponent.profilePrefs(), "Cannot return null from a non-@Nullable component method"));
    ConversationsFragmentMembersInjector.injectViewModelFactory(instance, newAppLaunchHelper());
    return instance;
  }

  /**
   * Three AppComponent values; nothing is built and no Navigator is given.
   */
  private ConversationOptionsDialogFragment injectConversationOptionsDialogFragment(
      ConversationOptionsDialogFragment instance) {
    ConversationOptionsDialogFragmentMembersInjector.injectAnalyticsTracker(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    ConversationOptionsDialogFragmentMembersInjector.injectMessengerClient(instance, nonNull(appComponent.messengerClientV2(), "Cannot return null from a non-@Nullable component method"));
    ConversationOptionsDialogFragmentMembersInjector.injectAccountManager(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Navigator, four AppComponent values, a new OnboardingPrefs and the feature manager.
   */
  private ConversationLoaderFragment injectConversationLoaderFragment(
      ConversationLoaderFragment instance) {
    ConversationLoaderFragmentMembersInjector.injectNavigator(instance, soundsCacheProvider.get());
    ConversationLoaderFragmentMembersInjector.injectSoundsClient(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    ConversationLoaderFragmentMembersInjector.injectMessengerClient(instance, nonNull(appComponent.messengerClientV2(), "Cannot return null from a non-@Nullable component method"));
    ConversationLoaderFragmentMembersInjector.injectStatisticsClient(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    ConversationLoaderFragmentMembersInjector.injectAuthenticationPrefs(instance, nonNull(appComponent.authenticationPrefs(), "Cannot return null from a non-@Nullable component method"));
    ConversationLoaderFragmentMembersInjector.injectOnboardingPrefs(instance, newAppLaunchHelper());
    ConversationLoaderFragmentMembersInjector.injectFeatureManager(instance, nonNull(appComponent.featureManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Gets the shared PictureChooser, the only screen that does, and a new
   * ConversationMessageAdapter that itself holds the component's Navigator.
   */
  private ChatViewFragment injectChatViewFragment(ChatViewFragment instance) {
    ChatViewFragmentMembersInjector.injectPicasso(instance, nonNull(appComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
    ChatViewFragmentMembersInjector.injectNavigator(instance, soundsCacheProvider.get());
    ChatViewFragmentMembersInjector.injectSoundsClient(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    ChatViewFragmentMembersInjector.injectStatisticsClient(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    ChatViewFragmentMembersInjector.injectAuthenticationPrefs(instance, nonNull(appComponent.authenticationPrefs(), "Cannot return null from a non-@Nullable component method"));
    ChatViewFragmentMembersInjector.injectAppLaunchPrefs(instance, nonNull(appComponent.appLaunchPrefs(), "Cannot return null from a non-@Nullable component method"));
    ChatViewFragmentMembersInjector.injectChatMessageHelper(instance, newChatMessageHelper());
    ChatViewFragmentMembersInjector.injectPictureChooser(instance, chatManagerProvider.get());
    ChatViewFragmentMembersInjector.injectFireBaseClient(instance, nonNull(appComponent.fireBaseClient(), "Cannot return null from a non-@Nullable component method"));
    ChatViewFragmentMembersInjector.injectMessengerClient(instance, nonNull(appComponent.messengerClientV2(), "Cannot return null from a non-@Nullable component method"));
    ChatViewFragmentMembersInjector.injectSoundsMessengerConnectionClient(instance, nonNull(appComponent.soundsMessengerConnectionClient(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Bottom-sheet base pair inline, then the sounds client and a new SoundsUserAdapter.
   */
  private FriendsPickerFragment injectFriendsPickerFragment(FriendsPickerFragment instance) {
    FragmentInjectionHelper.injectMembers(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    FragmentInjectionHelper.injectMembers(instance, soundsCacheProvider.get());
    FriendsPickerFragmentMembersInjector.injectAnalyticsTracker(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    FriendsPickerFragmentMembersInjector.injectFriendsPickerPresenter(instance, newChatInputHelper());
    return instance;
  }

  /**
   * Bottom-sheet base pair inline, then a new GroupChatCreationAdapter among AppComponent values.
   */
  private GroupChatCreationFragment injectGroupChatCreationFragment(
      GroupChatCreationFragment instance) {
    FragmentInjectionHelper.injectMembers(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    FragmentInjectionHelper.injectMembers(instance, soundsCacheProvider.get());
    GroupChatCreationFragmentMembersInjector.injectAnalyticsTracker(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    GroupChatCreationFragmentMembersInjector.injectGroupChatPresenter(instance, newGroupChatHelper());
    GroupChatCreationFragmentMembersInjector.injectAppConfig(instance, nonNull(appComponent.authenticationPrefs(), "Cannot return null from a non-@Nullable component method"));
    GroupChatCreationFragmentMembersInjector.injectFeatureManager(instance, nonNull(appComponent.featureManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The first four setters come from the chat settings base injector, the same four as the
   * one-to-one fragment; the group screen adds four values including a new SettingsAdapter.
   */
  private ChatSettingsGroupFragment injectChatSettingsGroupFragment(
      ChatSettingsGroupFragment instance) {
    ChatSettingsFragmentMembersInjector.injectSessionManager(instance, soundsCacheProvider.get());
    ChatSettingsFragmentMembersInjector.injectAnalyticsTracker(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    ChatSettingsFragmentMembersInjector.injectMessengerClient(instance, nonNull(appComponent.messengerClientV2(), "Cannot return null from a non-@Nullable component method"));
    ChatSettingsFragmentMembersInjector.injectStatisticsClient(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    ChatSettingsGroupFragmentMembersInjector.injectImageLoader(instance, nonNull(appComponent.branchClient(), "Cannot return null from a non-@Nullable component method"));
    ChatSettingsGroupFragmentMembersInjector.injectProfileImageLoader(instance, nonNull(appComponent.soundsAuthManager(), "Cannot return null from a non-@Nullable component method"));
    ChatSettingsGroupFragmentMembersInjector.injectGroupSettingsStore(instance, nonNull(appComponent.soundsLikeManager(), "Cannot return null from a non-@Nullable component method"));
    ChatSettingsGroupFragmentMembersInjector.injectChatSettingsPresenter(instance, newChatActionHelper());
    return instance;
  }

  /**
   * The chat settings base four, plus Picasso.
   */
  private ChatSettingsOneToOneFragment injectChatSettingsOneToOneFragment(
      ChatSettingsOneToOneFragment instance) {
    ChatSettingsFragmentMembersInjector.injectSessionManager(instance, soundsCacheProvider.get());
    ChatSettingsFragmentMembersInjector.injectAnalyticsTracker(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    ChatSettingsFragmentMembersInjector.injectMessengerClient(instance, nonNull(appComponent.messengerClientV2(), "Cannot return null from a non-@Nullable component method"));
    ChatSettingsFragmentMembersInjector.injectStatisticsClient(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    ChatSettingsOneToOneFragmentMembersInjector.injectPicasso(instance, nonNull(appComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Inline base set, then two GroupChatAdapter objects from two separate newShareHelper calls.
   */
  private CreateGroupChatIconActivity injectCreateGroupChatIconActivity(
      CreateGroupChatIconActivity instance) {
    ActivityInjectionHelper.injectMembers(instance, soundsCacheProvider.get());
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, billingClientProvider.get());
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.facebookClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.trackingClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.spotifyAuthManager(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.soundsAuthManager(), "Cannot return null from a non-@Nullable component method"));
    CreateGroupChatIconActivityInjector.injectGroupChatIcon(instance, newShareHelper());
    CreateGroupChatIconActivityInjector.injectGroupChatIconSecondary(instance, newShareHelper());
    return instance;
  }

  /**
   * Inline base set plus the sounds client and the messenger client.
   */
  private ChatSettingsActivity injectChatSettingsActivity(ChatSettingsActivity instance) {
    ActivityInjectionHelper.injectMembers(instance, soundsCacheProvider.get());
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, billingClientProvider.get());
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.facebookClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.trackingClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.spotifyAuthManager(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.soundsAuthManager(), "Cannot return null from a non-@Nullable component method"));
    ChatSettingsActivityMembersInjector.injectAnalyticsTracker(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    ChatSettingsActivityMembersInjector.injectMessengerClient(instance, nonNull(appComponent.messengerClientV2(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Bottom-sheet base pair inline plus launch prefs.
   */
  private ShareGroupFragment injectShareGroupFragment(ShareGroupFragment instance) {
    FragmentInjectionHelper.injectMembers(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    FragmentInjectionHelper.injectMembers(instance, soundsCacheProvider.get());
    ShareGroupFragmentMembersInjector.injectGroupLinkBuilder(instance, nonNull(appComponent.appLaunchPrefs(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Statistics client and review prefs only; no Navigator.
   */
  private GPlusShareDialogFragment injectGPlusShareDialogFragment(
      GPlusShareDialogFragment instance) {
    GPlusShareDialogFragmentInjector.injectEventBus(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    GPlusShareDialogFragmentInjector.injectRatingPrompter(instance, nonNull(appComponent.reviewPrefs(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Same values as the G+ dialog plus the component's Navigator.
   */
  private ReviewDialogFragment injectReviewDialogFragment(ReviewDialogFragment instance) {
    ReviewDialogFragmentInjector.injectEventBus(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    ReviewDialogFragmentInjector.injectSession(instance, soundsCacheProvider.get());
    ReviewDialogFragmentInjector.injectRatingPrompter(instance, nonNull(appComponent.reviewPrefs(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Only the inline base set.
   */
  private TracksActivity injectTracksActivity(TracksActivity instance) {
    ActivityInjectionHelper.injectMembers(instance, soundsCacheProvider.get());
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, billingClientProvider.get());
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.facebookClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.trackingClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.spotifyAuthManager(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.soundsAuthManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Seventeen values, two of them new per fragment: a SearchResultAdapter and a
   * LibraryRequirementsValidator; the rest are app-level clients and prefs plus the component's
   * Navigator.
   */
  private SearchResultFragment injectSearchResultFragment(SearchResultFragment instance) {
    SearchResultFragmentInjector.injectConfig(instance, nonNull(appComponent.bus(), "Cannot return null from a non-@Nullable component method"));
    SearchResultFragmentInjector.injectPicasso(instance, nonNull(appComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
    SearchResultFragmentInjector.injectSession(instance, soundsCacheProvider.get());
    SearchResultFragmentInjector.injectLibrary(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    SearchResultFragmentInjector.injectTracker(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    SearchResultFragmentInjector.injectData(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    SearchResultFragmentInjector.injectFeatureManager(instance, nonNull(appComponent.featureManager(), "Cannot return null from a non-@Nullable component method"));
    SearchResultFragmentInjector.injectAlgolia(instance, nonNull(appComponent.algoliaClient(), "Cannot return null from a non-@Nullable component method"));
    SearchResultFragmentInjector.injectSearchState(instance, newSearchResultAdapter());
    SearchResultFragmentInjector.injectNavigator(instance, nonNull(appComponent.searchHistoryPrefs(), "Cannot return null from a non-@Nullable component method"));
    SearchResultFragmentInjector.injectSearchHistory(instance, nonNull(appComponent.trackSetResolver(), "Cannot return null from a non-@Nullable component method"));
    SearchResultFragmentInjector.injectAlbumStore(instance, newTimeHelper());
    SearchResultFragmentInjector.injectViewModel(instance, nonNull(appComponent.coachMarkPrefs(), "Cannot return null from a non-@Nullable component method"));
    SearchResultFragmentInjector.injectSearchIndex(instance, nonNull(appComponent.soundCloudClient(), "Cannot return null from a non-@Nullable component method"));
    SearchResultFragmentInjector.injectRecommendations(instance, nonNull(appComponent.spotifyAPIClient(), "Cannot return null from a non-@Nullable component method"));
    SearchResultFragmentInjector.injectItunes(instance, nonNull(appComponent.itunesClient(), "Cannot return null from a non-@Nullable component method"));
    SearchResultFragmentInjector.injectLyrics(instance, nonNull(appComponent.reviewPrefs(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Nine values, including the shared HomeContext and a new TracksAdapter.
   */
  private TracksFragment injectTracksFragment(TracksFragment instance) {
    TracksFragmentMembersInjector.injectEventBus(instance, nonNull(appComponent.bus(), "Cannot return null from a non-@Nullable component method"));
    TracksFragmentMembersInjector.injectNavigator(instance, soundsCacheProvider.get());
    TracksFragmentMembersInjector.injectEventTracker(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    TracksFragmentMembersInjector.injectTracksAdapter(instance, newTracksHelper());
    TracksFragmentMembersInjector.injectTrackSetRepository(instance, nonNull(appComponent.trackSetResolver(), "Cannot return null from a non-@Nullable component method"));
    TracksFragmentMembersInjector.injectAuthTokenManager(instance, nonNull(appComponent.soundsAuthManager(), "Cannot return null from a non-@Nullable component method"));
    TracksFragmentMembersInjector.injectSpotifyAuthManager(instance, nonNull(appComponent.spotifyAuthManager(), "Cannot return null from a non-@Nullable component method"));
    TracksFragmentMembersInjector.injectHomeContext(instance, homeContextProvider.get());
    TracksFragmentMembersInjector.injectTracksPrefs(instance, nonNull(appComponent.trackPrefs(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Four values; the artist pager slot gets a new generic list adapter.
   */
  private ArtistsFragment injectArtistsFragment(ArtistsFragment instance) {
    ArtistsFragmentInjector.injectSetNavigator(instance, soundsCacheProvider.get());
    ArtistsFragmentInjector.injectSetSoundsClient(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    ArtistsFragmentInjector.injectSetStatisticsClient(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    ArtistsFragmentInjector.injectSetArtistPager(instance, newArtistAdapter());
    return instance;
  }

  /**
   * Inline base set plus event bus and playlist prefs.
   */
  private MusicPlayerActivity injectMusicPlayerActivity(MusicPlayerActivity instance) {
    ActivityInjectionHelper.injectMembers(instance, soundsCacheProvider.get());
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, billingClientProvider.get());
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.facebookClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.trackingClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.spotifyAuthManager(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.soundsAuthManager(), "Cannot return null from a non-@Nullable component method"));
    MusicPlayerActivityMembersInjector.injectEventBus(instance, nonNull(appComponent.bus(), "Cannot return null from a non-@Nullable component method"));
    MusicPlayerActivityMembersInjector.injectPlaylistPrefs(instance, nonNull(appComponent.playlistPrefs(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Bottom-sheet base pair inline, then player values. musicShareContext, soundsMoodsManager and
   * musicPlayerContext are also inputs of the MusicCardAdapter built here, so the fragment and its
   * card adapter each hold what the AppComponent returns for those accessors.
   */
  private FullMusicPlayerFragment injectFullMusicPlayerFragment(FullMusicPlayerFragment instance) {
    FragmentInjectionHelper.injectMembers(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    FragmentInjectionHelper.injectMembers(instance, soundsCacheProvider.get());
    FullMusicPlayerFragmentMembersInjector.injectEventBus(instance, nonNull(appComponent.bus(), "Cannot return null from a non-@Nullable component method"));
    FullMusicPlayerFragmentMembersInjector.injectSoundsRepository(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    FullMusicPlayerFragmentMembersInjector.injectSoundsPrefs(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    FullMusicPlayerFragmentMembersInjector.injectCoachMarkPrefs(instance, nonNull(appComponent.coachMarkPrefs(), "Cannot return null from a non-@Nullable component method"));
    FullMusicPlayerFragmentMembersInjector.injectArtistImageRepository(instance, nonNull(appComponent.songKickClient(), "Cannot return null from a non-@Nullable component method"));
    // A new MusicCardAdapter is built per fragment. It has fourteen inputs, including the shared
    // Navigator and the module-provided card source.
    FullMusicPlayerFragmentMembersInjector.injectMusicCardAdapter(instance, newMusicCardAdapter());
    FullMusicPlayerFragmentMembersInjector.injectPlaylistPrefs(instance, nonNull(appComponent.playlistPrefs(), "Cannot return null from a non-@Nullable component method"));
    FullMusicPlayerFragmentMembersInjector.injectFeedRegistry(instance, nonNull(appComponent.feedContext(), "Cannot return null from a non-@Nullable component method"));
    FullMusicPlayerFragmentMembersInjector.injectProfileStore(instance, nonNull(appComponent.authenticationPrefs(), "Cannot return null from a non-@Nullable component method"));
    FullMusicPlayerFragmentMembersInjector.injectTrackAdapter(instance, newChatSearchHelper());
    FullMusicPlayerFragmentMembersInjector.injectBranchLinkManager(instance, nonNull(appComponent.branchClient(), "Cannot return null from a non-@Nullable component method"));
    FullMusicPlayerFragmentMembersInjector.injectStatusBus(instance, nonNull(appComponent.musicShareContext(), "Cannot return null from a non-@Nullable component method"));
    FullMusicPlayerFragmentMembersInjector.injectTrackMoodManager(instance, nonNull(appComponent.soundsMoodsManager(), "Cannot return null from a non-@Nullable component method"));
    FullMusicPlayerFragmentMembersInjector.injectMoodChangeHub(instance, nonNull(appComponent.musicPlayerContext(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Event bus, the component's Navigator and a new LostPermissionReporter.
   */
  private MiniMusicPlayerFragment injectMiniMusicPlayerFragment(MiniMusicPlayerFragment instance) {
    MiniMusicPlayerFragmentInjector.injectConfig(instance, nonNull(appComponent.bus(), "Cannot return null from a non-@Nullable component method"));
    MiniMusicPlayerFragmentInjector.injectSession(instance, soundsCacheProvider.get());
    MiniMusicPlayerFragmentInjector.injectPermissionReporter(instance, newLostPermissionReporter());
    return instance;
  }

  /**
   * A view injection: Picasso, the component's Navigator and five AppComponent values.
   */
  private MiniPlayerView injectMiniPlayerView(MiniPlayerView instance) {
    MiniPlayerViewInjector.injectPicasso(instance, nonNull(appComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
    MiniPlayerViewInjector.injectSession(instance, soundsCacheProvider.get());
    MiniPlayerViewInjector.injectSettings(instance, nonNull(appComponent.authenticationPrefs(), "Cannot return null from a non-@Nullable component method"));
    MiniPlayerViewInjector.injectQueue(instance, nonNull(appComponent.soundsLikeManager(), "Cannot return null from a non-@Nullable component method"));
    MiniPlayerViewInjector.injectData(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    MiniPlayerViewInjector.injectDownload(instance, nonNull(appComponent.spotifyPrefs(), "Cannot return null from a non-@Nullable component method"));
    MiniPlayerViewInjector.injectFeatureManager(instance, nonNull(appComponent.featureManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Sounds client and a new ListenerAdapter; no Navigator is set directly, though the adapter
   * holds it.
   */
  private ListenerFragment injectListenerFragment(ListenerFragment instance) {
    ListenerFragmentMembersInjector.injectSoundsClient(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    ListenerFragmentMembersInjector.injectListenerAdapter(instance, newListenerAdapter());
    return instance;
  }

  /**
   * Coach mark prefs and the statistics client only.
   */
  private ShakeTutorialDialog injectShakeTutorialDialog(ShakeTutorialDialog fragment) {
    ShakeTutorialDialogInjector.injectViewModel(fragment, nonNull(appComponent.coachMarkPrefs(), "Cannot return null from a non-@Nullable component method"));
    ShakeTutorialDialogInjector.injectData(fragment, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    return fragment;
  }

  /**
   * Eight values; the share poster is a new activity-bound ShareHelper.
   */
  private InstagramQuickShareFragment injectInstagramQuickShareFragment(
      InstagramQuickShareFragment instance) {
    InstagramQuickShareFragmentInjector.injectBus(instance, nonNull(appComponent.bus(), "Cannot return null from a non-@Nullable component method"));
    InstagramQuickShareFragmentInjector.injectPicasso(instance, nonNull(appComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
    InstagramQuickShareFragmentInjector.injectGeneralPrefs(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    InstagramQuickShareFragmentInjector.injectFeatureManager(instance, nonNull(appComponent.featureManager(), "Cannot return null from a non-@Nullable component method"));
    InstagramQuickShareFragmentInjector.injectStatisticsClient(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    InstagramQuickShareFragmentInjector.injectDispatcher(instance, nonNull(appComponent.dispatcher(), "Cannot return null from a non-@Nullable component method"));
    InstagramQuickShareFragmentInjector.injectMultimediaClient(instance, nonNull(appComponent.multimediaClient(), "Cannot return null from a non-@Nullable component method"));
    InstagramQuickShareFragmentInjector.injectMultimediaSharePoster(instance, newMotionHelper());
    return instance;
  }

  /**
   * Bottom-sheet base pair inline, then search history prefs and the emoji manager.
   */
  private EmojisBottomSheetDialogFragment injectEmojisBottomSheetDialogFragment(
      EmojisBottomSheetDialogFragment instance) {
    FragmentInjectionHelper.injectMembers(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    FragmentInjectionHelper.injectMembers(instance, soundsCacheProvider.get());
    EmojisBottomSheetDialogFragmentInjector.setEmojiRepository(instance, nonNull(appComponent.searchHistoryPrefs(), "Cannot return null from a non-@Nullable component method"));
    EmojisBottomSheetDialogFragmentInjector.setEmojiCallback(instance, nonNull(appComponent.soundsEmojiManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Only the inline base set.
   */
  private ListenerActivity injectListenerActivity(ListenerActivity instance) {
    ActivityInjectionHelper.injectMembers(instance, soundsCacheProvider.get());
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, billingClientProvider.get());
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.facebookClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.trackingClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.spotifyAuthManager(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.soundsAuthManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Inline base set plus the sounds client, the medias client and authentication prefs.
   */
  private UserProfileActivity injectUserProfileActivity(UserProfileActivity instance) {
    ActivityInjectionHelper.injectMembers(instance, soundsCacheProvider.get());
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, billingClientProvider.get());
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.facebookClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.trackingClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.spotifyAuthManager(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.soundsAuthManager(), "Cannot return null from a non-@Nullable component method"));
    UserProfileActivityMembersInjector.setUserInfo(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    UserProfileActivityMembersInjector.setMediasClient(instance, nonNull(appComponent.soundsMediasClient(), "Cannot return null from a non-@Nullable component method"));
    UserProfileActivityMembersInjector.setSessionUser(instance, nonNull(appComponent.authenticationPrefs(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Four values, with a new LibraryRequirementsValidator.
   */
  private ProfileFragment injectProfileFragment(ProfileFragment instance) {
    ProfileFragmentMembersInjector.setAccount(instance, soundsCacheProvider.get());
    ProfileFragmentMembersInjector.setBus(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    ProfileFragmentMembersInjector.setPictureClient(instance, nonNull(appComponent.trackSetResolver(), "Cannot return null from a non-@Nullable component method"));
    ProfileFragmentMembersInjector.setProfilePresenter(instance, newTimeHelper());
    return instance;
  }

  /**
   * Seventeen values, five of them built here per fragment: a MultiTypeAdapter, the profile
   * listener with its own PictureChooser, a ProfileCacheManager, an UploadPictureClient and a
   * LibraryRequirementsValidator. The HomeContext is the shared one.
   */
  private UserProfileFragment injectUserProfileFragment(UserProfileFragment instance) {
    UserProfileFragmentMembersInjector.setPicasso(instance, nonNull(appComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
    UserProfileFragmentMembersInjector.setPreferences(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    UserProfileFragmentMembersInjector.setAccount(instance, soundsCacheProvider.get());
    UserProfileFragmentMembersInjector.setUserInfo(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    UserProfileFragmentMembersInjector.setBus(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    UserProfileFragmentMembersInjector.setHomeContext(instance, homeContextProvider.get());
    UserProfileFragmentMembersInjector.setFeatureManager(instance, nonNull(appComponent.featureManager(), "Cannot return null from a non-@Nullable component method"));
    UserProfileFragmentMembersInjector.setProfileView(instance, newProfileBannerHelper());
    UserProfileFragmentMembersInjector.setProfileListener(instance, newProfileStatsHelper());
    UserProfileFragmentMembersInjector.setNavigator(instance, nonNull(appComponent.profilePrefs(), "Cannot return null from a non-@Nullable component method"));
    UserProfileFragmentMembersInjector.setImageLoader(instance, nonNull(appComponent.fireBaseClient(), "Cannot return null from a non-@Nullable component method"));
    UserProfileFragmentMembersInjector.setProfileMapper(instance, newProfileSyncHelper());
    UserProfileFragmentMembersInjector.setSessionUser(instance, nonNull(appComponent.authenticationPrefs(), "Cannot return null from a non-@Nullable component method"));
    UserProfileFragmentMembersInjector.setSoundsClient(instance, nonNull(appComponent.facebookClient(), "Cannot return null from a non-@Nullable component method"));
    UserProfileFragmentMembersInjector.setUploadClient(instance, newUploadPictureClient());
    UserProfileFragmentMembersInjector.setPictureClient(instance, nonNull(appComponent.trackSetResolver(), "Cannot return null from a non-@Nullable component method"));
    UserProfileFragmentMembersInjector.setProfilePresenter(instance, newTimeHelper());
    return instance;
  }

  /**
   * Six values, with a new SoundsApiClient and UserListAdapter.
   */
  private SoundsUserListFragment injectSoundsUserListFragment(SoundsUserListFragment instance) {
    SoundsUserListFragmentMembersInjector.setAccount(instance, soundsCacheProvider.get());
    SoundsUserListFragmentMembersInjector.setUserInfo(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    SoundsUserListFragmentMembersInjector.setSessionUser(instance, nonNull(appComponent.authenticationPrefs(), "Cannot return null from a non-@Nullable component method"));
    SoundsUserListFragmentMembersInjector.setUserList(instance, newProfileFollowHelper());
    SoundsUserListFragmentMembersInjector.setMediaList(instance, newUserListHelper());
    SoundsUserListFragmentMembersInjector.setBus(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Six values, with a new SoundsUserListAdapter.
   */
  private SoundsMediaUserListFragment injectSoundsMediaUserListFragment(
      SoundsMediaUserListFragment instance) {
    SoundsMediaUserListFragmentMembersInjector.setAccount(instance, soundsCacheProvider.get());
    SoundsMediaUserListFragmentMembersInjector.setUserInfo(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    SoundsMediaUserListFragmentMembersInjector.setMediasClient(instance, nonNull(appComponent.soundsMediasClient(), "Cannot return null from a non-@Nullable component method"));
    SoundsMediaUserListFragmentMembersInjector.setSessionUser(instance, nonNull(appComponent.authenticationPrefs(), "Cannot return null from a non-@Nullable component method"));
    SoundsMediaUserListFragmentMembersInjector.setMediaList(instance, newUserListLoader());
    SoundsMediaUserListFragmentMembersInjector.setBus(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Five values; the user list loader is a new UniversalUser list adapter.
   */
  private SoundsMessengerUserListFragment injectSoundsMessengerUserListFragment(
      SoundsMessengerUserListFragment instance) {
    SoundsMessengerUserListFragmentMembersInjector.injectSessionManager(instance, soundsCacheProvider.get());
    SoundsMessengerUserListFragmentMembersInjector.injectMessengerClient(instance, nonNull(appComponent.messengerClientV2(), "Cannot return null from a non-@Nullable component method"));
    SoundsMessengerUserListFragmentMembersInjector.injectAppConfig(instance, nonNull(appComponent.authenticationPrefs(), "Cannot return null from a non-@Nullable component method"));
    SoundsMessengerUserListFragmentMembersInjector.injectAccountManager(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    SoundsMessengerUserListFragmentMembersInjector.injectUserListLoader(instance, newUserAdapter());
    return instance;
  }

  /**
   * The component's Navigator, a new UserAdapter and the statistics client.
   */
  private UserListFragment injectUserListFragment(UserListFragment instance) {
    UserListFragmentMembersInjector.setAccount(instance, soundsCacheProvider.get());
    UserListFragmentMembersInjector.setUserListPresenter(instance, newUserAdapterHelper());
    UserListFragmentMembersInjector.setBus(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Thirteen values. The UploadPictureClient is new, but its ProfilePictureChooser is the same
   * object given to injectPictureChooser here, since both come from pictureUploaderProvider.
   */
  private EditProfileFragment injectEditProfileFragment(EditProfileFragment instance) {
    EditProfileFragmentMembersInjector.injectSoundsRepository(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    EditProfileFragmentMembersInjector.injectSoundsPrefs(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    EditProfileFragmentMembersInjector.injectEventTracker(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    EditProfileFragmentMembersInjector.injectNavigator(instance, soundsCacheProvider.get());
    EditProfileFragmentMembersInjector.injectFeedRegistry(instance, nonNull(appComponent.feedContext(), "Cannot return null from a non-@Nullable component method"));
    EditProfileFragmentMembersInjector.injectHomeContext(instance, homeContextProvider.get());
    EditProfileFragmentMembersInjector.injectFacebookAuth(instance, nonNull(appComponent.facebookClient(), "Cannot return null from a non-@Nullable component method"));
    EditProfileFragmentMembersInjector.injectProfileStore(instance, nonNull(appComponent.authenticationPrefs(), "Cannot return null from a non-@Nullable component method"));
    EditProfileFragmentMembersInjector.injectPicasso(instance, nonNull(appComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
    EditProfileFragmentMembersInjector.injectUploadPictureClient(instance, newUploadPictureClient());
    EditProfileFragmentMembersInjector.injectOrderPicturesAdapter(instance, newOrderPicturesAdapter());
    EditProfileFragmentMembersInjector.injectPictureChooser(instance, pictureUploaderProvider.get());
    EditProfileFragmentMembersInjector.injectFeatureManager(instance, nonNull(appComponent.featureManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Inline base set, then the shared ProfilePictureChooser as gallery manager and a new
   * UploadPictureClient that wraps that same chooser.
   */
  private UserGalleryActivity injectUserGalleryActivity(UserGalleryActivity instance) {
    ActivityInjectionHelper.injectMembers(instance, soundsCacheProvider.get());
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, billingClientProvider.get());
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.facebookClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.trackingClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.spotifyAuthManager(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.soundsAuthManager(), "Cannot return null from a non-@Nullable component method"));
    UserGalleryActivityInjector.injectGalleryManager(instance, pictureUploaderProvider.get());
    UserGalleryActivityInjector.injectUploadPictureClient(instance, newUploadPictureClient());
    UserGalleryActivityInjector.injectAuthenticationPrefs(instance, nonNull(appComponent.authenticationPrefs(), "Cannot return null from a non-@Nullable component method"));
    UserGalleryActivityInjector.injectSoundsClient(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    UserGalleryActivityInjector.injectHomeContext(instance, homeContextProvider.get());
    return instance;
  }

  /**
   * Four AppComponent values; no Navigator.
   */
  private UserGalleryFragment injectUserGalleryFragment(UserGalleryFragment instance) {
    UserGalleryFragmentInjector.injectPicasso(instance, nonNull(appComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
    UserGalleryFragmentInjector.injectPreferences(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    UserGalleryFragmentInjector.injectNavigator(instance, nonNull(appComponent.authenticationPrefs(), "Cannot return null from a non-@Nullable component method"));
    UserGalleryFragmentInjector.injectEventBus(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Navigator, a new MoodAdapter and the sounds client.
   */
  private UserMoodsFragment injectUserMoodsFragment(UserMoodsFragment instance) {
    UserMoodsFragmentMembersInjector.injectSessionManager(instance, soundsCacheProvider.get());
    UserMoodsFragmentMembersInjector.injectMoodsPresenter(instance, newMoodsHelper());
    UserMoodsFragmentMembersInjector.injectAnalyticsTracker(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * First the three settings-tab setters, the same ones used for SettingsTabFragment and
   * TitleFragment, then nine editor values including a new ApplicationAdapter, the shared
   * BillingClient and a new activity-bound ShareHelper.
   */
  private EditMusicFragment injectEditMusicFragment(EditMusicFragment instance) {
    SettingsTabFragmentInjector.setAppStore(instance, soundsCacheProvider.get());
    SettingsTabFragmentInjector.setEditPresenter(instance, nonNull(appComponent.editContext(), "Cannot return null from a non-@Nullable component method"));
    SettingsTabFragmentInjector.setFeatureManager(instance, nonNull(appComponent.featureManager(), "Cannot return null from a non-@Nullable component method"));
    EditMusicFragmentInjector.setEditRouter(instance, newEditHelper());
    EditMusicFragmentInjector.setTrackStore(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    EditMusicFragmentInjector.setUserSession(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    EditMusicFragmentInjector.setBillingClient(instance, billingClientProvider.get());
    EditMusicFragmentInjector.setPlaybackController(instance, newMotionHelper());
    EditMusicFragmentInjector.setImageLoader(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    EditMusicFragmentInjector.setNetworkClient(instance, nonNull(appComponent.dispatcher(), "Cannot return null from a non-@Nullable component method"));
    EditMusicFragmentInjector.setAnalyticsTracker(instance, nonNull(appComponent.multimediaClient(), "Cannot return null from a non-@Nullable component method"));
    EditMusicFragmentInjector.setNavigator(instance, nonNull(appComponent.instagramClient(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * General prefs and the statistics client only.
   */
  private QuickShareFragment injectQuickShareFragment(QuickShareFragment instance) {
    QuickShareFragmentMembersInjector.injectSoundsPrefs(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    QuickShareFragmentMembersInjector.injectEventTracker(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The three settings-tab values alone.
   */
  private SettingsTabFragment injectSettingsTabFragment(SettingsTabFragment instance) {
    SettingsTabFragmentInjector.setAppStore(instance, soundsCacheProvider.get());
    SettingsTabFragmentInjector.setEditPresenter(instance, nonNull(appComponent.editContext(), "Cannot return null from a non-@Nullable component method"));
    SettingsTabFragmentInjector.setFeatureManager(instance, nonNull(appComponent.featureManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The settings-tab values plus general prefs.
   */
  private TitleFragment injectTitleFragment(TitleFragment instance) {
    SettingsTabFragmentInjector.setAppStore(instance, soundsCacheProvider.get());
    SettingsTabFragmentInjector.setEditPresenter(instance, nonNull(appComponent.editContext(), "Cannot return null from a non-@Nullable component method"));
    SettingsTabFragmentInjector.setFeatureManager(instance, nonNull(appComponent.featureManager(), "Cannot return null from a non-@Nullable component method"));
    TitleFragmentInjector.setTrackStore(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Six values, with a new activity-bound ShareHelper.
   */
  private VideoCreationShareDialogFragment injectVideoCreationShareDialogFragment(
      VideoCreationShareDialogFragment instance) {
    VideoCreationShareDialogMembersInjector.injectPlaybackTracker(instance, nonNull(appComponent.dispatcher(), "Cannot return null from a non-@Nullable component method"));
    VideoCreationShareDialogMembersInjector.injectSoundsPrefs(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    VideoCreationShareDialogMembersInjector.injectMusicInfoPrefs(instance, nonNull(appComponent.musicInfoPrefs(), "Cannot return null from a non-@Nullable component method"));
    VideoCreationShareDialogMembersInjector.injectVideoManager(instance, nonNull(appComponent.multimediaClient(), "Cannot return null from a non-@Nullable component method"));
    VideoCreationShareDialogMembersInjector.injectShareHelper(instance, newMotionHelper());
    VideoCreationShareDialogMembersInjector.injectEventTracker(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Bottom-sheet base pair inline, then eleven values with a new ShareUserListAdapter.
   */
  private ShareUserListBottomSheetFragment injectShareUserListBottomSheetFragment(
      ShareUserListBottomSheetFragment instance) {
    FragmentInjectionHelper.injectMembers(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    FragmentInjectionHelper.injectMembers(instance, soundsCacheProvider.get());
    ShareUserListBottomSheetFragmentMembersInjector.injectPicasso(instance, nonNull(appComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
    ShareUserListBottomSheetFragmentMembersInjector.injectSoundsPrefs(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    ShareUserListBottomSheetFragmentMembersInjector.injectSoundsRepository(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    ShareUserListBottomSheetFragmentMembersInjector.injectMessengerClient(instance, nonNull(appComponent.messengerClientV2(), "Cannot return null from a non-@Nullable component method"));
    ShareUserListBottomSheetFragmentMembersInjector.injectShareUserListAdapter(instance, newShareUserListAdapter());
    ShareUserListBottomSheetFragmentMembersInjector.injectContactsLoader(instance, nonNull(appComponent.contactsManager(), "Cannot return null from a non-@Nullable component method"));
    ShareUserListBottomSheetFragmentMembersInjector.injectBranchLinkManager(instance, nonNull(appComponent.branchClient(), "Cannot return null from a non-@Nullable component method"));
    ShareUserListBottomSheetFragmentMembersInjector.injectFeedRegistry(instance, nonNull(appComponent.feedContext(), "Cannot return null from a non-@Nullable component method"));
    ShareUserListBottomSheetFragmentMembersInjector.injectProfileStore(instance, nonNull(appComponent.authenticationPrefs(), "Cannot return null from a non-@Nullable component method"));
    ShareUserListBottomSheetFragmentMembersInjector.injectFeatureResolver(instance, nonNull(appComponent.featureResolver(), "Cannot return null from a non-@Nullable component method"));
    ShareUserListBottomSheetFragmentMembersInjector.injectFeatureManager(instance, nonNull(appComponent.featureManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Inline base set, then five onboarding values. The push token manager and messenger connection
   * client come from the AppComponent here, while the SigninHelper was built from providers over
   * those same accessors.
   */
  private OnBoardingFacebookActivity injectOnBoardingFacebookActivity(
      OnBoardingFacebookActivity instance) {
    ActivityInjectionHelper.injectMembers(instance, soundsCacheProvider.get());
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, billingClientProvider.get());
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.facebookClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.trackingClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.spotifyAuthManager(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.soundsAuthManager(), "Cannot return null from a non-@Nullable component method"));
    OnBoardingFacebookActivityMembersInjector.injectAnalyticsTracker(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    OnBoardingFacebookActivityMembersInjector.injectAppConfig(instance, nonNull(appComponent.authenticationPrefs(), "Cannot return null from a non-@Nullable component method"));
    // The same memoized SigninHelper that the onboarding video and radios activities receive.
    OnBoardingFacebookActivityMembersInjector.injectSigninHelper(instance, viewModelHelperProvider.get());
    OnBoardingFacebookActivityMembersInjector.injectPushTokenManager(instance, nonNull(appComponent.pushTokenManager(), "Cannot return null from a non-@Nullable component method"));
    OnBoardingFacebookActivityMembersInjector.injectSoundsMessengerConnectionClient(instance, nonNull(appComponent.soundsMessengerConnectionClient(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Inline base set, then five values with a new OnboardingPrefs and SearchController.
   */
  private OnBoardingSearchActivity injectOnBoardingSearchActivity(
      OnBoardingSearchActivity instance) {
    ActivityInjectionHelper.injectMembers(instance, soundsCacheProvider.get());
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, billingClientProvider.get());
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.facebookClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.trackingClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.spotifyAuthManager(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.soundsAuthManager(), "Cannot return null from a non-@Nullable component method"));
    OnBoardingSearchActivityMembersInjector.injectProfileStore(instance, nonNull(appComponent.authenticationPrefs(), "Cannot return null from a non-@Nullable component method"));
    OnBoardingSearchActivityMembersInjector.injectOnboardingPrefs(instance, newAppLaunchHelper());
    OnBoardingSearchActivityMembersInjector.injectSoundsRepository(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    OnBoardingSearchActivityMembersInjector.injectSearchController(instance, newSearchHelper());
    OnBoardingSearchActivityMembersInjector.injectNotificationActionProvider(instance, nonNull(appComponent.onboardingConfig(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Inline base set plus launch prefs.
   */
  private OnBoardingSliderActivity injectOnBoardingSliderActivity(
      OnBoardingSliderActivity instance) {
    ActivityInjectionHelper.injectMembers(instance, soundsCacheProvider.get());
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, billingClientProvider.get());
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.facebookClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.trackingClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.spotifyAuthManager(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.soundsAuthManager(), "Cannot return null from a non-@Nullable component method"));
    OnBoardingSliderActivityMembersInjector.injectLaunchPrefs(instance, nonNull(appComponent.appLaunchPrefs(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Six setters of the slider injector, reused unchanged for the edit and tutorial slider
   * fragments; each injection gets its own OnboardingPrefs.
   */
  private SliderFragment injectSliderFragment(SliderFragment instance) {
    SliderFragmentMembersInjector.injectNavigator(instance, soundsCacheProvider.get());
    SliderFragmentMembersInjector.injectSoundsPrefs(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    SliderFragmentMembersInjector.injectEventTracker(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    SliderFragmentMembersInjector.injectLaunchPrefs(instance, nonNull(appComponent.appLaunchPrefs(), "Cannot return null from a non-@Nullable component method"));
    SliderFragmentMembersInjector.injectOnboardingPrefs(instance, newAppLaunchHelper());
    SliderFragmentMembersInjector.injectNotificationActionProvider(instance, nonNull(appComponent.onboardingConfig(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Same six slider values as SliderFragment.
   */
  private EditSliderFragment injectEditSliderFragment(EditSliderFragment instance) {
    SliderFragmentMembersInjector.injectNavigator(instance, soundsCacheProvider.get());
    SliderFragmentMembersInjector.injectSoundsPrefs(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    SliderFragmentMembersInjector.injectEventTracker(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    SliderFragmentMembersInjector.injectLaunchPrefs(instance, nonNull(appComponent.appLaunchPrefs(), "Cannot return null from a non-@Nullable component method"));
    SliderFragmentMembersInjector.injectOnboardingPrefs(instance, newAppLaunchHelper());
    SliderFragmentMembersInjector.injectNotificationActionProvider(instance, nonNull(appComponent.onboardingConfig(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Same six slider values again.
   */
  private TutorialSliderFragment injectTutorialSliderFragment(TutorialSliderFragment instance) {
    SliderFragmentMembersInjector.injectNavigator(instance, soundsCacheProvider.get());
    SliderFragmentMembersInjector.injectSoundsPrefs(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    SliderFragmentMembersInjector.injectEventTracker(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    SliderFragmentMembersInjector.injectLaunchPrefs(instance, nonNull(appComponent.appLaunchPrefs(), "Cannot return null from a non-@Nullable component method"));
    SliderFragmentMembersInjector.injectOnboardingPrefs(instance, newAppLaunchHelper());
    SliderFragmentMembersInjector.injectNotificationActionProvider(instance, nonNull(appComponent.onboardingConfig(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Inline base set plus a new OnboardingPrefs and the onboarding config.
   */
  private OnboardingGrowthActivity injectOnboardingGrowthActivity(OnboardingGrowthActivity instance) {
    ActivityInjectionHelper.injectMembers(instance, soundsCacheProvider.get());
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, billingClientProvider.get());
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.facebookClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.trackingClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.spotifyAuthManager(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.soundsAuthManager(), "Cannot return null from a non-@Nullable component method"));
    OnboardingGrowthActivityMembersInjector.injectOnboardingPrefs(instance, newAppLaunchHelper());
    OnboardingGrowthActivityMembersInjector.injectNotificationActionProvider(instance, nonNull(appComponent.onboardingConfig(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Inline base set plus a new OnboardingPrefs.
   */
  private OnBoardingPickerActivity injectOnBoardingPickerActivity(OnBoardingPickerActivity instance) {
    ActivityInjectionHelper.injectMembers(instance, soundsCacheProvider.get());
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, billingClientProvider.get());
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.facebookClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.trackingClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.spotifyAuthManager(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.soundsAuthManager(), "Cannot return null from a non-@Nullable component method"));
    OnBoardingPickerActivityMembersInjector.injectOnboardingPrefs(instance, newAppLaunchHelper());
    return instance;
  }

  /**
   * Inline base set plus the shared SigninHelper and authentication prefs.
   */
  private OnboardingVideoActivity injectOnboardingVideoActivity(OnboardingVideoActivity instance) {
    ActivityInjectionHelper.injectMembers(instance, soundsCacheProvider.get());
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, billingClientProvider.get());
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.facebookClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.trackingClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.spotifyAuthManager(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.soundsAuthManager(), "Cannot return null from a non-@Nullable component method"));
    OnboardingVideoActivityMembersInjector.injectSigninHelper(instance, viewModelHelperProvider.get());
    OnboardingVideoActivityMembersInjector.injectProfileStore(instance, nonNull(appComponent.authenticationPrefs(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Inline base set plus four values, with a new GroupChatCreationAdapter.
   */
  private OnboardingGroupChatInviteActivity injectOnboardingGroupChatInviteActivity(
      OnboardingGroupChatInviteActivity instance) {
    ActivityInjectionHelper.injectMembers(instance, soundsCacheProvider.get());
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, billingClientProvider.get());
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.facebookClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.trackingClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.spotifyAuthManager(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.soundsAuthManager(), "Cannot return null from a non-@Nullable component method"));
    OnboardingGroupChatInviteActivityMembersInjector.injectSoundsRepository(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    OnboardingGroupChatInviteActivityMembersInjector.injectGroupChatAdapter(instance, newGroupChatHelper());
    OnboardingGroupChatInviteActivityMembersInjector.injectFeatureManager(instance, nonNull(appComponent.featureManager(), "Cannot return null from a non-@Nullable component method"));
    OnboardingGroupChatInviteActivityMembersInjector.injectProfileStore(instance, nonNull(appComponent.authenticationPrefs(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Inline base set plus seven values, among them a new RadiosAdapter, the shared SigninHelper and
   * a new OnboardingPrefs.
   */
  private OnboardingRadiosActivity injectOnboardingRadiosActivity(OnboardingRadiosActivity instance) {
    ActivityInjectionHelper.injectMembers(instance, soundsCacheProvider.get());
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, billingClientProvider.get());
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.facebookClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.trackingClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.spotifyAuthManager(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.soundsAuthManager(), "Cannot return null from a non-@Nullable component method"));
    OnboardingRadiosActivityMembersInjector.injectSoundsRepository(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    OnboardingRadiosActivityMembersInjector.injectProfileStore(instance, nonNull(appComponent.authenticationPrefs(), "Cannot return null from a non-@Nullable component method"));
    OnboardingRadiosActivityMembersInjector.injectItunesClient(instance, nonNull(appComponent.itunesClient(), "Cannot return null from a non-@Nullable component method"));
    OnboardingRadiosActivityMembersInjector.injectPicasso(instance, nonNull(appComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
    OnboardingRadiosActivityMembersInjector.injectRadiosAdapter(instance, newOnboardingHelper());
    OnboardingRadiosActivityMembersInjector.injectSigninHelper(instance, viewModelHelperProvider.get());
    OnboardingRadiosActivityMembersInjector.injectOnboardingPrefs(instance, newAppLaunchHelper());
    return instance;
  }

  /**
   * Inline base set plus five values: the iTunes client, a new RadiosAdapter, a new
   * OnboardingPrefs, authentication prefs and the onboarding config.
   */
  private OnboardingEditActivity injectOnboardingEditActivity(OnboardingEditActivity instance) {
    ActivityInjectionHelper.injectMembers(instance, soundsCacheProvider.get());
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, billingClientProvider.get());
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.facebookClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.trackingClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.spotifyAuthManager(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.soundsAuthManager(), "Cannot return null from a non-@Nullable component method"));
    OnboardingEditActivityMembersInjector.injectItunesClient(instance, nonNull(appComponent.itunesClient(), "Cannot return null from a non-@Nullable component method"));
    OnboardingEditActivityMembersInjector.injectRadiosAdapter(instance, newOnboardingHelper());
    OnboardingEditActivityMembersInjector.injectOnboardingPrefs(instance, newAppLaunchHelper());
    OnboardingEditActivityMembersInjector.injectProfileStore(instance, nonNull(appComponent.authenticationPrefs(), "Cannot return null from a non-@Nullable component method"));
    OnboardingEditActivityMembersInjector.injectNotificationActionProvider(instance, nonNull(appComponent.onboardingConfig(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Inline base set plus four values, with a new UsernameAdapter.
   */
  private OnboardingSetUsernameActivity injectOnboardingSetUsernameActivity(
      OnboardingSetUsernameActivity instance) {
    ActivityInjectionHelper.injectMembers(instance, soundsCacheProvider.get());
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, billingClientProvider.get());
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.facebookClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.trackingClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.spotifyAuthManager(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.soundsAuthManager(), "Cannot return null from a non-@Nullable component method"));
    OnboardingSetUsernameActivityMembersInjector.injectProfileStore(instance, nonNull(appComponent.authenticationPrefs(), "Cannot return null from a non-@Nullable component method"));
    OnboardingSetUsernameActivityMembersInjector.injectSoundsRepository(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    OnboardingSetUsernameActivityMembersInjector.injectUsernameAdapter(instance, newOnboardingConfigHelper());
    OnboardingSetUsernameActivityMembersInjector.injectInstagramAuthManager(instance, nonNull(appComponent.instagramClient(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Seven values with a new FollowUserAdapter; the last two come from the contact repository and
   * the phonebook invite manager.
   */
  private OnboardingFollowUsersFragment injectOnboardingFollowUsersFragment(
      OnboardingFollowUsersFragment instance) {
    OnboardingFollowUsersFragmentMembersInjector.injectSessionManager(instance, soundsCacheProvider.get());
    OnboardingFollowUsersFragmentMembersInjector.injectAppConfig(instance, nonNull(appComponent.authenticationPrefs(), "Cannot return null from a non-@Nullable component method"));
    OnboardingFollowUsersFragmentMembersInjector.injectFollowUserAdapter(instance, newFollowUserAdapter());
    OnboardingFollowUsersFragmentMembersInjector.injectAnalyticsTracker(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    OnboardingFollowUsersFragmentMembersInjector.injectAccountManager(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    OnboardingFollowUsersFragmentMembersInjector.injectFollowUserLoader(instance, nonNull(appComponent.contactRepository(), "Cannot return null from a non-@Nullable component method"));
    OnboardingFollowUsersFragmentMembersInjector.injectFollowUsersPresenter(instance, nonNull(appComponent.phonebookInviteManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Eight values: the same first five sources as the follow-users fragment, then a new
   * OnboardingPrefs, general prefs and the onboarding config.
   */
  private OnboardingFollowFansFragment injectOnboardingFollowFansFragment(
      OnboardingFollowFansFragment instance) {
    OnboardingFollowFansFragmentMembersInjector.injectSessionManager(instance, soundsCacheProvider.get());
    OnboardingFollowFansFragmentMembersInjector.injectAppConfig(instance, nonNull(appComponent.authenticationPrefs(), "Cannot return null from a non-@Nullable component method"));
    OnboardingFollowFansFragmentMembersInjector.injectFollowUserAdapter(instance, newFollowUserAdapter());
    OnboardingFollowFansFragmentMembersInjector.injectAnalyticsTracker(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    OnboardingFollowFansFragmentMembersInjector.injectAccountManager(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    OnboardingFollowFansFragmentMembersInjector.injectViewModelFactory(instance, newAppLaunchHelper());
    OnboardingFollowFansFragmentMembersInjector.injectApiClient(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    OnboardingFollowFansFragmentMembersInjector.injectFollowUserPresenter(instance, nonNull(appComponent.onboardingConfig(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Same eight sources as the follow-fans injection, through the follow-all injector.
   */
  private OnboardingFollowAllFragment injectOnboardingFollowAllFragment(
      OnboardingFollowAllFragment instance) {
    OnboardingFollowAllFragmentMembersInjector.injectSessionManager(instance, soundsCacheProvider.get());
    OnboardingFollowAllFragmentMembersInjector.injectAppConfig(instance, nonNull(appComponent.authenticationPrefs(), "Cannot return null from a non-@Nullable component method"));
    OnboardingFollowAllFragmentMembersInjector.injectFollowUserAdapter(instance, newFollowUserAdapter());
    OnboardingFollowAllFragmentMembersInjector.injectAnalyticsTracker(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    OnboardingFollowAllFragmentMembersInjector.injectAccountManager(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    OnboardingFollowAllFragmentMembersInjector.injectViewModelFactory(instance, newAppLaunchHelper());
    OnboardingFollowAllFragmentMembersInjector.injectApiClient(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    OnboardingFollowAllFragmentMembersInjector.injectFollowUserPresenter(instance, nonNull(appComponent.onboardingConfig(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Inline base set plus four values from the AppComponent.
   */
  private OnboardingFollowUsersLoadingActivity injectOnboardingFollowUsersLoadingActivity(
      OnboardingFollowUsersLoadingActivity instance) {
    ActivityInjectionHelper.injectMembers(instance, soundsCacheProvider.get());
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, billingClientProvider.get());
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.facebookClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.trackingClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.spotifyAuthManager(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.soundsAuthManager(), "Cannot return null from a non-@Nullable component method"));
    OnboardingFollowUsersLoadingActivityMembersInjector.injectPicasso(instance, nonNull(appComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
    OnboardingFollowUsersLoadingActivityMembersInjector.injectSoundsMediasClient(instance, nonNull(appComponent.soundsMediasClient(), "Cannot return null from a non-@Nullable component method"));
    OnboardingFollowUsersLoadingActivityMembersInjector.injectSoundsRepository(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    OnboardingFollowUsersLoadingActivityMembersInjector.injectProfileStore(instance, nonNull(appComponent.authenticationPrefs(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Five values with a new SelectArtistAdapter.
   */
  private OnboardingSelectArtistsFragment injectOnboardingSelectArtistsFragment(
      OnboardingSelectArtistsFragment instance) {
    OnboardingSelectArtistsFragmentMembersInjector.injectEventTracker(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    OnboardingSelectArtistsFragmentMembersInjector.injectSelectArtistAdapter(instance, newFollowHelper());
    OnboardingSelectArtistsFragmentMembersInjector.injectSoundsMediasClient(instance, nonNull(appComponent.soundsMediasClient(), "Cannot return null from a non-@Nullable component method"));
    OnboardingSelectArtistsFragmentMembersInjector.injectAlgoliaClient(instance, nonNull(appComponent.algoliaClient(), "Cannot return null from a non-@Nullable component method"));
    OnboardingSelectArtistsFragmentMembersInjector.injectNavigator(instance, soundsCacheProvider.get());
    return instance;
  }

  /**
   * Only the fragment base pair.
   */
  private UserRequiredFragment injectUserRequiredFragment(UserRequiredFragment instance) {
    FragmentInjectionHelper.injectMembers(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    FragmentInjectionHelper.injectMembers(instance, soundsCacheProvider.get());
    return instance;
  }

  /**
   * Inline base set plus authentication prefs and the branch client.
   */
  private SnapchatFindFriendsActivity injectSnapchatFindFriendsActivity(
      SnapchatFindFriendsActivity instance) {
    ActivityInjectionHelper.injectMembers(instance, soundsCacheProvider.get());
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, billingClientProvider.get());
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.facebookClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.trackingClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.spotifyAuthManager(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.soundsAuthManager(), "Cannot return null from a non-@Nullable component method"));
    SnapchatFindFriendsActivityInjector.injectAuthenticationPrefs(instance, nonNull(appComponent.authenticationPrefs(), "Cannot return null from a non-@Nullable component method"));
    SnapchatFindFriendsActivityInjector.injectTracker(instance, nonNull(appComponent.branchClient(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Five values: the component's Navigator and HomeContext, the sounds client, and a new
   * SoundsApiClient and PlaylistAdapter.
   */
  private PlaylistCollectionFragment injectPlaylistCollectionFragment(
      PlaylistCollectionFragment instance) {
    PlaylistCollectionFragmentInjector.injectSession(instance, soundsCacheProvider.get());
    PlaylistCollectionFragmentInjector.injectLibrary(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    PlaylistCollectionFragmentInjector.injectPlaylist(instance, newProfileFollowHelper());
    PlaylistCollectionFragmentInjector.injectCollection(instance, newPlaylistHelper());
    PlaylistCollectionFragmentInjector.injectHomeContext(instance, homeContextProvider.get());
    return instance;
  }

  /**
   * Eight values, all app-level except the component's Navigator; nothing is built here.
   */
  private PlaylistFragment injectPlaylistFragment(PlaylistFragment instance) {
    PlaylistFragmentInjector.injectPicasso(instance, nonNull(appComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
    PlaylistFragmentInjector.injectSession(instance, soundsCacheProvider.get());
    PlaylistFragmentInjector.injectLibrary(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    PlaylistFragmentInjector.injectPlaylistPrefs(instance, nonNull(appComponent.playlistPrefs(), "Cannot return null from a non-@Nullable component method"));
    PlaylistFragmentInjector.injectPlayback(instance, nonNull(appComponent.branchClient(), "Cannot return null from a non-@Nullable component method"));
    PlaylistFragmentInjector.injectData(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    PlaylistFragmentInjector.injectSettings(instance, nonNull(appComponent.authenticationPrefs(), "Cannot return null from a non-@Nullable component method"));
    PlaylistFragmentInjector.injectTracker(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Seven values with a new PlaylistTracksAdapter.
   */
  private PlaylistTracksFragment injectPlaylistTracksFragment(PlaylistTracksFragment instance) {
    PlaylistTracksFragmentInjector.injectSession(instance, soundsCacheProvider.get());
    PlaylistTracksFragmentInjector.injectLibrary(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    PlaylistTracksFragmentInjector.injectTracks(instance, newPlaylistTracksHelper());
    PlaylistTracksFragmentInjector.injectQueue(instance, nonNull(appComponent.soundsLikeManager(), "Cannot return null from a non-@Nullable component method"));
    PlaylistTracksFragmentInjector.injectData(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    PlaylistTracksFragmentInjector.injectSettings(instance, nonNull(appComponent.authenticationPrefs(), "Cannot return null from a non-@Nullable component method"));
    PlaylistTracksFragmentInjector.injectTracker(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Four AppComponent values.
   */
  private NewPlaylistDialogFragment injectNewPlaylistDialogFragment(
      NewPlaylistDialogFragment instance) {
    NewPlaylistDialogFragmentInjector.injectLibrary(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    NewPlaylistDialogFragmentInjector.injectPlaylistPrefs(instance, nonNull(appComponent.playlistPrefs(), "Cannot return null from a non-@Nullable component method"));
    NewPlaylistDialogFragmentInjector.injectData(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    NewPlaylistDialogFragmentInjector.injectViewModel(instance, nonNull(appComponent.coachMarkPrefs(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Four values with a new PlaylistDialogAdapter.
   */
  private AddToPlaylistDialogFragment injectAddToPlaylistDialogFragment(
      AddToPlaylistDialogFragment instance) {
    AddToPlaylistDialogFragmentInjector.injectLibrary(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    AddToPlaylistDialogFragmentInjector.injectDialog(instance, newPlaylistBaseHelper());
    AddToPlaylistDialogFragmentInjector.injectPlaylistPrefs(instance, nonNull(appComponent.playlistPrefs(), "Cannot return null from a non-@Nullable component method"));
    AddToPlaylistDialogFragmentInjector.injectData(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Only the sounds client.
   */
  private RenamePlaylistDialogFragment injectRenamePlaylistDialogFragment(
      RenamePlaylistDialogFragment instance) {
    RenamePlaylistDialogFragmentInjector.injectLibrary(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Four values with a new RadioAdapter.
   */
  private LiveRadiosFragment injectLiveRadiosFragment(LiveRadiosFragment instance) {
    LiveRadiosFragmentInjector.injectSession(instance, soundsCacheProvider.get());
    LiveRadiosFragmentInjector.injectLibrary(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    LiveRadiosFragmentInjector.injectData(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    LiveRadiosFragmentInjector.injectRadio(instance, newPlaylistDialogHelper());
    return instance;
  }

  /**
   * Fragment base pair inline, then eight values with a new RadioListenerAdapter.
   */
  private RadioPlayerFragment injectRadioPlayerFragment(RadioPlayerFragment instance) {
    FragmentInjectionHelper.injectMembers(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    FragmentInjectionHelper.injectMembers(instance, soundsCacheProvider.get());
    RadioPlayerFragmentInjector.injectConfig(instance, nonNull(appComponent.bus(), "Cannot return null from a non-@Nullable component method"));
    RadioPlayerFragmentInjector.injectTracker(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    RadioPlayerFragmentInjector.injectPicasso(instance, nonNull(appComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
    RadioPlayerFragmentInjector.injectLibrary(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    RadioPlayerFragmentInjector.injectRadioState(instance, newPlaylistCollectionHelper());
    RadioPlayerFragmentInjector.injectMediaBrowser(instance, nonNull(appComponent.fireBaseClient(), "Cannot return null from a non-@Nullable component method"));
    RadioPlayerFragmentInjector.injectQueue(instance, nonNull(appComponent.soundsLikeManager(), "Cannot return null from a non-@Nullable component method"));
    RadioPlayerFragmentInjector.injectSettings(instance, nonNull(appComponent.authenticationPrefs(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Only the inline base set.
   */
  private UserViewsActivity injectUserViewsActivity(UserViewsActivity instance) {
    ActivityInjectionHelper.injectMembers(instance, soundsCacheProvider.get());
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, billingClientProvider.get());
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.facebookClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.trackingClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.spotifyAuthManager(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.soundsAuthManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Seven values with a new ViewsPresenter.
   */
  private UserViewsFragment injectUserViewsFragment(UserViewsFragment instance) {
    UserViewsFragmentMembersInjector.setUserInfo(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    UserViewsFragmentMembersInjector.setAccount(instance, soundsCacheProvider.get());
    UserViewsFragmentMembersInjector.setSessionUser(instance, nonNull(appComponent.authenticationPrefs(), "Cannot return null from a non-@Nullable component method"));
    UserViewsFragmentMembersInjector.setBus(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    UserViewsFragmentMembersInjector.setViewsPresenter(instance, newUserViewsHelper());
    UserViewsFragmentMembersInjector.setFeatureManager(instance, nonNull(appComponent.featureManager(), "Cannot return null from a non-@Nullable component method"));
    UserViewsFragmentMembersInjector.setPreferences(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Thirteen values: the component's Navigator and HomeContext, three objects built here (a
   * FeedAdapter, a FeedCacheManager and an UploadPictureClient around the shared
   * ProfilePictureChooser), and eight AppComponent values.
   */
  private FeedFragment injectFeedFragment(FeedFragment instance) {
    FeedFragmentInjector.setAppStore(instance, soundsCacheProvider.get());
    FeedFragmentInjector.setUserSession(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    FeedFragmentInjector.setImageLoader(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    FeedFragmentInjector.setHomeContext(instance, homeContextProvider.get());
    FeedFragmentInjector.setFeedRepository(instance, nonNull(appComponent.branchClient(), "Cannot return null from a non-@Nullable component method"));
    FeedFragmentInjector.setFeedStore(instance, nonNull(appComponent.soundsAuthManager(), "Cannot return null from a non-@Nullable component method"));
    FeedFragmentInjector.setFeedPager(instance, newFeedHelper());
    FeedFragmentInjector.setFeedAdapter(instance, nonNull(appComponent.feedContext(), "Cannot return null from a non-@Nullable component method"));
    FeedFragmentInjector.setFeedHelper(instance, newFeedActivityHelper());
    FeedFragmentInjector.setFeedNavigator(instance, nonNull(appComponent.feedActivitiesManager(), "Cannot return null from a non-@Nullable component method"));
    FeedFragmentInjector.setPlaylistPrefs(instance, nonNull(appComponent.playlistPrefs(), "Cannot return null from a non-@Nullable component method"));
    FeedFragmentInjector.setFeedConfig(instance, nonNull(appComponent.soundsLikeManager(), "Cannot return null from a non-@Nullable component method"));
    FeedFragmentInjector.setUploadPictureClient(instance, newUploadPictureClient());
    return instance;
  }

  /**
   * Navigator, HomeContext, feature manager and profile prefs.
   */
  private DiscoveryFriendsFragment injectDiscoveryFriendsFragment(DiscoveryFriendsFragment instance) {
    DiscoveryFriendsFragmentInjector.setNavigator(instance, soundsCacheProvider.get());
    DiscoveryFriendsFragmentInjector.setHomeContext(instance, homeContextProvider.get());
    DiscoveryFriendsFragmentInjector.setFeatureManager(instance, nonNull(appComponent.featureManager(), "Cannot return null from a non-@Nullable component method"));
    DiscoveryFriendsFragmentInjector.setProfilePrefs(instance, nonNull(appComponent.profilePrefs(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Four values; nothing built.
   */
  private SectionRadiosFragment injectSectionRadiosFragment(SectionRadiosFragment instance) {
    SectionRadiosFragmentInjector.setSoundsRepository(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    SectionRadiosFragmentInjector.setNavigator(instance, soundsCacheProvider.get());
    SectionRadiosFragmentInjector.setPicasso(instance, nonNull(appComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
    SectionRadiosFragmentInjector.setProfileStore(instance, nonNull(appComponent.authenticationPrefs(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The section radios' four values plus a new UserAdapter.
   */
  private SectionFeaturedFragment injectSectionFeaturedFragment(
      SectionFeaturedFragment instance) {
    SectionFeaturedFragmentInjector.setSoundsRepository(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    SectionFeaturedFragmentInjector.setNavigator(instance, soundsCacheProvider.get());
    SectionFeaturedFragmentInjector.setPicasso(instance, nonNull(appComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
    SectionFeaturedFragmentInjector.setProfileStore(instance, nonNull(appComponent.authenticationPrefs(), "Cannot return null from a non-@Nullable component method"));
    SectionFeaturedFragmentInjector.setUserAdapter(instance, newUserAdapterHelper());
    return instance;
  }

  /**
   * Six values with a new UserMoodAdapter.
   */
  private SectionFriendsFragment injectSectionFriendsFragment(SectionFriendsFragment instance) {
    SectionFriendsFragmentInjector.setNavigator(instance, soundsCacheProvider.get());
    SectionFriendsFragmentInjector.setSoundsRepository(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    SectionFriendsFragmentInjector.setProfileStore(instance, nonNull(appComponent.authenticationPrefs(), "Cannot return null from a non-@Nullable component method"));
    SectionFriendsFragmentInjector.setEventTracker(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    SectionFriendsFragmentInjector.setPicasso(instance, nonNull(appComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
    SectionFriendsFragmentInjector.setUserMoodAdapter(instance, newFriendsSectionHelper());
    return instance;
  }

  /**
   * Only the component's Navigator.
   */
  private SectionInviteFriendsFragment injectSectionInviteFriendsFragment(
      SectionInviteFriendsFragment instance) {
    SectionInviteFriendsFragmentInjector.setNavigator(instance, soundsCacheProvider.get());
    return instance;
  }

  /**
   * Five values with a new UsersSuggestionsPresenter.
   */
  private SectionUsersSuggestionsFragment injectSectionUsersSuggestionsFragment(
      SectionUsersSuggestionsFragment instance) {
    SectionUsersSuggestionsFragmentInjector.setEventTracker(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    SectionUsersSuggestionsFragmentInjector.setSoundsRepository(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    SectionUsersSuggestionsFragmentInjector.setNavigator(instance, soundsCacheProvider.get());
    SectionUsersSuggestionsFragmentInjector.setPicasso(instance, nonNull(appComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
    SectionUsersSuggestionsFragmentInjector.setUsersSuggestionsPresenter(instance, newUserSuggestions());
    return instance;
  }

  /**
   * Four values; nothing built.
   */
  private SectionFindFriendsFragment injectSectionFindFriendsFragment(
      SectionFindFriendsFragment instance) {
    SectionFindFriendsFragmentInjector.setNavigator(instance, soundsCacheProvider.get());
    SectionFindFriendsFragmentInjector.setBranchLinkManager(instance, nonNull(appComponent.branchClient(), "Cannot return null from a non-@Nullable component method"));
    SectionFindFriendsFragmentInjector.setProfileStore(instance, nonNull(appComponent.authenticationPrefs(), "Cannot return null from a non-@Nullable component method"));
    SectionFindFriendsFragmentInjector.setFeatureManager(instance, nonNull(appComponent.featureManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Five values, with a new SearchSuggestionsAdapter and the shared HomeContext; no Navigator.
   */
  private ExploreFragment injectExploreFragment(ExploreFragment instance) {
    ExploreFragmentInjector.setExploreRepository(instance, newSettingsHelper());
    ExploreFragmentInjector.setAlgoliaClient(instance, nonNull(appComponent.algoliaClient(), "Cannot return null from a non-@Nullable component method"));
    ExploreFragmentInjector.setEmojiRepository(instance, nonNull(appComponent.searchHistoryPrefs(), "Cannot return null from a non-@Nullable component method"));
    ExploreFragmentInjector.setSearchNavigator(instance, nonNull(appComponent.authenticationPrefs(), "Cannot return null from a non-@Nullable component method"));
    ExploreFragmentInjector.setHomeContext(instance, homeContextProvider.get());
    return instance;
  }

  /**
   * Search history prefs and a new RecentSearchAdapter.
   */
  private RecentSearchesFragment injectRecentSearchesFragment(RecentSearchesFragment instance) {
    RecentSearchesFragmentInjector.setEmojiRepository(instance, nonNull(appComponent.searchHistoryPrefs(), "Cannot return null from a non-@Nullable component method"));
    RecentSearchesFragmentInjector.setRecentSearchStore(instance, newRecentSearchHelper());
    return instance;
  }

  /**
   * Four values with a new ArtistAdapter.
   */
  private TopArtistsFragment injectTopArtistsFragment(TopArtistsFragment instance) {
    TopArtistsFragmentInjector.setAppStore(instance, soundsCacheProvider.get());
    TopArtistsFragmentInjector.setArtistRepository(instance, newTopArtistsHelper());
    TopArtistsFragmentInjector.setSoundsMediasClient(instance, nonNull(appComponent.soundsMediasClient(), "Cannot return null from a non-@Nullable component method"));
    TopArtistsFragmentInjector.setSearchNavigator(instance, nonNull(appComponent.authenticationPrefs(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Four values with a new PopularMoodsAdapter.
   */
  private PopularMoodsFragment injectPopularMoodsFragment(PopularMoodsFragment instance) {
    PopularMoodsFragmentInjector.setAppStore(instance, soundsCacheProvider.get());
    PopularMoodsFragmentInjector.setMoodRepository(instance, newPopularMoodsHelper());
    PopularMoodsFragmentInjector.setUserSession(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    PopularMoodsFragmentInjector.setSearchNavigator(instance, nonNull(appComponent.authenticationPrefs(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Five values with a new HorizontalTrackAdapter.
   */
  private HorizontalTracksFragment injectHorizontalTracksFragment(HorizontalTracksFragment instance) {
    HorizontalTracksFragmentInjector.setTrackRepository(instance, nonNull(appComponent.bus(), "Cannot return null from a non-@Nullable component method"));
    HorizontalTracksFragmentInjector.setAppStore(instance, soundsCacheProvider.get());
    HorizontalTracksFragmentInjector.setTrackSelector(instance, newHorizontalHelper());
    HorizontalTracksFragmentInjector.setMediaPlayer(instance, nonNull(appComponent.trackSetResolver(), "Cannot return null from a non-@Nullable component method"));
    HorizontalTracksFragmentInjector.setSearchNavigator(instance, nonNull(appComponent.authenticationPrefs(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Three values with a new HorizontalPlaylistAdapter.
   */
  private HorizontalPlaylistsFragment injectHorizontalPlaylistsFragment(
      HorizontalPlaylistsFragment instance) {
    HorizontalPlaylistsFragmentInjector.setAppStore(instance, soundsCacheProvider.get());
    HorizontalPlaylistsFragmentInjector.setPlaylistRepository(instance, newHorizontalPlaylistHelper());
    HorizontalPlaylistsFragmentInjector.setUserSession(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Only the inline base set.
   */
  private SnapchatLinkActivity injectSnapchatLinkActivity(SnapchatLinkActivity instance) {
    ActivityInjectionHelper.injectMembers(instance, soundsCacheProvider.get());
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, billingClientProvider.get());
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.facebookClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.trackingClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.spotifyAuthManager(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.soundsAuthManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Fragment base pair inline plus a new CoverExporter.
   */
  private SnapchatLinkFragment injectSnapchatLinkFragment(SnapchatLinkFragment instance) {
    FragmentInjectionHelper.injectMembers(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    FragmentInjectionHelper.injectMembers(instance, soundsCacheProvider.get());
    SnapchatLinkFragmentMembersInjector.injectCoverExporter(instance, newShareLinkHelper());
    return instance;
  }

  /**
   * Inline base set plus the sounds client.
   */
  private MaintenanceActivity injectMaintenanceActivity(MaintenanceActivity instance) {
    ActivityInjectionHelper.injectMembers(instance, soundsCacheProvider.get());
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, billingClientProvider.get());
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.facebookClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.trackingClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.spotifyAuthManager(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.soundsAuthManager(), "Cannot return null from a non-@Nullable component method"));
    MaintenanceActivityMembersInjector.injectSoundsClient(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Fragment base pair inline, a new FeedItems, the story player wrapper and the sounds client.
   */
  private MusicStoryPlayerFragment injectMusicStoryPlayerFragment(MusicStoryPlayerFragment instance
      ) {
    FragmentInjectionHelper.injectMembers(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    FragmentInjectionHelper.injectMembers(instance, soundsCacheProvider.get());
    MusicStoryPlayerFragmentMembersInjector.injectFeedItems(instance, newStoryPlayerHelper());
    MusicStoryPlayerFragmentMembersInjector.injectVideoPlayerManager(instance, nonNull(appComponent.storyPlayerWrapper(), "Cannot return null from a non-@Nullable component method"));
    MusicStoryPlayerFragmentMembersInjector.injectSoundsRepository(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Fragment base pair inline plus authentication prefs and Picasso.
   */
  private ShareInfoFragment injectShareInfoFragment(ShareInfoFragment instance) {
    FragmentInjectionHelper.injectMembers(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    FragmentInjectionHelper.injectMembers(instance, soundsCacheProvider.get());
    ShareInfoFragmentMembersInjector.injectProfileStore(instance, nonNull(appComponent.authenticationPrefs(), "Cannot return null from a non-@Nullable component method"));
    ShareInfoFragmentMembersInjector.injectPicasso(instance, nonNull(appComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Fragment base pair inline plus general prefs, the Instagram client and authentication prefs.
   */
  private ShareLinkInstaFragment injectShareLinkInstaFragment(ShareLinkInstaFragment instance) {
    FragmentInjectionHelper.injectMembers(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    FragmentInjectionHelper.injectMembers(instance, soundsCacheProvider.get());
    ShareLinkInstaFragmentMembersInjector.injectSoundsPrefs(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    ShareLinkInstaFragmentMembersInjector.injectInstagramAuthManager(instance, nonNull(appComponent.instagramClient(), "Cannot return null from a non-@Nullable component method"));
    ShareLinkInstaFragmentMembersInjector.injectProfileStore(instance, nonNull(appComponent.authenticationPrefs(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Fragment base pair inline plus authentication prefs and the sounds client.
   */
  private SetUsernameFragment injectSetUsernameFragment(SetUsernameFragment instance) {
    FragmentInjectionHelper.injectMembers(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    FragmentInjectionHelper.injectMembers(instance, soundsCacheProvider.get());
    SetUsernameFragmentMembersInjector.setSessionUser(instance, nonNull(appComponent.authenticationPrefs(), "Cannot return null from a non-@Nullable component method"));
    SetUsernameFragmentMembersInjector.setUserInfo(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Fragment base pair inline plus the same two values as the username fragment.
   */
  private SetEmailFragment injectSetEmailFragment(SetEmailFragment instance) {
    FragmentInjectionHelper.injectMembers(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    FragmentInjectionHelper.injectMembers(instance, soundsCacheProvider.get());
    SetEmailFragmentMembersInjector.injectProfileStore(instance, nonNull(appComponent.authenticationPrefs(), "Cannot return null from a non-@Nullable component method"));
    SetEmailFragmentMembersInjector.injectSoundsRepository(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Nine values with a new ContactInviteAdapter and the component's Navigator.
   */
  private InviteSMSFragment injectInviteSMSFragment(InviteSMSFragment instance) {
    InviteSMSFragmentMembersInjector.injectSoundsClient(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    InviteSMSFragmentMembersInjector.injectFeatureManager(instance, nonNull(appComponent.featureManager(), "Cannot return null from a non-@Nullable component method"));
    InviteSMSFragmentMembersInjector.injectAuthenticationPrefs(instance, nonNull(appComponent.authenticationPrefs(), "Cannot return null from a non-@Nullable component method"));
    InviteSMSFragmentMembersInjector.injectStatisticsClient(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    InviteSMSFragmentMembersInjector.injectAdapter(instance, newInviteHelper());
    // viewModelFactory comes from the app graph, unlike the per-component SigninHelper.
    InviteSMSFragmentMembersInjector.injectViewModelFactory(instance, nonNull(appComponent.viewModelFactory(), "Cannot return null from a non-@Nullable component method"));
    InviteSMSFragmentMembersInjector.injectPhonebookInviteManager(instance, nonNull(appComponent.phonebookInviteManager(), "Cannot return null from a non-@Nullable component method"));
    InviteSMSFragmentMembersInjector.injectBranchClient(instance, nonNull(appComponent.branchClient(), "Cannot return null from a non-@Nullable component method"));
    InviteSMSFragmentMembersInjector.injectNavigator(instance, soundsCacheProvider.get());
    return instance;
  }

  /**
   * Six values; nothing built.
   */
  private InviteSMSFragmentLoader injectInviteSMSFragmentLoader(InviteSMSFragmentLoader instance) {
    InviteSMSFragmentLoaderMembersInjector.injectSoundsClient(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    InviteSMSFragmentLoaderMembersInjector.injectFeatureManager(instance, nonNull(appComponent.featureManager(), "Cannot return null from a non-@Nullable component method"));
    InviteSMSFragmentLoaderMembersInjector.injectStatisticsClient(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    InviteSMSFragmentLoaderMembersInjector.injectAuthenticationPrefs(instance, nonNull(appComponent.authenticationPrefs(), "Cannot return null from a non-@Nullable component method"));
    InviteSMSFragmentLoaderMembersInjector.injectNavigator(instance, soundsCacheProvider.get());
    InviteSMSFragmentLoaderMembersInjector.injectViewModelFactory(instance, nonNull(appComponent.viewModelFactory(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Five values; nothing built.
   */
  private InviteOrSubscribeDialog injectInviteOrSubscribeDialog(InviteOrSubscribeDialog instance) {
    InviteOrSubscribeDialogMembersInjector.injectNavigator(instance, soundsCacheProvider.get());
    InviteOrSubscribeDialogMembersInjector.injectFeatureManager(instance, nonNull(appComponent.featureManager(), "Cannot return null from a non-@Nullable component method"));
    InviteOrSubscribeDialogMembersInjector.injectStatisticsClient(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    InviteOrSubscribeDialogMembersInjector.injectUnlockFeatureManager(instance, nonNull(appComponent.unlockFeatureManager(), "Cannot return null from a non-@Nullable component method"));
    InviteOrSubscribeDialogMembersInjector.injectInstagramClient(instance, nonNull(appComponent.instagramClient(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Five AppComponent values; no Navigator.
   */
  private FromReferralInviteFragment injectFromReferralInviteFragment(
      FromReferralInviteFragment instance) {
    FromReferralInviteFragmentMembersInjector.injectPicasso(instance, nonNull(appComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
    FromReferralInviteFragmentMembersInjector.injectStatisticsClient(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    FromReferralInviteFragmentMembersInjector.injectUserSession(instance, nonNull(appComponent.authenticationPrefs(), "Cannot return null from a non-@Nullable component method"));
    FromReferralInviteFragmentMembersInjector.injectGeneralPrefs(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    FromReferralInviteFragmentMembersInjector.injectAppLaunchPrefs(instance, nonNull(appComponent.appLaunchPrefs(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Seven values; nothing built.
   */
  private ArtistUserFragment injectArtistUserFragment(ArtistUserFragment instance) {
    ArtistUserFragmentInjector.injectSetPicasso(instance, nonNull(appComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
    ArtistUserFragmentInjector.injectSetNavigator(instance, soundsCacheProvider.get());
    ArtistUserFragmentInjector.injectSetSoundsClient(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    ArtistUserFragmentInjector.injectSetSoundsMediaClient(instance, nonNull(appComponent.soundsMediasClient(), "Cannot return null from a non-@Nullable component method"));
    ArtistUserFragmentInjector.injectSetStatisticsClient(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    ArtistUserFragmentInjector.injectSetAuthPreferences(instance, nonNull(appComponent.authenticationPrefs(), "Cannot return null from a non-@Nullable component method"));
    ArtistUserFragmentInjector.injectSetFeatureManager(instance, nonNull(appComponent.featureManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Four values with a new FanAdapter.
   */
  private TopFansFragment injectTopFansFragment(TopFansFragment instance) {
    TopFansFragmentInjector.injectSetNavigator(instance, soundsCacheProvider.get());
    TopFansFragmentInjector.injectSetFanAdapter(instance, newTopFansHelper());
    TopFansFragmentInjector.injectSetSoundsClient(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    TopFansFragmentInjector.injectSetSoundsMediaClient(instance, nonNull(appComponent.soundsMediasClient(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Inline base set plus the Instagram client; the two-factor, challenge, verify-code and
   * invite-followers activities below repeat this shape.
   */
  private InstagramLoginActivity injectInstagramLoginActivity(InstagramLoginActivity instance) {
    ActivityInjectionHelper.injectMembers(instance, soundsCacheProvider.get());
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, billingClientProvider.get());
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.facebookClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.trackingClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.spotifyAuthManager(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.soundsAuthManager(), "Cannot return null from a non-@Nullable component method"));
    InstagramLoginActivityMembersInjector.injectInstagramClient(instance, nonNull(appComponent.instagramClient(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Inline base set plus the Instagram client.
   */
  private InstagramTwoFAActivity injectInstagramTwoFAActivity(InstagramTwoFAActivity instance) {
    ActivityInjectionHelper.injectMembers(instance, soundsCacheProvider.get());
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, billingClientProvider.get());
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.facebookClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.trackingClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.spotifyAuthManager(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.soundsAuthManager(), "Cannot return null from a non-@Nullable component method"));
    InstagramTwoFAActivityMembersInjector.injectInstagramClient(instance, nonNull(appComponent.instagramClient(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Inline base set plus the Instagram client.
   */
  private InstagramChallengeActivity injectInstagramChallengeActivity(
      InstagramChallengeActivity instance) {
    ActivityInjectionHelper.injectMembers(instance, soundsCacheProvider.get());
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, billingClientProvider.get());
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.facebookClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.trackingClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.spotifyAuthManager(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.soundsAuthManager(), "Cannot return null from a non-@Nullable component method"));
    InstagramChallengeActivityMembersInjector.injectInstagramClient(instance, nonNull(appComponent.instagramClient(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Inline base set plus the Instagram client.
   */
  private InstagramVerifyCodeActivity injectInstagramVerifyCodeActivity(
      InstagramVerifyCodeActivity instance) {
    ActivityInjectionHelper.injectMembers(instance, soundsCacheProvider.get());
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, billingClientProvider.get());
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.facebookClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.trackingClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.spotifyAuthManager(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.soundsAuthManager(), "Cannot return null from a non-@Nullable component method"));
    InstagramVerifyCodeActivityMembersInjector.injectInstagramClient(instance, nonNull(appComponent.instagramClient(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Inline base set plus the Instagram client.
   */
  private InstagramInviteFollowersActivity injectInstagramInviteFollowersActivity(
      InstagramInviteFollowersActivity instance) {
    ActivityInjectionHelper.injectMembers(instance, soundsCacheProvider.get());
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, billingClientProvider.get());
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.facebookClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.trackingClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.spotifyAuthManager(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjectionHelper.injectMembers(instance, nonNull(appComponent.soundsAuthManager(), "Cannot return null from a non-@Nullable component method"));
    InstagramInviteFollowersActivityMembersInjector.injectInstagramClient(instance, nonNull(appComponent.instagramClient(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Six values with a new InstagramInviteAdapter.
   */
  private InstagramInviteFollowersFragment injectInstagramInviteFollowersFragment(
      InstagramInviteFollowersFragment instance) {
    InstagramInviteFollowersFragmentMembersInjector.injectInviteAdapter(instance, newInstagramInviteAdapter());
    InstagramInviteFollowersFragmentMembersInjector.injectGeneralPrefs(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    InstagramInviteFollowersFragmentMembersInjector.injectAppLaunchPrefs(instance, nonNull(appComponent.appLaunchPrefs(), "Cannot return null from a non-@Nullable component method"));
    InstagramInviteFollowersFragmentMembersInjector.injectSoundsClient(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    InstagramInviteFollowersFragmentMembersInjector.injectInstagramClient(instance, nonNull(appComponent.instagramClient(), "Cannot return null from a non-@Nullable component method"));
    InstagramInviteFollowersFragmentMembersInjector.injectStatisticsClient(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Adapts appComponent.appContext() to javax.inject.Provider so NavigatorFactory can take it.
   * get() forwards to provide(), which calls the accessor afresh each time; no value is cached, so
   * repeated get() calls return whatever the AppComponent returns.
   */
  static class AppContextProvider implements Provider<AppContext> {
    private final AppComponent appComponent;

    AppContextProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppContext get() {
      return provide();
    }

    public AppContext provide() {
      return nonNull(appComponent.appContext(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Provider of ProfileStore over authenticationPrefs(), same forwarding pattern. Besides feeding
   * the Navigator and SigninHelper factories, its get() is called directly by several fragments.
   */
  static class AuthenticationPrefsProvider implements Provider<ProfileStore> {
    private final AppComponent appComponent;

    AuthenticationPrefsProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ProfileStore get() {
      return provide();
    }

    public ProfileStore provide() {
      return nonNull(appComponent.authenticationPrefs(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Provider of EventBus over bus(); it feeds NavigatorFactory and NotificationListFragment.
   */
  static class BusProvider implements Provider<EventBus> {
    private final AppComponent appComponent;

    BusProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public EventBus get() {
      return provide();
    }

    public EventBus provide() {
      return nonNull(appComponent.bus(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Provider of the Android Context over context(); it feeds the BillingClient factory and
   * in-place construction in several inject methods.
   */
  static class ContextProvider implements Provider<Context> {
    private final AppComponent appComponent;

    ContextProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      return provide();
    }

    public Context provide() {
      return nonNull(appComponent.context(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Provider of FeatureManager over featureManager(); used only by NavigatorFactory.
   */
  static class FeatureManagerProvider implements Provider<FeatureManager> {
    private final AppComponent appComponent;

    FeatureManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public FeatureManager get() {
      return provide();
    }

    public FeatureManager provide() {
      return nonNull(appComponent.featureManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Provider of FeatureResolver over featureResolver(); used by the billing and Navigator
   * factories and SettingsProFragment.
   */
  static class FeatureResolverProvider implements Provider<FeatureResolver> {
    private final AppComponent appComponent;

    FeatureResolverProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public FeatureResolver get() {
      return provide();
    }

    public FeatureResolver provide() {
      return nonNull(appComponent.featureResolver(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Provider of SoundsPrefs over generalPrefs(); used only by the billing and SigninHelper
   * factories.
   */
  static class GeneralPrefsProvider implements Provider<SoundsPrefs> {
    private final AppComponent appComponent;

    GeneralPrefsProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SoundsPrefs get() {
      return provide();
    }

    public SoundsPrefs provide() {
      return nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Provider of EventTracker over statisticsClient(); feeds three factories and several direct
   * assignments.
   */
  static class StatisticsClientProvider implements Provider<EventTracker> {
    private final AppComponent appComponent;

    StatisticsClientProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public EventTracker get() {
      return provide();
    }

    public EventTracker provide() {
      return nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Provider of TracksPrefs over trackPrefs(); used only by NavigatorFactory.
   */
  static class TrackPrefsProvider implements Provider<TracksPrefs> {
    private final AppComponent appComponent;

    TrackPrefsProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public TracksPrefs get() {
      return provide();
    }

    public TracksPrefs provide() {
      return nonNull(appComponent.trackPrefs(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Provider of FirebaseClient over fireBaseClient(); used only by the SigninHelper factory.
   */
  static class FireBaseClientProvider implements Provider<FirebaseClient> {
    private final AppComponent appComponent;

    FireBaseClientProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public FirebaseClient get() {
      return provide();
    }

    public FirebaseClient provide() {
      return nonNull(appComponent.fireBaseClient(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Provider of MessengerChatController over soundsMessengerConnectionClient(); used only by the
   * SigninHelper factory.
   */
  static class MessengerConnectionProvider implements Provider<MessengerChatController> {
    private final AppComponent appComponent;

    MessengerConnectionProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public MessengerChatController get() {
      return provide();
    }

    public MessengerChatController provide() {
      return nonNull(appComponent.soundsMessengerConnectionClient(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Provider of PushTokenRegistrar over pushTokenManager(); used only by the SigninHelper factory.
   */
  static class PushTokenManagerProvider implements Provider<PushTokenRegistrar> {
    private final AppComponent appComponent;

    PushTokenManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PushTokenRegistrar get() {
      return provide();
    }

    public PushTokenRegistrar provide() {
      return nonNull(appComponent.pushTokenManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Provider of AuthTokenManager over soundsAuthManager(); used by the SigninHelper factory and
   * direct assignments.
   */
  static class SoundsAuthManagerProvider implements Provider<AuthTokenManager> {
    private final AppComponent appComponent;

    SoundsAuthManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AuthTokenManager get() {
      return provide();
    }

    public AuthTokenManager provide() {
      return nonNull(appComponent.soundsAuthManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Provider of SoundsRepository over soundsClient(); used by the SigninHelper factory and direct
   * assignments.
   */
  static class SoundsClientProvider implements Provider<SoundsRepository> {
    private final AppComponent appComponent;

    SoundsClientProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SoundsRepository get() {
      return provide();
    }

    public SoundsRepository provide() {
      return nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Provider of ProfilePictureUploader over pictureHelper(); the input of both picture chooser
   * factories.
   */
  static class PictureHelperProvider implements Provider<ProfilePictureUploader> {
    private final AppComponent appComponent;

    PictureHelperProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ProfilePictureUploader get() {
      return provide();
    }

    public ProfilePictureUploader provide() {
      return nonNull(appComponent.pictureHelper(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Collects the two required inputs. The setters return the builder for chaining and may be
   * called again to replace a value; build() validates both and constructs.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Checks each input before construction, so a missing setter call surfaces here with the
     * type's canonical name instead of later as a null inside initialize. Each call to build()
     * makes a new component with its own shared bindings.
     */
    public ActivityComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new ActivityComponentImpl(this);
    }

    /**
     * Stores the module after Preconditions.checkNotNull and returns this builder.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Stores the app component after Preconditions.checkNotNull and returns this builder.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
