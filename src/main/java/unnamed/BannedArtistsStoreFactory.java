/*
 * Builds BannedArtistsStore instances for Dagger; create() returns one shared stateless factory,
 * and each get() makes a new store with no dependencies.
 */
package unnamed;

import dagger.internal.Factory;

public final class BannedArtistsStoreFactory implements Factory<BannedArtistsStore> {
    private static final BannedArtistsStoreFactory INSTANCE = new BannedArtistsStoreFactory();

    @Override
    public BannedArtistsStore get() {
        return newInstance();
    }

    public static BannedArtistsStoreFactory create() {
        return INSTANCE;
    }

    public BannedArtistsStore newInstance() {
        return new BannedArtistsStore();
    }
}
