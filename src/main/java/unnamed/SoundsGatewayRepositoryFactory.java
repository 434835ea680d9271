package unnamed;

import com.syvinix.soundsapp.data.sounds.SoundsGatewayAPI;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Despite its name this factory yields a SoundsGatewayAuthManager from prefs and the gateway API.
 */
public final class SoundsGatewayRepositoryFactory implements Factory {
  private final Provider<SoundsPrefs> soundsPrefsProvider;
  private final Provider<SoundsGatewayAPI> gatewayApiProvider;
  
  public SoundsGatewayRepositoryFactory(Provider<SoundsPrefs> soundsPrefsProvider, Provider<SoundsGatewayAPI> gatewayApiProvider) {  
    this.soundsPrefsProvider = soundsPrefsProvider;
    this.gatewayApiProvider = gatewayApiProvider;
  }

  @Override
  public Object get() {  
    return provide();
  }

  /**
   * A new SoundsGatewayAuthManager is created on every call.
   */
  public SoundsGatewayAuthManager provide() {  
    return new SoundsGatewayAuthManager(
        soundsPrefsProvider.get(), 
        gatewayApiProvider.get()
    );
  }

  public static SoundsGatewayRepositoryFactory create(Provider<SoundsPrefs> soundsPrefsProvider, Provider<SoundsGatewayAPI> gatewayApiProvider) {    
    return new SoundsGatewayRepositoryFactory(soundsPrefsProvider, gatewayApiProvider);
  }
}
