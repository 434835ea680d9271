/*
 * Dagger-style factory that creates a new MediaFileManager from the provided Context on each get()
 * or createInstance() call; create() is a static form of the constructor.
 */
package unnamed;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MediaFileManagerFactory implements Factory {
  private final Provider<Context> contextProvider;

  public MediaFileManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    return createInstance();
  }

  public MediaFileManager createInstance() {
    return new MediaFileManager(contextProvider.get());
  }

  public static MediaFileManagerFactory create(Provider<Context> contextProvider) {
    return new MediaFileManagerFactory(contextProvider);
  }
}
