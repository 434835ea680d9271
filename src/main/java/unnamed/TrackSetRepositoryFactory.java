/*
 * Supplies TrackSetRepository to Dagger by passing ProvidersModule.provideSoundsTrackSet the
 * SoundsTrackSetProvider, SpotifyTrackSetProvider, ItunesClient and LocalLibrarySource, each
 * resolved from its provider on every get. get and newInstance run the same path, so both resolve
 * all four providers and check the module's result the same way. The constructor and create only
 * store their arguments.
 */
package unnamed;

import com.syvinix.soundsapp.domain.music.providers.SoundsTrackSetProvider;
import com.syvinix.soundsapp.domain.music.providers.itunes.ItunesClient;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Feeds the module's singleton TrackSetRepository provider; scoping applies where this factory is
 * used, not inside it.
 */
public final class TrackSetRepositoryFactory implements Factory<TrackSetRepository> {
    private final ProvidersModule module;
    private final Provider<SoundsTrackSetProvider> trackSetProviderProvider;
    /**
     * Lacks the Provider suffix the other fields have, but it is a Provider like them and is
     * resolved on every get.
     */
    private final Provider<SpotifyTrackSetProvider> spotifyTrackSetProvider;
    private final Provider<ItunesClient> itunesClientProvider;
    private final Provider<LocalLibrarySource> tokenSourceProvider;

    /**
     * tokenSourceProvider supplies the LocalLibrarySource, passed as the fourth repository
     * argument.
     */
    public TrackSetRepositoryFactory(ProvidersModule module, Provider<SoundsTrackSetProvider> trackSetProviderProvider, Provider<SpotifyTrackSetProvider> spotifyTrackSetProvider, Provider<ItunesClient> itunesClientProvider, Provider<LocalLibrarySource> tokenSourceProvider) {
        this.module = module;
        this.trackSetProviderProvider = trackSetProviderProvider;
        this.spotifyTrackSetProvider = spotifyTrackSetProvider;
        this.itunesClientProvider = itunesClientProvider;
        this.tokenSourceProvider = tokenSourceProvider;
    }

    @Override
    public TrackSetRepository get() {
        return newInstance();
    }

    public static TrackSetRepositoryFactory create(ProvidersModule module, Provider<SoundsTrackSetProvider> trackSetProviderProvider, Provider<SpotifyTrackSetProvider> spotifyTrackSetProvider, Provider<ItunesClient> itunesClientProvider, Provider<LocalLibrarySource> tokenSourceProvider) {
        return new TrackSetRepositoryFactory(module, trackSetProviderProvider, spotifyTrackSetProvider, itunesClientProvider, tokenSourceProvider);
    }

    /**
     * All four providers are resolved in the module method's parameter order; a null repository
     * fails immediately.
     */
    public TrackSetRepository newInstance() {
        // The provider get calls run left to right before the module method. If one throws, the
        // later ones are skipped and the module is never called for that get.
        return Preconditions.checkNotNull(module.provideSoundsTrackSet(this.trackSetProviderProvider.get(), this.spotifyTrackSetProvider.get(), this.itunesClientProvider.get(), this.tokenSourceProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
