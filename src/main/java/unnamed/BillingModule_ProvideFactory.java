package unnamed;

import android.content.Context;

import com.syvinix.soundsapp.domain.user.billing.BillingClient;
import com.syvinix.soundsapp.domain.user.FeatureResolver;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Makes a new BillingClient on every get(), from the four providers in its constructor's order.
 */
public final class BillingModule_ProvideFactory implements Factory<BillingClient> {
  /**
   * One provider per BillingClient constructor argument, kept in the same order.
   */
  private final Provider<Context> contextProvider;
  private final Provider<FeatureResolver> featureResolverProvider;
  private final Provider<EventTracker> statisticsClientProvider;
  private final Provider<SoundsPrefs> generalPrefsProvider;

  public BillingModule_ProvideFactory(Provider<Context> contextProvider,
      Provider<FeatureResolver> featureResolverProvider,
      Provider<EventTracker> statisticsClientProvider, Provider<SoundsPrefs> generalPrefsProvider) {
    this.contextProvider = contextProvider;
    this.featureResolverProvider = featureResolverProvider;
    this.statisticsClientProvider = statisticsClientProvider;
    this.generalPrefsProvider = generalPrefsProvider;
  }

  /**
   * Nothing is cached: each get() builds a new BillingClient and pulls every provider again.
   */
  @Override
  public BillingClient get() {
    // Argument order must match BillingClient's constructor: context, feature resolver, tracker,
    // preferences.
    return new BillingClient(contextProvider.get(), featureResolverProvider.get(),
        statisticsClientProvider.get(), generalPrefsProvider.get());
  }

  /**
   * Same as the constructor, for callers that build factories through create().
   */
  public static BillingModule_ProvideFactory create(Provider<Context> contextProvider,
      Provider<FeatureResolver> featureResolverProvider,
      Provider<EventTracker> statisticsClientProvider, Provider<SoundsPrefs> generalPrefsProvider) {
    return new BillingModule_ProvideFactory(contextProvider, featureResolverProvider,
        statisticsClientProvider, generalPrefsProvider);
  }
}
