/*
 * Supplies an AnalyticsTracker.TrackerSink by reading a Context from its provider and handing it
 * to AnalyticsModule.provideGoogleAnalyticsLogger, whose result is checked by
 * Preconditions.checkNotNull. get() forwards to provide(), and nothing is cached, so each call
 * asks the module again.
 */
package unnamed;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrackerSinkFactory implements Factory {
  private final AnalyticsModule analyticsModule;

  private final Provider<Context> contextProvider;

  public TrackerSinkFactory(AnalyticsModule analyticsModule, Provider<Context> contextProvider) {
    this.analyticsModule = analyticsModule;
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    return provide();
  }

  public AnalyticsTracker.TrackerSink provide() {
    return Preconditions.checkNotNull(
        analyticsModule.provideGoogleAnalyticsLogger(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TrackerSinkFactory create(
      AnalyticsModule analyticsModule, Provider<Context> contextProvider) {
    return new TrackerSinkFactory(analyticsModule, contextProvider);
  }
}
