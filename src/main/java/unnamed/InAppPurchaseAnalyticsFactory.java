/*
 * Creates an InAppPurchaseAnalytics from a SoundsAnalyticsAPI and an AuthTokenManager read from
 * their providers at call time. It calls the constructor directly rather than a module method, so
 * every get() or provide() yields a fresh object and no null check is applied.
 */
package unnamed;

import com.syvinix.soundsapp.data.sounds.analytics.SoundsAnalyticsAPI;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InAppPurchaseAnalyticsFactory implements Factory {
  private final Provider<SoundsAnalyticsAPI> analyticsApiProvider;

  private final Provider<AuthTokenManager> authManagerProvider;

  public InAppPurchaseAnalyticsFactory(
      Provider<SoundsAnalyticsAPI> analyticsApiProvider,
      Provider<AuthTokenManager> authManagerProvider) {
    this.analyticsApiProvider = analyticsApiProvider;
    this.authManagerProvider = authManagerProvider;
  }

  @Override
  public Object get() {
    return provide();
  }

  public InAppPurchaseAnalytics provide() {
    // Argument order matches the constructor: analytics API first, then the auth token manager.
    return new InAppPurchaseAnalytics(
        analyticsApiProvider.get(), authManagerProvider.get());
  }

  public static InAppPurchaseAnalyticsFactory create(
      Provider<SoundsAnalyticsAPI> analyticsApiProvider,
      Provider<AuthTokenManager> authManagerProvider) {
    return new InAppPurchaseAnalyticsFactory(analyticsApiProvider, authManagerProvider);
  }
}
