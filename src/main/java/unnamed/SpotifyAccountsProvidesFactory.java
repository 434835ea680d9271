/*
 * Turns ProvidersModule.provideSpotifyAccounts into a Dagger Factory. Each get() resolves the
 * OkHttpClient provider, asks the module for a SpotifyAccounts, and passes the result through
 * Preconditions.checkNotNull with a message rejecting null. Because the module method is unscoped,
 * each call builds a new REST adapter.
 */
package unnamed;

import com.squareup.okhttp.OkHttpClient;
import com.syvinix.soundsapp.data.music.spotify.accounts.SpotifyAccounts;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SpotifyAccountsProvidesFactory implements Factory<SpotifyAccounts> {
    private final ProvidersModule module;
    private final Provider<OkHttpClient> okHttpClientProvider;

    public SpotifyAccountsProvidesFactory(ProvidersModule module, Provider<OkHttpClient> okHttpClientProvider) {
        this.module = module;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    @Override
    public SpotifyAccounts get() {
        return newInstance();
    }

    public static SpotifyAccountsProvidesFactory create(ProvidersModule module, Provider<OkHttpClient> okHttpClientProvider) {
        return new SpotifyAccountsProvidesFactory(module, okHttpClientProvider);
    }

    /**
     * The module instance is reused across calls; only the HTTP client is fetched per call.
     */
    public SpotifyAccounts newInstance() {
        return Preconditions.checkNotNull(module.provideSpotifyAccounts(okHttpClientProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
