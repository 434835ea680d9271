/*
 * Injects a MusicStoryPlayerFragment: injectDependencies passes the event tracker and the
 * navigator to FragmentInjectionHelper.injectMembers, then sets the feed items, video player
 * manager and sounds repository through this class's static setters.
 */
package unnamed;

import com.syvinix.soundsapp.ui.stories.MusicStoryPlayerFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MusicStoryPlayerFragmentMembersInjector implements MembersInjector {
  private Provider<EventTracker> eventTrackerProvider;

  private Provider<Navigator> navigatorProvider;

  private Provider<FeedItems> feedItemsProvider;

  private Provider<VideoPlayerManager> videoPlayerManagerProvider;

  private Provider<SoundsRepository> soundsRepositoryProvider;

  @Override
  public void injectMembers(Object instance) {
    injectDependencies((MusicStoryPlayerFragment) instance);
  }

  public void injectDependencies(MusicStoryPlayerFragment instance) {
    // The tracker and the navigator go through the shared helper, one call per value, rather than
    // through setters in this class.
    FragmentInjectionHelper.injectMembers(instance, eventTrackerProvider.get());
    FragmentInjectionHelper.injectMembers(instance, navigatorProvider.get());
    injectFeedItems(instance, feedItemsProvider.get());
    injectVideoPlayerManager(instance, videoPlayerManagerProvider.get());
    injectSoundsRepository(instance, soundsRepositoryProvider.get());
  }

  public static void injectFeedItems(MusicStoryPlayerFragment instance,
      FeedItems feedItems) {
    instance.adapter = feedItems;
  }

  public static void injectVideoPlayerManager(MusicStoryPlayerFragment instance,
      VideoPlayerManager videoPlayerManager) {
    instance.mediaPlayerWrapper = videoPlayerManager;
  }

  public static void injectSoundsRepository(MusicStoryPlayerFragment instance,
      SoundsRepository soundsRepository) {
    instance.soundsClient = soundsRepository;
  }
}
