/*
 * Builds the SoundsMediasAPI by reading five providers, OkHttpClient, AppContext, Context,
 * SoundsPrefs and FeatureResolver, and passing their values to SoundsModule.provideMediasApi; no
 * SoundsRepository.ClientConfig is involved. The result goes through Preconditions.checkNotNull,
 * and since get() forwards to provide() without caching, every call reads all five providers
 * again.
 */
package unnamed;

import android.content.Context;

import com.squareup.okhttp.OkHttpClient;
import com.syvinix.soundsapp.app.AppContext;
import com.syvinix.soundsapp.data.sounds.SoundsMediasAPI;
import com.syvinix.soundsapp.domain.sounds.SoundsModule;
import com.syvinix.soundsapp.domain.user.FeatureResolver;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SoundsMediasApiFactory implements Factory {
  private final SoundsModule soundsModule;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<AppContext> appContextProvider;

  private final Provider<Context> contextProvider;

  private final Provider<SoundsPrefs> soundsPrefsProvider;

  private final Provider<FeatureResolver> featureResolverProvider;

  /**
   * Only stores references; nothing is read from the providers here.
   */
  public SoundsMediasApiFactory(
      SoundsModule soundsModule,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<AppContext> appContextProvider,
      Provider<Context> contextProvider,
      Provider<SoundsPrefs> soundsPrefsProvider,
      Provider<FeatureResolver> featureResolverProvider) {
    this.soundsModule = soundsModule;
    this.okHttpClientProvider = okHttpClientProvider;
    this.appContextProvider = appContextProvider;
    this.contextProvider = contextProvider;
    this.soundsPrefsProvider = soundsPrefsProvider;
    this.featureResolverProvider = featureResolverProvider;
  }

  @Override
  public Object get() {
    return provide();
  }

  public SoundsMediasAPI provide() {
    // Arguments follow the parameter order of provideMediasApi, one read per provider per call.
    return Preconditions.checkNotNull(
        soundsModule.provideMediasApi(
            okHttpClientProvider.get(),
            appContextProvider.get(),
            contextProvider.get(),
            soundsPrefsProvider.get(),
            featureResolverProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point with the same six arguments, in the same order, as the constructor.
   */
  public static SoundsMediasApiFactory create(
      SoundsModule soundsModule,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<AppContext> appContextProvider,
      Provider<Context> contextProvider,
      Provider<SoundsPrefs> soundsPrefsProvider,
      Provider<FeatureResolver> featureResolverProvider) {
    return new SoundsMediasApiFactory(
        soundsModule,
        okHttpClientProvider,
        appContextProvider,
        contextProvider,
        soundsPrefsProvider,
        featureResolverProvider);
  }
}
