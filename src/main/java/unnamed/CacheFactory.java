/*
 * Dagger factory for the OkHttp Cache: each get resolves a Context and passes it to the module's
 * provideHttpCache. Unlike the other factories here, the result is marked @Nullable and is not
 * null-checked, so consumers of this binding must accept a missing cache.
 */
package unnamed;

import android.content.Context;

import com.squareup.okhttp.Cache;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.jetbrains.annotations.Nullable;

public final class CacheFactory implements Factory<Cache> {
    private final AppModule module;
    private final Provider<Context> contextProvider;

    @Override
    @Nullable
    public Cache get() {
        return provideCache();
    }

    public CacheFactory(AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Nullable
    public Cache provideCache() {
        return module.provideHttpCache(contextProvider.get());
    }

    public static CacheFactory create(AppModule module, Provider<Context> contextProvider) {
        return new CacheFactory(module, contextProvider);
    }
}
