/*
 * Fills an OnBoardingPickerActivity from nine providers: injectMembers casts the instance, and
 * injectFields reads each provider once, passing eight shared dependencies to
 * ActivityInjectionHelper.injectMembers and setting onboardingPrefs itself.
 */
package unnamed;

import com.syvinix.soundsapp.domain.user.billing.BillingClient;
import com.syvinix.soundsapp.ui.onboarding.picker.OnBoardingPickerActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnBoardingPickerActivityMembersInjector implements MembersInjector {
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
   * Any object other than an OnBoardingPickerActivity fails at this cast with ClassCastException,
   * before anything is written.
   */
  @Override
  public void injectMembers(Object instance) {
    injectFields((OnBoardingPickerActivity) instance);
  }

  /**
   * Order matters only on failure: a throwing provider stops the run, leaving onboardingPrefs, set
   * last, untouched.
   */
  public void injectFields(OnBoardingPickerActivity instance) {
    ActivityInjectionHelper.injectMembers(instance, navigatorProvider.get());
    ActivityInjectionHelper.injectMembers(instance, eventTrackerProvider.get());
    ActivityInjectionHelper.injectMembers(instance, soundsPrefsProvider.get());
    ActivityInjectionHelper.injectMembers(instance, billingClientProvider.get());
    ActivityInjectionHelper.injectMembers(instance, facebookAuthProvider.get());
    ActivityInjectionHelper.injectMembers(instance, installTrackerProvider.get());
    ActivityInjectionHelper.injectMembers(instance, spotifyAuthManagerProvider.get());
    ActivityInjectionHelper.injectMembers(instance, authTokenManagerProvider.get());
    injectOnboardingPrefs(instance, onboardingPrefsProvider.get());
  }

  /**
   * Public static, so the one field can be set without the providers; the value is stored as
   * given, and a null instance throws NullPointerException.
   */
  public static void injectOnboardingPrefs(OnBoardingPickerActivity instance, OnboardingPrefs onboardingPrefs) {
    instance.onboardingPrefs = onboardingPrefs;
  }
}
