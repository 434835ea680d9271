/*
 * Builds and holds the application's object graph. The builder collects the module objects, and
 * the private constructor runs initialize once, which wires every dependency as a Provider in the
 * order its inputs become available. Most long-lived services are wrapped by DoubleCheck.of, and
 * their accessors just call get() on that field. Several small helpers, mostly preference
 * wrappers, are built fresh on every accessor call from context(). The inject methods push shared
 * instances into the application object and into a login dialog fragment. Accessors that reach
 * context() or app() depend on appModuleRef, which initialize assigns partway through.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.ralderio.messenger.domain.MessengerClient;
import com.squareup.okhttp.Cache;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.picasso.Picasso;
import com.syvinix.soundsapp.app.AppComponent;
import com.syvinix.soundsapp.app.AppContext;
import com.syvinix.soundsapp.app.SoundsApp;
import com.syvinix.soundsapp.common.AppDatabase;
import com.syvinix.soundsapp.data.itunes.ItunesAPI;
import com.syvinix.soundsapp.data.itunes.ItunesRSSAPI;
import com.syvinix.soundsapp.data.songkick.SongKickAPI;
import com.syvinix.soundsapp.data.sounds.SoundsAPI;
import com.syvinix.soundsapp.data.sounds.SoundsGatewayAPI;
import com.syvinix.soundsapp.data.sounds.SoundsMediasAPI;
import com.syvinix.soundsapp.data.sounds.analytics.SoundsAnalyticsAPI;
import com.syvinix.soundsapp.data.sounds.keep.SoundsBot;
import com.syvinix.soundsapp.data.sounds.keep.SoundsBot_Factory;
import com.syvinix.soundsapp.domain.feature.FeatureManager;
import com.syvinix.soundsapp.domain.invite.InviteSMSViewModel;
import com.syvinix.soundsapp.domain.music.providers.SoundsTrackSetProvider;
import com.syvinix.soundsapp.domain.music.providers.itunes.ItunesClient;
import com.syvinix.soundsapp.domain.pref.PlaylistPrefs;
import com.syvinix.soundsapp.domain.profile.ProfileClient;
import com.syvinix.soundsapp.domain.search.AlgoliaClient;
import com.syvinix.soundsapp.domain.sounds.SoundsMediasClient;
import com.syvinix.soundsapp.domain.sounds.SoundsModule;
import com.syvinix.soundsapp.domain.user.FeatureResolver;
import com.syvinix.soundsapp.domain.user.contact.ContactDao;
import com.syvinix.soundsapp.ui.common.coachmark.CoachMarkProgressManager;

import android.arch.lifecycle.ViewModel;

import java.util.Map;

import javax.inject.Provider;

/**
 * Each public accessor below answers one method of AppComponent, and the component itself holds no
 * state beyond the fields filled by initialize and the few initialized at declaration.
 */
public final class SoundsAppComponent implements AppComponent {
  /**
   * Only initialize assigns these provider fields, and nothing reassigns them afterwards. The ones
   * wrapped by DoubleCheck.of are what both the accessors and the later factories in initialize
   * read.
   */
  private Provider<SoundsPrefs> generalPrefs;

  private Provider<AppContext> appContext;

  private Provider<EventBus> bus;

  private Provider<ProfileStore> authenticationPrefs;

  private Provider<Cache> okHttpCache;

  private Provider<OkHttpClient> okHttpClient;

  private Provider<SoundsRepository.ClientConfig> soundsConsts;

  private Provider<FeatureResolver> featureResolver;

  private Provider<SoundsGatewayAPI> soundsGatewayAPI;

  private Provider<SoundsGatewayAuthManager> soundsGatewayAuthManager;

  private Provider<AuthTokenManager> soundsAuthManager;

  private Provider<MessengerClient> messengerClient;

  private Provider<SoundsAnalyticsAPI> soundsAnalyticsAPI;

  /**
   * Held as the bare factory rather than through DoubleCheck.of, like the other fields typed as a
   * concrete Factory class. Each get() on it goes straight to that factory instead of through a
   * shared wrapper.
   */
  private InAppPurchaseAnalyticsFactory soundsAnalyticsHelper;

  private Provider<EventTracker> statisticsClient;

  private Provider<MessengerChatController> messengerConnectionClient;

  private Provider<ProfileClient> profileClient;

  private Provider<SoundsAPI> soundsApi;

  private Provider<SoundsRepository> soundsClient;

  private Provider<ReviewDialogPrefs> reviewPrefs;

  private Provider<PlaylistPrefs> playlistPrefs;

  private Provider<PlaybackTracker> dispatcher;

  private Provider<Picasso> picasso;

  private Provider<SearchHistoryPrefs> searchHistoryPrefs;

  private Provider<CoachMarkProgressManager> coachMarkProgressManager;

  private Provider<CoachMarkPrefs> coachMarkPrefs;

  private Provider<SplashPrefs> trackingPrefs;

  private Provider<InstallTracker> trackingClient;

  private PlayerServiceClientFactory analyticsPrefs;

  private TrackSetStorageFactory analyticsHelper;

  private Provider<SoundsMediasAPI> soundsMediasApi;

  private Provider<SoundsMediasClient> soundsMediasClient;

