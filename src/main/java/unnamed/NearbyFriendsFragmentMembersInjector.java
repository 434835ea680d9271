/*
 * Injects eight dependencies into a NearbyFriendsFragment. The constructor stores eight providers.
 * injectFields reads each one once per injection and passes the value to a public static setter
 * that assigns one field of the fragment. All eight provider types differ, so a swapped
 * constructor argument fails to compile rather than injecting the wrong object.
 */
package unnamed;

import com.syvinix.soundsapp.ui.findfriends.adapter.FindUserAdapter;
import com.syvinix.soundsapp.ui.nearby.NearbyFriendsFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NearbyFriendsFragmentMembersInjector 
    implements MembersInjector {
  private Provider<SoundsPrefs> apiClientProvider;
  private Provider<SoundsRepository> analyticsTrackerProvider;
  private Provider<LocationProvider> profileNavigatorProvider;
  private Provider<BranchLinkManager> imageLoaderProvider;
  private Provider<FindUserAdapter> findUserAdapterProvider;
  private Provider<AuthTokenManager> profileImageLoaderProvider;
  private Provider<EventTracker> accountManagerProvider;
  private Provider<Navigator> sessionManagerProvider;

  public NearbyFriendsFragmentMembersInjector(Provider<SoundsPrefs> apiClientProvider, Provider<SoundsRepository> analyticsTrackerProvider, Provider<LocationProvider> profileNavigatorProvider, Provider<BranchLinkManager> imageLoaderProvider, Provider<FindUserAdapter> findUserAdapterProvider, Provider<AuthTokenManager> profileImageLoaderProvider, Provider<EventTracker> accountManagerProvider, Provider<Navigator> sessionManagerProvider) {
    this.apiClientProvider = apiClientProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.profileNavigatorProvider = profileNavigatorProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.findUserAdapterProvider = findUserAdapterProvider;
    this.profileImageLoaderProvider = profileImageLoaderProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public void injectMembers(Object instance) {
    // A wrong type raises ClassCastException before any provider is read.
    injectFields((NearbyFriendsFragment) instance);
  }

  /**
   * Setters run in field order; an exception from a get() leaves the later fields, such as
   * navigator, untouched.
   */
  public void injectFields(NearbyFriendsFragment nearbyFriendsFragment) {
    injectApiClient(nearbyFriendsFragment, apiClientProvider.get());
    injectAnalyticsTracker(nearbyFriendsFragment, analyticsTrackerProvider.get());
    injectProfileNavigator(nearbyFriendsFragment, profileNavigatorProvider.get());
    injectImageLoader(nearbyFriendsFragment, imageLoaderProvider.get());
    injectFindUserAdapter(nearbyFriendsFragment, findUserAdapterProvider.get());
    injectProfileImageLoader(nearbyFriendsFragment, profileImageLoaderProvider.get());
    injectAccountManager(nearbyFriendsFragment, accountManagerProvider.get());
    injectSessionManager(nearbyFriendsFragment, sessionManagerProvider.get());
  }

  /**
   * Writes the SoundsPrefs from apiClientProvider into generalPrefs.
   */
  public static void injectApiClient(
      NearbyFriendsFragment instance, SoundsPrefs generalPrefs) {
    instance.generalPrefs = generalPrefs;
  }

  public static void injectAnalyticsTracker(
      NearbyFriendsFragment instance, SoundsRepository soundsClient) {
    instance.soundsClient = soundsClient;
  }

  /**
   * The LocationProvider from profileNavigatorProvider is stored in awarenessApi.
   */
  public static void injectProfileNavigator(
      NearbyFriendsFragment instance, LocationProvider awarenessApi) {
    instance.awarenessApi = awarenessApi;
  }

  /**
   * Stores the BranchLinkManager in the field named branchClient.
   */
  public static void injectImageLoader(
      NearbyFriendsFragment instance, BranchLinkManager branchClient) {
    instance.branchClient = branchClient;
  }

  /**
   * The FindUserAdapter goes into the fragment's adapter field.
   */
  public static void injectFindUserAdapter(
      NearbyFriendsFragment instance, FindUserAdapter adapter) {
    instance.adapter = adapter;
  }

  /**
   * Stores the AuthTokenManager in soundsAuthManager.
   */
  public static void injectProfileImageLoader(
      NearbyFriendsFragment instance, 
      AuthTokenManager soundsAuthManager) {
    instance.soundsAuthManager = soundsAuthManager;
  }

  /**
   * The EventTracker from accountManagerProvider is stored in statisticsClient.
   */
  public static void injectAccountManager(
      NearbyFriendsFragment instance, EventTracker statisticsClient) {
    instance.statisticsClient = statisticsClient;
  }

  /**
   * The Navigator is written last, so any earlier provider failure leaves navigator untouched.
   */
  public static void injectSessionManager(
      NearbyFriendsFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
