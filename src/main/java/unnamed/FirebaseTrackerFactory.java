/*
 * Builds an AnalyticsTracker.FirebaseTracker from three injected inputs, a Context, an AppContext
 * and a FeatureResolver, by reading each provider and passing the values to
 * AnalyticsModule.provideFirebaseLogger; the result goes through Preconditions.checkNotNull. get()
 * forwards to provide() and nothing is cached, so each call reads all three providers and asks the
 * module again.
 */
package unnamed;

import android.content.Context;

import com.syvinix.soundsapp.app.AppContext;
import com.syvinix.soundsapp.domain.user.FeatureResolver;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirebaseTrackerFactory implements Factory {
  private final AnalyticsModule analyticsModule;

  private final Provider<Context> contextProvider;

  private final Provider<AppContext> appContextProvider;

  private final Provider<FeatureResolver> featureResolverProvider;

  /**
   * Only stores references; no provider is read until provide() runs.
   */
  public FirebaseTrackerFactory(
      AnalyticsModule analyticsModule,
      Provider<Context> contextProvider,
      Provider<AppContext> appContextProvider,
      Provider<FeatureResolver> featureResolverProvider) {
    this.analyticsModule = analyticsModule;
    this.contextProvider = contextProvider;
    this.appContextProvider = appContextProvider;
    this.featureResolverProvider = featureResolverProvider;
  }

  @Override
  public Object get() {
    return provide();
  }

  public AnalyticsTracker.FirebaseTracker provide() {
    // Providers are read in the module method's parameter order, Context then AppContext then
    // FeatureResolver, once each per call.
    return Preconditions.checkNotNull(
        analyticsModule.provideFirebaseLogger(
            contextProvider.get(), appContextProvider.get(), featureResolverProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FirebaseTrackerFactory create(
      AnalyticsModule analyticsModule,
      Provider<Context> contextProvider,
      Provider<AppContext> appContextProvider,
      Provider<FeatureResolver> featureResolverProvider) {
    return new FirebaseTrackerFactory(
        analyticsModule, contextProvider, appContextProvider, featureResolverProvider);
  }
}
