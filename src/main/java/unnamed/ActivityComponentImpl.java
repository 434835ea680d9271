package unnamed;

import static unnamed.NullChecks.nonNull;
import static unnamed.ScopedProviders.memoize;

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
 * Per-activity injection graph built on top of an AppComponent. Memoized bindings live once per
 * instance of this class; every other dependency is fetched from the AppComponent or built fresh
 * on each request.
 */
public final class ActivityComponentImpl implements ActivityComponent {
  /**
   * Read only while an inject or helper method runs, so it is assigned inside initialize before
   * any injection can happen.
   */
  private AppComponent appComponent;

  /**
   * Read only by newMusicCardAdapter and newMotionHelper, each time one of them is called.
   */
  private ActivityModule activityModule;

  /**
   * Created from the builder's ActivityModule and passed into the sounds and branch factories.
   * Those factories hold it rather than the raw module.
   */
  private ActivityModuleFactory activityModuleFactory;

  private StatisticsClientProvider statisticsClientProvider;

  private AppContextProvider appContextProvider;

  private AuthenticationPrefsProvider authenticationPrefsProvider;

  private FeatureResolverProvider featureResolverProvider;

  private FeatureManagerProvider featureManagerProvider;

  private ContextProvider contextProvider;

  private GeneralPrefsProvider generalPrefsProvider;

  /**
   * Memoized, so every activity and fragment injected by this component shares one BillingClient.
   */
  private Provider<BillingClient> billingClientProvider;

  private BusProvider busProvider;

  private TrackPrefsProvider trackPrefsProvider;

  /**
   * Memoized. The same SoundsCache goes to nearly every injection target of this component, so
   * state written by one screen is seen by the others.
   */
  private Provider<SoundsCache> soundsCacheProvider;

  /**
   * Memoized. Screens injected by this component share one HomeContext, which lets fragments
   * exchange state through it.
   */
  private Provider<HomeContext> homeContextProvider;

  private PictureHelperProvider pictureHelperProvider;

  /**
   * Memoized. EditProfileFragment and UserGalleryActivity receive this shared uploader directly.
   * newUploadPictureClient and newProfileStatsHelper wrap the same instance.
   */
  private Provider<PictureUploader> pictureUploaderProvider;

  private Provider<BranchHelper> branchHelperProvider;

  private Provider<ChatManager> chatManagerProvider;

  private SoundsClientProvider soundsClientProvider;

  private SoundsAuthManagerProvider soundsAuthManagerProvider;

  private PushTokenManagerProvider pushTokenManagerProvider;

  private MessengerConnectionProvider messengerConnectionProvider;

  private FireBaseClientProvider fireBaseClientProvider;

  /**
   * Memoized. The onboarding Facebook, video and radios activities all get the same
   * ViewModelHelper from this component.
   */
  private Provider<ViewModelHelper> viewModelHelperProvider;

