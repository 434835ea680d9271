/*
 * Fills eight dependencies of a FindFriendsBottomSheetFragment from Dagger providers. The
 * EventTracker and the Navigator go to FragmentInjectionHelper.injectMembers, and the other six go
 * through this class's static setters, each writing one fragment field. Provider names such as
 * trackStore, searchStore and feedStore do not match the fields they fill, so the setter bodies
 * show where each value lands.
 */
package unnamed;

import com.syvinix.soundsapp.ui.findfriends.FindFriendsBottomSheetFragment;
import com.syvinix.soundsapp.ui.findfriends.adapter.FindUserAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FindFriendsBottomSheetFragmentInjector implements MembersInjector {
  private Provider<EventTracker> imageLoader;
  private Provider<Navigator> appStore;
  private Provider<SoundsPrefs> trackStore;
  private Provider<SoundsRepository> userSession;
  private Provider<LocationProvider> searchStore;
  private Provider<BranchLinkManager> feedRepository;
  private Provider<FindUserAdapter> findUserAdapter;
  private Provider<AuthTokenManager> feedStore;

  /**
   * All eight parameter types are distinct, so providers passed in the wrong order fail to
   * compile.
   */
  public FindFriendsBottomSheetFragmentInjector(Provider<EventTracker> imageLoader, Provider<Navigator> appStore, Provider<SoundsPrefs> trackStore, Provider<SoundsRepository> userSession, Provider<LocationProvider> searchStore, Provider<BranchLinkManager> feedRepository, Provider<FindUserAdapter> findUserAdapter, Provider<AuthTokenManager> feedStore) {
    this.imageLoader = imageLoader;
    this.appStore = appStore;
    this.trackStore = trackStore;
    this.userSession = userSession;
    this.searchStore = searchStore;
    this.feedRepository = feedRepository;
    this.findUserAdapter = findUserAdapter;
    this.feedStore = feedStore;
  }

  /**
   * Throws ClassCastException for anything other than a FindFriendsBottomSheetFragment.
   */
  @Override
  public void injectMembers(Object instance) {
    injectFragment((FindFriendsBottomSheetFragment) instance);
  }

  /**
   * get() runs once per provider per call, with the helper values first. Each setter below targets
   * its own field, so the order does not change the outcome.
   */
  public void injectFragment(FindFriendsBottomSheetFragment findFriendsBottomSheetFragment) {
    FragmentInjectionHelper.injectMembers(findFriendsBottomSheetFragment, imageLoader.get());
    FragmentInjectionHelper.injectMembers(findFriendsBottomSheetFragment, appStore.get());
    setTrackStore(findFriendsBottomSheetFragment, trackStore.get());
    setUserSession(findFriendsBottomSheetFragment, userSession.get());
    setSearchStore(findFriendsBottomSheetFragment, searchStore.get());
    setFeedRepository(findFriendsBottomSheetFragment, feedRepository.get());
    setFindUserAdapter(findFriendsBottomSheetFragment, findUserAdapter.get());
    setFeedStore(findFriendsBottomSheetFragment, feedStore.get());
  }

  /**
   * trackStore supplies the SoundsPrefs stored in generalPrefs.
   */
  public static void setTrackStore(FindFriendsBottomSheetFragment findFriendsBottomSheetFragment, SoundsPrefs generalPrefs) {
    findFriendsBottomSheetFragment.generalPrefs = generalPrefs;
  }

  /**
   * userSession supplies the SoundsRepository stored in soundsClient.
   */
  public static void setUserSession(FindFriendsBottomSheetFragment findFriendsBottomSheetFragment, SoundsRepository soundsClient) {
    findFriendsBottomSheetFragment.soundsClient = soundsClient;
  }

  /**
   * searchStore supplies the LocationProvider stored in awarenessApi.
   */
  public static void setSearchStore(FindFriendsBottomSheetFragment findFriendsBottomSheetFragment, LocationProvider awarenessApi) {
    findFriendsBottomSheetFragment.awarenessApi = awarenessApi;
  }

  /**
   * The BranchLinkManager is stored as branchClient, not as feedRepository.
   */
  public static void setFeedRepository(FindFriendsBottomSheetFragment findFriendsBottomSheetFragment, BranchLinkManager branchClient) {
    findFriendsBottomSheetFragment.branchClient = branchClient;
  }

  /**
   * findUserAdapter supplies the FindUserAdapter stored in adapter.
   */
  public static void setFindUserAdapter(FindFriendsBottomSheetFragment findFriendsBottomSheetFragment, FindUserAdapter adapter) {
    findFriendsBottomSheetFragment.adapter = adapter;
  }

  /**
   * The AuthTokenManager is stored in navigator2, which is separate from the navigator that
   * FragmentInjectionHelper sets.
   */
  public static void setFeedStore(FindFriendsBottomSheetFragment findFriendsBottomSheetFragment, AuthTokenManager navigator2) {
    // The value is written to the authTokenManager field; navigator2 is only the parameter's name.
    findFriendsBottomSheetFragment.authTokenManager = navigator2;
  }

}
