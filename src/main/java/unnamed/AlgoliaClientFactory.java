package unnamed;

import com.syvinix.soundsapp.domain.search.AlgoliaClient;
import com.syvinix.soundsapp.domain.sounds.SoundsMediasClient;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds a new AlgoliaClient on every get().
 */
public final class AlgoliaClientFactory implements Factory {
  private final Provider<SoundsMediasClient> soundsMediasClientProvider;
  
  public AlgoliaClientFactory(Provider<SoundsMediasClient> soundsMediasClientProvider) {  
    this.soundsMediasClientProvider = soundsMediasClientProvider;
  }

  @Override
  public Object get() {  
    return provide();
  }

  /**
   * Each call pulls a fresh SoundsMediasClient from its provider.
   */
  public AlgoliaClient provide() {  
    return new AlgoliaClient(
        soundsMediasClientProvider.get()
    );
  }

  public static AlgoliaClientFactory create(Provider<SoundsMediasClient> soundsMediasClientProvider) {    
    return new AlgoliaClientFactory(soundsMediasClientProvider);
  }
}
