/*
 * Fills an OnboardingSetUsernameActivity from twelve providers. injectMembers casts the untyped
 * instance, and injectFields reads each provider once. It passes the eight shared base
 * dependencies to ActivityInjectionHelper.injectMembers and writes ProfileStore, SoundsRepository,
 * UsernameAdapter and InstagramAuthManager through the static setters below.
 */
package unnamed;

import com.syvinix.soundsapp.domain.user.billing.BillingClient;
import com.syvinix.soundsapp.ui.onboarding.followusers.OnboardingSetUsernameActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnboardingSetUsernameActivityMembersInjector implements MembersInjector {
  private Provider<Navigator> navigatorProvider;
  private Provider<EventTracker> eventTrackerProvider;
  private Provider<SoundsPrefs> soundsPrefsProvider;
  private Provider<BillingClient> billingClientProvider;
  private Provider<FacebookAuth> facebookAuthProvider;
  private Provider<InstallTracker> installTrackerProvider;
  private Provider<SpotifyAuthManager> spotifyAuthManagerProvider;
  private Provider<AuthTokenManager> authTokenManagerProvider;
  private Provider<ProfileStore> profileStoreProvider;
  private Provider<SoundsRepository> soundsRepositoryProvider;
  private Provider<UsernameAdapter> usernameAdapterProvider;
  private Provider<InstagramAuthManager> instagramAuthManagerProvider;

  /**
   * An instance of another type fails here with ClassCastException before any provider is read.
   */
  @Override
  public void injectMembers(Object instance) {
    injectFields((OnboardingSetUsernameActivity) instance);
  }

  /**
   * Each call reads all twelve providers again and overwrites the fields; a get that throws leaves
   * every later field as it was.
   */
  public void injectFields(OnboardingSetUsernameActivity instance) {
    ActivityInjectionHelper.injectMembers(instance, navigatorProvider.get());
    ActivityInjectionHelper.injectMembers(instance, eventTrackerProvider.get());
    ActivityInjectionHelper.injectMembers(instance, soundsPrefsProvider.get());
    ActivityInjectionHelper.injectMembers(instance, billingClientProvider.get());
    ActivityInjectionHelper.injectMembers(instance, facebookAuthProvider.get());
    ActivityInjectionHelper.injectMembers(instance, installTrackerProvider.get());
    ActivityInjectionHelper.injectMembers(instance, spotifyAuthManagerProvider.get());
    ActivityInjectionHelper.injectMembers(instance, authTokenManagerProvider.get());
    // From this line the fields are assigned directly, in provider declaration order.
    injectProfileStore(instance, profileStoreProvider.get());
    injectSoundsRepository(instance, soundsRepositoryProvider.get());
    injectUsernameAdapter(instance, usernameAdapterProvider.get());
    injectInstagramAuthManager(instance, instagramAuthManagerProvider.get());
  }

  /**
   * Every setter stores its argument unchanged, null included; the activity is in another package,
   * so the fields must be public.
   */
  public static void injectProfileStore(OnboardingSetUsernameActivity instance, ProfileStore profileStore) {
    instance.profileStore = profileStore;
  }

  public static void injectSoundsRepository(OnboardingSetUsernameActivity instance,
      SoundsRepository soundsRepository) {
    instance.soundsRepository = soundsRepository;
  }

  public static void injectUsernameAdapter(OnboardingSetUsernameActivity instance,
      UsernameAdapter usernameAdapter) {
    instance.usernameAdapter = usernameAdapter;
  }

  /**
   * Set last, so it is the first field skipped when an earlier provider fails; a null instance
   * throws NullPointerException here.
   */
  public static void injectInstagramAuthManager(OnboardingSetUsernameActivity instance,
      InstagramAuthManager instagramAuthManager) {
    instance.instagramAuthManager = instagramAuthManager;
  }
}
