/*
 * Injects five dependencies into a SoundsMessengerUserListFragment. The constructor stores five
 * providers, and injectFields reads each once per injection and passes the value to a public
 * static setter that assigns one field. The adapter provider is typed to
 * GenericListAdapter<UniversalUser>, so only a list adapter of that element type can be bound
 * here.
 */
package unnamed;

import com.ralderio.messenger.domain.MessengerClient;
import com.syvinix.soundsapp.data.user.UniversalUser;
import com.syvinix.soundsapp.ui.messenger.user.SoundsMessengerUserListFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SoundsMessengerUserListFragmentMembersInjector 
    implements MembersInjector {
  private Provider<Navigator> sessionManagerProvider;
  private Provider<MessengerClient> messengerClientProvider;
  private Provider<ProfileStore> appConfigProvider;
  private Provider<EventTracker> accountManagerProvider;
  private Provider<GenericListAdapter<UniversalUser>> userListLoaderProvider;

  /**
   * Nothing is read from the providers here; each injectFields call asks them anew.
   */
  public SoundsMessengerUserListFragmentMembersInjector(Provider<Navigator> sessionManagerProvider, Provider<MessengerClient> messengerClientProvider, Provider<ProfileStore> appConfigProvider, Provider<EventTracker> accountManagerProvider, Provider<GenericListAdapter<UniversalUser>> userListLoaderProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.messengerClientProvider = messengerClientProvider;
    this.appConfigProvider = appConfigProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.userListLoaderProvider = userListLoaderProvider;
  }

  @Override
  public void injectMembers(Object instance) {
    // A ClassCastException results if the instance is of another type.
    injectFields((SoundsMessengerUserListFragment) instance);
  }

  /**
   * If a get() throws, the setters after it are skipped and their fields keep their previous
   * values.
   */
  public void injectFields(
      SoundsMessengerUserListFragment soundsMessengerUserListFragment) {
    injectSessionManager(soundsMessengerUserListFragment, sessionManagerProvider.get());
    injectMessengerClient(soundsMessengerUserListFragment, messengerClientProvider.get());
    injectAppConfig(soundsMessengerUserListFragment, appConfigProvider.get());
    injectAccountManager(soundsMessengerUserListFragment, accountManagerProvider.get());
    injectUserListLoader(soundsMessengerUserListFragment, userListLoaderProvider.get());
  }

  public static void injectSessionManager(
      SoundsMessengerUserListFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectMessengerClient(
      SoundsMessengerUserListFragment instance, 
      MessengerClient messengerClient) {
    instance.messengerClient = messengerClient;
  }

  /**
   * The ProfileStore from appConfigProvider is stored in the field tracker.
   */
  public static void injectAppConfig(
      SoundsMessengerUserListFragment instance, ProfileStore tracker) {
    instance.tracker = tracker;
  }

  /**
   * The EventTracker from accountManagerProvider is written to statisticsClient.
   */
  public static void injectAccountManager(
      SoundsMessengerUserListFragment instance, EventTracker statisticsClient) {
    instance.statisticsClient = statisticsClient;
  }

  /**
   * Stores the GenericListAdapter<UniversalUser> from userListLoaderProvider in adapter; it is the
   * last field set.
   */
  public static void injectUserListLoader(
      SoundsMessengerUserListFragment instance, 
      GenericListAdapter<UniversalUser> adapter) {
    instance.adapter = adapter;
  }
}
