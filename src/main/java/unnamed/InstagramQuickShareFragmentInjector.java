/*
 * Fills an InstagramQuickShareFragment from eight providers passed to the constructor. Unlike the
 * activity injectors, it has no shared base step. injectMembers writes all eight fields directly,
 * each from one provider, and each static method writes one of them. Most provider names do not
 * match what they carry, so trace by type.
 */
package unnamed;

import com.squareup.picasso.Picasso;
import com.syvinix.soundsapp.domain.feature.FeatureManager;
import com.syvinix.soundsapp.ui.instagram.InstagramQuickShareFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InstagramQuickShareFragmentInjector implements MembersInjector<InstagramQuickShareFragment> {
  private Provider<Picasso> picassoProvider;
  private Provider<FeatureManager> featureManagerProvider;
  /**
   * Supplies a ShareHelper, which lands in multimediaSharePoster.
   */
  private Provider<ShareHelper> shareTrackerProvider;
  /**
   * Supplies a PlaybackTracker, which lands in dispatcher.
   */
  private Provider<PlaybackTracker> shareIntentBuilderProvider;
  /**
   * Supplies the EventBus for the bus field, despite the instagramClient name.
   */
  private Provider<EventBus> instagramClientProvider;
  /**
   * Supplies a VideoManager, which lands in multimediaClient.
   */
  private Provider<VideoManager> instagramShareHandlerProvider;
  private Provider<EventTracker> eventBusProvider;
  private Provider<SoundsPrefs> settingsProvider;

  /**
   * The eight type arguments all differ, so swapped arguments fail to compile.
   */
  public InstagramQuickShareFragmentInjector(Provider<Picasso> picassoProvider, Provider<FeatureManager> featureManagerProvider, Provider<ShareHelper> shareTrackerProvider, Provider<PlaybackTracker> shareIntentBuilderProvider, Provider<EventBus> instagramClientProvider, Provider<VideoManager> instagramShareHandlerProvider, Provider<EventTracker> eventBusProvider, Provider<SoundsPrefs> settingsProvider) {
    this.picassoProvider = picassoProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.shareTrackerProvider = shareTrackerProvider;
    this.shareIntentBuilderProvider = shareIntentBuilderProvider;
    this.instagramClientProvider = instagramClientProvider;
    this.instagramShareHandlerProvider = instagramShareHandlerProvider;
    this.eventBusProvider = eventBusProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public void injectMembers(InstagramQuickShareFragment instance) {
    // Fields are written in a different order from the constructor's parameters; each write stands
    // alone and reads no other field.
    instance.bus = instagramClientProvider.get();
    instance.picasso = picassoProvider.get();
    instance.generalPrefs = settingsProvider.get();
    instance.featureManager = featureManagerProvider.get();
    // statisticsClient gets the EventTracker from eventBusProvider, and generalPrefs above gets
    // the SoundsPrefs from settingsProvider.
    instance.statisticsClient = eventBusProvider.get();
    instance.dispatcher = shareIntentBuilderProvider.get();
    instance.multimediaClient = instagramShareHandlerProvider.get();
    instance.multimediaSharePoster = shareTrackerProvider.get();
  }

  public static void injectBus(
      InstagramQuickShareFragment instance, EventBus bus) {
    instance.bus = bus;
  }

  public static void injectPicasso(
      InstagramQuickShareFragment instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  public static void injectGeneralPrefs(
      InstagramQuickShareFragment instance, SoundsPrefs generalPrefs) {
    instance.generalPrefs = generalPrefs;
  }

  public static void injectFeatureManager(
      InstagramQuickShareFragment instance, FeatureManager featureManager) {
    instance.featureManager = featureManager;
  }

  public static void injectStatisticsClient(
      InstagramQuickShareFragment instance, EventTracker statisticsClient) {
    instance.statisticsClient = statisticsClient;
  }

  /**
   * The name follows the field, dispatcher, while the value is a PlaybackTracker.
   */
  public static void injectDispatcher(
      InstagramQuickShareFragment instance, PlaybackTracker dispatcher) {
    instance.dispatcher = dispatcher;
  }

  public static void injectMultimediaClient(
      InstagramQuickShareFragment instance, VideoManager multimediaClient) {
    instance.multimediaClient = multimediaClient;
  }

  /**
   * Sets multimediaSharePoster, which holds the ShareHelper.
   */
  public static void injectMultimediaSharePoster(
      InstagramQuickShareFragment instance, ShareHelper multimediaSharePoster) {
    instance.multimediaSharePoster = multimediaSharePoster;
  }
}