  private Provider<AlgoliaClient> algoliaClient;

  private DataSyncerFactory soundsTrackSetHelper;

  private Provider<BannedArtistsStore> artistManager;

  private Provider<SoundcloudArtistFilter> soundCloudClient;

  private SpotifyApiProvidesFactory spotifyHelper;

  private SpotifyAccountsProvidesFactory spotifyTokenHelper;

  private SpotifyTokenRequesterFactory spotifyHeaderHelper;

  private Provider<SpotifyTrackSetProvider> spotifyAPIClient;

  private Provider<ItunesAPI> itunesAPI;

  private Provider<ItunesRSSAPI> itunesRssAPI;

  private Provider<ItunesClient> itunesClient;

  private Provider<SoundsTrackSetProvider> trackSetProvider;

  private WorkerFactory trackSetPrefs;

  private Provider<TrackSetRepository> trackSetResolver;

  private Provider<SpotifyPrefs> spotifyPrefs;

  private Provider<SpotifyAuthManager> spotifyAuthManager;

  private Provider<PlaybackController> musicPlayerRouter;

  private Provider<MoodChangeHub> musicPlayerContextProvider;

  private MediaFileManagerFactory playbackPrefs;

  private FileDownloaderFactory playbackHelper;

  private VideoInitRunnerFactory playbackController;

  private Provider<FfmpegRunner> contactsProvider;

  private Provider<EditSubjects> editContextProvider;

  private VideoExporterFactory searchContext;

  private CoverExporterFactory musicPlayerHelper;

  private MediaScannerFactory appLaunchHelper;

  private Provider<BranchLinkManager> branchClient;

  private VideoCreationRunnerFactory multimediaHelper;

  private Provider<VideoManager> multimediaClient;

  private Provider<SoundsLikeManager> soundsLikeManager;

  private Provider<StatusBus> musicShareContext;

  private Provider<FirebaseClient> fireBaseClient;

  private PhoneCountryProviderFactory contactsHelper;

  private Provider<ContactsLoader> contactsManager;

  private Provider<FacebookAuth> facebookClient;

  private Provider<SpotifyConnectedUserManager> spotifyConnectedUserManager;

  private Provider<SongKickAPI> songKickAPI;

  private Provider<ArtistImageRepository> songKickClient;

  private Provider<PhonebookInviteManager> phonebookInviteManager;

  private Provider<SoundsBot> soundsBot;

  private Provider<FeedRegistry> feedContextProvider;

  private BannerPrefsFactory feedHelper;

  private Provider<FeedPopulator> feedActivitiesManager;

  private Provider<SoundsMoodsManager> soundsMoodsManager;

  private Provider<EmojiSearcher> soundsEmojiManager;

  private Provider<ContactDao> contactDao;

  private Provider<ContactsRepository> contactRepository;

  private InviteSmsViewModelFactory inviteSmsHelper;

  /**
   * Maps a ViewModel class to the provider that builds it. initialize fills it with a single
   * entry, for InviteSMSViewModel, and hands it to ViewModelFactory.
   */
  private Provider<
          Map<Class<? extends ViewModel>, Provider<ViewModel>>>
      viewModelMap;

  private Provider<ViewModelFactory> viewModelFactory;

  private Provider<AppDatabase> appDatabase;

  private RichLinkPrefsFactory richLinkHelper;

  private Provider<RichLinkRepository> richLinkManager;

  private InstagramPrefsFactory networkHelper;

  private InstagramParamsFactory instagramHelper;

  private PersistentCookieStore_Factory instagramPrefs;

  private Provider<InstagramClient> instagramClientProvider;

  /**
   * Left unwrapped and created first in initialize, because almost every preference, storage and
   * client factory below takes it as its source of the Android context.
   */
  private ContextFactory contextProvider;

  /**
   * Private, so an instance comes only from Builder.build(), which has already checked or
   * defaulted every module that initialize reads from the builder.
   */
  private SoundsAppComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * To get a component, set appModule and appDatabaseModule on the returned Builder, then call
   * build(); build() refuses to run without either.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Makes a separate InstagramPrefs on each call, so every InstagramAuthManager from
   * instagramClient() gets its own prefs object. This goes through context(), so it needs
   * appModuleRef to be set.
   */
  private InstagramPrefs createInstagramPrefs() {
    return new InstagramPrefs(context());
  }

