package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Yields a FireBaseClient from provideSoundsAuth. Each get() resolves both providers and calls the
 * module again; nothing is cached here.
 */
public final class CompositeFactory implements Factory<FireBaseClient> {
    private final AppModule module;
    private final Provider<SoundsAuthManager> networkInfoProvider;
    private final Provider<AuthPreferences> dataSourceProvider;

    @Override
    public FireBaseClient get() {
        return provideRequestBuilder();
    }

    public CompositeFactory(AppModule module, Provider<SoundsAuthManager> networkInfoProvider, Provider<AuthPreferences> dataSourceProvider) {
        this.module = module;
        this.networkInfoProvider = networkInfoProvider;
        this.dataSourceProvider = dataSourceProvider;
    }

    public FireBaseClient provideRequestBuilder() {
        return NullChecks.checkNotNull(module.provideSoundsAuth(networkInfoProvider.get(), dataSourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static CompositeFactory create(AppModule module, Provider<SoundsAuthManager> networkInfoProvider, Provider<AuthPreferences> dataSourceProvider) {
        return new CompositeFactory(module, networkInfoProvider, dataSourceProvider);
    }
}
