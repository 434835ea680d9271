/*
 * Fills nine dependency fields of a SettingsFragment, including a Navigator, prefs stores, a
 * FeatureManager and the SpotifyAuthManager, FacebookAuth and AuthTokenManager objects.
 * injectMembers casts its argument and calls injectFields, which asks each provider once and
 * forwards the value to a static setter that assigns one field.
 */
package unnamed;

import com.syvinix.soundsapp.domain.feature.FeatureManager;
import com.syvinix.soundsapp.ui.settings.SettingsFragment;

import dagger.MembersInjector;

public final class SettingsFragmentInjector implements MembersInjector {
  private javax.inject.Provider<Navigator> sessionProvider;

  private javax.inject.Provider<SoundsPrefs> trackerProvider;

  /**
   * Supplies the SpotifyAuthManager that injectOffline writes to spotifyAuthManager.
   */
  private javax.inject.Provider<SpotifyAuthManager> offlineProvider;

  private javax.inject.Provider<EventTracker> dataProvider;

  private javax.inject.Provider<FeatureManager> featureManagerProvider;

  private javax.inject.Provider<SoundsRepository> libraryProvider;

  /**
   * Supplies the FacebookAuth that injectNotifications writes to facebookClient.
   */
  private javax.inject.Provider<FacebookAuth> notificationsProvider;

  /**
   * Supplies the AuthTokenManager that injectTheme writes to soundsAuthManager.
   */
  private javax.inject.Provider<AuthTokenManager> themeProvider;

  private javax.inject.Provider<ProfileStore> settingsProvider;

  @Override
  public void injectMembers(Object object) {
    injectFields((SettingsFragment) object);
  }

  /**
   * Nine writes in this order, ending with authenticationPrefs; a throwing provider leaves its
   * field and those after it untouched.
   */
  public void injectFields(SettingsFragment instance) {
    injectSession(instance, sessionProvider.get());
    injectTracker(instance, trackerProvider.get());
    injectOffline(instance, offlineProvider.get());
    injectData(instance, dataProvider.get());
    injectFeatureManager(instance, featureManagerProvider.get());
    injectLibrary(instance, libraryProvider.get());
    injectNotifications(instance, notificationsProvider.get());
    injectTheme(instance, themeProvider.get());
    injectSettings(instance, settingsProvider.get());
  }

  public static void injectSession(SettingsFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  /**
   * Despite the method name, the SoundsPrefs goes into generalPrefs.
   */
  public static void injectTracker(SettingsFragment instance, SoundsPrefs generalPrefs) {
    instance.generalPrefs = generalPrefs;
  }

  public static void injectOffline(SettingsFragment instance,
      SpotifyAuthManager spotifyAuthManager) {

    instance.spotifyAuthManager = spotifyAuthManager;
  }

  public static void injectData(SettingsFragment instance, EventTracker statisticsClient) {
    instance.statisticsClient = statisticsClient;
  }

  public static void injectFeatureManager(SettingsFragment instance,
      FeatureManager featureManager) {

    instance.featureManager = featureManager;
  }

  public static void injectLibrary(SettingsFragment instance, SoundsRepository soundsClient) {
    instance.soundsClient = soundsClient;
  }

  /**
   * Despite the method name, the FacebookAuth goes into facebookClient.
   */
  public static void injectNotifications(SettingsFragment instance,
      FacebookAuth facebookClient) {

    instance.facebookClient = facebookClient;
  }

  /**
   * Despite the method name, the AuthTokenManager goes into soundsAuthManager.
   */
  public static void injectTheme(SettingsFragment instance,
      AuthTokenManager soundsAuthManager) {

    instance.soundsAuthManager = soundsAuthManager;
  }

  /**
   * Writes the ProfileStore to authenticationPrefs, the last field injectFields sets.
   */
  public static void injectSettings(SettingsFragment instance,
      ProfileStore authenticationPrefs) {

    instance.authenticationPrefs = authenticationPrefs;
  }
}