  /**
   * Each factory receives the provider fields as they are at create time, so a field must be
   * assigned before any later line passes it on. For example, moving okHttpClient below
   * soundsGatewayAPI would hand that factory a null provider. Module arguments come straight from
   * the builder, and build() has made sure none of them is null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.contextProvider = ContextFactory.create(builder.appModule);
    this.generalPrefs =
        DoubleCheck.of(SoundsPrefsFactory.create(builder.appModule));
    // Takes contextProvider and generalPrefs, so both are assigned just above; featureResolver and
    // the API factories later take this provider in turn.
    this.appContext =
        DoubleCheck.of(
            AppContextFactory.create(
                builder.appModule, contextProvider, generalPrefs));
    this.bus = DoubleCheck.of(EventBusFactory.create(builder.appModule));
    this.authenticationPrefs = DoubleCheck.of(ProfileStoreFactory.create(contextProvider));
    this.okHttpCache =
        DoubleCheck.of(CacheFactory.create(builder.appModule, contextProvider));
    // The client is built from the cache provider, so okHttpCache comes first. This one client
    // provider is then shared by picasso, every API factory, the Spotify helpers and the file
    // downloader.
    this.okHttpClient =
        DoubleCheck.of(
            OkHttpClientFactory.create(builder.appModule, okHttpCache));
    // Client configuration derived from appContext. It feeds the gateway, analytics and main
    // Sounds API factories below, but not soundsMediasApi.
    this.soundsConsts =
        DoubleCheck.of(
            ClientConfigFactory.create(builder.soundsModule, appContext));
    // Combines appContext, generalPrefs and authenticationPrefs. Many later factories, including
    // the three Sounds APIs and several trackers, take it, so it must be built before them.
    this.featureResolver =
        DoubleCheck.of(
            FeatureResolverFactory.create(appContext, generalPrefs, authenticationPrefs));
    // Takes the same seven inputs in the same order as soundsAnalyticsAPI and soundsApi below;
    // only the factory class differs.
    this.soundsGatewayAPI =
        DoubleCheck.of(
            SoundsGatewayApiFactory.create(
                builder.soundsModule,
                okHttpClient,
                soundsConsts,
                appContext,
                contextProvider,
                generalPrefs,
                featureResolver));
    // Start of the auth chain: the gateway repository needs the gateway API, and the token manager
    // on the next lines needs this repository, so the order must stay.
    this.soundsGatewayAuthManager =
        DoubleCheck.of(SoundsGatewayRepositoryFactory.create(generalPrefs, soundsGatewayAPI));
    this.soundsAuthManager =
        DoubleCheck.of(
            AuthTokenManagerFactory.create(
                generalPrefs, authenticationPrefs, soundsGatewayAuthManager));
    this.messengerClient =
        DoubleCheck.of(MessengerClientFactory.create(builder.appModule, contextProvider));
    // These tracker factories are locals, not fields. They exist only to be passed to
    // EventTrackerFactory below, so nothing else in the component can reach them.
    AmplitudeClientFactory appModuleHelper = AmplitudeClientFactory.create(builder.analyticsModule);
    AmplitudeTrackerFactory statisticsHelper =
        AmplitudeTrackerFactory.create(
            contextProvider, generalPrefs, appModuleHelper, appContext, featureResolver
        );
    TrackerSinkFactory pushTokenHelper =
        TrackerSinkFactory.create(builder.analyticsModule, contextProvider);
    FacebookTrackerFactory contextTracker =
        FacebookTrackerFactory.create(builder.analyticsModule, contextProvider);
    FirebaseTrackerFactory featureTracker =
        FirebaseTrackerFactory.create(builder.analyticsModule, contextProvider, appContext, featureResolver);
    LeanplumTrackerFactory appContextTracker =
        LeanplumTrackerFactory.create(builder.analyticsModule, appContext, featureResolver);
    BranchTrackerFactory defaultTracker = BranchTrackerFactory.create(builder.analyticsModule);
    this.soundsAnalyticsAPI =
        DoubleCheck.of(
            SoundsAnalyticsApiFactory.create(
                builder.soundsModule,
                okHttpClient,
                soundsConsts,
                appContext,
                contextProvider,
                generalPrefs,
                featureResolver));
    // Needs soundsAuthManager, so the auth chain above must be complete first. The
    // SoundsTrackerFactory on the next line wraps it for the event tracker.
    this.soundsAnalyticsHelper = InAppPurchaseAnalyticsFactory.create(soundsAnalyticsAPI, soundsAuthManager);
    SoundsTrackerFactory soundsAnalyticsPrefs =
        SoundsTrackerFactory.create(builder.analyticsModule, soundsAnalyticsHelper);
    AdjustTrackerFactory prefsStatisticsHelper = AdjustTrackerFactory.create(generalPrefs);
    // Aggregates the eight tracker factories above along with appContext, generalPrefs and
    // featureResolver. messengerConnectionClient, dispatcher, trackingClient, spotifyAuthManager,
    // branchClient and others take it, so it is built before all of them.
    this.statisticsClient =
        DoubleCheck.of(
            EventTrackerFactory.create(
                builder.analyticsModule,
                appContext,
                generalPrefs,
                featureResolver,
                statisticsHelper,
                pushTokenHelper,
                contextTracker,
                featureTracker,
                appContextTracker,
                defaultTracker,
                soundsAnalyticsPrefs,
                prefsStatisticsHelper));
    this.messengerConnectionClient =
        DoubleCheck.of(
            MessengerChatControllerFactory.create(
                soundsAuthManager, messengerClient, statisticsClient));
    // context() and app() read appModuleRef, which is set only here. The factories above received
    // builder.appModule directly and do not depend on this field.
    this.appModuleRef = builder.appModule;
    this.profileClient =
        DoubleCheck.of(ProfileClientFactory.create(contextProvider));
    this.soundsApi =
        DoubleCheck.of(
            SoundsApiFactory.create(
                builder.soundsModule,
                okHttpClient,
                soundsConsts,
                appContext,
                contextProvider,
                generalPrefs,
                featureResolver));
    // Combines the Sounds API, the token manager, the profile store and the HTTP cache. Playback
    // tracking, Spotify auth, likes, moods and contacts all build on this provider later.
    this.soundsClient =
        DoubleCheck.of(
            SoundsCacheRepositoryFactory.create(
                soundsApi, soundsAuthManager, authenticationPrefs, okHttpCache));
    this.reviewPrefs =
        DoubleCheck.of(ReviewDialogPrefsFactory.create(contextProvider));
    this.playlistPrefs =
        DoubleCheck.of(PlaylistPrefsFactory.create(contextProvider));
    // Needs profileClient, soundsClient, statisticsClient, reviewPrefs and playlistPrefs, so every
    // one of them is assigned above this line.
    this.dispatcher =
        DoubleCheck.of(
            PlaybackTrackerFactory.create(
                generalPrefs,
                profileClient,
                soundsClient,
                statisticsClient,
                reviewPrefs,
                playlistPrefs));
    this.picasso = DoubleCheck.of(PicassoFactory.create(builder.appModule, okHttpClient));
    this.searchHistoryPrefs =
        DoubleCheck.of(SearchHistoryPrefsFactory.create(contextProvider));
    this.coachMarkProgressManager =
        DoubleCheck.of(CoachMarkProgressManagerFactory.create());
    this.coachMarkPrefs =
        DoubleCheck.of(CoachMarkPrefsFactory.create(contextProvider));
    this.trackingPrefs = DoubleCheck.of(SplashPrefsFactory.create(contextProvider));
    this.trackingClient =
        DoubleCheck.of(
            InstallTrackerFactory.create(
                trackingPrefs, statisticsClient, appContext));
    // Left unwrapped, and consumed only by PlaybackControllerFactory further down, together with
    // analyticsHelper on the next line.
    this.analyticsPrefs = PlayerServiceClientFactory.create(contextProvider);
    this.analyticsHelper = TrackSetStorageFactory.create(contextProvider);
    this.soundsMediasApi =
        DoubleCheck.of(
            SoundsMediasApiFactory.create(
                builder.soundsModule, okHttpClient, appContext, contextProvider, generalPrefs, featureResolver));
    // Builds on soundsGatewayAuthManager rather than soundsAuthManager; algoliaClient is then
    // built on top of this media client.
    this.soundsMediasClient =
        DoubleCheck.of(SoundsMediasClientFactory.create(soundsMediasApi, soundsGatewayAuthManager));
    this.algoliaClient =
        DoubleCheck.of(AlgoliaClientFactory.create(soundsMediasClient));
    // Left unwrapped; its only consumer is SoundsTrackSetProviderFactory below.
    this.soundsTrackSetHelper = DataSyncerFactory.create(contextProvider, appContext, soundsAuthManager,
            featureResolver, okHttpClient);
    // Created before the SoundCloud filter and the Spotify track-set provider, both of which take
    // it.
    this.artistManager =
        DoubleCheck.of(BannedArtistsStoreFactory.create());
    this.soundCloudClient =
        DoubleCheck.of(SoundcloudArtistFilterFactory.create(artistManager));
    this.spotifyHelper =
        SpotifyApiProvidesFactory.create(builder.providersModule, okHttpClient);
    this.spotifyTokenHelper =
        SpotifyAccountsProvidesFactory.create(builder.providersModule, okHttpClient);
    // Wraps the accounts factory, not the web API one; both come from providersModule with the
    // shared HTTP client.
    this.spotifyHeaderHelper = SpotifyTokenRequesterFactory.create(spotifyTokenHelper);
    this.spotifyAPIClient =
        DoubleCheck.of(
            SpotifyTrackSetProviderFactory.create(
                generalPrefs,
                spotifyHelper,
                spotifyHeaderHelper,
                artistManager));
    this.itunesAPI =
        DoubleCheck.of(ItunesApiFactory.create(builder.soundsModule, okHttpClient));
    this.itunesRssAPI =
        DoubleCheck.of(ItunesRssApiFactory.create(builder.soundsModule, okHttpClient));
    this.itunesClient =
        DoubleCheck.of(ItunesClientFactory.create(itunesAPI, itunesRssAPI));
    // Aggregates soundsClient, Algolia, the data syncer, the SoundCloud filter, Spotify and
    // iTunes, so each of those must be assigned above.
    this.trackSetProvider =
        DoubleCheck.of(
            SoundsTrackSetProviderFactory.create(
                builder.soundsModule,
                soundsClient,
                algoliaClient,
                soundsTrackSetHelper,
                soundCloudClient,
                spotifyAPIClient,
                itunesClient));
    this.trackSetPrefs = WorkerFactory.create(contextProvider);
    // Receives spotifyAPIClient and itunesClient directly as well as inside trackSetProvider, plus
    // the unwrapped worker factory from the line above.
    this.trackSetResolver =
        DoubleCheck.of(
            TrackSetRepositoryFactory.create(
                builder.providersModule,
                trackSetProvider,
                spotifyAPIClient,
                itunesClient,
                trackSetPrefs));
    this.spotifyPrefs = DoubleCheck.of(SpotifyPrefsFactory.create(contextProvider, generalPrefs));
    this.spotifyAuthManager =
        DoubleCheck.of(
            SpotifyAuthManagerFactory.create(
                spotifyPrefs, generalPrefs, soundsClient, statisticsClient));
    // Needs bus, the two unwrapped player factories, trackSetResolver and spotifyAuthManager,
    // which is why it comes after the Spotify auth lines.
    this.musicPlayerRouter =
        DoubleCheck.of(
            PlaybackControllerFactory.create(
                bus, analyticsPrefs, analyticsHelper, trackSetResolver, spotifyAuthManager));
    // Uses getInstance() instead of create() because it takes no inputs; the same holds for
    // feedContextProvider.
    this.musicPlayerContextProvider = DoubleCheck.of(MoodChangeHubFactory.getInstance());
    // playbackPrefs and playbackHelper are shared. Both the video init runner and the video
    // creation runner receive them, and getMultimediaClient reads them again.
    this.playbackPrefs = MediaFileManagerFactory.create(contextProvider);
    this.playbackHelper = FileDownloaderFactory.create(okHttpClient);
    this.playbackController = VideoInitRunnerFactory.create(playbackPrefs, playbackHelper);
    this.contactsProvider =
        DoubleCheck.of(FfmpegRunnerFactory.create(builder.appModule, contextProvider));
    this.editContextProvider = DoubleCheck.of(EditSubjectsFactory.create());
    // Needs the FfmpegRunner provider (held in contactsProvider) and editContextProvider, so both
    // are assigned just above.
    this.searchContext =
        VideoExporterFactory.create(contactsProvider, editContextProvider, statisticsClient);
    this.musicPlayerHelper = CoverExporterFactory.create(contextProvider, picasso);
    this.appLaunchHelper = MediaScannerFactory.create(contextProvider);
    this.branchClient =
        DoubleCheck.of(
            BranchLinkManagerFactory.create(contextProvider, generalPrefs, statisticsClient));
    // Takes eight inputs, including branchClient. That is why branchClient is built on the lines
    // just above instead of with the other link or social clients.
    this.multimediaHelper =
        VideoCreationRunnerFactory.create(
            playbackPrefs,
            playbackHelper,
            searchContext,
            musicPlayerHelper,
            appLaunchHelper,
            branchClient,
            generalPrefs,
            editContextProvider);
    // Joins the init runner and the creation runner. getMultimediaClient reuses the same two
    // factories for the older client type.
    this.multimediaClient =
        DoubleCheck.of(VideoManagerFactory.create(playbackController, multimediaHelper));
    this.soundsLikeManager =
        DoubleCheck.of(SoundsCatalogFactory.create(soundsClient));
    this.musicShareContext = DoubleCheck.of(StatusBusFactory.create());
    this.fireBaseClient =
        DoubleCheck.of(
            FirebaseClientFactory.create(
                builder.appModule, soundsAuthManager, authenticationPrefs));
    this.contactsHelper = PhoneCountryProviderFactory.create(contextProvider);
    this.contactsManager =
        DoubleCheck.of(ContactsLoaderFactory.create(contextProvider, contactsHelper));
    this.facebookClient =
        DoubleCheck.of(
            FacebookAuthFactory.create(builder.facebookModule, generalPrefs, statisticsClient));
    this.spotifyConnectedUserManager =
        DoubleCheck.of(
            SpotifyConnectedUserManagerFactory.create(
                spotifyAuthManager, spotifyAPIClient));
    this.songKickAPI =
        DoubleCheck.of(
            SongKickApiModuleFactory.create(builder.songKickApiModule, okHttpClient));
    this.songKickClient =
        DoubleCheck.of(ArtistImageRepositoryFactory.create(songKickAPI));
    this.phonebookInviteManager =
        DoubleCheck.of(PhonebookInviteManagerFactory.create(branchClient));
    this.soundsBot =
        DoubleCheck.of(SoundsBot_Factory.create(generalPrefs));
    this.feedContextProvider = DoubleCheck.of(FeedRegistryFactory.getInstance());
    this.feedHelper = BannerPrefsFactory.create(contextProvider);
    this.feedActivitiesManager =
        DoubleCheck.of(FeedPopulatorFactory.create(feedHelper));
    this.soundsMoodsManager =
        DoubleCheck.of(TrackMoodManagerFactory.create(contextProvider, soundsClient));
    this.soundsEmojiManager = DoubleCheck.of(EmojiSearcherFactory.create());
    // Comes from appDatabaseModule, one of the two modules build() requires.
    this.contactDao = DoubleCheck.of(ContactDaoFactory.create(builder.appDatabaseModule));
    // Combines the contacts loader, soundsClient and the DAO. The invite view-model factory on the
    // next line is built from it.
    this.contactRepository =
        DoubleCheck.of(
            ContactsRepositoryFactory.create(contactsManager, soundsClient, contactDao));
    this.inviteSmsHelper = InviteSmsViewModelFactory.create(contactRepository);
    // Builds a one-entry map from InviteSMSViewModel.class to the invite factory; the argument 1
    // matches that single put. The raw Provider cast lets the concrete factory stand where
    // Provider<ViewModel> is expected.
    this.viewModelMap =
        dagger.internal.MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(
                1)
            .put(InviteSMSViewModel.class, (Provider) inviteSmsHelper)
            .build();
    this.viewModelFactory =
        DoubleCheck.of(ViewModelFactory_Factory.create(viewModelMap));
    this.appDatabase =
        DoubleCheck.of(AppDatabaseFactory.create(builder.appDatabaseModule));
    this.richLinkHelper = RichLinkPrefsFactory.create(contextProvider);
    this.richLinkManager =
        DoubleCheck.of(RichLinkRepositoryFactory.create(contextProvider, richLinkHelper));
    // Instagram chain: the prefs factory feeds both the params factory and the cookie store, and
    // these two feed InstagramClientFactory on the last line.
    this.networkHelper = InstagramPrefsFactory.create(contextProvider);
    this.instagramHelper = InstagramParamsFactory.create(networkHelper);
    this.instagramPrefs = PersistentCookieStore_Factory.create(networkHelper);
    this.instagramClientProvider = DoubleCheck.of(InstagramClientFactory.create(builder.instagramModule, instagramHelper, instagramPrefs));
  }


  /**
   * Delegates to injectFields, which writes five shared instances into the application object.
   */
  @Override
  public void inject(SoundsApp soundsApp) {
    injectFields(soundsApp);
  }

