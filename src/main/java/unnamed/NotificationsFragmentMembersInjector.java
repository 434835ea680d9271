/*
 * Injects a NotificationsFragment from eight providers received in the constructor. injectFields
 * passes the EventTracker and Navigator values to FragmentInjectionHelper.injectMembers together
 * with the fragment. It then writes the remaining six through this class's public static setters,
 * each a single field assignment. Every provider type differs, so a swapped constructor argument
 * is a compile error.
 */
package unnamed;

import com.syvinix.soundsapp.ui.home.HomeContext;
import com.syvinix.soundsapp.ui.notification.NotificationsFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationsFragmentMembersInjector 
    implements MembersInjector {
  private Provider<EventTracker> accountManagerProvider;
  private Provider<Navigator> sessionManagerProvider;
  private Provider<SoundsRepository> analyticsTrackerProvider;
  private Provider<NotificationsAdapter> notificationPresenterProvider;
  private Provider<HomeContext> homeContextProvider;
  private Provider<ProfilePrefs> navigationRouterProvider;
  private Provider<BadgeCountUpdater> notificationSettingsProvider;
  private Provider<ProfileStore> appConfigProvider;

  /**
   * Only stores the providers; nothing is read until injectFields runs.
   */
  public NotificationsFragmentMembersInjector(Provider<EventTracker> accountManagerProvider, Provider<Navigator> sessionManagerProvider, Provider<SoundsRepository> analyticsTrackerProvider, Provider<NotificationsAdapter> notificationPresenterProvider, Provider<HomeContext> homeContextProvider, Provider<ProfilePrefs> navigationRouterProvider, Provider<BadgeCountUpdater> notificationSettingsProvider, Provider<ProfileStore> appConfigProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.notificationPresenterProvider = notificationPresenterProvider;
    this.homeContextProvider = homeContextProvider;
    this.navigationRouterProvider = navigationRouterProvider;
    this.notificationSettingsProvider = notificationSettingsProvider;
    this.appConfigProvider = appConfigProvider;
  }

  @Override
  public void injectMembers(Object instance) {
    // Throws ClassCastException for any object that is not a NotificationsFragment.
    injectFields((NotificationsFragment) instance);
  }

  /**
   * Each call reads every provider again; if a get() throws, the later fields keep their previous
   * values.
   */
  public void injectFields(NotificationsFragment notificationsFragment) {
    FragmentInjectionHelper.injectMembers(
        notificationsFragment, accountManagerProvider.get());
    FragmentInjectionHelper.injectMembers(
        notificationsFragment, sessionManagerProvider.get());
    injectAnalyticsTracker(notificationsFragment, analyticsTrackerProvider.get());
    injectNotificationPresenter(notificationsFragment, notificationPresenterProvider.get());
    injectHomeContext(notificationsFragment, homeContextProvider.get());
    injectNavigationRouter(notificationsFragment, navigationRouterProvider.get());
    injectNotificationSettings(notificationsFragment, notificationSettingsProvider.get());
    injectAppConfig(notificationsFragment, appConfigProvider.get());
  }

  public static void injectAnalyticsTracker(
      NotificationsFragment instance, SoundsRepository soundsClient) {
    instance.soundsClient = soundsClient;
  }

  /**
   * The NotificationsAdapter from notificationPresenterProvider is stored in the adapter field.
   */
  public static void injectNotificationPresenter(
      NotificationsFragment instance, NotificationsAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectHomeContext(
      NotificationsFragment instance, HomeContext homeContext) {
    instance.homeContext = homeContext;
  }

  /**
   * The ProfilePrefs from navigationRouterProvider lands in profilePrefs.
   */
  public static void injectNavigationRouter(
      NotificationsFragment instance, ProfilePrefs profilePrefs) {
    instance.profilePrefs = profilePrefs;
  }

  /**
   * The BadgeCountUpdater from notificationSettingsProvider goes into desktopBadgeHelper.
   */
  public static void injectNotificationSettings(
      NotificationsFragment instance, 
      BadgeCountUpdater desktopBadgeHelper) {
    instance.desktopBadgeHelper = desktopBadgeHelper;
  }

  /**
   * The ProfileStore is written to authenticationPrefs, the last field in the injection order.
   */
  public static void injectAppConfig(
      NotificationsFragment instance, ProfileStore authenticationPrefs) {
    instance.authenticationPrefs = authenticationPrefs;
  }
}
