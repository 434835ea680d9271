/*
 * Supplies an AnalyticsTracker.FacebookTracker by reading a Context from its provider and handing
 * it to AnalyticsModule.provideFacebookLogger, then checking the result with
 * Preconditions.checkNotNull. Nothing is cached, so each get() repeats both steps.
 */
package unnamed;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FacebookTrackerFactory implements Factory {
  private final AnalyticsModule analyticsModule;

  private final Provider<Context> contextProvider;

  public FacebookTrackerFactory(
      AnalyticsModule analyticsModule, Provider<Context> contextProvider) {
    this.analyticsModule = analyticsModule;
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    return provide();
  }

  /**
   * The Context provider is read only here, never in the constructor.
   */
  public AnalyticsTracker.FacebookTracker provide() {
    return Preconditions.checkNotNull(
        analyticsModule.provideFacebookLogger(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FacebookTrackerFactory create(
      AnalyticsModule analyticsModule, Provider<Context> contextProvider) {
    return new FacebookTrackerFactory(analyticsModule, contextProvider);
  }
}
