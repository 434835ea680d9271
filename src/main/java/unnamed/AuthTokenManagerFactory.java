package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that makes a new AuthTokenManager from prefs, profile store and token manager.
 */
public final class AuthTokenManagerFactory implements Factory {
  private final Provider<SoundsPrefs> soundsPrefsProvider;
  private final Provider<ProfileStore> profileStoreProvider;
  private final Provider<SoundsGatewayAuthManager> tokenManagerProvider;
  
  public AuthTokenManagerFactory(Provider<SoundsPrefs> soundsPrefsProvider, Provider<ProfileStore> profileStoreProvider, Provider<SoundsGatewayAuthManager> tokenManagerProvider) {  
    this.soundsPrefsProvider = soundsPrefsProvider;
    this.profileStoreProvider = profileStoreProvider;
    this.tokenManagerProvider = tokenManagerProvider;
  }

  @Override
  public Object get() {  
    return provide();
  }

  /**
   * All three collaborators are pulled from their providers each time.
   */
  public AuthTokenManager provide() {  
    return new AuthTokenManager(
        soundsPrefsProvider.get(), 
        profileStoreProvider.get(), 
        tokenManagerProvider.get()
    );
  }

  public static AuthTokenManagerFactory create(Provider<SoundsPrefs> soundsPrefsProvider, Provider<ProfileStore> profileStoreProvider, Provider<SoundsGatewayAuthManager> tokenManagerProvider) {    
    return new AuthTokenManagerFactory(soundsPrefsProvider, profileStoreProvider, tokenManagerProvider);
  }
}
