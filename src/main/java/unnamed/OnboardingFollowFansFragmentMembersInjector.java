/*
 * Injects eight dependencies into an OnboardingFollowFansFragment. injectMembers casts the
 * instance and delegates to injectFields, which reads each provider once, in field order, and
 * hands the value to a public static setter that assigns a single field. The providers and setter
 * names match OnboardingFollowAllFragmentMembersInjector, yet here the ProfileStore lands in
 * sessionManager and the SoundsPrefs in artistRepository.
 */
package unnamed;

import com.syvinix.soundsapp.ui.onboarding.followusers.OnboardingFollowFansFragment;
import com.syvinix.soundsapp.ui.onboarding.followusers.adapter.FollowUserAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnboardingFollowFansFragmentMembersInjector 
    implements MembersInjector {
  private Provider<Navigator> sessionManagerProvider;
  private Provider<ProfileStore> appConfigProvider;
  private Provider<FollowUserAdapter> followUserAdapterProvider;
  private Provider<SoundsRepository> analyticsTrackerProvider;
  private Provider<EventTracker> accountManagerProvider;
  private Provider<OnboardingPrefs> viewModelFactoryProvider;
  private Provider<SoundsPrefs> apiClientProvider;
  private Provider<NotificationActionProvider> followUserPresenterProvider;

  @Override
  public void injectMembers(Object instance) {
    // Any object other than an OnboardingFollowFansFragment triggers ClassCastException.
    injectFields((OnboardingFollowFansFragment) instance);
  }

  /**
   * Setters run in this order; an exception from a get() leaves the following fields untouched.
   */
  public void injectFields(OnboardingFollowFansFragment onboardingFollowFansFragment) {
    injectSessionManager(onboardingFollowFansFragment, sessionManagerProvider.get());
    injectAppConfig(onboardingFollowFansFragment, appConfigProvider.get());
    injectFollowUserAdapter(onboardingFollowFansFragment, followUserAdapterProvider.get());
    injectAnalyticsTracker(onboardingFollowFansFragment, analyticsTrackerProvider.get());
    injectAccountManager(onboardingFollowFansFragment, accountManagerProvider.get());
    injectViewModelFactory(onboardingFollowFansFragment, viewModelFactoryProvider.get());
    injectApiClient(onboardingFollowFansFragment, apiClientProvider.get());
    injectFollowUserPresenter(onboardingFollowFansFragment, followUserPresenterProvider.get());
  }

  public static void injectSessionManager(
      OnboardingFollowFansFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  /**
   * Writes the ProfileStore into the field sessionManager.
   */
  public static void injectAppConfig(
      OnboardingFollowFansFragment instance, ProfileStore sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectFollowUserAdapter(
      OnboardingFollowFansFragment instance, FollowUserAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectAnalyticsTracker(
      OnboardingFollowFansFragment instance, SoundsRepository soundsClient) {
    instance.soundsClient = soundsClient;
  }

  /**
   * The EventTracker from accountManagerProvider is stored in statisticsClient.
   */
  public static void injectAccountManager(
      OnboardingFollowFansFragment instance, EventTracker statisticsClient) {
    instance.statisticsClient = statisticsClient;
  }

  /**
   * The OnboardingPrefs from viewModelFactoryProvider goes to onboardingPrefs.
   */
  public static void injectViewModelFactory(
      OnboardingFollowFansFragment instance, OnboardingPrefs onboardingPrefs) {
    instance.onboardingPrefs = onboardingPrefs;
  }

  /**
   * The SoundsPrefs from apiClientProvider is stored as artistRepository.
   */
  public static void injectApiClient(
      OnboardingFollowFansFragment instance, SoundsPrefs artistRepository) {
    instance.artistRepository = artistRepository;
  }

  /**
   * The NotificationActionProvider from followUserPresenterProvider lands in onboardingConfig.
   */
  public static void injectFollowUserPresenter(
      OnboardingFollowFansFragment instance, 
      NotificationActionProvider onboardingConfig) {
    instance.onboardingConfig = onboardingConfig;
  }
}
