/*
 * Builds a BranchLinkManager for Dagger from a context, preferences and an event tracker. get()
 * delegates to newInstance(), which asks each of the three providers for a value on every call, so
 * every call creates a new manager.
 */
package unnamed;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BranchLinkManagerFactory implements Factory<BranchLinkManager> {
    private final Provider<Context> contextProvider;
    private final Provider<SoundsPrefs> soundsPrefsProvider;
    private final Provider<EventTracker> eventTrackerProvider;

    /**
     * Providers are only stored here; nothing is resolved until get() or newInstance() runs.
     */
    public BranchLinkManagerFactory(Provider<Context> contextProvider, Provider<SoundsPrefs> soundsPrefsProvider, Provider<EventTracker> eventTrackerProvider) {
        this.contextProvider = contextProvider;
        this.soundsPrefsProvider = soundsPrefsProvider;
        this.eventTrackerProvider = eventTrackerProvider;
    }

    @Override
    public BranchLinkManager get() {
        return newInstance();
    }

    public static BranchLinkManagerFactory create(Provider<Context> contextProvider, Provider<SoundsPrefs> soundsPrefsProvider, Provider<EventTracker> eventTrackerProvider) {
        return new BranchLinkManagerFactory(contextProvider, soundsPrefsProvider, eventTrackerProvider);
    }

    public BranchLinkManager newInstance() {
        return new BranchLinkManager(contextProvider.get(), soundsPrefsProvider.get(), eventTrackerProvider.get());
    }
}