  /**
   * Builds a new SoundCloudConfig and SoundCloudLoginHandler on each injection, so fragments never
   * share them. The handler gets context(), so appModuleRef must already be set.
   */
  @Override
  public void inject(com.syvinix.soundsapp.ui.home.SoundCloudLoginDialogFragment fragment) {
    fragment.clientConfig = new SoundCloudConfig();
    fragment.loginManager = new SoundCloudLoginHandler(context());
  }

  /**
   * Reads appModuleRef, which initialize has set by the time the constructor returns, so callers
   * outside the component always see it assigned.
   */
  @Override
  public Application app() {
    return ApplicationFactory.proxyProvideApplication(appModuleRef);
  }

  @Override
  public AppContext appContext() {
    return appContext.get();
  }

  @Override
  public EventBus bus() {
    return bus.get();
  }

  /**
   * Initialized at declaration, so it exists before the constructor body and initialize run. The
   * wrapper around the constructor reference is what every tabSelectionListener() call reads.
   */
  private final Provider<TabSelectionListener> tabSelectionListener = DoubleCheck.of(TabSelectionListener::new);

  @Override
  public TabSelectionListener tabSelectionListener() {
    return tabSelectionListener.get();
  }

  @Override
  public Context context() {
    return ContextFactory.proxyProvideContext(appModuleRef);
  }

