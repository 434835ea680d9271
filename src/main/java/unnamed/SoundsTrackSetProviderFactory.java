/*
 * Builds the SoundsTrackSetProvider by reading six providers, SoundsRepository, AlgoliaClient,
 * SoundsApiClient, SoundcloudArtistFilter, SpotifyTrackSetProvider and ItunesClient, and passing
 * their values to SoundsModule.provideTrackSetProvider, with the result checked by
 * Preconditions.checkNotNull. get() forwards to provide() and nothing is cached, so each call
 * reads every provider and asks the module again.
 */
package unnamed;

import com.syvinix.soundsapp.domain.music.providers.SoundsTrackSetProvider;
import com.syvinix.soundsapp.domain.music.providers.itunes.ItunesClient;
import com.syvinix.soundsapp.domain.search.AlgoliaClient;
import com.syvinix.soundsapp.domain.sounds.SoundsModule;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SoundsTrackSetProviderFactory implements Factory {
  private final SoundsModule soundsModule;

  private final Provider<SoundsRepository> soundsRepositoryProvider;

  private final Provider<AlgoliaClient> algoliaClientProvider;

  private final Provider<SoundsApiClient> soundsApiClientProvider;

  private final Provider<SoundcloudArtistFilter> soundcloudArtistFilterProvider;

  /**
   * Holds a Provider, not a SpotifyTrackSetProvider; an instance is only obtained when provide()
   * calls get() on it.
   */
  private final Provider<SpotifyTrackSetProvider> spotifyTrackSetProvider;

  private final Provider<ItunesClient> itunesClientProvider;

  /**
   * Only stores references; none of the six inputs is obtained at construction.
   */
  public SoundsTrackSetProviderFactory(
      SoundsModule soundsModule,
      Provider<SoundsRepository> soundsRepositoryProvider,
      Provider<AlgoliaClient> algoliaClientProvider,
      Provider<SoundsApiClient> soundsApiClientProvider,
      Provider<SoundcloudArtistFilter> soundcloudArtistFilterProvider,
      Provider<SpotifyTrackSetProvider> spotifyTrackSetProvider,
      Provider<ItunesClient> itunesClientProvider) {
    this.soundsModule = soundsModule;
    this.soundsRepositoryProvider = soundsRepositoryProvider;
    this.algoliaClientProvider = algoliaClientProvider;
    this.soundsApiClientProvider = soundsApiClientProvider;
    this.soundcloudArtistFilterProvider = soundcloudArtistFilterProvider;
    this.spotifyTrackSetProvider = spotifyTrackSetProvider;
    this.itunesClientProvider = itunesClientProvider;
  }

  @Override
  public Object get() {
    return provide();
  }

  public SoundsTrackSetProvider provide() {
    // Each provider is read once per call, in the order of provideTrackSetProvider's parameters.
    return Preconditions.checkNotNull(
        soundsModule.provideTrackSetProvider(
            soundsRepositoryProvider.get(),
            algoliaClientProvider.get(),
            soundsApiClientProvider.get(),
            soundcloudArtistFilterProvider.get(),
            spotifyTrackSetProvider.get(),
            itunesClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point taking the same arguments, in the same order, as the constructor.
   */
  public static SoundsTrackSetProviderFactory create(
      SoundsModule soundsModule,
      Provider<SoundsRepository> soundsRepositoryProvider,
      Provider<AlgoliaClient> algoliaClientProvider,
      Provider<SoundsApiClient> soundsApiClientProvider,
      Provider<SoundcloudArtistFilter> soundcloudArtistFilterProvider,
      Provider<SpotifyTrackSetProvider> spotifyTrackSetProvider,
      Provider<ItunesClient> itunesClientProvider) {
    return new SoundsTrackSetProviderFactory(
        soundsModule,
        soundsRepositoryProvider,
        algoliaClientProvider,
        soundsApiClientProvider,
        soundcloudArtistFilterProvider,
        spotifyTrackSetProvider,
        itunesClientProvider);
  }
}
