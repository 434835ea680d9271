/*
 * Fills six fields of a SoundsMediaUserListFragment from six providers passed to the constructor.
 * injectMembers forwards to injectFragment, which reads each provider once per call, in
 * declaration order. Each value goes to a public static setter that writes one field, and the
 * setters can also be used on their own with ready values.
 */
package unnamed;

import com.syvinix.soundsapp.domain.sounds.SoundsMediasClient;
import com.syvinix.soundsapp.ui.user.list.SoundsMediaUserListFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SoundsMediaUserListFragmentMembersInjector implements MembersInjector<SoundsMediaUserListFragment> {
  private Provider<Navigator> navigatorProvider;

  private Provider<SoundsRepository> soundsRepositoryProvider;

  private Provider<SoundsMediasClient> mediasClientProvider;

  private Provider<ProfileStore> profileStoreProvider;

  private Provider<SoundsUserListAdapter> adapterProvider;

  private Provider<EventTracker> eventTrackerProvider;

  /**
   * Arguments are stored as given with no null check, so a null provider only fails, with a
   * NullPointerException, when injectFragment reaches it.
   */
  public SoundsMediaUserListFragmentMembersInjector(Provider<Navigator> navigatorProvider, Provider<SoundsRepository> soundsRepositoryProvider, Provider<SoundsMediasClient> mediasClientProvider, Provider<ProfileStore> profileStoreProvider, Provider<SoundsUserListAdapter> adapterProvider, Provider<EventTracker> eventTrackerProvider) {
    this.navigatorProvider = navigatorProvider;
    this.soundsRepositoryProvider = soundsRepositoryProvider;
    this.mediasClientProvider = mediasClientProvider;
    this.profileStoreProvider = profileStoreProvider;
    this.adapterProvider = adapterProvider;
    this.eventTrackerProvider = eventTrackerProvider;
  }

  @Override
  public void injectMembers(SoundsMediaUserListFragment instance) {
    injectFragment(instance);
  }

  /**
   * Every call asks each provider again, so the provider decides whether the fragment gets a
   * shared object or a new one. If a get throws, the fields set before it keep their new values
   * and the rest are skipped.
   */
  public void injectFragment(SoundsMediaUserListFragment instance) {
    setAccount(instance, navigatorProvider.get());
    setUserInfo(instance, soundsRepositoryProvider.get());
    setMediasClient(instance, mediasClientProvider.get());
    setSessionUser(instance, profileStoreProvider.get());
    setMediaList(instance, adapterProvider.get());
    setBus(instance, eventTrackerProvider.get());
  }

  /**
   * Setter names do not follow the fields. setAccount writes navigator, setSessionUser writes
   * sessionStore, setMediaList writes adapter and setBus writes statisticsClient.
   */
  public static void setAccount(SoundsMediaUserListFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void setUserInfo(SoundsMediaUserListFragment instance,
      SoundsRepository soundsClient) {
    instance.soundsClient = soundsClient;
  }

  public static void setMediasClient(SoundsMediaUserListFragment instance,
      SoundsMediasClient soundsMediasClient) {
    instance.soundsMediasClient = soundsMediasClient;
  }

  public static void setSessionUser(SoundsMediaUserListFragment instance,
      ProfileStore profileStore) {
    instance.sessionStore = profileStore;
  }

  public static void setMediaList(SoundsMediaUserListFragment instance,
      SoundsUserListAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void setBus(SoundsMediaUserListFragment instance, EventTracker statisticsClient) {
    instance.statisticsClient = statisticsClient;
  }

}