  @Override
  public PlaybackTracker dispatcher() {
    return dispatcher.get();
  }

  @Override
  public SoundsPrefs generalPrefs() {
    return generalPrefs.get();
  }

  /**
   * Not cached: each call constructs a new MusicInfoPrefs from context(), and the other accessors
   * below that use new behave the same way.
   */
  @Override
  public MusicInfoPrefs musicInfoPrefs() {
    return new MusicInfoPrefs(context());
  }

  @Override
  public OkHttpClient okHttpClient() {
    return okHttpClient.get();
  }

  @Override
  public Picasso picasso() {
    return picasso.get();
  }

  /**
   * A new ImageLoader on each call, but every one is built on the shared picasso provider's
   * instance.
   */
  @Override
  public ImageLoader imageLoader() {
    return new ImageLoader(context(), picasso());
  }

  @Override
  public SearchHistoryPrefs searchHistoryPrefs() {
    return searchHistoryPrefs.get();
  }

  @Override
  public LaunchPrefs appLaunchPrefs() {
    return new LaunchPrefs(context());
  }

  /**
   * A new registrar on each call, built from the current shared soundsClient, generalPrefs and
   * statisticsClient instances.
   */
  @Override
  public PushTokenRegistrar pushTokenManager() {
    return new PushTokenRegistrar(context(), soundsClient.get(), generalPrefs.get(), statisticsClient.get());
  }

