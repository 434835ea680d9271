/*
 * Injects eight dependencies into an OnboardingFollowAllFragment. injectMembers casts the object
 * and forwards it to injectFields, which reads each provider in field order and writes its value
 * through one public static setter per field. OnboardingFollowFansFragmentMembersInjector has the
 * same eight provider types and setter names, but two of its setters write differently named
 * fields.
 */
package unnamed;

import com.syvinix.soundsapp.ui.onboarding.followusers.OnboardingFollowAllFragment;
import com.syvinix.soundsapp.ui.onboarding.followusers.adapter.FollowUserAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnboardingFollowAllFragmentMembersInjector 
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
    injectFields((OnboardingFollowAllFragment) instance);
  }

  /**
   * A provider exception stops the sequence, so the fields set later keep their previous values.
   */
  public void injectFields(OnboardingFollowAllFragment onboardingFollowAllFragment) {
    injectSessionManager(onboardingFollowAllFragment, sessionManagerProvider.get());
    injectAppConfig(onboardingFollowAllFragment, appConfigProvider.get());
    injectFollowUserAdapter(onboardingFollowAllFragment, followUserAdapterProvider.get());
    injectAnalyticsTracker(onboardingFollowAllFragment, analyticsTrackerProvider.get());
    injectAccountManager(onboardingFollowAllFragment, accountManagerProvider.get());
    injectViewModelFactory(onboardingFollowAllFragment, viewModelFactoryProvider.get());
    injectApiClient(onboardingFollowAllFragment, apiClientProvider.get());
    injectFollowUserPresenter(onboardingFollowAllFragment, followUserPresenterProvider.get());
  }

  public static void injectSessionManager(
      OnboardingFollowAllFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  /**
   * The ProfileStore from appConfigProvider is stored in authenticationPrefs.
   */
  public static void injectAppConfig(
      OnboardingFollowAllFragment instance, ProfileStore authenticationPrefs) {
    instance.authenticationPrefs = authenticationPrefs;
  }

  public static void injectFollowUserAdapter(
      OnboardingFollowAllFragment instance, FollowUserAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectAnalyticsTracker(
      OnboardingFollowAllFragment instance, SoundsRepository soundsClient) {
    instance.soundsClient = soundsClient;
  }

  /**
   * The EventTracker from accountManagerProvider is stored in statisticsClient.
   */
  public static void injectAccountManager(
      OnboardingFollowAllFragment instance, EventTracker statisticsClient) {
    instance.statisticsClient = statisticsClient;
  }

  public static void injectViewModelFactory(
      OnboardingFollowAllFragment instance, OnboardingPrefs onboardingPrefs) {
    instance.onboardingPrefs = onboardingPrefs;
  }

  /**
   * The SoundsPrefs parameter is called onboardingTracker, but it is written to soundsPrefs.
   */
  public static void injectApiClient(
      OnboardingFollowAllFragment instance, SoundsPrefs onboardingTracker) {
    instance.soundsPrefs = onboardingTracker;
  }

  /**
   * The NotificationActionProvider from followUserPresenterProvider goes into onboardingConfig and
   * is the last field set.
   */
  public static void injectFollowUserPresenter(
      OnboardingFollowAllFragment instance, 
      NotificationActionProvider onboardingConfig) {
    instance.onboardingConfig = onboardingConfig;
  }
}
