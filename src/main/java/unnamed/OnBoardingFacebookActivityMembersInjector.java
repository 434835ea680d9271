/*
 * Injects an OnBoardingFacebookActivity with thirteen dependencies in two groups. injectMembers
 * casts the instance and calls injectFields, which first passes eight provider values, one per
 * call, to ActivityInjectionHelper.injectMembers with the activity. These are the same eight
 * types, in the same order, that ChatSettingsActivityMembersInjector uses. injectFields then sets
 * five further fields through this class's public static setters. Provider values are read once
 * per injection, in field order.
 */
package unnamed;

import com.syvinix.soundsapp.domain.user.billing.BillingClient;
import com.syvinix.soundsapp.ui.onboarding.OnBoardingFacebookActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnBoardingFacebookActivityMembersInjector 
    implements MembersInjector {
  private Provider<Navigator> sessionManagerProvider;
  private Provider<EventTracker> accountManagerProvider;
  private Provider<SoundsPrefs> apiClientProvider;
  private Provider<BillingClient> billingClientProvider;
  private Provider<FacebookAuth> purchaseHelperProvider;
  private Provider<InstallTracker> subscriptionManagerProvider;
  private Provider<SpotifyAuthManager> themeManagerProvider;
  private Provider<AuthTokenManager> profileImageLoaderProvider;
  private Provider<SoundsRepository> analyticsTrackerProvider;
  private Provider<ProfileStore> appConfigProvider;
  private Provider<SigninHelper> signinHelperProvider;
  private Provider<PushTokenRegistrar> pushTokenManagerProvider;
  private Provider<MessengerChatController> soundsMessengerConnectionClientProvider;

  @Override
  public void injectMembers(Object instance) {
    // A ClassCastException here means a different type reached this injector.
    injectFields((OnBoardingFacebookActivity) instance);
  }

  /**
   * If one get() throws, the remaining calls are skipped; the five fields set by this class come
   * last and so are missed by any earlier failure.
   */
  public void injectFields(OnBoardingFacebookActivity onBoardingFacebookActivity) {
    ActivityInjectionHelper.injectMembers(
        onBoardingFacebookActivity, sessionManagerProvider.get());
    ActivityInjectionHelper.injectMembers(
        onBoardingFacebookActivity, accountManagerProvider.get());
    ActivityInjectionHelper.injectMembers(
        onBoardingFacebookActivity, apiClientProvider.get());
    ActivityInjectionHelper.injectMembers(
        onBoardingFacebookActivity, billingClientProvider.get());
    ActivityInjectionHelper.injectMembers(
        onBoardingFacebookActivity, purchaseHelperProvider.get());
    ActivityInjectionHelper.injectMembers(
        onBoardingFacebookActivity, subscriptionManagerProvider.get());
    ActivityInjectionHelper.injectMembers(
        onBoardingFacebookActivity, themeManagerProvider.get());
    ActivityInjectionHelper.injectMembers(
        onBoardingFacebookActivity, profileImageLoaderProvider.get());
    // From here on, values are written directly by this class's setters instead of going through
    // ActivityInjectionHelper.
    injectAnalyticsTracker(onBoardingFacebookActivity, analyticsTrackerProvider.get());
    injectAppConfig(onBoardingFacebookActivity, appConfigProvider.get());
    injectSigninHelper(onBoardingFacebookActivity, signinHelperProvider.get());
    injectPushTokenManager(onBoardingFacebookActivity, pushTokenManagerProvider.get());
    injectSoundsMessengerConnectionClient(onBoardingFacebookActivity, soundsMessengerConnectionClientProvider.get());
  }

  public static void injectAnalyticsTracker(
      OnBoardingFacebookActivity instance, SoundsRepository soundsClient) {
    instance.soundsClient = soundsClient;
  }

  /**
   * The ProfileStore from appConfigProvider is stored in profileStore.
   */
  public static void injectAppConfig(
      OnBoardingFacebookActivity instance, ProfileStore profileStore) {
    instance.profileStore = profileStore;
  }

  /**
   * Stores the SigninHelper in signinHelper.
   */
  public static void injectSigninHelper(
      OnBoardingFacebookActivity instance, SigninHelper signinHelper) {
    instance.signinHelper = signinHelper;
  }

  /**
   * Stores the PushTokenRegistrar in pushTokenManager.
   */
  public static void injectPushTokenManager(
      OnBoardingFacebookActivity instance, PushTokenRegistrar pushTokenManager) {
    instance.pushTokenManager = pushTokenManager;
  }

  /**
   * Stores the MessengerChatController in soundsMessengerConnectionClient.
   */
  public static void injectSoundsMessengerConnectionClient(
      OnBoardingFacebookActivity instance, MessengerChatController soundsMessengerConnectionClient) {
    instance.soundsMessengerConnectionClient = soundsMessengerConnectionClient;
  }
}
