/*
 * Fills a PhoneBookFriendsListFragment from eleven providers. injectMembers first hands five
 * values to the setters of AbstractDetailFriendListFragmentInjector for the fields that setter
 * class handles. It then writes six of the fragment's own fields directly. The static methods here
 * cover only those six own fields; the other five go through the other injector's setters.
 */
package unnamed;

import com.syvinix.soundsapp.ui.findfriends.PhoneBookFriendsListFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhoneBookFriendsListFragmentInjector implements MembersInjector<PhoneBookFriendsListFragment> {
  private Provider<EventTracker> eventBusProvider;
  private Provider<ProfileStore> authenticationPrefsProvider;
  private Provider<SoundsRepository> preferencesProvider;
  /**
   * Supplies the BranchLinkManager that ends up in tracker.
   */
  private Provider<BranchLinkManager> trackerProvider;
  private Provider<ContactsRepository> contactRepositoryProvider;
  /**
   * Supplies the ContactsLoader for contactsRepository, while contactRepositoryProvider supplies
   * the ContactsRepository; the two names are easy to swap by hand.
   */
  private Provider<ContactsLoader> contactsRepositoryProvider;
  private Provider<Navigator> sessionProvider;
  private Provider<AuthTokenManager> analyticsProvider;
  private Provider<PhonebookInviteManager> phonebookInviteManagerProvider;
  /**
   * Supplies the FindFriendsAdapter that setFriendsStore receives.
   */
  private Provider<FindFriendsAdapter> imageCacheProvider;
  private Provider<SoundsPrefs> generalPrefsProvider;

  /**
   * All eleven type arguments differ, so a swapped argument fails to compile.
   */
  public PhoneBookFriendsListFragmentInjector(Provider<EventTracker> eventBusProvider, Provider<ProfileStore> authenticationPrefsProvider, Provider<SoundsRepository> preferencesProvider, Provider<BranchLinkManager> trackerProvider, Provider<ContactsRepository> contactRepositoryProvider, Provider<ContactsLoader> contactsRepositoryProvider, Provider<Navigator> sessionProvider, Provider<AuthTokenManager> analyticsProvider, Provider<PhonebookInviteManager> phonebookInviteManagerProvider, Provider<FindFriendsAdapter> imageCacheProvider, Provider<SoundsPrefs> generalPrefsProvider) {
    this.eventBusProvider = eventBusProvider;
    this.authenticationPrefsProvider = authenticationPrefsProvider;
    this.preferencesProvider = preferencesProvider;
    this.trackerProvider = trackerProvider;
    this.contactRepositoryProvider = contactRepositoryProvider;
    this.contactsRepositoryProvider = contactsRepositoryProvider;
    this.sessionProvider = sessionProvider;
    this.analyticsProvider = analyticsProvider;
    this.phonebookInviteManagerProvider = phonebookInviteManagerProvider;
    this.imageCacheProvider = imageCacheProvider;
    this.generalPrefsProvider = generalPrefsProvider;
  }

  @Override
  public void injectMembers(PhoneBookFriendsListFragment instance) {
    // The SoundsRepository from preferencesProvider lands in the soundsClient slot. The pairings
    // on the next lines are just as crossed; keep them when editing.
    AbstractDetailFriendListFragmentInjector.setSoundsClient(instance, preferencesProvider.get());
    // setSoundsAuthManager gets the AuthTokenManager from analyticsProvider.
    AbstractDetailFriendListFragmentInjector.setSoundsAuthManager(instance, analyticsProvider.get());
    // setFriendsStore gets the FindFriendsAdapter from imageCacheProvider.
    AbstractDetailFriendListFragmentInjector.setFriendsStore(instance, imageCacheProvider.get());
    // setStatisticsClient gets the EventTracker, and setNavigator below gets the Navigator from
    // sessionProvider.
    AbstractDetailFriendListFragmentInjector.setStatisticsClient(instance, eventBusProvider.get());
    AbstractDetailFriendListFragmentInjector.setNavigator(instance, sessionProvider.get());
    // From here, each own field is written directly; authenticationPrefs takes the ProfileStore.
    instance.authenticationPrefs = authenticationPrefsProvider.get();
    instance.contactsRepository = contactsRepositoryProvider.get();
    instance.generalPrefs = generalPrefsProvider.get();
    // contactRepository takes a ContactsRepository, while contactsRepository above takes a
    // ContactsLoader.
    instance.contactRepository = contactRepositoryProvider.get();
    // phonebookInviteManager is set after contactRepository; the writes are independent, so their
    // order carries no meaning.
    instance.phonebookInviteManager = phonebookInviteManagerProvider.get();
    // tracker holds the BranchLinkManager from trackerProvider.
    instance.tracker = trackerProvider.get();
  }

  public static void injectAuthenticationPrefs(
      PhoneBookFriendsListFragment instance, ProfileStore authenticationPrefs) {
    instance.authenticationPrefs = authenticationPrefs;
  }

  /**
   * Takes a ContactsLoader, which matches the field's type rather than its name.
   */
  public static void injectContactsRepository(
      PhoneBookFriendsListFragment instance, ContactsLoader contactsRepository) {
    instance.contactsRepository = contactsRepository;
  }

  public static void injectGeneralPrefs(
      PhoneBookFriendsListFragment instance, SoundsPrefs generalPrefs) {
    instance.generalPrefs = generalPrefs;
  }

  /**
   * Takes a ContactsRepository for contactRepository.
   */
  public static void injectContactRepository(
      PhoneBookFriendsListFragment instance, ContactsRepository contactRepository) {
    instance.contactRepository = contactRepository;
  }

  public static void injectPhonebookInviteManager(
      PhoneBookFriendsListFragment instance, PhonebookInviteManager phonebookInviteManager) {
    instance.phonebookInviteManager = phonebookInviteManager;
  }

  public static void injectTracker(
      PhoneBookFriendsListFragment instance, BranchLinkManager tracker) {
    instance.tracker = tracker;
  }
}
