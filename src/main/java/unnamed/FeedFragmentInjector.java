/*
 * Fills thirteen dependency fields of a FeedFragment from Dagger providers. The constructor keeps
 * one Provider per dependency. injectMembers casts the target, and injectFragment calls get() on
 * each provider and passes the result to a static setter that writes one fragment field. Most
 * provider field and setter names differ from the fragment field they fill, so each setter body is
 * the record of where a value lands.
 */
package unnamed;

import com.syvinix.soundsapp.domain.picture.UploadPictureClient;
import com.syvinix.soundsapp.domain.pref.PlaylistPrefs;
import com.syvinix.soundsapp.ui.feed.FeedFragment;
import com.syvinix.soundsapp.ui.home.HomeContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedFragmentInjector implements MembersInjector {
  private Provider<Navigator> appStore;
  private Provider<SoundsRepository> userSession;
  private Provider<EventTracker> imageLoader;
  private Provider<HomeContext> homeContext;
  private Provider<BranchLinkManager> feedRepository;
  private Provider<AuthTokenManager> feedStore;
  private Provider<FeedAdapter> feedPager;
  private Provider<FeedCacheManager> feedHelper;
  private Provider<FeedRegistry> feedAdapter;
  private Provider<PlaylistPrefs> playlistPrefs;
  private Provider<FeedPopulator> feedNavigator;
  private Provider<SoundsLikeManager> feedConfig;
  private Provider<UploadPictureClient> uploadPictureClient;

  /**
   * Every parameter has a distinct Provider type, so passing providers in the wrong order fails to
   * compile rather than mixing up values.
   */
  public FeedFragmentInjector(Provider<Navigator> appStore, Provider<SoundsRepository> userSession, Provider<EventTracker> imageLoader, Provider<HomeContext> homeContext, Provider<BranchLinkManager> feedRepository, Provider<AuthTokenManager> feedStore, Provider<FeedAdapter> feedPager, Provider<FeedCacheManager> feedHelper, Provider<FeedRegistry> feedAdapter, Provider<PlaylistPrefs> playlistPrefs, Provider<FeedPopulator> feedNavigator, Provider<SoundsLikeManager> feedConfig, Provider<UploadPictureClient> uploadPictureClient) {
    this.appStore = appStore;
    this.userSession = userSession;
    this.imageLoader = imageLoader;
    this.homeContext = homeContext;
    this.feedRepository = feedRepository;
    this.feedStore = feedStore;
    this.feedPager = feedPager;
    this.feedHelper = feedHelper;
    this.feedAdapter = feedAdapter;
    this.playlistPrefs = playlistPrefs;
    this.feedNavigator = feedNavigator;
    this.feedConfig = feedConfig;
    this.uploadPictureClient = uploadPictureClient;
  }

  @Override
  public void injectMembers(Object instance) {
    injectFragment((FeedFragment) instance);
  }

  /**
   * get() runs once per provider per call. setFeedAdapter runs before setFeedHelper, unlike the
   * field order, but each writes its own field, so the order does not affect the result.
   */
  public void injectFragment(FeedFragment feedFragment) {
    setAppStore(feedFragment, appStore.get());
    setUserSession(feedFragment, userSession.get());
    setImageLoader(feedFragment, imageLoader.get());
    setHomeContext(feedFragment, homeContext.get());
    setFeedRepository(feedFragment, feedRepository.get());
    setFeedStore(feedFragment, feedStore.get());
    setFeedPager(feedFragment, feedPager.get());
    setFeedAdapter(feedFragment, feedAdapter.get());
    setFeedHelper(feedFragment, feedHelper.get());
    setFeedNavigator(feedFragment, feedNavigator.get());
    setPlaylistPrefs(feedFragment, playlistPrefs.get());
    setFeedConfig(feedFragment, feedConfig.get());
    setUploadPictureClient(feedFragment, uploadPictureClient.get());
  }

  /**
   * appStore supplies the Navigator stored in navigator.
   */
  public static void setAppStore(FeedFragment feedFragment, Navigator navigator) {
    feedFragment.navigator = navigator;
  }

  /**
   * userSession supplies the SoundsRepository stored in soundsClient.
   */
  public static void setUserSession(FeedFragment feedFragment, SoundsRepository soundsClient) {
    feedFragment.soundsClient = soundsClient;
  }

  /**
   * imageLoader supplies the EventTracker stored in statisticsClient.
   */
  public static void setImageLoader(FeedFragment feedFragment, EventTracker statisticsClient) {
    feedFragment.statisticsClient = statisticsClient;
  }

  public static void setHomeContext(FeedFragment feedFragment, HomeContext homeContext) {
    feedFragment.homeContext = homeContext;
  }

  /**
   * feedRepository supplies the BranchLinkManager stored in branchClient.
   */
  public static void setFeedRepository(FeedFragment feedFragment, BranchLinkManager branchClient) {
    feedFragment.branchClient = branchClient;
  }

  /**
   * feedStore supplies the AuthTokenManager stored in soundsAuthManager.
   */
  public static void setFeedStore(FeedFragment feedFragment, AuthTokenManager soundsAuthManager) {
    feedFragment.soundsAuthManager = soundsAuthManager;
  }

  /**
   * feedPager supplies the FeedAdapter stored in feedAdapter; the provider named feedAdapter is a
   * different one.
   */
  public static void setFeedPager(FeedFragment feedFragment, FeedAdapter feedAdapter) {
    feedFragment.feedAdapter = feedAdapter;
  }

  /**
   * The provider named feedAdapter supplies the FeedRegistry stored in feedContext.
   */
  public static void setFeedAdapter(FeedFragment feedFragment, FeedRegistry feedContext) {
    feedFragment.feedContext = feedContext;
  }

  /**
   * feedHelper supplies the FeedCacheManager stored in feedManager.
   */
  public static void setFeedHelper(FeedFragment feedFragment, FeedCacheManager feedManager) {
    feedFragment.feedManager = feedManager;
  }

  /**
   * feedNavigator supplies the FeedPopulator stored in feedActivitiesManager.
   */
  public static void setFeedNavigator(FeedFragment feedFragment, FeedPopulator feedActivitiesManager) {
    feedFragment.feedActivitiesManager = feedActivitiesManager;
  }

  public static void setPlaylistPrefs(FeedFragment feedFragment, PlaylistPrefs playlistPrefs) {
    feedFragment.playlistPrefs = playlistPrefs;
  }

  /**
   * feedConfig supplies the SoundsLikeManager stored in likeManager.
   */
  public static void setFeedConfig(FeedFragment feedFragment, SoundsLikeManager likeManager) {
    feedFragment.likeManager = likeManager;
  }

  public static void setUploadPictureClient(FeedFragment feedFragment, UploadPictureClient uploadPictureClient) {
    feedFragment.uploadPictureClient = uploadPictureClient;
  }

}
