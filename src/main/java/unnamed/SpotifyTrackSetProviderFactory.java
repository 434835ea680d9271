/*
 * Supplies SpotifyTrackSetProvider to Dagger from four providers: SoundsPrefs, SpotifyAPI,
 * SpotifyTokenRequester and BannedArtistsStore. The constructor and create only store them. get
 * asks each provider once per call, in that order, and passes the four results by position to the
 * SpotifyTrackSetProvider constructor.
 */
package unnamed;

import com.syvinix.soundsapp.data.music.spotify.api.SpotifyAPI;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger-style factory that builds a new SpotifyTrackSetProvider on every get(); it never caches,
 * so any sharing comes from the injected providers.
 */
public final class SpotifyTrackSetProviderFactory implements Factory<SpotifyTrackSetProvider> {
  private final Provider<SoundsPrefs> configProvider;

  private final Provider<SpotifyAPI> apiProvider;

  private final Provider<SpotifyTokenRequester> requesterProvider;

  /**
   * Named storageProvider, but it yields the BannedArtistsStore, the same type
   * SoundcloudArtistFilterFactory takes, so both share one store when that provider is scoped.
   */
  private final Provider<BannedArtistsStore> storageProvider;

  /**
   * All four parameter types differ, so arguments in the wrong order fail to compile rather than
   * mixing up dependencies.
   */
  public SpotifyTrackSetProviderFactory(Provider<SoundsPrefs> configProvider,
      Provider<SpotifyAPI> apiProvider, Provider<SpotifyTokenRequester> requesterProvider,
      Provider<BannedArtistsStore> storageProvider) {
    this.configProvider = configProvider;
    this.apiProvider = apiProvider;
    this.requesterProvider = requesterProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public SpotifyTrackSetProvider get() {
    // Each dependency is fetched from its provider at call time, so scoped providers decide
    // whether instances are shared between calls.
    return new SpotifyTrackSetProvider(
        configProvider.get(), apiProvider.get(), requesterProvider.get(), storageProvider.get());
  }

  /**
   * Static entry point used by generated wiring; it only wraps the four providers and resolves
   * nothing yet.
   */
  public static SpotifyTrackSetProviderFactory create(Provider<SoundsPrefs> configProvider,
      Provider<SpotifyAPI> apiProvider, Provider<SpotifyTokenRequester> requesterProvider,
      Provider<BannedArtistsStore> storageProvider) {
    return new SpotifyTrackSetProviderFactory(configProvider, apiProvider, requesterProvider, storageProvider);
  }
}
