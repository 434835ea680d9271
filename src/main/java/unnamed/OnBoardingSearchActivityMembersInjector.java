/*
 * Fills an OnBoardingSearchActivity from thirteen providers. injectMembers casts the untyped
 * instance, and injectFields then reads each provider once in field order. The eight shared base
 * dependencies go to ActivityInjectionHelper.injectMembers with the activity, and the five
 * screen-specific fields are set through the static setters below.
 */
package unnamed;

import com.syvinix.soundsapp.domain.user.billing.BillingClient;
import com.syvinix.soundsapp.ui.onboarding.search.OnBoardingSearchActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnBoardingSearchActivityMembersInjector implements MembersInjector {
  private Provider<Navigator> navigatorProvider;
  private Provider<EventTracker> eventTrackerProvider;
  private Provider<SoundsPrefs> soundsPrefsProvider;
  private Provider<BillingClient> billingClientProvider;
  private Provider<FacebookAuth> facebookAuthProvider;
  private Provider<InstallTracker> installTrackerProvider;
  private Provider<SpotifyAuthManager> spotifyAuthManagerProvider;
  private Provider<AuthTokenManager> authTokenManagerProvider;
  private Provider<ProfileStore> profileStoreProvider;
  private Provider<OnboardingPrefs> onboardingPrefsProvider;
  private Provider<SoundsRepository> soundsRepositoryProvider;
  private Provider<SearchController> searchControllerProvider;
  /**
   * The doubled Provider suffix is the field name as it stands: a provider of
   * NotificationActionProvider.
   */
  private Provider<NotificationActionProvider> notificationActionProviderProvider;

  /**
   * A wrong instance type throws ClassCastException before any provider is queried.
   */
  @Override
  public void injectMembers(Object instance) {
    injectFields((OnBoardingSearchActivity) instance);
  }

  /**
   * A later injectFields call queries all thirteen providers again and overwrites every field; if
   * one get throws, the fields after it keep their previous values.
   */
  public void injectFields(OnBoardingSearchActivity instance) {
    ActivityInjectionHelper.injectMembers(instance, navigatorProvider.get());
    ActivityInjectionHelper.injectMembers(instance, eventTrackerProvider.get());
    ActivityInjectionHelper.injectMembers(instance, soundsPrefsProvider.get());
    ActivityInjectionHelper.injectMembers(instance, billingClientProvider.get());
    ActivityInjectionHelper.injectMembers(instance, facebookAuthProvider.get());
    ActivityInjectionHelper.injectMembers(instance, installTrackerProvider.get());
    ActivityInjectionHelper.injectMembers(instance, spotifyAuthManagerProvider.get());
    ActivityInjectionHelper.injectMembers(instance, authTokenManagerProvider.get());
    // From here on the fields are written directly rather than through the helper.
    injectProfileStore(instance, profileStoreProvider.get());
    injectOnboardingPrefs(instance, onboardingPrefsProvider.get());
    injectSoundsRepository(instance, soundsRepositoryProvider.get());
    injectSearchController(instance, searchControllerProvider.get());
    injectNotificationActionProvider(instance, notificationActionProviderProvider.get());
  }

  /**
   * Each setter stores its argument unchanged, null included; because the activity lives in
   * another package, the fields it writes must be public.
   */
  public static void injectProfileStore(OnBoardingSearchActivity instance, ProfileStore profileStore) {
    instance.profileStore = profileStore;
  }

  public static void injectOnboardingPrefs(OnBoardingSearchActivity instance, OnboardingPrefs onboardingPrefs) {
    instance.onboardingPrefs = onboardingPrefs;
  }

  public static void injectSoundsRepository(OnBoardingSearchActivity instance,
      SoundsRepository soundsRepository) {
    instance.soundsRepository = soundsRepository;
  }

  public static void injectSearchController(OnBoardingSearchActivity instance, SearchController searchController) {
    instance.searchController = searchController;
  }

  /**
   * Set last in injectFields, so it is the first field left unset when an earlier provider fails.
   */
  public static void injectNotificationActionProvider(OnBoardingSearchActivity instance,
      NotificationActionProvider notificationActionProvider) {
    instance.notificationActionProvider = notificationActionProvider;
  }
}
