package unnamed;

import dagger.internal.Factory;

/**
 * Dagger factory for GeneralPrefs. Each get() calls the module again; nothing is cached here.
 */
public final class SettingsFactory implements Factory<GeneralPrefs> {
    private final AppModule module;

    @Override
    public GeneralPrefs get() {
        return provideSettings();
    }

    public SettingsFactory(AppModule module) {
        this.module = module;
    }

    public GeneralPrefs provideSettings() {
        return NullChecks.checkNotNull(module.provideGeneralPrefs(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static SettingsFactory create(AppModule module) {
        return new SettingsFactory(module);
    }
}
