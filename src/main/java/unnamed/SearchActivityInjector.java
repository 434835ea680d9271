/*
 * Fills ten dependencies of a SearchActivity. The constructor stores one provider per dependency;
 * injectMembers casts the target and calls injectFields, which takes one value from each provider.
 * The first eight values are handed to ActivityInjectionHelper.injectMembers, and only the
 * ProfileStore and SearchHistoryPrefs are assigned by setters in this class.
 */
package unnamed;

import com.syvinix.soundsapp.domain.user.billing.BillingClient;
import com.syvinix.soundsapp.ui.search.SearchActivity;

import dagger.MembersInjector;

public final class SearchActivityInjector implements MembersInjector {
  private javax.inject.Provider<Navigator> sessionProvider;

  private javax.inject.Provider<EventTracker> dataProvider;

  private javax.inject.Provider<SoundsPrefs> trackerProvider;

  private javax.inject.Provider<BillingClient> billingProvider;

  /**
   * Supplies the FacebookAuth passed to ActivityInjectionHelper.
   */
  private javax.inject.Provider<FacebookAuth> notificationsProvider;

  private javax.inject.Provider<InstallTracker> syncProvider;

  private javax.inject.Provider<SpotifyAuthManager> offlineProvider;

  private javax.inject.Provider<AuthTokenManager> themeProvider;

  private javax.inject.Provider<ProfileStore> settingsProvider;

  /**
   * Supplies the SearchHistoryPrefs that injectNavigator writes to searchHistoryPrefs.
   */
  private javax.inject.Provider<SearchHistoryPrefs> navigatorProvider;

  public SearchActivityInjector(javax.inject.Provider<Navigator> sessionProvider, javax.inject.Provider<EventTracker> dataProvider, javax.inject.Provider<SoundsPrefs> trackerProvider, javax.inject.Provider<BillingClient> billingProvider, javax.inject.Provider<FacebookAuth> notificationsProvider, javax.inject.Provider<InstallTracker> syncProvider, javax.inject.Provider<SpotifyAuthManager> offlineProvider, javax.inject.Provider<AuthTokenManager> themeProvider, javax.inject.Provider<ProfileStore> settingsProvider, javax.inject.Provider<SearchHistoryPrefs> navigatorProvider) {
    this.sessionProvider = sessionProvider;
    this.dataProvider = dataProvider;
    this.trackerProvider = trackerProvider;
    this.billingProvider = billingProvider;
    this.notificationsProvider = notificationsProvider;
    this.syncProvider = syncProvider;
    this.offlineProvider = offlineProvider;
    this.themeProvider = themeProvider;
    this.settingsProvider = settingsProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public void injectMembers(Object object) {
    injectFields((SearchActivity) object);
  }

  /**
   * Which activity field each of these eight values reaches is decided inside
   * ActivityInjectionHelper, not in this class; they all run before the two local setters, so a
   * provider that throws here leaves authenticationPrefs and searchHistoryPrefs unset.
   */
  public void injectFields(SearchActivity instance) {
    ActivityInjectionHelper.injectMembers(instance, sessionProvider.get());
    ActivityInjectionHelper.injectMembers(instance, dataProvider.get());
    ActivityInjectionHelper.injectMembers(instance, trackerProvider.get());
    ActivityInjectionHelper.injectMembers(instance, billingProvider.get());
    ActivityInjectionHelper.injectMembers(instance, notificationsProvider.get());
    ActivityInjectionHelper.injectMembers(instance, syncProvider.get());
    ActivityInjectionHelper.injectMembers(instance, offlineProvider.get());
    ActivityInjectionHelper.injectMembers(instance, themeProvider.get());
    injectSettings(instance, settingsProvider.get());
    injectNavigator(instance, navigatorProvider.get());
  }

  /**
   * Writes the ProfileStore to authenticationPrefs directly, outside the helper.
   */
  public static void injectSettings(SearchActivity instance, ProfileStore authenticationPrefs) {
    instance.authenticationPrefs = authenticationPrefs;
  }

  /**
   * Despite the name, this stores SearchHistoryPrefs in searchHistoryPrefs; the Navigator went
   * through ActivityInjectionHelper.
   */
  public static void injectNavigator(SearchActivity instance,
      SearchHistoryPrefs searchHistoryPrefs) {

    instance.searchHistoryPrefs = searchHistoryPrefs;
  }
}
