/*
 * Turns ProvidersModule.provideSpotifyApi into a Dagger Factory. Each get() resolves the
 * OkHttpClient provider, lets the module build a new SpotifyAPI around it, and passes the result
 * through Preconditions.checkNotNull.
 */
package unnamed;

import com.squareup.okhttp.OkHttpClient;
import com.syvinix.soundsapp.data.music.spotify.api.SpotifyAPI;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SpotifyApiProvidesFactory implements Factory<SpotifyAPI> {
    private final ProvidersModule module;
    private final Provider<OkHttpClient> okHttpClientProvider;

    public SpotifyApiProvidesFactory(ProvidersModule module, Provider<OkHttpClient> okHttpClientProvider) {
        this.module = module;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    @Override
    public SpotifyAPI get() {
        return newInstance();
    }

    public static SpotifyApiProvidesFactory create(ProvidersModule module, Provider<OkHttpClient> okHttpClientProvider) {
        return new SpotifyApiProvidesFactory(module, okHttpClientProvider);
    }

    public SpotifyAPI newInstance() {
        return Preconditions.checkNotNull(module.provideSpotifyApi(okHttpClientProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