  @Override
  public CoachMarkProgressManager coachMarkProgressManager() {
    return coachMarkProgressManager.get();
  }

  @Override
  public CoachMarkPrefs coachMarkPrefs() {
    return coachMarkPrefs.get();
  }

  @Override
  public InstallTracker trackingClient() {
    return trackingClient.get();
  }

  @Override
  public EventTracker statisticsClient() {
    return statisticsClient.get();
  }

  @Override
  public PlaybackController musicPlayerRouter() {
    return musicPlayerRouter.get();
  }

  @Override
  public BannedArtistsStore artistManager() {
    return artistManager.get();
  }

  @Override
  public ProfileClient profileClient() {
    return profileClient.get();
  }

  @Override
  public TrackSetRepository trackSetResolver() {
    return trackSetResolver.get();
  }

  @Override
  public SpotifyTrackSetProvider spotifyAPIClient() {
    return spotifyAPIClient.get();
  }

  @Override
  public SoundcloudArtistFilter soundCloudClient() {
    return soundCloudClient.get();
  }

  @Override
  public SpotifyPrefs spotifyPrefs() {
    return spotifyPrefs.get();
  }

  @Override
  public TracksPrefs trackPrefs() {
    return new TracksPrefs(context());
  }

  @Override
  public MoodChangeHub musicPlayerContext() {
    return musicPlayerContextProvider.get();
  }

