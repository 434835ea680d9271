/*
 * Creates a new SpotifyAuthManager on every get() or provide() from SpotifyPrefs, SoundsPrefs,
 * SoundsRepository and EventTracker, each read from its provider at call time. The constructor is
 * called directly, so there is no module method and no null check, and whether callers share one
 * instance is decided by how this factory is wired, not by anything here.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SpotifyAuthManagerFactory implements Factory {
  private final Provider<SpotifyPrefs> spotifyPrefsProvider;

  private final Provider<SoundsPrefs> soundsPrefsProvider;

  private final Provider<SoundsRepository> soundsRepositoryProvider;

  private final Provider<EventTracker> eventTrackerProvider;

  public SpotifyAuthManagerFactory(
      Provider<SpotifyPrefs> spotifyPrefsProvider,
      Provider<SoundsPrefs> soundsPrefsProvider,
      Provider<SoundsRepository> soundsRepositoryProvider,
      Provider<EventTracker> eventTrackerProvider) {
    this.spotifyPrefsProvider = spotifyPrefsProvider;
    this.soundsPrefsProvider = soundsPrefsProvider;
    this.soundsRepositoryProvider = soundsRepositoryProvider;
    this.eventTrackerProvider = eventTrackerProvider;
  }

  @Override
  public Object get() {
    return provide();
  }

  public SpotifyAuthManager provide() {
    // Providers are read in constructor-parameter order, one get() each per call.
    return new SpotifyAuthManager(
        spotifyPrefsProvider.get(),
        soundsPrefsProvider.get(),
        soundsRepositoryProvider.get(),
        eventTrackerProvider.get());
  }

  public static SpotifyAuthManagerFactory create(
      Provider<SpotifyPrefs> spotifyPrefsProvider,
      Provider<SoundsPrefs> soundsPrefsProvider,
      Provider<SoundsRepository> soundsRepositoryProvider,
      Provider<EventTracker> eventTrackerProvider) {
    return new SpotifyAuthManagerFactory(
        spotifyPrefsProvider,
        soundsPrefsProvider,
        soundsRepositoryProvider,
        eventTrackerProvider);
  }
}
