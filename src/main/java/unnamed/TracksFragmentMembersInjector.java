/*
 * Injects nine dependencies into a TracksFragment. The constructor stores the providers,
 * injectMembers casts the object, and injectDependencies gets each value in turn and hands it to a
 * static setter that assigns one fragment field. The navigator and the event tracker are set
 * directly here, not through FragmentInjectionHelper. Field names do not always follow the types:
 * the TrackSetRepository goes to trackSetResolver, the AuthTokenManager to soundsAuthManager and
 * the TracksPrefs to trackPrefs.
 */
package unnamed;

import com.syvinix.soundsapp.ui.home.HomeContext;
import com.syvinix.soundsapp.ui.tracks.TracksFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TracksFragmentMembersInjector implements MembersInjector {
  private Provider<EventBus> eventBusProvider;

  private Provider<Navigator> navigatorProvider;

  private Provider<EventTracker> eventTrackerProvider;

  private Provider<TracksAdapter> tracksAdapterProvider;

  private Provider<TrackSetRepository> trackSetRepositoryProvider;

  private Provider<AuthTokenManager> authTokenManagerProvider;

  private Provider<SpotifyAuthManager> spotifyAuthManagerProvider;

  private Provider<HomeContext> homeContextProvider;

  private Provider<TracksPrefs> tracksPrefsProvider;

  /**
   * Leaves the providers uncalled until injectDependencies runs, so building the injector creates
   * none of the dependencies.
   */
  public TracksFragmentMembersInjector(Provider<EventBus> eventBusProvider, Provider<Navigator> navigatorProvider, Provider<EventTracker> eventTrackerProvider, Provider<TracksAdapter> tracksAdapterProvider, Provider<TrackSetRepository> trackSetRepositoryProvider, Provider<AuthTokenManager> authTokenManagerProvider, Provider<SpotifyAuthManager> spotifyAuthManagerProvider, Provider<HomeContext> homeContextProvider, Provider<TracksPrefs> tracksPrefsProvider) {
    this.eventBusProvider = eventBusProvider;
    this.navigatorProvider = navigatorProvider;
    this.eventTrackerProvider = eventTrackerProvider;
    this.tracksAdapterProvider = tracksAdapterProvider;
    this.trackSetRepositoryProvider = trackSetRepositoryProvider;
    this.authTokenManagerProvider = authTokenManagerProvider;
    this.spotifyAuthManagerProvider = spotifyAuthManagerProvider;
    this.homeContextProvider = homeContextProvider;
    this.tracksPrefsProvider = tracksPrefsProvider;
  }

  @Override
  public void injectMembers(Object instance) {
    // Any object other than a TracksFragment throws ClassCastException here.
    injectDependencies((TracksFragment) instance);
  }

  /**
   * Each get runs once per call. If one throws, the fields before it stay assigned and the later
   * ones keep their previous values.
   */
  public void injectDependencies(TracksFragment instance) {
    injectEventBus(instance, eventBusProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectEventTracker(instance, eventTrackerProvider.get());
    injectTracksAdapter(instance, tracksAdapterProvider.get());
    injectTrackSetRepository(instance, trackSetRepositoryProvider.get());
    injectAuthTokenManager(instance, authTokenManagerProvider.get());
    injectSpotifyAuthManager(instance, spotifyAuthManagerProvider.get());
    injectHomeContext(instance, homeContextProvider.get());
    injectTracksPrefs(instance, tracksPrefsProvider.get());
  }

  /**
   * The setters are public and static so one field can be set without an injector; the target
   * fields must be public because TracksFragment is in another package.
   */
  public static void injectEventBus(TracksFragment instance,
      EventBus eventBus) {
    instance.bus = eventBus;
  }

  public static void injectNavigator(TracksFragment instance,
      Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectEventTracker(TracksFragment instance,
      EventTracker eventTracker) {
    instance.statisticsClient = eventTracker;
  }

  public static void injectTracksAdapter(TracksFragment instance,
      TracksAdapter tracksAdapter) {
    instance.tracksAdapter = tracksAdapter;
  }

  public static void injectTrackSetRepository(TracksFragment instance,
      TrackSetRepository trackSetRepository) {
    instance.trackSetResolver = trackSetRepository;
  }

  public static void injectAuthTokenManager(TracksFragment instance,
      AuthTokenManager authTokenManager) {
    instance.soundsAuthManager = authTokenManager;
  }

  public static void injectSpotifyAuthManager(TracksFragment instance,
      SpotifyAuthManager spotifyAuthManager) {
    instance.spotifyAuthManager = spotifyAuthManager;
  }

  public static void injectHomeContext(TracksFragment instance,
      HomeContext homeContext) {
    instance.homeContext = homeContext;
  }

  public static void injectTracksPrefs(TracksFragment instance,
      TracksPrefs tracksPrefs) {
    instance.trackPrefs = tracksPrefs;
  }
}
