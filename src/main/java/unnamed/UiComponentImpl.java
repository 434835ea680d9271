/*
 * Fills fields of services, receivers, views and view holders with values taken from an
 * AppComponent that is supplied through the Builder. build() refuses to construct without that
 * component. The constructor's initialize() then wires a chain: four small adapters read context,
 * general prefs, sounds client and feature manager from the component, and these feed
 * SoundsPlayerFactory and PlayerServiceControllerFactory. Each inject overload either delegates to
 * a private inject helper or assigns fields directly, and most values are read from appComponent
 * again on every call. Only the sounds player and player controller go through DoubleCheck.of,
 * while the radio player and notification manager are built fresh on each radio service injection.
 */
package unnamed;

import android.content.Context;

import com.syvinix.soundsapp.app.AppComponent;
import com.syvinix.soundsapp.domain.common.di.UILifecycleComponent;
import com.syvinix.soundsapp.domain.feature.FeatureManager;
import com.syvinix.soundsapp.domain.notification.musicinfo.MusicInfoBroadcastReceiver;
import com.syvinix.soundsapp.domain.player.service.player.SoundsPlayer;
import com.syvinix.soundsapp.domain.radio.RadioPlayerService;
import com.syvinix.soundsapp.ui.common.MessengerPreviewLinkView;
import com.syvinix.soundsapp.ui.common.recyclerview.viewholder.AppListViewHolder;
import com.syvinix.soundsapp.ui.common.recyclerview.viewholder.ArtistListViewHolder;
import com.syvinix.soundsapp.ui.common.recyclerview.viewholder.HorizontalPlaylistCollectionViewHolder;
import com.syvinix.soundsapp.ui.common.recyclerview.viewholder.PlaylistViewHolder;
import com.syvinix.soundsapp.ui.common.recyclerview.viewholder.VerticalTrackViewHolder;
import com.syvinix.soundsapp.ui.common.recyclerview.viewholder.track.TrackViewHolder;
import com.syvinix.soundsapp.ui.common.recyclerview.viewholder.user.DeprecatedSoundsUserViewHolder;
import com.syvinix.soundsapp.ui.common.recyclerview.viewholder.user.ProfileInfoArtistViewHolder;
import com.syvinix.soundsapp.ui.common.recyclerview.viewholder.user.SelectableSoundsUserViewHolder;
import com.syvinix.soundsapp.ui.common.recyclerview.viewholder.user.UniversalUserViewHolder;
import com.syvinix.soundsapp.ui.edit.views.FormatView;
import com.syvinix.soundsapp.ui.feed.FeedHeaderView;
import com.syvinix.soundsapp.ui.feed.viewholder.FeedRadiosViewHolder;
import com.syvinix.soundsapp.ui.feed.viewholder.FindFriendsItemViewHolder;
import com.syvinix.soundsapp.ui.home.TabContextActionView;
import com.syvinix.soundsapp.ui.player.full.view.MediaControllerButtonView;
import com.syvinix.soundsapp.ui.player.full.view.QuickActionView;
import com.syvinix.soundsapp.ui.player.service.PlayerService;
import com.syvinix.soundsapp.app.receiver.SoundsGcmReceiver;
import com.syvinix.soundsapp.ui.search.adapter.UserListViewHolder;
import com.syvinix.soundsapp.ui.user.view.UserInfoView;

import javax.inject.Provider;

public final class UiComponentImpl implements UILifecycleComponent {
  /**
   * Set last in initialize and read by every direct injection and by createStatsTracker and
   * createHelper. The nested providers keep their own reference taken from the builder, so they
   * never read this field.
   */
  private AppComponent appComponent;

  /**
   * Input to SpotifyPlayerFactory, TrackSetStorageFactory, LostPermissionReporterFactory and the
   * player controller factory. Each get() asks the component for the context again.
   */
  private ContextProvider contextProvider;

