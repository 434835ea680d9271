/*
 * Fills an OnboardingVideoActivity: injectMembers casts the untyped instance, and injectFields
 * reads ten providers once each, passing eight shared dependencies to
 * ActivityInjectionHelper.injectMembers and then setting signinHelper and profileStore directly.
 */
package unnamed;

import com.syvinix.soundsapp.domain.user.billing.BillingClient;
import com.syvinix.soundsapp.ui.onboarding.groupchat.OnboardingVideoActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnboardingVideoActivityMembersInjector implements MembersInjector {
  private Provider<Navigator> navigatorProvider;
  private Provider<EventTracker> eventTrackerProvider;
  private Provider<SoundsPrefs> soundsPrefsProvider;
  private Provider<BillingClient> billingClientProvider;
  private Provider<FacebookAuth> facebookAuthProvider;
  private Provider<InstallTracker> installTrackerProvider;
  private Provider<SpotifyAuthManager> spotifyAuthManagerProvider;
  private Provider<AuthTokenManager> authTokenManagerProvider;
  private Provider<SigninHelper> signinHelperProvider;
  private Provider<ProfileStore> profileStoreProvider;

  /**
   * Throws ClassCastException for any other instance type before anything is read.
   */
  @Override
  public void injectMembers(Object instance) {
    injectFields((OnboardingVideoActivity) instance);
  }

  /**
   * A repeat call queries every provider again and overwrites the fields; if a get throws,
   * signinHelper and profileStore, set last, may stay unset.
   */
  public void injectFields(OnboardingVideoActivity instance) {
    ActivityInjectionHelper.injectMembers(instance, navigatorProvider.get());
    ActivityInjectionHelper.injectMembers(instance, eventTrackerProvider.get());
    ActivityInjectionHelper.injectMembers(instance, soundsPrefsProvider.get());
    ActivityInjectionHelper.injectMembers(instance, billingClientProvider.get());
    ActivityInjectionHelper.injectMembers(instance, facebookAuthProvider.get());
    ActivityInjectionHelper.injectMembers(instance, installTrackerProvider.get());
    ActivityInjectionHelper.injectMembers(instance, spotifyAuthManagerProvider.get());
    ActivityInjectionHelper.injectMembers(instance, authTokenManagerProvider.get());
    injectSigninHelper(instance, signinHelperProvider.get());
    injectProfileStore(instance, profileStoreProvider.get());
  }

  /**
   * Stores the value as given, null included; the field is written from another package, so it
   * must be public.
   */
  public static void injectSigninHelper(OnboardingVideoActivity instance, SigninHelper signinHelper) {
    instance.signinHelper = signinHelper;
  }

  /**
   * Runs after signinHelper, so a failing signinHelper provider also leaves profileStore unset.
   */
  public static void injectProfileStore(OnboardingVideoActivity instance, ProfileStore profileStore) {
    instance.profileStore = profileStore;
  }
}
