package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Despite its name this factory yields a SoundsLikeManager on the sounds repository.
 */
public final class SoundsCatalogFactory implements Factory {
  private final Provider<SoundsRepository> soundsRepositoryProvider;
  
  public SoundsCatalogFactory(Provider<SoundsRepository> soundsRepositoryProvider) {  
    this.soundsRepositoryProvider = soundsRepositoryProvider;
  }

  @Override
  public Object get() {  
    return provide();
  }

  /**
   * The repository comes from its provider each time.
   */
  public SoundsLikeManager provide() {  
    return new SoundsLikeManager(
        soundsRepositoryProvider.get()
    );
  }

  public static SoundsCatalogFactory create(Provider<SoundsRepository> soundsRepositoryProvider) {    
    return new SoundsCatalogFactory(soundsRepositoryProvider);
  }
}
