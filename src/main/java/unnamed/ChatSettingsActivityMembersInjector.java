/*
 * Fills a ChatSettingsActivity's dependencies when Dagger hands it an instance through the untyped
 * injectMembers entry point. injectMembers casts the instance and forwards it to injectFields,
 * which reads every provider once, in field order. The first eight values go to
 * ActivityInjectionHelper.injectMembers along with the activity. The last two are written straight
 * into the activity's soundsClient and messengerClient fields by this class's static setters.
 * Those setters are public and static, so other code can set one field without building an
 * injector.
 */
package unnamed;

import com.ralderio.messenger.domain.MessengerClient;
import com.syvinix.soundsapp.domain.user.billing.BillingClient;
import com.syvinix.soundsapp.ui.messenger.settings.ChatSettingsActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatSettingsActivityMembersInjector 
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
  private Provider<MessengerClient> messengerClientProvider;

  @Override
  public void injectMembers(Object instance) {
    injectFields((ChatSettingsActivity) instance);
  }

  /**
   * Providers are read in sequence, so if one get() throws, the fields after it are left as they
   * were. Each get() happens at injection time; whether two injections share an object depends on
   * how that provider is bound.
   */
  public void injectFields(ChatSettingsActivity chatSettingsActivity) {
    ActivityInjectionHelper.injectMembers(
        chatSettingsActivity, sessionManagerProvider.get());
    ActivityInjectionHelper.injectMembers(
        chatSettingsActivity, accountManagerProvider.get());
    ActivityInjectionHelper.injectMembers(
        chatSettingsActivity, apiClientProvider.get());
    ActivityInjectionHelper.injectMembers(
        chatSettingsActivity, billingClientProvider.get());
    ActivityInjectionHelper.injectMembers(
        chatSettingsActivity, purchaseHelperProvider.get());
    ActivityInjectionHelper.injectMembers(
        chatSettingsActivity, subscriptionManagerProvider.get());
    ActivityInjectionHelper.injectMembers(
        chatSettingsActivity, themeManagerProvider.get());
    ActivityInjectionHelper.injectMembers(
        chatSettingsActivity, profileImageLoaderProvider.get());
    injectAnalyticsTracker(chatSettingsActivity, analyticsTrackerProvider.get());
    injectMessengerClient(chatSettingsActivity, messengerClientProvider.get());
  }

  /**
   * The SoundsRepository is stored in soundsClient as given; nothing is checked, so a null
   * argument is stored as null.
   */
  public static void injectAnalyticsTracker(
      ChatSettingsActivity instance, SoundsRepository soundsClient) {
    instance.soundsClient = soundsClient;
  }

  public static void injectMessengerClient(
      ChatSettingsActivity instance, MessengerClient messengerClient) {
    instance.messengerClient = messengerClient;
  }
}