  @Override
  public VideoManager multimediaClient() {
    return multimediaClient.get();
  }

  /**
   * Filled lazily by getMultimediaClient and then kept. It is separate from the multimediaClient
   * field, which holds the VideoManager.
   */
  private com.syvinix.soundsapp.data.multimedia.MultimediaClient olderMultimediaClient;

  /**
   * Synchronized together with the null check, so the first call builds the client and no second
   * one can be built by a concurrent caller; later calls return the stored one. The single files
   * object fills two constructor parameters, and VideoInitService wraps a get() from the unwrapped
   * playbackController.
   */
  @Override
  public synchronized com.syvinix.soundsapp.data.multimedia.MultimediaClient getMultimediaClient() {
    if (olderMultimediaClient == null) {
      MediaFileManager files = (MediaFileManager) playbackPrefs.get();
      olderMultimediaClient = new com.syvinix.soundsapp.data.multimedia.MultimediaClient(context(),
          new VideoInitService(playbackController.get()), multimediaHelper.get(), files, files, generalPrefs(),
          new MediaStore(context()));
    }
    return olderMultimediaClient;
  }

  @Override
  public VideoDialogRunner videoDialogRunner() {
    // A new dialog runner on each call, but it always wraps the shared VideoManager, not the older
    // client.
    return new VideoDialogRunner(multimediaClient.get());
  }

  @Override
  public ReviewDialogPrefs reviewPrefs() {
    return reviewPrefs.get();
  }

  @Override
  public SoundsRepository.ClientConfig soundsConsts() {
    return soundsConsts.get();
  }

  @Override
  public SoundsLikeManager soundsLikeManager() {
    return soundsLikeManager.get();
  }

  @Override
  public SoundsRepository soundsClient() {
    return soundsClient.get();
  }

  @Override
  public SoundsMediasClient soundsMediasClient() {
    return soundsMediasClient.get();
  }

  @Override
  public SoundsTrackSetProvider soundsTrackSetProvider() {
    return trackSetProvider.get();
  }

  @Override
  public AuthTokenManager soundsAuthManager() {
    return soundsAuthManager.get();
  }

  @Override
  public SoundsGatewayAuthManager soundsGatewayAuthManager() {
    return soundsGatewayAuthManager.get();
  }

  @Override
  public FeatureResolver featureResolver() {
    return featureResolver.get();
  }

  /**
   * A new UnlockFeatureManager on each call; featureManager() gets its own instance through this
   * method.
   */
  @Override
  public UnlockFeatureManager unlockFeatureManager() {
    return new UnlockFeatureManager();
  }

  @Override
  public FeatureManager featureManager() {
    // Combines the shared prefs and resolver with a new unlock manager and a new FeatureConfig on
    // each call, so FeatureManager state is not shared between callers.
    return new FeatureManager(generalPrefs.get(), featureResolver.get(), unlockFeatureManager(), new FeatureConfig());
  }

  @Override
  public StatusBus musicShareContext() {
    return musicShareContext.get();
  }

  @Override
  public MessengerClient messengerClientV2() {
    return messengerClient.get();
  }

  @Override
  public MessengerChatController soundsMessengerConnectionClient() {
    return messengerConnectionClient.get();
  }

  @Override
  public FirebaseClient fireBaseClient() {
    return fireBaseClient.get();
  }

  @Override
  public ContactsLoader contactsManager() {
    return contactsManager.get();
  }

  @Override
  public ProfileStore authenticationPrefs() {
    return authenticationPrefs.get();
  }

  @Override
  public FacebookAuth facebookClient() {
    return facebookClient.get();
  }

  @Override
  public SpotifyAuthManager spotifyAuthManager() {
    return spotifyAuthManager.get();
  }

  @Override
  public SpotifyConnectedUserManager spotifyConnectedUserManager() {
    return spotifyConnectedUserManager.get();
  }

  @Override
  public ArtistImageRepository songKickClient() {
    return songKickClient.get();
  }

  @Override
  public AlgoliaClient algoliaClient() {
    return algoliaClient.get();
  }

  @Override
  public BranchLinkManager branchClient() {
    return branchClient.get();
  }

  @Override
  public PhonebookInviteManager phonebookInviteManager() {
    return phonebookInviteManager.get();
  }

  @Override
  public ProfilePictureUploader pictureHelper() {
    return new ProfilePictureUploader(context(), soundsClient.get(), authenticationPrefs.get(), picasso.get());
  }

  @Override
  public SoundsBot soundsBot() {
    return soundsBot.get();
  }

  @Override
  public PlaylistPrefs playlistPrefs() {
    return playlistPrefs.get();
  }

  @Override
  public FeedRegistry feedContext() {
    return feedContextProvider.get();
  }

  @Override
  public FeedPopulator feedActivitiesManager() {
    return feedActivitiesManager.get();
  }

  @Override
  public BannerPrefs bannerPrefs() {
    return new BannerPrefs(context());
  }

  @Override
  public ProfilePrefs profilePrefs() {
    return new ProfilePrefs(context());
  }

  @Override
  public BadgeCountUpdater desktopBadgeHelper() {
    return new BadgeCountUpdater(context(), profilePrefs());
  }

