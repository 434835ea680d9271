/*
 * Dagger factory for the app's EventTracker: every get() resolves all eleven providers, passes the
 * results to AnalyticsModule.provideStatisticsClient and hands the module's result to
 * NullChecks.checkNotNull with the message for a null @Provides result. The first three providers
 * supply the app context, the preferences and the feature resolver, and the other eight supply one
 * tracker each. The factory keeps no instance, so each get() builds through the module again.
 */
package unnamed;

import com.syvinix.soundsapp.app.AppContext;
import com.syvinix.soundsapp.domain.user.FeatureResolver;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds the EventTracker from the analytics module, handing it one tracker from each sink
 * provider, in the order of AnalyticsModule.provideStatisticsClient.
 */
public final class EventTrackerFactory implements Factory<EventTracker> {
  private final AnalyticsModule module;
  private final Provider<AppContext> appContextProvider;
  private final Provider<SoundsPrefs> generalPrefsProvider;
  private final Provider<FeatureResolver> featureResolverProvider;
  private final Provider<AnalyticsTracker.AmplitudeTracker> amplitudeLoggerProvider;
  /**
   * These five providers are raw types, and get() casts each result to its tracker type, so a
   * provider bound to another type fails with ClassCastException when get() runs, not when the
   * factory is created. The Google Analytics result is cast only to the general TrackerSink.
   */
  private final Provider googleAnalyticsLoggerProvider;
  private final Provider facebookLoggerProvider;
  private final Provider firebaseLoggerProvider;
  private final Provider<AnalyticsTracker.LeanplumTracker> leanplumLoggerProvider;
  private final Provider branchLoggerProvider;
  private final Provider<AnalyticsTracker.SoundsTracker> soundsLoggerProvider;
  private final Provider adjustLoggerProvider;

  /**
   * Stores the module and the providers without calling any of them, so nothing is resolved until
   * get().
   */
  public EventTrackerFactory(AnalyticsModule module, Provider<AppContext> appContextProvider,
      Provider<SoundsPrefs> generalPrefsProvider, Provider<FeatureResolver> featureResolverProvider,
      Provider<AnalyticsTracker.AmplitudeTracker> amplitudeLoggerProvider, Provider googleAnalyticsLoggerProvider,
      Provider facebookLoggerProvider, Provider firebaseLoggerProvider,
      Provider<AnalyticsTracker.LeanplumTracker> leanplumLoggerProvider, Provider branchLoggerProvider,
      Provider<AnalyticsTracker.SoundsTracker> soundsLoggerProvider, Provider adjustLoggerProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
    this.generalPrefsProvider = generalPrefsProvider;
    this.featureResolverProvider = featureResolverProvider;
    this.amplitudeLoggerProvider = amplitudeLoggerProvider;
    this.googleAnalyticsLoggerProvider = googleAnalyticsLoggerProvider;
    this.facebookLoggerProvider = facebookLoggerProvider;
    this.firebaseLoggerProvider = firebaseLoggerProvider;
    this.leanplumLoggerProvider = leanplumLoggerProvider;
    this.branchLoggerProvider = branchLoggerProvider;
    this.soundsLoggerProvider = soundsLoggerProvider;
    this.adjustLoggerProvider = adjustLoggerProvider;
  }

  @Override
  public EventTracker get() {
    // Java evaluates arguments left to right, so the providers run in the listed order, from the
    // app context to the Adjust tracker. If one of them throws, the ones after it are never called
    // and no EventTracker is built.
    return NullChecks.checkNotNull(module.provideStatisticsClient(
        appContextProvider.get(),
        generalPrefsProvider.get(),
        featureResolverProvider.get(),
        amplitudeLoggerProvider.get(),
        (AnalyticsTracker.TrackerSink) googleAnalyticsLoggerProvider.get(),
        (AnalyticsTracker.FacebookTracker) facebookLoggerProvider.get(),
        (AnalyticsTracker.FirebaseTracker) firebaseLoggerProvider.get(),
        leanplumLoggerProvider.get(),
        (AnalyticsTracker.BranchTracker) branchLoggerProvider.get(),
        soundsLoggerProvider.get(),
        (AnalyticsTracker.AdjustTracker) adjustLoggerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor for component code, taking the arguments in the same
   * order.
   */
  public static EventTrackerFactory create(AnalyticsModule module, Provider<AppContext> appContextProvider,
      Provider<SoundsPrefs> generalPrefsProvider, Provider<FeatureResolver> featureResolverProvider,
      Provider<AnalyticsTracker.AmplitudeTracker> amplitudeLoggerProvider, Provider googleAnalyticsLoggerProvider,
      Provider facebookLoggerProvider, Provider firebaseLoggerProvider,
      Provider<AnalyticsTracker.LeanplumTracker> leanplumLoggerProvider, Provider branchLoggerProvider,
      Provider<AnalyticsTracker.SoundsTracker> soundsLoggerProvider, Provider adjustLoggerProvider) {
    return new EventTrackerFactory(module, appContextProvider, generalPrefsProvider, featureResolverProvider,
        amplitudeLoggerProvider, googleAnalyticsLoggerProvider, facebookLoggerProvider, firebaseLoggerProvider,
        leanplumLoggerProvider, branchLoggerProvider, soundsLoggerProvider, adjustLoggerProvider);
  }
}
