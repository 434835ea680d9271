/*
 * Fills an OnboardingRadiosActivity from fifteen providers. injectMembers casts the untyped
 * instance, and injectFields reads each provider once in field order. The eight shared base
 * dependencies go with the activity to ActivityInjectionHelper.injectMembers, and the other seven
 * are written by the static setters below.
 */
package unnamed;

import com.squareup.picasso.Picasso;
import com.syvinix.soundsapp.domain.music.providers.itunes.ItunesClient;
import com.syvinix.soundsapp.domain.user.billing.BillingClient;
import com.syvinix.soundsapp.ui.onboarding.radios.OnboardingRadiosActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnboardingRadiosActivityMembersInjector implements MembersInjector {
  /**
   * These first eight fields match those of the other activity injectors in this package and are
   * read in that same order.
   */
  private Provider<Navigator> navigatorProvider;
  private Provider<EventTracker> eventTrackerProvider;
  private Provider<SoundsPrefs> soundsPrefsProvider;
  private Provider<BillingClient> billingClientProvider;
  private Provider<FacebookAuth> facebookAuthProvider;
  private Provider<InstallTracker> installTrackerProvider;
  private Provider<SpotifyAuthManager> spotifyAuthManagerProvider;
  private Provider<AuthTokenManager> authTokenManagerProvider;
  private Provider<SoundsRepository> soundsRepositoryProvider;
  private Provider<ProfileStore> profileStoreProvider;
  private Provider<ItunesClient> itunesClientProvider;
  private Provider<Picasso> picassoProvider;
  private Provider<RadiosAdapter> radiosAdapterProvider;
  private Provider<SigninHelper> signinHelperProvider;
  private Provider<OnboardingPrefs> onboardingPrefsProvider;

  /**
   * Any other instance type throws ClassCastException before a provider is queried.
   */
  @Override
  public void injectMembers(Object instance) {
    injectFields((OnboardingRadiosActivity) instance);
  }

  /**
   * A second call reads all fifteen providers again and overwrites every field; if a get throws,
   * the fields after it stay as they were.
   */
  public void injectFields(OnboardingRadiosActivity instance) {
    ActivityInjectionHelper.injectMembers(instance, navigatorProvider.get());
    ActivityInjectionHelper.injectMembers(instance, eventTrackerProvider.get());
    ActivityInjectionHelper.injectMembers(instance, soundsPrefsProvider.get());
    ActivityInjectionHelper.injectMembers(instance, billingClientProvider.get());
    ActivityInjectionHelper.injectMembers(instance, facebookAuthProvider.get());
    ActivityInjectionHelper.injectMembers(instance, installTrackerProvider.get());
    ActivityInjectionHelper.injectMembers(instance, spotifyAuthManagerProvider.get());
    ActivityInjectionHelper.injectMembers(instance, authTokenManagerProvider.get());
    // The seven screen-specific fields are written directly from here, in the same order as their
    // provider fields.
    injectSoundsRepository(instance, soundsRepositoryProvider.get());
    injectProfileStore(instance, profileStoreProvider.get());
    injectItunesClient(instance, itunesClientProvider.get());
    injectPicasso(instance, picassoProvider.get());
    injectRadiosAdapter(instance, radiosAdapterProvider.get());
    injectSigninHelper(instance, signinHelperProvider.get());
    injectOnboardingPrefs(instance, onboardingPrefsProvider.get());
  }

  /**
   * Each setter keeps its argument as given, null included; as the activity is in another package,
   * the fields must be public.
   */
  public static void injectSoundsRepository(OnboardingRadiosActivity instance,
      SoundsRepository soundsRepository) {
    instance.soundsRepository = soundsRepository;
  }

  public static void injectProfileStore(OnboardingRadiosActivity instance, ProfileStore profileStore) {
    instance.profileStore = profileStore;
  }

  public static void injectItunesClient(OnboardingRadiosActivity instance,
      ItunesClient itunesClient) {
    instance.itunesClient = itunesClient;
  }

  /**
   * Picasso is set between itunesClient and radiosAdapter, matching the provider declarations.
   */
  public static void injectPicasso(OnboardingRadiosActivity instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  public static void injectRadiosAdapter(OnboardingRadiosActivity instance, RadiosAdapter radiosAdapter) {
    instance.radiosAdapter = radiosAdapter;
  }

  /**
   * Set next to last, ahead of onboardingPrefs; both are skipped if an earlier provider throws.
   */
  public static void injectSigninHelper(OnboardingRadiosActivity instance, SigninHelper signinHelper) {
    instance.signinHelper = signinHelper;
  }

  public static void injectOnboardingPrefs(OnboardingRadiosActivity instance, OnboardingPrefs onboardingPrefs) {
    instance.onboardingPrefs = onboardingPrefs;
  }
}
