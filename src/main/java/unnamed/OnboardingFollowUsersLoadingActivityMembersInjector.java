/*
 * Fills an OnboardingFollowUsersLoadingActivity from twelve providers. injectMembers casts the
 * untyped instance, and injectFields reads each provider once. It passes eight shared base
 * dependencies to ActivityInjectionHelper.injectMembers and writes Picasso, SoundsMediasClient,
 * SoundsRepository and ProfileStore into public activity fields through the static setters below.
 */
package unnamed;

import com.squareup.picasso.Picasso;
import com.syvinix.soundsapp.domain.sounds.SoundsMediasClient;
import com.syvinix.soundsapp.domain.user.billing.BillingClient;
import com.syvinix.soundsapp.ui.onboarding.followusers.OnboardingFollowUsersLoadingActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnboardingFollowUsersLoadingActivityMembersInjector implements MembersInjector {
  private Provider<Navigator> navigatorProvider;
  private Provider<EventTracker> eventTrackerProvider;
  private Provider<SoundsPrefs> soundsPrefsProvider;
  private Provider<BillingClient> billingClientProvider;
  private Provider<FacebookAuth> facebookAuthProvider;
  private Provider<InstallTracker> installTrackerProvider;
  private Provider<SpotifyAuthManager> spotifyAuthManagerProvider;
  private Provider<AuthTokenManager> authTokenManagerProvider;
  private Provider<SoundsMediasClient> soundsMediasClientProvider;
  private Provider<SoundsRepository> soundsRepositoryProvider;
  private Provider<ProfileStore> profileStoreProvider;
  /**
   * Declared last, yet injectFields reads it first among the screen-specific providers.
   */
  private Provider<Picasso> picassoProvider;

  /**
   * Throws ClassCastException for any other type before a provider is touched.
   */
  @Override
  public void injectMembers(Object instance) {
    injectFields((OnboardingFollowUsersLoadingActivity) instance);
  }

  /**
   * Every call reads all twelve providers again and overwrites the fields; a get that throws stops
   * the run and leaves later fields unchanged.
   */
  public void injectFields(OnboardingFollowUsersLoadingActivity instance) {
    ActivityInjectionHelper.injectMembers(instance, navigatorProvider.get());
    ActivityInjectionHelper.injectMembers(instance, eventTrackerProvider.get());
    ActivityInjectionHelper.injectMembers(instance, soundsPrefsProvider.get());
    ActivityInjectionHelper.injectMembers(instance, billingClientProvider.get());
    ActivityInjectionHelper.injectMembers(instance, facebookAuthProvider.get());
    ActivityInjectionHelper.injectMembers(instance, installTrackerProvider.get());
    ActivityInjectionHelper.injectMembers(instance, spotifyAuthManagerProvider.get());
    ActivityInjectionHelper.injectMembers(instance, authTokenManagerProvider.get());
    // Picasso is set before soundsMediasClient, so the write order is not the field declaration
    // order; a failing Picasso provider leaves all four screen fields unset.
    injectPicasso(instance, picassoProvider.get());
    injectSoundsMediasClient(instance, soundsMediasClientProvider.get());
    injectSoundsRepository(instance, soundsRepositoryProvider.get());
    injectProfileStore(instance, profileStoreProvider.get());
  }

  /**
   * Stores the instance as given, with no null check, in a field that must be public since the
   * activity is in another package.
   */
  public static void injectPicasso(OnboardingFollowUsersLoadingActivity instance,
      Picasso picasso) {
    instance.picasso = picasso;
  }

  public static void injectSoundsMediasClient(OnboardingFollowUsersLoadingActivity instance,
      SoundsMediasClient soundsMediasClient) {
    instance.soundsMediasClient = soundsMediasClient;
  }

  public static void injectSoundsRepository(OnboardingFollowUsersLoadingActivity instance,
      SoundsRepository soundsRepository) {
    instance.soundsRepository = soundsRepository;
  }

  public static void injectProfileStore(OnboardingFollowUsersLoadingActivity instance,
      ProfileStore profileStore) {
    instance.profileStore = profileStore;
  }
}
