package unnamed;

import com.syvinix.soundsapp.ui.findfriends.AbstractDetailFriendListFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * The setters are generic static methods so that subclasses of any type argument can reuse them.
 * FacebookFriendsListFragmentInjector relies on this.
 */
public final class AbstractDetailFriendListFragmentInjector<T> implements MembersInjector {
  private Provider<SoundsRepository> userSession;
  private Provider<AuthTokenManager> feedStore;
  private Provider<FindFriendsAdapter> friendsStore;
  private Provider<EventTracker> imageLoader;
  private Provider<Navigator> appStore;

  @Override
  public void injectMembers(Object instance) {
    // Unchecked cast. T is erased, so only the raw type is checked at runtime, and a mismatched T
    // surfaces later where T values are used.
    injectFragment((AbstractDetailFriendListFragment<T>) instance);
  }

  /**
   * Sets the five fields shared by every AbstractDetailFriendListFragment subclass.
   */
  public void injectFragment(AbstractDetailFriendListFragment<T> abstractDetailFriendListFragment) {
    setUserSession(abstractDetailFriendListFragment, userSession.get());
    setFeedStore(abstractDetailFriendListFragment, feedStore.get());
    setFriendsStore(abstractDetailFriendListFragment, friendsStore.get());
    setImageLoader(abstractDetailFriendListFragment, imageLoader.get());
    setAppStore(abstractDetailFriendListFragment, appStore.get());
  }

  /**
   * Here the field names match the provider names, unlike most other injectors in this package.
   */
  public static <T> void setUserSession(AbstractDetailFriendListFragment<T> abstractDetailFriendListFragment, SoundsRepository userSession) {
    abstractDetailFriendListFragment.userSession = userSession;
  }

  public static <T> void setFeedStore(AbstractDetailFriendListFragment<T> abstractDetailFriendListFragment, AuthTokenManager feedStore) {
    abstractDetailFriendListFragment.feedStore = feedStore;
  }

  public static <T> void setFriendsStore(AbstractDetailFriendListFragment<T> abstractDetailFriendListFragment, FindFriendsAdapter friendsStore) {
    abstractDetailFriendListFragment.friendsStore = friendsStore;
  }

  public static <T> void setImageLoader(AbstractDetailFriendListFragment<T> abstractDetailFriendListFragment, EventTracker imageLoader) {
    abstractDetailFriendListFragment.imageLoader = imageLoader;
  }

  public static <T> void setAppStore(AbstractDetailFriendListFragment<T> abstractDetailFriendListFragment, Navigator appStore) {
    abstractDetailFriendListFragment.appStore = appStore;
  }

}
