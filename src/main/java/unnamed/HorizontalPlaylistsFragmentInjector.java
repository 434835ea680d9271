/*
 * Fills three dependency fields of a HorizontalPlaylistsFragment. injectMembers casts the target,
 * and injectFragment fetches one value from each provider and writes it through a static setter.
 */
package unnamed;

import com.syvinix.soundsapp.ui.explore.fragments.HorizontalPlaylistsFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HorizontalPlaylistsFragmentInjector implements MembersInjector {
  private Provider<Navigator> appStore;
  private Provider<HorizontalPlaylistAdapter> playlistRepository;
  private Provider<SoundsRepository> userSession;

  /**
   * Any other type throws ClassCastException.
   */
  @Override
  public void injectMembers(Object instance) {
    injectFragment((HorizontalPlaylistsFragment) instance);
  }

  /**
   * Each call runs get() again, so injecting twice overwrites all three fields with whatever the
   * providers return then.
   */
  public void injectFragment(HorizontalPlaylistsFragment horizontalPlaylistsFragment) {
    setAppStore(horizontalPlaylistsFragment, appStore.get());
    setPlaylistRepository(horizontalPlaylistsFragment, playlistRepository.get());
    setUserSession(horizontalPlaylistsFragment, userSession.get());
  }

  /**
   * appStore supplies the Navigator stored in navigator.
   */
  public static void setAppStore(HorizontalPlaylistsFragment horizontalPlaylistsFragment, Navigator navigator) {
    horizontalPlaylistsFragment.navigator = navigator;
  }

  /**
   * playlistRepository supplies the HorizontalPlaylistAdapter stored in adapter.
   */
  public static void setPlaylistRepository(HorizontalPlaylistsFragment horizontalPlaylistsFragment, HorizontalPlaylistAdapter adapter) {
    horizontalPlaylistsFragment.adapter = adapter;
  }

  /**
   * userSession supplies the SoundsRepository stored in soundsClient.
   */
  public static void setUserSession(HorizontalPlaylistsFragment horizontalPlaylistsFragment, SoundsRepository soundsClient) {
    horizontalPlaylistsFragment.soundsClient = soundsClient;
  }

}
