/*
 * Dagger factory for the OkHttpClient: each get resolves a Cache from its provider and hands it to
 * the module's provideOkHttpClient. Only the returned client is null-checked, and the Cache is
 * passed as it comes, null included. The static create wraps the constructor.
 */
package unnamed;

import com.squareup.okhttp.Cache;
import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OkHttpClientFactory implements Factory<OkHttpClient> {
    private final AppModule module;
    private final Provider<Cache> cacheProvider;

    @Override
    public OkHttpClient get() {
        return provideOkHttpClient();
    }

    public OkHttpClientFactory(AppModule module, Provider<Cache> cacheProvider) {
        this.module = module;
        this.cacheProvider = cacheProvider;
    }

    public OkHttpClient provideOkHttpClient() {
        return NullChecks.checkNotNull(module.provideOkHttpClient(cacheProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static OkHttpClientFactory create(AppModule module, Provider<Cache> cacheProvider) {
        return new OkHttpClientFactory(module, cacheProvider);
    }
}
