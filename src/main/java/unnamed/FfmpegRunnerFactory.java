/*
 * Dagger factory for FfmpegRunner, where get() forwards to provideContextBound, which passes the
 * resolved Context to AppModule.provideKeyValueStore and checks the result with
 * NullChecks.checkNotNull.
 */
package unnamed;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Yields an FfmpegRunner from provideKeyValueStore. Each get() resolves the context provider and
 * calls the module again.
 */
public final class FfmpegRunnerFactory implements Factory<FfmpegRunner> {
    private final AppModule module;
    private final Provider<Context> contextProvider;

    @Override
    public FfmpegRunner get() {
        return provideContextBound();
    }

    public FfmpegRunnerFactory(AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public FfmpegRunner provideContextBound() {
        return NullChecks.checkNotNull(module.provideKeyValueStore(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static equivalent of the constructor for component code, which stores the module and the
     * provider without calling either.
     */
    public static FfmpegRunnerFactory create(AppModule module, Provider<Context> contextProvider) {
        return new FfmpegRunnerFactory(module, contextProvider);
    }
}
