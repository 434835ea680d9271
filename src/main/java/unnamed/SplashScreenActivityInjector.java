/*
 * Fills a SplashScreenActivity from eleven providers. Eight values go to ActivityInjectionHelper
 * for the shared activity fields, and the other three are written straight into the activity. Each
 * provider is read once per injectMembers call. Each static method writes one of the three own
 * fields without touching the shared ones.
 */
package unnamed;

import com.syvinix.soundsapp.app.AppContext;
import com.syvinix.soundsapp.domain.user.billing.BillingClient;
import com.syvinix.soundsapp.ui.init.SplashScreenActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the fields of SplashScreenActivity. The shared activity fields go in through
 * ActivityInjectionHelper first, then appContext, firebaseClient and playbackController.
 */
public final class SplashScreenActivityInjector implements MembersInjector<SplashScreenActivity> {
  /**
   * Supplies the AppContext for appContext; of the three own values, it is the one whose type is
   * imported rather than taken from this package.
   */
  private Provider<AppContext> appContextProvider;
  private Provider<FirebaseClient> firebaseClientProvider;
  private Provider<Navigator> sessionProvider;
  private Provider<InstallTracker> databaseHelperProvider;
  private Provider<AuthTokenManager> analyticsProvider;
  /**
   * Declared among the shared providers but read after them, for the playbackController field.
   */
  private Provider<PlaybackController> playbackControllerProvider;
  private Provider<SpotifyAuthManager> loggerProvider;
  private Provider<FacebookAuth> apiClientProvider;
  private Provider<BillingClient> billingClientProvider;
  private Provider<EventTracker> eventBusProvider;
  private Provider<SoundsPrefs> settingsProvider;

  /**
   * The eleven type arguments differ, so swapped arguments fail to compile; the parameter order
   * mixes own and shared providers, so follow the types when calling it.
   */
  public SplashScreenActivityInjector(Provider<AppContext> appContextProvider, Provider<FirebaseClient> firebaseClientProvider, Provider<Navigator> sessionProvider, Provider<InstallTracker> databaseHelperProvider, Provider<AuthTokenManager> analyticsProvider, Provider<PlaybackController> playbackControllerProvider, Provider<SpotifyAuthManager> loggerProvider, Provider<FacebookAuth> apiClientProvider, Provider<BillingClient> billingClientProvider, Provider<EventTracker> eventBusProvider, Provider<SoundsPrefs> settingsProvider) {
    this.appContextProvider = appContextProvider;
    this.firebaseClientProvider = firebaseClientProvider;
    this.sessionProvider = sessionProvider;
    this.databaseHelperProvider = databaseHelperProvider;
    this.analyticsProvider = analyticsProvider;
    this.playbackControllerProvider = playbackControllerProvider;
    this.loggerProvider = loggerProvider;
    this.apiClientProvider = apiClientProvider;
    this.billingClientProvider = billingClientProvider;
    this.eventBusProvider = eventBusProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public void injectMembers(SplashScreenActivity instance) {
    // The eight shared values are Navigator, EventTracker, SoundsPrefs, BillingClient,
    // InstallTracker, SpotifyAuthManager, FacebookAuth and AuthTokenManager, passed in that order.
    ActivityInjectionHelper.injectMembers(instance, sessionProvider.get());
    ActivityInjectionHelper.injectMembers(instance, eventBusProvider.get());
    ActivityInjectionHelper.injectMembers(instance, settingsProvider.get());
    ActivityInjectionHelper.injectMembers(instance, billingClientProvider.get());
    ActivityInjectionHelper.injectMembers(instance, databaseHelperProvider.get());
    ActivityInjectionHelper.injectMembers(instance, loggerProvider.get());
    ActivityInjectionHelper.injectMembers(instance, apiClientProvider.get());
    ActivityInjectionHelper.injectMembers(instance, analyticsProvider.get());
    // appContext is the first own field written, after every shared value has gone to
    // ActivityInjectionHelper.
    instance.appContext = appContextProvider.get();
    // firebaseClient holds a FirebaseClient and playbackController a PlaybackController. The types decide
    // what goes where, not the names.
    instance.firebaseClient = firebaseClientProvider.get();
    instance.playbackController = playbackControllerProvider.get();
  }

  /**
   * Each static method writes one own field and nothing else.
   */
  public static void injectAppContext(
      SplashScreenActivity instance, AppContext appContext) {
    instance.appContext = appContext;
  }

  public static void injectFirebaseClient(
      SplashScreenActivity instance, FirebaseClient firebaseClient) {
    instance.firebaseClient = firebaseClient;
  }

  public static void injectPlaybackController(
      SplashScreenActivity instance, PlaybackController playbackController) {
    instance.playbackController = playbackController;
  }
}
