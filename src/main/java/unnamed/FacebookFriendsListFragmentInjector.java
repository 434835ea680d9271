/*
 * Fills the seven dependency fields of a FacebookFriendsListFragment. The first five are inherited
 * from AbstractDetailFriendListFragment and go through that injector's static setters, which
 * compiles only because this fragment is a subtype of it. The last two, the prefs and the
 * FacebookAuth value, go through this class's setters. A renamed base field therefore needs only
 * the base injector's setter changed.
 */
package unnamed;

import com.syvinix.soundsapp.ui.findfriends.FacebookFriendsListFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FacebookFriendsListFragmentInjector implements MembersInjector {
  private Provider<SoundsRepository> soundsClient;
  private Provider<AuthTokenManager> soundsAuthManager;
  private Provider<FindFriendsAdapter> friendsStore;
  private Provider<EventTracker> statisticsClient;
  private Provider<Navigator> navigator;
  private Provider<SoundsPrefs> generalPrefs;
  private Provider<FacebookAuth> facebookClient;

  /**
   * The first five providers mirror AbstractDetailFriendListFragmentInjector's constructor order;
   * generalPrefs and facebookClient follow them.
   */
  public FacebookFriendsListFragmentInjector(Provider<SoundsRepository> soundsClient, Provider<AuthTokenManager> soundsAuthManager, Provider<FindFriendsAdapter> friendsStore, Provider<EventTracker> statisticsClient, Provider<Navigator> navigator, Provider<SoundsPrefs> generalPrefs, Provider<FacebookAuth> facebookClient) {
    this.soundsClient = soundsClient;
    this.soundsAuthManager = soundsAuthManager;
    this.friendsStore = friendsStore;
    this.statisticsClient = statisticsClient;
    this.navigator = navigator;
    this.generalPrefs = generalPrefs;
    this.facebookClient = facebookClient;
  }

  /**
   * Any object other than a FacebookFriendsListFragment throws ClassCastException here.
   */
  @Override
  public void injectMembers(Object instance) {
    injectFragment((FacebookFriendsListFragment) instance);
  }

  /**
   * Each call fetches a value from every provider. The base fields are set first, but no setter
   * reads another field, so the order is not required.
   */
  public void injectFragment(FacebookFriendsListFragment facebookFriendsListFragment) {
    AbstractDetailFriendListFragmentInjector.setSoundsClient(facebookFriendsListFragment, soundsClient.get());
    AbstractDetailFriendListFragmentInjector.setSoundsAuthManager(facebookFriendsListFragment, soundsAuthManager.get());
    AbstractDetailFriendListFragmentInjector.setFriendsStore(facebookFriendsListFragment, friendsStore.get());
    AbstractDetailFriendListFragmentInjector.setStatisticsClient(facebookFriendsListFragment, statisticsClient.get());
    AbstractDetailFriendListFragmentInjector.setNavigator(facebookFriendsListFragment, navigator.get());
    setGeneralPrefs(facebookFriendsListFragment, generalPrefs.get());
    setFacebookClient(facebookFriendsListFragment, facebookClient.get());
  }

  public static void setGeneralPrefs(FacebookFriendsListFragment facebookFriendsListFragment, SoundsPrefs generalPrefs) {
    facebookFriendsListFragment.generalPrefs = generalPrefs;
  }

  /**
   * The FacebookAuth value is stored as facebookClient.
   */
  public static void setFacebookClient(FacebookFriendsListFragment facebookFriendsListFragment, FacebookAuth facebookClient) {
    facebookFriendsListFragment.facebookClient = facebookClient;
  }

}
