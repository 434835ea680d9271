package unnamed;

import com.syvinix.soundsapp.domain.sounds.SoundsMediasClient;
import com.syvinix.soundsapp.domain.user.billing.BillingClient;
import com.syvinix.soundsapp.ui.user.profile.UserProfileActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Eleven dependencies. Eight go through ActivityInjectionHelper and the last three through this
 * class's own static setters.
 */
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
   * Delegates, so injectActivity and injectMembers always assign the same set of fields.
   */
  @Override
  public void injectMembers(UserProfileActivity instance) {
    injectActivity(instance);
  }

  /**
   * Helper-assigned fields come first, then soundsClient, soundsMediasClient and
   * authenticationPrefs. Each provider is read exactly once per call.
   */
  public void injectActivity(UserProfileActivity instance) {
    ActivityInjectionHelper.setNavigator(instance, navigatorProvider.get());
    ActivityInjectionHelper.setEventTracker(instance, eventTrackerProvider.get());
    ActivityInjectionHelper.setSoundsPrefs(instance, soundsPrefsProvider.get());
    ActivityInjectionHelper.setBillingClient(instance, billingClientProvider.get());
    ActivityInjectionHelper.setFacebookAuth(instance, facebookAuthProvider.get());
    ActivityInjectionHelper.setInstallTracker(instance, installTrackerProvider.get());
    ActivityInjectionHelper.setSpotifyAuthManager(instance, spotifyAuthManagerProvider.get());
    ActivityInjectionHelper.setAuthTokenManager(instance, authTokenManagerProvider.get());
    setUserInfo(instance, soundsRepositoryProvider.get());
    setMediasClient(instance, mediasClientProvider.get());
    setSessionUser(instance, profileStoreProvider.get());
  }

  public static void setUserInfo(UserProfileActivity instance, SoundsRepository soundsClient) {
    instance.soundsClient = soundsClient;
  }

  public static void setMediasClient(UserProfileActivity instance,
      SoundsMediasClient soundsMediasClient) {
    instance.soundsMediasClient = soundsMediasClient;
  }

  /**
   * Writes the ProfileStore into authenticationPrefs. Go by the parameter type rather than the
   * method name.
   */
  public static void setSessionUser(UserProfileActivity instance, ProfileStore authenticationPrefs) {
    instance.authenticationPrefs = authenticationPrefs;
  }

}
