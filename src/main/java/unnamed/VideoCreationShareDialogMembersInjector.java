/*
 * Sets six dependencies on a VideoCreationShareDialogFragment. injectMembers casts the object and
 * delegates to injectDependencies, which calls each provider once and passes the value to a static
 * setter; none of the six goes through FragmentInjectionHelper. Several field names differ from
 * their types: the PlaybackTracker fills dispatcher, the VideoManager fills multimediaClient and
 * the ShareHelper fills multimediaSharePoster.
 */
package unnamed;

import com.syvinix.soundsapp.ui.share.full.dialog.VideoCreationShareDialogFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoCreationShareDialogMembersInjector implements MembersInjector {
  private Provider<PlaybackTracker> playbackTrackerProvider;

  private Provider<SoundsPrefs> soundsPrefsProvider;

  private Provider<MusicInfoPrefs> musicInfoPrefsProvider;

  private Provider<VideoManager> videoManagerProvider;

  private Provider<ShareHelper> shareHelperProvider;

  private Provider<EventTracker> eventTrackerProvider;

  @Override
  public void injectMembers(Object instance) {
    // Any object other than a VideoCreationShareDialogFragment throws ClassCastException here.
    injectDependencies((VideoCreationShareDialogFragment) instance);
  }

  /**
   * Order follows the fields; a failing provider stops the run and leaves the later fields unset.
   */
  public void injectDependencies(VideoCreationShareDialogFragment instance) {
    injectPlaybackTracker(instance, playbackTrackerProvider.get());
    injectSoundsPrefs(instance, soundsPrefsProvider.get());
    injectMusicInfoPrefs(instance, musicInfoPrefsProvider.get());
    injectVideoManager(instance, videoManagerProvider.get());
    injectShareHelper(instance, shareHelperProvider.get());
    injectEventTracker(instance, eventTrackerProvider.get());
  }

  /**
   * Public and static, so each field can also be set without an injector instance.
   */
  public static void injectPlaybackTracker(VideoCreationShareDialogFragment instance,
      PlaybackTracker playbackTracker) {
    instance.dispatcher = playbackTracker;
  }

  public static void injectSoundsPrefs(VideoCreationShareDialogFragment instance,
      SoundsPrefs soundsPrefs) {
    instance.generalPrefs = soundsPrefs;
  }

  public static void injectMusicInfoPrefs(VideoCreationShareDialogFragment instance,
      MusicInfoPrefs musicInfoPrefs) {
    instance.musicInfoPrefs = musicInfoPrefs;
  }

  public static void injectVideoManager(VideoCreationShareDialogFragment instance,
      VideoManager videoManager) {
    instance.multimediaClient = videoManager;
  }

  public static void injectShareHelper(VideoCreationShareDialogFragment instance,
      ShareHelper shareHelper) {
    instance.multimediaSharePoster = shareHelper;
  }

  public static void injectEventTracker(VideoCreationShareDialogFragment instance,
      EventTracker eventTracker) {
    instance.statisticsClient = eventTracker;
  }
}
