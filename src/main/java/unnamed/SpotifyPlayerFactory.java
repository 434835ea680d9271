/*
 * Dagger factory that creates a new SpotifyPlayer on each get call, passing the Context read from
 * the injected provider at that moment.
 */
package unnamed;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SpotifyPlayerFactory implements Factory<SpotifyPlayer> {
  private final Provider<Context> contextProvider;

  public SpotifyPlayerFactory(Provider<Context> contextProvider) {  
    this.contextProvider = contextProvider;
  }

  @Override
  public SpotifyPlayer get() {  
    return new SpotifyPlayer(contextProvider.get());  }

  public static SpotifyPlayerFactory create(Provider<Context> contextProvider) {  
    return new SpotifyPlayerFactory(contextProvider);
  }
}
