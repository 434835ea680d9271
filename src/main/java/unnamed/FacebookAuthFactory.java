/*
 * Dagger factory for FacebookAuth, where get() forwards to provide(), which holds the module call
 * and the null check. The module method is marked @Singleton, but this factory keeps no instance
 * of its own, so every provide() call builds a new FacebookAuth through the module.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() pulls SoundsPrefs and then EventTracker from their providers, in that order, and
 * calls module.provideStorage. Despite the field name, settingsProvider supplies the EventTracker.
 * A null result fails in dqz.a.
 */
public final class FacebookAuthFactory implements Factory<FacebookAuth> {
  private final FacebookAuthModule module;

  private final Provider<SoundsPrefs> generalPrefsProvider;

  private final Provider<EventTracker> settingsProvider;

  @Override
  public FacebookAuth get() {
    return provide();
  }

  public FacebookAuthFactory(FacebookAuthModule module, Provider<SoundsPrefs> generalPrefsProvider, Provider<EventTracker> settingsProvider) {
    this.module = module;
    this.generalPrefsProvider = generalPrefsProvider;
    this.settingsProvider = settingsProvider;
  }

  public FacebookAuth provide() {
    return NullChecks.checkNotNull(
        module.provideStorage(generalPrefsProvider.get(), settingsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor, and storing the providers resolves none of them.
   */
  public static FacebookAuthFactory create(FacebookAuthModule module, Provider<SoundsPrefs> generalPrefsProvider, Provider<EventTracker> settingsProvider) {
    return new FacebookAuthFactory(module, generalPrefsProvider, settingsProvider);
  }
}
