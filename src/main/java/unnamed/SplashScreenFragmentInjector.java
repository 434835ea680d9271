/*
 * Fills a SplashScreenFragment from twelve providers and writes each field directly, with no
 * ActivityInjectionHelper step. Navigator and BillingClient, which are shared values in the
 * activity injectors, are plain fields here. Each provider is read once per injectMembers call,
 * and each static method sets one field. Most provider names do not match the values they carry,
 * so trace by type.
 */
package unnamed;

import com.syvinix.soundsapp.domain.user.billing.BillingClient;
import com.syvinix.soundsapp.ui.init.SplashScreenFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashScreenFragmentInjector implements MembersInjector<SplashScreenFragment> {
  private Provider<SoundsPrefs> settingsProvider;
  /**
   * Supplies the ContextManager for contextManager.
   */
  private Provider<ContextManager> notificationHelperProvider;
  private Provider<ProfileStore> navigatorProvider;
  /**
   * Supplies the LaunchPrefs for appLaunchPrefs, and localeProvider below supplies the
   * OnboardingPrefs for onboardingPrefs.
   */
  private Provider<LaunchPrefs> contactsSyncProvider;
  private Provider<OnboardingPrefs> localeProvider;
  /**
   * Supplies the BranchLinkManager for branchClient.
   */
  private Provider<BranchLinkManager> trackerProvider;
  private Provider<EventTracker> eventBusProvider;
  private Provider<Navigator> sessionProvider;
  private Provider<BillingClient> billingClientProvider;
  /**
   * Supplies the BannedArtistsStore for artistManager.
   */
  private Provider<BannedArtistsStore> routerProvider;
  /**
   * Supplies the PushTokenRegistrar for pushTokenManager.
   */
  private Provider<PushTokenRegistrar> shareHelperProvider;
  private Provider<DeepLinkResolver> deepLinkRouterProvider;

  @Override
  public void injectMembers(SplashScreenFragment instance) {
    // navigator takes the Navigator from sessionProvider, and authenticationPrefs below takes the
    // ProfileStore from navigatorProvider.
    instance.navigator = sessionProvider.get();
    instance.generalPrefs = settingsProvider.get();
    instance.contextManager = notificationHelperProvider.get();
    instance.authenticationPrefs = navigatorProvider.get();
    instance.appLaunchPrefs = contactsSyncProvider.get();
    instance.onboardingPrefs = localeProvider.get();
    instance.branchClient = trackerProvider.get();
    // statisticsClient takes the EventTracker from eventBusProvider.
    instance.statisticsClient = eventBusProvider.get();
    instance.artistManager = routerProvider.get();
    // billingClient is written after artistManager, although its provider is declared before
    // routerProvider; each write is independent of the others.
    instance.billingClient = billingClientProvider.get();
    instance.pushTokenManager = shareHelperProvider.get();
    // soundsDeeplink holds the DeepLinkResolver.
    instance.soundsDeeplink = deepLinkRouterProvider.get();
  }

  public static void injectGeneralPrefs(
      SplashScreenFragment instance, SoundsPrefs generalPrefs) {
    instance.generalPrefs = generalPrefs;
  }

  public static void injectContextManager(
      SplashScreenFragment instance, ContextManager contextManager) {
    instance.contextManager = contextManager;
  }

  public static void injectAuthenticationPrefs(
      SplashScreenFragment instance, ProfileStore authenticationPrefs) {
    instance.authenticationPrefs = authenticationPrefs;
  }

  public static void injectAppLaunchPrefs(
      SplashScreenFragment instance, LaunchPrefs appLaunchPrefs) {
    instance.appLaunchPrefs = appLaunchPrefs;
  }

  public static void injectOnboardingPrefs(
      SplashScreenFragment instance, OnboardingPrefs onboardingPrefs) {
    instance.onboardingPrefs = onboardingPrefs;
  }

  public static void injectBranchClient(
      SplashScreenFragment instance, BranchLinkManager branchClient) {
    instance.branchClient = branchClient;
  }

  public static void injectStatisticsClient(
      SplashScreenFragment instance, EventTracker statisticsClient) {
    instance.statisticsClient = statisticsClient;
  }

  /**
   * Sets navigator with a Navigator; in injectMembers the fragment's Navigator comes from
   * sessionProvider.
   */
  public static void injectNavigator(
      SplashScreenFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectBillingClient(
      SplashScreenFragment instance, BillingClient billingClient) {
    instance.billingClient = billingClient;
  }

  public static void injectArtistManager(
      SplashScreenFragment instance, BannedArtistsStore artistManager) {
    instance.artistManager = artistManager;
  }

  public static void injectPushTokenManager(
      SplashScreenFragment instance, PushTokenRegistrar pushTokenManager) {
    instance.pushTokenManager = pushTokenManager;
  }

  public static void injectSoundsDeeplink(
      SplashScreenFragment instance, DeepLinkResolver soundsDeeplink) {
    instance.soundsDeeplink = soundsDeeplink;
  }
}
