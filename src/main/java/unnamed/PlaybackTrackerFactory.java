/*
 * Supplies a new PlaybackTracker on every get() from six held providers; whether two trackers
 * share the same prefs or repository depends on each provider's own scope.
 */
package unnamed;

import com.syvinix.soundsapp.domain.pref.PlaylistPrefs;
import com.syvinix.soundsapp.domain.profile.ProfileClient;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Produces PlaybackTracker instances.
 */
public final class PlaybackTrackerFactory implements Factory<PlaybackTracker> {
  private final Provider<SoundsPrefs> soundsPrefsProvider;

  private final Provider<ProfileClient> profileClientProvider;

  private final Provider<SoundsRepository> soundsRepositoryProvider;

  private final Provider<EventTracker> eventTrackerProvider;

  private final Provider<ReviewDialogPrefs> reviewDialogPrefsProvider;

  private final Provider<PlaylistPrefs> playlistPrefsProvider;

  /**
   * Calls no provider and checks none for null, so a null provider surfaces only as an exception
   * inside get().
   */
  public PlaybackTrackerFactory(
      Provider<SoundsPrefs> soundsPrefsProvider,
      Provider<ProfileClient> profileClientProvider,
      Provider<SoundsRepository> soundsRepositoryProvider,
      Provider<EventTracker> eventTrackerProvider,
      Provider<ReviewDialogPrefs> reviewDialogPrefsProvider,
      Provider<PlaylistPrefs> playlistPrefsProvider) {
    this.soundsPrefsProvider = soundsPrefsProvider;
    this.profileClientProvider = profileClientProvider;
    this.soundsRepositoryProvider = soundsRepositoryProvider;
    this.eventTrackerProvider = eventTrackerProvider;
    this.reviewDialogPrefsProvider = reviewDialogPrefsProvider;
    this.playlistPrefsProvider = playlistPrefsProvider;
  }

  /**
   * Arguments are evaluated left to right, so soundsPrefsProvider is asked first and
   * playlistPrefsProvider last; if one throws, the rest are not asked and no tracker is made.
   */
  @Override
  public PlaybackTracker get() {
    // Argument order must match the PlaybackTracker constructor: prefs, profile client,
    // repository, tracker, review dialog prefs, playlist prefs.
    return new PlaybackTracker(
        soundsPrefsProvider.get(),
        profileClientProvider.get(),
        soundsRepositoryProvider.get(),
        eventTrackerProvider.get(),
        reviewDialogPrefsProvider.get(),
        playlistPrefsProvider.get());
  }

  /**
   * Wraps the six providers without resolving them; each get() resolves all six again.
   */
  public static PlaybackTrackerFactory create(
      Provider<SoundsPrefs> soundsPrefsProvider,
      Provider<ProfileClient> profileClientProvider,
      Provider<SoundsRepository> soundsRepositoryProvider,
      Provider<EventTracker> eventTrackerProvider,
      Provider<ReviewDialogPrefs> reviewDialogPrefsProvider,
      Provider<PlaylistPrefs> playlistPrefsProvider) {
    // Has the same effect as the constructor; being static, it lets callers build the factory
    // without new.
    return new PlaybackTrackerFactory(
        soundsPrefsProvider,
        profileClientProvider,
        soundsRepositoryProvider,
        eventTrackerProvider,
        reviewDialogPrefsProvider,
        playlistPrefsProvider);
  }
}
