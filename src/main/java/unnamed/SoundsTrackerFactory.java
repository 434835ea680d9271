/*
 * Supplies AnalyticsTracker.SoundsTracker to Dagger: each get resolves the InAppPurchaseAnalytics
 * provider and hands it to AnalyticsModule.provideSoundsLogger, returning that result with no null
 * check or caching.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SoundsTrackerFactory implements Factory<AnalyticsTracker.SoundsTracker> {
  private final AnalyticsModule module;
  private final Provider<InAppPurchaseAnalytics> soundsAnalyticsClientProvider;

  public SoundsTrackerFactory(AnalyticsModule module, Provider<InAppPurchaseAnalytics> soundsAnalyticsClientProvider) {
    this.module = module;
    this.soundsAnalyticsClientProvider = soundsAnalyticsClientProvider;
  }

  @Override
  public AnalyticsTracker.SoundsTracker get() {
    // The provider is resolved first, so if it throws, the module method is never called.
    return module.provideSoundsLogger(soundsAnalyticsClientProvider.get());
  }

  public static SoundsTrackerFactory create(AnalyticsModule module, Provider<InAppPurchaseAnalytics> soundsAnalyticsClientProvider) {
    return new SoundsTrackerFactory(module, soundsAnalyticsClientProvider);
  }
}
