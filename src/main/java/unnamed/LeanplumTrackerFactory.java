/*
 * Builds the analytics tracker by handing the AnalyticsModule a freshly resolved app context and
 * feature resolver on every get(); whether trackers are shared is decided by the module and the
 * providers, not here.
 */
package unnamed;

import com.syvinix.soundsapp.app.AppContext;
import com.syvinix.soundsapp.domain.user.FeatureResolver;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class LeanplumTrackerFactory implements Factory<AnalyticsTracker.LeanplumTracker> {
  private final AnalyticsModule module;
  private final Provider<AppContext> appContextProvider;
  private final Provider<FeatureResolver> featureResolverProvider;

  public LeanplumTrackerFactory(AnalyticsModule module, Provider<AppContext> appContextProvider, Provider<FeatureResolver> featureResolverProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
    this.featureResolverProvider = featureResolverProvider;
  }

  @Override
  public AnalyticsTracker.LeanplumTracker get() {
    // The context provider is asked before the feature resolver, since Java evaluates arguments
    // left to right; if either throws, the module is never called.
    return module.provideLeanplumLogger(appContextProvider.get(), featureResolverProvider.get());
  }

  public static LeanplumTrackerFactory create(AnalyticsModule module, Provider<AppContext> appContextProvider, Provider<FeatureResolver> featureResolverProvider) {
    return new LeanplumTrackerFactory(module, appContextProvider, featureResolverProvider);
  }
}
