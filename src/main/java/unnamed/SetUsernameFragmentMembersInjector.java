/*
 * Fills a SetUsernameFragment from four providers given to the constructor. injectMembers forwards
 * to injectFragment, which passes the first two values to FragmentInjectionHelper.injectMembers
 * overloads and stores the last two through this class's static setters.
 */
package unnamed;

import com.syvinix.soundsapp.ui.user.info.SetUsernameFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetUsernameFragmentMembersInjector implements MembersInjector<SetUsernameFragment> {
  private Provider<EventTracker> eventTrackerProvider;

  private Provider<Navigator> navigatorProvider;

  private Provider<ProfileStore> profileStoreProvider;

  private Provider<SoundsRepository> soundsRepositoryProvider;

  /**
   * Providers are stored as given with no null check, so a null provider only shows up as a
   * NullPointerException when injectFragment calls it.
   */
  public SetUsernameFragmentMembersInjector(Provider<EventTracker> eventTrackerProvider, Provider<Navigator> navigatorProvider, Provider<ProfileStore> profileStoreProvider, Provider<SoundsRepository> soundsRepositoryProvider) {
    this.eventTrackerProvider = eventTrackerProvider;
    this.navigatorProvider = navigatorProvider;
    this.profileStoreProvider = profileStoreProvider;
    this.soundsRepositoryProvider = soundsRepositoryProvider;
  }

  @Override
  public void injectMembers(SetUsernameFragment instance) {
    injectFragment(instance);
  }

  /**
   * Providers are read in constructor order. A get that throws leaves the earlier values already
   * in place.
   */
  public void injectFragment(SetUsernameFragment instance) {
    FragmentInjectionHelper.injectMembers(instance, eventTrackerProvider.get());
    FragmentInjectionHelper.injectMembers(instance, navigatorProvider.get());
    setSessionUser(instance, profileStoreProvider.get());
    setUserInfo(instance, soundsRepositoryProvider.get());
  }

  public static void setSessionUser(SetUsernameFragment instance, ProfileStore authPrefs) {
    instance.authPrefs = authPrefs;
  }

  public static void setUserInfo(SetUsernameFragment instance, SoundsRepository soundsClient) {
    instance.soundsClient = soundsClient;
  }

}
