/*
 * Dagger factory that builds a PlayerServiceController from four providers. create and the
 * constructor only store the providers, and each get builds a new controller from what the
 * providers return at that moment.
 */
package unnamed;

import android.content.Context;

import com.syvinix.soundsapp.domain.spotify.LostPermissionReporter;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds PlayerServiceController, passing context, fallback player, storage and
 * reporter in that order.
 */
public final class PlayerServiceControllerFactory implements Factory<PlayerServiceController> {
  private final Provider<Context> contextProvider;

  private final Provider<FallbackPlayer> playerProvider;

  private final Provider<TrackSetStorage> storageProvider;

  private final Provider<LostPermissionReporter> reporterProvider;

  public PlayerServiceControllerFactory(Provider<Context> contextProvider,
      Provider<FallbackPlayer> playerProvider, Provider<TrackSetStorage> storageProvider,
      Provider<LostPermissionReporter> reporterProvider) {
    this.contextProvider = contextProvider;
    this.playerProvider = playerProvider;
    this.storageProvider = storageProvider;
    this.reporterProvider = reporterProvider;
  }

  /**
   * The factory caches nothing, so two get calls give two controllers, each with its own focus
   * request, listener and progress handler.
   */
  @Override
  public PlayerServiceController get() {
    // Each get() resolves all four providers again, so unscoped dependencies are created anew for
    // this instance.
    return new PlayerServiceController(
        contextProvider.get(), playerProvider.get(), storageProvider.get(), reporterProvider.get());
  }

  /**
   * Static creator that stores the four providers without calling any of them.
   */
  public static PlayerServiceControllerFactory create(Provider<Context> contextProvider,
      Provider<FallbackPlayer> playerProvider, Provider<TrackSetStorage> storageProvider,
      Provider<LostPermissionReporter> reporterProvider) {
    return new PlayerServiceControllerFactory(
        contextProvider, playerProvider, storageProvider, reporterProvider);
  }
}
