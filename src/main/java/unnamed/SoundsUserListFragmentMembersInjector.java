/*
 * Fills six fields of a SoundsUserListFragment. injectMembers forwards to injectFragment, which
 * takes one value from each provider in declaration order and writes it through a public static
 * setter.
 */
package unnamed;

import com.syvinix.soundsapp.ui.user.list.SoundsUserListFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Same shape as the media-list injector, but it supplies a SoundsApiClient and a
 * DeprecatedSoundsUserAdapter instead of a media client and a SoundsUserListAdapter.
 */
public final class SoundsUserListFragmentMembersInjector implements MembersInjector<SoundsUserListFragment> {
  private Provider<Navigator> navigatorProvider;

  private Provider<SoundsRepository> soundsRepositoryProvider;

  private Provider<ProfileStore> profileStoreProvider;

  private Provider<SoundsApiClient> soundsApiClientProvider;

  private Provider<UserListAdapter> adapterProvider;

  private Provider<EventTracker> eventTrackerProvider;

  @Override
  public void injectMembers(SoundsUserListFragment instance) {
    injectFragment(instance);
  }

  /**
   * If any provider's get throws, the fields assigned before it keep their new values and the
   * later ones are not touched.
   */
  public void injectFragment(SoundsUserListFragment instance) {
    setAccount(instance, navigatorProvider.get());
    setUserInfo(instance, soundsRepositoryProvider.get());
    setSessionUser(instance, profileStoreProvider.get());
    setUserList(instance, soundsApiClientProvider.get());
    setMediaList(instance, adapterProvider.get());
    setBus(instance, eventTrackerProvider.get());
  }

  /**
   * setAccount writes navigator. Like every setter here it is public and static, so it can fill
   * one field without an injector instance.
   */
  public static void setAccount(SoundsUserListFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void setUserInfo(SoundsUserListFragment instance, SoundsRepository soundsClient) {
    instance.soundsClient = soundsClient;
  }

  public static void setSessionUser(SoundsUserListFragment instance,
      ProfileStore authenticationPrefs) {
    instance.authenticationPrefs = authenticationPrefs;
  }

  /**
   * setUserList stores the SoundsApiClient in soundsEndpointClient, and setMediaList stores the
   * UserListAdapter value in adapter.
   */
  public static void setUserList(SoundsUserListFragment instance,
      SoundsApiClient soundsEndpointClient) {
    instance.soundsEndpointClient = soundsEndpointClient;
  }

  public static void setMediaList(SoundsUserListFragment instance,
      UserListAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void setBus(SoundsUserListFragment instance, EventTracker statisticsClient) {
    instance.statisticsClient = statisticsClient;
  }

}