  /**
   * With soundsClientProvider and featureManagerProvider, this is one of the three inputs that
   * SoundsPlayerFactory receives in initialize.
   */
  private GeneralPrefsProvider generalPrefsProvider;

  private SoundsClientProvider soundsClientProvider;

  private FeatureManagerProvider featureManagerProvider;

  /**
   * Holds the result of DoubleCheck.of over SoundsPlayerFactory. The same wrapped provider is
   * passed to FallbackPlayerFactory and read by injectPlayerService, so both uses go through one
   * wrapper.
   */
  private Provider<SoundsPlayer> soundsPlayerProvider;

  /**
   * Built from contextProvider and passed to FallbackPlayerFactory as its second argument.
   */
  private SpotifyPlayerFactory contextHelper;

  /**
   * Combines soundsPlayerProvider and contextHelper, and is one of the four inputs of the player
   * controller factory.
   */
  private FallbackPlayerFactory playerHelper;

  /**
   * Built from contextProvider and passed to the player controller factory as its third argument.
   */
  private TrackSetStorageFactory contextBinding;

  private LostPermissionReporterFactory settingsHelper;

  /**
   * Wrapped with DoubleCheck.of. injectPlayerService reads it through get() and hands the value to
   * PlayerServiceInjector.injectPlayer.
   */
  private Provider<PlayerServiceController> playerControllerProvider;

  /**
   * Private, so instances come only from Builder.build(), which has already checked that the
   * component is set.
   */
  private UiComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new RadioPlayer on each call. PlayerServiceFactory.create gets the context and the
   * statistics client, and injectStatsTracker then sets the sounds client on the new player. It is
   * called once per RadioPlayerService injection, so two services get two separate players.
   */
  private RadioPlayer createStatsTracker() {
    return injectStatsTracker(PlayerServiceFactory.create(
        NullChecks.checkNotNull(
            appComponent.context(),
            "Cannot return null from a non-@Nullable component method"),
       NullChecks.checkNotNull(
           appComponent.statisticsClient(),
           "Cannot return null from a non-@Nullable component method")));
  }

