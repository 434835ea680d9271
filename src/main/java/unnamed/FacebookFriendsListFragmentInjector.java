package unnamed;

import com.syvinix.soundsapp.ui.findfriends.FacebookFriendsListFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the five inherited base-class fields first, then the two fields specific to
 * FacebookFriendsListFragment.
 */
public final class FacebookFriendsListFragmentInjector implements MembersInjector {
  private Provider<SoundsRepository> userSession;
  private Provider<AuthTokenManager> feedStore;
  private Provider<FindFriendsAdapter> friendsStore;
  private Provider<EventTracker> imageLoader;
  private Provider<Navigator> appStore;
  private Provider<SoundsPrefs> trackStore;
  private Provider<FacebookAuth> contactsSync;

  @Override
  public void injectMembers(Object instance) {
    // The cast throws if the instance is not a FacebookFriendsListFragment.
    injectFragment((FacebookFriendsListFragment) instance);
  }

  public void injectFragment(FacebookFriendsListFragment facebookFriendsListFragment) {
    // These calls compile only while FacebookFriendsListFragment extends
    // AbstractDetailFriendListFragment.
    AbstractDetailFriendListFragmentInjector.setUserSession(facebookFriendsListFragment, userSession.get());
    AbstractDetailFriendListFragmentInjector.setFeedStore(facebookFriendsListFragment, feedStore.get());
    AbstractDetailFriendListFragmentInjector.setFriendsStore(facebookFriendsListFragment, friendsStore.get());
    AbstractDetailFriendListFragmentInjector.setImageLoader(facebookFriendsListFragment, imageLoader.get());
    AbstractDetailFriendListFragmentInjector.setAppStore(facebookFriendsListFragment, appStore.get());
    setTrackStore(facebookFriendsListFragment, trackStore.get());
    setContactsSync(facebookFriendsListFragment, contactsSync.get());
  }

  public static void setTrackStore(FacebookFriendsListFragment facebookFriendsListFragment, SoundsPrefs trackStore) {
    facebookFriendsListFragment.trackStore = trackStore;
  }

  /**
   * The FacebookAuth value is stored as contactsSync.
   */
  public static void setContactsSync(FacebookFriendsListFragment facebookFriendsListFragment, FacebookAuth contactsSync) {
    facebookFriendsListFragment.contactsSync = contactsSync;
  }

}
