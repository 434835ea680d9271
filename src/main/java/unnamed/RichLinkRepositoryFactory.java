/*
 * Builds a RichLinkRepository for Dagger from a Context and RichLinkPrefs. get() forwards to
 * newInstance(), which resolves both providers each time and constructs a fresh repository.
 */
package unnamed;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RichLinkRepositoryFactory implements Factory<RichLinkRepository> {
    private final Provider<Context> contextProvider;
    private final Provider<RichLinkPrefs> richLinkPrefsProvider;

    public RichLinkRepositoryFactory(Provider<Context> contextProvider, Provider<RichLinkPrefs> richLinkPrefsProvider) {
        this.contextProvider = contextProvider;
        this.richLinkPrefsProvider = richLinkPrefsProvider;
    }

    @Override
    public RichLinkRepository get() {
        return newInstance();
    }

    public static RichLinkRepositoryFactory create(Provider<Context> contextProvider, Provider<RichLinkPrefs> richLinkPrefsProvider) {
        return new RichLinkRepositoryFactory(contextProvider, richLinkPrefsProvider);
    }

    /**
     * Context comes first and prefs second, matching the repository constructor.
     */
    public RichLinkRepository newInstance() {
        return new RichLinkRepository(contextProvider.get(), richLinkPrefsProvider.get());
    }
}