  /**
   * Returns a new RadioNotificationManager bound to the component's context on every call. Nothing
   * here keeps or reuses it.
   */
  private RadioNotificationManager createHelper() {
    return new RadioNotificationManager(
        NullChecks.checkNotNull(
            appComponent.context(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The order matters because each factory receives earlier objects as arguments.
   * soundsPlayerProvider and contextHelper must exist before playerHelper, and playerHelper,
   * contextBinding and settingsHelper must exist before playerControllerProvider. Moving a line
   * above one of its inputs would pass a still-null field.
   */
  private void initialize(final Builder builder) {
    // All four adapters read builder.component, which build() has already checked is non-null.
    this.contextProvider = new ContextProvider(builder.component);
    this.generalPrefsProvider = new GeneralPrefsProvider(builder.component);
    this.soundsClientProvider = new SoundsClientProvider(builder.component);
    this.featureManagerProvider = new FeatureManagerProvider(builder.component);
    // Wrapping happens before any use, so playerHelper below receives the wrapped provider rather
    // than the raw SoundsPlayerFactory.
    this.soundsPlayerProvider = DoubleCheck.of(SoundsPlayerFactory.create(generalPrefsProvider, soundsClientProvider, featureManagerProvider));
    this.contextHelper = SpotifyPlayerFactory.create(contextProvider);
    this.playerHelper = FallbackPlayerFactory.create(soundsPlayerProvider, contextHelper);
    this.contextBinding = TrackSetStorageFactory.create(contextProvider);
    this.settingsHelper = LostPermissionReporterFactory.create(contextProvider);
    this.playerControllerProvider = DoubleCheck.of(PlayerServiceControllerFactory.create(contextProvider, playerHelper, contextBinding, settingsHelper));
    // Assigned after the providers. They never read this field, but the inject methods,
    // createStatsTracker and createHelper do, and those run only after construction.
    this.appComponent = builder.component;
  }

  /**
   * Sets the player controller, the sounds player and Picasso on the service through
   * injectPlayerService.
   */
  @Override
  public void inject(PlayerService playerService) {
    injectPlayerService(playerService);
  }

  @Override
  public void inject(com.syvinix.soundsapp.ui.share.service.ShareService shareService) {
    // The quick-share queue is the service's own; its controller shares what it takes.
    ShareSettings settings = new ShareSettings();
    // The same ShareSettings object goes to both the service and its controller, so changes made
    // through either one are seen by the other.
    shareService.shareSettings = settings;
    shareService.shareController = new ShareController(appComponent.context(), settings,
        appComponent.musicPlayerRouter(), appComponent.soundsClient());
  }

  /**
   * Fills in Picasso, the Firebase client, a new radio player and a new notification manager; see
   * injectRadioPlayerService.
   */
  @Override
  public void inject(RadioPlayerService radioPlayerService) {
    injectRadioPlayerService(radioPlayerService);
  }

  @Override
  public void inject(MusicInfoBroadcastReceiver musicInfoBroadcastReceiver) {
    injectMusicInfoReceiver(musicInfoBroadcastReceiver);
  }

  /**
   * The holder receives four values from the component: Picasso, the statistics client, the
   * desktop badge helper and the profile prefs.
   */
  @Override
  public void inject(ListItemViewHolder listItemViewHolder) {
    injectDesktopBadgeTarget(listItemViewHolder);
  }

  /**
   * Assigns authenticationPrefs straight to the holder's field instead of going through a members
   * injector.
   */
  @Override
  public void inject(com.syvinix.soundsapp.ui.user.adapter.UserInfoViewHolder holder) {
    holder.profileProvider = appComponent.authenticationPrefs();
  }

  @Override
  public void inject(PlaylistViewHolder playlistViewHolder) {
    injectPlaylistViewHolder(playlistViewHolder);
  }

  @Override
  public void inject(ArtistListViewHolder artistListViewHolder) {
    injectArtistListViewHolder(artistListViewHolder);
  }

  @Override
  public void inject(VerticalTrackViewHolder verticalTrackViewHolder) {
    injectVerticalTrackViewHolder(verticalTrackViewHolder);
  }

  @Override
  public void inject(DeprecatedSoundsUserViewHolder deprecatedSoundsUserViewHolder) {
    injectDeprecatedSoundsUserViewHolder(deprecatedSoundsUserViewHolder);
  }

  @Override
  public void inject(UniversalUserViewHolder universalUserViewHolder) {
    injectUniversalUserViewHolder(universalUserViewHolder);
  }

  @Override
  public void inject(HorizontalPlaylistCollectionViewHolder horizontalPlaylistViewHolder) {
    injectHorizontalPlaylistViewHolder(horizontalPlaylistViewHolder);
  }

  @Override
  public void inject(FindFriendsItemViewHolder findFriendsItemViewHolder) {
    injectFindFriendsItemViewHolder(findFriendsItemViewHolder);
  }

  @Override
  public void inject(TrackViewHolder trackViewHolder) {
    injectTrackViewHolder(trackViewHolder);
  }

  @Override
  public void inject(SelectableSoundsUserViewHolder selectableSoundsUserViewHolder) {
    injectSelectableSoundsUserViewHolder(selectableSoundsUserViewHolder);
  }

  @Override
  public void inject(ProfileInfoArtistViewHolder profileInfoArtistViewHolder) {
    injectProfileInfoArtistViewHolder(profileInfoArtistViewHolder);
  }

  @Override
  public void inject(FeedHeaderView feedHeaderView) {
    injectFeedHeaderView(feedHeaderView);
  }

  @Override
  public void inject(FeedRadiosViewHolder feedRadiosViewHolder) {
    injectFeedRadiosViewHolder(feedRadiosViewHolder);
  }

  @Override
  public void inject(UserInfoView userInfoView) {
    injectUserInfoView(userInfoView);
  }

  /**
   * Assigns nothing, so the receiver is left exactly as the caller passed it.
   */
  @Override
  public void inject(SoundsGcmReceiver soundsGcmReceiver) {

  }

  @Override
  public void inject(MediaControllerButtonView mediaControllerButtonView) {
    injectMediaControllerButtonView(mediaControllerButtonView);
  }

  @Override
  public void inject(QuickActionView quickActionView) {
    injectQuickActionView(quickActionView);
  }

  @Override
  public void inject(TabContextActionView tabContextActionView) {
    injectTabContextActionView(tabContextActionView);
  }

  /**
   * Like the GCM receiver overload, this assigns nothing to the holder.
   */
  @Override
  public void inject(AppListViewHolder appListViewHolder) {

  }

  /**
   * Assigns nothing to this holder either.
   */
  @Override
  public void inject(UserListViewHolder userListViewHolder) {

  }

  @Override
  public void inject(FormatView formatView) {
    injectFormatView(formatView);
  }

  @Override
  public void inject(MessengerPreviewLinkView messengerPreviewLinkView) {
    injectMessengerPreviewLinkView(messengerPreviewLinkView);
  }

  /**
   * Makes three setter calls through PlayerServiceInjector. The controller and sounds player come
   * from the providers built in initialize, and Picasso comes straight from the component. Returns
   * the same instance it was given.
   */
  private PlayerService injectPlayerService(PlayerService instance) {
    PlayerServiceInjector.injectPlayer(instance, playerControllerProvider.get());
    PlayerServiceInjector.injectSoundsPlayer(instance, soundsPlayerProvider.get());
    PlayerServiceInjector.injectPicasso(instance, 
        NullChecks.checkNotNull(
            appComponent.picasso(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Sets the sounds client as the player's dependency. It is used only by createStatsTracker, on
   * the player that method has just built.
   */
  private RadioPlayer injectStatsTracker(RadioPlayer instance) {
    PlayerMembersInjector.setDependency(instance, NullChecks.checkNotNull(
            appComponent.soundsClient(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Picasso and the Firebase client come from the component. setRadioPlayer and setRadioDependency
   * receive objects that createStatsTracker and createHelper create for this call alone.
   */
  private RadioPlayerService injectRadioPlayerService(RadioPlayerService instance) {
    RadioPlayerServiceMembersInjector.setPicasso(instance, 
        NullChecks.checkNotNull(
            appComponent.picasso(),
            "Cannot return null from a non-@Nullable component method"));
    RadioPlayerServiceMembersInjector.setFireBaseClient(instance, 
        NullChecks.checkNotNull(
            appComponent.fireBaseClient(),
            "Cannot return null from a non-@Nullable component method"));
    // A fresh player for each injection; it is not shared with any other radio service.
    RadioPlayerServiceMembersInjector.setRadioPlayer(instance, createStatsTracker());
    RadioPlayerServiceMembersInjector.setRadioDependency(instance, createHelper());
    return instance;
  }

  /**
   * Gives the receiver the component's music info prefs, which it stores as its session.
   */
  private MusicInfoBroadcastReceiver injectMusicInfoReceiver(MusicInfoBroadcastReceiver instance) {
    MusicInfoReceiverInjector.injectSession(instance, 
        NullChecks.checkNotNull(
            appComponent.musicInfoPrefs(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Sets four values, each taken from the component and passed through NullChecks before it is
   * set.
   */
  private ListItemViewHolder injectDesktopBadgeTarget(ListItemViewHolder instance) {
    ListItemMembersInjector.setPicasso(instance, 
        NullChecks.checkNotNull(
            appComponent.picasso(),
            "Cannot return null from a non-@Nullable component method"));
    ListItemMembersInjector.setEventTracker(instance, 
        NullChecks.checkNotNull(
            appComponent.statisticsClient(),
            "Cannot return null from a non-@Nullable component method"));
    ListItemMembersInjector.setActivityProvider(instance, 
        NullChecks.checkNotNull(
            appComponent.desktopBadgeHelper(),
            "Cannot return null from a non-@Nullable component method"));
    ListItemMembersInjector.setProfilePrefs(instance, 
        NullChecks.checkNotNull(
            appComponent.profilePrefs(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Sets Picasso, and sets the authentication prefs as the profile store.
   */
  private PlaylistViewHolder injectPlaylistViewHolder(PlaylistViewHolder instance) {
    PlaylistViewHolderInjector.setPicasso(instance, 
        NullChecks.checkNotNull(
            appComponent.picasso(),
            "Cannot return null from a non-@Nullable component method"));
    PlaylistViewHolderInjector.setProfileStore(instance, 
        NullChecks.checkNotNull(
            appComponent.authenticationPrefs(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Needs only Picasso.
   */
  private ArtistListViewHolder injectArtistListViewHolder(ArtistListViewHolder instance) {
    ArtistListViewHolderInjector.setPicasso(instance, 
        NullChecks.checkNotNull(
            appComponent.picasso(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Sets four values: Picasso, the likes manager, the statistics client, and the authentication
   * prefs as profile store.
   */
  private VerticalTrackViewHolder injectVerticalTrackViewHolder(VerticalTrackViewHolder instance) {
    VerticalTrackViewHolderInjector.setPicasso(instance, 
        NullChecks.checkNotNull(
            appComponent.picasso(),
            "Cannot return null from a non-@Nullable component method"));
    VerticalTrackViewHolderInjector.setTrackLikeManager(instance, 
        NullChecks.checkNotNull(
            appComponent.soundsLikeManager(),
            "Cannot return null from a non-@Nullable component method"));
    VerticalTrackViewHolderInjector.setEventTracker(instance, 
        NullChecks.checkNotNull(
            appComponent.statisticsClient(),
            "Cannot return null from a non-@Nullable component method"));
    VerticalTrackViewHolderInjector.setProfileStore(instance, 
        NullChecks.checkNotNull(
            appComponent.authenticationPrefs(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Needs only Picasso.
   */
  private DeprecatedSoundsUserViewHolder injectDeprecatedSoundsUserViewHolder(
      DeprecatedSoundsUserViewHolder instance) {
    DeprecatedSoundsUserViewHolderInjector.setPicasso(instance, 
        NullChecks.checkNotNull(
            appComponent.picasso(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Assigns the component's image loader to the holder's field. The three overloads below do the
   * same for their own holder types.
   */
  @Override
  public void inject(com.syvinix.soundsapp.ui.invite.adapter.InviteUserViewHolder inviteUserViewHolder) {
    inviteUserViewHolder.imageLoader = appComponent.imageLoader();
  }

  @Override
  public void inject(com.syvinix.soundsapp.ui.common.recyclerview.viewholder.InviteUserViewHolder inviteUserViewHolder) {
    inviteUserViewHolder.imageLoader = appComponent.imageLoader();
  }

  @Override
  public void inject(com.syvinix.soundsapp.ui.common.recyclerview.viewholder.SelectableUserListViewHolder holder) {
    holder.imageLoader = appComponent.imageLoader();
  }

  @Override
  public void inject(com.syvinix.soundsapp.ui.common.recyclerview.viewholder.SlideShowListViewHolder holder) {
    holder.imageLoader = appComponent.imageLoader();
  }

  /**
   * Needs only Picasso.
   */
  private UniversalUserViewHolder injectUniversalUserViewHolder(UniversalUserViewHolder instance) {
    UniversalUserViewHolderInjector.setPicasso(instance, 
        NullChecks.checkNotNull(
            appComponent.picasso(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Sets Picasso, plus the authentication prefs as profile store.
   */
  private HorizontalPlaylistCollectionViewHolder injectHorizontalPlaylistViewHolder(
      HorizontalPlaylistCollectionViewHolder instance) {
    HorizontalPlaylistCollectionViewHolderInjector.setPicasso(instance, 
        NullChecks.checkNotNull(
            appComponent.picasso(),
            "Cannot return null from a non-@Nullable component method"));
    HorizontalPlaylistCollectionViewHolderInjector.setProfileStore(instance, 
        NullChecks.checkNotNull(
            appComponent.authenticationPrefs(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Needs only Picasso.
   */
  private FindFriendsItemViewHolder injectFindFriendsItemViewHolder(
      FindFriendsItemViewHolder instance) {
    FindFriendsItemViewHolderInjector.setPicasso(instance, 
        NullChecks.checkNotNull(
            appComponent.picasso(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Needs only Picasso.
   */
  private TrackViewHolder injectTrackViewHolder(TrackViewHolder instance) {
    TrackViewHolderInjector.setPicasso(instance, 
        NullChecks.checkNotNull(
            appComponent.picasso(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Needs only Picasso.
   */
  private SelectableSoundsUserViewHolder injectSelectableSoundsUserViewHolder(
      SelectableSoundsUserViewHolder instance) {
    SelectableSoundsUserViewHolderInjector.setPicasso(instance, 
        NullChecks.checkNotNull(
            appComponent.picasso(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Needs only Picasso.
   */
  private ProfileInfoArtistViewHolder injectProfileInfoArtistViewHolder(
      ProfileInfoArtistViewHolder instance) {
    ProfileInfoArtistViewHolderInjector.setPicasso(instance, 
        NullChecks.checkNotNull(
            appComponent.picasso(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Needs only Picasso.
   */
  private FeedHeaderView injectFeedHeaderView(FeedHeaderView instance) {
    FeedHeaderViewInjector.setPicasso(instance, 
        NullChecks.checkNotNull(
            appComponent.picasso(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The only dependency here is authenticationPrefs, which is set through setSearchNavigator.
   */
  private FeedRadiosViewHolder injectFeedRadiosViewHolder(FeedRadiosViewHolder instance) {
    FeedRadiosViewHolderInjector.setSearchNavigator(instance, 
        NullChecks.checkNotNull(
            appComponent.authenticationPrefs(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Sets three values: the authentication prefs as session user, the feature manager, and the
   * general prefs as preferences.
   */
  private UserInfoView injectUserInfoView(UserInfoView instance) {
    UserInfoViewMembersInjector.setSessionUser(instance, 
        NullChecks.checkNotNull(
            appComponent.authenticationPrefs(),
            "Cannot return null from a non-@Nullable component method"));
    UserInfoViewMembersInjector.setFeatureManager(instance, 
        NullChecks.checkNotNull(
            appComponent.featureManager(),
            "Cannot return null from a non-@Nullable component method"));
    UserInfoViewMembersInjector.setPreferences(instance, 
        NullChecks.checkNotNull(
            appComponent.generalPrefs(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Coach-mark prefs are set through injectViewModel; injectQuickActionView does the same for its
   * own view.
   */
  private MediaControllerButtonView injectMediaControllerButtonView(
      MediaControllerButtonView instance) {
    MediaControllerButtonViewInjector.injectViewModel(instance, 
        NullChecks.checkNotNull(
            appComponent.coachMarkPrefs(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private QuickActionView injectQuickActionView(QuickActionView instance) {
    QuickActionViewInjector.injectViewModel(instance, 
        NullChecks.checkNotNull(
            appComponent.coachMarkPrefs(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Sets Picasso, and sets the authentication prefs through injectNavigator.
   */
  private TabContextActionView injectTabContextActionView(TabContextActionView instance) {
    TabContextActionViewInjector.injectPicasso(instance, 
        NullChecks.checkNotNull(
            appComponent.picasso(),
            "Cannot return null from a non-@Nullable component method"));
    TabContextActionViewInjector.injectNavigator(instance, 
        NullChecks.checkNotNull(
            appComponent.authenticationPrefs(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Sets four values: Picasso, the edit context as presenter, the feature manager, and the general
   * prefs as track store.
   */
  private FormatView injectFormatView(FormatView instance) {
    FormatViewInjector.setPicasso(instance, 
        NullChecks.checkNotNull(
            appComponent.picasso(),
            "Cannot return null from a non-@Nullable component method"));
    FormatViewInjector.setEditPresenter(instance, 
        NullChecks.checkNotNull(
            appComponent.editContext(),
            "Cannot return null from a non-@Nullable component method"));
    FormatViewInjector.setFeatureManager(instance, 
        NullChecks.checkNotNull(
            appComponent.featureManager(),
            "Cannot return null from a non-@Nullable component method"));
    FormatViewInjector.setTrackStore(instance, 
        NullChecks.checkNotNull(
            appComponent.generalPrefs(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Sets Picasso and the rich link manager, both taken from the component.
   */
  private MessengerPreviewLinkView injectMessengerPreviewLinkView(
      MessengerPreviewLinkView instance) {
    MessengerPreviewLinkViewInjector.setPicasso(instance, 
        NullChecks.checkNotNull(
            appComponent.picasso(),
            "Cannot return null from a non-@Nullable component method"));
    MessengerPreviewLinkViewInjector.setRichLinkManager(instance, 
        NullChecks.checkNotNull(
            appComponent.richLinkManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Holds the AppComponent until build() runs. setComponent may be called more than once, and the
   * last value wins.
   */
  public static final class Builder {
    private AppComponent component;

    private Builder() {
    }

    /**
     * Throws IllegalStateException naming AppComponent when setComponent was never called. For
     * example, builder().build() fails before any provider is created.
     */
    public UILifecycleComponent build() {
      if (component == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName()
            + " must be set");
      }
      return new UiComponentImpl(this);
    }

    /**
     * Returns this so calls can chain, as in builder().setComponent(c).build().
     */
    public Builder setComponent(AppComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }
  }

  /**
   * Adapts the component's context() to a Provider. Each get() asks the component again rather
   * than keeping the first result.
   */
  static class ContextProvider implements Provider<Context> {
    private final AppComponent appComponent;

    ContextProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      return getContext();
    }

    /**
     * get() delegates here, so both paths apply the same NullChecks call and message.
     */
    public Context getContext() {
      return NullChecks.checkNotNull(
              appComponent.context(),
              "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapts generalPrefs() to a Provider of SoundsPrefs for SoundsPlayerFactory, reading the
   * component again on each get().
   */
  static class GeneralPrefsProvider implements Provider<SoundsPrefs> {
    private final AppComponent appComponent;

    GeneralPrefsProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SoundsPrefs get() {
      return getGeneralPrefs();
    }

    public SoundsPrefs getGeneralPrefs() {
      return NullChecks.checkNotNull(
              appComponent.generalPrefs(),
              "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapts soundsClient() to a Provider of SoundsRepository for SoundsPlayerFactory, with no
   * caching of its own.
   */
  static class SoundsClientProvider implements Provider<SoundsRepository> {
    private final AppComponent appComponent;

    SoundsClientProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SoundsRepository get() {
      return getSoundsClient();
    }

    public SoundsRepository getSoundsClient() {
      return NullChecks.checkNotNull(
              appComponent.soundsClient(),
              "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapts featureManager() to a Provider for SoundsPlayerFactory, reading the component again on
   * every get().
   */
  static class FeatureManagerProvider implements Provider<FeatureManager> {
    private final AppComponent appComponent;

    FeatureManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public FeatureManager get() {
      return getFeatureManager();
    }

    public FeatureManager getFeatureManager() {
      return NullChecks.checkNotNull(
              appComponent.featureManager(),
              "Cannot return null from a non-@Nullable component method");
    }
  }
}
