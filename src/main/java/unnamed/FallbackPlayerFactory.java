/*
 * Dagger factory that builds a new FallbackPlayer on each get(), taking a sounds player and a
 * Spotify player from their providers at that moment.
 */
package unnamed;

import com.syvinix.soundsapp.domain.player.service.player.SoundsPlayer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FallbackPlayerFactory implements Factory<FallbackPlayer> {
  private final Provider<SoundsPlayer> soundsPlayerProvider;

  private final Provider<SpotifyPlayer> spotifyPlayerProvider;

  public FallbackPlayerFactory(Provider<SoundsPlayer> soundsPlayerProvider,
      Provider<SpotifyPlayer> spotifyPlayerProvider) {
    this.soundsPlayerProvider = soundsPlayerProvider;
    this.spotifyPlayerProvider = spotifyPlayerProvider;
  }

  @Override
  public FallbackPlayer get() {
    return new FallbackPlayer(soundsPlayerProvider.get(), spotifyPlayerProvider.get());
  }

  /**
   * Same as calling the constructor; the providers are stored here, not called.
   */
  public static FallbackPlayerFactory create(Provider<SoundsPlayer> soundsPlayerProvider,
      Provider<SpotifyPlayer> spotifyPlayerProvider) {
    return new FallbackPlayerFactory(soundsPlayerProvider, spotifyPlayerProvider);
  }
}
