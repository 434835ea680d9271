package unnamed;

import com.squareup.okhttp.OkHttpClient;
import com.syvinix.soundsapp.data.songkick.SongKickAPI;

import dagger.internal.Factory;
import unnamed.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory that calls the module's provider method.
 */
public final class SongKickApiModuleFactory implements Factory {
  private final SongKickApiModule module;
  private final Provider<OkHttpClient> okHttpClientProvider;
  
  public SongKickApiModuleFactory(SongKickApiModule module, Provider<OkHttpClient> okHttpClientProvider) {  
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Object get() {  
    return provide();
  }

  public SongKickAPI provide() {  
    // A null from the module is turned into an exception here instead of leaking into injection.
    return Preconditions.checkNotNull(module.provideSongKickApi(
        okHttpClientProvider.get()
    ), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SongKickApiModuleFactory create(SongKickApiModule module, Provider<OkHttpClient> okHttpClientProvider) {    
    return new SongKickApiModuleFactory(module, okHttpClientProvider);
  }
}
