/*
 * Dagger factory that builds an AppContext: each get resolves a Context and a SoundsPrefs from
 * their providers and passes both to the module's provideAppContext. It throws if the module
 * returns null, using the standard message for non-@Nullable provides methods. The static create
 * is shorthand for the constructor.
 */
package unnamed;

import android.content.Context;

import com.syvinix.soundsapp.app.AppContext;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppContextFactory implements Factory<AppContext> {
    private final AppModule module;
    private final Provider<Context> contextProvider;
    private final Provider<SoundsPrefs> settingsProvider;

    @Override
    public AppContext get() {
        return provideAppContext();
    }

    public AppContextFactory(AppModule module, Provider<Context> contextProvider, Provider<SoundsPrefs> settingsProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
    }

    public AppContext provideAppContext() {
        return NullChecks.checkNotNull(module.provideAppContext(contextProvider.get(), settingsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static AppContextFactory create(AppModule module, Provider<Context> contextProvider, Provider<SoundsPrefs> settingsProvider) {
        return new AppContextFactory(module, contextProvider, settingsProvider);
    }
}
