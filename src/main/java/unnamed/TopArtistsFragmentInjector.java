/*
 * Fills a TopArtistsFragment's four dependency fields from Dagger providers. injectMembers casts
 * the target, and injectFragment calls get() on each provider and writes the value through a
 * static setter.
 */
package unnamed;

import com.syvinix.soundsapp.domain.sounds.SoundsMediasClient;
import com.syvinix.soundsapp.ui.explore.fragments.TopArtistsFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TopArtistsFragmentInjector implements MembersInjector {
  private Provider<Navigator> appStore;
  private Provider<ArtistAdapter> artistRepository;
  private Provider<SoundsMediasClient> soundsMediasClient;
  private Provider<ProfileStore> searchNavigator;

  /**
   * Any other type throws ClassCastException.
   */
  @Override
  public void injectMembers(Object instance) {
    injectFragment((TopArtistsFragment) instance);
  }

  /**
   * Each call fetches a value from every provider again, so repeated injection overwrites all four
   * fields.
   */
  public void injectFragment(TopArtistsFragment topArtistsFragment) {
    setAppStore(topArtistsFragment, appStore.get());
    setArtistRepository(topArtistsFragment, artistRepository.get());
    setSoundsMediasClient(topArtistsFragment, soundsMediasClient.get());
    setSearchNavigator(topArtistsFragment, searchNavigator.get());
  }

  /**
   * appStore supplies the Navigator stored in navigator.
   */
  public static void setAppStore(TopArtistsFragment topArtistsFragment, Navigator navigator) {
    topArtistsFragment.navigator = navigator;
  }

  /**
   * artistRepository supplies the ArtistAdapter stored in adapter.
   */
  public static void setArtistRepository(TopArtistsFragment topArtistsFragment, ArtistAdapter adapter) {
    topArtistsFragment.adapter = adapter;
  }

  public static void setSoundsMediasClient(TopArtistsFragment topArtistsFragment, SoundsMediasClient soundsMediasClient) {
    topArtistsFragment.soundsMediasClient = soundsMediasClient;
  }

  /**
   * searchNavigator supplies the ProfileStore stored in authenticationPrefs.
   */
  public static void setSearchNavigator(TopArtistsFragment topArtistsFragment, ProfileStore authenticationPrefs) {
    topArtistsFragment.authenticationPrefs = authenticationPrefs;
  }

}
