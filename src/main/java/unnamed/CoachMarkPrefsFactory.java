/*
 * create() wraps a Context provider for the dependency graph, and get() turns each provided
 * Context into a CoachMarkPrefs.
 */
package unnamed;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Injection factory that builds a new CoachMarkPrefs on each get() from the provided Context.
 */
public final class CoachMarkPrefsFactory implements Factory<CoachMarkPrefs> {
  private final Provider<Context> contextProvider;

  public CoachMarkPrefsFactory(Provider<Context> contextProvider) {  
    this.contextProvider = contextProvider;
  }

  @Override
  public CoachMarkPrefs get() {  
    // Two get() calls yield two separate objects. Any sharing must come from the scoping around
    // this factory.
    return new CoachMarkPrefs(contextProvider.get());  }

  public static CoachMarkPrefsFactory create(Provider<Context> contextProvider) {  
    return new CoachMarkPrefsFactory(contextProvider);
  }
}
