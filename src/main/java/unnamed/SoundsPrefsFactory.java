/*
 * Supplies SoundsPrefs to Dagger by asking AppModule.provideGeneralPrefs on every get and passing
 * the result through NullChecks.checkNotNull with Dagger's @Provides message.
 */
package unnamed;

import dagger.internal.Factory;

/**
 * Dagger factory for SoundsPrefs. Each get() calls the module again; nothing is cached here.
 */
public final class SoundsPrefsFactory implements Factory<SoundsPrefs> {
    private final AppModule module;

    @Override
    public SoundsPrefs get() {
        // get and provideSettings share one path, so both return whatever the module gives at that
        // moment.
        return provideSettings();
    }

    public SoundsPrefsFactory(AppModule module) {
        this.module = module;
    }

    public SoundsPrefs provideSettings() {
        return NullChecks.checkNotNull(module.provideGeneralPrefs(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static SoundsPrefsFactory create(AppModule module) {
        return new SoundsPrefsFactory(module);
    }
}
