/*
 * Builds the SoundsAnalyticsAPI by reading six providers, OkHttpClient,
 * SoundsRepository.ClientConfig, AppContext, Context, SoundsPrefs and FeatureResolver, and passing
 * their values to SoundsModule.provideAnalyticsApi; the result is checked by
 * Preconditions.checkNotNull. get() forwards to provide() and neither caches, so every call reads
 * all six providers and asks the module again.
 */
package unnamed;

import android.content.Context;

import com.squareup.okhttp.OkHttpClient;
import com.syvinix.soundsapp.app.AppContext;
import com.syvinix.soundsapp.data.sounds.analytics.SoundsAnalyticsAPI;
import com.syvinix.soundsapp.domain.sounds.SoundsModule;
import com.syvinix.soundsapp.domain.user.FeatureResolver;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SoundsAnalyticsApiFactory implements Factory {
  private final SoundsModule soundsModule;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<SoundsRepository.ClientConfig> clientConfigProvider;

  private final Provider<AppContext> appContextProvider;

  private final Provider<Context> contextProvider;

  private final Provider<SoundsPrefs> soundsPrefsProvider;

  private final Provider<FeatureResolver> featureResolverProvider;

  /**
   * Stores the module and the six providers without reading any of them, so none of the inputs is
   * obtained until provide() runs.
   */
  public SoundsAnalyticsApiFactory(
      SoundsModule soundsModule,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<SoundsRepository.ClientConfig> clientConfigProvider,
      Provider<AppContext> appContextProvider,
      Provider<Context> contextProvider,
      Provider<SoundsPrefs> soundsPrefsProvider,
      Provider<FeatureResolver> featureResolverProvider) {
    this.soundsModule = soundsModule;
    this.okHttpClientProvider = okHttpClientProvider;
    this.clientConfigProvider = clientConfigProvider;
    this.appContextProvider = appContextProvider;
    this.contextProvider = contextProvider;
    this.soundsPrefsProvider = soundsPrefsProvider;
    this.featureResolverProvider = featureResolverProvider;
  }

  @Override
  public Object get() {
    return provide();
  }

  public SoundsAnalyticsAPI provide() {
    // Arguments follow provideAnalyticsApi's parameter order; the ClientConfig is itself an
    // injected value, not something derived here.
    return Preconditions.checkNotNull(
        soundsModule.provideAnalyticsApi(
            okHttpClientProvider.get(),
            clientConfigProvider.get(),
            appContextProvider.get(),
            contextProvider.get(),
            soundsPrefsProvider.get(),
            featureResolverProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point taking the same seven arguments, in the same order, as the constructor.
   */
  public static SoundsAnalyticsApiFactory create(
      SoundsModule soundsModule,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<SoundsRepository.ClientConfig> clientConfigProvider,
      Provider<AppContext> appContextProvider,
      Provider<Context> contextProvider,
      Provider<SoundsPrefs> soundsPrefsProvider,
      Provider<FeatureResolver> featureResolverProvider) {
    return new SoundsAnalyticsApiFactory(
        soundsModule,
        okHttpClientProvider,
        clientConfigProvider,
        appContextProvider,
        contextProvider,
        soundsPrefsProvider,
        featureResolverProvider);
  }
}
