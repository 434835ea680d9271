/*
 * Builds the ItunesAPI by reading an OkHttpClient from its provider and passing it to
 * SoundsModule.provideItunesApi, with the result checked by Preconditions.checkNotNull. get()
 * forwards to provide() and nothing is cached, so each call asks the module again with whatever
 * client the provider returns.
 */
package unnamed;

import com.squareup.okhttp.OkHttpClient;
import com.syvinix.soundsapp.data.itunes.ItunesAPI;
import com.syvinix.soundsapp.domain.sounds.SoundsModule;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ItunesApiFactory implements Factory {
  private final SoundsModule soundsModule;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public ItunesApiFactory(
      SoundsModule soundsModule, Provider<OkHttpClient> okHttpClientProvider) {
    this.soundsModule = soundsModule;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Object get() {
    return provide();
  }

  public ItunesAPI provide() {
    return Preconditions.checkNotNull(
        soundsModule.provideItunesApi(okHttpClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ItunesApiFactory create(
      SoundsModule soundsModule, Provider<OkHttpClient> okHttpClientProvider) {
    return new ItunesApiFactory(soundsModule, okHttpClientProvider);
  }
}
