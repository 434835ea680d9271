/*
 * Fills the navigator, adapter and statisticsClient fields of a UserListFragment from three
 * providers supplied to the constructor. injectMembers forwards to injectFragment, which reads
 * each provider once per call and hands the value to a matching public static setter.
 */
package unnamed;

import com.syvinix.soundsapp.ui.user.list.UserListFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserListFragmentMembersInjector implements MembersInjector<UserListFragment> {
  private Provider<Navigator> navigatorProvider;

  private Provider<UserAdapter> userAdapterProvider;

  private Provider<EventTracker> eventTrackerProvider;

  /**
   * Providers are kept as given with no null check; a null one surfaces as a NullPointerException
   * only during injection.
   */
  public UserListFragmentMembersInjector(Provider<Navigator> navigatorProvider, Provider<UserAdapter> userAdapterProvider, Provider<EventTracker> eventTrackerProvider) {
    this.navigatorProvider = navigatorProvider;
    this.userAdapterProvider = userAdapterProvider;
    this.eventTrackerProvider = eventTrackerProvider;
  }

  @Override
  public void injectMembers(UserListFragment instance) {
    injectFragment(instance);
  }

  /**
   * Read in constructor order. A failing get leaves earlier fields assigned and later ones
   * unchanged.
   */
  public void injectFragment(UserListFragment instance) {
    setAccount(instance, navigatorProvider.get());
    setUserListPresenter(instance, userAdapterProvider.get());
    setBus(instance, eventTrackerProvider.get());
  }

  public static void setAccount(UserListFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void setUserListPresenter(UserListFragment instance, UserAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void setBus(UserListFragment instance, EventTracker statisticsClient) {
    instance.statisticsClient = statisticsClient;
  }

}
