/*
 * Hands out the Amplitude client by asking AnalyticsModule.provideAmplitudeClient on every request
 * and passing the result through Preconditions.checkNotNull before returning it. Nothing is cached
 * here, so each get() reaches the module again.
 */
package unnamed;

import dagger.internal.Factory;

/**
 * Supplies the com.amplitude.api.AmplitudeClient instance from AnalyticsModule.provideAmplitudeClient, which takes no inputs.
 */
public final class AmplitudeClientFactory implements Factory {
  private final AnalyticsModule analyticsModule;

  public AmplitudeClientFactory(AnalyticsModule analyticsModule) {
    this.analyticsModule = analyticsModule;
  }

  @Override
  public Object get() {
    // Typed as Object because the raw Factory interface is implemented; callers needing the
    // concrete type use provide().
    return provide();
  }

  public com.amplitude.api.AmplitudeClient provide() {
    return Preconditions.checkNotNull(
        analyticsModule.provideAmplitudeClient(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AmplitudeClientFactory create(AnalyticsModule analyticsModule) {
    return new AmplitudeClientFactory(analyticsModule);
  }
}
