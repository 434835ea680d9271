package unnamed;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new InstagramPrefs around the Context that the provider returns at that
 * moment. Nothing is cached here, so repeated calls give separate instances.
 */
public final class ContextWrapperFactory implements Factory<InstagramPrefs> {
  private final Provider<Context> contextProvider;

  @Override
  public InstagramPrefs get() {
    return provide();
  }

  public ContextWrapperFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public InstagramPrefs provide() {
    return new InstagramPrefs(contextProvider.get());
  }

  public static ContextWrapperFactory create(Provider<Context> contextProvider) {
    return new ContextWrapperFactory(contextProvider);
  }
}
