/*
 * Builds the ItunesRSSAPI by reading an OkHttpClient from its provider and passing it to
 * SoundsModule.provideItunesRssApi, with the result checked by Preconditions.checkNotNull. get()
 * only forwards to provide(); since neither keeps a result, every call reaches the module and the
 * provider again.
 */
package unnamed;

import com.squareup.okhttp.OkHttpClient;
import com.syvinix.soundsapp.data.itunes.ItunesRSSAPI;
import com.syvinix.soundsapp.domain.sounds.SoundsModule;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ItunesRssApiFactory implements Factory {
  private final SoundsModule soundsModule;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public ItunesRssApiFactory(
      SoundsModule soundsModule, Provider<OkHttpClient> okHttpClientProvider) {
    this.soundsModule = soundsModule;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Object get() {
    return provide();
  }

  public ItunesRSSAPI provide() {
    return Preconditions.checkNotNull(
        soundsModule.provideItunesRssApi(okHttpClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ItunesRssApiFactory create(
      SoundsModule soundsModule, Provider<OkHttpClient> okHttpClientProvider) {
    return new ItunesRssApiFactory(soundsModule, okHttpClientProvider);
  }
}
