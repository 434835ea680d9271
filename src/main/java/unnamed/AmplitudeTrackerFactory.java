/*
 * Dagger Factory that assembles an AnalyticsTracker.AmplitudeTracker from five providers of its
 * dependencies. The providers are stored when the factory is made. Each get() reads all five once
 * and passes the values to the tracker constructor in a fixed order.
 */
package unnamed;

import android.content.Context;

import com.syvinix.soundsapp.app.AppContext;
import com.syvinix.soundsapp.domain.user.FeatureResolver;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new AnalyticsTracker.AmplitudeTracker on every get(); it keeps no instance of its own, so
 * any sharing depends on how the providers are scoped.
 */
public final class AmplitudeTrackerFactory implements Factory<AnalyticsTracker.AmplitudeTracker> {
  private final Provider<Context> contextProvider;

  private final Provider<SoundsPrefs> soundsPrefsProvider;

  private final Provider<com.amplitude.api.AmplitudeClient> analyticsClientProvider;

  private final Provider<AppContext> appContextProvider;

  private final Provider<FeatureResolver> featureResolverProvider;

  /**
   * Stores the providers without calling them and without checking them. A null provider only
   * shows up as a NullPointerException from get().
   */
  public AmplitudeTrackerFactory(
      Provider<Context> contextProvider,
      Provider<SoundsPrefs> soundsPrefsProvider,
      Provider<com.amplitude.api.AmplitudeClient> analyticsClientProvider,
      Provider<AppContext> appContextProvider,
      Provider<FeatureResolver> featureResolverProvider) {
    this.contextProvider = contextProvider;
    this.soundsPrefsProvider = soundsPrefsProvider;
    this.analyticsClientProvider = analyticsClientProvider;
    this.appContextProvider = appContextProvider;
    this.featureResolverProvider = featureResolverProvider;
  }

  @Override
  public AnalyticsTracker.AmplitudeTracker get() {
    // Arguments are passed in the presenter constructor's parameter order; reordering the
    // providers here would hand the wrong dependency to the matching slot.
    return new AnalyticsTracker.AmplitudeTracker(
        contextProvider.get(),
        soundsPrefsProvider.get(),
        analyticsClientProvider.get(),
        appContextProvider.get(),
        featureResolverProvider.get());
  }

  /**
   * Static entry point that wraps the five providers without calling any of them; nothing is
   * resolved until get().
   */
  public static AmplitudeTrackerFactory create(
      Provider<Context> contextProvider,
      Provider<SoundsPrefs> soundsPrefsProvider,
      Provider<com.amplitude.api.AmplitudeClient> analyticsClientProvider,
      Provider<AppContext> appContextProvider,
      Provider<FeatureResolver> featureResolverProvider) {
    return new AmplitudeTrackerFactory(
        contextProvider,
        soundsPrefsProvider,
        analyticsClientProvider,
        appContextProvider,
        featureResolverProvider);
  }
}
