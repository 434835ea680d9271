/*
 * Fills a SliderFragment from six providers: injectMembers casts the untyped instance, and
 * injectFields reads each provider once and writes every value through its own static setter, with
 * no shared helper.
 */
package unnamed;

import com.syvinix.soundsapp.ui.onboarding.slider.sliderfragments.SliderFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SliderFragmentMembersInjector implements MembersInjector {
  private Provider<Navigator> navigatorProvider;
  private Provider<SoundsPrefs> soundsPrefsProvider;
  private Provider<EventTracker> eventTrackerProvider;
  private Provider<LaunchPrefs> launchPrefsProvider;
  private Provider<OnboardingPrefs> onboardingPrefsProvider;
  private Provider<NotificationActionProvider> notificationActionProviderProvider;

  /**
   * A wrong instance type throws ClassCastException before any provider is read.
   */
  @Override
  public void injectMembers(Object instance) {
    injectFields((SliderFragment) instance);
  }

  /**
   * Repeat calls query all six providers again; a throwing get leaves the later fields unset.
   */
  public void injectFields(SliderFragment instance) {
    injectNavigator(instance, navigatorProvider.get());
    injectSoundsPrefs(instance, soundsPrefsProvider.get());
    injectEventTracker(instance, eventTrackerProvider.get());
    injectLaunchPrefs(instance, launchPrefsProvider.get());
    injectOnboardingPrefs(instance, onboardingPrefsProvider.get());
    injectNotificationActionProvider(instance, notificationActionProviderProvider.get());
  }

  public static void injectNavigator(SliderFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  /**
   * Field names differ from the types: SoundsPrefs goes to generalPrefs, EventTracker to
   * statisticsClient, LaunchPrefs to appLaunchPrefs.
   */
  public static void injectSoundsPrefs(SliderFragment instance, SoundsPrefs generalPrefs) {
    instance.generalPrefs = generalPrefs;
  }

  public static void injectEventTracker(SliderFragment instance, EventTracker statisticsClient) {
    instance.statisticsClient = statisticsClient;
  }

  public static void injectLaunchPrefs(SliderFragment instance, LaunchPrefs appLaunchPrefs) {
    instance.appLaunchPrefs = appLaunchPrefs;
  }

  public static void injectOnboardingPrefs(SliderFragment instance, OnboardingPrefs onboardingPrefs) {
    instance.onboardingPrefs = onboardingPrefs;
  }

  /**
   * The NotificationActionProvider is kept in onboardingConfig; like the other setters, it stores
   * the value unchanged into a public field of a class in another package.
   */
  public static void injectNotificationActionProvider(SliderFragment instance,
      NotificationActionProvider onboardingConfig) {
    instance.onboardingConfig = onboardingConfig;
  }
}