  @Override
  public ItunesClient itunesClient() {
    return itunesClient.get();
  }

  @Override
  public VideoPlayerManager storyPlayerWrapper() {
    return new VideoPlayerManager(context());
  }

  @Override
  public SoundsMoodsManager soundsMoodsManager() {
    return soundsMoodsManager.get();
  }

  @Override
  public EmojiSearcher soundsEmojiManager() {
    return soundsEmojiManager.get();
  }

  @Override
  public ViewModelFactory viewModelFactory() {
    return viewModelFactory.get();
  }

  // The older services' and cards' names (unnamed.AppComponent) for the same graph.
  private final unnamed.AppComponent.TabManager tabManager = new unnamed.AppComponent.TabManager();

  /**
   * Reads the same field as musicPlayerRouter(), so both names lead to one provider.
   */
  @Override
  public PlaybackController trackRepository() {
    return musicPlayerRouter.get();
  }

  /**
   * Reads the same field as soundsClient(), so both names lead to one provider.
   */
  @Override
  public SoundsRepository musicSource() {
    return soundsClient.get();
  }

  /**
   * Returns the single TabManager created along with the component; it is not built by initialize.
   */
  @Override
  public unnamed.AppComponent.TabManager tabManager() {
    return tabManager;
  }

  /**
   * A new Analytics wrapper on each call around the shared statisticsClient instance.
   */
  @Override
  public Analytics analytics() {
    return new Analytics(statisticsClient.get());
  }

  @Override
  public AppDatabase appDatabase() {
    return appDatabase.get();
  }

  @Override
  public ContactsRepository contactRepository() {
    return contactRepository.get();
  }

  @Override
  public EditSubjects editContext() {
    return editContextProvider.get();
  }

  @Override
  public NotificationActionProvider onboardingConfig() {
    return new NotificationActionProvider(generalPrefs.get(), featureResolver.get());
  }

  @Override
  public RichLinkRepository richLinkManager() {
    return richLinkManager.get();
  }

  @Override
  public RichLinkPrefs richLinkPrefs() {
    return new RichLinkPrefs(context());
  }

  /**
   * Pairs the shared Instagram client and event tracker with fresh prefs from
   * createInstagramPrefs, so each call yields a distinct manager.
   */
  @Override
  public InstagramAuthManager instagramClient() {
    return new InstagramAuthManager(instagramClientProvider.get(), createInstagramPrefs(), statisticsClient.get());
  }

  /**
   * Calls SoundsAppMembersInjector's static setters with this component's own providers, so that
   * class's constructor and provider fields play no part here. The same SoundsApp is returned
   * after all five fields are set.
   */
  private SoundsApp injectFields(SoundsApp soundsApp) {
    SoundsAppMembersInjector.setAppContext(soundsApp, appContext.get());
    SoundsAppMembersInjector.setBus(soundsApp, bus.get());
    SoundsAppMembersInjector.setGeneralPrefs(soundsApp, generalPrefs.get());
    SoundsAppMembersInjector.setMessengerConnectionClient(
        soundsApp, messengerConnectionClient.get());
    SoundsAppMembersInjector.setStatisticsClient(soundsApp, statisticsClient.get());
    return soundsApp;
  }

  /**
   * Set inside initialize, not by the builder, and null until that line runs; context() and app()
   * read it.
   */
  private AppModule appModuleRef;

  /**
   * Only appModule and appDatabaseModule have setters. The other six modules can't be supplied
   * from outside, so build() always creates them with their no-argument constructors.
   */
  public static final class Builder {
    private AppModule appModule;

    private SoundsModule soundsModule;

    private AnalyticsModule analyticsModule;

    private ProvidersModule providersModule;

    private FacebookAuthModule facebookModule;

    private SongKickApiModule songKickApiModule;

    private AppDatabaseModule appDatabaseModule;

    private InstagramModule instagramModule;

    private Builder() {
    }

    /**
     * Checks the modules one by one. A missing required module throws IllegalStateException naming
     * its canonical class; for example, calling build() without appDatabaseModule fails with the
     * AppDatabaseModule name followed by must be set. Every optional module is replaced by a new
     * default before the component is constructed.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (soundsModule == null) {
        this.soundsModule = new SoundsModule();
      }
      if (analyticsModule == null) {
        this.analyticsModule = new AnalyticsModule();
      }
      if (providersModule == null) {
        this.providersModule = new ProvidersModule();
      }
      if (facebookModule == null) {
        this.facebookModule = new FacebookAuthModule();
      }
      if (songKickApiModule == null) {
        this.songKickApiModule = new SongKickApiModule();
      }
      if (appDatabaseModule == null) {
        throw new IllegalStateException(AppDatabaseModule.class.getCanonicalName()
            + " must be set");
      }
      if (instagramModule == null) {
        this.instagramModule = new InstagramModule();
      }
      return new SoundsAppComponent(this);
    }

    /**
     * checkNotNull refuses null here, so the null check in build() only catches a setter that was
     * never called.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder appDatabaseModule(AppDatabaseModule appDatabaseModule) {
      this.appDatabaseModule = Preconditions.checkNotNull(appDatabaseModule);
      return this;
    }
  }
}
