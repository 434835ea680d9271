package unnamed;

import com.squareup.okhttp.Cache;
import com.syvinix.soundsapp.data.sounds.SoundsAPI;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Despite its name this factory yields SoundsRepository, built from the API, auth token manager,
 * profile store and HTTP cache.
 */
public final class SoundsCacheRepositoryFactory implements Factory {
  private final Provider<SoundsAPI> soundsApiProvider;
  private final Provider<AuthTokenManager> authTokenManagerProvider;
  private final Provider<ProfileStore> profileStoreProvider;
  private final Provider<Cache> cacheProvider;
  
  public SoundsCacheRepositoryFactory(Provider<SoundsAPI> soundsApiProvider, Provider<AuthTokenManager> authTokenManagerProvider, Provider<ProfileStore> profileStoreProvider, Provider<Cache> cacheProvider) {  
    this.soundsApiProvider = soundsApiProvider;
    this.authTokenManagerProvider = authTokenManagerProvider;
    this.profileStoreProvider = profileStoreProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public Object get() {  
    return provide();
  }

  /**
   * Argument order must match the SoundsRepository constructor.
   */
  public SoundsRepository provide() {  
    return new SoundsRepository(
        soundsApiProvider.get(), 
        authTokenManagerProvider.get(), 
        profileStoreProvider.get(), 
        cacheProvider.get()
    );
  }

  public static SoundsCacheRepositoryFactory create(Provider<SoundsAPI> soundsApiProvider, Provider<AuthTokenManager> authTokenManagerProvider, Provider<ProfileStore> profileStoreProvider, Provider<Cache> cacheProvider) {    
    return new SoundsCacheRepositoryFactory(soundsApiProvider, authTokenManagerProvider, profileStoreProvider, cacheProvider);
  }
}
