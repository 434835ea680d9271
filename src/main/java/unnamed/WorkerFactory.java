/*
 * Factory that builds a new LocalLibrarySource from the provided Context on each get() or
 * createInstance() call; create() is a static wrapper around the constructor.
 */
package unnamed;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WorkerFactory implements Factory {
  private final Provider<Context> contextProvider;

  public WorkerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    return createInstance();
  }

  public LocalLibrarySource createInstance() {
    return new LocalLibrarySource(contextProvider.get());
  }

  public static WorkerFactory create(Provider<Context> contextProvider) {
    return new WorkerFactory(contextProvider);
  }
}
