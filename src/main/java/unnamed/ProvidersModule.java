/*
 * Supplies the track-set repository and the REST interfaces for the Spotify Web API and accounts
 * service to Dagger. Both interfaces are built the same way: Gson mapping snake_case JSON fields,
 * basic request logging, the injected OkHttp client, and an endpoint that a system property can
 * override.
 */
package unnamed;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.syvinix.soundsapp.data.music.spotify.accounts.SpotifyAccounts;
import com.syvinix.soundsapp.data.music.spotify.api.SpotifyAPI;
import com.syvinix.soundsapp.domain.music.providers.SoundsTrackSetProvider;
import com.syvinix.soundsapp.domain.music.providers.itunes.ItunesClient;

import dagger.Provides;

import javax.inject.Singleton;

import retrofit.RestAdapter;
import retrofit.client.OkClient;
import retrofit.converter.GsonConverter;

@dagger.Module
public class ProvidersModule {
    /**
     * Scoped as a singleton, so every injection shares one repository combining the Sounds,
     * Spotify, iTunes and local-library sources.
     */
    @Provides @Singleton
    TrackSetRepository provideSoundsTrackSet(SoundsTrackSetProvider soundsProvider,
                                             SpotifyTrackSetProvider spotifyProvider,
                                             ItunesClient itunesClient,
                                             LocalLibrarySource library) {
        return new TrackSetRepository(soundsProvider, spotifyProvider, itunesClient, library);
    }

    /**
     * Unscoped, so each call builds a new Gson and RestAdapter around the OkHttpClient passed in.
     */
    @Provides SpotifyAPI provideSpotifyApi(OkHttpClient okHttpClient) {
        // LOWER_CASE_WITH_UNDERSCORES maps a JSON field such as preview_url onto a Java field
        // named previewUrl.
        Gson gson = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create();

        // Setting the sounds.spotify.api.url system property redirects every call, for example to
        // a test server; otherwise the public API host is used.
        final RestAdapter adapter = new RestAdapter.Builder()
                .setLogLevel(RestAdapter.LogLevel.BASIC)
                .setConverter(new GsonConverter(gson))
                .setClient(new OkClient(okHttpClient))
                .setEndpoint(System.getProperty("sounds.spotify.api.url", "https://api.spotify.com"))
                .build();
        return adapter.create(SpotifyAPI.class);
    }

    /**
     * Same setup as provideSpotifyApi, except the endpoint comes from the
     * sounds.spotify.accounts.url property with the accounts service as default.
     */
    @Provides
    SpotifyAccounts provideSpotifyAccounts(OkHttpClient okHttpClient) {
        Gson gson = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create();

        final RestAdapter adapter = new RestAdapter.Builder()
                .setLogLevel(RestAdapter.LogLevel.BASIC)
                .setConverter(new GsonConverter(gson))
                .setClient(new OkClient(okHttpClient))
                .setEndpoint(System.getProperty("sounds.spotify.accounts.url", "https://accounts.spotify.com/api"))
                .build();
        return adapter.create(SpotifyAccounts.class);
    }
}
