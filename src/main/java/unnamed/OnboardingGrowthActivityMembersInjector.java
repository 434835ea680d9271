/*
 * Fills an OnboardingGrowthActivity from ten providers: injectMembers casts the untyped instance,
 * and injectFields reads each provider once, passing eight shared base dependencies to
 * ActivityInjectionHelper.injectMembers and writing onboardingPrefs and notificationActionProvider
 * directly.
 */
package unnamed;

import com.syvinix.soundsapp.domain.user.billing.BillingClient;
import com.syvinix.soundsapp.ui.onboarding.growth.OnboardingGrowthActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnboardingGrowthActivityMembersInjector implements MembersInjector {
  private Provider<Navigator> navigatorProvider;
  private Provider<EventTracker> eventTrackerProvider;
  private Provider<SoundsPrefs> soundsPrefsProvider;
  private Provider<BillingClient> billingClientProvider;
  private Provider<FacebookAuth> facebookAuthProvider;
  private Provider<InstallTracker> installTrackerProvider;
  private Provider<SpotifyAuthManager> spotifyAuthManagerProvider;
  private Provider<AuthTokenManager> authTokenManagerProvider;
  private Provider<OnboardingPrefs> onboardingPrefsProvider;
  /**
   * Name as it stands: a provider of NotificationActionProvider, hence the doubled suffix.
   */
  private Provider<NotificationActionProvider> notificationActionProviderProvider;

  /**
   * Throws ClassCastException for an instance of another type, before anything is written.
   */
  @Override
  public void injectMembers(Object instance) {
    injectFields((OnboardingGrowthActivity) instance);
  }

  /**
   * Each call reads every provider again and overwrites the fields; a get that throws leaves the
   * fields after it unchanged, so the two direct fields, set last, are the ones skipped.
   */
  public void injectFields(OnboardingGrowthActivity instance) {
    ActivityInjectionHelper.injectMembers(instance, navigatorProvider.get());
    ActivityInjectionHelper.injectMembers(instance, eventTrackerProvider.get());
    ActivityInjectionHelper.injectMembers(instance, soundsPrefsProvider.get());
    ActivityInjectionHelper.injectMembers(instance, billingClientProvider.get());
    ActivityInjectionHelper.injectMembers(instance, facebookAuthProvider.get());
    ActivityInjectionHelper.injectMembers(instance, installTrackerProvider.get());
    ActivityInjectionHelper.injectMembers(instance, spotifyAuthManagerProvider.get());
    ActivityInjectionHelper.injectMembers(instance, authTokenManagerProvider.get());
    injectOnboardingPrefs(instance, onboardingPrefsProvider.get());
    injectNotificationActionProvider(instance, notificationActionProviderProvider.get());
  }

  /**
   * Stores the value unchanged, null included; the activity is in another package, so this field
   * and notificationActionProvider must be public.
   */
  public static void injectOnboardingPrefs(OnboardingGrowthActivity instance, OnboardingPrefs onboardingPrefs) {
    instance.onboardingPrefs = onboardingPrefs;
  }

  public static void injectNotificationActionProvider(OnboardingGrowthActivity instance,
      NotificationActionProvider notificationActionProvider) {
    instance.notificationActionProvider = notificationActionProvider;
  }
}
