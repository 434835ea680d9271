/*
 * Dagger factory that builds a new TrackSetStorage from the provided Context on every get(); the
 * static create only stores the provider.
 */
package unnamed;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrackSetStorageFactory implements Factory<TrackSetStorage> {
  private final Provider<Context> contextProvider;

  public TrackSetStorageFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TrackSetStorage get() {
    return new TrackSetStorage(contextProvider.get());
  }

  public static TrackSetStorageFactory create(Provider<Context> contextProvider) {
    return new TrackSetStorageFactory(contextProvider);
  }
}
