/*
 * Fills an OnBoardingSliderActivity: injectMembers casts the instance and injectFields reads nine
 * providers once each, handing eight shared dependencies to ActivityInjectionHelper.injectMembers
 * and storing LaunchPrefs in the activity's public launchPrefs field.
 */
package unnamed;

import com.syvinix.soundsapp.domain.user.billing.BillingClient;
import com.syvinix.soundsapp.ui.onboarding.slider.OnBoardingSliderActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnBoardingSliderActivityMembersInjector implements MembersInjector {
  private Provider<Navigator> navigatorProvider;
  private Provider<EventTracker> eventTrackerProvider;
  private Provider<SoundsPrefs> soundsPrefsProvider;
  private Provider<BillingClient> billingClientProvider;
  private Provider<FacebookAuth> facebookAuthProvider;
  private Provider<InstallTracker> installTrackerProvider;
  private Provider<SpotifyAuthManager> spotifyAuthManagerProvider;
  private Provider<AuthTokenManager> authTokenManagerProvider;
  /**
   * The only provider not passed through the helper.
   */
  private Provider<LaunchPrefs> launchPrefsProvider;

  /**
   * Non-matching instances throw ClassCastException here, before any provider is read.
   */
  @Override
  public void injectMembers(Object instance) {
    injectFields((OnBoardingSliderActivity) instance);
  }

  /**
   * Calling this twice queries every provider again; a get that throws leaves launchPrefs, which
   * comes last, unset.
   */
  public void injectFields(OnBoardingSliderActivity instance) {
    ActivityInjectionHelper.injectMembers(instance, navigatorProvider.get());
    ActivityInjectionHelper.injectMembers(instance, eventTrackerProvider.get());
    ActivityInjectionHelper.injectMembers(instance, soundsPrefsProvider.get());
    ActivityInjectionHelper.injectMembers(instance, billingClientProvider.get());
    ActivityInjectionHelper.injectMembers(instance, facebookAuthProvider.get());
    ActivityInjectionHelper.injectMembers(instance, installTrackerProvider.get());
    ActivityInjectionHelper.injectMembers(instance, spotifyAuthManagerProvider.get());
    ActivityInjectionHelper.injectMembers(instance, authTokenManagerProvider.get());
    injectLaunchPrefs(instance, launchPrefsProvider.get());
  }

  /**
   * Stores the value without checks; the target field must stay public because this injector is in
   * a different package.
   */
  public static void injectLaunchPrefs(OnBoardingSliderActivity instance, LaunchPrefs launchPrefs) {
    instance.launchPrefs = launchPrefs;
  }
}