  /**
   * Private; instances come only from Builder.build, which has already checked that both required
   * inputs are set.
   */
  private ActivityComponentImpl(Builder builderParam) {
    initialize(builderParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each newX helper method builds a new, unscoped object on every call. Two injection targets
   * never share the result, and neither do two calls within one target.
   */
  private SessionHelper newSessionHelper() {
    // Each nonNull call fails at once with the given message if the AppComponent returns null. The
    // failure surfaces here, not later inside the helper.
    return new SessionHelper(nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
  }

  private AppLaunchHelper newAppLaunchHelper() {
    return new AppLaunchHelper(nonNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.appLaunchPrefs(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
  }

  private CoachMarkHelper newCoachMarkHelper() {
    // The helper gets the component-wide SoundsCache, not a private copy.
    return new CoachMarkHelper(soundsCacheProvider.get());
  }

  private ProfileHelper newProfileHelper() {
    return new ProfileHelper(soundsCacheProvider.get(), nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
  }

  private UploadPictureClient newUploadPictureClient() {
    return new UploadPictureClient(pictureUploaderProvider.get(), nonNull(appComponent.feedContext(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.authenticationPrefs(), "Cannot return null from a non-@Nullable component method"));
  }

  private ImageLoader newImageLoader() {
    return new ImageLoader(nonNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
  }

  private AvatarLoader newAvatarLoader() {
    return new AvatarLoader(nonNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
  }

  private FindUserAdapter newFindUserAdapter() {
    return new FindUserAdapter(nonNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
  }

  private ContactsHelper newContactsHelper() {
    return new ContactsHelper(nonNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"));
  }

  private ConversationHelper newConversationHelper() {
    return new ConversationHelper(nonNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
  }

  private ConversationAdapter newConversationAdapter() {
    return new ConversationAdapter(nonNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.picasso(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.fireBaseClient(), "Cannot return null from a non-@Nullable component method"));
  }

  private ConversationRowHelper newConversationRowHelper() {
    return new ConversationRowHelper(nonNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
  }

  private ChatMessageHelper newChatMessageHelper() {
    return new ChatMessageHelper(nonNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.picasso(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"), soundsCacheProvider.get());
  }

  private ChatInputHelper newChatInputHelper() {
    return new ChatInputHelper(nonNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"));
  }

  private GroupChatHelper newGroupChatHelper() {
    return new GroupChatHelper(nonNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"));
  }

  private ChatActionHelper newChatActionHelper() {
    return new ChatActionHelper(nonNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"));
  }

  private ShareHelper newShareHelper() {
    return new ShareHelper(nonNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
  }

  private SettingsHelper newSettingsHelper() {
    return new SettingsHelper(nonNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
  }

  private TimeHelper newTimeHelper() {
    return new TimeHelper(nonNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"));
  }

  private TracksHelper newTracksHelper() {
    return new TracksHelper(nonNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Same raw ItemAdapter class as newUserAdapter, but with a different element type. Only the
   * generic argument tells the two bindings apart.
   */
  private ItemAdapter<SoundsProfileInfoArtist> newArtistAdapter() {
    return new ItemAdapter<>(nonNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"));
  }

  private MusicCardAdapter newMusicCardAdapter() {
    // The music card source comes from the per-activity module on each call, so it follows the
    // module passed to the builder rather than anything app-wide.
    return new MusicCardAdapter(ActivityModuleFactory.provideMusicCardSource(activityModule), nonNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.bus(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.picasso(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"), soundsCacheProvider.get(), nonNull(appComponent.authenticationPrefs(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.featureManager(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.soundsLikeManager(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.coachMarkPrefs(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.spotifyPrefs(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.musicShareContext(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.soundsMoodsManager(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.musicPlayerContext(), "Cannot return null from a non-@Nullable component method"));
  }

  private ChatSearchHelper newChatSearchHelper() {
    return new ChatSearchHelper(nonNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
  }

  private LostPermissionReporter newLostPermissionReporter() {
    return new LostPermissionReporter(nonNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"));
  }

  private ListenerAdapter newListenerAdapter() {
    return new ListenerAdapter(nonNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.picasso(), "Cannot return null from a non-@Nullable component method"), soundsCacheProvider.get());
  }

  private MotionHelper newMotionHelper() {
    // The first argument is derived from the activity module on every call. The second comes from
    // the app graph.
    return new MotionHelper(ActivityModuleHelper.provide(activityModule), nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
  }

  private ProfileBannerHelper newProfileBannerHelper() {
    return new ProfileBannerHelper(nonNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
  }

  private ProfileStatsHelper newProfileStatsHelper() {
    return new ProfileStatsHelper(nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"), pictureUploaderProvider.get(), soundsCacheProvider.get(), nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
  }

  private ProfileSyncHelper newProfileSyncHelper() {
    return new ProfileSyncHelper(nonNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.authenticationPrefs(), "Cannot return null from a non-@Nullable component method"));
  }

  private ProfileFollowHelper newProfileFollowHelper() {
    return new ProfileFollowHelper(nonNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.appContext(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.soundsAuthManager(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.featureResolver(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.okHttpClient(), "Cannot return null from a non-@Nullable component method"));
  }

  private UserListHelper newUserListHelper() {
    return new UserListHelper(nonNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"));
  }

  private UserListLoader newUserListLoader() {
    return new UserListLoader(nonNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
  }

  private ItemAdapter<UniversalUser> newUserAdapter() {
    return new ItemAdapter<>(nonNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"));
  }

  private UserAdapterHelper newUserAdapterHelper() {
    return new UserAdapterHelper(nonNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
  }

  private OrderPicturesAdapter newOrderPicturesAdapter() {
    return new OrderPicturesAdapter(nonNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
  }

  private MoodsHelper newMoodsHelper() {
    return new MoodsHelper(nonNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
  }

  private EditHelper newEditHelper() {
    return new EditHelper(nonNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"));
  }

  private ShareUserListAdapter newShareUserListAdapter() {
    return new ShareUserListAdapter(nonNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
  }

  private SearchHelper newSearchHelper() {
    return new SearchHelper(nonNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"));
  }

  private OnboardingHelper newOnboardingHelper() {
    return new OnboardingHelper(nonNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
  }

  private OnboardingConfigHelper newOnboardingConfigHelper() {
    return new OnboardingConfigHelper(nonNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"));
  }

  private FollowUserAdapter newFollowUserAdapter() {
    return new FollowUserAdapter(nonNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
  }

  private FollowHelper newFollowHelper() {
    return new FollowHelper(nonNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
  }

  private PlaylistHelper newPlaylistHelper() {
    return new PlaylistHelper(nonNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
  }

  private PlaylistTracksHelper newPlaylistTracksHelper() {
    return new PlaylistTracksHelper(nonNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.picasso(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.authenticationPrefs(), "Cannot return null from a non-@Nullable component method"));
  }

  private PlaylistBaseHelper newPlaylistBaseHelper() {
    return new PlaylistBaseHelper(nonNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"));
  }

  private PlaylistDialogHelper newPlaylistDialogHelper() {
    return new PlaylistDialogHelper(nonNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
  }

  private PlaylistCollectionHelper newPlaylistCollectionHelper() {
    return new PlaylistCollectionHelper(nonNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
  }

  private UserViewsHelper newUserViewsHelper() {
    return new UserViewsHelper(nonNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
  }

  private FeedHelper newFeedHelper() {
    return new FeedHelper(nonNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
  }

  private FeedActivityHelper newFeedActivityHelper() {
    return new FeedActivityHelper(nonNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
  }

  private FriendsSectionHelper newFriendsSectionHelper() {
    return new FriendsSectionHelper(nonNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
  }

  private UserSuggestions newUserSuggestions() {
    return new UserSuggestions(nonNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
  }

  private RecentSearchHelper newRecentSearchHelper() {
    return new RecentSearchHelper(nonNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"));
  }

  private TopArtistsHelper newTopArtistsHelper() {
    return new TopArtistsHelper(nonNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
  }

  private PopularMoodsHelper newPopularMoodsHelper() {
    return new PopularMoodsHelper(nonNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"));
  }

  private HorizontalHelper newHorizontalHelper() {
    return new HorizontalHelper(nonNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
  }

  private HorizontalPlaylistHelper newHorizontalPlaylistHelper() {
    return new HorizontalPlaylistHelper(nonNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
  }

  private ShareLinkHelper newShareLinkHelper() {
    return new ShareLinkHelper(nonNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
  }

  private StoryPlayerHelper newStoryPlayerHelper() {
    return new StoryPlayerHelper(nonNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.picasso(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
  }

  private InviteHelper newInviteHelper() {
    return new InviteHelper(nonNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
  }

  private TopFansHelper newTopFansHelper() {
    return new TopFansHelper(nonNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
  }

  private InstagramInviteAdapter newInstagramInviteAdapter() {
    return new InstagramInviteAdapter(nonNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"), nonNull(appComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
  }

  // Scoped bindings are memoized so each is created once per component.
  private void initialize(final Builder builderParam) {
    // Must run before the sounds and branch factories, which take activityModuleFactory as an
    // input.
    this.activityModuleFactory = ActivityModuleFactory.create(builderParam.activityModule);
    this.statisticsClientProvider = new StatisticsClientProvider(builderParam.appComponent);
    this.appContextProvider = new AppContextProvider(builderParam.appComponent);
    this.authenticationPrefsProvider = new AuthenticationPrefsProvider(builderParam.appComponent);
    this.featureResolverProvider = new FeatureResolverProvider(builderParam.appComponent);
    this.featureManagerProvider = new FeatureManagerProvider(builderParam.appComponent);
    this.contextProvider = new ContextProvider(builderParam.appComponent);
    this.generalPrefsProvider = new GeneralPrefsProvider(builderParam.appComponent);
    // Wrapped in memoize so the factory runs at most once for this component, on the first get().
    // The four input providers must already be assigned at this point.
    this.billingClientProvider = memoize(BillingModule_ProvideFactory.create(contextProvider, featureResolverProvider, statisticsClientProvider, generalPrefsProvider));
    this.busProvider = new BusProvider(builderParam.appComponent);
    this.trackPrefsProvider = new TrackPrefsProvider(builderParam.appComponent);
    // Depends on billingClientProvider. This is why the billing binding is set up on the line
    // above and not further down.
    this.soundsCacheProvider = memoize(SoundsModule_ProvideFactory.create(activityModuleFactory, statisticsClientProvider, appContextProvider, authenticationPrefsProvider, featureResolverProvider, featureManagerProvider, billingClientProvider, busProvider, trackPrefsProvider));
    // Assigned only after several providers exist. This is fine because no code reads the field
    // until an inject or helper method runs.
    this.appComponent = builderParam.appComponent;
    // HomeContext takes no inputs here. memoize still makes it one instance per component.
    this.homeContextProvider = memoize(HomeContextModule_ProvideFactory.create());
    this.pictureHelperProvider = new PictureHelperProvider(builderParam.appComponent);
    // Both pictureUploaderProvider and chatManagerProvider read pictureHelperProvider, so it has
    // to be assigned before either of them.
    this.pictureUploaderProvider = memoize(PictureModule_ProvideFactory.create(pictureHelperProvider));
    this.branchHelperProvider = memoize(BranchModule_ProvideFactory.create(activityModuleFactory));
    this.chatManagerProvider = memoize(ChatModule_ProvideFactory.create(pictureHelperProvider));
    // Needed only by the helper factories, which run after construction.
    this.activityModule = builderParam.activityModule;
    this.soundsClientProvider = new SoundsClientProvider(builderParam.appComponent);
    this.soundsAuthManagerProvider = new SoundsAuthManagerProvider(builderParam.appComponent);
    this.pushTokenManagerProvider = new PushTokenManagerProvider(builderParam.appComponent);
    this.messengerConnectionProvider = new MessengerConnectionProvider(builderParam.appComponent);
    this.fireBaseClientProvider = new FireBaseClientProvider(builderParam.appComponent);
    // Its eight input providers are all assigned above. Moving this line earlier would hand null
    // providers to the factory.
    this.viewModelHelperProvider = memoize(ViewModelModule_ProvideFactory.create(soundsClientProvider, generalPrefsProvider, statisticsClientProvider, soundsAuthManagerProvider, pushTokenManagerProvider, messengerConnectionProvider, fireBaseClientProvider, authenticationPrefsProvider));
  }

  @Override
  public void inject(BaseActivity activity) {
    injectBaseActivity(activity);
  }

  @Override
  public void inject(BaseBottomSheetDialogFragment fragment) {
    injectBaseBottomSheetDialogFragment(fragment);
  }

  @Override
  public void inject(SplashScreenActivity activity) {
    injectSplashScreenActivity(activity);
  }

  @Override
  public void inject(SplashScreenFragment fragment) {
    injectSplashScreenFragment(fragment);
  }

  @Override
  public void inject(HomeActivity activity) {
    injectHomeActivity(activity);
  }

  @Override
  public void inject(SearchActivity activity) {
    injectSearchActivity(activity);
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
   * Injection helpers like this one return the instance, but the public inject overloads ignore
   * the return value. All the work is the field assignment.
   */
  private BaseActivity injectBaseActivity(BaseActivity instance) {
    // The base-activity fields come in the same order for every activity subclass below.
    // Subclass-specific fields are set only after them.
    ActivityInjector.inject(instance, soundsCacheProvider.get());
    ActivityInjector.inject(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    // The same memoized BillingClient that SoundsCache was built with.
    ActivityInjector.inject(instance, billingClientProvider.get());
    ActivityInjector.inject(instance, nonNull(appComponent.facebookClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.trackingClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.spotifyAuthManager(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.soundsAuthManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private BaseBottomSheetDialogFragment injectBaseBottomSheetDialogFragment(
      BaseBottomSheetDialogFragment instance) {
    FragmentInjector.inject(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    FragmentInjector.inject(instance, soundsCacheProvider.get());
    return instance;
  }

  private SplashScreenActivity injectSplashScreenActivity(SplashScreenActivity instance) {
    ActivityInjector.inject(instance, soundsCacheProvider.get());
    ActivityInjector.inject(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, billingClientProvider.get());
    ActivityInjector.inject(instance, nonNull(appComponent.facebookClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.trackingClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.spotifyAuthManager(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.soundsAuthManager(), "Cannot return null from a non-@Nullable component method"));
    // SplashActivityInjector fields are set after the common ActivityInjector fields, matching the
    // base-then-subclass order used for every activity.
    SplashActivityInjector.inject(instance, nonNull(appComponent.appContext(), "Cannot return null from a non-@Nullable component method"));
    SplashActivityInjector.inject(instance, nonNull(appComponent.fireBaseClient(), "Cannot return null from a non-@Nullable component method"));
    SplashActivityInjector.inject(instance, nonNull(appComponent.musicPlayerRouter(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private SplashScreenFragment injectSplashScreenFragment(SplashScreenFragment instance) {
    SplashFragmentInjector.inject(instance, soundsCacheProvider.get());
    SplashFragmentInjector.inject(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    // Gets a new SessionHelper each time a SplashScreenFragment is injected. It is not shared.
    SplashFragmentInjector.inject(instance, newSessionHelper());
    SplashFragmentInjector.inject(instance, nonNull(appComponent.authenticationPrefs(), "Cannot return null from a non-@Nullable component method"));
    SplashFragmentInjector.inject(instance, nonNull(appComponent.appLaunchPrefs(), "Cannot return null from a non-@Nullable component method"));
    SplashFragmentInjector.inject(instance, newAppLaunchHelper());
    SplashFragmentInjector.inject(instance, nonNull(appComponent.branchClient(), "Cannot return null from a non-@Nullable component method"));
    SplashFragmentInjector.inject(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    SplashFragmentInjector.inject(instance, nonNull(appComponent.artistManager(), "Cannot return null from a non-@Nullable component method"));
    SplashFragmentInjector.inject(instance, billingClientProvider.get());
    SplashFragmentInjector.inject(instance, nonNull(appComponent.pushTokenManager(), "Cannot return null from a non-@Nullable component method"));
    SplashFragmentInjector.inject(instance, newCoachMarkHelper());
    return instance;
  }

  private HomeActivity injectHomeActivity(HomeActivity instance) {
    ActivityInjector.inject(instance, soundsCacheProvider.get());
    ActivityInjector.inject(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, billingClientProvider.get());
    ActivityInjector.inject(instance, nonNull(appComponent.facebookClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.trackingClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.spotifyAuthManager(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.soundsAuthManager(), "Cannot return null from a non-@Nullable component method"));
    // Shared with the fragments that also receive homeContextProvider.get(), such as
    // NavigationFragment, FeedFragment and ExploreFragment.
    HomeActivityInjector.inject(instance, homeContextProvider.get());
    HomeActivityInjector.inject(instance, nonNull(appComponent.appLaunchPrefs(), "Cannot return null from a non-@Nullable component method"));
    // A separate AppLaunchHelper from the one any other screen receives, even though both read the
    // same appLaunchPrefs.
    HomeActivityInjector.inject(instance, newAppLaunchHelper());
    HomeActivityInjector.inject(instance, nonNull(appComponent.authenticationPrefs(), "Cannot return null from a non-@Nullable component method"));
    HomeActivityInjector.inject(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    HomeActivityInjector.inject(instance, nonNull(appComponent.musicInfoPrefs(), "Cannot return null from a non-@Nullable component method"));
    HomeActivityInjector.inject(instance, nonNull(appComponent.playlistPrefs(), "Cannot return null from a non-@Nullable component method"));
    HomeActivityInjector.inject(instance, nonNull(appComponent.reviewPrefs(), "Cannot return null from a non-@Nullable component method"));
    HomeActivityInjector.inject(instance, newProfileHelper());
    HomeActivityInjector.inject(instance, nonNull(appComponent.profilePrefs(), "Cannot return null from a non-@Nullable component method"));
    HomeActivityInjector.inject(instance, nonNull(appComponent.desktopBadgeHelper(), "Cannot return null from a non-@Nullable component method"));
    // Each call creates a new UploadPictureClient, but every one wraps the single memoized
    // PictureUploader.
    HomeActivityInjector.inject(instance, newUploadPictureClient());
    return instance;
  }

  private SearchActivity injectSearchActivity(SearchActivity instance) {
    ActivityInjector.inject(instance, soundsCacheProvider.get());
    ActivityInjector.inject(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, billingClientProvider.get());
    ActivityInjector.inject(instance, nonNull(appComponent.facebookClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.trackingClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.spotifyAuthManager(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.soundsAuthManager(), "Cannot return null from a non-@Nullable component method"));
    SearchActivityInjector.inject(instance, nonNull(appComponent.authenticationPrefs(), "Cannot return null from a non-@Nullable component method"));
    SearchActivityInjector.inject(instance, nonNull(appComponent.searchHistoryPrefs(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
    SettingsFragmentInjector.inject(instance, soundsCacheProvider.get());
    SettingsFragmentInjector.inject(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    SettingsFragmentInjector.inject(instance, nonNull(appComponent.spotifyAuthManager(), "Cannot return null from a non-@Nullable component method"));
    SettingsFragmentInjector.inject(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    SettingsFragmentInjector.inject(instance, nonNull(appComponent.featureManager(), "Cannot return null from a non-@Nullable component method"));
    SettingsFragmentInjector.inject(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    SettingsFragmentInjector.inject(instance, nonNull(appComponent.facebookClient(), "Cannot return null from a non-@Nullable component method"));
    SettingsFragmentInjector.inject(instance, nonNull(appComponent.soundsAuthManager(), "Cannot return null from a non-@Nullable component method"));
    SettingsFragmentInjector.inject(instance, nonNull(appComponent.authenticationPrefs(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private NavigationFragment injectNavigationFragment(NavigationFragment instance) {
    NavigationFragmentInjector.inject(instance, soundsCacheProvider.get());
    NavigationFragmentInjector.inject(instance, homeContextProvider.get());
    NavigationFragmentInjector.inject(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    NavigationFragmentInjector.inject(instance, nonNull(appComponent.authenticationPrefs(), "Cannot return null from a non-@Nullable component method"));
    NavigationFragmentInjector.inject(instance, nonNull(appComponent.featureManager(), "Cannot return null from a non-@Nullable component method"));
    NavigationFragmentInjector.inject(instance, newImageLoader());
    return instance;
  }

  private NewMonetizationActivity injectNewMonetizationActivity(NewMonetizationActivity instance) {
    ActivityInjector.inject(instance, soundsCacheProvider.get());
    ActivityInjector.inject(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, billingClientProvider.get());
    ActivityInjector.inject(instance, nonNull(appComponent.facebookClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.trackingClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.spotifyAuthManager(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.soundsAuthManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private PromoSubscriptionActivity injectPromoSubscriptionActivity(
      PromoSubscriptionActivity instance) {
    ActivityInjector.inject(instance, soundsCacheProvider.get());
    ActivityInjector.inject(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, billingClientProvider.get());
    ActivityInjector.inject(instance, nonNull(appComponent.facebookClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.trackingClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.spotifyAuthManager(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.soundsAuthManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private DetailFindFriendsListActivity injectDetailFindFriendsListActivity(
      DetailFindFriendsListActivity instance) {
    ActivityInjector.inject(instance, soundsCacheProvider.get());
    ActivityInjector.inject(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, billingClientProvider.get());
    ActivityInjector.inject(instance, nonNull(appComponent.facebookClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.trackingClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.spotifyAuthManager(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.soundsAuthManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private FacebookFriendsListFragment injectFacebookFriendsListFragment(
      FacebookFriendsListFragment instance) {
    // FacebookFriendsListFragment and PhoneBookFriendsListFragment share this common
    // FriendsListInjector block. Only the lines after it differ.
    FriendsListInjector.inject(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    FriendsListInjector.inject(instance, nonNull(appComponent.soundsAuthManager(), "Cannot return null from a non-@Nullable component method"));
    // Each friends-list fragment gets its own AvatarLoader.
    FriendsListInjector.inject(instance, newAvatarLoader());
    FriendsListInjector.inject(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    FriendsListInjector.inject(instance, soundsCacheProvider.get());
    FacebookFriendsInjector.inject(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    FacebookFriendsInjector.inject(instance, nonNull(appComponent.facebookClient(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private PhoneBookFriendsListFragment injectPhoneBookFriendsListFragment(
      PhoneBookFriendsListFragment instance) {
    FriendsListInjector.inject(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    FriendsListInjector.inject(instance, nonNull(appComponent.soundsAuthManager(), "Cannot return null from a non-@Nullable component method"));
    FriendsListInjector.inject(instance, newAvatarLoader());
    FriendsListInjector.inject(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    FriendsListInjector.inject(instance, soundsCacheProvider.get());
    PhoneBookFriendsInjector.inject(instance, nonNull(appComponent.authenticationPrefs(), "Cannot return null from a non-@Nullable component method"));
    PhoneBookFriendsInjector.inject(instance, nonNull(appComponent.contactsManager(), "Cannot return null from a non-@Nullable component method"));
    PhoneBookFriendsInjector.inject(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    PhoneBookFriendsInjector.inject(instance, nonNull(appComponent.contactRepository(), "Cannot return null from a non-@Nullable component method"));
    PhoneBookFriendsInjector.inject(instance, nonNull(appComponent.phonebookInviteManager(), "Cannot return null from a non-@Nullable component method"));
    PhoneBookFriendsInjector.inject(instance, nonNull(appComponent.branchClient(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private SearchByUsernameFragment injectSearchByUsernameFragment(
      SearchByUsernameFragment instance) {
    SearchByUsernameInjector.inject(instance, soundsCacheProvider.get());
    SearchByUsernameInjector.inject(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    SearchByUsernameInjector.inject(instance, nonNull(appComponent.algoliaClient(), "Cannot return null from a non-@Nullable component method"));
    SearchByUsernameInjector.inject(instance, newAvatarLoader());
    SearchByUsernameInjector.inject(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private FindFriendsBottomSheetFragment injectFindFriendsBottomSheetFragment(
      FindFriendsBottomSheetFragment instance) {
    FragmentInjector.inject(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    FragmentInjector.inject(instance, soundsCacheProvider.get());
    FindFriendsInjector.inject(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    FindFriendsInjector.inject(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    // Memoized, so FindFriendsBottomSheetFragment and NearbyFriendsFragment share one
    // BranchHelper.
    FindFriendsInjector.inject(instance, branchHelperProvider.get());
    FindFriendsInjector.inject(instance, nonNull(appComponent.branchClient(), "Cannot return null from a non-@Nullable component method"));
    FindFriendsInjector.inject(instance, newFindUserAdapter());
    FindFriendsInjector.inject(instance, nonNull(appComponent.soundsAuthManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private NearbyFriendsFragment injectNearbyFriendsFragment(NearbyFriendsFragment instance) {
    NearbyFriendsInjector.inject(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    NearbyFriendsInjector.inject(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    NearbyFriendsInjector.inject(instance, branchHelperProvider.get());
    NearbyFriendsInjector.inject(instance, nonNull(appComponent.branchClient(), "Cannot return null from a non-@Nullable component method"));
    NearbyFriendsInjector.inject(instance, newFindUserAdapter());
    NearbyFriendsInjector.inject(instance, nonNull(appComponent.soundsAuthManager(), "Cannot return null from a non-@Nullable component method"));
    NearbyFriendsInjector.inject(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    NearbyFriendsInjector.inject(instance, soundsCacheProvider.get());
    return instance;
  }

  private SyncPhonebookActivity injectSyncPhonebookActivity(SyncPhonebookActivity instance) {
    ActivityInjector.inject(instance, soundsCacheProvider.get());
    ActivityInjector.inject(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, billingClientProvider.get());
    ActivityInjector.inject(instance, nonNull(appComponent.facebookClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.trackingClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.spotifyAuthManager(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.soundsAuthManager(), "Cannot return null from a non-@Nullable component method"));
    SyncPhonebookInjector.inject(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    SyncPhonebookInjector.inject(instance, nonNull(appComponent.contactsManager(), "Cannot return null from a non-@Nullable component method"));
    // Created directly with new, outside the graph. Each SyncPhonebookActivity gets its own
    // client, with no dependencies taken from this component.
    SyncPhonebookInjector.inject(instance, new SyncContactFirebaseClient());
    SyncPhonebookInjector.inject(instance, newContactsHelper());
    return instance;
  }

  private NotificationsFragment injectNotificationsFragment(NotificationsFragment instance) {
    FragmentInjector.inject(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    FragmentInjector.inject(instance, soundsCacheProvider.get());
    NotificationsInjector.inject(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    NotificationsInjector.inject(instance, newConversationHelper());
    NotificationsInjector.inject(instance, homeContextProvider.get());
    NotificationsInjector.inject(instance, nonNull(appComponent.profilePrefs(), "Cannot return null from a non-@Nullable component method"));
    NotificationsInjector.inject(instance, nonNull(appComponent.desktopBadgeHelper(), "Cannot return null from a non-@Nullable component method"));
    NotificationsInjector.inject(instance, nonNull(appComponent.authenticationPrefs(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private ConversationsFragment injectConversationsFragment(ConversationsFragment instance) {
    ConversationsInjector.inject(instance, soundsCacheProvider.get());
    ConversationsInjector.inject(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    ConversationsInjector.inject(instance, nonNull(appComponent.messengerClientV2(), "Cannot return null from a non-@Nullable component method"));
    ConversationsInjector.inject(instance, newConversationAdapter());
    ConversationsInjector.inject(instance, newConversationRowHelper());
    ConversationsInjector.inject(instance, nonNull(appComponent.authenticationPrefs(), "Cannot return null from a non-@Nullable component method"));
    ConversationsInjector.inject(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    ConversationsInjector.inject(instance, homeContextProvider.get());
    ConversationsInjector.inject(instance, nonNull(appComponent.fireBaseClient(), "Cannot return null from a non-@Nullable component method"));
    ConversationsInjector.inject(instance, nonNull(appComponent.profilePrefs(), "Cannot return null from a non-@Nullable component method"));
    ConversationsInjector.inject(instance, newAppLaunchHelper());
    return instance;
  }

  private ConversationOptionsDialogFragment injectConversationOptionsDialogFragment(
      ConversationOptionsDialogFragment instance) {
    ConversationOptionsInjector.inject(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    ConversationOptionsInjector.inject(instance, nonNull(appComponent.messengerClientV2(), "Cannot return null from a non-@Nullable component method"));
    ConversationOptionsInjector.inject(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private ConversationLoaderFragment injectConversationLoaderFragment(
      ConversationLoaderFragment instance) {
    ConversationLoaderInjector.inject(instance, soundsCacheProvider.get());
    ConversationLoaderInjector.inject(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    ConversationLoaderInjector.inject(instance, nonNull(appComponent.messengerClientV2(), "Cannot return null from a non-@Nullable component method"));
    ConversationLoaderInjector.inject(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    ConversationLoaderInjector.inject(instance, nonNull(appComponent.authenticationPrefs(), "Cannot return null from a non-@Nullable component method"));
    ConversationLoaderInjector.inject(instance, newAppLaunchHelper());
    ConversationLoaderInjector.inject(instance, nonNull(appComponent.featureManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private ChatViewFragment injectChatViewFragment(ChatViewFragment instance) {
    ChatViewInjector.inject(instance, nonNull(appComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
    ChatViewInjector.inject(instance, soundsCacheProvider.get());
    ChatViewInjector.inject(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    ChatViewInjector.inject(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    ChatViewInjector.inject(instance, nonNull(appComponent.authenticationPrefs(), "Cannot return null from a non-@Nullable component method"));
    ChatViewInjector.inject(instance, nonNull(appComponent.appLaunchPrefs(), "Cannot return null from a non-@Nullable component method"));
    ChatViewInjector.inject(instance, newChatMessageHelper());
    // Memoized. Every ChatViewFragment injected by this component shares one ChatManager.
    ChatViewInjector.inject(instance, chatManagerProvider.get());
    ChatViewInjector.inject(instance, nonNull(appComponent.fireBaseClient(), "Cannot return null from a non-@Nullable component method"));
    ChatViewInjector.inject(instance, nonNull(appComponent.messengerClientV2(), "Cannot return null from a non-@Nullable component method"));
    ChatViewInjector.inject(instance, nonNull(appComponent.soundsMessengerConnectionClient(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private FriendsPickerFragment injectFriendsPickerFragment(FriendsPickerFragment instance) {
    FragmentInjector.inject(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    FragmentInjector.inject(instance, soundsCacheProvider.get());
    FriendsPickerInjector.inject(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    FriendsPickerInjector.inject(instance, newChatInputHelper());
    return instance;
  }

  private GroupChatCreationFragment injectGroupChatCreationFragment(
      GroupChatCreationFragment instance) {
    FragmentInjector.inject(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    FragmentInjector.inject(instance, soundsCacheProvider.get());
    GroupChatInjector.inject(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    GroupChatInjector.inject(instance, newGroupChatHelper());
    GroupChatInjector.inject(instance, nonNull(appComponent.authenticationPrefs(), "Cannot return null from a non-@Nullable component method"));
    GroupChatInjector.inject(instance, nonNull(appComponent.featureManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private ChatSettingsGroupFragment injectChatSettingsGroupFragment(
      ChatSettingsGroupFragment instance) {
    ChatSettingsGroupInjector.inject(instance, soundsCacheProvider.get());
    ChatSettingsGroupInjector.inject(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    ChatSettingsGroupInjector.inject(instance, nonNull(appComponent.messengerClientV2(), "Cannot return null from a non-@Nullable component method"));
    ChatSettingsGroupInjector.inject(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    ChatSettingsInjector.inject(instance, nonNull(appComponent.branchClient(), "Cannot return null from a non-@Nullable component method"));
    ChatSettingsInjector.inject(instance, nonNull(appComponent.soundsAuthManager(), "Cannot return null from a non-@Nullable component method"));
    ChatSettingsInjector.inject(instance, nonNull(appComponent.soundsLikeManager(), "Cannot return null from a non-@Nullable component method"));
    ChatSettingsInjector.inject(instance, newChatActionHelper());
    return instance;
  }

  private ChatSettingsOneToOneFragment injectChatSettingsOneToOneFragment(
      ChatSettingsOneToOneFragment instance) {
    // The one-to-one settings screen reuses the group injector for its shared fields. It does not
    // receive the ChatSettingsInjector fields that ChatSettingsGroupFragment gets.
    ChatSettingsGroupInjector.inject(instance, soundsCacheProvider.get());
    ChatSettingsGroupInjector.inject(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    ChatSettingsGroupInjector.inject(instance, nonNull(appComponent.messengerClientV2(), "Cannot return null from a non-@Nullable component method"));
    ChatSettingsGroupInjector.inject(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    ChatSettingsOneToOneInjector.inject(instance, nonNull(appComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private CreateGroupChatIconActivity injectCreateGroupChatIconActivity(
      CreateGroupChatIconActivity instance) {
    ActivityInjector.inject(instance, soundsCacheProvider.get());
    ActivityInjector.inject(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, billingClientProvider.get());
    ActivityInjector.inject(instance, nonNull(appComponent.facebookClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.trackingClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.spotifyAuthManager(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.soundsAuthManager(), "Cannot return null from a non-@Nullable component method"));
    // The two calls build two distinct ShareHelper instances, so the two injected fields never
    // refer to the same object.
    CreateGroupChatIconInjector.inject(instance, newShareHelper());
    CreateGroupChatIconInjector.injectSecond(instance, newShareHelper());
    return instance;
  }

  private ChatSettingsActivity injectChatSettingsActivity(ChatSettingsActivity instance) {
    ActivityInjector.inject(instance, soundsCacheProvider.get());
    ActivityInjector.inject(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, billingClientProvider.get());
    ActivityInjector.inject(instance, nonNull(appComponent.facebookClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.trackingClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.spotifyAuthManager(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.soundsAuthManager(), "Cannot return null from a non-@Nullable component method"));
    ChatSettingsActivityInjector.inject(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    ChatSettingsActivityInjector.inject(instance, nonNull(appComponent.messengerClientV2(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private ShareGroupFragment injectShareGroupFragment(ShareGroupFragment instance) {
    FragmentInjector.inject(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    FragmentInjector.inject(instance, soundsCacheProvider.get());
    ShareGroupInjector.inject(instance, nonNull(appComponent.appLaunchPrefs(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private GPlusShareDialogFragment injectGPlusShareDialogFragment(
      GPlusShareDialogFragment instance) {
    GPlusShareInjector.inject(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    GPlusShareInjector.inject(instance, nonNull(appComponent.reviewPrefs(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private ReviewDialogFragment injectReviewDialogFragment(ReviewDialogFragment instance) {
    ReviewDialogInjector.inject(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    ReviewDialogInjector.inject(instance, soundsCacheProvider.get());
    ReviewDialogInjector.inject(instance, nonNull(appComponent.reviewPrefs(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private TracksActivity injectTracksActivity(TracksActivity instance) {
    ActivityInjector.inject(instance, soundsCacheProvider.get());
    ActivityInjector.inject(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, billingClientProvider.get());
    ActivityInjector.inject(instance, nonNull(appComponent.facebookClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.trackingClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.spotifyAuthManager(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.soundsAuthManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private SearchResultFragment injectSearchResultFragment(SearchResultFragment instance) {
    SearchResultInjector.inject(instance, nonNull(appComponent.bus(), "Cannot return null from a non-@Nullable component method"));
    SearchResultInjector.inject(instance, nonNull(appComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
    SearchResultInjector.inject(instance, soundsCacheProvider.get());
    SearchResultInjector.inject(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    SearchResultInjector.inject(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    SearchResultInjector.inject(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    SearchResultInjector.inject(instance, nonNull(appComponent.featureManager(), "Cannot return null from a non-@Nullable component method"));
    SearchResultInjector.inject(instance, nonNull(appComponent.algoliaClient(), "Cannot return null from a non-@Nullable component method"));
    SearchResultInjector.inject(instance, newSettingsHelper());
    SearchResultInjector.inject(instance, nonNull(appComponent.searchHistoryPrefs(), "Cannot return null from a non-@Nullable component method"));
    SearchResultInjector.inject(instance, nonNull(appComponent.trackSetResolver(), "Cannot return null from a non-@Nullable component method"));
    SearchResultInjector.inject(instance, newTimeHelper());
    SearchResultInjector.inject(instance, nonNull(appComponent.coachMarkPrefs(), "Cannot return null from a non-@Nullable component method"));
    SearchResultInjector.inject(instance, nonNull(appComponent.soundCloudClient(), "Cannot return null from a non-@Nullable component method"));
    SearchResultInjector.inject(instance, nonNull(appComponent.spotifyAPIClient(), "Cannot return null from a non-@Nullable component method"));
    SearchResultInjector.inject(instance, nonNull(appComponent.itunesClient(), "Cannot return null from a non-@Nullable component method"));
    SearchResultInjector.inject(instance, nonNull(appComponent.reviewPrefs(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private TracksFragment injectTracksFragment(TracksFragment instance) {
    TracksFragmentInjector.inject(instance, nonNull(appComponent.bus(), "Cannot return null from a non-@Nullable component method"));
    TracksFragmentInjector.inject(instance, soundsCacheProvider.get());
    TracksFragmentInjector.inject(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    TracksFragmentInjector.inject(instance, newTracksHelper());
    TracksFragmentInjector.inject(instance, nonNull(appComponent.trackSetResolver(), "Cannot return null from a non-@Nullable component method"));
    TracksFragmentInjector.inject(instance, nonNull(appComponent.soundsAuthManager(), "Cannot return null from a non-@Nullable component method"));
    TracksFragmentInjector.inject(instance, nonNull(appComponent.spotifyAuthManager(), "Cannot return null from a non-@Nullable component method"));
    TracksFragmentInjector.inject(instance, homeContextProvider.get());
    TracksFragmentInjector.inject(instance, nonNull(appComponent.trackPrefs(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private ArtistsFragment injectArtistsFragment(ArtistsFragment instance) {
    ArtistsInjector.inject(instance, soundsCacheProvider.get());
    ArtistsInjector.inject(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    ArtistsInjector.inject(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    ArtistsInjector.inject(instance, newArtistAdapter());
    return instance;
  }

  private MusicPlayerActivity injectMusicPlayerActivity(MusicPlayerActivity instance) {
    ActivityInjector.inject(instance, soundsCacheProvider.get());
    ActivityInjector.inject(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, billingClientProvider.get());
    ActivityInjector.inject(instance, nonNull(appComponent.facebookClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.trackingClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.spotifyAuthManager(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.soundsAuthManager(), "Cannot return null from a non-@Nullable component method"));
    MusicPlayerInjector.inject(instance, nonNull(appComponent.bus(), "Cannot return null from a non-@Nullable component method"));
    MusicPlayerInjector.inject(instance, nonNull(appComponent.playlistPrefs(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private FullMusicPlayerFragment injectFullMusicPlayerFragment(FullMusicPlayerFragment instance) {
    FragmentInjector.inject(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    FragmentInjector.inject(instance, soundsCacheProvider.get());
    FullMusicPlayerInjector.inject(instance, nonNull(appComponent.bus(), "Cannot return null from a non-@Nullable component method"));
    FullMusicPlayerInjector.inject(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    FullMusicPlayerInjector.inject(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    FullMusicPlayerInjector.inject(instance, nonNull(appComponent.coachMarkPrefs(), "Cannot return null from a non-@Nullable component method"));
    FullMusicPlayerInjector.inject(instance, nonNull(appComponent.songKickClient(), "Cannot return null from a non-@Nullable component method"));
    // A new MusicCardAdapter is built per fragment. It has fourteen inputs, including the shared
    // SoundsCache and the module-provided card source.
    FullMusicPlayerInjector.inject(instance, newMusicCardAdapter());
    FullMusicPlayerInjector.inject(instance, nonNull(appComponent.playlistPrefs(), "Cannot return null from a non-@Nullable component method"));
    FullMusicPlayerInjector.inject(instance, nonNull(appComponent.feedContext(), "Cannot return null from a non-@Nullable component method"));
    FullMusicPlayerInjector.inject(instance, nonNull(appComponent.authenticationPrefs(), "Cannot return null from a non-@Nullable component method"));
    FullMusicPlayerInjector.inject(instance, newChatSearchHelper());
    FullMusicPlayerInjector.inject(instance, nonNull(appComponent.branchClient(), "Cannot return null from a non-@Nullable component method"));
    FullMusicPlayerInjector.inject(instance, nonNull(appComponent.musicShareContext(), "Cannot return null from a non-@Nullable component method"));
    FullMusicPlayerInjector.inject(instance, nonNull(appComponent.soundsMoodsManager(), "Cannot return null from a non-@Nullable component method"));
    FullMusicPlayerInjector.inject(instance, nonNull(appComponent.musicPlayerContext(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private MiniMusicPlayerFragment injectMiniMusicPlayerFragment(MiniMusicPlayerFragment instance) {
    MiniMusicPlayerInjector.inject(instance, nonNull(appComponent.bus(), "Cannot return null from a non-@Nullable component method"));
    MiniMusicPlayerInjector.inject(instance, soundsCacheProvider.get());
    MiniMusicPlayerInjector.inject(instance, newLostPermissionReporter());
    return instance;
  }

  private MiniPlayerView injectMiniPlayerView(MiniPlayerView instance) {
    MiniPlayerInjector.inject(instance, nonNull(appComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
    MiniPlayerInjector.inject(instance, soundsCacheProvider.get());
    MiniPlayerInjector.inject(instance, nonNull(appComponent.authenticationPrefs(), "Cannot return null from a non-@Nullable component method"));
    MiniPlayerInjector.inject(instance, nonNull(appComponent.soundsLikeManager(), "Cannot return null from a non-@Nullable component method"));
    MiniPlayerInjector.inject(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    MiniPlayerInjector.inject(instance, nonNull(appComponent.spotifyPrefs(), "Cannot return null from a non-@Nullable component method"));
    MiniPlayerInjector.inject(instance, nonNull(appComponent.featureManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private ListenerFragment injectListenerFragment(ListenerFragment instance) {
    ListenerFragmentInjector.inject(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    ListenerFragmentInjector.inject(instance, newListenerAdapter());
    return instance;
  }

  private ShakeTutorialDialog injectShakeTutorialDialog(ShakeTutorialDialog fragment) {
    ShakeTutorialInjector.inject(fragment, nonNull(appComponent.coachMarkPrefs(), "Cannot return null from a non-@Nullable component method"));
    ShakeTutorialInjector.inject(fragment, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    return fragment;
  }

  private InstagramQuickShareFragment injectInstagramQuickShareFragment(
      InstagramQuickShareFragment instance) {
    InstagramQuickShareInjector.inject(instance, nonNull(appComponent.bus(), "Cannot return null from a non-@Nullable component method"));
    InstagramQuickShareInjector.inject(instance, nonNull(appComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
    InstagramQuickShareInjector.inject(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    InstagramQuickShareInjector.inject(instance, nonNull(appComponent.featureManager(), "Cannot return null from a non-@Nullable component method"));
    InstagramQuickShareInjector.inject(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    InstagramQuickShareInjector.inject(instance, nonNull(appComponent.dispatcher(), "Cannot return null from a non-@Nullable component method"));
    InstagramQuickShareInjector.inject(instance, nonNull(appComponent.multimediaClient(), "Cannot return null from a non-@Nullable component method"));
    // A new MotionHelper is built each time. EditMusicFragment and
    // VideoCreationShareDialogFragment also get their own.
    InstagramQuickShareInjector.inject(instance, newMotionHelper());
    return instance;
  }

  private EmojisBottomSheetDialogFragment injectEmojisBottomSheetDialogFragment(
      EmojisBottomSheetDialogFragment instance) {
    FragmentInjector.inject(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    FragmentInjector.inject(instance, soundsCacheProvider.get());
    EmojisInjector.inject(instance, nonNull(appComponent.searchHistoryPrefs(), "Cannot return null from a non-@Nullable component method"));
    EmojisInjector.inject(instance, nonNull(appComponent.soundsEmojiManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private ListenerActivity injectListenerActivity(ListenerActivity instance) {
    ActivityInjector.inject(instance, soundsCacheProvider.get());
    ActivityInjector.inject(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, billingClientProvider.get());
    ActivityInjector.inject(instance, nonNull(appComponent.facebookClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.trackingClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.spotifyAuthManager(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.soundsAuthManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private UserProfileActivity injectUserProfileActivity(UserProfileActivity instance) {
    ActivityInjector.inject(instance, soundsCacheProvider.get());
    ActivityInjector.inject(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, billingClientProvider.get());
    ActivityInjector.inject(instance, nonNull(appComponent.facebookClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.trackingClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.spotifyAuthManager(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.soundsAuthManager(), "Cannot return null from a non-@Nullable component method"));
    UserProfileActivityInjector.inject(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    UserProfileActivityInjector.inject(instance, nonNull(appComponent.soundsMediasClient(), "Cannot return null from a non-@Nullable component method"));
    UserProfileActivityInjector.inject(instance, nonNull(appComponent.authenticationPrefs(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private ProfileFragment injectProfileFragment(ProfileFragment instance) {
    ProfileInjector.inject(instance, soundsCacheProvider.get());
    ProfileInjector.inject(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    ProfileInjector.inject(instance, nonNull(appComponent.trackSetResolver(), "Cannot return null from a non-@Nullable component method"));
    ProfileInjector.inject(instance, newTimeHelper());
    return instance;
  }

  private UserProfileFragment injectUserProfileFragment(UserProfileFragment instance) {
    UserProfileFragmentInjector.inject(instance, nonNull(appComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
    UserProfileFragmentInjector.inject(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    UserProfileFragmentInjector.inject(instance, soundsCacheProvider.get());
    UserProfileFragmentInjector.inject(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    UserProfileFragmentInjector.inject(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    UserProfileFragmentInjector.inject(instance, homeContextProvider.get());
    UserProfileFragmentInjector.inject(instance, nonNull(appComponent.featureManager(), "Cannot return null from a non-@Nullable component method"));
    UserProfileFragmentInjector.inject(instance, newProfileBannerHelper());
    UserProfileFragmentInjector.inject(instance, newProfileStatsHelper());
    UserProfileFragmentInjector.inject(instance, nonNull(appComponent.profilePrefs(), "Cannot return null from a non-@Nullable component method"));
    UserProfileFragmentInjector.inject(instance, nonNull(appComponent.fireBaseClient(), "Cannot return null from a non-@Nullable component method"));
    UserProfileFragmentInjector.inject(instance, newProfileSyncHelper());
    UserProfileFragmentInjector.inject(instance, nonNull(appComponent.authenticationPrefs(), "Cannot return null from a non-@Nullable component method"));
    UserProfileFragmentInjector.inject(instance, nonNull(appComponent.facebookClient(), "Cannot return null from a non-@Nullable component method"));
    UserProfileFragmentInjector.inject(instance, newUploadPictureClient());
    UserProfileFragmentInjector.inject(instance, nonNull(appComponent.trackSetResolver(), "Cannot return null from a non-@Nullable component method"));
    UserProfileFragmentInjector.inject(instance, newTimeHelper());
    return instance;
  }

  private SoundsUserListFragment injectSoundsUserListFragment(SoundsUserListFragment instance) {
    SoundsUserListInjector.inject(instance, soundsCacheProvider.get());
    SoundsUserListInjector.inject(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    SoundsUserListInjector.inject(instance, nonNull(appComponent.authenticationPrefs(), "Cannot return null from a non-@Nullable component method"));
    SoundsUserListInjector.inject(instance, newProfileFollowHelper());
    SoundsUserListInjector.inject(instance, newUserListHelper());
    SoundsUserListInjector.inject(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private SoundsMediaUserListFragment injectSoundsMediaUserListFragment(
      SoundsMediaUserListFragment instance) {
    SoundsMediaUserListInjector.inject(instance, soundsCacheProvider.get());
    SoundsMediaUserListInjector.inject(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    SoundsMediaUserListInjector.inject(instance, nonNull(appComponent.soundsMediasClient(), "Cannot return null from a non-@Nullable component method"));
    SoundsMediaUserListInjector.inject(instance, nonNull(appComponent.authenticationPrefs(), "Cannot return null from a non-@Nullable component method"));
    SoundsMediaUserListInjector.inject(instance, newUserListLoader());
    SoundsMediaUserListInjector.inject(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private SoundsMessengerUserListFragment injectSoundsMessengerUserListFragment(
      SoundsMessengerUserListFragment instance) {
    SoundsMessengerUserListInjector.inject(instance, soundsCacheProvider.get());
    SoundsMessengerUserListInjector.inject(instance, nonNull(appComponent.messengerClientV2(), "Cannot return null from a non-@Nullable component method"));
    SoundsMessengerUserListInjector.inject(instance, nonNull(appComponent.authenticationPrefs(), "Cannot return null from a non-@Nullable component method"));
    SoundsMessengerUserListInjector.inject(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    SoundsMessengerUserListInjector.inject(instance, newUserAdapter());
    return instance;
  }

  private UserListFragment injectUserListFragment(UserListFragment instance) {
    UserListInjector.inject(instance, soundsCacheProvider.get());
    UserListInjector.inject(instance, newUserAdapterHelper());
    UserListInjector.inject(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private EditProfileFragment injectEditProfileFragment(EditProfileFragment instance) {
    EditProfileInjector.inject(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    EditProfileInjector.inject(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    EditProfileInjector.inject(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    EditProfileInjector.inject(instance, soundsCacheProvider.get());
    EditProfileInjector.inject(instance, nonNull(appComponent.feedContext(), "Cannot return null from a non-@Nullable component method"));
    EditProfileInjector.inject(instance, homeContextProvider.get());
    EditProfileInjector.inject(instance, nonNull(appComponent.facebookClient(), "Cannot return null from a non-@Nullable component method"));
    EditProfileInjector.inject(instance, nonNull(appComponent.authenticationPrefs(), "Cannot return null from a non-@Nullable component method"));
    EditProfileInjector.inject(instance, nonNull(appComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
    EditProfileInjector.inject(instance, newUploadPictureClient());
    EditProfileInjector.inject(instance, newOrderPicturesAdapter());
    // This fragment receives both the shared PictureUploader and a new UploadPictureClient that
    // wraps that same uploader.
    EditProfileInjector.inject(instance, pictureUploaderProvider.get());
    EditProfileInjector.inject(instance, nonNull(appComponent.featureManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private UserGalleryActivity injectUserGalleryActivity(UserGalleryActivity instance) {
    ActivityInjector.inject(instance, soundsCacheProvider.get());
    ActivityInjector.inject(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, billingClientProvider.get());
    ActivityInjector.inject(instance, nonNull(appComponent.facebookClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.trackingClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.spotifyAuthManager(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.soundsAuthManager(), "Cannot return null from a non-@Nullable component method"));
    UserGalleryActivityInjector.inject(instance, pictureUploaderProvider.get());
    UserGalleryActivityInjector.inject(instance, newUploadPictureClient());
    UserGalleryActivityInjector.inject(instance, nonNull(appComponent.authenticationPrefs(), "Cannot return null from a non-@Nullable component method"));
    UserGalleryActivityInjector.inject(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    UserGalleryActivityInjector.inject(instance, homeContextProvider.get());
    return instance;
  }

  private UserGalleryFragment injectUserGalleryFragment(UserGalleryFragment instance) {
    UserGalleryInjector.inject(instance, nonNull(appComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
    UserGalleryInjector.inject(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    UserGalleryInjector.inject(instance, nonNull(appComponent.authenticationPrefs(), "Cannot return null from a non-@Nullable component method"));
    UserGalleryInjector.inject(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private UserMoodsFragment injectUserMoodsFragment(UserMoodsFragment instance) {
    UserMoodsInjector.inject(instance, soundsCacheProvider.get());
    UserMoodsInjector.inject(instance, newMoodsHelper());
    UserMoodsInjector.inject(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private EditMusicFragment injectEditMusicFragment(EditMusicFragment instance) {
    EditMusicInjector.inject(instance, soundsCacheProvider.get());
    EditMusicInjector.inject(instance, nonNull(appComponent.editContext(), "Cannot return null from a non-@Nullable component method"));
    EditMusicInjector.inject(instance, nonNull(appComponent.featureManager(), "Cannot return null from a non-@Nullable component method"));
    // EditMusicFragment is filled by two injectors. The EditMusicInjector fields above are the
    // same three that SettingsTabFragment and TitleFragment receive.
    EditMusicFragmentInjector.inject(instance, newEditHelper());
    EditMusicFragmentInjector.inject(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    EditMusicFragmentInjector.inject(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    EditMusicFragmentInjector.inject(instance, billingClientProvider.get());
    EditMusicFragmentInjector.inject(instance, newMotionHelper());
    EditMusicFragmentInjector.inject(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    EditMusicFragmentInjector.inject(instance, nonNull(appComponent.dispatcher(), "Cannot return null from a non-@Nullable component method"));
    EditMusicFragmentInjector.inject(instance, nonNull(appComponent.multimediaClient(), "Cannot return null from a non-@Nullable component method"));
    EditMusicFragmentInjector.inject(instance, nonNull(appComponent.instagramClient(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private QuickShareFragment injectQuickShareFragment(QuickShareFragment instance) {
    QuickShareInjector.inject(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    QuickShareInjector.inject(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private SettingsTabFragment injectSettingsTabFragment(SettingsTabFragment instance) {
    EditMusicInjector.inject(instance, soundsCacheProvider.get());
    EditMusicInjector.inject(instance, nonNull(appComponent.editContext(), "Cannot return null from a non-@Nullable component method"));
    EditMusicInjector.inject(instance, nonNull(appComponent.featureManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private TitleFragment injectTitleFragment(TitleFragment instance) {
    EditMusicInjector.inject(instance, soundsCacheProvider.get());
    EditMusicInjector.inject(instance, nonNull(appComponent.editContext(), "Cannot return null from a non-@Nullable component method"));
    EditMusicInjector.inject(instance, nonNull(appComponent.featureManager(), "Cannot return null from a non-@Nullable component method"));
    TitleInjector.inject(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private VideoCreationShareDialogFragment injectVideoCreationShareDialogFragment(
      VideoCreationShareDialogFragment instance) {
    VideoCreationInjector.inject(instance, nonNull(appComponent.dispatcher(), "Cannot return null from a non-@Nullable component method"));
    VideoCreationInjector.inject(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    VideoCreationInjector.inject(instance, nonNull(appComponent.musicInfoPrefs(), "Cannot return null from a non-@Nullable component method"));
    VideoCreationInjector.inject(instance, nonNull(appComponent.multimediaClient(), "Cannot return null from a non-@Nullable component method"));
    VideoCreationInjector.inject(instance, newMotionHelper());
    VideoCreationInjector.inject(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private ShareUserListBottomSheetFragment injectShareUserListBottomSheetFragment(
      ShareUserListBottomSheetFragment instance) {
    FragmentInjector.inject(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    FragmentInjector.inject(instance, soundsCacheProvider.get());
    ShareUserListInjector.inject(instance, nonNull(appComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
    ShareUserListInjector.inject(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    ShareUserListInjector.inject(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    ShareUserListInjector.inject(instance, nonNull(appComponent.messengerClientV2(), "Cannot return null from a non-@Nullable component method"));
    ShareUserListInjector.inject(instance, newShareUserListAdapter());
    ShareUserListInjector.inject(instance, nonNull(appComponent.contactsManager(), "Cannot return null from a non-@Nullable component method"));
    ShareUserListInjector.inject(instance, nonNull(appComponent.branchClient(), "Cannot return null from a non-@Nullable component method"));
    ShareUserListInjector.inject(instance, nonNull(appComponent.feedContext(), "Cannot return null from a non-@Nullable component method"));
    ShareUserListInjector.inject(instance, nonNull(appComponent.authenticationPrefs(), "Cannot return null from a non-@Nullable component method"));
    ShareUserListInjector.inject(instance, nonNull(appComponent.featureResolver(), "Cannot return null from a non-@Nullable component method"));
    ShareUserListInjector.inject(instance, nonNull(appComponent.featureManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private OnBoardingFacebookActivity injectOnBoardingFacebookActivity(
      OnBoardingFacebookActivity instance) {
    ActivityInjector.inject(instance, soundsCacheProvider.get());
    ActivityInjector.inject(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, billingClientProvider.get());
    ActivityInjector.inject(instance, nonNull(appComponent.facebookClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.trackingClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.spotifyAuthManager(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.soundsAuthManager(), "Cannot return null from a non-@Nullable component method"));
    OnBoardingFacebookInjector.inject(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    OnBoardingFacebookInjector.inject(instance, nonNull(appComponent.authenticationPrefs(), "Cannot return null from a non-@Nullable component method"));
    // The same memoized ViewModelHelper that the onboarding video and radios activities receive.
    OnBoardingFacebookInjector.inject(instance, viewModelHelperProvider.get());
    OnBoardingFacebookInjector.inject(instance, nonNull(appComponent.pushTokenManager(), "Cannot return null from a non-@Nullable component method"));
    OnBoardingFacebookInjector.inject(instance, nonNull(appComponent.soundsMessengerConnectionClient(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private OnBoardingSearchActivity injectOnBoardingSearchActivity(
      OnBoardingSearchActivity instance) {
    ActivityInjector.inject(instance, soundsCacheProvider.get());
    ActivityInjector.inject(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, billingClientProvider.get());
    ActivityInjector.inject(instance, nonNull(appComponent.facebookClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.trackingClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.spotifyAuthManager(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.soundsAuthManager(), "Cannot return null from a non-@Nullable component method"));
    OnBoardingSearchInjector.inject(instance, nonNull(appComponent.authenticationPrefs(), "Cannot return null from a non-@Nullable component method"));
    OnBoardingSearchInjector.inject(instance, newAppLaunchHelper());
    OnBoardingSearchInjector.inject(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    OnBoardingSearchInjector.inject(instance, newSearchHelper());
    OnBoardingSearchInjector.inject(instance, nonNull(appComponent.onboardingConfig(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private OnBoardingSliderActivity injectOnBoardingSliderActivity(
      OnBoardingSliderActivity instance) {
    ActivityInjector.inject(instance, soundsCacheProvider.get());
    ActivityInjector.inject(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, billingClientProvider.get());
    ActivityInjector.inject(instance, nonNull(appComponent.facebookClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.trackingClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.spotifyAuthManager(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.soundsAuthManager(), "Cannot return null from a non-@Nullable component method"));
    OnBoardingSliderInjector.inject(instance, nonNull(appComponent.appLaunchPrefs(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private SliderFragment injectSliderFragment(SliderFragment instance) {
    SliderInjector.inject(instance, soundsCacheProvider.get());
    SliderInjector.inject(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    SliderInjector.inject(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    SliderInjector.inject(instance, nonNull(appComponent.appLaunchPrefs(), "Cannot return null from a non-@Nullable component method"));
    SliderInjector.inject(instance, newAppLaunchHelper());
    SliderInjector.inject(instance, nonNull(appComponent.onboardingConfig(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private EditSliderFragment injectEditSliderFragment(EditSliderFragment instance) {
    SliderInjector.inject(instance, soundsCacheProvider.get());
    SliderInjector.inject(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    SliderInjector.inject(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    SliderInjector.inject(instance, nonNull(appComponent.appLaunchPrefs(), "Cannot return null from a non-@Nullable component method"));
    SliderInjector.inject(instance, newAppLaunchHelper());
    SliderInjector.inject(instance, nonNull(appComponent.onboardingConfig(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private TutorialSliderFragment injectTutorialSliderFragment(TutorialSliderFragment instance) {
    SliderInjector.inject(instance, soundsCacheProvider.get());
    SliderInjector.inject(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    SliderInjector.inject(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    SliderInjector.inject(instance, nonNull(appComponent.appLaunchPrefs(), "Cannot return null from a non-@Nullable component method"));
    SliderInjector.inject(instance, newAppLaunchHelper());
    SliderInjector.inject(instance, nonNull(appComponent.onboardingConfig(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private OnboardingGrowthActivity injectOnboardingGrowthActivity(OnboardingGrowthActivity instance) {
    ActivityInjector.inject(instance, soundsCacheProvider.get());
    ActivityInjector.inject(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, billingClientProvider.get());
    ActivityInjector.inject(instance, nonNull(appComponent.facebookClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.trackingClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.spotifyAuthManager(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.soundsAuthManager(), "Cannot return null from a non-@Nullable component method"));
    OnboardingGrowthInjector.inject(instance, newAppLaunchHelper());
    OnboardingGrowthInjector.inject(instance, nonNull(appComponent.onboardingConfig(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private OnBoardingPickerActivity injectOnBoardingPickerActivity(OnBoardingPickerActivity instance) {
    ActivityInjector.inject(instance, soundsCacheProvider.get());
    ActivityInjector.inject(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, billingClientProvider.get());
    ActivityInjector.inject(instance, nonNull(appComponent.facebookClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.trackingClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.spotifyAuthManager(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.soundsAuthManager(), "Cannot return null from a non-@Nullable component method"));
    OnBoardingPickerInjector.inject(instance, newAppLaunchHelper());
    return instance;
  }

  private OnboardingVideoActivity injectOnboardingVideoActivity(OnboardingVideoActivity instance) {
    ActivityInjector.inject(instance, soundsCacheProvider.get());
    ActivityInjector.inject(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, billingClientProvider.get());
    ActivityInjector.inject(instance, nonNull(appComponent.facebookClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.trackingClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.spotifyAuthManager(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.soundsAuthManager(), "Cannot return null from a non-@Nullable component method"));
    OnboardingVideoInjector.inject(instance, viewModelHelperProvider.get());
    OnboardingVideoInjector.inject(instance, nonNull(appComponent.authenticationPrefs(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private OnboardingGroupChatInviteActivity injectOnboardingGroupChatInviteActivity(
      OnboardingGroupChatInviteActivity instance) {
    ActivityInjector.inject(instance, soundsCacheProvider.get());
    ActivityInjector.inject(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, billingClientProvider.get());
    ActivityInjector.inject(instance, nonNull(appComponent.facebookClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.trackingClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.spotifyAuthManager(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.soundsAuthManager(), "Cannot return null from a non-@Nullable component method"));
    OnboardingGroupChatInjector.inject(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    OnboardingGroupChatInjector.inject(instance, newGroupChatHelper());
    OnboardingGroupChatInjector.inject(instance, nonNull(appComponent.featureManager(), "Cannot return null from a non-@Nullable component method"));
    OnboardingGroupChatInjector.inject(instance, nonNull(appComponent.authenticationPrefs(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private OnboardingRadiosActivity injectOnboardingRadiosActivity(OnboardingRadiosActivity instance) {
    ActivityInjector.inject(instance, soundsCacheProvider.get());
    ActivityInjector.inject(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, billingClientProvider.get());
    ActivityInjector.inject(instance, nonNull(appComponent.facebookClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.trackingClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.spotifyAuthManager(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.soundsAuthManager(), "Cannot return null from a non-@Nullable component method"));
    OnboardingRadiosInjector.inject(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    OnboardingRadiosInjector.inject(instance, nonNull(appComponent.authenticationPrefs(), "Cannot return null from a non-@Nullable component method"));
    OnboardingRadiosInjector.inject(instance, nonNull(appComponent.itunesClient(), "Cannot return null from a non-@Nullable component method"));
    OnboardingRadiosInjector.inject(instance, nonNull(appComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
    OnboardingRadiosInjector.inject(instance, newOnboardingHelper());
    OnboardingRadiosInjector.inject(instance, viewModelHelperProvider.get());
    OnboardingRadiosInjector.inject(instance, newAppLaunchHelper());
    return instance;
  }

  private OnboardingEditActivity injectOnboardingEditActivity(OnboardingEditActivity instance) {
    ActivityInjector.inject(instance, soundsCacheProvider.get());
    ActivityInjector.inject(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, billingClientProvider.get());
    ActivityInjector.inject(instance, nonNull(appComponent.facebookClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.trackingClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.spotifyAuthManager(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.soundsAuthManager(), "Cannot return null from a non-@Nullable component method"));
    OnboardingEditInjector.inject(instance, nonNull(appComponent.itunesClient(), "Cannot return null from a non-@Nullable component method"));
    OnboardingEditInjector.inject(instance, newOnboardingHelper());
    OnboardingEditInjector.inject(instance, newAppLaunchHelper());
    OnboardingEditInjector.inject(instance, nonNull(appComponent.authenticationPrefs(), "Cannot return null from a non-@Nullable component method"));
    OnboardingEditInjector.inject(instance, nonNull(appComponent.onboardingConfig(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private OnboardingSetUsernameActivity injectOnboardingSetUsernameActivity(
      OnboardingSetUsernameActivity instance) {
    ActivityInjector.inject(instance, soundsCacheProvider.get());
    ActivityInjector.inject(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, billingClientProvider.get());
    ActivityInjector.inject(instance, nonNull(appComponent.facebookClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.trackingClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.spotifyAuthManager(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.soundsAuthManager(), "Cannot return null from a non-@Nullable component method"));
    OnboardingSetUsernameInjector.inject(instance, nonNull(appComponent.authenticationPrefs(), "Cannot return null from a non-@Nullable component method"));
    OnboardingSetUsernameInjector.inject(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    OnboardingSetUsernameInjector.inject(instance, newOnboardingConfigHelper());
    OnboardingSetUsernameInjector.inject(instance, nonNull(appComponent.instagramClient(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private OnboardingFollowUsersFragment injectOnboardingFollowUsersFragment(
      OnboardingFollowUsersFragment instance) {
    OnboardingFollowUsersInjector.inject(instance, soundsCacheProvider.get());
    OnboardingFollowUsersInjector.inject(instance, nonNull(appComponent.authenticationPrefs(), "Cannot return null from a non-@Nullable component method"));
    OnboardingFollowUsersInjector.inject(instance, newFollowUserAdapter());
    OnboardingFollowUsersInjector.inject(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    OnboardingFollowUsersInjector.inject(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    OnboardingFollowUsersInjector.inject(instance, nonNull(appComponent.contactRepository(), "Cannot return null from a non-@Nullable component method"));
    OnboardingFollowUsersInjector.inject(instance, nonNull(appComponent.phonebookInviteManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private OnboardingFollowFansFragment injectOnboardingFollowFansFragment(
      OnboardingFollowFansFragment instance) {
    OnboardingFollowFansInjector.inject(instance, soundsCacheProvider.get());
    OnboardingFollowFansInjector.inject(instance, nonNull(appComponent.authenticationPrefs(), "Cannot return null from a non-@Nullable component method"));
    OnboardingFollowFansInjector.inject(instance, newFollowUserAdapter());
    OnboardingFollowFansInjector.inject(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    OnboardingFollowFansInjector.inject(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    OnboardingFollowFansInjector.inject(instance, newAppLaunchHelper());
    OnboardingFollowFansInjector.inject(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    OnboardingFollowFansInjector.inject(instance, nonNull(appComponent.onboardingConfig(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private OnboardingFollowAllFragment injectOnboardingFollowAllFragment(
      OnboardingFollowAllFragment instance) {
    OnboardingFollowAllInjector.inject(instance, soundsCacheProvider.get());
    OnboardingFollowAllInjector.inject(instance, nonNull(appComponent.authenticationPrefs(), "Cannot return null from a non-@Nullable component method"));
    OnboardingFollowAllInjector.inject(instance, newFollowUserAdapter());
    OnboardingFollowAllInjector.inject(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    OnboardingFollowAllInjector.inject(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    OnboardingFollowAllInjector.inject(instance, newAppLaunchHelper());
    OnboardingFollowAllInjector.inject(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    OnboardingFollowAllInjector.inject(instance, nonNull(appComponent.onboardingConfig(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private OnboardingFollowUsersLoadingActivity injectOnboardingFollowUsersLoadingActivity(
      OnboardingFollowUsersLoadingActivity instance) {
    ActivityInjector.inject(instance, soundsCacheProvider.get());
    ActivityInjector.inject(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, billingClientProvider.get());
    ActivityInjector.inject(instance, nonNull(appComponent.facebookClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.trackingClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.spotifyAuthManager(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.soundsAuthManager(), "Cannot return null from a non-@Nullable component method"));
    OnboardingFollowUsersLoadingInjector.inject(instance, nonNull(appComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
    OnboardingFollowUsersLoadingInjector.inject(instance, nonNull(appComponent.soundsMediasClient(), "Cannot return null from a non-@Nullable component method"));
    OnboardingFollowUsersLoadingInjector.inject(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    OnboardingFollowUsersLoadingInjector.inject(instance, nonNull(appComponent.authenticationPrefs(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private OnboardingSelectArtistsFragment injectOnboardingSelectArtistsFragment(
      OnboardingSelectArtistsFragment instance) {
    OnboardingSelectArtistsInjector.inject(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    OnboardingSelectArtistsInjector.inject(instance, newFollowHelper());
    OnboardingSelectArtistsInjector.inject(instance, nonNull(appComponent.soundsMediasClient(), "Cannot return null from a non-@Nullable component method"));
    OnboardingSelectArtistsInjector.inject(instance, nonNull(appComponent.algoliaClient(), "Cannot return null from a non-@Nullable component method"));
    OnboardingSelectArtistsInjector.inject(instance, soundsCacheProvider.get());
    return instance;
  }

  private UserRequiredFragment injectUserRequiredFragment(UserRequiredFragment instance) {
    FragmentInjector.inject(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    FragmentInjector.inject(instance, soundsCacheProvider.get());
    return instance;
  }

  private SnapchatFindFriendsActivity injectSnapchatFindFriendsActivity(
      SnapchatFindFriendsActivity instance) {
    ActivityInjector.inject(instance, soundsCacheProvider.get());
    ActivityInjector.inject(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, billingClientProvider.get());
    ActivityInjector.inject(instance, nonNull(appComponent.facebookClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.trackingClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.spotifyAuthManager(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.soundsAuthManager(), "Cannot return null from a non-@Nullable component method"));
    SnapchatFindFriendsInjector.inject(instance, nonNull(appComponent.authenticationPrefs(), "Cannot return null from a non-@Nullable component method"));
    SnapchatFindFriendsInjector.inject(instance, nonNull(appComponent.branchClient(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private PlaylistCollectionFragment injectPlaylistCollectionFragment(
      PlaylistCollectionFragment instance) {
    PlaylistCollectionInjector.inject(instance, soundsCacheProvider.get());
    PlaylistCollectionInjector.inject(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    PlaylistCollectionInjector.inject(instance, newProfileFollowHelper());
    PlaylistCollectionInjector.inject(instance, newPlaylistHelper());
    PlaylistCollectionInjector.inject(instance, homeContextProvider.get());
    return instance;
  }

  private PlaylistFragment injectPlaylistFragment(PlaylistFragment instance) {
    PlaylistInjector.inject(instance, nonNull(appComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
    PlaylistInjector.inject(instance, soundsCacheProvider.get());
    PlaylistInjector.inject(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    PlaylistInjector.inject(instance, nonNull(appComponent.playlistPrefs(), "Cannot return null from a non-@Nullable component method"));
    PlaylistInjector.inject(instance, nonNull(appComponent.branchClient(), "Cannot return null from a non-@Nullable component method"));
    PlaylistInjector.inject(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    PlaylistInjector.inject(instance, nonNull(appComponent.authenticationPrefs(), "Cannot return null from a non-@Nullable component method"));
    PlaylistInjector.inject(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private PlaylistTracksFragment injectPlaylistTracksFragment(PlaylistTracksFragment instance) {
    PlaylistTracksInjector.inject(instance, soundsCacheProvider.get());
    PlaylistTracksInjector.inject(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    PlaylistTracksInjector.inject(instance, newPlaylistTracksHelper());
    PlaylistTracksInjector.inject(instance, nonNull(appComponent.soundsLikeManager(), "Cannot return null from a non-@Nullable component method"));
    PlaylistTracksInjector.inject(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    PlaylistTracksInjector.inject(instance, nonNull(appComponent.authenticationPrefs(), "Cannot return null from a non-@Nullable component method"));
    PlaylistTracksInjector.inject(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private NewPlaylistDialogFragment injectNewPlaylistDialogFragment(
      NewPlaylistDialogFragment instance) {
    NewPlaylistInjector.inject(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    NewPlaylistInjector.inject(instance, nonNull(appComponent.playlistPrefs(), "Cannot return null from a non-@Nullable component method"));
    NewPlaylistInjector.inject(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    NewPlaylistInjector.inject(instance, nonNull(appComponent.coachMarkPrefs(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private AddToPlaylistDialogFragment injectAddToPlaylistDialogFragment(
      AddToPlaylistDialogFragment instance) {
    AddToPlaylistInjector.inject(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    AddToPlaylistInjector.inject(instance, newPlaylistBaseHelper());
    AddToPlaylistInjector.inject(instance, nonNull(appComponent.playlistPrefs(), "Cannot return null from a non-@Nullable component method"));
    AddToPlaylistInjector.inject(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private RenamePlaylistDialogFragment injectRenamePlaylistDialogFragment(
      RenamePlaylistDialogFragment instance) {
    RenamePlaylistInjector.inject(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private LiveRadiosFragment injectLiveRadiosFragment(LiveRadiosFragment instance) {
    LiveRadiosInjector.inject(instance, soundsCacheProvider.get());
    LiveRadiosInjector.inject(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    LiveRadiosInjector.inject(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    LiveRadiosInjector.inject(instance, newPlaylistDialogHelper());
    return instance;
  }

  private RadioPlayerFragment injectRadioPlayerFragment(RadioPlayerFragment instance) {
    FragmentInjector.inject(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    FragmentInjector.inject(instance, soundsCacheProvider.get());
    RadioPlayerInjector.inject(instance, nonNull(appComponent.bus(), "Cannot return null from a non-@Nullable component method"));
    RadioPlayerInjector.inject(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    RadioPlayerInjector.inject(instance, nonNull(appComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
    RadioPlayerInjector.inject(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    RadioPlayerInjector.inject(instance, newPlaylistCollectionHelper());
    RadioPlayerInjector.inject(instance, nonNull(appComponent.fireBaseClient(), "Cannot return null from a non-@Nullable component method"));
    RadioPlayerInjector.inject(instance, nonNull(appComponent.soundsLikeManager(), "Cannot return null from a non-@Nullable component method"));
    RadioPlayerInjector.inject(instance, nonNull(appComponent.authenticationPrefs(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private UserViewsActivity injectUserViewsActivity(UserViewsActivity instance) {
    ActivityInjector.inject(instance, soundsCacheProvider.get());
    ActivityInjector.inject(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, billingClientProvider.get());
    ActivityInjector.inject(instance, nonNull(appComponent.facebookClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.trackingClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.spotifyAuthManager(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.soundsAuthManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private UserViewsFragment injectUserViewsFragment(UserViewsFragment instance) {
    UserViewsFragmentInjector.inject(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    UserViewsFragmentInjector.inject(instance, soundsCacheProvider.get());
    UserViewsFragmentInjector.inject(instance, nonNull(appComponent.authenticationPrefs(), "Cannot return null from a non-@Nullable component method"));
    UserViewsFragmentInjector.inject(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    UserViewsFragmentInjector.inject(instance, newUserViewsHelper());
    UserViewsFragmentInjector.inject(instance, nonNull(appComponent.featureManager(), "Cannot return null from a non-@Nullable component method"));
    UserViewsFragmentInjector.inject(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private FeedFragment injectFeedFragment(FeedFragment instance) {
    FeedInjector.inject(instance, soundsCacheProvider.get());
    FeedInjector.inject(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    FeedInjector.inject(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    FeedInjector.inject(instance, homeContextProvider.get());
    FeedInjector.inject(instance, nonNull(appComponent.branchClient(), "Cannot return null from a non-@Nullable component method"));
    FeedInjector.inject(instance, nonNull(appComponent.soundsAuthManager(), "Cannot return null from a non-@Nullable component method"));
    FeedInjector.inject(instance, newFeedHelper());
    FeedInjector.inject(instance, nonNull(appComponent.feedContext(), "Cannot return null from a non-@Nullable component method"));
    FeedInjector.inject(instance, newFeedActivityHelper());
    FeedInjector.inject(instance, nonNull(appComponent.feedActivitiesManager(), "Cannot return null from a non-@Nullable component method"));
    FeedInjector.inject(instance, nonNull(appComponent.playlistPrefs(), "Cannot return null from a non-@Nullable component method"));
    FeedInjector.inject(instance, nonNull(appComponent.soundsLikeManager(), "Cannot return null from a non-@Nullable component method"));
    FeedInjector.inject(instance, newUploadPictureClient());
    return instance;
  }

  private DiscoveryFriendsFragment injectDiscoveryFriendsFragment(DiscoveryFriendsFragment instance) {
    DiscoveryFriendsInjector.inject(instance, soundsCacheProvider.get());
    DiscoveryFriendsInjector.inject(instance, homeContextProvider.get());
    DiscoveryFriendsInjector.inject(instance, nonNull(appComponent.featureManager(), "Cannot return null from a non-@Nullable component method"));
    DiscoveryFriendsInjector.inject(instance, nonNull(appComponent.profilePrefs(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private SectionRadiosFragment injectSectionRadiosFragment(SectionRadiosFragment instance) {
    SectionRadiosInjector.inject(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    SectionRadiosInjector.inject(instance, soundsCacheProvider.get());
    SectionRadiosInjector.inject(instance, nonNull(appComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
    SectionRadiosInjector.inject(instance, nonNull(appComponent.authenticationPrefs(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private SectionFeaturedFragment injectSectionFeaturedFragment(
      SectionFeaturedFragment instance) {
    SectionFeaturedInjector.inject(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    SectionFeaturedInjector.inject(instance, soundsCacheProvider.get());
    SectionFeaturedInjector.inject(instance, nonNull(appComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
    SectionFeaturedInjector.inject(instance, nonNull(appComponent.authenticationPrefs(), "Cannot return null from a non-@Nullable component method"));
    SectionFeaturedInjector.inject(instance, newUserAdapterHelper());
    return instance;
  }

  private SectionFriendsFragment injectSectionFriendsFragment(SectionFriendsFragment instance) {
    SectionFriendsInjector.inject(instance, soundsCacheProvider.get());
    SectionFriendsInjector.inject(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    SectionFriendsInjector.inject(instance, nonNull(appComponent.authenticationPrefs(), "Cannot return null from a non-@Nullable component method"));
    SectionFriendsInjector.inject(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    SectionFriendsInjector.inject(instance, nonNull(appComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
    SectionFriendsInjector.inject(instance, newFriendsSectionHelper());
    return instance;
  }

  private SectionInviteFriendsFragment injectSectionInviteFriendsFragment(
      SectionInviteFriendsFragment instance) {
    SectionInviteFriendsInjector.inject(instance, soundsCacheProvider.get());
    return instance;
  }

  private SectionUsersSuggestionsFragment injectSectionUsersSuggestionsFragment(
      SectionUsersSuggestionsFragment instance) {
    SectionUsersSuggestionsInjector.inject(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    SectionUsersSuggestionsInjector.inject(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    SectionUsersSuggestionsInjector.inject(instance, soundsCacheProvider.get());
    SectionUsersSuggestionsInjector.inject(instance, nonNull(appComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
    SectionUsersSuggestionsInjector.inject(instance, newUserSuggestions());
    return instance;
  }

  private SectionFindFriendsFragment injectSectionFindFriendsFragment(
      SectionFindFriendsFragment instance) {
    SectionFindFriendsInjector.inject(instance, soundsCacheProvider.get());
    SectionFindFriendsInjector.inject(instance, nonNull(appComponent.branchClient(), "Cannot return null from a non-@Nullable component method"));
    SectionFindFriendsInjector.inject(instance, nonNull(appComponent.authenticationPrefs(), "Cannot return null from a non-@Nullable component method"));
    SectionFindFriendsInjector.inject(instance, nonNull(appComponent.featureManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private ExploreFragment injectExploreFragment(ExploreFragment instance) {
    ExploreInjector.inject(instance, newSettingsHelper());
    ExploreInjector.inject(instance, nonNull(appComponent.algoliaClient(), "Cannot return null from a non-@Nullable component method"));
    ExploreInjector.inject(instance, nonNull(appComponent.searchHistoryPrefs(), "Cannot return null from a non-@Nullable component method"));
    ExploreInjector.inject(instance, nonNull(appComponent.authenticationPrefs(), "Cannot return null from a non-@Nullable component method"));
    ExploreInjector.inject(instance, homeContextProvider.get());
    return instance;
  }

  private RecentSearchesFragment injectRecentSearchesFragment(RecentSearchesFragment instance) {
    RecentSearchesInjector.inject(instance, nonNull(appComponent.searchHistoryPrefs(), "Cannot return null from a non-@Nullable component method"));
    RecentSearchesInjector.inject(instance, newRecentSearchHelper());
    return instance;
  }

  private TopArtistsFragment injectTopArtistsFragment(TopArtistsFragment instance) {
    TopArtistsInjector.inject(instance, soundsCacheProvider.get());
    TopArtistsInjector.inject(instance, newTopArtistsHelper());
    TopArtistsInjector.inject(instance, nonNull(appComponent.soundsMediasClient(), "Cannot return null from a non-@Nullable component method"));
    TopArtistsInjector.inject(instance, nonNull(appComponent.authenticationPrefs(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private PopularMoodsFragment injectPopularMoodsFragment(PopularMoodsFragment instance) {
    PopularMoodsInjector.inject(instance, soundsCacheProvider.get());
    PopularMoodsInjector.inject(instance, newPopularMoodsHelper());
    PopularMoodsInjector.inject(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    PopularMoodsInjector.inject(instance, nonNull(appComponent.authenticationPrefs(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private HorizontalTracksFragment injectHorizontalTracksFragment(HorizontalTracksFragment instance) {
    HorizontalTracksInjector.inject(instance, nonNull(appComponent.bus(), "Cannot return null from a non-@Nullable component method"));
    HorizontalTracksInjector.inject(instance, soundsCacheProvider.get());
    HorizontalTracksInjector.inject(instance, newHorizontalHelper());
    HorizontalTracksInjector.inject(instance, nonNull(appComponent.trackSetResolver(), "Cannot return null from a non-@Nullable component method"));
    HorizontalTracksInjector.inject(instance, nonNull(appComponent.authenticationPrefs(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private HorizontalPlaylistsFragment injectHorizontalPlaylistsFragment(
      HorizontalPlaylistsFragment instance) {
    HorizontalPlaylistsInjector.inject(instance, soundsCacheProvider.get());
    HorizontalPlaylistsInjector.inject(instance, newHorizontalPlaylistHelper());
    HorizontalPlaylistsInjector.inject(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private SnapchatLinkActivity injectSnapchatLinkActivity(SnapchatLinkActivity instance) {
    ActivityInjector.inject(instance, soundsCacheProvider.get());
    ActivityInjector.inject(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, billingClientProvider.get());
    ActivityInjector.inject(instance, nonNull(appComponent.facebookClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.trackingClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.spotifyAuthManager(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.soundsAuthManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private SnapchatLinkFragment injectSnapchatLinkFragment(SnapchatLinkFragment instance) {
    FragmentInjector.inject(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    FragmentInjector.inject(instance, soundsCacheProvider.get());
    SnapchatLinkFragmentInjector.inject(instance, newShareLinkHelper());
    return instance;
  }

  private MaintenanceActivity injectMaintenanceActivity(MaintenanceActivity instance) {
    ActivityInjector.inject(instance, soundsCacheProvider.get());
    ActivityInjector.inject(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, billingClientProvider.get());
    ActivityInjector.inject(instance, nonNull(appComponent.facebookClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.trackingClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.spotifyAuthManager(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.soundsAuthManager(), "Cannot return null from a non-@Nullable component method"));
    MaintenanceInjector.inject(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private MusicStoryPlayerFragment injectMusicStoryPlayerFragment(MusicStoryPlayerFragment instance
      ) {
    FragmentInjector.inject(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    FragmentInjector.inject(instance, soundsCacheProvider.get());
    MusicStoryPlayerInjector.inject(instance, newStoryPlayerHelper());
    MusicStoryPlayerInjector.inject(instance, nonNull(appComponent.storyPlayerWrapper(), "Cannot return null from a non-@Nullable component method"));
    MusicStoryPlayerInjector.inject(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private ShareInfoFragment injectShareInfoFragment(ShareInfoFragment instance) {
    FragmentInjector.inject(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    FragmentInjector.inject(instance, soundsCacheProvider.get());
    ShareInfoInjector.inject(instance, nonNull(appComponent.authenticationPrefs(), "Cannot return null from a non-@Nullable component method"));
    ShareInfoInjector.inject(instance, nonNull(appComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private ShareLinkInstaFragment injectShareLinkInstaFragment(ShareLinkInstaFragment instance) {
    FragmentInjector.inject(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    FragmentInjector.inject(instance, soundsCacheProvider.get());
    ShareLinkInstaInjector.inject(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    ShareLinkInstaInjector.inject(instance, nonNull(appComponent.instagramClient(), "Cannot return null from a non-@Nullable component method"));
    ShareLinkInstaInjector.inject(instance, nonNull(appComponent.authenticationPrefs(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private SetUsernameFragment injectSetUsernameFragment(SetUsernameFragment instance) {
    FragmentInjector.inject(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    FragmentInjector.inject(instance, soundsCacheProvider.get());
    SetUsernameInjector.inject(instance, nonNull(appComponent.authenticationPrefs(), "Cannot return null from a non-@Nullable component method"));
    SetUsernameInjector.inject(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private SetEmailFragment injectSetEmailFragment(SetEmailFragment instance) {
    FragmentInjector.inject(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    FragmentInjector.inject(instance, soundsCacheProvider.get());
    SetEmailInjector.inject(instance, nonNull(appComponent.authenticationPrefs(), "Cannot return null from a non-@Nullable component method"));
    SetEmailInjector.inject(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private InviteSMSFragment injectInviteSMSFragment(InviteSMSFragment instance) {
    InviteSMSInjector.inject(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    InviteSMSInjector.inject(instance, nonNull(appComponent.featureManager(), "Cannot return null from a non-@Nullable component method"));
    InviteSMSInjector.inject(instance, nonNull(appComponent.authenticationPrefs(), "Cannot return null from a non-@Nullable component method"));
    InviteSMSInjector.inject(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    InviteSMSInjector.inject(instance, newInviteHelper());
    // viewModelFactory comes from the app graph, unlike the per-component ViewModelHelper.
    InviteSMSInjector.inject(instance, nonNull(appComponent.viewModelFactory(), "Cannot return null from a non-@Nullable component method"));
    InviteSMSInjector.inject(instance, nonNull(appComponent.phonebookInviteManager(), "Cannot return null from a non-@Nullable component method"));
    InviteSMSInjector.inject(instance, nonNull(appComponent.branchClient(), "Cannot return null from a non-@Nullable component method"));
    InviteSMSInjector.inject(instance, soundsCacheProvider.get());
    return instance;
  }

  private InviteSMSFragmentLoader injectInviteSMSFragmentLoader(InviteSMSFragmentLoader instance) {
    InviteSMSLoaderInjector.inject(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    InviteSMSLoaderInjector.inject(instance, nonNull(appComponent.featureManager(), "Cannot return null from a non-@Nullable component method"));
    InviteSMSLoaderInjector.inject(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    InviteSMSLoaderInjector.inject(instance, nonNull(appComponent.authenticationPrefs(), "Cannot return null from a non-@Nullable component method"));
    InviteSMSLoaderInjector.inject(instance, soundsCacheProvider.get());
    InviteSMSLoaderInjector.inject(instance, nonNull(appComponent.viewModelFactory(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private InviteOrSubscribeDialog injectInviteOrSubscribeDialog(InviteOrSubscribeDialog instance) {
    InviteOrSubscribeInjector.inject(instance, soundsCacheProvider.get());
    InviteOrSubscribeInjector.inject(instance, nonNull(appComponent.featureManager(), "Cannot return null from a non-@Nullable component method"));
    InviteOrSubscribeInjector.inject(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    InviteOrSubscribeInjector.inject(instance, nonNull(appComponent.unlockFeatureManager(), "Cannot return null from a non-@Nullable component method"));
    InviteOrSubscribeInjector.inject(instance, nonNull(appComponent.instagramClient(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private FromReferralInviteFragment injectFromReferralInviteFragment(
      FromReferralInviteFragment instance) {
    FromReferralInjector.inject(instance, nonNull(appComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
    FromReferralInjector.inject(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    FromReferralInjector.inject(instance, nonNull(appComponent.authenticationPrefs(), "Cannot return null from a non-@Nullable component method"));
    FromReferralInjector.inject(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    FromReferralInjector.inject(instance, nonNull(appComponent.appLaunchPrefs(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private ArtistUserFragment injectArtistUserFragment(ArtistUserFragment instance) {
    ArtistUserInjector.inject(instance, nonNull(appComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
    ArtistUserInjector.inject(instance, soundsCacheProvider.get());
    ArtistUserInjector.inject(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    ArtistUserInjector.inject(instance, nonNull(appComponent.soundsMediasClient(), "Cannot return null from a non-@Nullable component method"));
    ArtistUserInjector.inject(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    ArtistUserInjector.inject(instance, nonNull(appComponent.authenticationPrefs(), "Cannot return null from a non-@Nullable component method"));
    ArtistUserInjector.inject(instance, nonNull(appComponent.featureManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private TopFansFragment injectTopFansFragment(TopFansFragment instance) {
    TopFansInjector.inject(instance, soundsCacheProvider.get());
    TopFansInjector.inject(instance, newTopFansHelper());
    TopFansInjector.inject(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    TopFansInjector.inject(instance, nonNull(appComponent.soundsMediasClient(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private InstagramLoginActivity injectInstagramLoginActivity(InstagramLoginActivity instance) {
    ActivityInjector.inject(instance, soundsCacheProvider.get());
    ActivityInjector.inject(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, billingClientProvider.get());
    ActivityInjector.inject(instance, nonNull(appComponent.facebookClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.trackingClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.spotifyAuthManager(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.soundsAuthManager(), "Cannot return null from a non-@Nullable component method"));
    InstagramLoginInjector.inject(instance, nonNull(appComponent.instagramClient(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private InstagramTwoFAActivity injectInstagramTwoFAActivity(InstagramTwoFAActivity instance) {
    ActivityInjector.inject(instance, soundsCacheProvider.get());
    ActivityInjector.inject(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, billingClientProvider.get());
    ActivityInjector.inject(instance, nonNull(appComponent.facebookClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.trackingClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.spotifyAuthManager(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.soundsAuthManager(), "Cannot return null from a non-@Nullable component method"));
    InstagramTwoFAInjector.inject(instance, nonNull(appComponent.instagramClient(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private InstagramChallengeActivity injectInstagramChallengeActivity(
      InstagramChallengeActivity instance) {
    ActivityInjector.inject(instance, soundsCacheProvider.get());
    ActivityInjector.inject(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, billingClientProvider.get());
    ActivityInjector.inject(instance, nonNull(appComponent.facebookClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.trackingClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.spotifyAuthManager(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.soundsAuthManager(), "Cannot return null from a non-@Nullable component method"));
    InstagramChallengeInjector.inject(instance, nonNull(appComponent.instagramClient(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private InstagramVerifyCodeActivity injectInstagramVerifyCodeActivity(
      InstagramVerifyCodeActivity instance) {
    ActivityInjector.inject(instance, soundsCacheProvider.get());
    ActivityInjector.inject(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, billingClientProvider.get());
    ActivityInjector.inject(instance, nonNull(appComponent.facebookClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.trackingClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.spotifyAuthManager(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.soundsAuthManager(), "Cannot return null from a non-@Nullable component method"));
    InstagramVerifyCodeInjector.inject(instance, nonNull(appComponent.instagramClient(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private InstagramInviteFollowersActivity injectInstagramInviteFollowersActivity(
      InstagramInviteFollowersActivity instance) {
    ActivityInjector.inject(instance, soundsCacheProvider.get());
    ActivityInjector.inject(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, billingClientProvider.get());
    ActivityInjector.inject(instance, nonNull(appComponent.facebookClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.trackingClient(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.spotifyAuthManager(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.inject(instance, nonNull(appComponent.soundsAuthManager(), "Cannot return null from a non-@Nullable component method"));
    InstagramInviteActivityInjector.inject(instance, nonNull(appComponent.instagramClient(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private InstagramInviteFollowersFragment injectInstagramInviteFollowersFragment(
      InstagramInviteFollowersFragment instance) {
    InstagramInviteFragmentInjector.inject(instance, newInstagramInviteAdapter());
    InstagramInviteFragmentInjector.inject(instance, nonNull(appComponent.generalPrefs(), "Cannot return null from a non-@Nullable component method"));
    InstagramInviteFragmentInjector.inject(instance, nonNull(appComponent.appLaunchPrefs(), "Cannot return null from a non-@Nullable component method"));
    InstagramInviteFragmentInjector.inject(instance, nonNull(appComponent.soundsClient(), "Cannot return null from a non-@Nullable component method"));
    InstagramInviteFragmentInjector.inject(instance, nonNull(appComponent.instagramClient(), "Cannot return null from a non-@Nullable component method"));
    InstagramInviteFragmentInjector.inject(instance, nonNull(appComponent.statisticsClient(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Adapts an AppComponent method to Provider so it can be passed to the module factories in
   * initialize. Nothing is cached: each get() asks the AppComponent again.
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
      // Throws with this message if the AppComponent returns null, so a bad binding fails at the
      // point where it is requested.
      return nonNull(appComponent.appContext(), "Cannot return null from a non-@Nullable component method");
    }
  }

  static class AuthenticationPrefsProvider implements Provider<AuthenticationPrefs> {
    private final AppComponent appComponent;

    AuthenticationPrefsProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AuthenticationPrefs get() {
      return provide();
    }

    public AuthenticationPrefs provide() {
      return nonNull(appComponent.authenticationPrefs(), "Cannot return null from a non-@Nullable component method");
    }
  }

  static class BusProvider implements Provider<Bus> {
    private final AppComponent appComponent;

    BusProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Bus get() {
      return provide();
    }

    public Bus provide() {
      return nonNull(appComponent.bus(), "Cannot return null from a non-@Nullable component method");
    }
  }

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

  static class MessengerConnectionProvider implements Provider<MessengerConnectionClient> {
    private final AppComponent appComponent;

    MessengerConnectionProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public MessengerConnectionClient get() {
      return provide();
    }

    public MessengerConnectionClient provide() {
      // The Provider name does not match the method it calls. It delegates to
      // soundsMessengerConnectionClient().
      return nonNull(appComponent.soundsMessengerConnectionClient(), "Cannot return null from a non-@Nullable component method");
    }
  }

  static class PushTokenManagerProvider implements Provider<PushTokenManager> {
    private final AppComponent appComponent;

    PushTokenManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PushTokenManager get() {
      return provide();
    }

    public PushTokenManager provide() {
      return nonNull(appComponent.pushTokenManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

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

  static class PictureHelperProvider implements Provider<PictureHelper> {
    private final AppComponent appComponent;

    PictureHelperProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PictureHelper get() {
      return provide();
    }

    public PictureHelper provide() {
      return nonNull(appComponent.pictureHelper(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Both activityModule and appComponent are required. Each setter rejects null right away, and
   * build rejects any input that was never set.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Each call makes a new component, with fresh memoized bindings, from the same builder state.
     */
    public ActivityComponent build() {
      // Checked here because the setters can only reject an explicit null, not a missing call.
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new ActivityComponentImpl(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // Calling the setter again replaces the previous module. Only the last value is used.
      this.activityModule = nonNull(activityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = nonNull(appComponent);
      return this;
    }
  }
}
