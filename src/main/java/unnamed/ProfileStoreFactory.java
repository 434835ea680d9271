/*
 * Dagger factory that creates a ProfileStore from the injected Context.
 */
package unnamed;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileStoreFactory implements Factory<ProfileStore> {
  private final Provider<Context> contextProvider;

  public ProfileStoreFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ProfileStore get() {
    // Each call constructs a new store, and every store reads and writes the same preference file.
    return new ProfileStore(contextProvider.get());
  }

  public static ProfileStoreFactory create(Provider<Context> contextProvider) {
    return new ProfileStoreFactory(contextProvider);
  }
}
