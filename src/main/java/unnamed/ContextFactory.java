/*
 * Dagger factory for the Context, read from the module's provideContext and null-checked on every
 * get. The static proxyProvideContext makes the same call and check against a module passed in
 * directly, and create wraps the constructor.
 */
package unnamed;

import android.content.Context;

import dagger.internal.Factory;

public final class ContextFactory implements Factory<Context> {
    private final AppModule module;

    @Override
    public Context get() {
        return provideContext();
    }

    public ContextFactory(AppModule module) {
        this.module = module;
    }

    public Context provideContext() {
        return NullChecks.checkNotNull(module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ContextFactory create(AppModule module) {
        return new ContextFactory(module);
    }

    public static Context proxyProvideContext(AppModule module) {
        return NullChecks.checkNotNull(module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
