/*
 * Dagger factory that creates a new PlayerServiceClient on each get(), with the Context fetched
 * from its provider at that call; create only stores the provider.
 */
package unnamed;

import android.content.Context;

import com.syvinix.soundsapp.domain.player.service.PlayerServiceClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlayerServiceClientFactory implements Factory<PlayerServiceClient> {
  private final Provider<Context> contextProvider;

  public PlayerServiceClientFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PlayerServiceClient get() {
    return new PlayerServiceClient(contextProvider.get());
  }

  public static PlayerServiceClientFactory create(Provider<Context> contextProvider) {
    return new PlayerServiceClientFactory(contextProvider);
  }
}
