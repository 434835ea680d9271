/*
 * Dagger factory that builds a new InstallTracker on every get(), resolving the SplashPrefs,
 * EventTracker and AppContext providers in that order and passing them to its constructor. Nothing
 * is cached and no null check is made, since a constructor result is never null. create is the
 * static form of the constructor and resolves no provider.
 */
package unnamed;

import com.syvinix.soundsapp.app.AppContext;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class InstallTrackerFactory implements Factory<InstallTracker> {
  private final Provider<SplashPrefs> splashPrefsProvider;
  private final Provider<EventTracker> eventTrackerProvider;
  private final Provider<AppContext> appContextProvider;

  public InstallTrackerFactory(Provider<SplashPrefs> splashPrefsProvider, Provider<EventTracker> eventTrackerProvider, Provider<AppContext> appContextProvider) {
    this.splashPrefsProvider = splashPrefsProvider;
    this.eventTrackerProvider = eventTrackerProvider;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public InstallTracker get() {
    return new InstallTracker(splashPrefsProvider.get(), eventTrackerProvider.get(), appContextProvider.get());
  }

  public static InstallTrackerFactory create(Provider<SplashPrefs> splashPrefsProvider, Provider<EventTracker> eventTrackerProvider, Provider<AppContext> appContextProvider) {
    return new InstallTrackerFactory(splashPrefsProvider, eventTrackerProvider, appContextProvider);
  }
}
