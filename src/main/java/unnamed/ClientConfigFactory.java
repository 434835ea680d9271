/*
 * Builds a SoundsRepository.ClientConfig by taking the current AppContext from its provider and
 * passing it to SoundsModule.provideSoundsConsts, with the result checked by
 * Preconditions.checkNotNull. get() forwards to provide(), and neither keeps a result, so every
 * call reads the provider and asks the module again.
 */
package unnamed;

import com.syvinix.soundsapp.app.AppContext;
import com.syvinix.soundsapp.domain.sounds.SoundsModule;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClientConfigFactory implements Factory {
  private final SoundsModule soundsModule;

  private final Provider<AppContext> appContextProvider;

  public ClientConfigFactory(
      SoundsModule soundsModule, Provider<AppContext> appContextProvider) {
    this.soundsModule = soundsModule;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public Object get() {
    return provide();
  }

  /**
   * The module method's name differs from the returned type; this call is what ties
   * provideSoundsConsts to ClientConfig.
   */
  public SoundsRepository.ClientConfig provide() {
    return Preconditions.checkNotNull(
        soundsModule.provideSoundsConsts(appContextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ClientConfigFactory create(
      SoundsModule soundsModule, Provider<AppContext> appContextProvider) {
    return new ClientConfigFactory(soundsModule, appContextProvider);
  }
}
