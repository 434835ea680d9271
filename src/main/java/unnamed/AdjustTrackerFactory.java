/*
 * Dagger factory that builds a new AnalyticsTracker.AdjustTracker on every request, handing it the
 * SoundsPrefs its injected provider returns.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory class which creates AdjustTracker.
 *
 * @see AnalyticsTracker.AdjustTracker
 */
public final class AdjustTrackerFactory implements Factory {
    private final Provider<SoundsPrefs> provider;

    public AdjustTrackerFactory(Provider<SoundsPrefs> provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        // The untyped Factory entry point delegates to build, so both callers share one
        // construction path.
        return build();
    }

    public AnalyticsTracker.AdjustTracker build() {
        // The provider is asked again on each build, so each tracker gets whatever instance the
        // provider hands out at that moment.
        return new AnalyticsTracker.AdjustTracker(provider.get());
    }

    public static AdjustTrackerFactory create(Provider<SoundsPrefs> provider) {
        return new AdjustTrackerFactory(provider);
    }
}
