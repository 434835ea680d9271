/*
 * Builds the SoundsGatewayAPI by reading an OkHttpClient, a SoundsRepository.ClientConfig, an
 * AppContext, a Context, SoundsPrefs and a FeatureResolver from their providers and passing them
 * to SoundsModule.provideGatewayApi, with the result checked by Preconditions.checkNotNull. get()
 * forwards to provide(), and since neither caches, each call reads all six providers and reaches
 * the module again.
 */
package unnamed;

import android.content.Context;

import com.squareup.okhttp.OkHttpClient;
import com.syvinix.soundsapp.app.AppContext;
import com.syvinix.soundsapp.data.sounds.SoundsGatewayAPI;
import com.syvinix.soundsapp.domain.sounds.SoundsModule;
import com.syvinix.soundsapp.domain.user.FeatureResolver;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SoundsGatewayApiFactory implements Factory {
  private final SoundsModule soundsModule;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<SoundsRepository.ClientConfig> clientConfigProvider;

  private final Provider<AppContext> appContextProvider;

  private final Provider<Context> contextProvider;

  private final Provider<SoundsPrefs> soundsPrefsProvider;

  private final Provider<FeatureResolver> featureResolverProvider;

  /**
   * Stores the module and providers only; none of the six inputs is obtained until provide() runs.
   */
  public SoundsGatewayApiFactory(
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

  public SoundsGatewayAPI provide() {
    // Each provider is read once per call, in the order of provideGatewayApi's parameters.
    return Preconditions.checkNotNull(
        soundsModule.provideGatewayApi(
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
  public static SoundsGatewayApiFactory create(
      SoundsModule soundsModule,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<SoundsRepository.ClientConfig> clientConfigProvider,
      Provider<AppContext> appContextProvider,
      Provider<Context> contextProvider,
      Provider<SoundsPrefs> soundsPrefsProvider,
      Provider<FeatureResolver> featureResolverProvider) {
    return new SoundsGatewayApiFactory(
        soundsModule,
        okHttpClientProvider,
        clientConfigProvider,
        appContextProvider,
        contextProvider,
        soundsPrefsProvider,
        featureResolverProvider);
  }
}
