/*
 * Dagger factory for FirebaseClient, where get() forwards to provideRequestBuilder. That method
 * hands an AuthTokenManager and a ProfileStore to AppModule.provideSoundsAuth and checks the
 * result with NullChecks.checkNotNull. networkInfoProvider supplies the AuthTokenManager and
 * dataSourceProvider supplies the ProfileStore.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Yields a FirebaseClient from provideSoundsAuth. Each get() resolves both providers and calls the
 * module again; nothing is cached here.
 */
public final class FirebaseClientFactory implements Factory<FirebaseClient> {
    private final AppModule module;
    private final Provider<AuthTokenManager> networkInfoProvider;
    private final Provider<ProfileStore> dataSourceProvider;

    @Override
    public FirebaseClient get() {
        return provideRequestBuilder();
    }

    public FirebaseClientFactory(AppModule module, Provider<AuthTokenManager> networkInfoProvider, Provider<ProfileStore> dataSourceProvider) {
        this.module = module;
        this.networkInfoProvider = networkInfoProvider;
        this.dataSourceProvider = dataSourceProvider;
    }

    public FirebaseClient provideRequestBuilder() {
        // Arguments are evaluated left to right, so the token manager's provider runs before the
        // profile store's, and if the first throws the second is never asked.
        return NullChecks.checkNotNull(module.provideSoundsAuth(networkInfoProvider.get(), dataSourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static FirebaseClientFactory create(AppModule module, Provider<AuthTokenManager> networkInfoProvider, Provider<ProfileStore> dataSourceProvider) {
        return new FirebaseClientFactory(module, networkInfoProvider, dataSourceProvider);
    }
}
