/*
 * Creates a new SoundsMediasClient on every get() or provide() from a SoundsMediasAPI and a
 * SoundsGatewayAuthManager, each read from its provider at call time. The constructor is called
 * directly, so there is no null check.
 */
package unnamed;

import com.syvinix.soundsapp.data.sounds.SoundsMediasAPI;
import com.syvinix.soundsapp.domain.sounds.SoundsMediasClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SoundsMediasClientFactory implements Factory {
  private final Provider<SoundsMediasAPI> soundsMediasApiProvider;

  /**
   * Despite its name, this provider yields a SoundsGatewayAuthManager, which goes in as the
   * client's second argument.
   */
  private final Provider<SoundsGatewayAuthManager> tokenManagerProvider;

  public SoundsMediasClientFactory(
      Provider<SoundsMediasAPI> soundsMediasApiProvider, Provider<SoundsGatewayAuthManager> tokenManagerProvider) {
    this.soundsMediasApiProvider = soundsMediasApiProvider;
    this.tokenManagerProvider = tokenManagerProvider;
  }

  @Override
  public Object get() {
    return provide();
  }

  public SoundsMediasClient provide() {
    return new SoundsMediasClient(
        soundsMediasApiProvider.get(), tokenManagerProvider.get());
  }

  public static SoundsMediasClientFactory create(
      Provider<SoundsMediasAPI> soundsMediasApiProvider, Provider<SoundsGatewayAuthManager> tokenManagerProvider) {
    return new SoundsMediasClientFactory(soundsMediasApiProvider, tokenManagerProvider);
  }
}
