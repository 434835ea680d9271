/*
 * Builds the SoundsAPI from six injected inputs, OkHttpClient, SoundsRepository.ClientConfig,
 * AppContext, Context, SoundsPrefs and FeatureResolver, by reading each provider and passing the
 * values to SoundsModule.provideSoundsApi; the result then goes through
 * Preconditions.checkNotNull. Since get() just forwards to provide() and no result is kept, every
 * call reads all six providers and asks the module again.
 */
package unnamed;

import android.content.Context;

import com.squareup.okhttp.OkHttpClient;
import com.syvinix.soundsapp.app.AppContext;
import com.syvinix.soundsapp.data.sounds.SoundsAPI;
import com.syvinix.soundsapp.domain.sounds.SoundsModule;
import com.syvinix.soundsapp.domain.user.FeatureResolver;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SoundsApiFactory implements Factory {
  private final SoundsModule soundsModule;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<SoundsRepository.ClientConfig> clientConfigProvider;

  private final Provider<AppContext> appContextProvider;

  private final Provider<Context> contextProvider;

  private final Provider<SoundsPrefs> soundsPrefsProvider;

  private final Provider<FeatureResolver> featureResolverProvider;

  /**
   * Only keeps references; no provider is read at construction, so creating this factory obtains
   * none of the inputs.
   */
  public SoundsApiFactory(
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

  public SoundsAPI provide() {
    // Values are taken in the parameter order of provideSoundsApi, each provider read exactly once
    // per call.
    return Preconditions.checkNotNull(
        soundsModule.provideSoundsApi(
            okHttpClientProvider.get(),
            clientConfigProvider.get(),
            appContextProvider.get(),
            contextProvider.get(),
            soundsPrefsProvider.get(),
            featureResolverProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point with the same seven arguments, in the same order, as the constructor.
   */
  public static SoundsApiFactory create(
      SoundsModule soundsModule,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<SoundsRepository.ClientConfig> clientConfigProvider,
      Provider<AppContext> appContextProvider,
      Provider<Context> contextProvider,
      Provider<SoundsPrefs> soundsPrefsProvider,
      Provider<FeatureResolver> featureResolverProvider) {
    return new SoundsApiFactory(
        soundsModule,
        okHttpClientProvider,
        clientConfigProvider,
        appContextProvider,
        contextProvider,
        soundsPrefsProvider,
        featureResolverProvider);
  }
}
