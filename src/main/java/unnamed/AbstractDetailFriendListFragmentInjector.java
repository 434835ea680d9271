/*
 * Fills the five dependency fields of an AbstractDetailFriendListFragment from Dagger providers.
 * The constructor keeps one Provider per dependency. injectMembers casts the target and hands it
 * to injectFragment, which calls get() on each provider and writes the value through a static
 * setter. The setters are public and static, so the injector for FacebookFriendsListFragment
 * reuses them for the same inherited fields.
 */
package unnamed;

import com.syvinix.soundsapp.ui.findfriends.AbstractDetailFriendListFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * T only types the cast and the setters; the class stores nothing of type T.
 */
public final class AbstractDetailFriendListFragmentInjector<T> implements MembersInjector {
  private Provider<SoundsRepository> soundsClient;
  private Provider<AuthTokenManager> soundsAuthManager;
  private Provider<FindFriendsAdapter> friendsStore;
  private Provider<EventTracker> statisticsClient;
  private Provider<Navigator> navigator;

  public AbstractDetailFriendListFragmentInjector(Provider<SoundsRepository> soundsClient, Provider<AuthTokenManager> soundsAuthManager, Provider<FindFriendsAdapter> friendsStore, Provider<EventTracker> statisticsClient, Provider<Navigator> navigator) {
    this.soundsClient = soundsClient;
    this.soundsAuthManager = soundsAuthManager;
    this.friendsStore = friendsStore;
    this.statisticsClient = statisticsClient;
    this.navigator = navigator;
  }

  /**
   * The cast to the generic type is unchecked because T is erased at run time. Any
   * AbstractDetailFriendListFragment passes, and any other object throws ClassCastException.
   */
  @Override
  public void injectMembers(Object instance) {
    injectFragment((AbstractDetailFriendListFragment<T>) instance);
  }

  /**
   * get() runs once per provider per call, so injecting the same fragment twice overwrites all
   * five fields with whatever the providers return then.
   */
  public void injectFragment(AbstractDetailFriendListFragment<T> abstractDetailFriendListFragment) {
    setSoundsClient(abstractDetailFriendListFragment, soundsClient.get());
    setSoundsAuthManager(abstractDetailFriendListFragment, soundsAuthManager.get());
    setFriendsStore(abstractDetailFriendListFragment, friendsStore.get());
    setStatisticsClient(abstractDetailFriendListFragment, statisticsClient.get());
    setNavigator(abstractDetailFriendListFragment, navigator.get());
  }

  public static <T> void setSoundsClient(AbstractDetailFriendListFragment<T> abstractDetailFriendListFragment, SoundsRepository soundsClient) {
    abstractDetailFriendListFragment.soundsClient = soundsClient;
  }

  public static <T> void setSoundsAuthManager(AbstractDetailFriendListFragment<T> abstractDetailFriendListFragment, AuthTokenManager soundsAuthManager) {
    abstractDetailFriendListFragment.soundsAuthManager = soundsAuthManager;
  }

  public static <T> void setFriendsStore(AbstractDetailFriendListFragment<T> abstractDetailFriendListFragment, FindFriendsAdapter friendsStore) {
    abstractDetailFriendListFragment.friendsStore = friendsStore;
  }

  public static <T> void setStatisticsClient(AbstractDetailFriendListFragment<T> abstractDetailFriendListFragment, EventTracker statisticsClient) {
    abstractDetailFriendListFragment.statisticsClient = statisticsClient;
  }

  public static <T> void setNavigator(AbstractDetailFriendListFragment<T> abstractDetailFriendListFragment, Navigator navigator) {
    abstractDetailFriendListFragment.navigator = navigator;
  }

}
