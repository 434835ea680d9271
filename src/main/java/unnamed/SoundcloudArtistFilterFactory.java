/*
 * Supplies SoundcloudArtistFilter to Dagger: get delegates to newInstance, which asks the
 * BannedArtistsStore provider once per call and wraps the store in a new filter.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a SoundcloudArtistFilter from the BannedArtistsStore provider; when that store is a
 * singleton, filters share one banned list.
 */
public final class SoundcloudArtistFilterFactory implements Factory<SoundcloudArtistFilter> {
    private final Provider<BannedArtistsStore> bannedArtistsStoreProvider;

    /**
     * Stores the provider without calling it, so building the factory touches no store.
     */
    public SoundcloudArtistFilterFactory(Provider<BannedArtistsStore> bannedArtistsStoreProvider) {
        this.bannedArtistsStoreProvider = bannedArtistsStoreProvider;
    }

    @Override
    public SoundcloudArtistFilter get() {
        return newInstance();
    }

    public static SoundcloudArtistFilterFactory create(Provider<BannedArtistsStore> bannedArtistsStoreProvider) {
        return new SoundcloudArtistFilterFactory(bannedArtistsStoreProvider);
    }

    public SoundcloudArtistFilter newInstance() {
        return new SoundcloudArtistFilter(bannedArtistsStoreProvider.get());
    }
}
