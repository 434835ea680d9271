/*
 * Fills the dependency fields of an EditMusicFragment from twelve Dagger providers. The first
 * three values go through SettingsTabFragmentInjector's static setters, which compiles only
 * because EditMusicFragment is a SettingsTabFragment. The other nine go through this class's own
 * setters. Several provider fields and setter names differ from the fragment field they fill, so
 * the setter bodies, not the names, show where each value lands.
 */
package unnamed;

import com.syvinix.soundsapp.domain.feature.FeatureManager;
import com.syvinix.soundsapp.domain.user.billing.BillingClient;
import com.syvinix.soundsapp.ui.edit.EditMusicFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditMusicFragmentInjector implements MembersInjector {
  private Provider<Navigator> appStore;
  private Provider<EditSubjects> editPresenter;
  private Provider<ShareHelper> playbackController;
  private Provider<BillingClient> billingClient;
  private Provider<SoundsRepository> userSession;
  private Provider<SoundsPrefs> trackStore;
  private Provider<FeatureManager> featureManager;
  private Provider<ApplicationAdapter> editRouter;
  private Provider<EventTracker> imageLoader;
  private Provider<VideoManager> analyticsTracker;
  private Provider<PlaybackTracker> networkClient;
  private Provider<InstagramAuthManager> navigator;

  /**
   * Arguments are positional: each provider is kept under the field named like its parameter, so
   * callers must pass them in exactly this order.
   */
  public EditMusicFragmentInjector(Provider<Navigator> appStore, Provider<EditSubjects> editPresenter, Provider<ShareHelper> playbackController, Provider<BillingClient> billingClient, Provider<SoundsRepository> userSession, Provider<SoundsPrefs> trackStore, Provider<FeatureManager> featureManager, Provider<ApplicationAdapter> editRouter, Provider<EventTracker> imageLoader, Provider<VideoManager> analyticsTracker, Provider<PlaybackTracker> networkClient, Provider<InstagramAuthManager> navigator) {
    this.appStore = appStore;
    this.editPresenter = editPresenter;
    this.playbackController = playbackController;
    this.billingClient = billingClient;
    this.userSession = userSession;
    this.trackStore = trackStore;
    this.featureManager = featureManager;
    this.editRouter = editRouter;
    this.imageLoader = imageLoader;
    this.analyticsTracker = analyticsTracker;
    this.networkClient = networkClient;
    this.navigator = navigator;
  }

  /**
   * Throws ClassCastException when handed anything other than an EditMusicFragment.
   */
  @Override
  public void injectMembers(Object instance) {
    injectFragment((EditMusicFragment) instance);
  }

  /**
   * get() runs once per provider per call, in an order that differs from the constructor's. Each
   * assignment targets its own field, so the order does not change the result.
   */
  public void injectFragment(EditMusicFragment editMusicFragment) {
    SettingsTabFragmentInjector.setAppStore(editMusicFragment, appStore.get());
    SettingsTabFragmentInjector.setEditPresenter(editMusicFragment, editPresenter.get());
    SettingsTabFragmentInjector.setFeatureManager(editMusicFragment, featureManager.get());
    setEditRouter(editMusicFragment, editRouter.get());
    setTrackStore(editMusicFragment, trackStore.get());
    setUserSession(editMusicFragment, userSession.get());
    setBillingClient(editMusicFragment, billingClient.get());
    setPlaybackController(editMusicFragment, playbackController.get());
    setImageLoader(editMusicFragment, imageLoader.get());
    setNetworkClient(editMusicFragment, networkClient.get());
    setAnalyticsTracker(editMusicFragment, analyticsTracker.get());
    setNavigator(editMusicFragment, navigator.get());
  }

  /**
   * The provider named editRouter supplies the ApplicationAdapter stored in applicationAdapter.
   */
  public static void setEditRouter(EditMusicFragment editMusicFragment, ApplicationAdapter editRouter) {
    editMusicFragment.applicationAdapter = editRouter;
  }

  /**
   * trackStore supplies the SoundsPrefs stored in generalPrefs.
   */
  public static void setTrackStore(EditMusicFragment editMusicFragment, SoundsPrefs generalPrefs) {
    editMusicFragment.generalPrefs = generalPrefs;
  }

  /**
   * userSession supplies the SoundsRepository stored in soundsClient.
   */
  public static void setUserSession(EditMusicFragment editMusicFragment, SoundsRepository soundsClient) {
    editMusicFragment.soundsClient = soundsClient;
  }

  public static void setBillingClient(EditMusicFragment editMusicFragment, BillingClient billingClient) {
    editMusicFragment.billingClient = billingClient;
  }

  /**
   * playbackController supplies the ShareHelper stored in multimediaSharePoster.
   */
  public static void setPlaybackController(EditMusicFragment editMusicFragment, ShareHelper multimediaSharePoster) {
    editMusicFragment.multimediaSharePoster = multimediaSharePoster;
  }

  /**
   * imageLoader supplies the EventTracker stored in statisticsClient.
   */
  public static void setImageLoader(EditMusicFragment editMusicFragment, EventTracker statisticsClient) {
    editMusicFragment.statisticsClient = statisticsClient;
  }

  /**
   * networkClient supplies the PlaybackTracker stored in dispatcher.
   */
  public static void setNetworkClient(EditMusicFragment editMusicFragment, PlaybackTracker shareDispatcher) {
    editMusicFragment.dispatcher = shareDispatcher;
  }

  /**
   * analyticsTracker supplies the VideoManager stored in multimediaClient.
   */
  public static void setAnalyticsTracker(EditMusicFragment editMusicFragment, VideoManager multimediaClient) {
    editMusicFragment.multimediaClient = multimediaClient;
  }

  /**
   * The InstagramAuthManager value goes into the field named instagramClient.
   */
  public static void setNavigator(EditMusicFragment editMusicFragment, InstagramAuthManager instagramClient) {
    editMusicFragment.instagramClient = instagramClient;
  }

}
