/*
 * Dagger-style factory that builds a new MediaScanner with the provided Context each time get() or
 * createInstance() runs; create() is a static wrapper around the constructor.
 */
package unnamed;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MediaScannerFactory implements Factory {
  private final Provider<Context> contextProvider;

  public MediaScannerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    return createInstance();
  }

  public MediaScanner createInstance() {
    return new MediaScanner(contextProvider.get());
  }

  public static MediaScannerFactory create(Provider<Context> contextProvider) {
    return new MediaScannerFactory(contextProvider);
  }
}
