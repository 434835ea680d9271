/*
 * Fills five dependency fields of a HorizontalTracksFragment from Dagger providers. injectMembers
 * casts the target, and injectFragment fetches each value and writes it through a static setter.
 * The provider field names differ from the fragment fields they fill, so the setter bodies show
 * each mapping.
 */
package unnamed;

import com.syvinix.soundsapp.ui.explore.fragments.HorizontalTracksFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HorizontalTracksFragmentInjector implements MembersInjector {
  private Provider<EventBus> trackRepository;
  private Provider<ProfileStore> searchNavigator;
  private Provider<Navigator> appStore;
  private Provider<HorizontalTrackAdapter> trackSelector;
  private Provider<TrackSetRepository> mediaPlayer;

  @Override
  public void injectMembers(Object instance) {
    injectFragment((HorizontalTracksFragment) instance);
  }

  /**
   * The ProfileStore is set last, after the other four, though each setter writes its own field
   * and none reads another.
   */
  public void injectFragment(HorizontalTracksFragment horizontalTracksFragment) {
    setTrackRepository(horizontalTracksFragment, trackRepository.get());
    setAppStore(horizontalTracksFragment, appStore.get());
    setTrackSelector(horizontalTracksFragment, trackSelector.get());
    setMediaPlayer(horizontalTracksFragment, mediaPlayer.get());
    setSearchNavigator(horizontalTracksFragment, searchNavigator.get());
  }

  /**
   * trackRepository supplies the EventBus stored in bus.
   */
  public static void setTrackRepository(HorizontalTracksFragment horizontalTracksFragment, EventBus bus) {
    horizontalTracksFragment.bus = bus;
  }

  public static void setAppStore(HorizontalTracksFragment horizontalTracksFragment, Navigator navigator) {
    horizontalTracksFragment.navigator = navigator;
  }

  /**
   * trackSelector supplies the HorizontalTrackAdapter stored in adapter.
   */
  public static void setTrackSelector(HorizontalTracksFragment horizontalTracksFragment, HorizontalTrackAdapter adapter) {
    horizontalTracksFragment.adapter = adapter;
  }

  /**
   * mediaPlayer supplies the TrackSetRepository stored in trackSetResolver.
   */
  public static void setMediaPlayer(HorizontalTracksFragment horizontalTracksFragment, TrackSetRepository trackSetResolver) {
    horizontalTracksFragment.trackSetResolver = trackSetResolver;
  }

  /**
   * The ProfileStore value lands in the field named authenticationPrefs.
   */
  public static void setSearchNavigator(HorizontalTracksFragment horizontalTracksFragment, ProfileStore authenticationPrefs) {
    horizontalTracksFragment.authenticationPrefs = authenticationPrefs;
  }

}
