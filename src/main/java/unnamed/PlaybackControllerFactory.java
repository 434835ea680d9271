/*
 * Dagger factory that builds a PlaybackController from five providers, calling each of them once
 * per get() in constructor order.
 */
package unnamed;

import com.syvinix.soundsapp.domain.player.service.PlayerServiceClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlaybackControllerFactory implements Factory<PlaybackController> {
  private final Provider<EventBus> busProvider;

  private final Provider<PlayerServiceClient> playerClientProvider;

  private final Provider<TrackSetStorage> storageProvider;

  private final Provider<TrackSetRepository> resolverProvider;

  /**
   * Supplies the Spotify auth manager whose token stream the controller subscribes to.
   */
  private final Provider<SpotifyAuthManager> tokenProvider;

  public PlaybackControllerFactory(Provider<EventBus> busProvider,
      Provider<PlayerServiceClient> playerClientProvider,
      Provider<TrackSetStorage> storageProvider, Provider<TrackSetRepository> resolverProvider,
      Provider<SpotifyAuthManager> tokenProvider) {
    this.busProvider = busProvider;
    this.playerClientProvider = playerClientProvider;
    this.storageProvider = storageProvider;
    this.resolverProvider = resolverProvider;
    this.tokenProvider = tokenProvider;
  }

  @Override
  public PlaybackController get() {
    // Each call makes a new controller, which registers itself on the bus and starts the player
    // client in its constructor, so a caller that wants one instance must reuse the result.
    return new PlaybackController(
        busProvider.get(),
        playerClientProvider.get(),
        storageProvider.get(),
        resolverProvider.get(),
        tokenProvider.get());
  }

  /**
   * Stores the providers without calling any of them.
   */
  public static PlaybackControllerFactory create(Provider<EventBus> busProvider,
      Provider<PlayerServiceClient> playerClientProvider,
      Provider<TrackSetStorage> storageProvider, Provider<TrackSetRepository> resolverProvider,
      Provider<SpotifyAuthManager> tokenProvider) {
    return new PlaybackControllerFactory(
        busProvider, playerClientProvider, storageProvider, resolverProvider, tokenProvider);
  }
}
