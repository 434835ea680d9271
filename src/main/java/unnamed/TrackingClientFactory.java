package unnamed;

import com.syvinix.soundsapp.app.AppContext;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory. Each get() builds a new InstallTracker from the providers' current values; any
 * scoping comes from the component.
 */
public final class TrackingClientFactory implements Factory<InstallTracker> {
  private final Provider<SplashPrefs> splashPrefsProvider;
  private final Provider<EventTracker> eventTrackerProvider;
  private final Provider<AppContext> appContextProvider;

  public TrackingClientFactory(Provider<SplashPrefs> splashPrefsProvider, Provider<EventTracker> eventTrackerProvider, Provider<AppContext> appContextProvider) {
    this.splashPrefsProvider = splashPrefsProvider;
    this.eventTrackerProvider = eventTrackerProvider;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public InstallTracker get() {
    return new InstallTracker(splashPrefsProvider.get(), eventTrackerProvider.get(), appContextProvider.get());
  }

  public static TrackingClientFactory create(Provider<SplashPrefs> splashPrefsProvider, Provider<EventTracker> eventTrackerProvider, Provider<AppContext> appContextProvider) {
    return new TrackingClientFactory(splashPrefsProvider, eventTrackerProvider, appContextProvider);
  }
}
