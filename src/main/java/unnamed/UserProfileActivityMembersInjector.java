/*
 * Fills a UserProfileActivity from eleven providers passed to the constructor. injectMembers
 * forwards to injectActivity, which reads every provider once per call in constructor order. The
 * first eight values go to ActivityInjectionHelper.injectMembers overloads, and the last three are
 * stored directly through this class's public static setters.
 */
package unnamed;

import com.syvinix.soundsapp.domain.sounds.SoundsMediasClient;
import com.syvinix.soundsapp.domain.user.billing.BillingClient;
import com.syvinix.soundsapp.ui.user.profile.UserProfileActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserProfileActivityMembersInjector implements MembersInjector<UserProfileActivity> {
  private Provider<Navigator> navigatorProvider;

  private Provider<EventTracker> eventTrackerProvider;

  private Provider<SoundsPrefs> soundsPrefsProvider;

  private Provider<BillingClient> billingClientProvider;

  private Provider<FacebookAuth> facebookAuthProvider;

  private Provider<InstallTracker> installTrackerProvider;

  private Provider<SpotifyAuthManager> spotifyAuthManagerProvider;

  private Provider<AuthTokenManager> authTokenManagerProvider;

  private Provider<SoundsRepository> soundsRepositoryProvider;

  private Provider<SoundsMediasClient> mediasClientProvider;

  private Provider<ProfileStore> profileStoreProvider;

  /**
   * Every argument is stored as given with no null check, so a null provider only fails, with a
   * NullPointerException, once injectActivity calls it.
   */
  public UserProfileActivityMembersInjector(Provider<Navigator> navigatorProvider, Provider<EventTracker> eventTrackerProvider, Provider<SoundsPrefs> soundsPrefsProvider, Provider<BillingClient> billingClientProvider, Provider<FacebookAuth> facebookAuthProvider, Provider<InstallTracker> installTrackerProvider, Provider<SpotifyAuthManager> spotifyAuthManagerProvider, Provider<AuthTokenManager> authTokenManagerProvider, Provider<SoundsRepository> soundsRepositoryProvider, Provider<SoundsMediasClient> mediasClientProvider, Provider<ProfileStore> profileStoreProvider) {
    this.navigatorProvider = navigatorProvider;
    this.eventTrackerProvider = eventTrackerProvider;
    this.soundsPrefsProvider = soundsPrefsProvider;
    this.billingClientProvider = billingClientProvider;
    this.facebookAuthProvider = facebookAuthProvider;
    this.installTrackerProvider = installTrackerProvider;
    this.spotifyAuthManagerProvider = spotifyAuthManagerProvider;
    this.authTokenManagerProvider = authTokenManagerProvider;
    this.soundsRepositoryProvider = soundsRepositoryProvider;
    this.mediasClientProvider = mediasClientProvider;
    this.profileStoreProvider = profileStoreProvider;
  }

  @Override
  public void injectMembers(UserProfileActivity instance) {
    injectActivity(instance);
  }

  /**
   * If a provider's get throws, the call ends there. Values from earlier providers, including
   * those already passed to the helper, stay in place and later ones are skipped.
   */
  public void injectActivity(UserProfileActivity instance) {
    // The helper overload is picked at compile time from the provider's declared type, so changing
    // a provider's type changes which helper method runs.
    ActivityInjectionHelper.injectMembers(instance, navigatorProvider.get());
    ActivityInjectionHelper.injectMembers(instance, eventTrackerProvider.get());
    ActivityInjectionHelper.injectMembers(instance, soundsPrefsProvider.get());
    ActivityInjectionHelper.injectMembers(instance, billingClientProvider.get());
    ActivityInjectionHelper.injectMembers(instance, facebookAuthProvider.get());
    ActivityInjectionHelper.injectMembers(instance, installTrackerProvider.get());
    ActivityInjectionHelper.injectMembers(instance, spotifyAuthManagerProvider.get());
    ActivityInjectionHelper.injectMembers(instance, authTokenManagerProvider.get());
    setUserInfo(instance, soundsRepositoryProvider.get());
    setMediasClient(instance, mediasClientProvider.get());
    setSessionUser(instance, profileStoreProvider.get());
  }

  /**
   * Writes soundsClient, while setSessionUser below writes authenticationPrefs; setter names do
   * not match field names.
   */
  public static void setUserInfo(UserProfileActivity instance, SoundsRepository soundsClient) {
    instance.soundsClient = soundsClient;
  }

  /**
   * Public and static, so the field can be set without building an injector.
   */
  public static void setMediasClient(UserProfileActivity instance,
      SoundsMediasClient soundsMediasClient) {
    instance.soundsMediasClient = soundsMediasClient;
  }

  public static void setSessionUser(UserProfileActivity instance, ProfileStore authenticationPrefs) {
    instance.authenticationPrefs = authenticationPrefs;
  }

}
