/*
 * Dagger factory that calls the InstagramPrefs constructor directly instead of a module method. It
 * therefore applies none of the null checks the module-backed factories use, since a constructor
 * never returns null. Each call resolves the Context provider once and passes that Context on.
 */
package unnamed;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new InstagramPrefs around the Context that the provider returns at that
 * moment. Nothing is cached here, so repeated calls give separate instances.
 */
public final class InstagramPrefsFactory implements Factory<InstagramPrefs> {
  private final Provider<Context> contextProvider;

  @Override
  public InstagramPrefs get() {
    return provide();
  }

  public InstagramPrefsFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public InstagramPrefs provide() {
    return new InstagramPrefs(contextProvider.get());
  }

  public static InstagramPrefsFactory create(Provider<Context> contextProvider) {
    return new InstagramPrefsFactory(contextProvider);
  }
}
