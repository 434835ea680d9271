/*
 * Fills an OnboardingEditActivity from thirteen providers. injectMembers casts the untyped
 * instance, and injectFields reads each provider once in field order. The eight shared base
 * dependencies go to ActivityInjectionHelper.injectMembers, and an ItunesClient, RadiosAdapter,
 * OnboardingPrefs, ProfileStore and NotificationActionProvider are written by the static setters
 * below.
 */
package unnamed;

import com.syvinix.soundsapp.domain.music.providers.itunes.ItunesClient;
import com.syvinix.soundsapp.domain.user.billing.BillingClient;
import com.syvinix.soundsapp.ui.onboarding.radios.OnboardingEditActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnboardingEditActivityMembersInjector implements MembersInjector {
  private Provider<Navigator> navigatorProvider;
  private Provider<EventTracker> eventTrackerProvider;
  private Provider<SoundsPrefs> soundsPrefsProvider;
  private Provider<BillingClient> billingClientProvider;
  private Provider<FacebookAuth> facebookAuthProvider;
  private Provider<InstallTracker> installTrackerProvider;
  private Provider<SpotifyAuthManager> spotifyAuthManagerProvider;
  private Provider<AuthTokenManager> authTokenManagerProvider;
  private Provider<ItunesClient> itunesClientProvider;
  private Provider<RadiosAdapter> radiosAdapterProvider;
  private Provider<OnboardingPrefs> onboardingPrefsProvider;
  private Provider<ProfileStore> profileStoreProvider;
  /**
   * Named with a doubled Provider suffix: it provides a NotificationActionProvider.
   */
  private Provider<NotificationActionProvider> notificationActionProviderProvider;

  /**
   * An instance of another type throws ClassCastException before any field is written.
   */
  @Override
  public void injectMembers(Object instance) {
    injectFields((OnboardingEditActivity) instance);
  }

  /**
   * Each call asks every provider again and overwrites the fields; a get that throws stops the run
   * and leaves the remaining fields as they were.
   */
  public void injectFields(OnboardingEditActivity instance) {
    ActivityInjectionHelper.injectMembers(instance, navigatorProvider.get());
    ActivityInjectionHelper.injectMembers(instance, eventTrackerProvider.get());
    ActivityInjectionHelper.injectMembers(instance, soundsPrefsProvider.get());
    ActivityInjectionHelper.injectMembers(instance, billingClientProvider.get());
    ActivityInjectionHelper.injectMembers(instance, facebookAuthProvider.get());
    ActivityInjectionHelper.injectMembers(instance, installTrackerProvider.get());
    ActivityInjectionHelper.injectMembers(instance, spotifyAuthManagerProvider.get());
    ActivityInjectionHelper.injectMembers(instance, authTokenManagerProvider.get());
    // The screen-specific fields start here and are assigned directly instead of through the
    // helper.
    injectItunesClient(instance, itunesClientProvider.get());
    injectRadiosAdapter(instance, radiosAdapterProvider.get());
    injectOnboardingPrefs(instance, onboardingPrefsProvider.get());
    injectProfileStore(instance, profileStoreProvider.get());
    injectNotificationActionProvider(instance, notificationActionProviderProvider.get());
  }

  /**
   * Every setter here keeps its argument unchanged, null included; the activity is in another
   * package, so the fields must be public.
   */
  public static void injectItunesClient(OnboardingEditActivity instance,
      ItunesClient itunesClient) {
    instance.itunesClient = itunesClient;
  }

  public static void injectRadiosAdapter(OnboardingEditActivity instance, RadiosAdapter radiosAdapter) {
    instance.radiosAdapter = radiosAdapter;
  }

  public static void injectOnboardingPrefs(OnboardingEditActivity instance, OnboardingPrefs onboardingPrefs) {
    instance.onboardingPrefs = onboardingPrefs;
  }

  public static void injectProfileStore(OnboardingEditActivity instance, ProfileStore profileStore) {
    instance.profileStore = profileStore;
  }

  /**
   * NotificationActionProvider is set last, so it is the first to be skipped when an earlier
   * provider fails.
   */
  public static void injectNotificationActionProvider(OnboardingEditActivity instance,
      NotificationActionProvider notificationActionProvider) {
    instance.notificationActionProvider = notificationActionProvider;
  }
}
