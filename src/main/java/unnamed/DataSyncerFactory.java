package unnamed;

import android.content.Context;

import com.squareup.okhttp.OkHttpClient;
import com.syvinix.soundsapp.app.AppContext;
import com.syvinix.soundsapp.domain.user.FeatureResolver;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Despite its name this factory yields SoundsApiClient from context, app context, auth tokens,
 * feature resolver and HTTP client.
 */
public final class DataSyncerFactory implements Factory {
  private final Provider<Context> contextProvider;
  private final Provider<AppContext> appContextProvider;
  private final Provider<AuthTokenManager> authTokenManagerProvider;
  private final Provider<FeatureResolver> featureResolverProvider;
  private final Provider<OkHttpClient> okHttpClientProvider;
  
  public DataSyncerFactory(Provider<Context> contextProvider, Provider<AppContext> appContextProvider, Provider<AuthTokenManager> authTokenManagerProvider, Provider<FeatureResolver> featureResolverProvider, Provider<OkHttpClient> okHttpClientProvider) {  
    this.contextProvider = contextProvider;
    this.appContextProvider = appContextProvider;
    this.authTokenManagerProvider = authTokenManagerProvider;
    this.featureResolverProvider = featureResolverProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Object get() {  
    return provide();
  }

  /**
   * Providers are resolved in constructor order, each call giving a new client.
   */
  public SoundsApiClient provide() {  
    return new SoundsApiClient(
        contextProvider.get(), 
        appContextProvider.get(), 
        authTokenManagerProvider.get(), 
        featureResolverProvider.get(), 
        okHttpClientProvider.get()
    );
  }

  public static DataSyncerFactory create(Provider<Context> contextProvider, Provider<AppContext> appContextProvider, Provider<AuthTokenManager> authTokenManagerProvider, Provider<FeatureResolver> featureResolverProvider, Provider<OkHttpClient> okHttpClientProvider) {    
    return new DataSyncerFactory(contextProvider, appContextProvider, authTokenManagerProvider, featureResolverProvider, okHttpClientProvider);
  }
}
