/*
 * Supplies InstagramParams for Dagger, built from InstagramPrefs.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InstagramParamsFactory implements Factory<InstagramParams> {
    private final Provider<InstagramPrefs> instagramPrefsProvider;

    public InstagramParamsFactory(Provider<InstagramPrefs> instagramPrefsProvider) {
        this.instagramPrefsProvider = instagramPrefsProvider;
    }

    @Override
    public InstagramParams get() {
        return newInstance();
    }

    public static InstagramParamsFactory create(Provider<InstagramPrefs> instagramPrefsProvider) {
        return new InstagramParamsFactory(instagramPrefsProvider);
    }

    /**
     * The prefs provider is resolved on each call, so every call yields a new params object.
     */
    public InstagramParams newInstance() {
        return new InstagramParams(instagramPrefsProvider.get());
    }
}
