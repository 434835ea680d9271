package unnamed;

import com.syvinix.soundsapp.ui.findfriends.PhoneBookFriendsListFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the fields of a PhoneBookFriendsListFragment from providers. Provider field names do not
 * match the fields they feed, so trace by type, not by name.
 */
public final class PhoneBookFriendsListFragmentInjector implements MembersInjector<PhoneBookFriendsListFragment> {
  private Provider<EventTracker> eventBusProvider;
  private Provider<ProfileStore> navigatorProvider;
  private Provider<SoundsRepository> preferencesProvider;
  private Provider<BranchLinkManager> trackerProvider;
  private Provider<ContactsRepository> deviceInfoProvider;
  private Provider<ContactsLoader> contactsRepositoryProvider;
  private Provider<Navigator> sessionProvider;
  private Provider<AuthTokenManager> analyticsProvider;
  private Provider<PhonebookInviteManager> connectivityMonitorProvider;
  private Provider<FindFriendsAdapter> imageCacheProvider;
  private Provider<SoundsPrefs> settingsProvider;

  @Override
  public void injectMembers(PhoneBookFriendsListFragment instance) {
    // The SoundsRepository from preferencesProvider lands in the user session slot. The pairings
    // on the next lines are just as crossed; keep them when editing.
    AbstractDetailFriendListFragmentInjector.setUserSession(instance, preferencesProvider.get());
    AbstractDetailFriendListFragmentInjector.setFeedStore(instance, analyticsProvider.get());
    AbstractDetailFriendListFragmentInjector.setFriendsStore(instance, imageCacheProvider.get());
    AbstractDetailFriendListFragmentInjector.setImageLoader(instance, eventBusProvider.get());
    AbstractDetailFriendListFragmentInjector.setAppStore(instance, sessionProvider.get());
    instance.navigator = navigatorProvider.get();
    instance.contactsRepository = contactsRepositoryProvider.get();
    instance.settings = settingsProvider.get();
    // deviceInfo takes a ContactsRepository, while contactsRepository above takes a
    // ContactsLoader.
    instance.deviceInfo = deviceInfoProvider.get();
    instance.connectivityMonitor = connectivityMonitorProvider.get();
    instance.tracker = trackerProvider.get();
  }

  public static void injectNavigator(
      PhoneBookFriendsListFragment instance, ProfileStore navigator) {
    instance.navigator = navigator;
  }

  public static void injectContactsRepository(
      PhoneBookFriendsListFragment instance, ContactsLoader contactsRepository) {
    instance.contactsRepository = contactsRepository;
  }

  public static void injectSettings(
      PhoneBookFriendsListFragment instance, SoundsPrefs settings) {
    instance.settings = settings;
  }

  public static void injectDeviceInfo(
      PhoneBookFriendsListFragment instance, ContactsRepository deviceInfo) {
    instance.deviceInfo = deviceInfo;
  }

  public static void injectConnectivityMonitor(
      PhoneBookFriendsListFragment instance, PhonebookInviteManager connectivityMonitor) {
    instance.connectivityMonitor = connectivityMonitor;
  }

  public static void injectTracker(
      PhoneBookFriendsListFragment instance, BranchLinkManager tracker) {
    instance.tracker = tracker;
  }
}
