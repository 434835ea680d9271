/*
 * Builds an ItunesClient for Dagger from the iTunes search API and the RSS feed API. get() uses
 * newInstance(), which resolves both providers each time, so each call yields a new client.
 */
package unnamed;

import com.syvinix.soundsapp.data.itunes.ItunesAPI;
import com.syvinix.soundsapp.data.itunes.ItunesRSSAPI;
import com.syvinix.soundsapp.domain.music.providers.itunes.ItunesClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ItunesClientFactory implements Factory<ItunesClient> {
    private final Provider<ItunesAPI> itunesApiProvider;
    private final Provider<ItunesRSSAPI> itunesRssApiProvider;

    public ItunesClientFactory(Provider<ItunesAPI> itunesApiProvider, Provider<ItunesRSSAPI> itunesRssApiProvider) {
        this.itunesApiProvider = itunesApiProvider;
        this.itunesRssApiProvider = itunesRssApiProvider;
    }

    @Override
    public ItunesClient get() {
        return newInstance();
    }

    public static ItunesClientFactory create(Provider<ItunesAPI> itunesApiProvider, Provider<ItunesRSSAPI> itunesRssApiProvider) {
        return new ItunesClientFactory(itunesApiProvider, itunesRssApiProvider);
    }

    public ItunesClient newInstance() {
        // Resolves the providers in constructor order, plain API first and RSS API second.
        return new ItunesClient(this.itunesApiProvider.get(), this.itunesRssApiProvider.get());
    }
}
